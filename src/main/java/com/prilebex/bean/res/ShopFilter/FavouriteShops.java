/*
 * Serializable record of one shop entry, holding category, contact, address, floor, map position,
 * social link, offer, rating and favourite data as 32 string fields. Each setter stores its
 * argument without checking it, and each getter returns the stored reference, so unset fields read
 * as null. No method reads or writes more than one field, so the properties can be filled in any
 * order.
 */
package com.prilebex.bean.res.ShopFilter;

import java.io.Serializable;

public class FavouriteShops implements Serializable
{
    private String CategoryName;
    private String ContactPerson;
    private String Email;
    private String Country;
    private String City;
    private String ShopNo;
    private String ShopName;
    /**
     * FloorID and FloorNo are separate strings; nothing here keeps them consistent, so changing
     * one leaves the other as it was.
     */
    private String FloorID;
    private String MarketHubName;
    private String State;
    private String ShopID;
    private String ShopImage;
    /**
     * Longitude and Latitude are separate strings with no numeric check; code that plots a shop
     * must parse both, and Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    private String Longitude;
    private String FloorNo;
    /**
     * FacebookUrl, YouTubeUrl, ShopWebsiteUrl, LinkedinUrl, GooglePlusUrl and TwitterUrl are plain
     * strings; nothing here checks their form, so code that opens them must cope with null or
     * malformed text.
     */
    private String FacebookUrl;
    private String ShopImagePath;
    private String OfferID;
    private String YouTubeUrl;
    private String ShopWebsiteUrl;
    private String Latitude;
    /**
     * ShopFavouriteCount, offerCounts and StarRating are numbers only by name: they are strings
     * here, so arithmetic or sorting needs a parse first, and sorting the raw strings places "10"
     * before "9".
     */
    private String ShopFavouriteCount;
    private String LinkedinUrl;
    private String OfferDescription;
    /**
     * Is_ShopFavourite is a string flag, not a boolean, so a caller must compare its text rather
     * than test it directly; null means it was never set.
     */
    private String Is_ShopFavourite;
    private String GooglePlusUrl;
    /**
     * PhoneNo and MobileNo are stored separately with no format check, and either one may be null
     * while the other is set.
     */
    private String PhoneNo;
    /**
     * offerCounts is the only field starting in lowercase; its accessors are still named
     * getOfferCounts and setOfferCounts.
     */
    private String offerCounts;
    private String ShopCategoryID;
    private String MHID;
    private String TwitterUrl;
    private String StarRating;
    private String MobileNo;

    public String getTwitterUrl() {
        return TwitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        TwitterUrl = twitterUrl;
    }

    public String getMHID() {
        return MHID;
    }

    /**
     * The parameter has the same name as the field, so this. is required; a bare MHID = MHID would
     * assign the parameter to itself and leave the field null.
     */
    public void setMHID(String MHID) {
        this.MHID = MHID;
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

    public String getYouTubeUrl() {
        return YouTubeUrl;
    }

    public void setYouTubeUrl(String youTubeUrl) {
        YouTubeUrl = youTubeUrl;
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

    public String getShopFavouriteCount() {
        return ShopFavouriteCount;
    }

    public void setShopFavouriteCount(String shopFavouriteCount) {
        ShopFavouriteCount = shopFavouriteCount;
    }

    public String getOfferID() {
        return OfferID;
    }

    public void setOfferID(String offerID) {
        OfferID = offerID;
    }

    public String getIs_ShopFavourite() {
        return Is_ShopFavourite;
    }

    /**
     * The parameter name drops the underscore, so it does not shadow the field, and this. here
     * does nothing beyond a plain assignment.
     */
    public void setIs_ShopFavourite(String IsShopFavourite) {
        this.Is_ShopFavourite = IsShopFavourite;
    }

    public String getLinkedinUrl() {
        return LinkedinUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        LinkedinUrl = linkedinUrl;
    }

    public String getShopCategoryID() {
        return ShopCategoryID;
    }

    public void setShopCategoryID(String shopCategoryID) {
        ShopCategoryID = shopCategoryID;
    }

    public String getFacebookUrl() {
        return FacebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        FacebookUrl = facebookUrl;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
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

    public String getOfferCounts() {
        return offerCounts;
    }

    public void setOfferCounts(String offerCounts) {
        this.offerCounts = offerCounts;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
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

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getFloorNo() {
        return FloorNo;
    }

    public void setFloorNo(String floorNo) {
        FloorNo = floorNo;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopImage() {
        return ShopImage;
    }

    public void setShopImage(String shopImage) {
        ShopImage = shopImage;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
