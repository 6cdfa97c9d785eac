/*
 * Carries the details of one offer as flat private fields, with plain getters and setters that
 * store and return values unchecked. Several flags are held as int and one as String, none as
 * boolean, so callers compare raw values; the shown code does not say which values mean yes.
 * Fields are declared in groups before and after their accessors, which Java allows anywhere in
 * the body. It is Serializable with no declared serialVersionUID, so any change to its fields
 * makes older serialized copies unreadable.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class NotificationOfferDetailsResult implements Serializable
{
    public int getIs_Free() {
        return Is_Free;
    }

    public void setIs_Free(int is_Free) {
        Is_Free = is_Free;
    }

    /**
     * As an int, Is_Free reads 0 until set, the same as an explicit 0.
     */
    private int Is_Free;

    public int getIs_OfferLike() {
        return Is_OfferLike;
    }

    public void setIs_OfferLike(int is_OfferLike) {
        Is_OfferLike = is_OfferLike;
    }

    public int getOfferLikeCount() {
        return OfferLikeCount;
    }

    public void setOfferLikeCount(int offerLikeCount) {
        OfferLikeCount = offerLikeCount;
    }

    /**
     * Is_OfferLike and OfferLikeCount are independent; setting one never updates the other.
     */
    private int Is_OfferLike;
    private int OfferLikeCount;

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public int getMHID() {
        return MHID;
    }

    public void setMHID(int MHID) {
        this.MHID = MHID;
    }



    /**
     * Ids are int and default to 0, so a missing id and id 0 look alike.
     */
    private int OfferID;
    private int MHID;
    private String OfferName;
    private String OfferImagePath;
    private String OfferImage;
    private String MarketHubName;
    private int ShopID;
    private String ShopName;
    private String OfferDescription;
    private String ShopAddress;
    /**
     * ValidTill, OpenDays and OpenTime are free text; nothing here parses them, so any format
     * checks fall to the caller.
     */
    private String ValidTill;
    private String PhoneNo;
    private String OpenDays;
    private String OpenTime;
    private String TermsAndConditions;
    /**
     * Unlike the int flags above, Is_ShopFavourite is a String and starts null, so an equality
     * test on it needs a null check first.
     */
    private String  Is_ShopFavourite;

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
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

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        MarketHubName = marketHubName;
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

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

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

    public int getShopFavouriteCount() {
        return ShopFavouriteCount;
    }

    public void setShopFavouriteCount(int shopFavouriteCount) {
        ShopFavouriteCount = shopFavouriteCount;
    }

    public double getStarRating() {
        return StarRating;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    /**
     * setStarRating sits after the MobileNo pair, away from getStarRating; change both when
     * changing the field's type.
     */
    public void setStarRating(double starRating) {
        StarRating = starRating;
    }

    /**
     * These fields back accessors declared above them; StarRating starts at 0.0, the int fields at
     * 0 and the Strings at null.
     */
    private String  OfferDuration;
    private String  MobileNo;

    private int ShopFavouriteCount;
    private double StarRating;
    private int Is_OfferInterested;



    public int getIs_OfferInterested() {
        return Is_OfferInterested;
    }

    public void setIs_OfferInterested(int is_OfferInterested) {
        Is_OfferInterested = is_OfferInterested;
    }


}
