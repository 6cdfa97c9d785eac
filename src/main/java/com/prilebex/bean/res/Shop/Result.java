/*
 * Carries one record as mostly string properties with bean getters and setters, in Serializable
 * form. Most string fields start as empty strings, so a default-built instance returns "" rather
 * than null from those getters; Type and ShopAddress have no initializer and start null. The full
 * constructor fills fields by position from string arguments. It turns three flag arguments into
 * an int and two booleans through parseIntOrZero and Boolean.valueOf, and stores the rest as
 * given. ShopList holds a list of these records.
 */
package com.prilebex.bean.res.Shop;

import java.io.Serializable;

public class Result implements Serializable {
	/**
	 * WhatAppNumber starts as an empty string and neither constructor takes or changes it, so it
	 * is set only through setWhatAppNumber.
	 */
	private String WhatAppNumber = "";
	public String getWhatAppNumber() {
		return this.WhatAppNumber;
	}
	public void setWhatAppNumber(String WhatAppNumber) {
		this.WhatAppNumber = WhatAppNumber;
	}

	/**
	 * Type has no initializer and neither constructor assigns it, so getType returns null until
	 * setType is called; a null check is needed before calling methods on the returned value.
	 */
	private String Type;
	public String getType() {
		return this.Type;
	}
	public void setType(String Type) {
		this.Type = Type;
	}
	/**
	 * ShopAddress, like Type, is left null by both constructors; it is a separate field from
	 * Address, which the full constructor does fill.
	 */
	private String ShopAddress;
	public String getShopAddress() {
		return this.ShopAddress;
	}
	public void setShopAddress(String ShopAddress) {
		this.ShopAddress = ShopAddress;
	}
	/**
	 * BitMap holds text, not an image object; the full constructor stores its last argument here
	 * unchanged, so a null argument replaces the empty-string default with null.
	 */
	private String BitMap = "";
	public String getBitMap() {
		return this.BitMap;
	}
	public void setBitMap(String BitMap) {
		this.BitMap = BitMap;
	}

	/**
	 * This flag is an int, while Is_Followed and Is_ShopFavourite are strings. The full
	 * constructor parses it from a string, and a null or non-numeric value gives 0.
	 */
	private int Is_ExistOnApp;
	public int getIs_ExistOnApp() {
		return this.Is_ExistOnApp;
	}
	public void setIs_ExistOnApp(int Is_ExistOnApp) {
		this.Is_ExistOnApp = Is_ExistOnApp;
	}

	/**
	 * Seleted is a primitive boolean that starts false; its getter is isSeleted, following the
	 * bean naming for boolean properties.
	 */
	private boolean Seleted;
	public boolean isSeleted() {
		return this.Seleted;
	}
	public void setSeleted(boolean Seleted) {
		this.Seleted = Seleted;
	}

	/**
	 * Follower is stored apart from the string Is_Followed, and nothing in this class keeps the
	 * two in step when either setter is called.
	 */
	private boolean Follower;

	public boolean isFollower() {
		return this.Follower;
	}
	public void setFollower(boolean Follower) {
		this.Follower = Follower;
	}

	private String Is_Followed = "";
	public String getIs_Followed() {
		return this.Is_Followed;
	}
	public void setIs_Followed(String Is_Followed) {
		this.Is_Followed = Is_Followed;
	}

	/**
	 * FollowAll is a string here, while ShopList keeps a FollowAll of type int; moving a value
	 * between them needs an explicit conversion.
	 */
	private String FollowAll = "";
	
	public String getFollowAll() {
		return this.FollowAll;
	}
	public void setFollowAll(String FollowAll) {
		this.FollowAll = FollowAll;
	}

	private String Is_ShopFavourite = "";
	
	public String getIs_ShopFavourite() {
		return this.Is_ShopFavourite;
	}
	public void setIs_ShopFavourite(String Is_ShopFavourite) {
		this.Is_ShopFavourite = Is_ShopFavourite;
	}

	private String CityName = "";

	public String getCityName() {
		return this.CityName;
	}
	public void setCityName(String CityName) {
		this.CityName = CityName;
	}

	private String FloorType = "";
	public String getFloorType() {
		return this.FloorType;
	}
	public void setFloorType(String FloorType) {
		this.FloorType = FloorType;
	}

	private String BrandLikes = "";
	public String getBrandLikes() {
		return this.BrandLikes;
	}
	public void setBrandLikes(String BrandLikes) {
		this.BrandLikes = BrandLikes;
	}

