package com.weltelix.gxtapp.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Product implements Serializable{
	private Integer id;   //商品id
	private String name;   //商品名字
	private Double originalPrice;   //原价
	private Double unitPrice;  //商品单价
	private Integer salesVolume;   //销量
	private Integer count;  //商品剩余数量
	private Integer status;   //商品状态，判断是否上架
	private String iconUrl;   //商品图片链接
	private Integer commentCount;   //评论总数
	private Double totalScore;   //总评分
	private String imgUrl1;
	private String imgUrl2;
	private String imgUrl3;
	private String imgUrl4;
	private String imgUrl5;
	private String itemSummary;   //商品简介
	private Date startTime;   //团购生效开始时间
	private Date endTime;   //团购生效结束时间
	private Integer itemCode;   //商品类别
	private String itemDetail;   //商品介绍
	private String purchaseNotes;   //购买须知
	private Integer timestamp;
	private Integer storeId;
	private Store store;
	private List<Comment> comments;
	/**
	 * @return the commentCount
	 */
	public Integer getCommentCount() {
		return this.commentCount;
	}
	/**
	 * @return the comments
	 */
	public List<Comment> getComments() {
		return this.comments;
	}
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
	 * @return the imgUrl1
	 */
	public String getImgUrl1() {
		return this.imgUrl1;
	}
	/**
	 * @return the imgUrl2
	 */
	public String getImgUrl2() {
		return this.imgUrl2;
	}
	/**
	 * @return the imgUrl3
	 */
	public String getImgUrl3() {
		return this.imgUrl3;
	}
	/**
	 * @return the imgUrl4
	 */
	public String getImgUrl4() {
		return this.imgUrl4;
	}
	/**
	 * @return the imgUrl5
	 */
	public String getImgUrl5() {
		return this.imgUrl5;
	}
	/**
	 * @return the itemCode
	 */
	public Integer getItemCode() {
		return this.itemCode;
	}
	/**
	 * @return the itemDetail
	 */
	public String getItemDetail() {
		return this.itemDetail;
	}
	/**
	 * @return the itemSummary
	 */
	public String getItemSummary() {
		return this.itemSummary;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}
	/**
	 * @return the originalPrice
	 */
	public Double getOriginalPrice() {
		return this.originalPrice;
	}
	/**
	 * @return the purchaseNotes
	 */
	public String getPurchaseNotes() {
		return this.purchaseNotes;
	}
	/**
	 * @return the salesVolume
	 */
	public Integer getSalesVolume() {
		return this.salesVolume;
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
	 * @return the store
	 */
	public Store getStore() {
		return this.store;
	}
	/**
	 * @return the storeId
	 */
	public Integer getStoreId() {
		return this.storeId;
	}
	/**
	 * @return the timestamp
	 */
	public Integer getTimestamp() {
		return this.timestamp;
	}
	/**
	 * @return the totalScore
	 */
	public Double getTotalScore() {
		return this.totalScore;
	}
	/**
	 * @return the unitPrice
	 */
	public Double getUnitPrice() {
		return this.unitPrice;
	}
	/**
	 * @param commentCount the commentCount to set
	 */
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}
	/**
	 * @param comments the comments to set
	 */
	public void setComments(List<Comment> comments) {
		this.comments = comments;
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
	 * @param imgUrl1 the imgUrl1 to set
	 */
	public void setImgUrl1(String imgUrl1) {
		this.imgUrl1 = imgUrl1;
	}
	/**
	 * @param imgUrl2 the imgUrl2 to set
	 */
	public void setImgUrl2(String imgUrl2) {
		this.imgUrl2 = imgUrl2;
	}
	/**
	 * @param imgUrl3 the imgUrl3 to set
	 */
	public void setImgUrl3(String imgUrl3) {
		this.imgUrl3 = imgUrl3;
	}
	/**
	 * @param imgUrl4 the imgUrl4 to set
	 */
	public void setImgUrl4(String imgUrl4) {
		this.imgUrl4 = imgUrl4;
	}
	/**
	 * @param imgUrl5 the imgUrl5 to set
	 */
	public void setImgUrl5(String imgUrl5) {
		this.imgUrl5 = imgUrl5;
	}
	/**
	 * @param itemCode the itemCode to set
	 */
	public void setItemCode(Integer itemCode) {
		this.itemCode = itemCode;
	}
	/**
	 * @param itemDetail the itemDetail to set
	 */
	public void setItemDetail(String itemDetail) {
		this.itemDetail = itemDetail;
	}
	/**
	 * @param itemSummary the itemSummary to set
	 */
	public void setItemSummary(String itemSummary) {
		this.itemSummary = itemSummary;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param originalPrice the originalPrice to set
	 */
	public void setOriginalPrice(Double originalPrice) {
		this.originalPrice = originalPrice;
	}
	/**
	 * @param purchaseNotes the purchaseNotes to set
	 */
	public void setPurchaseNotes(String purchaseNotes) {
		this.purchaseNotes = purchaseNotes;
	}
	/**
	 * @param salesVolume the salesVolume to set
	 */
	public void setSalesVolume(Integer salesVolume) {
		this.salesVolume = salesVolume;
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
	 * @param store the store to set
	 */
	public void setStore(Store store) {
		this.store = store;
	}
	/**
	 * @param storeId the storeId to set
	 */
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(Integer timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * @param totalScore the totalScore to set
	 */
	public void setTotalScore(Double totalScore) {
		this.totalScore = totalScore;
	}
	/**
	 * @param unitPrice the unitPrice to set
	 */
	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	
}
