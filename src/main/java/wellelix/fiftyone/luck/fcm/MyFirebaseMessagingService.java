/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed token is stored as the push id in
 * AppPreference, and the "message" value of a data message is handed to
 * FCMUtilities.generateNotification to be shown.
 */
package wellelix.fiftyone.luck.fcm;

import android.util.Log;

import com.prilebex.db.AppPreference;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static String TAG = "MyFirebaseMessagingService";

    @Override
    public void onNewToken(String newToken) {
        Log.d(TAG, "Refreshed token received");
        // Overwrites any id stored earlier by FCMUtilities.getFCMDeviceToken, so the latest token
        // wins.
        AppPreference.getInstance().setPushId(newToken);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                Log.e(TAG, "message data: " + remoteMessage.getData().get("message"));
                FCMUtilities.generateNotification(getApplicationContext(), remoteMessage.getData().get("message"));
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }
}
