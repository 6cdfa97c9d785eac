/*
 * Holds a String ConsumerID, a String Is_Liked and an int ConsumerShopReviewID with plain
 * accessors.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ShopslikeDislikeRequest {

    private String ConsumerID;
    /**
     * Is_Liked is a String, not a boolean, so any text is accepted, and it stays null when never
     * set.
     */
    private String Is_Liked;
    private int ConsumerShopReviewID;

    public int getConsumerShopReviewID() {
        return ConsumerShopReviewID;
    }

    public void setConsumerShopReviewID(int consumerShopReviewID) {
        ConsumerShopReviewID = consumerShopReviewID;
    }

    public String getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(String consumerID) {
        ConsumerID = consumerID;
    }

    public String getIs_Liked() {
        return Is_Liked;
    }

    public void setIs_Liked(String is_Liked) {
        Is_Liked = is_Liked;
    }
}
