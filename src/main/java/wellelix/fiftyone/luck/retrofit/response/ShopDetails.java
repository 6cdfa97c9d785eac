/*
 * Holds one shop's record as plain text fields, each with a getter and a setter, with no logic
 * between them. Every value is a String, counts, ratings and phone numbers included, so any
 * arithmetic or comparison needs the caller to parse it, and an unset field reads as null. The
 * class is Serializable but declares no serialVersionUID, so the runtime computes one from the
 * class shape. Adding, removing or retyping a field therefore makes earlier serialized copies
 * unreadable.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class ShopDetails implements Serializable {
    /**
     * The favourite count, star rating, favourite flag and offer count are all kept as text, and
     * no setter checks their format. Any string is stored as given, so a bad value fails only
     * later, when a caller parses it.
     */
    private String ShopFavouriteCount;
    private String MarketHubName;
    private String MHID;
    private String StarRating;
    private String ShopName;
    private String FloorID;
    private String FloorNo;
    private String PhoneNo;
    private String MobileNo;
    private String ShopNo;
    private String Is_ShopFavourite;
    private String ShopID;
    private String ShopImage;
    private String ShopWebsiteUrl;
    private String ShopImagePath;
    /**
     * Unlike the other fields, this name starts in lower case. Renaming it to match the others
     * also changes the computed serialVersionUID.
     */
    private String offerCounts;

    public String getMHID() {
        return MHID;
    }

    /**
     * The parameter has exactly the field's name, so the this. prefix is what updates the field.
     * Without it, the parameter would be assigned to itself and MHID would stay unchanged.
     */
    public void setMHID(String MHID) {
        this.MHID = MHID;
    }

    public String getShopName() {
        return ShopName;
    }

    /**
     * Here the parameter differs from the field in case, so a bare ShopName refers to the field
     * and no this. is needed.
     */
    public void setShopName(String shopName) {
        ShopName = shopName;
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

    public void setMarketHubName(String MarketHubName) {
        this.MarketHubName = MarketHubName;
    }

    public String getFloorID() {
        return FloorID;
    }

    public void setFloorID(String floorID) {
        FloorID = floorID;
    }

    public String getFloorNo() {
        return FloorNo;
    }

    public void setFloorNo(String floorNo) {
        FloorNo = floorNo;
    }

    public String getShopFavouriteCount() {
        return ShopFavouriteCount;
    }

    public void setShopFavouriteCount(String shopFavouriteCount) {
        ShopFavouriteCount = shopFavouriteCount;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String ShopNo) {
        this.ShopNo = ShopNo;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String PhoneNo) {
        this.PhoneNo = PhoneNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getIs_ShopFavourite() {
        return Is_ShopFavourite;
    }

    public void setIs_ShopFavourite(String is_ShopFavourite) {
        Is_ShopFavourite = is_ShopFavourite;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getShopImage() {
        return ShopImage;
    }

    public void setShopImage(String shopImage) {
        ShopImage = shopImage;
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
}
