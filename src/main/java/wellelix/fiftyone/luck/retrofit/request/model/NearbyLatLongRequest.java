package wellelix.fiftyone.luck.retrofit.request.model;

/**
 * The position sent to find what is near: Latitude and Longitude.
 */
public class NearbyLatLongRequest {
    private double Latitude;
    private double Longitude;

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}
