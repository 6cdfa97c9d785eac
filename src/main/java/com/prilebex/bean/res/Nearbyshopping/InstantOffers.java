/*
 * Carries one instant offer from the nearby-shopping response: offer, shop, contact and validity
 * details held in fields behind getters and setters. The no-argument constructor sets the early
 * text fields to empty strings, and the long constructor sets them from its parameters. After
 * that, setters can change any field except Distance. Most values, including counts, dates,
 * ratings and flags, are Strings that are never parsed or validated; only Is_Free and Type are
 * ints.
 */
package com.prilebex.bean.res.Nearbyshopping;

import java.io.Serializable;

public class InstantOffers implements Serializable{
	private String OfferID;
	private String OfferName;
	private String MHID;
	private String MarketHubName;
	private String ShopID;
	private String Distance;
	private String ShopName;
	private String ShopNo;
	private String CategoryID;
	private String MobileNo;
	private String PhoneNo;
	private String FloorType;
	private String OfferTypeID;
	private String OfferValue;
	private String OfferDescription;
	private String StarRating;
	private String OfferImage;
	private String OfferImagePath;
	private String ValidFrom;
	private String ValidTill;
	/**
	 * Stocks and InterestedUserCount hold counts as text, so a caller doing arithmetic must parse
	 * them; for example, Integer.parseInt on the empty default throws NumberFormatException.
	 */
	private String Stocks;
	private String OfferDuration;
	private String StartValue;
	private String ShopAddress;
	private String TermsAndConditions;
	private String InterestedUserCount;
	private String Is_OfferInterested;
	private String Is_ShopFavourite;
	private String ShopFavouriteCount;
	private String OpenDays;
	private String OpenTime;
	
	/**
	 * Is_Free is an int and neither constructor assigns it, so it starts at 0 unless setIs_Free is
	 * called.
	 */
	private int Is_Free;

