/*
 * Describes one market hub entry in a nearby list. It holds identity, address parts, contact
 * numbers, coordinates and distance, images, ratings and likes, and counts of offers, events and
 * shops, plus nested offer details and a bill upload flag. Nearly every value is a String; only
 * IsBillUpload is an int, and OfferDetails nests another bean. The positional constructor fills 28
 * String fields from its arguments, and the no-arg constructor sets those same 28 to empty
 * strings. LikeMessage, RateMessage, OfferDetails and IsBillUpload are set by neither constructor
 * and need their setters.
 */
package com.prilebex.bean.res.NearMall;

import java.io.Serializable;

public class Result implements Serializable

{

    private String MHID ;
    private String MarketHubName ;
    private String MarketHubAddress ;
    private String Locality ;
    private String CityName ;
    private String StateName ;
    private String RegionName ;
    private String CountryName ;
    private String PinCode ;
    private String MobileNo ;
    private String PhoneNo ;
    private String WesiteURL ;
    /**
     * Latitude and Longitude are stored as text, and converting them to numbers is up to the
     * reader. After the no-arg constructor both are empty strings, which Double.parseDouble
     * rejects with NumberFormatException.
     */
    private String Latitude ;
    private String Longitude ;
    private String MarketHubImage ;
    private String MarketHubImagePath ;
    private String StarRating ;
    /**
     * Distance is held exactly as given. Nothing here computes it from Latitude and Longitude.
     */
    private String Distance ;
    /**
     * OfferCount, MallLikes, EventsCount and ShopsCount are counts held as text. Nothing keeps
     * them in step with OfferDetails or with any list elsewhere in this bean.
     */
    private String OfferCount ;
    private String MapID ;
    private String CountryISOCode ;
    private String MallLikes ;
    private String EventsCount ;
    private String CityID ;
    /**
     * MallFeatures is kept as a single String, and this class neither splits nor interprets it.
     */
    private String MallFeatures;
    private String UserRatingValue ;
    private String IsMallLike ;
    private String ShopsCount ;
    /**
     * LikeMessage and RateMessage are outside both constructors. They stay null until their
     * setters run, even on an object built with the no-arg constructor.
     */
    private String LikeMessage;
    private String RateMessage;
    /**
     * This field shares its simple name with its class. The accessors below write the type with
     * its full package name, which refers to the class rather than to this field. It remains null
     * until setOfferDetails is called.
     */
    private OfferDetails OfferDetails ;
    /**
     * IsBillUpload is the only primitive field. It defaults to 0 and, unlike the Strings, can
     * never be null; neither constructor assigns it.
     */
    private int IsBillUpload;
    /**
     * Returns null unless setOfferDetails has run, whichever constructor built the object.
     */
    public com.prilebex.bean.res.NearMall.OfferDetails getOfferDetails() {
        return OfferDetails;
    }

    public void setOfferDetails(com.prilebex.bean.res.NearMall.OfferDetails offerDetails) {
        OfferDetails = offerDetails;
    }
    public int getIsBillUpload() {
        return IsBillUpload;
    }

    public void setIsBillUpload(int isBillUpload) {
        IsBillUpload = isBillUpload;
    }

    public String getLikeMessage() {
        return LikeMessage;
    }

    public void setLikeMessage(String likeMessage) {
        LikeMessage = likeMessage;
    }

    public String getRateMessage() {
        return RateMessage;
    }

