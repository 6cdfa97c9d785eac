/*
 * Holds three string values, a likes flag, a like message and a rate message, with plain
 * accessors; ShopList carries one instance as its LoyalityRule.
 */
package com.prilebex.bean.res.Shop;

public class Loyality {

	private String IsLikes;
	public String getIsLikes() {
		return this.IsLikes;
	}
	public void setIsLikes(String IsLikes) {
		this.IsLikes = IsLikes;
	}

	private String LikeMessage;
	public String getLikeMessage() {
		return this.LikeMessage;
	}
	public void setLikeMessage(String LikeMessage) {
		this.LikeMessage = LikeMessage;
	}

	private String RateMessage;
	public String getRateMessage() {
		return this.RateMessage;
	}
	public void setRateMessage(String RateMessage) {
		this.RateMessage = RateMessage;
	}

}
