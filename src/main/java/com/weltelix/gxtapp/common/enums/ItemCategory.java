/*
 * Item categories, each pairing a numeric code from 1 to 6 with a description that is read back
 * through the getters.
 */
package com.weltelix.gxtapp.common.enums;

public enum ItemCategory {
	TakeOut(1,"饮品"), Food(2,"美食"), Lodge(3,"住宿"), Entertainment(4,"娱乐"), Service(5,"服务"),Other(6,"水果");
	
	private String desc; //商品分类描述
	private int code; //商品分类编号
	
	private ItemCategory (int code,String desc){
		this.desc=desc;
		this.code=code;
	}
	public int getCode(){
		return this.code;
	}
	
	public String getDesc(){
		return this.desc;
	}
}
