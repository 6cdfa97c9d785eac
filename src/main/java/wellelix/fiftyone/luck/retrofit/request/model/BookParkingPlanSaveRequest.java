/*
 * Holds the values submitted to save a parking booking: the user, a slot count, an image string,
 * coordinates, a time string, a parking ID and a hub ID. The accessors store and return values
 * unchanged and check nothing.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class BookParkingPlanSaveRequest {
    private int UserID;

    private int ParkingSlots;

    private String Image;

    private double Latitude;

    private double Longitude;

    /**
     * Time is a free-form String; nothing here parses it or checks its format.
     */
    private String Time;

    /**
     * ParkingID is a String here, whereas BookedparkingDetailsRequest keeps it as an int, so
     * moving a value between them needs a conversion.
     */
    private String ParkingID;

    private int MHID;

    public String getParkingID() {
        return ParkingID;
    }

    public void setParkingID(String parkingID) {
        ParkingID = parkingID;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getParkingSlots() {
        return ParkingSlots;
    }

    public void setParkingSlots(int parkingSlots) {
        ParkingSlots = parkingSlots;
    }

    public String getTime ()
    {
        return Time;
    }

    public void setTime (String Time)
    {
        this.Time = Time;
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

    public int getUserID ()
    {
        return UserID;
    }

    public void setUserID (int UserID)
    {
        this.UserID = UserID;
    }

}
