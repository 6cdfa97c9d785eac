/*
 * Holds the history entries as an ArrayList; the getter returns the stored list itself, so callers
 * that add or remove items change this object's contents, and it returns null until set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationHistoryResponseResult implements Serializable
{
    public ArrayList<NotificationHistoryResponseList> getNotificationHistory() {
        return NotificationHistory;
    }

    public void setNotificationHistory(ArrayList<NotificationHistoryResponseList> notificationHistory) {
        NotificationHistory = notificationHistory;
    }

    private  ArrayList<NotificationHistoryResponseList>  NotificationHistory;
}
