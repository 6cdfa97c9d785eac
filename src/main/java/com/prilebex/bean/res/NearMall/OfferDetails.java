/*
 * Carries the details of one offer together with the shop that runs it. This covers the offer's
 * identity, type, value, validity window and terms, the shop's place by floor and shop number,
 * contact numbers, and opening days and hours. It also holds per-user flags such as favourite and
 * interested. Every value is kept as a String, including counts, ratings and identifiers, so any
 * numeric or date reading is left to the code that uses it. Fields start null and change only
 * through their setters, which store the argument without trimming or validation.
 */
package com.prilebex.bean.res.NearMall;

import java.io.Serializable;

/**
 * All 31 fields are Strings, so default Java serialization covers each of them with no custom
 * handling.
 */
public class OfferDetails implements Serializable

{

    private String PhoneNo;
    private String MobileNo;
    /**
     * OfferImagePath and OfferImage are two separate Strings, and nothing in this class joins
     * them. Any combined value must be built by the caller.
     */
    private String OfferImagePath;
    private String MerchantID;
    private String OfferDuration;
    private String CategoryID;
    private String OfferImage;
    private String ShopID;
    private String MarketHubName;
    private String OfferName;
    /**
     * Stocks and the count fields below are kept as text, so an empty or non-numeric value passes
     * through unchanged. Any arithmetic on them needs a parse that can fail.
     */
    private String Stocks;
    /**
     * The Is_ flags are Strings, not booleans, so a caller must compare their text. A flag that
     * was never set reads as null rather than false.
     */
    private String Is_ShopFavourite;
    private String InterestedUserCount;
    private String Is_OfferInterested;
    private String ShopName;
    private String FloorID;
    private String OfferValue;
    private String OpenDays;
    private String StarRating;
    private String FloorType;
    private String ShopNo;
    private String ValidTill;
    private String ShopAddress;
    private String StartValue;
    private String OfferID;
    private String OpenTime;
    private String ShopFavouriteCount;
    private String TermsAndConditions;
    private String OfferDescription;
    private String OfferTypeID;
    /**
     * ValidFrom pairs with ValidTill to give the offer's validity window. Both stay raw text, and
     * the class neither parses them nor checks that one comes before the other.
     */
    private String ValidFrom;

    public String getStartValue() {
        return StartValue;
    }

    public void setStartValue(String startValue) {
        StartValue = startValue;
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

    public String getStarRating() {
        return StarRating;
    }

    public void setStarRating(String starRating) {
        StarRating = starRating;
    }

    public String getOpenDays() {
        return OpenDays;
    }

    public void setOpenDays(String openDays) {
        OpenDays = openDays;
    }

    public String getFloorType() {
        return FloorType;
    }

    public void setFloorType(String floorType) {
        FloorType = floorType;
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

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public String getIs_ShopFavourite() {
        return Is_ShopFavourite;
    }

    /**
     * Stores the argument as given. Passing null puts the flag back into its never-set state.
     */
    public void setIs_ShopFavourite(String is_ShopFavourite) {
        Is_ShopFavourite = is_ShopFavourite;
    }

    public String getInterestedUserCount() {
        return InterestedUserCount;
    }

    public void setInterestedUserCount(String interestedUserCount) {
        InterestedUserCount = interestedUserCount;
    }

    public String getIs_OfferInterested() {
        return Is_OfferInterested;
    }

    /**
     * Like the other setters, this one accepts any text, so an unexpected value is only noticed by
     * whatever later reads the flag.
     */
    public void setIs_OfferInterested(String is_OfferInterested) {
        Is_OfferInterested = is_OfferInterested;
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

    public String getValidTill() {
        return ValidTill;
    }

    public void setValidTill(String validTill) {
        ValidTill = validTill;
    }

    public String getTermsAndConditions() {
        return TermsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        TermsAndConditions = termsAndConditions;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getFloorID() {
        return FloorID;
    }

    public void setFloorID(String floorID) {
        FloorID = floorID;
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

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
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

    public String getOfferDuration() {
        return OfferDuration;
    }

    public void setOfferDuration(String offerDuration) {
        OfferDuration = offerDuration;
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


}
