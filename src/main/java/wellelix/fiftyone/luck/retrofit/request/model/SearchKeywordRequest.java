/*
 * Bundles a user ID, a keyword, a page size, a current page index and a latitude/longitude pair,
 * each behind a plain getter and setter. Setters store values exactly as given, with no range
 * checks.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class SearchKeywordRequest {

    private int UserID;
    private String Keyword;
    private int PageSize;
    private int CurrentPageIndex;
    /**
     * Latitude and Longitude are doubles that default to 0.0, so a pair that is never set reads as
     * 0.0, 0.0 rather than as absent.
     */
    private double Latitude;
    private double Longitude;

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
