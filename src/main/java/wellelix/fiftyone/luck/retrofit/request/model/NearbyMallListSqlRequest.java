/*
 * Holds a narrower form of the nearby mall query: the user, a proximity string, a city ID,
 * coordinates, a hub name and ID, and paging. It lacks the country code and the state and country
 * IDs that NearbyMallListRequest carries. Each field has a getter and setter that store the value
 * as given.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class NearbyMallListSqlRequest {
    private int UserID;

    private String Proximity;

    /**
     * CityID is a String even though it is an identifier; nothing here checks what it holds.
     */
    private String CityID;

    /**
     * Unset coordinates read as 0.0, 0.0 and cannot be told apart from a real position there.
     */
    private double Latitude;

    private double Longitude;

    private String MarketHubName;

    /**
     * PageSize and CurrentPageIndex default to 0 and accept any int, including negatives.
     */
    private int PageSize;

    private int CurrentPageIndex;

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

    public String getMarketHubName ()
    {
        return MarketHubName;
    }

    public void setMarketHubName (String MarketHubName)
    {
        this.MarketHubName = MarketHubName;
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

    public int getPageSize ()
    {
        return PageSize;
    }

    public void setPageSize (int PageSize)
    {
        this.PageSize = PageSize;
    }

    public int getCurrentPageIndex ()
    {
        return CurrentPageIndex;
    }

    public void setCurrentPageIndex (int CurrentPageIndex)
    {
        this.CurrentPageIndex = CurrentPageIndex;
    }
}
