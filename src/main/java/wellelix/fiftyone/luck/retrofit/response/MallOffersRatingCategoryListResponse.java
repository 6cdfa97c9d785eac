/*
 * Bundles four separate lists, Category, Rating, Mall and Offer, all of the same com.prilebex
 * Filter Result type, with the CommanResponse fields. Each getter returns its own stored list, or
 * null if that list was never set, so any one may be null while the others are filled.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.Filter.Result;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class MallOffersRatingCategoryListResponse extends CommanResponse {

    private List<Result> Category;
    private List<Result> Rating;
    private List<Result> Mall;
    private List<Result> Offer;

    public List<Result> getCategory() {
        return Category;
    }

    public void setCategory(List<Result> category) {
        Category = category;
    }

    public List<Result> getRating() {
        return Rating;
    }

    public void setRating(List<Result> rating) {
        Rating = rating;
    }

    public List<Result> getMall() {
        return Mall;
    }

    public void setMall(List<Result> mall) {
        Mall = mall;
    }

    public List<Result> getOffer() {
        return Offer;
    }

    public void setOffer(List<Result> offer) {
        Offer = offer;
    }
}
