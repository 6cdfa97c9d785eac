/*
 * Carries one user's rating of one offer as three ints; the setter accepts any int, and nothing
 * here limits the rating to a range.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class RatingRequest {
    private int OfferID;

    private int UserID;

    private int RatingValue;

    public int getRatingValue() {
        return RatingValue;
    }

    public void setRatingValue(int ratingValue) {
        RatingValue = ratingValue;
    }

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public int getUserID ()
    {
        return UserID;
    }

    public void setUserID (int UserID)
    {
        this.UserID = UserID;
    }
}
