/*
 * Wraps a single int UserID, which is 0 until set, with a getter and setter.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class UserIdRequest {

    private int UserID;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
