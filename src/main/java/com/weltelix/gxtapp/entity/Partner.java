package com.weltelix.gxtapp.entity;

import java.io.Serializable;

public class Partner extends Merchant implements Serializable{
	private  String joinDescp;   //商家招聘简介
	private  String descp;   //商家描述
	private  String phone;  //电话
	private  String url;  //商家图片链接
	private Integer locationId1;
	private Integer locationId2;   //上级ID
	private Integer locationId3;	//上级ID
	private  String fullPhotoUrl;
	
	/**
	 * @return the descp
	 */
	public String getDescp() {
		return this.descp;
	}
	public String getFullPhotoUrl(){
		return this.fullPhotoUrl;
	}
	/**
	 * @return the joinDescp
	 */
	public String getJoinDescp() {
		return this.joinDescp;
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
	 * @return the url
	 */
	public String getUrl() {
		return this.url;
	}
	/**
	 * @param descp the descp to set
	 */
	public void setDescp(String descp) {
		this.descp = descp;
	}
	public void setFullPhotoUrl(String photoUrl){
		this.fullPhotoUrl=photoUrl;
	}
	
	/**
	 * @param joinDescp the joinDescp to set
	 */
	public void setJoinDescp(String joinDescp) {
		this.joinDescp = joinDescp;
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
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
}
