/*
 * Describes one category with an int type id, its name text, image fields and a nested ArrayList
 * of PreferenceSubCategoryResult, forming a two-level tree whose leaves are sub-categories.
 * Accessors store and return values without checks.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PreferenceCategoryResult implements Serializable
{
    public int getCategoryTypeID() {
        return CategoryTypeID;
    }

    public void setCategoryTypeID(int categoryTypeID) {
        CategoryTypeID = categoryTypeID;
    }

    private int CategoryTypeID;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    private String ImagePath;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    private String Image;

    public String getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(String categoryType) {
        CategoryType = categoryType;
    }

    public ArrayList<PreferenceSubCategoryResult> getSubCategories() {
        return SubCategories;
    }

    public void setSubCategories(ArrayList<PreferenceSubCategoryResult> subCategories) {
        SubCategories = subCategories;
    }

    private String CategoryType;
    /**
     * Serializing this object also serializes each sub-category, which works because
     * PreferenceSubCategoryResult is Serializable; a null list stays null.
     */
    private ArrayList<PreferenceSubCategoryResult> SubCategories;

}
