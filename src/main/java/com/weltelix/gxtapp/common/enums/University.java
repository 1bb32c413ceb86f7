/*
 * Universities keyed by id 1 to 7, each with its name; turn2Enum converts a stored id back to its
 * constant.
 */
package com.weltelix.gxtapp.common.enums;

public enum University {
	
	HUST(1, "华中科技大学"), WHU(2, "武汉大学"), WUT(3, "武汉理工大学"), CCNU(4, "华中师范大学"), CUG(
			5, "中国地质大学"), ZUEL(6, "中南财经大学"), HZAU(7, "华中农业大学"); 
	
	private Integer id;
	private String desc;
	
	private University(int id,String desc){
		this.id=id;
		this.desc=desc;
	}
	

	public String getDesc() {
		return desc;
	}
	/**
	 * An unknown id falls back to HUST, so turn2Enum(9) returns HUST instead of null.
	 */
	public static University turn2Enum(int id){
		switch (id) {
		case 1:
			return HUST;
		case 2:
			return WHU;
		case 3:
			return WUT;
		case 4:
			return CCNU;
		case 5:
			return CUG;
		case 6:
			return ZUEL;
		case 7:
			return HZAU;
		default:return HUST;
		}
	}
	public Integer getId() {
		return id;
	}
	
}
