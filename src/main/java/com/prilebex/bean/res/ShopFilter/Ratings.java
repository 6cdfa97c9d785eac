/*
 * Serializable pair of a RatingID and a Rating, both strings that stay null until set; Rating must
 * be parsed before any numeric comparison.
 */
package com.prilebex.bean.res.ShopFilter;

import java.io.Serializable;

public class Ratings implements Serializable{
    private String RatingID;
    private String Rating;

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getRatingID() {
        return RatingID;
    }

    public void setRatingID(String ratingID) {
        RatingID = ratingID;
    }
}
