package com.weltelix.gxtapp.entity;

import java.io.Serializable;
import java.util.Date;

public class Voucher implements Serializable{
	private Integer id;
	private Integer orderId;
	private Integer userId;
	private String itemName;
	private String iconUrl;
	private Date startTime;            
	private Date endTime;
	private String consumeCode;
	private Integer status;
	
	/**
	 * @return the consumeCode
	 */
	public String getConsumeCode() {
		return this.consumeCode;
	}
	/**
	 * @return the endTime
	 */
	public Date getEndTime() {
		return this.endTime;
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
	 * @return the itemName
	 */
	public String getItemName() {
		return this.itemName;
	}
	/**
	 * @return the orderId
	 */
	public Integer getOrderId() {
		return this.orderId;
	}
	/**
	 * @return the startTime
	 */
	public Date getStartTime() {
		return this.startTime;
	}
	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return this.status;
	}
	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return this.userId;
	}
	/**
	 * @param consumeCode the consumeCode to set
	 */
	public void setConsumeCode(String consumeCode) {
		this.consumeCode = consumeCode;
	}
	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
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
	 * @param itemName the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
