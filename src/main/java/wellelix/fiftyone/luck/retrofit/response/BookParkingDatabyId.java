/*
 * Wraps a single ParkingID string with a getter and setter; it stays null until set, and the class
 * is Serializable.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class BookParkingDatabyId implements Serializable {

    private String ParkingID;

    public String getParkingID() {
        return ParkingID;
    }

    public void setParkingID(String parkingID) {
        ParkingID = parkingID;
    }
}
