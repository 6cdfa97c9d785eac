/*
 * Holds a paged, location-based shop search with a category string, place IDs, a country code,
 * coordinates, a proximity string and the user. Its fields match ParkingDetailsRequest exactly,
 * with identical names and types; the two classes differ only in name and in the order the fields
 * are declared. The accessors store and return values unchanged.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class NearbyShopsListRequest {
    private int UserID;

    private String Proximity;

    private String CountryCode;

    /**
     * Category is a single String; nothing here splits or validates it.
     */
    private String Category;

    private String StateID;

    private String CountryID;

    private String CityID;

    /**
     * The coordinates are primitives defaulting to 0.0, so an unset location looks like the point
     * 0.0, 0.0.
     */
    private double Latitude;

    private double Longitude;

    /**
     * Paging ints default to 0 and are stored without range checks.
     */
    private int PageSize;

    private int CurrentPageIndex;

    public String getCountryCode()
    {
        return this.CountryCode;
    }
    public void setCountryCode(String CountryCode)
    {
        this.CountryCode = CountryCode;
    }

    public String getCategory ()
    {
        return Category;
    }

    public void setCategory (String Category)
    {
        this.Category = Category;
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
