package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.MallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.NotificationHistoryActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.fcm.FCMUtilities;
import wellelix.fiftyone.luck.fcm.MyFirebaseMessagingService;

/** What reaches the device from outside: the SMS with the sign-in code and push messages. */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessagesTest {
    @Rule
    public final AppRun app = new AppRun();

    private static void retrieved(int status, String message) {
        AppRun.context().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(AppRun.context().getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status)).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyASixDigitCodeOfARetrievedSmsIsTakenAsTheOtp() throws Exception {
        MobileVerificationActivity screen = Robolectric.buildActivity(MobileVerificationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_mobileno)).setText("9811100068");
        screen.findViewById(R.id.btn_submit).performClick();
        AppRun.until(() -> screen.findViewById(R.id.lin_otp).getVisibility() == View.VISIBLE);
        EditText otp = screen.findViewById(R.id.edt_otp);
        String sms = StandInServer.text(app.server.find("sms", "To", "+919811100068"), "Message");

        // The retriever gave up waiting: the code is not touched.
        retrieved(CommonStatusCodes.TIMEOUT, sms);
        assertEquals("", otp.getText().toString());
        // A message without a six-digit code gives none, and the screen asks for it.
        retrieved(CommonStatusCodes.SUCCESS, "<#> Order 1234567 ships on 12/12, call 98111.");
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_otp).getVisibility());

        retrieved(CommonStatusCodes.SUCCESS, sms);
        AppRun.until(() -> screen.findViewById(R.id.lin_referral).getVisibility() == View.VISIBLE);
        assertEquals(sms.substring(4, 10), otp.getText().toString());
        assertEquals("true", StandInServer.text(app.server.find("users", "MobileNo", "9811100068"), "Is_MobileVerified"));
    }

    @Test
    public void aNewPushTokenIsKeptAndSentWhenHomeOpens() throws Exception {
        app.signIn("9811100069");
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.messaging.NEW_TOKEN")
                .putExtra("token", "push-token-69")).create().startCommand(0, 1);
        assertEquals("push-token-69", AppPreference.getInstance().getPushId());
        app.start(new Intent(AppRun.context(), NearbyHomeActivity.class));
        AppRun.until(() -> "push-token-69".equals(StandInServer.text(app.server.find("users", "MobileNo", "9811100069"), "PushToken")));
    }

    @Test
    public void eachPushIsShownAndOpensTheScreenItsTypeNames() throws Exception {
        NotificationManager manager = (NotificationManager) AppRun.context().getSystemService(Context.NOTIFICATION_SERVICE);
        Object[][] pushes = {{1, ShopOfferDetailsActivity.class}, {3, NearbyHomeActivity.class}, {4, ExploreShoppingMallActivity.class},
                {5, NearbyHomeActivity.class}, {6, MallEventsDetailsActivity.class}, {9, ProfileOfferListActivity.class},
                {10, NotificationHistoryActivity.class}, {12, ShopDetailsActivity.class}, {13, ExploreShoppingMallActivity.class}};
        // A push without data shows nothing.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender")).create().startCommand(0, 1);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        int first = FCMUtilities.count + 1;
        for (int i = 0; i < pushes.length; i++) {
            int type = (Integer) pushes[i][0];
            String payload = "{\"data\":[{\"NotificationType\":\"" + type + "\",\"ID\":\"2\",\"Name\":\"Shop B\",\"MHID\":\"" + type
                    + "\",\"MarketHubName\":\"Mall " + type + "\",\"Message\":\"Message " + type + "\",\"Description\":\"About " + type + "\"}]}";
            send(payload);
            assertEquals(i + 1, shadowOf(manager).getAllNotifications().size());
            Notification last = shadowOf(manager).getNotification(FCMUtilities.count);
            Intent opens = shadowOf(last.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) pushes[i][1]).getName(), opens.getComponent().getClassName());
            // The text-only kinds show the message, the others the description under the picture.
            assertEquals((type == 3 || type == 5 || type == 10 ? "Message " : "About ") + type, shadowOf(last).getContentText().toString());
            if (type == 1 || type == 6) {
                assertEquals(payload, opens.getStringExtra("Notification"));
            } else if (type == 9) {
                assertEquals(AppRun.context().getString(R.string.booked_visit), opens.getStringExtra("Title"));
            } else if (type == 12) {
                assertEquals("2", opens.getStringExtra("ShopID"));
                assertEquals(AppRun.context().getString(R.string.shop_feedback), opens.getStringExtra("Type"));
            } else if (type == 13) {
                assertEquals("13", AppPreference.getInstance().getMHID());
                assertEquals("Mall 13", AppPreference.getInstance().getMarketHubName());
            }
        }
        // A second offer's push leaves the first offer's notification opening the first offer.
        String firstOffer = shadowOf(shadowOf(manager).getNotification(first).contentIntent).getSavedIntent().getStringExtra("Notification");
        send(firstOffer.replace("\"ID\":\"2\"", "\"ID\":\"3\""));
        assertEquals(firstOffer, shadowOf(shadowOf(manager).getNotification(first).contentIntent).getSavedIntent().getStringExtra("Notification"));
    }

    private static void send(String payload) {
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender").putExtra("message", payload)).create().startCommand(0, 1);
    }
}