	private String OfferID = "";
	public String getOfferID() {
		return this.OfferID;
	}
	public void setOfferID(String OfferID) {
		this.OfferID = OfferID;
	}

	private String OfferDescription = "";
	public String getOfferDescription() {
		return this.OfferDescription;
	}
	public void setOfferDescription(String OfferDescription) {
		this.OfferDescription = OfferDescription;
	}

	/**
	 * Distance is text, so numeric uses such as sorting by distance need parsing, and the
	 * empty-string default will not parse as a number.
	 */
	private String Distance = "";
	public String getDistance() {
		return this.Distance;
	}
	public void setDistance(String Distance) {
		this.Distance = Distance;
	}

	private String Address = "";
	public String getAddress() {
		return this.Address;
	}
	public void setAddress(String Address) {
		this.Address = Address;
	}

	private String ImageName = "";
	public String getImageName() {
		return this.ImageName;
	}
	public void setImageName(String ImageName) {
		this.ImageName = ImageName;
	}

	private String Byname = "";
	public String getByname() {
		return this.Byname;
	}
	public void setByname(String Byname) {
		this.Byname = Byname;
	}

	private String Name = "";
	public String getName() {
		return this.Name;
	}
	public void setName(String Name) {
		this.Name = Name;
	}

	private String AccountType = "";
	public String getAccountType() {
		return this.AccountType;
	}
	public void setAccountType(String AccountType) {
		this.AccountType = AccountType;
	}

	private String PlayStoreURL = "";
	public String getPlayStoreURL() {
		return this.PlayStoreURL;
	}
	public void setPlayStoreURL(String PlayStoreURL) {
		this.PlayStoreURL = PlayStoreURL;
	}

	private String ImagePath = "";
	public String getImagePath() {
		return this.ImagePath;
	}
	public void setImagePath(String ImagePath) {
		this.ImagePath = ImagePath;
	}

	private String Image = "";
	public String getImage() {
		return this.Image;
	}
	public void setImage(String Image) {
		this.Image = Image;
	}

	private String CompanyName = "";
	public String getCompanyName() {
		return this.CompanyName;
	}
	public void setCompanyName(String CompanyName) {
		this.CompanyName = CompanyName;
	}

	private String GameName = "";
	public String getGameName() {
		return this.GameName;
	}
	public void setGameName(String GameName) {
		this.GameName = GameName;
	}

	private String YouTubeUrl = "";
	public String getYouTubeUrl() {
		return this.YouTubeUrl;
	}
	public void setYouTubeUrl(String YouTubeUrl) {
		this.YouTubeUrl = YouTubeUrl;
	}

	private String TwitterUrl = "";
	public String getTwitterUrl() {
		return this.TwitterUrl;
	}
	public void setTwitterUrl(String TwitterUrl) {
		this.TwitterUrl = TwitterUrl;
	}

	private String LinkedinUrl = "";
	public String getLinkedinUrl() {
		return this.LinkedinUrl;
	}
	public void setLinkedinUrl(String LinkedinUrl) {
		this.LinkedinUrl = LinkedinUrl;
	}

	private String GooglePlusUrl = "";
	public String getGooglePlusUrl() {
		return this.GooglePlusUrl;
	}
	public void setGooglePlusUrl(String GooglePlusUrl) {
		this.GooglePlusUrl = GooglePlusUrl;
	}

	private String FacebookUrl = "";
	public String getFacebookUrl() {
		return this.FacebookUrl;
	}
	public void setFacebookUrl(String FacebookUrl) {
		this.FacebookUrl = FacebookUrl;
	}

	private String Is_MobileVerified = "";
	public String getIs_MobileVerified() {
		return this.Is_MobileVerified;
	}
	public void setIs_MobileVerified(String Is_MobileVerified) {
		this.Is_MobileVerified = Is_MobileVerified;
	}

	/**
	 * ShopFavouriteCount, like OfferCounts and StarRating, holds a count or score as text; code
	 * adding to it must parse it first and allow for the empty default.
	 */
	private String ShopFavouriteCount = "";
	public String getShopFavouriteCount() {
		return this.ShopFavouriteCount;
	}
	public void setShopFavouriteCount(String ShopFavouriteCount) {
		this.ShopFavouriteCount = ShopFavouriteCount;
	}

	private String State = "";
	public String getState() {
		return this.State;
	}
	public void setState(String State) {
		this.State = State;
	}

	private String City = "";
	public String getCity() {
		return this.City;
	}
	public void setCity(String City) {
		this.City = City;
	}

