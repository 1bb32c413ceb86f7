/*
 * Order status filters keyed by id 0 to 4, each with a description; init maps a stored id back to
 * its constant.
 */
package com.weltelix.gxtapp.common.enums;

public enum OrderStatus {
	ALL(0,"全部"),PAY(1,"未付款"),USE(2,"未消费"),EVA(3,"未评价"),REFUND(4,"售后");
	
	private int id;
	private String desc;
	
	private OrderStatus(int id,String desc){
		this.id=id;
		this.desc=desc;
	}
	/**
	 * An id outside 0 to 4, such as 7 or -1, falls back to ALL rather than failing.
	 */
	public static OrderStatus init(int id){
		switch (id) {
		case 0:
			return ALL;
		case 1:
			return PAY;
		case 2:
			return USE;
		case 3:
			return EVA;
		case 4:
			return REFUND;
		default:
			return ALL;
		}
	}
	public String getDesc() {
		return desc;
	}

	public int getId() {
		return id;
	}
	
	
}
