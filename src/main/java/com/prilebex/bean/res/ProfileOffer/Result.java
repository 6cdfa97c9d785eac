/*
 * Holds one entry of a list response, with field groups for an offer, its shop, an event, a market
 * hub and visit or redeem details. One class can therefore carry any of these kinds of entry.
 * Every field is a String with a plain getter and setter that stores and returns the value as
 * given, with no parsing or checks. The two constructors fill only the event and hub group. Offer,
 * shop and visit fields stay null until their setters run, while the event group reads as empty
 * text after the no-arg constructor.
 */
package com.prilebex.bean.res.ProfileOffer;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and data serialized before the change will no longer read back.
 */
public class Result implements Serializable {
    /**
     * No constructor sets any field from here down to VisitTime, so each one is null until its
     * setter is called.
     */
    private String ConsumerName;
    private String FloorType;
    private String Is_OfferInterested;
    private String Is_OfferRedeemed;

    private String Is_ShopFavourite;
    private String OfferDescription;
    private String OfferDuration;
    private String OfferID;
    private String OfferImage;
    private String OfferImagePath;
    private String OfferName;
    private String OfferRedeemDate;
    private String OfferRedeemTime;
    private String OfferValue;
    private String PhoneNo;
    private String RedeemedDate;
    private String RedeemedTime;
    private String Remarks;
    private String ShopAddress;
    private String ShopDescription;
    private String ShopFavouriteCount;
    private String ShopID;
    private String ShopImage;
    private String ShopImagePath;
    private String ShopName;
    private String ShopNo;
    private String StartValue;
    /**
     * This Status belongs to one entry and is separate from the Status field in ProfileOfferList.
     */
    private String Status;
    private String Stocks;
    private String TermsAndConditions;
    private String ValidFrom;
    private String ValidTill;
    private String VisitDate;
    private String VisitTime;
    /**
     * From EventID down to URL are the fields that both constructors assign.
     */
    private String EventID;
    private String EventName;
    private String EventDescription;
    private String EventImage;
    private String EventImagePath;
    private String MHID;
    private String MarketHubName;
    /**
     * Distance, the counts and the rating are text like every other field. A caller that compares
     * or adds them must parse them first and cope with the empty text the no-arg constructor
     * leaves.
     */
    private String Distance;
    private String InterestedUserCount;
    private String StartDate;
    private String EndDate;
    private String Is_EventInterested;
    private String EventDuration;
    private String MarketHubAddress;
    private String IsMallLike;
    private String MobileNo;

    private String StarRating;
    private String OpenDays;
    private String OpenTime;
    private String MallLikesCount;
    private String URL;

    /**
     * Sets each event and hub field to empty text, so those getters return "" rather than null on
     * a fresh object. Offer, shop and visit fields are left at null.
     */
    public Result() {
        EventID = "";
        EventName = "";
        EventDescription = "";
        EventImage = "";
        EventImagePath = "";
        MHID = "";
        MarketHubName = "";
        Distance = "";
        InterestedUserCount = "";
        StartDate = "";
        EndDate = "";
        Is_EventInterested = "";
        EventDuration = "";
        EventDuration = "";
        MarketHubAddress = "";
        IsMallLike = "";
        MobileNo = "";
        StarRating = "";
        OpenDays = "";
        OpenTime = "";
        MallLikesCount = "";
        URL = "";

    }

    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments. Pass them
     * in exactly this order. Each value is stored as given, null included, and the offer, shop and
     * visit fields stay null.
     */
    public Result(String eventID, String eventName, String eventDescription, String eventImage,
                  String eventImagePath, String MHID, String marketHubName, String distance,
                  String interestedUserCount, String startDate, String endDate,
                  String is_EventInterested, String eventDuration, String eventDuration1, String marketHubAddress,
                  String isMallLike, String mobileNo, String starRating, String openDays,
                  String openTime, String mallLikesCount, String URL) {
        EventID = eventID;
        EventName = eventName;
        EventDescription = eventDescription;
        EventImage = eventImage;
        EventImagePath = eventImagePath;
        // this. is required because the parameter has the same name as the field. Without it the
        // parameter would be assigned to itself and the field would keep its default null.
        this.MHID = MHID;
        MarketHubName = marketHubName;
        Distance = distance;
        InterestedUserCount = interestedUserCount;
        StartDate = startDate;
        EndDate = endDate;
        Is_EventInterested = is_EventInterested;
        EventDuration = eventDuration;
        EventDuration = eventDuration1;
        MarketHubAddress = marketHubAddress;
        IsMallLike = isMallLike;
        MobileNo = mobileNo;
        StarRating = starRating;
        OpenDays = openDays;
        OpenTime = openTime;
        MallLikesCount = mallLikesCount;
        // Same reason as for MHID: the parameter URL hides the field, so only this.URL reaches it.
        this.URL = URL;

    }

    /**
     * Returns "" after the no-arg constructor, otherwise whatever the other constructor or
     * setOpenDays last stored.
     */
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
     * Null until set, since neither constructor touches it.
     */
    public String getOfferRedeemDate() {
        return OfferRedeemDate;
    }

    public void setOfferRedeemDate(String offerRedeemDate) {
        OfferRedeemDate = offerRedeemDate;
    }

    public String getOfferRedeemTime() {
        return OfferRedeemTime;
    }

    public void setOfferRedeemTime(String offerRedeemTime) {
        OfferRedeemTime = offerRedeemTime;
    }