	/**
	 * Neither constructor assigns OfferURL, Type or TotalOfferDuration. After construction
	 * OfferURL and TotalOfferDuration are null and Type is 0, unlike the text fields above, which
	 * the no-argument constructor sets to "".
	 */
	private String OfferURL;
	private int Type;
	private String TotalOfferDuration;

	
	public int getIs_Free() {
		return Is_Free;
	}
	public void setIs_Free(int is_Free) {
		Is_Free = is_Free;
	}
	public String getOfferURL() {
		return OfferURL;
	}
	public void setOfferURL(String offerURL) {
		OfferURL = offerURL;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getTotalOfferDuration() {
		return TotalOfferDuration;
	}
	public void setTotalOfferDuration(String totalOfferDuration) {
		TotalOfferDuration = totalOfferDuration;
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
	/**
	 * Is_OfferInterested and Is_ShopFavourite are Strings, not booleans, so callers compare the
	 * text they receive; nothing here limits the allowed values.
	 */
	public String getIs_OfferInterested() {
		return Is_OfferInterested;
	}
	public void setIs_OfferInterested(String is_OfferInterested) {
		Is_OfferInterested = is_OfferInterested;
	}
	public String getStartValue() {
		return StartValue;
	}
	public void setStartValue(String startValue) {
		StartValue = startValue;
	}
	public String getShopFavouriteCount() {
		return ShopFavouriteCount;
	}
	public void setShopFavouriteCount(String shopFavouriteCount) {
		ShopFavouriteCount = shopFavouriteCount;
	}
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
	/**
	 * OfferDuration, TotalOfferDuration and StartValue are separate text fields, and no code here
	 * derives one from another.
	 */
	public String getOfferDuration() {
		return OfferDuration;
	}
	public void setOfferDuration(String offerDuration) {
		OfferDuration = offerDuration;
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
	/**
	 * ValidFrom and ValidTill are kept as raw text; nothing here parses them as dates or checks
	 * that the start comes before the end.
	 */
	public String getValidTill() {
		return ValidTill;
	}
	public void setValidTill(String validTill) {
		ValidTill = validTill;
	}
	public String getMHID() {
		return MHID;
	}
	public void setMHID(String mHID) {
		MHID = mHID;
	}

	/**
	 * Sets each String field declared before Is_Free to an empty string, so their getters return
	 * "" rather than null on a fresh object; the later fields keep Java defaults. For example, new
	 * InstantOffers().getOfferName() gives "" while getOfferURL() gives null.
	 */
	public InstantOffers() {
		super();
		this.OfferID = "";
		this.OfferName = "";
		this.MHID = "";
		this.MarketHubName = "";
		this.ShopID = "";
		this.Distance = "";
		this.ShopName = "";
		this.ShopNo = "";
		this.CategoryID = "";
		this.MobileNo = "";
		this.PhoneNo = "";
		this.FloorType = "";
		this.OfferTypeID = "";
		this.OfferValue = "";
		this.OfferDescription = "";
		this.StarRating = "";
		this.OfferImage = "";
		this.OfferImagePath = "";
		this.ValidFrom = "";
		this.ValidTill = "";
		this.Stocks = "";
		this.OfferDuration = "";
		this.StartValue = "";
		this.ShopAddress = "";
		this.TermsAndConditions = "";
		this.InterestedUserCount = "";
		this.Is_OfferInterested  = "";
		this.Is_ShopFavourite = "";
		this.ShopFavouriteCount = "";
		this.OpenDays = "";
		this.OpenTime = "";
	}
	/**
	 * Takes thirty Strings in field-declaration order, skipping Distance, so callers must pass
	 * values by position. Swapping two of these same-typed arguments still compiles. Null
	 * arguments are stored as given, so unlike the no-argument constructor this one can leave
	 * fields null.
	 */
	public InstantOffers(String offerID, String offerName, String mHID,
			String marketHubName, String shopID,
			String shopName, String shopNo, String categoryID,
			String mobileNo, String phoneNo, String floorType,
			String offerTypeID, String offerValue, String offerDescription,
			String starRating, String offerImage, String offerImagePath,
			String validFrom, String validTill, String stocks,
			String offerDuration, String startValue, String shopAddress,
			String termsAndConditions, String interestedUserCount,
			String is_OfferInterested, String is_ShopFavourite,
			String shopFavouriteCount, String openDays, String openTime) {
		super();
		this.OfferID = offerID;
		this.OfferName = offerName;
		this.MHID = mHID;
		this.MarketHubName = marketHubName;
		this.ShopID = shopID;
		// Distance has no parameter, so it is set to an empty string here, as in the no-argument
		// constructor.
		this.Distance = "";
		this.ShopName = shopName;
		this.ShopNo = shopNo;
		this.CategoryID = categoryID;
		this.MobileNo = mobileNo;
		this.PhoneNo = phoneNo;
		this.FloorType = floorType;
		this.OfferTypeID = offerTypeID;
		this.OfferValue = offerValue;
		this.OfferDescription = offerDescription;
		this.StarRating = starRating;
		this.OfferImage = offerImage;
		this.OfferImagePath = offerImagePath;
		this.ValidFrom = validFrom;
		this.ValidTill = validTill;
		this.Stocks = stocks;
		this.OfferDuration = offerDuration;
		this.StartValue = startValue;
		this.ShopAddress = shopAddress;
		this.TermsAndConditions = termsAndConditions;
		this.InterestedUserCount = interestedUserCount;
		this.Is_OfferInterested  = is_OfferInterested;
		this.Is_ShopFavourite = is_ShopFavourite;
		this.ShopFavouriteCount = shopFavouriteCount;
		this.OpenDays = openDays;
		this.OpenTime = openTime;
	}
	public String getMarketHubName() {
		return MarketHubName;
	}
	public void setMarketHubName(String marketHubName) {
		MarketHubName = marketHubName;
	}
	public String getOfferName() {
		return OfferName;
	}
	public void setOfferName(String offerName) {
		OfferName = offerName;
	}
	public String getOfferValue() {
		return OfferValue;
	}
	public void setOfferValue(String offerValue) {
		OfferValue = offerValue;
	}
	public String getOfferID() {
		return OfferID;
	}
	public void setOfferID(String offerID) {
		OfferID = offerID;
	}
	public String getOfferImagePath() {
		return OfferImagePath;
	}
	public void setOfferImagePath(String offerImagePath) {
		OfferImagePath = offerImagePath;
	}
	public String getCategoryID() {
		return CategoryID;
	}
	public void setCategoryID(String categoryID) {
		CategoryID = categoryID;
	}
	public String getInterestedUserCount() {
		return InterestedUserCount;
	}
	public void setInterestedUserCount(String interestedUserCount) {
		InterestedUserCount = interestedUserCount;
	}
	public String getShopID() {
		return ShopID;
	}
	public void setShopID(String shopID) {
		ShopID = shopID;
	}

	public String getOfferImage() {
		return OfferImage;
	}
	public void setOfferImage(String offerImage) {
		OfferImage = offerImage;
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
	public String getTermsAndConditions() {
		return TermsAndConditions;
	}
	public void setTermsAndConditions(String termsAndConditions) {
		TermsAndConditions = termsAndConditions;
	}
	/**
	 * getDistance has no matching setter in this class, so through ordinary calls it returns the
	 * empty string that either constructor stored.
	 */
	public String getDistance() {
		return Distance;
	}

}
