/*
 * Serializable bean of five string properties describing one category entry: name, ID, image,
 * image path and shop count. Setters store values unchecked and getters return them unchanged, so
 * each field stays null until it is set.
 */
package com.prilebex.bean.res.ShopFilter;

import java.io.Serializable;

public class Categories implements Serializable{
    private String CategoryName;
    private String CatID;
    private String Image;
    private String ShopsCount;
    private String ImagePath;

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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * ShopsCount is kept as a String, so a caller needing a number must parse it, and
     * Integer.parseInt throws on null or on non-digit text.
     */
    public String getShopsCount() {
        return ShopsCount;
    }

    public void setShopsCount(String shopsCount) {
        ShopsCount = shopsCount;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
