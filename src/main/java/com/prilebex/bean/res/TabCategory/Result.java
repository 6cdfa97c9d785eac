/*
 * Holds one category entry with seven string properties (an identifier, a name, two image
 * references, an icon, a distance and a shop count), and can be passed through Java serialization
 * inside the list held by TabCategory.
 */
package com.prilebex.bean.res.TabCategory;

import java.io.Serializable;

public class Result implements Serializable {
    private String CatID;
    private String CategoryName;
    private String Image;
    private String ImagePath;
    /**
     * Distance and shop count are kept as text, so a caller that needs numbers must parse them
     * itself.
     */
    private String Distance;
    private String ShopsCount;
    private String IconImage;

    /**
     * Starts every property as an empty string rather than null, so getters on a default-built
     * instance return "" until a setter or the other constructor replaces the value.
     */
    public Result() {
        this.CatID = "";
        CategoryName = "";
        Image = "";
        ImagePath = "";
        Distance = "";
        ShopsCount = "";
        IconImage = "";
    }

    /**
     * All seven parameters are Strings taken in field order, so swapping two arguments still
     * compiles and quietly stores values in the wrong properties.
     */
    public Result(String catID, String categoryName, String image, String imagePath, String distance, String shopsCount, String iconImage) {
        CatID = catID;
        CategoryName = categoryName;
        Image = image;
        ImagePath = imagePath;
        Distance = distance;
        ShopsCount = shopsCount;
        IconImage = iconImage;
    }


    public String getIconImage() {
        return IconImage;
    }

    public void setIconImage(String iconImage) {
        IconImage = iconImage;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getShopsCount() {
        return ShopsCount;
    }

    public void setShopsCount(String shopsCount) {
        ShopsCount = shopsCount;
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

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCatID() {
        return CatID;
    }

    public void setCatID(String catID) {
        CatID = catID;
    }
}
