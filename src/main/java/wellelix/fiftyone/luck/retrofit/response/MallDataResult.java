/*
 * Holds one mall record: location, contact numbers, address parts, counts, rating, likes, images,
 * website and ids, plus an isSeleted flag. Almost every value, including Latitude, Longitude and
 * the counts, is a String; IsParkingAvaible is an int and isSeleted a boolean. Every accessor
 * reads or writes its field with no parsing or checks, so callers get text exactly as stored and
 * must convert it themselves. MallListResponse carries a list of these records.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class MallDataResult implements Serializable {

    /**
     * Latitude and Longitude are Strings here, unlike the doubles in BookParkingData, so numeric
     * use needs parsing: Double.parseDouble("12.97") gives 12.97, while null throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    private String Latitude;
    private String Longitude;
    /**
     * IsParkingAvaible is a primitive int, so a record that never had it set reads 0; nothing here
     * limits it to particular values.
     */
    private int IsParkingAvaible;
    /**
     * Precent, ShopsCount, EventsCount, OfferCount, StarRating and MallLikes are Strings, so
     * sorting them as text puts "10" before "9"; compare them as numbers only after parsing.
     */
    private String Precent;
    private String ShopsCount;
    /**
     * MarketHubImage and MarketHubImagePath are stored separately; nothing here combines them into
     * one location.
     */
    private String MarketHubImage;
    private String EventsCount;
    private String Locality;
    /**
     * PhoneNo and MobileNo are separate fields; nothing here falls back from one to the other when
     * one is null.
     */
    private String PhoneNo;
    private String MobileNo;
    private String OfferCount;
    private String PinCode;
    private String WesiteURL;
    private String MapID;
    /**
     * MHID, MapID and the place fields (CountryName, RegionName, StateName, CityName, Locality,
     * PinCode) are independent text values; nothing checks them against each other.
     */
    private String MHID;
    private String CountryName;
    private String RegionName;
    private String MarketHubName;
    private String Distance;
    private String CityName;
    private String MarketHubImagePath;
    private String StarRating;
    private String MallLikes;
    private String MarketHubAddress;
    private String StateName;

    /**
     * isSeleted starts false on every new instance and changes only through setSeleted; no other
     * accessor touches it.
     */
    private boolean isSeleted;

    public int getIsParkingAvaible() {
        return IsParkingAvaible;
    }

    public void setIsParkingAvaible(int isParkingAvaible) {
        IsParkingAvaible = isParkingAvaible;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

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

    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        this.MHID = MHID;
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

    public String getPrecent() {
        return Precent;
    }

    public void setPrecent(String precent) {
        Precent = precent;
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

}
