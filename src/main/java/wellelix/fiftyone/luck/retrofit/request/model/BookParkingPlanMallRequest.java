/*
 * Holds the parameters of a paged, location-based mall search: who is asking, where (by place IDs
 * or by coordinates), what text or filter to match, and which page of results. Each private field
 * has a plain getter and setter that store and return the value unchanged, with no validation, so
 * the setters may be called in any order.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class BookParkingPlanMallRequest {
    /**
     * Unset int fields such as this one stay 0, so a request built without setUserID reads back
     * user 0.
     */
    private int UserID;

    private String Proximity;

    /**
     * Spelled Filtertype with a lower-case t, unlike the FilterTypeID fields of other requests
     * here, and the accessor names follow this spelling.
     */
    private int Filtertype;

    private String Keyword;

    private String CountryCode;

    private String CityID;

    private String StateID;

    private String CountryID;

    /**
     * Latitude and Longitude are primitives defaulting to 0.0, so a request whose coordinates were
     * never set looks the same as one at 0.0, 0.0.
     */
    private double Latitude;

    private double Longitude;

    private String MarketHubName;

    /**
     * PageSize and CurrentPageIndex are stored as given; the class does not check that the size is
     * positive or that the index is in range.
     */
    private int PageSize;

    private int CurrentPageIndex;


    /**
     * MHID is an int here but a String in OffersRequest, so code copying it between the two must
     * convert it.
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

    public String getCityID ()
    {
        return CityID;
    }

    public void setCityID (String CityID)
    {
        this.CityID = CityID;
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

    public int getFiltertype ()
    {
        return Filtertype;
    }

    public void setFiltertype (int Filtertype)
    {
        this.Filtertype = Filtertype;
    }

    public int getUserID ()
    {
        return UserID;
    }

    public void setUserID (int UserID)
    {
        this.UserID = UserID;
    }

    public String getKeyword() {
        return Keyword;
    }

    /**
     * The parameter is lower-case, so the assignment reaches the field Keyword without a this
     * qualifier.
     */
    public void setKeyword(String keyword) {
        Keyword = keyword;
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
