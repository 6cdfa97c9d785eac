/*
 * Carries an int MHID and UserID, the Strings ImageByte, DeviceID and ShopID, and a double
 * BillAmount. Each has a plain getter and setter, and none is checked.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class UploadBillRequest {

    private int MHID;
    private String  ImageByte;
    private String  DeviceID;
    /**
     * ShopID is a String here, while ShopsIdRequest holds its ShopID as an int.
     */
    private String  ShopID;
    /**
     * BillAmount is a binary double, so a value such as 19.99 is stored as the nearest double
     * rather than as an exact decimal.
     */
    private double  BillAmount;
    private int UserID;


    public double getBillAmount() {
        return BillAmount;
    }

    public void setBillAmount(double billAmount) {
        BillAmount = billAmount;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getImageByte() {
        return ImageByte;
    }

    public void setImageByte(String imageByte) {
        ImageByte = imageByte;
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
}
