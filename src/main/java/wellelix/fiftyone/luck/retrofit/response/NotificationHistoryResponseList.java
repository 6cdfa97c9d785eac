/*
 * Holds one history entry: text for the hub, type, description, date and time, several int ids, a
 * point count and two boolean states. Accessors only store and return fields, with no checks and
 * no derived values. The two boolean reads are named is_Read and is_Accept rather than getIs_Read
 * and getIs_Accept, unlike the getIs_ form used for int flags in sibling classes. It is
 * Serializable with no fixed serialVersionUID, so any field change makes older serialized copies
 * unreadable.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class NotificationHistoryResponseList implements Serializable
{
    /**
     * Both booleans start false, so an entry whose flags were never set reads the same as one set
     * to false.
     */
    private boolean Is_Read;
    private boolean Is_Accept;

    public int getParkingID() {
        return ParkingID;
    }

    public void setParkingID(int parkingID) {
        ParkingID = parkingID;
    }

    private int ParkingID;

    public boolean is_Accept() {
        return Is_Accept;
    }

    public void setIs_Accept(boolean is_Accept) {
        Is_Accept = is_Accept;
    }

    /**
     * NotificationHistoryID is a String while the other ids here are int; compare it with equals,
     * not ==.
     */
    private String NotificationHistoryID;
    private String MarketHubName;
    private String HistoryType;
    private String Description;
    private String NotificationDate;
    private String NotificationTime;
    private int NotificationHistoryTypeID;
    private int MHID;
    /**
     * Type and NotificationHistoryTypeID are separate ints with no link in this class; setting one
     * leaves the other unchanged.
     */
    private int Type;
    private int OfferID;
    private int EventID;
    /**
     * Points is a plain int with no bounds check, so negative values pass through unchanged.
     */
    private int Points;

    public int getInvitedID() {
        return InvitedID;
    }

    public void setInvitedID(int invitedID) {
        InvitedID = invitedID;
    }

    /**
     * Declared after its accessors, as are ImagePath, Image and ShopID; position in the body does
     * not affect use.
     */
    private int InvitedID;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImage() {
        return Image;
    }

    private String ImagePath;

    public void setImage(String image) {
        Image = image;
    }

    private String Image;

    public boolean is_Read() {
        return Is_Read;
    }

    public void setIs_Read(boolean is_Read) {
        Is_Read = is_Read;

    }

    public String getNotificationHistoryID() {
        return NotificationHistoryID;
    }

    public void setNotificationHistoryID(String notificationHistoryID) {
        NotificationHistoryID = notificationHistoryID;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        MarketHubName = marketHubName;
    }

    public String getHistoryType() {
        return HistoryType;
    }

    public void setHistoryType(String historyType) {
        HistoryType = historyType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getNotificationDate() {
        return NotificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        NotificationDate = notificationDate;
    }

    public String getNotificationTime() {
        return NotificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        NotificationTime = notificationTime;
    }

    public int getNotificationHistoryTypeID() {
        return NotificationHistoryTypeID;
    }

    public void setNotificationHistoryTypeID(int notificationHistoryTypeID) {
        NotificationHistoryTypeID = notificationHistoryTypeID;
    }

    public int getMHID() {
        return MHID;
    }

    public void setMHID(int MHID) {
        this.MHID = MHID;
    }

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int eventID) {
        EventID = eventID;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }

    private int ShopID;


}
