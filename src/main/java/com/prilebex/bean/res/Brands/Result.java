package com.prilebex.bean.res.Brands;

import java.io.Serializable;

/**
 * A brand: the image URL is ImagePath + Image; IsLikes "1"|"0" and Likes are this user's like and
 * the like count; ShopsCount "1" means the brand has the single shop ShopID.
 */
public class Result implements Serializable {
    private String ID;
    private String Name;
    private String Image;
    private String ImagePath;
    private String IsLikes;
    private String Likes;
    private String ShopID;
    private String ShopsCount;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public String getIsLikes() {
        return IsLikes;
    }

    public void setIsLikes(String isLikes) {
        IsLikes = isLikes;
    }

    public String getLikes() {
        return Likes;
    }

    public void setLikes(String likes) {
        Likes = likes;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getShopsCount() {
        return ShopsCount;
    }
}
