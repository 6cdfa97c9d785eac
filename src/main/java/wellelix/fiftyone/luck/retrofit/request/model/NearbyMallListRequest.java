/*
 * Holds a paged, location-based mall list query that carries both place IDs (country, state and
 * city, plus a country code) and raw coordinates, along with a proximity string, a hub name and
 * ID, and the user. It has the same fields as BookParkingPlanMallRequest minus Filtertype and
 * Keyword. It has more fields than NearbyMallListSqlRequest, which drops the country code and the
 * state and country IDs. All accessors store and return values unchanged.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class NearbyMallListRequest {
    private int UserID;

    private String Proximity;

    /**
     * CountryCode is a String here, but CountryResponseList stores its code as an int, so copying
     * one into the other needs a conversion such as String.valueOf.
     */
    private String CountryCode;

    private String CityID;

    private String StateID;

    private String CountryID;

    /**
     * Latitude and Longitude are primitives, so an unset position reads as 0.0, 0.0, which is also
     * a valid point.
     */
    private double Latitude;

    private double Longitude;

    private String MarketHubName;

    /**
     * The paging values are plain ints with no bounds checks; a request built without setting them
     * carries a page size of 0 and a page index of 0.
     */
    private int PageSize;

    private int CurrentPageIndex;


    /**
     * MHID defaults to 0 when not set.
     */
    private int MHID;

    public String getCountryCode()
    {
        return this.CountryCode;
    }
    public void setCountryCode(String CountryCode)
    {
        this.CountryCode = CountryCode;
    }

    public String getStateID ()
    {
        return StateID;
    }

    public void setStateID (String StateID)
    {
        this.StateID = StateID;
    }

    public String getCountryID ()
    {
        return CountryID;
    }

    public void setCountryID (String CountryID)
    {
        this.CountryID = CountryID;
    }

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
