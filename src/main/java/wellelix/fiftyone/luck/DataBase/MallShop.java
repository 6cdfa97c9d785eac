/*
 * Holds one shop's details as a mutable bean of eighteen String fields covering identity, contact,
 * category, floor, location, distance and offer count. A record starts either with every field
 * empty through the no-argument constructor and is then filled by setters, or fully populated
 * through the eighteen-argument constructor. The getters return what was stored, unparsed and
 * unchecked. Each shop carries its own MHID and MarketHubName values, using the same field names
 * as MallData.
 */
package wellelix.fiftyone.luck.DataBase;

public class MallShop {
    /**
     * Field order matches the full constructor's parameter order, so a new field needs adding in
     * both places and in the no-argument constructor to get an empty default.
     */
    private String ShopName;
    private String ShopID;
    /**
     * MHID and MarketHubName are plain strings held per shop, so a later change to a mall's record
     * does not reach shops that already hold the old values.
     */
    private String MHID;
    private String MarketHubName;
    private String ShopNo;
    private String MobileNo;
    /**
     * ShopCategoryID and CategoryName are stored as separate strings, as are FloorID and
     * FloorType, and nothing here keeps an ID consistent with its name.
     */
    private String ShopCategoryID;
    private String CategoryName;
    private String ContactPerson;
    private String PhoneNo;
    private String FloorID;
    private String FloorType;
    private String Latitude;
    private String Longitude;
    private String CityName;
    private String CountryName;
    private String Distance;
    private String OfferCounts;


    /**
     * Sets all eighteen fields to empty strings, so no getter on a freshly built shop returns
     * null.
     */
    public MallShop() {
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
        this.CountryName = "";
        this.Distance = "";
        this.OfferCounts = "";

    }

    /**
     * Stores arguments as given, null included, and matches them by position only. Since all of
     * them are Strings, swapping two such as latitude and longitude still compiles.
     */
    public MallShop(String shopName, String shopID, String MHID, String marketHubName,
                    String shopNo, String mobileNo, String shopCategoryID, String categoryName,
                    String contactPerson, String phoneNo, String floorID, String floorType,
                    String latitude, String longitude, String cityName, String countryName,
                    String distance, String offerCounts) {
        this.ShopName = shopName;
        this.ShopID = shopID;
        this.MHID = MHID;
        this.MarketHubName = marketHubName;
        this.ShopNo = shopNo;
        this.MobileNo = mobileNo;
        this.ShopCategoryID = shopCategoryID;
        this.CategoryName = categoryName;
        this.ContactPerson = contactPerson;
        this.PhoneNo = phoneNo;
        this.FloorID = floorID;
        this.FloorType = floorType;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.CityName = cityName;
        this.CountryName = countryName;
        this.Distance = distance;
        this.OfferCounts = offerCounts;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        this.ShopName = shopName;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        this.ShopID = shopID;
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

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        this.ShopNo = shopNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public String getShopCategoryID() {
        return ShopCategoryID;
    }

    public void setShopCategoryID(String shopCategoryID) {
        this.ShopCategoryID = shopCategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.ContactPerson = contactPerson;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    public String getFloorID() {
        return FloorID;
    }

    public void setFloorID(String floorID) {
        this.FloorID = floorID;
    }

    public String getFloorType() {
        return FloorType;
    }

    public void setFloorType(String floorType) {
        this.FloorType = floorType;
    }

    /**
     * Coordinates are text, so callers must parse them and cope with the empty string left by the
     * no-argument constructor.
     */
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        this.CountryName = countryName;
    }

    /**
     * Distance is stored as supplied, with no unit or format enforced here.
     */
    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        this.Distance = distance;
    }

    public String getOfferCounts() {
        return OfferCounts;
    }

    /**
     * OfferCounts stays a String, so callers must parse it before comparing counts, and the empty
     * value from the default constructor will not parse as a number.
     */
    public void setOfferCounts(String offerCounts) {
        this.OfferCounts = offerCounts;
    }
}