    /**
     * This interest flag is kept as text; nothing here turns it into a boolean, so callers compare
     * the string themselves.
     */
    public String getIs_OfferInterested() {
        return Is_OfferInterested;
    }

    public void setIs_OfferInterested(String is_OfferInterested) {
        Is_OfferInterested = is_OfferInterested;
    }

    public String getShopDescription() {
        return ShopDescription;
    }

    public void setShopDescription(String shopDescription) {
        ShopDescription = shopDescription;
    }

    public String getShopImagePath() {
        return ShopImagePath;
    }

    public void setShopImagePath(String shopImagePath) {
        ShopImagePath = shopImagePath;
    }

    public String getShopImage() {
        return ShopImage;
    }

    public void setShopImage(String shopImage) {
        ShopImage = shopImage;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getVisitTime() {
        return VisitTime;
    }

    public void setVisitTime(String visitTime) {
        VisitTime = visitTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * The value comes back as stored, with no check that it forms a valid address.
     */
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        // As in the constructor, this. is needed because the parameter shares the field's name.
        this.URL = URL;
    }

    /**
     * The count is text, so it must be parsed before doing arithmetic, and it may be null if never
     * set.
     */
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

    public String getOfferDuration() {
        return OfferDuration;
    }

    public void setOfferDuration(String offerDuration) {
        OfferDuration = offerDuration;
    }

    public String getStartValue() {
        return StartValue;
    }

    public void setStartValue(String startValue) {
        StartValue = startValue;
    }

    public String getIs_EventInterested() {
        return Is_EventInterested;
    }

    public void setIs_EventInterested(String is_EventInterested) {
        Is_EventInterested = is_EventInterested;
    }

    /**
     * Returns the last value assigned, whether by a constructor or by setEventDuration.
     */
    public String getEventDuration() {
        return EventDuration;
    }

    public void setEventDuration(String eventDuration) {
        EventDuration = eventDuration;
    }

    public String getIsMallLike() {
        return IsMallLike;
    }

    public void setIsMallLike(String isMallLike) {
        IsMallLike = isMallLike;
    }

    public String getStarRating() {
        return StarRating;
    }

    public void setStarRating(String starRating) {
        StarRating = starRating;
    }

    public String getMallLikesCount() {
        return MallLikesCount;
    }

    public void setMallLikesCount(String mallLikesCount) {
        MallLikesCount = mallLikesCount;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    /**
     * Another flag kept as text; it is separate from RedeemedDate and RedeemedTime, and nothing
     * keeps them consistent.
     */
    public String getIs_OfferRedeemed() {
        return Is_OfferRedeemed;
    }

    public void setIs_OfferRedeemed(String is_OfferRedeemed) {
        Is_OfferRedeemed = is_OfferRedeemed;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String eventDescription) {
        EventDescription = eventDescription;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getEventImage() {
        return EventImage;
    }

    public void setEventImage(String eventImage) {
        EventImage = eventImage;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        // this. is needed here because the parameter name matches the field exactly.
        this.MHID = MHID;
    }

    public String getRedeemedDate() {
        return RedeemedDate;
    }

    public void setRedeemedDate(String redeemedDate) {
        RedeemedDate = redeemedDate;
    }

    public String getRedeemedTime() {
        return RedeemedTime;
    }

    public void setRedeemedTime(String redeemedTime) {
        RedeemedTime = redeemedTime;
    }

    public String getEventImagePath() {
        return EventImagePath;
    }

    public void setEventImagePath(String eventImagePath) {
        EventImagePath = eventImagePath;
    }

    public String getEventID() {
        return EventID;
    }

    public void setEventID(String eventID) {
        EventID = eventID;
    }

    public String getTermsAndConditions() {
        return TermsAndConditions;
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

    public String getStocks() {
        return Stocks;
    }

    public void setStocks(String stocks) {
        Stocks = stocks;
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

    /**
     * Distance is text, so sorting entries by it needs parsing, and after the no-arg constructor
     * it is "".
     */
    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getInterestedUserCount() {
        return InterestedUserCount;
    }

    public void setInterestedUserCount(String interestedUserCount) {
        InterestedUserCount = interestedUserCount;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    /**
     * MobileNo is separate from PhoneNo: MobileNo starts as "" after the no-arg constructor, while
     * PhoneNo stays null until setPhoneNo runs.
     */
    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    /**
     * Validity dates are plain text; nothing parses them or checks that ValidFrom comes before
     * ValidTill.
     */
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

    public String getOfferImage() {
        return OfferImage;
    }

    public void setOfferImage(String offerImage) {
        OfferImage = offerImage;
    }

    /**
     * ShopName stays null until set, unlike MarketHubName, which the constructors fill.
     */
    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        this.ShopName = shopName;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        MarketHubName = marketHubName;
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
     * ConsumerName is one of the fields no constructor sets, so it reads null until assigned.
     */
    public String getConsumerName() {
        return ConsumerName;
    }

    public void setConsumerName(String consumerName) {
        ConsumerName = consumerName;
    }

    public String getFloorType() {
        return FloorType;
    }

    public void setFloorType(String floorType) {
        FloorType = floorType;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }

    /**
     * MarketHubAddress is held apart from ShopAddress, and the constructors set only this one.
     */
    public String getMarketHubAddress() {
        return MarketHubAddress;
    }

    public void setMarketHubAddress(String marketHubAddress) {
        MarketHubAddress = marketHubAddress;
    }
}
