/*
 * Holds one store record as plain String properties: contact details, social and web links,
 * location names, coordinates, distance, rating, offer count and favourite status. The class
 * declares no constructor, so every field starts as null. Nothing here checks or converts a value:
 * each setter stores exactly what it is given, and each getter returns it unchanged. Values that
 * look numeric, such as coordinates, distance and counts, stay text, so any arithmetic or sorting
 * must parse them first. No call order matters.
 */
package com.prilebex.bean.res.Nearbyshopping;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and older serialized instances then fail to deserialize.
 */
@SuppressWarnings("serial")
public class TrendingStores implements Serializable{
	private String TwitterUrl;
	private String FloorType;
	private String ContactPerson;
	/**
	 * The rating is text, so comparing stores with String ordering sorts by character; for example
	 * "10" comes before "9". Parse it before ranking.
	 */
	private String StarRating;
	private String ShopNo;
	private String PhoneNo;
	private String FloorID;
	private String OfferID;
	private String MHID;
	private String LinkdinUrl;
	private String CategoryName;
	private String CountryName;
	private String RegionName;
	private String OfferDescription;
	private String CityName;
	private String ShopID;
	private String Email;
	private String YouTubeUrl;
	private String OfferCounts;
	private String ShopImage;
	private String ShopCategoryID;
	/**
	 * Longitude and Latitude are separate Strings with no pairing check, so a record can carry one
	 * without the other.
	 */
	private String Longitude;
	/**
	 * Distance is stored as received. Nothing here computes it from Latitude and Longitude, so it
	 * changes only when setDistance is called.
	 */
	private String Distance;
	/**
	 * The flag is kept as a String and no set of values is enforced, so callers must agree on
	 * which text means true.
	 */
	private String Is_ShopFavourite;
	private String MobileNo;
	private String MarketHubName;
	private String GooglePlusUrl;
	private String FacebookUrl;
	private String ShopImagePath;
	private String ShopName;
	private String Latitude;
	private String ShopWebsiteUrl;
	private String StateName;
	/**
	 * The count is kept as text and is never derived from Is_ShopFavourite, so updating one
	 * through its setter leaves the other as it was.
	 */
	private String ShopFavouriteCount;
	public String getShopFavouriteCount() {
		return ShopFavouriteCount;
	}
	public void setShopFavouriteCount(String shopFavouriteCount) {
		ShopFavouriteCount = shopFavouriteCount;
	}
	public String getCountryName() {
		return CountryName;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	public String getOfferCounts() {
		return OfferCounts;
	}
	public void setOfferCounts(String offerCounts) {
		OfferCounts = offerCounts;
	}
	public String getTwitterUrl() {
		return TwitterUrl;
	}
	public void setTwitterUrl(String twitterUrl) {
		TwitterUrl = twitterUrl;
	}
	/**
	 * The accessors keep the MHID name as it stands. Bean introspection does not lower-case a name
	 * that starts with two capitals, so the property is MHID.
	 */
	public String getMHID() {
		return MHID;
	}
	public void setMHID(String mHID) {
		MHID = mHID;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getGooglePlusUrl() {
		return GooglePlusUrl;
	}
	public void setGooglePlusUrl(String googlePlusUrl) {
		GooglePlusUrl = googlePlusUrl;
	}
	public String getStarRating() {
		return StarRating;
	}
	public void setStarRating(String starRating) {
		StarRating = starRating;
	}
	public String getLinkdinUrl() {
		return LinkdinUrl;
	}
	public void setLinkdinUrl(String linkdinUrl) {
		LinkdinUrl = linkdinUrl;
	}
	public String getYouTubeUrl() {
		return YouTubeUrl;
	}
	public void setYouTubeUrl(String youTubeUrl) {
		YouTubeUrl = youTubeUrl;
	}
	public String getFloorType() {
		return FloorType;
	}
	public void setFloorType(String floorType) {
		FloorType = floorType;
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
	public String getOfferID() {
		return OfferID;
	}
	public void setOfferID(String offerID) {
		OfferID = offerID;
	}
	public String getShopCategoryID() {
		return ShopCategoryID;
	}
	public void setShopCategoryID(String shopCategoryID) {
		ShopCategoryID = shopCategoryID;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getFacebookUrl() {
		return FacebookUrl;
	}
	public void setFacebookUrl(String facebookUrl) {
		FacebookUrl = facebookUrl;
	}
	public String getOfferDescription() {
		return OfferDescription;
	}
	public void setOfferDescription(String offerDescription) {
		OfferDescription = offerDescription;
	}
	public String getShopWebsiteUrl() {
		return ShopWebsiteUrl;
	}
	public void setShopWebsiteUrl(String shopWebsiteUrl) {
		ShopWebsiteUrl = shopWebsiteUrl;
	}
	public String getShopImagePath() {
		return ShopImagePath;
	}
	public void setShopImagePath(String shopImagePath) {
		ShopImagePath = shopImagePath;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public String getContactPerson() {
		return ContactPerson;
	}
	public void setContactPerson(String contactPerson) {
		ContactPerson = contactPerson;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	public String getMarketHubName() {
		return MarketHubName;
	}
	public void setMarketHubName(String marketHubName) {
		MarketHubName = marketHubName;
	}
	public String getFloorID() {
		return FloorID;
	}
	public void setFloorID(String floorID) {
		FloorID = floorID;
	}
	public String getShopNo() {
		return ShopNo;
	}
	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}
	public String getStateName() {
		return StateName;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	/**
	 * Because the stored name already begins with Is_, bean introspection treats this as property
	 * is_ShopFavourite read through a get method, not as a boolean is-accessor.
	 */
	public String getIs_ShopFavourite() {
		return Is_ShopFavourite;
	}
	public void setIs_ShopFavourite(String is_ShopFavourite) {
		Is_ShopFavourite = is_ShopFavourite;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getShopImage() {
		return ShopImage;
	}
	public void setShopImage(String shopImage) {
		ShopImage = shopImage;
	}
	public String getShopID() {
		return ShopID;
	}
	public void setShopID(String shopID) {
		ShopID = shopID;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}


	
}
