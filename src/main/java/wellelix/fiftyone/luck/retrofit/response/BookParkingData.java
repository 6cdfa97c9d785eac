/*
 * Holds one parking-booking record: a position as two doubles, plus address, distance, image
 * fields, check-in date and time, slot count, ParkingID, MHID and MarketHubName as text. Each
 * field has a matching getter and setter with no checks or conversion, so values come back exactly
 * as stored. Serializable lets a whole record be serialized in one piece as long as every field
 * stays serializable.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class BookParkingData implements Serializable {

    private String MHID;
    /**
     * Latitude and Longitude are primitive doubles, so a record whose coordinates were never set
     * reads 0.0 rather than null, and callers cannot tell a missing position from a real zero.
     */
    private double Latitude;
    private double Longitude;
    private String Address;
    /**
     * Distance, CheckInDate, CheckInTime and ParkingSlots are Strings, so any arithmetic or date
     * handling needs parsing by the caller, which must cope with null or non-numeric text.
     */
    private String Distance;
    /**
     * Image and ImagePath are stored separately; nothing here joins them.
     */
    private String Image;
    private String ImagePath;
    private String CheckInDate;
    private String CheckInTime;
    private String ParkingSlots;
    private String ParkingID;
    private String MarketHubName;

    public String getMHID() {
        return MHID;
    }

    public void setMHID(String MHID) {
        this.MHID = MHID;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    public String getCheckInTime() {
        return CheckInTime;
    }

    public void setCheckInTime(String checkInTime) {
        CheckInTime = checkInTime;
    }

    public String getParkingSlots() {
        return ParkingSlots;
    }

    public void setParkingSlots(String parkingSlots) {
        ParkingSlots = parkingSlots;
    }

    public String getParkingID() {
        return ParkingID;
    }

    public void setParkingID(String parkingID) {
        ParkingID = parkingID;
    }

    public String getMarketHubName() {
        return MarketHubName;
    }

    public void setMarketHubName(String marketHubName) {
        MarketHubName = marketHubName;
    }
}
