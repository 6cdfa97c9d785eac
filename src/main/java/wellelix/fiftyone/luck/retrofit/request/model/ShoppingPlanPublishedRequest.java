/*
 * Holds a mobile number, a date, a time, a device ID, an MHID, a user ID and a keyword with plain
 * accessors. Unset Strings read null and unset ints read 0.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShoppingPlanPublishedRequest {
    private String MobileNo;
    /**
     * Date and Time are separate Strings with no parsing or format check, so whatever text the
     * caller sets is kept exactly as is.
     */
    private String Date;
    private String Time;
    private String DeviceID;
    private int MHID;
    private int UserID;
    private String Keyword;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public int getMHID() {
        return MHID;
    }

    public void setMHID(int MHID) {
        this.MHID = MHID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}
