/*
 * Groups a batch of contact entries with the user ID, the device ID and an int type.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

import java.util.ArrayList;

public class SaveContact {
    private String DeviceID;

    /**
     * Type is a bare int; this class defines no constants for it and accepts any value.
     */
    private int Type;

    private int UserID;

    /**
     * The list is held by reference: setMobileContactList stores the caller's list and
     * getMobileContactList returns that same list, so changes made through either are visible
     * through both. It is null until set.
     */
    private ArrayList<SaveContactList> MobileContactList;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public ArrayList<SaveContactList> getMobileContactList() {
        return MobileContactList;
    }

    public void setMobileContactList(ArrayList<SaveContactList> mobileContactList) {
        MobileContactList = mobileContactList;
    }
}
