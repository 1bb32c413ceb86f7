package com.weltelix.gxtapp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Store extends Merchant implements Serializable{
	private String fullPhotoUrl;   //商家图片完整链接
	private Integer locationId1;
	private Integer locationId2;
	private Integer locationId3;
	private String descp;    //商家描述
	private String phone;  //电话
	private List<Product> items=new ArrayList<Product>();   //商家下的所有商品信息
	
	/**
	 * @return the descp
	 */
	public String getDescp() {
		return this.descp;
	}
	/**
	 * @return the fullPhotoUrl
	 */
	public String getFullPhotoUrl() {
		return this.fullPhotoUrl;
	}
	/**
	 * @return the items
	 */
	public List<Product> getItems() {
		return this.items;
	}
	/**
	 * @return the locationId1
	 */
	public Integer getLocationId1() {
		return this.locationId1;
	}
	/**
	 * @return the locationId2
	 */
	public Integer getLocationId2() {
		return this.locationId2;
	}
	/**
	 * @return the locationId3
	 */
	public Integer getLocationId3() {
		return this.locationId3;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return this.phone;
	}
	/**
	 * @param descp the descp to set
	 */
	public void setDescp(String descp) {
		this.descp = descp;
	}
	/**
	 * @param fullPhotoUrl the fullPhotoUrl to set
	 */
	public void setFullPhotoUrl(String fullPhotoUrl) {
		this.fullPhotoUrl = fullPhotoUrl;
	}
	/**
	 * @param items the items to set
	 */
	public void setItems(List<Product> items) {
		this.items = items;
	}
	/**
	 * @param locationId1 the locationId1 to set
	 */
	public void setLocationId1(Integer locationId1) {
		this.locationId1 = locationId1;
	}
	/**
	 * @param locationId2 the locationId2 to set
	 */
	public void setLocationId2(Integer locationId2) {
		this.locationId2 = locationId2;
	}
	/**
	 * @param locationId3 the locationId3 to set
	 */
	public void setLocationId3(Integer locationId3) {
		this.locationId3 = locationId3;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	
}
