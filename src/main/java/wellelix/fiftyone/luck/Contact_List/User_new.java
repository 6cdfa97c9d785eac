package wellelix.fiftyone.luck.Contact_List;

import android.graphics.Bitmap;

/**
 * Data holder for one contact: id, name, mobile number, email and an optional picture. Seleted is
 * a plain selected flag with no checks of its own.
 */
public class User_new {
    private String Id;
    private String Name;
    private String MobileNo;
    /**
     * Transient: Gson, which reads contact lists into User, cannot open Bitmap's fields on the
     * host's Java 17; the picture comes from the device's contacts only.
     */
    private transient Bitmap image;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String value) {
        this.MobileNo = value;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    private String Email;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    private boolean Seleted;

    public boolean isSeleted() {
        return Seleted;
    }

    public void setSeleted(boolean value) {
        this.Seleted = value;
    }

}
