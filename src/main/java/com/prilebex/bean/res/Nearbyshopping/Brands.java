/*
 * Holds one brand entry of the nearby-shopping response as a serializable set of text values, with
 * a getter and setter for each field and no other logic. Every field is a String, including
 * counts, likes and distance, so nothing here parses or range-checks a value and callers convert
 * values themselves.
 */
package com.prilebex.bean.res.Nearbyshopping;

import java.io.Serializable;

public class Brands implements Serializable{
	private String BrandID;
	private String BrandName;
	private String ShopID;
	private String MarketHubName;
	
	public String getMarketHubName() {
		return MarketHubName;
	}
	public void setMarketHubName(String marketHubName) {
		MarketHubName = marketHubName;
	}
	public String getShopDetails() {
		return ShopDetails;
	}
	public void setShopDetails(String shopDetails) {
		ShopDetails = shopDetails;
	}
	/**
	 * ShopDetails is declared after its accessors, which Java allows because member order has no
	 * effect on access. There is no constructor, so every field is null until its setter runs.
	 */
	private String ShopDetails;
	public String getShopID() {
		return ShopID;
	}
	public void setShopID(String shopID) {
		ShopID = shopID;
	}
	public String getBrandLikes() {
		return BrandLikes;
	}
	public void setBrandLikes(String brandLikes) {
		BrandLikes = brandLikes;
	}
	private String BrandLikes;
	/**
	 * BrandImagePath and BrandImage are separate fields, so setting one leaves the other
	 * unchanged.
	 */
	private String BrandImagePath;
	public String getBrandID() {
		return BrandID;
	}
	public void setBrandID(String brandID) {
		BrandID = brandID;
	}
	public String getBrandImagePath() {
		return BrandImagePath;
	}
	public void setBrandImagePath(String brandImagePath) {
		BrandImagePath = brandImagePath;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public String getShopsCount() {
		return ShopsCount;
	}
	public void setShopsCount(String shopsCount) {
		ShopsCount = shopsCount;
	}
	public String getBrandImage() {
		return BrandImage;
	}
	public void setBrandImage(String brandImage) {
		BrandImage = brandImage;
	}
	public String getBrandName() {
		return BrandName;
	}
	public void setBrandName(String brandName) {
		BrandName = brandName;
	}
	private String Distance;
	private String ShopsCount;
	private String BrandImage;
}
