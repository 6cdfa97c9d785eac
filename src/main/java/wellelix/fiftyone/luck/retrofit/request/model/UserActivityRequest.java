/*
 * Holds a user ID, an int VisitedEntityID with a String VisitedEntityType, a keyword, coordinates
 * and a CityID. Each is stored and returned unchanged by its accessor.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class UserActivityRequest {

    private int UserID;
    /**
     * The class does not link VisitedEntityID to VisitedEntityType; each is set and read on its
     * own, and the ID reads 0 while the type reads null if unset.
     */
    private int VisitedEntityID;
    private String VisitedEntityType;
    private String Keyword;
    private double Latitude;
    private double Longitude;
    /**
     * CityID is a String, while UserID and VisitedEntityID are ints.
     */
    private String CityID;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getVisitedEntityID() {
        return VisitedEntityID;
    }

    public void setVisitedEntityID(int visitedEntityID) {
        VisitedEntityID = visitedEntityID;
    }

    public String getVisitedEntityType() {
        return VisitedEntityType;
    }

    public void setVisitedEntityType(String visitedEntityType) {
        VisitedEntityType = visitedEntityType;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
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

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }
}
