/*
 * Holds the lookup parameters for one booked parking entry: an int parking ID, a category, place
 * IDs, a country code and coordinates. Every field is private, with a getter and setter that pass
 * the value through unchanged.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class BookedparkingDetailsRequest {
    private String CityID;

    private String Category;

    private String CountryCode;

    private String StateID;

    private String CountryID;

    /**
     * The coordinates default to 0.0 when unset, which reads the same as a real position at 0.0,
     * 0.0.
     */
    private double Latitude;

    private double Longitude;

    /**
     * ParkingID is a primitive int, so if it is never set it reads back as 0 rather than null.
     */
    private int ParkingID;

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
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

    public int getParkingID ()
    {
        return ParkingID;
    }

    public void setParkingID (int ParkingID)
    {
        this.ParkingID = ParkingID;
    }
}
