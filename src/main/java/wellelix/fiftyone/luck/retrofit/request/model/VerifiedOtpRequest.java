/*
 * Holds five Strings: DeviceID, PlatformID, a country mobile code, MobileNo and OTP. Each has a
 * plain getter and setter, nothing is trimmed or validated, and unset values are null.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class VerifiedOtpRequest {

    private String DeviceID;
    private String PlatformID;
    /**
     * countryMobileCode starts with a lowercase letter, unlike the other fields, so anything that
     * maps fields by their exact names sees this one spelled differently.
     */
    private String countryMobileCode;
    private String MobileNo;
    private String OTP;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getPlatformID() {
        return PlatformID;
    }

    public void setPlatformID(String platformID) {
        PlatformID = platformID;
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

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }
}
