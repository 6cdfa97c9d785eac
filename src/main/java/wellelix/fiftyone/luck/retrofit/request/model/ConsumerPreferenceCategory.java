/*
 * Pairs a user ID with a single CategoryIDs string; the class neither splits nor joins IDs, so the
 * caller supplies the whole string as it should be sent.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class ConsumerPreferenceCategory {
    private int UserID;

    private String CategoryIDs;

    public int getUserID ()
    {
        return UserID;
    }

    public void setUserID (int UserID)
    {
        this.UserID = UserID;
    }

    public String getCategoryIDs() {
        return CategoryIDs;
    }

    public void setCategoryIDs(String categoryIDs) {
        CategoryIDs = categoryIDs;
    }
}
