/*
 * Collects an int MHID, coordinates, a String Proximity and CategoryID, paging values and an int
 * ConsumerID. Each accessor stores or returns its field unchanged.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShopsbyMHIDRequest {

    private int MHID;
    private double Latitude;
    private double Longitude;
    private String Proximity;
    private String CategoryID;
    private int PageSize;
    private int CurrentPageIndex;
    /**
     * ConsumerID has no accessor of its own name; it is reached only through getUserID and
     * setUserID below.
     */
    private int ConsumerID;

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

    public String getProximity() {
        return Proximity;
    }

    public void setProximity(String proximity) {
        Proximity = proximity;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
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

    /**
     * getUserID and setUserID read and write the ConsumerID field, so a value set as a user ID is
     * the one held in ConsumerID.
     */
    public int getUserID() {
        return ConsumerID;
    }

    public void setUserID(int userID) {
        ConsumerID = userID;
    }
}
