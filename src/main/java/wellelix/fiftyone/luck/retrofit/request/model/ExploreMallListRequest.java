/*
 * Holds a mall listing query: user, proximity string, city ID, coordinates and hub ID. Unlike
 * NearbyMallListRequest it has no paging fields. The accessors pass values through unchanged.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ExploreMallListRequest {
    private int UserID;

    /**
     * Proximity is kept as a String, so any numeric distance has to be formatted by the caller;
     * nothing here parses it.
     */
    private String Proximity;

    private String CityID;

    /**
     * Unset coordinates stay 0.0, the same as a real position at 0.0, 0.0.
     */
    private double Latitude;

    private double Longitude;

    private int MHID;

    public String getCityID ()
    {
        return CityID;
    }

    public void setCityID (String CityID)
    {
        this.CityID = CityID;
    }

    public double getLatitude ()
    {
        return Latitude;
    }

    public void setLatitude (double Latitude)
    {
        this.Latitude = Latitude;
    }

    public double getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (double Longitude)
    {
        this.Longitude = Longitude;
    }

    public int getMHID ()
    {
        return MHID;
    }

    public void setMHID (int MHID)
    {
        this.MHID = MHID;
    }

    public String getProximity ()
    {
        return Proximity;
    }

    public void setProximity (String Proximity)
    {
        this.Proximity = Proximity;
    }

    public int getUserID ()
    {
        return UserID;
    }

    public void setUserID (int UserID)
    {
        this.UserID = UserID;
    }
}
