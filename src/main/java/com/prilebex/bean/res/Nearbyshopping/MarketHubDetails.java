/*
 * Holds the profile of one market hub: location (city, locality, state, region, country, pin code,
 * coordinates), contact numbers, images, rating, like state, and counts of offers, events and
 * shops. The class only stores values. Each field is a String reached through its own getter and
 * setter, and with no constructor every field is null until set. Field declarations are spread
 * among the accessors, which Java allows because member order has no effect on access.
 */
package com.prilebex.bean.res.Nearbyshopping;

import java.io.Serializable;

public class MarketHubDetails implements Serializable{
	private String CityName;
	private String Locality;
	private String MarketHubName;
	private String StarRating;
	private String MarketHubImage;
	private String MarketHubImagePath;
	private String OfferCount;
	private String EventsCount;
	private String ShopsCount;
	/**
	 * Latitude, and Longitude further down, are kept as text, so any distance calculation needs
	 * the caller to parse them, and nothing here checks their range. Distance is a separate field
	 * set by callers, not computed from these.
	 */
	private String Latitude;
	
	/**
	 * The CityID and CountryISOCode fields are declared near the end of the class. They sit beside
	 * CityName and CountryName, but no link between an ID and its name is kept here.
	 */
	public String getCityID() {
		return CityID;
	}
	public void setCityID(String cityID) {
		CityID = cityID;
	}
	public String getCountryISOCode() {
		return CountryISOCode;
	}
	public void setCountryISOCode(String countryISOCode) {
		CountryISOCode = countryISOCode;
	}
	/**
	 * IsMallLike and MallLikes are separate fields, so setting one does not update the other;
	 * likewise UserRatingValue is independent of StarRating.
	 */
	private String IsMallLike;
	private String UserRatingValue;
	private String PinCode;
	
	public String getIsMallLike() {
		return IsMallLike;
	}
	public void setIsMallLike(String isMallLike) {
		IsMallLike = isMallLike;
	}
	public String getUserRatingValue() {
		return UserRatingValue;
	}
	public void setUserRatingValue(String userRatingValue) {
		UserRatingValue = userRatingValue;
	}
	public String getPinCode() {
		return PinCode;
	}
	public void setPinCode(String pinCode) {
		PinCode = pinCode;
	}
	/**
	 * OfferCount, EventsCount and ShopsCount are counts stored as text and are not recomputed from
	 * any list. A caller that changes the number of offers must set the new count itself.
	 */
	public String getOfferCount() {
		return OfferCount;
	}
	public void setOfferCount(String offerCount) {
		OfferCount = offerCount;
	}
	public String getCountryName() {
		return CountryName;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public String getMapID() {
		return MapID;
	}
	public void setMapID(String mapID) {
		MapID = mapID;
	}
	private String CountryName;
	private String RegionName;
	private String MapID;
	
	public String getMHID() {
		return MHID;
	}
	public void setMHID(String mHID) {
		MHID = mHID;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getMarketHubImagePath() {
		return MarketHubImagePath;
	}
	public void setMarketHubImagePath(String marketHubImagePath) {
		MarketHubImagePath = marketHubImagePath;
	}
	public String getStarRating() {
		return StarRating;
	}
	public void setStarRating(String starRating) {
		StarRating = starRating;
	}
	public String getMarketHubName() {
		return MarketHubName;
	}
	public void setMarketHubName(String marketHubName) {
		MarketHubName = marketHubName;
	}
	public String getWesiteURL() {
		return WesiteURL;
	}
	public void setWesiteURL(String wesiteURL) {
		WesiteURL = wesiteURL;
	}
	public String getMallLikes() {
		return MallLikes;
	}
	public void setMallLikes(String mallLikes) {
		MallLikes = mallLikes;
	}
	public String getMarketHubAddress() {
		return MarketHubAddress;
	}
	public void setMarketHubAddress(String marketHubAddress) {
		MarketHubAddress = marketHubAddress;
	}
	public String getStateName() {
		return StateName;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	public String getPhoneNo() {
		return PhoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getEventsCount() {
		return EventsCount;
	}
	public void setEventsCount(String eventsCount) {
		EventsCount = eventsCount;
	}
	public String getLocality() {
		return Locality;
	}
	public void setLocality(String locality) {
		Locality = locality;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getShopsCount() {
		return ShopsCount;
	}
	public void setShopsCount(String shopsCount) {
		ShopsCount = shopsCount;
	}
	public String getMarketHubImage() {
		return MarketHubImage;
	}
	public void setMarketHubImage(String marketHubImage) {
		MarketHubImage = marketHubImage;
	}
	private String Longitude;
	private String MHID;
	private String Distance;
	
	private String WesiteURL;
	private String MallLikes;
	private String MarketHubAddress;
	private String StateName;
	private String PhoneNo;
	private String MobileNo;
	private String CityID;
	private String CountryISOCode;
	/**
	 * MallFeatures is a single String, so any list of features arrives in whatever text form the
	 * setter received; nothing splits it.
	 */
	public String getMallFeatures() {
		return MallFeatures;
	}
	public void setMallFeatures(String mallFeatures) {
		MallFeatures = mallFeatures;
	}
	private String MallFeatures;

}
