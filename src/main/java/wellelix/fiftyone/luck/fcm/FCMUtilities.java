/*
 * Turns an incoming push payload into a system notification and keeps a few values from it.
 * generateNotification parses a JSON string whose "data" array holds the payload in its first
 * object and copies fields into static fields. It then picks a target activity from
 * NotificationType, downloads the offer image, and posts a notification whose tap opens that
 * activity; while the app is in the foreground it also rebroadcasts the raw payload locally. The
 * static fields and the count that numbers notifications are shared by all calls, so calls should
 * not overlap. Helpers store mall values and the push token in AppPreference, fetch bitmaps over
 * the network and tell whether the app is in the foreground.
 */
package wellelix.fiftyone.luck.fcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.MallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.NotificationHistoryActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;

/**
 * push notification helper class.
 **/
public final class FCMUtilities {

    public static final String PROJECT_ID = "YOUR_PROJECT_ID"; // place your project ID here
    public static final String TAG = "GCMUtilities";

    public static final String USER_DETAIL_ACTION = "com.google.android.gcm.demo.app.USER_DETAIL";
    public static final String SENDFIE_DETAIL_ACTION = "com.google.android.gcm.demo.app.SENDFIE_DETAIL";
    public static final String EVENT_DETAIL_ACTION = "com.google.android.gcm.app.EVENT_DETAIL";
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Rebuilt by each generateNotification call that reaches a recognised type, and read right
     * after to build the posted notification.
     */
    public static NotificationCompat.Builder builder;

    private static final String DISPLAY_MESSAGE_ACTION = "com.google.android.gcm.app.DISPLAY_MESSAGE";

    private Context mContext;

