/*
 * Holds one advertisement: its id, a location id, an image URL and the id of the item it points
 * to. The item field can carry the full Product next to itemId. The setters store each value as
 * given and do not check that the two agree.
 */
package com.weltelix.gxtapp.entity;

public class Advertisement {
	private Integer id;
	private Integer locationId;
	private String adImgUrl;
	private Integer itemId;
	private Product item;
	
	public String getAdImgUrl(){
		return this.adImgUrl;
	}
	public Integer getId() {
		return this.id;
	}
	public Product getItem() {
		return this.item;
	}
	public Integer getItemId() {
		return this.itemId;
	}
	public Integer getLocationId() {
		return this.locationId;
	}
	public void setAdImgUrl(String adImgUrl) {
		this.adImgUrl = adImgUrl;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setItem(Product item) {
		this.item = item;
	}
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}
	public void setLocationId(Integer locationId) {
		this.locationId = locationId;
	}
	
	
}
