/*
 * Groups the five lists of a shop filter payload: categories, ratings, favourite shops, floors and
 * alphabet entries. Setters keep the caller's list reference and getters return it, so a change
 * made through either side shows up in both. Each list is null until set.
 */
package com.prilebex.bean.res.ShopFilter;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {
    /**
     * Fields are named after their element types; Java resolves type names and variable names
     * separately, so List<Categories> in the accessors still means the class.
     */
    private List<Categories> Categories;
    private List<Ratings> Ratings;
    private List<FavouriteShops> FavouriteShops;
    private List<FloorList> FloorList;
    private List<Alphabets> Alphabets;

    public List<Categories> getCategories() {
        return Categories;
    }

    public void setCategories(List<Categories> categories) {
        Categories = categories;
    }

    public List<Ratings> getRatings() {
        return Ratings;
    }

    public void setRatings(List<Ratings> ratings) {
        Ratings = ratings;
    }

    public List<FavouriteShops> getFavouriteShops() {
        return FavouriteShops;
    }

    public void setFavouriteShops(List<FavouriteShops> favouriteShops) {
        FavouriteShops = favouriteShops;
    }

    public List<FloorList> getFloorList() {
        return FloorList;
    }

    public void setFloorList(List<FloorList> floorList) {
        FloorList = floorList;
    }

    public List<Alphabets> getAlphabets() {
        return Alphabets;
    }

    public void setAlphabets(List<Alphabets> alphabets) {
        Alphabets = alphabets;
    }
}
