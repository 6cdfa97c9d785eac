package wellelix.fiftyone.luck.Contact_List;

import android.graphics.Bitmap;

/**
 * One contact row of SelectUserAdapter: name, phone number, thumbnail and whether its box is
 * ticked.
 */
public class SelectUser {
    private String name;
    private String phone;
    private Bitmap thumb;
    private boolean checkedBox;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public boolean isSeleted() {
        return checkedBox;
    }

    public void setCheckedBox(boolean checkedBox) {
        this.checkedBox = checkedBox;
    }
}
