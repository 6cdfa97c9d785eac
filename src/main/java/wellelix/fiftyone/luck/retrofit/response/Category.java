/*
 * Describes one category entry with a type name, image fields and a CategoryTypeID, plus an
 * isSeleted flag that the other fields never touch. The getters and setters only read and write
 * fields.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class Category implements Serializable {

    private String CategoryType;
    private String Image;
    private String ImagePath;
    private String CategoryTypeID;

    /**
     * isSeleted starts false and changes only through setSeleted; because it is not transient, it
     * is kept when the object is serialized.
     */
    private boolean isSeleted;

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public String getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(String categoryType) {
        CategoryType = categoryType;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getCategoryTypeID() {
        return CategoryTypeID;
    }

    public void setCategoryTypeID(String categoryTypeID) {
        CategoryTypeID = categoryTypeID;
    }
}
