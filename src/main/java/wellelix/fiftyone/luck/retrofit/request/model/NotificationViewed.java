/*
 * Pairs a notification history ID with a user ID, both Strings, for marking an entry as viewed; no
 * field is checked or converted.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class NotificationViewed {
    private String NotificationHistoryID;

    private String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getNotificationHistoryID() {
        return NotificationHistoryID;
    }

    public void setNotificationHistoryID(String notificationHistoryID) {
        NotificationHistoryID = notificationHistoryID;
    }
}
