/*
 * Holds the same user, keyword, paging and coordinate fields as SearchKeywordRequest, plus an MHID
 * and a Proximity. Each value is stored and returned unchanged by its accessor, and ints and
 * doubles read 0 until they are set.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class SearchUniversalKeywordRequest {

    /**
     * MHID is a String here, while ShoppingPlanMallRequest, ShopsbyMHIDRequest and
     * UploadBillRequest hold it as an int, so copying it between these classes needs a conversion.
     */
    private String MHID;
    private int UserID;
    private String Keyword;
    private int PageSize;
    private int CurrentPageIndex;
    private double Latitude;
    private double Longitude;
    /**
     * Proximity is an int here but a String in ShoppingPlanMallRequest and ShopsbyMHIDRequest.
     */
    private int Proximity;

    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        this.MHID = MHID;
    }

    public int getProximity() {
        return Proximity;
    }

    public void setProximity(int proximity) {
        Proximity = proximity;
    }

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
