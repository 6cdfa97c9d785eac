/*
 * Holds a user ID, a mobile number, a country mobile code and a device ID, all as Strings, for the
 * OTP-generation request.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class GenrateOtpRequest {
    /**
     * UserID is a String here, unlike the int UserID in most other requests, so an int ID must be
     * converted before calling setUserID.
     */
    private String UserID;

    private String MobileNo;

    /**
     * Unlike the other fields, this one starts with a lower-case letter.
     */
    private String countryMobileCode;

    private String DeviceID;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getCountryMobileCode() {
        return countryMobileCode;
    }

    public void setCountryMobileCode(String countryMobileCode) {
        this.countryMobileCode = countryMobileCode;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
