package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.google.gson.JsonObject;
import com.prilebex.utils.Constants;

import org.junit.After;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Base64;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopBookavisitActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsViewActivity;
import wellelix.fiftyone.luck.fcm.MyFirebaseMessagingService;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.ShopFeedbackDialog;

/** An offer's detail: from the home's premium offers, a push and a notification. */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailTest {
    @Rule
    public final AppRun app = new AppRun();

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The intent with which the home's first premium offer opens its detail. */
    private Intent fromHome() throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        ViewPager pager = home.findViewById(R.id.viewpager_offers);
        AppRun.until(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.img_offers).performClick();
        return AppRun.started(home, ShopOfferDetailsActivity.class);
    }

    @Test
    public void anOfferIsFavouritedActivatedOnceAndViewedAndLeadsToItsShopBookingAndFeedback() throws Exception {
        Intent intent = fromHome();
        ActivityController<ShopOfferDetailsActivity> screen = Robolectric.buildActivity(ShopOfferDetailsActivity.class, intent).setup();
        ShopOfferDetailsActivity offer = screen.get();
        assertEquals("Flat 20% off", text(offer, R.id.txtpromotitle));
        assertEquals("Shop A", text(offer, R.id.txt_shopname));
        assertEquals("4.0", text(offer, R.id.txt_ratingValue));
        JsonObject user = app.server.find("users", "MobileNo", "9811122233");
        String id = StandInServer.text(user, "ConsumerID");

        offer.findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> text(offer, R.id.txt_like).equals("1 Liked"));
        assertEquals("Shop A added to your favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(id, StandInServer.text(app.server.find("shopfavourites", "ShopID", "1"), "ConsumerID"));

        offer.findViewById(R.id.txt_gotoshop).performClick();
        assertEquals("1", AppRun.started(offer, ShopDetailsActivity.class).getStringExtra("ShopID"));
        offer.findViewById(R.id.btn_bookavisit).performClick();
        Intent visit = AppRun.started(offer, ShopBookavisitActivity.class);
        assertEquals("1", visit.getStringExtra("ShopID"));
        assertEquals("Shop A", visit.getStringExtra("ShopName"));
        offer.findViewById(R.id.lin_rating).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShopFeedbackDialog);
        ShadowDialog.getLatestDialog().dismiss();

        offer.findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DealActivatedDialog);
        DealActivatedDialog popup = (DealActivatedDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deal activated: Flat 20% off at Shop A. Show this at the store to avail it.",
                ((TextView) popup.findViewById(R.id.txtDealmessage)).getText().toString());
        assertEquals("1", StandInServer.text(app.server.find("offerinterests", "ConsumerID", id), "OfferID"));
        assertEquals("49", StandInServer.text(app.server.find("offers", "OfferID", "1"), "Stocks"));
        popup.findViewById(R.id.re_cross).performClick();
        assertTrue(offer.isFinishing());
        screen.pause().stop();
        AppRun.until(() -> app.server.find("offerviews", "OfferID", "1") != null);
        assertEquals(id, StandInServer.text(app.server.find("offerviews", "OfferID", "1"), "ConsumerID"));

        // Opened again, the offer shows as activated and can't be activated twice.
        ShopOfferDetailsActivity again = (ShopOfferDetailsActivity) app.start(intent);
        Button button = again.findViewById(R.id.btn_interested);
        AppRun.until(() -> !button.isEnabled());
        assertEquals(again.getString(R.string.activated), button.getText().toString());
    }

    @Test
    public void aPushedOfferOpensItsDetailAndAGuestWhoActivatesIsSentToSignIn() throws Exception {
        String payload = "{\"data\":[{\"NotificationType\":\"1\",\"ID\":\"2\",\"Name\":\"Buy 2 get 1\",\"Description\":\"On all paperbacks\","
                + "\"ShopId\":\"2\",\"ShopName\":\"Shop B\",\"Message\":\"A new offer at Shop B\",\"ImagePath\":\"/Images/Offers/\",\"Image\":\"offer2.png\","
                + "\"ValidTill\":\"2027-02-28\",\"Duration\":\"80 Days\",\"StartValue\":\"5\",\"ShopFavouriteCount\":\"0\",\"Is_OfferInterested\":\"0\"}]}";
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", payload))
                .create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) AppRun.context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        Intent intent = shadowOf(shown.contentIntent).getSavedIntent();
        ShopOfferDetailsActivity offer = (ShopOfferDetailsActivity) app.start(intent);
        assertEquals("Buy 2 get 1", text(offer, R.id.txtpromotitle));
        assertEquals("Shop B", text(offer, R.id.txt_shopname));
        assertEquals("80 Days left", text(offer, R.id.txt_offerduration));

        offer.findViewById(R.id.btn_interested).performClick();
        assertEquals(offer.getString(R.string.please_login_required), ShadowToast.getTextOfLatestToast());
        AppRun.started(offer, MobileVerificationActivity.class);
        assertTrue(offer.isFinishing());
        assertEquals(null, app.server.find("offerinterests", "OfferID", "2"));
    }

    @Test
    public void anOfferFromANotificationIsLoadedByItsIdAndActivated() throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.drain(home);
        ShopOfferDetailsViewActivity.start(home, 2);
        ShopOfferDetailsViewActivity offer = app.next(home, ShopOfferDetailsViewActivity.class);
        AppRun.until(() -> text(offer, R.id.txtpromotitle).equals("Buy 2 get 1"));
        assertEquals("Shop B", text(offer, R.id.txt_shopname));
        assertEquals("Shop 1-4, Harbour Mall", text(offer, R.id.txtAddress));

        offer.findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DealActivatedDialog);
        assertEquals("2", StandInServer.text(app.server.find("offerinterests", "ConsumerID",
                StandInServer.text(app.server.find("users", "MobileNo", "9811122233"), "ConsumerID")), "OfferID"));

        // The popup shares the offer's picture with its shop and description to the apps that take one.
        servePictures();
        Uri picture = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(AppRun.context().getContentResolver()).registerOutputStream(picture, saved);
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(AppRun.context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), mail);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_share).performClick();
        AppRun.until(() -> shadowOf(offer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(offer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail.Compose", share.getComponent().getClassName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Shop B|\nOn all paperbacks"));
        assertEquals(picture, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.size() > 0);
        assertFalse(offer.isFinishing());
    }

    @Test
    public void afterParkingTheParkedMallsOffersAreListedAndOneIsActivated() throws Exception {
        JsonObject user = app.signIn("9811122233");
        JsonObject parking = new JsonObject();
        parking.addProperty("ParkingID", "501");
        parking.addProperty("UserID", StandInServer.text(user, "ConsumerID"));
        parking.addProperty("MHID", "1");
        parking.addProperty("CheckInDate", "2026-12-20");
        parking.addProperty("CheckInTime", "11:30 AM");
        app.server.table("parkings").add(parking);
        Constants.mOffers = null;
        Intent upload = new Intent(AppRun.context(), BookParkingPlanActivity.class)
                .putExtra("Title", AppRun.context().getString(R.string.upload_ticket)).putExtra("Id", "501");
        BookParkingPlanActivity confirmation = (BookParkingPlanActivity) app.start(upload);
        AppRun.until(() -> Constants.mOffers != null);
        assertEquals("Harbour Mall", text(confirmation, R.id.txt_Mallname));
        assertEquals(2, Constants.mOffers.size());

        // The offers button, shown once the ticket is up, lists them.
        confirmation.findViewById(R.id.btn_offers).performClick();
        Intent intent = AppRun.started(confirmation, ProfileOfferListActivity.class);
        assertEquals("1", intent.getStringExtra("MHID"));
        ListView list = app.start(intent).findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Buy 2 get 1", ((TextView) row.findViewById(R.id.txt_offers)).getText().toString());
        row.findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DealActivatedDialog);
        assertEquals("2", StandInServer.text(app.server.find("offerinterests", "ConsumerID", StandInServer.text(user, "ConsumerID")), "OfferID"));

        // Without the offers kept from the parking, the list asks the server for the mall's offers.
        Constants.mOffers = null;
        ListView fresh = app.start(intent).findViewById(R.id.listOffershoplist);
        AppRun.until(() -> fresh.getAdapter() != null && fresh.getAdapter().getCount() == 2);
        Button activated = fresh.getAdapter().getView(1, null, fresh).findViewById(R.id.btn_interested);
        assertEquals(AppRun.context().getString(R.string.activated), activated.getText().toString());
        assertFalse(activated.isEnabled());
    }

    /** The image host as a device would reach it: every picture is a 1x1 PNG. */
    static void servePictures() {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
        Glide.get(AppRun.context()).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return (url, width, height) -> new DataFetcher<InputStream>() {
                    public InputStream loadData(Priority priority) {
                        return new ByteArrayInputStream(png);
                    }

                    public void cleanup() {
                    }

                    public String getId() {
                        return url.toStringUrl();
                    }

                    public void cancel() {
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    @After
    public void forgetPictures() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }
}