	private String FloorNo = "";
	public String getFloorNo() {
		return this.FloorNo;
	}
	public void setFloorNo(String FloorNo) {
		this.FloorNo = FloorNo;
	}

	private String CategoryName = "";
	public String getCategoryName() {
		return this.CategoryName;
	}
	public void setCategoryName(String CategoryName) {
		this.CategoryName = CategoryName;
	}

	private String MarketHubName = "";
	public String getMarketHubName() {
		return this.MarketHubName;
	}
	public void setMarketHubName(String MarketHubName) {
		this.MarketHubName = MarketHubName;
	}

	private String ContactPerson = "";
	public String getContactPerson() {
		return this.ContactPerson;
	}
	public void setContactPerson(String ContactPerson) {
		this.ContactPerson = ContactPerson;
	}

	private String MHID = "";
	public String getMHID() {
		return this.MHID;
	}
	public void setMHID(String MHID) {
		this.MHID = MHID;
	}

	private String ShopName = "";
	public String getShopName() {
		return this.ShopName;
	}
	public void setShopName(String ShopName) {
		this.ShopName = ShopName;
	}

	private String StarRating = "";
	public String getStarRating() {
		return this.StarRating;
	}
	public void setStarRating(String StarRating) {
		this.StarRating = StarRating;
	}

	private String FloorID = "";
	public String getFloorID() {
		return this.FloorID;
	}
	public void setFloorID(String FloorID) {
		this.FloorID = FloorID;
	}

	private String ShopNo = "";
	public String getShopNo() {
		return this.ShopNo;
	}
	public void setShopNo(String ShopNo) {
		this.ShopNo = ShopNo;
	}

	private String PhoneNo = "";
	public String getPhoneNo() {
		return this.PhoneNo;
	}
	public void setPhoneNo(String PhoneNo) {
		this.PhoneNo = PhoneNo;
	}

	private String MobileNo = "";
	public String getMobileNo() {
		return this.MobileNo;
	}
	public void setMobileNo(String MobileNo) {
		this.MobileNo = MobileNo;
	}

	private String Email = "";
	public String getEmail() {
		return this.Email;
	}
	public void setEmail(String Email) {
		this.Email = Email;
	}

	private String ShopImage = "";
	public String getShopImage() {
		return this.ShopImage;
	}
	public void setShopImage(String ShopImage) {
		this.ShopImage = ShopImage;
	}

	/**
	 * ShopID and ShopCategoryID are identifiers kept as strings, so comparing two records needs
	 * equals rather than ==.
	 */
	private String ShopID = "";
	public String getShopID() {
		return this.ShopID;
	}
	public void setShopID(String ShopID) {
		this.ShopID = ShopID;
	}

	private String ShopCategoryID = "";
	public String getShopCategoryID() {
		return this.ShopCategoryID;
	}
	public void setShopCategoryID(String ShopCategoryID) {
		this.ShopCategoryID = ShopCategoryID;
	}

	/**
	 * Latitude and Longitude are strings, so distance or map calculations must parse them first
	 * and handle the empty default.
	 */
	private String Latitude = "";
	public String getLatitude() {
		return this.Latitude;
	}
	public void setLatitude(String Latitude) {
		this.Latitude = Latitude;
	}

	private String Longitude = "";
	public String getLongitude() {
		return this.Longitude;
	}
	public void setLongitude(String Longitude) {
		this.Longitude = Longitude;
	}

	private String ShopWebsiteUrl = "";
	public String getShopWebsiteUrl() {
		return this.ShopWebsiteUrl;
	}
	public void setShopWebsiteUrl(String ShopWebsiteUrl) {
		this.ShopWebsiteUrl = ShopWebsiteUrl;
	}

	private String ShopImagePath = "";
	public String getShopImagePath() {
		return this.ShopImagePath;
	}
	public void setShopImagePath(String ShopImagePath) {
		this.ShopImagePath = ShopImagePath;
	}

	private String OfferCounts = "";
	public String getOfferCounts() {
		return this.OfferCounts;
	}
	public void setOfferCounts(String OfferCounts) {
		this.OfferCounts = OfferCounts;
	}

