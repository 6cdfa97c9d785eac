/*
 * Holds a paged, location-based parking query with the same fields and types as
 * NearbyShopsListRequest: user, proximity, country code, city, category, state and country IDs,
 * coordinates and paging. Each accessor stores or returns its value without checks or conversion.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ParkingDetailsRequest {
    private int UserID;

    private String Proximity;

    /**
     * CountryCode is a String, unlike the int code in CountryResponseList.
     */
    private String CountryCode;

    private String CityID;

    /**
     * Category is a single String, stored as given.
     */
    private String Category;

    private String StateID;

    private String CountryID;

    /**
     * Unset coordinates stay 0.0, the same as a real position at 0.0, 0.0.
     */
    private double Latitude;

    private double Longitude;

    /**
     * PageSize and CurrentPageIndex default to 0 and take any int.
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
