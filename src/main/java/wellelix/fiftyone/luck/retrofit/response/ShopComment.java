/*
 * Carries one comment entry: commenter name, consumer and review ids, the comment text, profile
 * picture fields, creation date, and like and dislike counts. Every field is a String, including
 * the counts and ids, so arithmetic needs parsing first; for example, Integer.parseInt("12") + 1
 * gives 13, while a null count throws NumberFormatException. Accessors store and return values
 * with no checks.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class ShopComment implements Serializable
{
    private String Name ;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }



    /**
     * DisLikeCount and LikeCount are independent Strings; updating one never touches the other.
     */
    public String getDisLikeCount() {
        return DisLikeCount;
    }

    public void setDisLikeCount(String disLikeCount) {
        DisLikeCount = disLikeCount;
    }

    private  String DisLikeCount;


    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

   private  String LikeCount;

    public String getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(String consumerID) {
        ConsumerID = consumerID;
    }

    private  String ConsumerID ;

    public String getProfilePicPath() {
        return ProfilePicPath;
    }

    public void setProfilePicPath(String profilePicPath) {
        ProfilePicPath = profilePicPath;
    }

    public String getConsumerShopReviewID() {
        return ConsumerShopReviewID;
    }

    public void setConsumerShopReviewID(String consumerShopReviewID) {
        ConsumerShopReviewID = consumerShopReviewID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    /**
     * These fields back accessors defined above them, and all start null.
     */
    private String ProfilePicPath ;
    private String ConsumerShopReviewID ;
    private String Comment ;
    private String ProfilePic ;
    private String CreationDate ;


}
