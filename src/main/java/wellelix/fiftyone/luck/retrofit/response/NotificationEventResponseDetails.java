/*
 * Carries the details of one event as a flat set of private fields, each exposed through a getter
 * that returns it and a setter that overwrites it with no checks. Nothing ties fields together: no
 * method reads one field to derive another, so any mix of set and unset values is possible. Some
 * fields are declared after the accessors that use them, which Java allows anywhere in the class
 * body. It is Serializable with no declared serialVersionUID, so adding, removing or retyping a
 * field changes the computed version, and older serialized copies then fail to read back with
 * InvalidClassException.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class NotificationEventResponseDetails implements Serializable
{
    /**
     * Numeric identifiers are int, so an unset one reads as 0, and a caller cannot tell 0 from a
     * value that was never set.
     */
    private int EventID;
    private int MHID;
    private String EventName;
    private String EventImagePath;
    private String EventImage;
    private String MarketHubName;
    private String MarketHubAddress;
    private String Description;
    private int ShopID;
    private String ShopName;
    private String EventDescription;
    private String ShopAddress;
    /**
     * Dates and times are kept as raw strings; nothing here parses or checks their format, so
     * callers must parse them and handle a null or malformed value themselves.
     */
    private String ValidTill;
    private String PhoneNo;
    private String StartDate;
    private String EndDate;
    private String TermsAndConditions;
    /**
     * This flag is a String, while Is_OfferInterested further down is an int; compare each in its
     * own type, as the shown code gives no mapping of values to meaning.
     */
    private String Is_ShopFavourite;
    private String OfferDuration;
    private String MobileNo;
    private String URL;


    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Declared between accessors; as a double it stays 0.0 until set, which reads the same as an
     * explicit zero.
     */
    private double StarRating;

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int eventID) {
        EventID = eventID;
    }

    public int getMHID() {
        return MHID;
    }

    public void setMHID(int MHID) {
        this.MHID = MHID;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getEventImagePath() {
        return EventImagePath;
    }

    public void setEventImagePath(String eventImagePath) {
        EventImagePath = eventImagePath;
    }

    public String getEventImage() {
        return EventImage;
    }

    public void setEventImage(String eventImage) {
        EventImage = eventImage;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        MarketHubName = marketHubName;
    }

    public String getMarketHubAddress() {
        return MarketHubAddress;
    }

    public void setMarketHubAddress(String marketHubAddress) {
        MarketHubAddress = marketHubAddress;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String eventDescription) {
        EventDescription = eventDescription;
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

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTermsAndConditions() {
        return TermsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        TermsAndConditions = termsAndConditions;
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

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public int getShopFavouriteCount() {
        return ShopFavouriteCount;
    }

    public void setShopFavouriteCount(int shopFavouriteCount) {
        ShopFavouriteCount = shopFavouriteCount;
    }

   /**
    * Placed after its own accessors, which is legal because a field declaration applies to the
    * whole class body.
    */
   private int ShopFavouriteCount;

    public double getStarRating() {
        return StarRating;
    }

    public void setStarRating(double starRating) {
        StarRating = starRating;
    }

    /**
     * The getter and setter for Is_OfferInterested are split, with EventDuration's pair between
     * them; when renaming or retyping the field, both halves need changing.
     */
    public int getIs_OfferInterested() {
        return Is_OfferInterested;
    }

    public String getEventDuration() {
        return EventDuration;
    }

    public void setEventDuration(String eventDuration) {
        EventDuration = eventDuration;
    }

    public void setIs_OfferInterested(int is_OfferInterested) {
        Is_OfferInterested = is_OfferInterested;
    }

    public int getMallLikesCount() {
        return MallLikesCount;
    }

    public void setMallLikesCount(int mallLikesCount) {
        MallLikesCount = mallLikesCount;
    }

    /**
     * These three fields back accessors defined above them and start at 0, null and 0 until set.
     */
    private int Is_OfferInterested;
    private String EventDuration;
    private int MallLikesCount;
}
