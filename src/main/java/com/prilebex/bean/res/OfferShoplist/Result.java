/*
 * Represents one offer with its shop's details, validity window, stock, interest and favourite
 * counts, and opening days and times, all as String fields. The no-argument constructor fills
 * every field with an empty string. The full constructor copies its thirty parameters into the
 * fields in a fixed order. After either, plain getters and setters read and replace single values.
 * No method checks or converts anything, so dates, counts and flags stay in whatever text form was
 * supplied.
 */
package com.prilebex.bean.res.OfferShoplist;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Changing the fields
 * makes previously serialized instances fail to deserialize.
 */
@SuppressWarnings("serial")
public class Result implements Serializable {
	private String OfferID;
	private String OfferName;
	private String MerchantID;
	private String MarketHubName;
	private String ShopID;
	private String ShopName;
	private String ShopNo;
	private String CategoryID ;
	/**
	 * MobileNo and PhoneNo are separate values, and neither falls back to the other when empty.
	 */
	private String MobileNo;
	private String PhoneNo;
	private String FloorType;
	private String OfferTypeID ;
	private String OfferValue;
	private String OfferDescription;
	private String StarRating;
	private String OfferImage;
	private String OfferImagePath ;
	/**
	 * ValidFrom and ValidTill are independent strings. No check keeps ValidFrom before ValidTill,
	 * and nothing here compares either one with the current time.
	 */
	private String ValidFrom;
	private String ValidTill;
	/**
	 * Stocks, OfferDuration and StartValue are text, so any arithmetic on them needs parsing by
	 * the caller.
	 */
	private String Stocks ;
	private String OfferDuration ;
	private String StartValue;
	private String ShopAddress ;
	private String TermsAndConditions ;
	/**
	 * InterestedUserCount is not tied to Is_OfferInterested, so changing the flag through its
	 * setter leaves the count untouched.
	 */
	private String InterestedUserCount;
	private String Is_OfferInterested ;
	private String Is_ShopFavourite ;
	private String ShopFavouriteCount;
	private String OpenDays ;
	private String OpenTime ;
	
