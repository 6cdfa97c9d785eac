/*
 * Holds one contact entry: name, type, id, image fields, mobile number, status text and value, a
 * plan id, an int IsAdmin and a selection flag. Every accessor reads or writes its field directly
 * with no validation, so nulls and any IsAdmin value pass through unchanged.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class ContactResult implements Serializable {

    private String Name;
    private String Type;
    private String Id;
    /**
     * image is the only lower-case field, but getImage and setImage still use the capitalised
     * accessor names, so callers see no difference.
     */
    private String image;
    private String Image_path;
    private String MobileNo;
    private String Status;
    private String StatusValue;
    private String PlanID;
    /**
     * IsAdmin is a primitive int and reads 0 when it was never set; nothing here limits it to
     * particular values.
     */
    private int IsAdmin;

    /**
     * isSeleted defaults to false and is independent of Status and StatusValue.
     */
    private boolean isSeleted;

    public int getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        IsAdmin = isAdmin;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String planID) {
        PlanID = planID;
    }

    public String getStatusValue() {
        return StatusValue;
    }

    public void setStatusValue(String statusValue) {
        StatusValue = statusValue;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImage_path() {
        return Image_path;
    }

    public void setImage_path(String image_path) {
        Image_path = image_path;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
