/*
 * Represents one venue entry with location, contact, rating and like data, plus one nested
 * OfferDetails object. Every other member is a String reached through a plain getter and setter.
 * Nothing is validated, converted or defaulted, so unset fields read as null. The nested offer is
 * held by reference, so changes made through getOfferDetails show up in this object.
 */
package com.prilebex.bean.res;

import java.io.Serializable;

public class Result implements Serializable{
	private String CityID;
	private String CountryISOCode;
	/**
	 * The field shares its name with its type. Inside this class a bare OfferDetails in an
	 * expression means the field, so code needing a static member of the type must qualify it with
	 * its package.
	 */
	private OfferDetails OfferDetails;
	private String OfferCount;
	private String IsMallLike;
	/**
	 * UserRatingValue, StarRating, MallLikes and the count fields are numbers held as text and
	 * must be parsed by callers.
	 */
	private String UserRatingValue;
	private String MallLikes;
	private String MapID;
	private String Locality;
	private String EventsCount;
	private String ShopsCount;
	private String MarketHubImagePath;
	private String PinCode;
	private String CountryName;
	private String RegionName;
	private String MHID;
	/**
	 * Distance is text with no unit fixed here; sorting by it needs parsing first, since "10"
	 * sorts before "9" as a String.
	 */
	private String Distance;
	private String CityName;
	private String StarRating;
	private String MarketHubName;
	private String WesiteURL;
	private String MarketHubAddress;
	private String StateName;
	private String PhoneNo;
	private String MobileNo;
	/**
	 * Latitude and Longitude are Strings; a map or distance calculation must convert both, for
	 * example with Double.parseDouble, and handle null.
	 */
	private String Latitude;
	private String Longitude;
	private String MarketHubImage;
	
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
	public OfferDetails getOfferDetails() {
		return OfferDetails;
	}
	/**
	 * The setter keeps the given object itself, so a later change the caller makes to that
	 * OfferDetails is seen through this Result.
	 */
	public void setOfferDetails(OfferDetails offerDetails) {
		OfferDetails = offerDetails;
	}
	public String getOfferCount() {
		return OfferCount;
	}
	public void setOfferCount(String offerCount) {
		OfferCount = offerCount;
	}
	public String getIsMallLike() {
		return IsMallLike;
	}
	/**
	 * IsMallLike is a flag stored as text, independent of MallLikes; updating one does not touch
	 * the other.
	 */
	public void setIsMallLike(String isMallLike) {
		IsMallLike = isMallLike;
	}
	public String getUserRatingValue() {
		return UserRatingValue;
	}
	public void setUserRatingValue(String userRatingValue) {
		UserRatingValue = userRatingValue;
	}
	public String getMallLikes() {
		return MallLikes;
	}
	public void setMallLikes(String mallLikes) {
		MallLikes = mallLikes;
	}
	public String getMapID() {
		return MapID;
	}
	public void setMapID(String mapID) {
		MapID = mapID;
	}
	public String getLocality() {
		return Locality;
	}
	public void setLocality(String locality) {
		Locality = locality;
	}
	public String getEventsCount() {
		return EventsCount;
	}
	public void setEventsCount(String eventsCount) {
		EventsCount = eventsCount;
	}
	public String getShopsCount() {
		return ShopsCount;
	}
	public void setShopsCount(String shopsCount) {
		ShopsCount = shopsCount;
	}
	public String getMarketHubImagePath() {
		return MarketHubImagePath;
	}
	public void setMarketHubImagePath(String marketHubImagePath) {
		MarketHubImagePath = marketHubImagePath;
	}
	public String getPinCode() {
		return PinCode;
	}
	public void setPinCode(String pinCode) {
		PinCode = pinCode;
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
	public String getMHID() {
		return MHID;
	}
	/**
	 * The parameter mHID differs from the field only in case, which lets the assignment reach the
	 * field without this.; giving them the same spelling would make it a self-assignment.
	 */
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
	public String getMarketHubImage() {
		return MarketHubImage;
	}
	public void setMarketHubImage(String marketHubImage) {
		MarketHubImage = marketHubImage;
	}
	

}
