/*
 * Holds one mall's details as a mutable bean in which every field is a String, including
 * coordinates, distance, rating and offer count, so nothing is parsed or checked on the way in. A
 * record is built either empty through the no-argument constructor and then filled by setters, or
 * all at once through the eighteen-argument constructor. The getters return exactly what was
 * stored. RegionName is outside both constructors and is set only through its own setter.
 */
package wellelix.fiftyone.luck.DataBase;

public class MallData {



    /**
     * Field order here matches the full constructor's parameter order, apart from RegionName,
     * which neither constructor touches.
     */
    private String MHID;
    private String MarketHubName;
    private String MarketHubAddress;
    private String Locality;
    private String CityName;
    private String StateName;
    private String CountryName;
    private String PinCode;
    private String MobileNo;
    private String PhoneNo;
    private String WesiteURL;
    /**
     * Latitude and Longitude are kept as text, so a caller that needs numbers must parse them and
     * must handle the empty string the no-argument constructor leaves here.
     */
    private String Latitude;
    private String Longitude;
    private String MarketHubImage;
    private String MarketHubImagePath;
    private String StarRating;
    private String Distance;
    private String OfferCounts;
    private String RegionName;

    /**
     * Returns null on an object from either constructor until setRegionName has been called,
     * because neither constructor initialises RegionName.
     */
    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    /**
     * Sets every field except RegionName to an empty string, so on a fresh object only
     * getRegionName can return null.
     */
    public MallData() {
        this.MHID = "";
        this.MarketHubName = "";
        this.MarketHubAddress = "";
        this.Locality = "";
        this.CityName = "";
        this.StateName = "";
        this.CountryName = "";
        this.PinCode = "";
        this.MobileNo = "";
        this.PhoneNo = "";
        this.WesiteURL = "";
        this.Latitude = "";
        this.Longitude = "";
        this.MarketHubImage = "";
        this.MarketHubImagePath = "";
        this.StarRating = "";
        this.Distance = "";
        this.OfferCounts = "";
    }


    /**
     * Stores each argument unchanged, null included, so the empty-string defaults of the other
     * constructor do not apply. The arguments are all Strings matched by position, so swapping two
     * of them, for example Latitude and Longitude, still compiles.
     */
    public MallData(String MHID, String MarketHubName, String MarketHubAddress, String Locality,
                    String CityName, String StateName, String CountryName, String PinCode,
                    String MobileNo, String PhoneNo, String WesiteURL, String Latitude, String Longitude,
                    String MarketHubImage, String MarketHubImagePath, String StarRating,
                    String Distance, String OfferCounts) {
        this.MHID = MHID;
        this.MarketHubName = MarketHubName;
        this.MarketHubAddress = MarketHubAddress;
        this.Locality = Locality;
        this.CityName = CityName;
        this.StateName = StateName;
        this.CountryName = CountryName;
        this.PinCode = PinCode;
        this.MobileNo = MobileNo;
        this.PhoneNo = PhoneNo;
        this.WesiteURL = WesiteURL;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.MarketHubImage = MarketHubImage;
        this.MarketHubImagePath = MarketHubImagePath;
        this.StarRating = StarRating;
        this.Distance = Distance;
        this.OfferCounts = OfferCounts;
    }

    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        this.MHID = MHID;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        this.MarketHubName = marketHubName;
    }

    public String getMarketHubAddress() {
        return MarketHubAddress;
    }

    public void setMarketHubAddress(String marketHubAddress) {
        this.MarketHubAddress = marketHubAddress;
    }

    public String getLocality() {
        return Locality;
    }

    public void setLocality(String locality) {
        this.Locality = locality;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        this.StateName = stateName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        this.CountryName = countryName;
    }

    public String getPinCode() {
        return PinCode;
    }

    /**
     * Assigning without this. works here because the lower-case parameter name does not shadow the
     * capitalised field; the same holds in the other setters written this way.
     */
    public void setPinCode(String pinCode) {
        PinCode = pinCode;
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

    public String getWesiteURL() {
        return WesiteURL;
    }

    public void setWesiteURL(String wesiteURL) {
        WesiteURL = wesiteURL;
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
        this.MarketHubImage = marketHubImage;
    }

    /**
     * MarketHubImage and MarketHubImagePath are held as two independent strings, and nothing here
     * joins them into one value.
     */
    public String getMarketHubImagePath() {
        return MarketHubImagePath;
    }

    public void setMarketHubImagePath(String marketHubImagePath) {
        this.MarketHubImagePath = marketHubImagePath;
    }

    public String getStarRating() {
        return StarRating;
    }

    public void setStarRating(String starRating) {
        this.StarRating = starRating;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        this.Distance = distance;
    }

    /**
     * OfferCounts is a String, so an empty or non-numeric value reaches callers unchanged, and it
     * must be parsed before any comparison or arithmetic.
     */
    public String getOfferCounts() {
        return OfferCounts;
    }

    public void setOfferCounts(String offerCounts) {
        this.OfferCounts = offerCounts;
    }


}
