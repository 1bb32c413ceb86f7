package com.weltelix.gxtapp.entity;

import java.io.Serializable;

public class Merchant implements Serializable{
	private Integer id;   //商家id
	private String fullName;   //商家名字
	private String nickName;
	private String address;   //商家地址
	private String summary;   //商家经营类型(文字形式展示)
	private String iconUrl;   //商家图片链接
	
	/**
	 * @return the address
	 */
	public String getAddress() {
		return this.address;
	}
	/**
	 * @return the fullName
	 */
	public String getFullName() {
		return this.fullName;
	}
	/**
	 * @return the iconUrl
	 */
	public String getIconUrl() {
		return this.iconUrl;
	}
	/**
	 * @return the id
	 */
	public Integer getId() {
		return this.id;
	}
	
	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return this.nickName;
	}
	/**
	 * @return the summary
	 */
	public String getSummary() {
		return this.summary;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param fullName the fullName to set
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	/**
	 * @param iconUrl the iconUrl to set
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * @param summary the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
}