	/**
	 * Re-assigns eighteen fields to the empty string they already hold from their initializers.
	 * The result matches plain field defaults: strings are empty except Type and ShopAddress,
	 * which stay null; Is_ExistOnApp is 0; and both booleans are false.
	 */
	public Result() {
		this.ShopName = "";
		this.ShopID = "";
		this.MHID = "";
		this.MarketHubName = "";
		this.ShopNo = "";
		this.MobileNo = "";
		this.ShopCategoryID = "";
		this.CategoryName = "";
		this.ContactPerson = "";
		this.PhoneNo = "";
		this.FloorID = "";
		this.FloorType = "";
		this.Latitude = "";
		this.Longitude = "";
		this.CityName = "";
		this.CompanyName = "";
		this.Distance = "";
		this.OfferCounts = "";
	}

	/**
	 * Takes 47 String arguments by position, in an order unlike the field declarations. Since
	 * every parameter has the same type, swapping two arguments still compiles and stores values
	 * in the wrong fields. A null argument is stored as null, replacing the empty-string default.
	 * The exceptions are existOnApp, selected and follower, which are converted to an int and
	 * booleans instead.
	 */
	public Result(String ShopName, String ShopID, String MHID, String MarketHubName, String ShopNo, String ShopCategoryID,
			String CategoryName, String ContactPerson, String StarRating, String MobileNo, String PhoneNo, String FloorID,
			String FloorType, String Latitude, String Longitude, String CityName, String CompanyName, String Distance,
			String OfferCounts, String Email, String ShopImage, String ShopWebsiteUrl, String FacebookUrl, String FloorNo,
			String City, String State, String ShopFavouriteCount, String Is_MobileVerified, String OfferID,
			String OfferDescription, String BrandLikes, String GameName, String Image, String ImagePath, String PlayStoreURL,
			String AccountType, String Byname, String Name, String ImageName, String Address, String Is_ShopFavourite, String FollowAll, String Is_Followed, String existOnApp, String selected, String follower, String bitMap) {

		// These nineteen assignments cover the eighteen fields the no-argument constructor resets,
		// plus StarRating.
		this.ShopName = ShopName;
		this.ShopID = ShopID;
		this.MHID = MHID;
		this.MarketHubName = MarketHubName;
		this.ShopNo = ShopNo;
		this.ShopCategoryID = ShopCategoryID;
		this.CategoryName = CategoryName;
		this.ContactPerson = ContactPerson;
		this.StarRating = StarRating;
		this.MobileNo = MobileNo;
		this.PhoneNo = PhoneNo;
		this.FloorID = FloorID;
		this.FloorType = FloorType;
		this.Latitude = Latitude;
		this.Longitude = Longitude;
		this.CityName = CityName;
		this.CompanyName = CompanyName;
		this.Distance = Distance;
		this.OfferCounts = OfferCounts;


		this.Email = Email;
		this.ShopImage = ShopImage;
		this.ShopWebsiteUrl = ShopWebsiteUrl;
		this.ShopWebsiteUrl = FacebookUrl;
		this.FloorNo = FloorNo;
		this.City = City;
		this.State = State;
		this.ShopFavouriteCount = ShopFavouriteCount;
		this.Is_MobileVerified = Is_MobileVerified;
		this.OfferID = OfferID;
		this.OfferDescription = OfferDescription;
		this.BrandLikes = BrandLikes;
		this.GameName = GameName;
		this.Image = Image;
		this.ImagePath = ImagePath;
		this.PlayStoreURL = PlayStoreURL;
		this.AccountType = AccountType;
		this.Byname = Byname;
		this.Name = Name;
		this.ImageName = ImageName;
		this.Address = Address;
		this.Is_ShopFavourite = Is_ShopFavourite;
		this.FollowAll = FollowAll;
		this.Is_Followed=Is_Followed;
		// existOnApp is parsed as an int; null or non-numeric text gives 0
		this.Is_ExistOnApp=parseIntOrZero(existOnApp);
		// Boolean.valueOf(String) never throws: "true" or "TRUE" gives true, while null, "1" or
		// "yes" give false. Malformed flags therefore end up false rather than failing
		// construction.
		this.Seleted=Boolean.valueOf(selected);
		this.Follower=Boolean.valueOf(follower);
		this.BitMap=bitMap;
	}

	/**
	 * Returns the parsed integer or 0. Because 0 is also a valid parsed value, callers cannot tell
	 * a real 0 from missing or bad input.
	 */
	private static int parseIntOrZero(String value) {
		if (value == null) {
			return 0;
		}
		// trim removes surrounding whitespace first, so " 1 " gives 1. A minus sign is accepted,
		// so "-2" gives -2. Text beyond the int range, such as "3000000000", throws
		// NumberFormatException and yields 0.
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