	/**
	 * Sets every field to an empty string, so a freshly built instance returns no null from any
	 * getter until a setter stores one. Code that tests whether a value is present should
	 * therefore check for emptiness, not only for null.
	 */
	public Result() {
		OfferID = "";
		OfferName = "";
		MerchantID = "";
		MarketHubName = "";
		ShopID = "";
		ShopName = "";
		ShopNo = "";
		CategoryID = "";
		MobileNo = "";
		PhoneNo = "";
		FloorType = "";
		OfferTypeID = "";
		OfferValue = "";
		OfferDescription = "";
		StarRating = "";
		OfferImage = "";
		OfferImagePath = "";
		ValidFrom = "";
		ValidTill = "";
		Stocks = "";
		OfferDuration = "";
		StartValue = "";
		ShopAddress = "";
		TermsAndConditions = "";
		InterestedUserCount = "";
		Is_OfferInterested = "";
		Is_ShopFavourite = "";
		ShopFavouriteCount = "";
		OpenDays = "";
		OpenTime = "";
	}
	/**
	 * All thirty parameters are positional Strings, so swapping two arguments, for example shopID
	 * and shopName, compiles and silently stores each value in the other's field. Unlike the
	 * no-argument constructor, this one stores null arguments as null.
	 */
	public Result(String offerID, String offerName, String merchantID,
			String marketHubName, String shopID, String shopName,
			String shopNo, String categoryID, String mobileNo, String phoneNo,
			String floorType, String offerTypeID, String offerValue,
			String offerDescription, String starRating, String offerImage,
			String offerImagePath, String validFrom, String validTill,
			String stocks, String offerDuration, String startValue,
			String shopAddress, String termsAndConditions,
			String interestedUserCount, String is_OfferInterested,
			String is_ShopFavourite, String shopFavouriteCount,
			String openDays, String openTime) {
		super();
		OfferID = offerID;
		OfferName = offerName;
		MerchantID = merchantID;
		MarketHubName = marketHubName;
		ShopID = shopID;
		ShopName = shopName;
		ShopNo = shopNo;
		CategoryID = categoryID;
		MobileNo = mobileNo;
		PhoneNo = phoneNo;
		FloorType = floorType;
		OfferTypeID = offerTypeID;
		OfferValue = offerValue;
		OfferDescription = offerDescription;
		StarRating = starRating;
		OfferImage = offerImage;
		OfferImagePath = offerImagePath;
		ValidFrom = validFrom;
		ValidTill = validTill;
		Stocks = stocks;
		OfferDuration = offerDuration;
		StartValue = startValue;
		ShopAddress = shopAddress;
		TermsAndConditions = termsAndConditions;
		InterestedUserCount = interestedUserCount;
		Is_OfferInterested = is_OfferInterested;
		Is_ShopFavourite = is_ShopFavourite;
		ShopFavouriteCount = shopFavouriteCount;
		OpenDays = openDays;
		OpenTime = openTime;
	}
	public String getShopNo() {
		return ShopNo;
	}
	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}
	public String getFloorType() {
		return FloorType;
	}
	public void setFloorType(String floorType) {
		FloorType = floorType;
	}
	public String getStartValue() {
		return StartValue;
	}
	public void setStartValue(String startValue) {
		StartValue = startValue;
	}
	public String getOfferDuration() {
		return OfferDuration;
	}
	public void setOfferDuration(String offerDuration) {
		OfferDuration = offerDuration;
	}
	/**
	 * Because the field name starts with Is_, bean introspection reads this as property
	 * is_ShopFavourite through a get method, not as a boolean is-accessor.
	 */
	public String getIs_ShopFavourite() {
		return Is_ShopFavourite;
	}
	public void setIs_ShopFavourite(String is_ShopFavourite) {
		Is_ShopFavourite = is_ShopFavourite;
	}
	public String getStarRating() {
		return StarRating;
	}
	public void setStarRating(String starRating) {
		StarRating = starRating;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getPhoneNo() {
		return PhoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}
	public String getOpenDays() {
		return OpenDays;
	}
	public void setOpenDays(String openDays) {
		OpenDays = openDays;
	}
	public String getOpenTime() {
		return OpenTime;
	}
	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}
	public String getShopFavouriteCount() {
		return ShopFavouriteCount;
	}
	public void setShopFavouriteCount(String shopFavouriteCount) {
		ShopFavouriteCount = shopFavouriteCount;
	}
	/**
	 * The same naming pattern applies here: the bean property is is_OfferInterested.
	 */
	public String getIs_OfferInterested() {
		return Is_OfferInterested;
	}
	public void setIs_OfferInterested(String is_OfferInterested) {
		Is_OfferInterested = is_OfferInterested;
	}
	public String getInterestedUserCount() {
		return InterestedUserCount;
	}
	public void setInterestedUserCount(String interestedUserCount) {
		InterestedUserCount = interestedUserCount;
	}
	/**
	 * The getter and setter for TermsAndConditions are separated by the MarketHubName pair. Method
	 * order has no effect on behaviour.
	 */
	public String getTermsAndConditions() {
		return TermsAndConditions;
	}
	public String getMarketHubName() {
		return MarketHubName;
	}
	public void setMarketHubName(String marketHubName) {
		MarketHubName = marketHubName;
	}
	public void setTermsAndConditions(String termsAndConditions) {
		TermsAndConditions = termsAndConditions;
	}
	public String getShopAddress() {
		return ShopAddress;
	}
	public void setShopAddress(String shopAddress) {
		ShopAddress = shopAddress;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	public String getOfferID() {
		return OfferID;
	}
	public void setOfferID(String offerID) {
		OfferID = offerID;
	}
	public String getOfferTypeID() {
		return OfferTypeID;
	}
	public void setOfferTypeID(String offerTypeID) {
		OfferTypeID = offerTypeID;
	}
	public String getValidFrom() {
		return ValidFrom;
	}
	public void setValidFrom(String validFrom) {
		ValidFrom = validFrom;
	}
	public String getValidTill() {
		return ValidTill;
	}
	public void setValidTill(String validTill) {
		ValidTill = validTill;
	}
	public String getOfferImagePath() {
		return OfferImagePath;
	}
	public void setOfferImagePath(String offerImagePath) {
		OfferImagePath = offerImagePath;
	}
	public String getMerchantID() {
		return MerchantID;
	}
	public void setMerchantID(String merchantID) {
		MerchantID = merchantID;
	}
	public String getCategoryID() {
		return CategoryID;
	}
	public void setCategoryID(String categoryID) {
		CategoryID = categoryID;
	}
	public String getOfferImage() {
		return OfferImage;
	}
	public void setOfferImage(String offerImage) {
		OfferImage = offerImage;
	}
	public String getShopID() {
		return ShopID;
	}
	public void setShopID(String shopID) {
		ShopID = shopID;
	}
	public String getStocks() {
		return Stocks;
	}
	public void setStocks(String stocks) {
		Stocks = stocks;
	}
	public String getOfferDescription() {
		return OfferDescription;
	}
	public void setOfferDescription(String offerDescription) {
		OfferDescription = offerDescription;
	}
	public String getOfferName() {
		return OfferName;
	}
	public void setOfferName(String offerName) {
		OfferName = offerName;
	}
	/**
	 * OfferValue is kept as text alongside OfferTypeID, and nothing here interprets one in terms
	 * of the other.
	 */
	public String getOfferValue() {
		return OfferValue;
	}
	public void setOfferValue(String offerValue) {
		OfferValue = offerValue;
	}

}
