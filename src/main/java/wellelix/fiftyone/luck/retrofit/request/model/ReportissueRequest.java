/*
 * Holds contact and device details for an issue report: a platform ID, mobile number, email and
 * device ID, all as Strings. Each accessor stores or returns its value unchanged, and any field
 * never set reads back as null.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ReportissueRequest {
    private String PlatformID;

    private String MobileNo;

    private String EmailID;

    private String DeviceID;

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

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

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
