/*
 * Carries a notification ID, a status and a user ID, all as Strings, so the status is free text
 * not limited to a fixed set of values; the accessors pass values through unchanged.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class NotificationAcceptReject {
    private String ID;

    private String Status;

    private String UserID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

}