    public void setRateMessage(String rateMessage) {
        RateMessage = rateMessage;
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

    public String getMapID() {
        return MapID;
    }

    public void setMapID(String mapID) {
        MapID = mapID;
    }
    public String getMHID() {
        return MHID;
    }

    /**
     * The parameter has exactly the same name as the field, so the this. prefix is required.
     * Without it, the assignment would write the parameter to itself and leave the field
     * unchanged.
     */
    public void setMHID(String MHID) {
        this.MHID = MHID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCountryISOCode() {
        return CountryISOCode;
    }

    public void setCountryISOCode(String countryISOCode) {
        CountryISOCode = countryISOCode;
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

    public String getMallLikes() {
        return MallLikes;
    }

    public void setMallLikes(String mallLikes) {
        MallLikes = mallLikes;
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

    public String getMarketHubImage() {
        return MarketHubImage;
    }

    public void setMarketHubImage(String marketHubImage) {
        MarketHubImage = marketHubImage;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getMallFeatures() {
        return MallFeatures;
    }

    public void setMallFeatures(String mallFeatures) {
        MallFeatures = mallFeatures;
    }

    public String getOfferCount() {
        return OfferCount;
    }

    public void setOfferCount(String offerCount) {
        OfferCount = offerCount;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getMarketHubImagePath() {
        return MarketHubImagePath;
    }

    public void setMarketHubImagePath(String marketHubImagePath) {
        MarketHubImagePath = marketHubImagePath;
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

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getMarketHubAddress() {
        return MarketHubAddress;
    }

    public void setMarketHubAddress(String marketHubAddress) {
        MarketHubAddress = marketHubAddress;
    }

    public String getUserRatingValue() {
        return UserRatingValue;
    }

    public void setUserRatingValue(String userRatingValue) {
        UserRatingValue = userRatingValue;
    }

    public String getIsMallLike() {
        return IsMallLike;
    }

    public void setIsMallLike(String isMallLike) {
        IsMallLike = isMallLike;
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

    /**
     * Arguments are positional and all Strings. phoneNo comes before mobileNo here even though
     * MobileNo is declared first, so swapping them at a call site still compiles and quietly mixes
     * the two numbers. Each argument, null included, is stored as given.
     */
    public Result(String MHID, String marketHubName, String marketHubAddress, String locality, String cityName,
                  String stateName, String regionName, String countryName, String pinCode, String phoneNo,
                  String mobileNo, String wesiteURL, String latitude, String longitude, String marketHubImage,
                  String marketHubImagePath, String starRating, String distance,
                  String offerCount, String mapID, String countryISOCode, String mallLikes,
                  String eventsCount, String cityID, String mallFeatures, String userRatingValue,
                  String isMallLike,String shopsCount
                ) {

        // As in setMHID, the this. prefix is required because this parameter shares the field's
        // exact name. The other parameters differ from their fields in letter case, so bare field
        // names here still reach the fields.
        this.MHID = MHID;
        MarketHubName = marketHubName;
        MarketHubAddress = marketHubAddress;
        this.Locality = locality;
        this.CityName = cityName;
        StateName = stateName;
        RegionName = regionName;
        CountryName = countryName;
        this.PinCode = pinCode;
        PhoneNo = phoneNo;
        MobileNo = mobileNo;
        WesiteURL = wesiteURL;
        Latitude = latitude;
        Longitude = longitude;
        MarketHubImage = marketHubImage;
        MarketHubImagePath = marketHubImagePath;
        StarRating = starRating;
        Distance = distance;
        this.OfferCount = offerCount;
        MapID = mapID;
        CountryISOCode = countryISOCode;
        MallLikes = mallLikes;
        EventsCount = eventsCount;
        CityID = cityID;
        MallFeatures = mallFeatures;
        UserRatingValue = userRatingValue;
        IsMallLike = isMallLike;
        ShopsCount=shopsCount;
    }
    /**
     * Sets the same 28 String fields that the full constructor takes to empty strings, so their
     * getters return "" instead of null. For example, getDistance() on a fresh Result returns "",
     * while getLikeMessage() still returns null and getIsBillUpload() returns 0.
     */
    public Result( ) {
        this.MHID = "";
        this.MarketHubName = "";
        this.MarketHubAddress = "";
        this.Locality = "";
        this.CityName ="";
        this.StateName = "";
        this.RegionName =  "";
        this.CountryName =  "";
        this.PinCode = "" ;
        this.PhoneNo = "";
        this.MobileNo = "";
        this.WesiteURL = "";
        this.Latitude = "";
        this.Longitude = "";
        this.MarketHubImage = "";
        this.MarketHubImagePath = "";
        this.StarRating = "";
        this.Distance = "";
        this.OfferCount = "";
        this.MapID = "";
        this.CountryISOCode = "";
        this.MallLikes = "";
        this.EventsCount = "";
        this.CityID = "";
        this.MallFeatures = "";
        this.UserRatingValue = "";
        this.IsMallLike = "";
        this.ShopsCount ="";

    }
}