    /**
     * Constructor
     *
     * @param mContext - an Interface to global information about an application environment.
     */
    public FCMUtilities(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sends an app-wide broadcast with DISPLAY_MESSAGE_ACTION and the text under EXTRA_MESSAGE,
     * unlike the local broadcast in generateNotification, which stays inside the process.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    /**
     * Values from the most recent payload; generateNotification overwrites them before building
     * the notification, so they reflect whichever call ran last.
     */
    public static String title, Message, desc, url, MarketHubName, MarketHubID;
    private static String OfferImage;
    private static String ID;
    public static int NotificationType, OffersCount;
    public static boolean isNotification;

    /**
     * count supplies both the PendingIntent request code and the notification id, and grows by one
     * for each posted notification.
     */
    public static int number = 1, count;

    /**
     * Parses the push payload and shows a notification that opens the screen
     * matching its NotificationType.
     */
    public static void generateNotification(Context context, String notification) {


        // Stays null for unrecognised types, which later skips posting entirely.
        Intent intent = null;
        Bundle bd = new Bundle();
        final int icon = R.drawable.ic_logo;
        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.customnotification);
        LogUtils.info("notification==" + notification);
        try {
            // Any parse problem, such as malformed JSON or a missing or empty "data" array, throws
            // into the catch below, which returns without posting.
            JSONObject jsonobject = new JSONObject(notification);
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            JSONObject jsb = (JSONObject) jsonarray.get(0);

            LogUtils.info("NotificationType=" + jsb.optString("NotificationType"));
            LogUtils.info("Name=" + jsb.optString("Name"));
            LogUtils.info("Description=" + jsb.optString("Description"));
            LogUtils.info("ID=" + jsb.optString("ID"));
            LogUtils.info("MHID=" + jsb.optString("MHID"));
            LogUtils.info("MarketHubName=" + jsb.optString("MarketHubName"));
            LogUtils.info("ShopId=" + jsb.optString("ShopId"));
            LogUtils.info("ShopName=" + jsb.optString("ShopName"));
            LogUtils.info("ValidFrom=" + jsb.optString("ValidFrom"));
            LogUtils.info("ValidTill=" + jsb.optString("ValidTill"));
            LogUtils.info("Stocks=" + jsb.optString("Stocks"));
            LogUtils.info("ImagePath=" + jsb.optString("ImagePath"));
            LogUtils.info("Image=" + jsb.optString("Image"));
            LogUtils.info("ShopNo=" + jsb.optString("ShopNo"));
            LogUtils.info("MobileNo=" + jsb.optString("MobileNo"));
            LogUtils.info("PhoneNo=" + jsb.optString("PhoneNo"));
            LogUtils.info("OpenDays=" + jsb.optString("OpenDays"));
            LogUtils.info("OpenTime=" + jsb.optString("OpenTime"));
            LogUtils.info("TermsAndConditions=" + jsb.optString("TermsAndConditions"));
            LogUtils.info("Is_ShopFavourite=" + jsb.optString("Is_ShopFavourite"));
            LogUtils.info("Duration=" + jsb.optString("Duration"));
            LogUtils.info("StartValue=" + jsb.optString("StartValue"));
            LogUtils.info("ShopFavouriteCount=" + jsb.optString("ShopFavouriteCount"));
            LogUtils.info("StarRating=" + jsb.optString("StarRating"));
            LogUtils.info("Is_OfferInterested=" + jsb.optString("Is_OfferInterested"));
            LogUtils.info("Address=" + jsb.optString("Address"));
            LogUtils.info("OffersCount=" + jsb.optInt("OffersCount"));
            // optInt gives 0 when OffersCount is absent or not a number.
            OffersCount = jsb.optInt("OffersCount");

            ID = jsb.optString("ID");
            Message = jsb.optString("Message");
            // optString returns an empty string for a missing key, and parseInt of that throws
            // NumberFormatException, so a payload without NotificationType ends in the catch and
            // posts nothing.
            NotificationType = Integer.parseInt(jsb.optString("NotificationType"));
            MarketHubName = jsb.optString("MarketHubName");
            MarketHubID = jsb.optString("MHID");
            title = jsb.optString("Name");
            desc = jsb.optString("Description");
            OfferImage = jsb.optString("Image");

            /*Handling Custom Notification View*/
            expandedView.setTextViewText(R.id.notxtTitle, jsb.optString("Message"));
            expandedView.setTextViewText(R.id.notxtdesc, jsb.optString("Description"));
            LogUtils.error("path=http://api.offers.example" + jsb.optString("ImagePath") + Uri.encode(jsb.optString("Image")));
            // Only the file name is encoded, not ImagePath: an Image of "a b.png" under ImagePath
            // "/img/" becomes "/img/a%20b.png" after the host.
            url = "http://api.offers.example" + jsb.optString("ImagePath") + Uri.encode(jsb.optString("Image"));
            // getImageBitmap downloads on the calling thread and yields null on failure, which
            // leaves the image view empty.
            expandedView.setImageViewBitmap(R.id.img_offer, getImageBitmap(url));

            // In the foreground the full payload also goes out on a local broadcast with action
            // "pushNotification"; the code goes on to post the system notification in both cases.
            if (!FCMUtilities.isAppIsInBackground(context)) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", notification);
                LocalBroadcastManager.getInstance(context).sendBroadcast(pushNotification);

            }
            if (notification == null) {
                return;
            } else if (NotificationType == 1) { // shop Offer
                bd.putString("Notification", notification);
                // Types 1 and 6 pass the raw payload under "Notification" so the detail screen can
                // parse it itself; CLEAR_TOP with SINGLE_TOP reuses a running instance of the
                // screen through onNewIntent instead of stacking another copy.
                intent = new Intent(context, ShopOfferDetailsActivity.class);
                intent.putExtras(bd);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (NotificationType == 6) {
                bd.putString("Notification", notification);
                intent = new Intent(context, MallEventsDetailsActivity.class);
                intent.putExtras(bd);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (NotificationType == 3 || NotificationType == 5) {
                // Types 3 and 5 share this screen and pass no extras.
                intent = new Intent(context, NearbyHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (NotificationType == 4 || NotificationType == 13) {  // mall

                intent = new Intent(context, ExploreShoppingMallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (NotificationType == 9) { // Booking
                intent = new Intent(context, ProfileOfferListActivity.class);
                intent.putExtra("Title", context.getResources().getString(R.string.booked_visit));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            } else if (NotificationType == 10) { // Notification

                intent = new Intent(context, NotificationHistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (NotificationType == 12) { // ShopFeedback
                // Type 12 passes the payload's ID as ShopID instead of the raw payload.
                bd.putString("ShopID", ID);
                bd.putString("Type", context.getResources().getString(R.string.shop_feedback));
                intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtras(bd);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

        } catch (Exception e) {
            // Any exception during parsing or routing is printed and the method returns, so that
            // payload produces no notification.
            e.printStackTrace();
            return;
        }

        // Reached only when parsing succeeded; an unrecognised NotificationType leaves intent null
        // and nothing is posted.
        if (context != null && intent != null) {

            // Its own request code (the count that is its id below), so each notification keeps
            // its own extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, count + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            final String CHANNEL_ID = context.getString(R.string.app_name);

            // Vibration pattern in milliseconds: wait 0, then vibrate for 100.
            long[] pattern = {0, 100};
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(title);
            bigPictureStyle.setSummaryText(desc);
            // Downloads the same URL a second time; if that fails, bigPicture receives null.
            bigPictureStyle.bigPicture(getImageBitmap(url));

            // These six types get the big-picture style with Description as text; in every branch
            // the content title is the app name, and Name appears only as the expanded title.
            if (NotificationType == 1 || NotificationType == 6 || NotificationType == 4 || NotificationType == 9 || NotificationType == 12 || NotificationType == 13) {

                builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setVibrate(pattern)
                        .setSmallIcon(icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo))
                        .setContentTitle(CHANNEL_ID)
                        .setTicker(CHANNEL_ID)
                        .setNumber(1)
                        .setStyle(bigPictureStyle)
                        .setContentText(desc);
                // preferences copies this payload's mall name and id into AppPreference.
                preferences();

            } else if (NotificationType == 5) {
                // Type 5 with an image uses the big-picture layout; without one it shows Message
                // as big text and also sets a full-screen intent.
                if (OfferImage != null && !OfferImage.equals("")) {
                    builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setAutoCancel(true)
                            .setVibrate(pattern)
                            .setSmallIcon(icon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo))
                            .setContentTitle(CHANNEL_ID)
                            .setTicker(CHANNEL_ID)
                            .setNumber(1)
                            .setStyle(bigPictureStyle)
                            .setContentText(desc);
                } else {
                    builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setAutoCancel(true)
                            .setVibrate(pattern)
                            .setSmallIcon(icon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo))
                            .setContentTitle(CHANNEL_ID)
                            .setTicker(CHANNEL_ID)
                            .setNumber(1)
                            .setFullScreenIntent(pendingIntent, true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                            .setContentText(Message);
                }
                preferences();
            } else if (NotificationType == 3) {

                // Type 3 always uses the big-text Message layout with a full-screen intent.
                builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setVibrate(pattern)
                        .setSmallIcon(icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo))
                        .setContentTitle(CHANNEL_ID)
                        .setTicker(CHANNEL_ID)
                        .setNumber(1)
                        .setFullScreenIntent(pendingIntent, true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setContentText(Message);
                if (NotificationType == 4 || NotificationType == 13) {
                    preferences();
                }
            } else if (NotificationType == 10) { // notification history
                // Type 10 uses the downloaded offer image as the large icon instead of the app
                // logo, which means a third download; a failed download passes null as the large
                // icon.
                builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setVibrate(pattern)
                        .setSmallIcon(icon)
                        .setLargeIcon(getImageBitmap(url))
                        .setContentTitle(CHANNEL_ID)
                        .setTicker(CHANNEL_ID)
                        .setNumber(1)
                        .setFullScreenIntent(pendingIntent, true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setContentText(Message);
                preferences();
            }

            // Incremented after the request code count + 1 was taken, so both match: with count 4
            // the PendingIntent uses code 5 and the notification id is 5. Because ids differ, each
            // notification is shown separately instead of replacing the previous one.
            count++;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            // Channels exist only from Android 8.0 (O); the channel id and name are both the app
            // name, matching the id passed to every builder above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
                Objects.requireNonNull(notificationManager).createNotificationChannel(notificationChannel);

            }
            Notification notification1 = builder.build();
            // requireNonNull turns a missing NotificationManager into an immediate
            // NullPointerException here instead of a silent skip.
            Objects.requireNonNull(notificationManager).notify(count, notification1);

        }
    }

    /**
     * Stores MarketHubName and MarketHubID from the last parsed payload in the AppPreference
     * singleton, together with fixed shop and offer counts of "1" and "2".
     */
    private static void preferences() {
        AppPreference.getInstance().setMarketHubName(MarketHubName);
        AppPreference.getInstance().setMHID(MarketHubID);
        AppPreference.getInstance().setShopCount("1");
        AppPreference.getInstance().setOfferCount("2");
    }

    /**
     * Downloads and decodes the image at url on the calling thread; a bad URL or a network or
     * stream error is logged and yields null, and decodeStream also gives null when the response
     * is not a decodable image.
     */
    private static Bitmap getImageBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            LogUtils.info("Error getting bitmap", e);
        }
        return bm;
    }

    /**
     * Returns false only if a foreground-importance process lists this app's package; otherwise
     * the app counts as backgrounded.
     */
    private static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Above API 20 the running-process list is checked; on older releases the top activity of
        // the most recent task is compared with the package instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = Objects.requireNonNull(am).getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // A process can host several packages, so every entry in pkgList is compared.
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = Objects.requireNonNull(am).getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * Requests the current Firebase instance token asynchronously and stores it as the push id, as
     * onNewToken in MyFirebaseMessagingService does; tying the listener to the activity means it
     * is dropped if the activity stops before the result arrives.
     */
    public static void getFCMDeviceToken(final Activity activity) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(activity, instanceIdResult -> {
            String newToken = instanceIdResult.getToken();
            LogUtils.info("Splash newToken received");
            AppPreference.getInstance().setPushId(newToken);

        });
    }
}
