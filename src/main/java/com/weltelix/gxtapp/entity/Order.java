package com.weltelix.gxtapp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Order implements Serializable{
	private Integer id;          //订单id
	private Integer userId;
	private Integer itemId;
	private String itemName;									
	private String iconUrl;
	private String itemSummary;
	private Double unitPrice;											//商品单价
	private Double realPay;
	private Date orderDate;							//订单日期
	private Integer count;
	private Integer status;
	private Date startTime;            
	private Date endTime;
	private String itemDetail;
	private String  phone;
	private List<Voucher> vouchers=new ArrayList<>();
	/**
	 * @return the count
	 */
	public Integer getCount() {
		return this.count;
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
	 * @return the itemDetail
	 */
	public String getItemDetail() {
		return this.itemDetail;
	}
	/**
	 * @return the itemId
	 */
	public Integer getItemId() {
		return this.itemId;
	}
	/**
	 * @return the itemName
	 */
	public String getItemName() {
		return this.itemName;
	}
	/**
	 * @return the itemSummary
	 */
	public String getItemSummary() {
		return this.itemSummary;
	}
	/**
	 * @return the orderDate
	 */
	public Date getOrderDate() {
		return this.orderDate;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return this.phone;
	}
	/**
	 * @return the realPay
	 */
	public Double getRealPay() {
		return this.realPay;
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
	 * @return the unitPrice
	 */
	public Double getUnitPrice() {
		return this.unitPrice;
	}
	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return this.userId;
	}
	/**
	 * @return the vouchers
	 */
	public List<Voucher> getVouchers() {
		return this.vouchers;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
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
	 * @param itemDetail the itemDetail to set
	 */
	public void setItemDetail(String itemDetail) {
		this.itemDetail = itemDetail;
	}
	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}
	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	/**
	 * @param itemSummary the itemSummary to set
	 */
	public void setItemSummary(String itemSummary) {
		this.itemSummary = itemSummary;
	}
	/**
	 * @param orderDate the orderDate to set
	 */
	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @param realPay the realPay to set
	 */
	public void setRealPay(Double realPay) {
		this.realPay = realPay;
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
	 * @param unitPrice the unitPrice to set
	 */
	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	/**
	 * @param vouchers the vouchers to set
	 */
	public void setVouchers(List<Voucher> vouchers) {
		this.vouchers = vouchers;
	}

}
