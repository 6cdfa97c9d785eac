/*
 * Gathers coordinates, an int MHID and a MarketHubName, a Proximity, paging values, a Filtertype,
 * a user ID and a keyword. Each field has one getter and one setter that store and return it
 * unchanged, so any validation or defaulting happens in the calling code.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShoppingPlanMallRequest {

    private double Latitude;
    private double Longitude;
    private int MHID;
    private String MarketHubName;
    /**
     * Proximity is held as a String here, whereas SearchUniversalKeywordRequest stores it as an
     * int, so the same distance value is typed differently in the two classes.
     */
    private String Proximity;
    private int PageSize;
    private int CurrentPageIndex;
    /**
     * The class gives Filtertype no fixed set of values; any int is accepted, and it stays 0 if
     * never set.
     */
    private int Filtertype;
    private int UserID;
    /**
     * Keyword is a String that stays null when unset, while the numeric fields above default to 0
     * or 0.0.
     */
    private String Keyword;

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public int getMHID() {
        return MHID;
    }

    public void setMHID(int MHID) {
        this.MHID = MHID;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        MarketHubName = marketHubName;
    }

    public String getProximity() {
        return Proximity;
    }

    public void setProximity(String proximity) {
        Proximity = proximity;
    }

    public int getFiltertype() {
        return Filtertype;
    }

    public void setFiltertype(int filtertype) {
        Filtertype = filtertype;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getCurrentPageIndex() {
        return CurrentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        CurrentPageIndex = currentPageIndex;
    }
}
