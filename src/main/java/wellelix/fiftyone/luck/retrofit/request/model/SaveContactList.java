/*
 * Holds three Strings, Name, ImgBitMap and MobileNo, each with a plain getter and setter. Nothing
 * is checked, and a field that is never set stays null.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class SaveContactList {
    private String  Name;
    private String  ImgBitMap;
    private String MobileNo;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImgBitMap() {
        return ImgBitMap;
    }

    public void setImgBitMap(String imgBitMap) {
        ImgBitMap = imgBitMap;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
