/*
 * Describes one shop category near the user: its name, icon and category images, distance, and
 * shop count. Every field is a String with a getter and setter, null until set, and nothing is
 * parsed or validated.
 */
package com.prilebex.bean.res.Nearbyshopping;

import java.io.Serializable;

public class NearbyStores implements Serializable{

	public String getIconImage() {
		return IconImage;
	}
	public void setIconImage(String iconImage) {
		IconImage = iconImage;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	public String getCategoryImage() {
		return CategoryImage;
	}
	public void setCategoryImage(String categoryImage) {
		CategoryImage = categoryImage;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public String getShopCategoryID() {
		return ShopCategoryID;
	}
	public void setShopCategoryID(String shopCategoryID) {
		ShopCategoryID = shopCategoryID;
	}
	public String getCategoryImagePath() {
		return CategoryImagePath;
	}
	public void setCategoryImagePath(String categoryImagePath) {
		CategoryImagePath = categoryImagePath;
	}
	public String getShopsCount() {
		return ShopsCount;
	}
	public void setShopsCount(String shopsCount) {
		ShopsCount = shopsCount;
	}
	/**
	 * IconImage, CategoryImage and CategoryImagePath are independent, and no code here combines a
	 * path with an image name.
	 */
	private String IconImage;
	private String CategoryName;
	private String CategoryImage;
	private String Distance;
	private String ShopCategoryID;
	private String CategoryImagePath;
	private String ShopsCount;

}
