package com.weltelix.gxtapp.entity;

import java.io.Serializable;
import java.util.Date;

public class Comment implements Serializable{
	private Integer id;   //评论id
	private Integer itemId;   //评论的商品id
	private String descp;   //评论描述（文字）
	private String commentator;   //评论者
	private Integer score;  //评论时的评分
	private Date commentTime;   //评论时间
	
	/**
	 * @return the commentTime
	 */
	public Date getCommentTime() {
		return commentTime;
	}
	/**
	 * @return the commentator
	 */
	public String getCommentator() {
		return this.commentator;
	}
	/**
	 * @return the descp
	 */
	public String getDescp() {
		return this.descp;
	}
	/**
	 * @return the id
	 */
	public Integer getId() {
		return this.id;
	}
	/**
	 * @return the itemId
	 */
	public Integer getItemId() {
		return this.itemId;
	}
	/**
	 * @return the score
	 */
	public Integer getScore() {
		return this.score;
	}
	/**
	 * @param commentator the commentator to set
	 */
	public void setCommentator(String commentator) {
		this.commentator = commentator;
	}
	/**
	 * @param commenttime the commenttime to set
	 */
	public void setCommentTime(Date commenttime) {
		this.commentTime = commenttime;
	}
	/**
	 * @param descp the descp to set
	 */
	public void setDescp(String descp) {
		this.descp = descp;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(Integer score) {
		this.score = score;
	}
}
