package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.NearMall.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.Constants;
import com.prilebex.utils.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import wellelix.fiftyone.luck.Contact_List.InvitationFriendActivity;
import wellelix.fiftyone.luck.activity.AboutUsActivity;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.activity.CityListActivity;
import wellelix.fiftyone.luck.activity.CountryListActivity;
import wellelix.fiftyone.luck.activity.FreedomCreditActivity;
import wellelix.fiftyone.luck.activity.FriendListActivity;
import wellelix.fiftyone.luck.activity.GlobalSearchListActivity;
import wellelix.fiftyone.luck.activity.HelpActivity;
import wellelix.fiftyone.luck.activity.MyFeedActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.NotificationHistoryActivity;
import wellelix.fiftyone.luck.activity.ParkingHistoryActivity;
import wellelix.fiftyone.luck.activity.ProfileActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.SearchReasultForHomeActivity;
import wellelix.fiftyone.luck.activity.SettingActivity;
import wellelix.fiftyone.luck.activity.UploadBillInfoActivity;
import wellelix.fiftyone.luck.fragment.NearbyMallListFragment;
import wellelix.fiftyone.luck.fragment.NearbyShopsListFragment;

/** The home hub: reached from the launcher by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final AppRun app = new AppRun();

    /** Signs a new user in, gives the device a GPS fix at lat/lon, and lets the launcher open home. */
    static NearbyHomeActivity home(AppRun app, double lat, double lon) throws Exception {
        app.signIn("9811122233");
        return launchAt(app, lat, lon);
    }

    static NearbyHomeActivity launchAt(AppRun app, double lat, double lon) throws Exception {
        AppPreference.getInstance().setTutorials("Tutorial");
        at(lat, lon);
        return app.next(app.launch(), NearbyHomeActivity.class);
    }

    /** The device's position, as its location provider reports it. */
    static void at(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) AppRun.context().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The malls the home's grid holds once they have come. */
    static List<Result> malls(Activity home) {
        GridView grid = home.findViewById(R.id.grid_mall);
        AppRun.until(() -> grid.getAdapter() != null && ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() > 0);
        WrapperListAdapter adapter = (WrapperListAdapter) grid.getAdapter();
        List<Result> malls = new ArrayList<>();
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            malls.add((Result) adapter.getWrappedAdapter().getItem(i));
        }
        return malls;
    }

    /** Forgets what the screen has started so far (the permission requests of its start). */
    static void drain(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
    }

    static String names(List<Result> malls) {
        StringBuilder names = new StringBuilder();
        for (Result mall : malls) {
            names.append(names.length() > 0 ? ", " : "").append(mall.getMarketHubName());
        }
        return names.toString();
    }

    @Test
    public void aSignedInUserComesHomeToTheCountsTheReferralCodeAndTheNearestMalls() throws Exception {
        Constants.DefaultAproximity = "";
        Constants.mReferralCode = null;
        JsonObject user = app.signIn("9811122233");
        user.addProperty("FreedomPoints", "75");
        NearbyHomeActivity home = launchAt(app, 18.93, 72.83);
        assertEquals("Harbour Mall, Central Square", names(malls(home)));
        assertEquals("18.93", AppPreference.getInstance().getLatitude());
        AppRun.until(() -> "30".equals(Constants.DefaultAproximity));
        AppRun.until(() -> StandInServer.text(user, "UniqueCode").equals(Constants.mReferralCode));
        TextView credit = home.findViewById(R.id.main_drawer).findViewById(R.id.txt_cvalue);
        AppRun.until(() -> credit.getText().toString().equals("75"));
        assertEquals(75, Constants.FreedomPoints);
        assertEquals(10, ((ListView) home.findViewById(R.id.left_drawer)).getAdapter().getCount());
    }

    @Test
    public void theUpdatePromptComesBackOnlyOnTheDayItWasPutOffTo() throws Exception {
        app.server.table("app").get(0).addProperty("VersionCode", "2");
        home(app, 18.93, 72.83);
        AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version is available.", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.until(() -> DateUtils.getNextDate().equals(AppPreference.getInstance().getNextDate()));

        Activity again = app.start(new Intent(AppRun.context(), NearbyHomeActivity.class));
        malls(again);
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

        AppPreference.getInstance().setNextDate(DateUtils.getTodayDate());
        Activity dayCome = app.start(new Intent(AppRun.context(), NearbyHomeActivity.class));
        drain(dayCome);
        AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> shadowOf(dayCome).peekNextStartedActivity() != null);
        Intent store = shadowOf(dayCome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(dayCome.getString(R.string.playstore_url), store.getDataString());
    }

    @Test
    public void theDrawerTheFooterAndTheHeaderOpenTheirScreens() throws Exception {
        NearbyHomeActivity home = home(app, 18.93, 72.83);
        malls(home);
        ListView drawer = home.findViewById(R.id.left_drawer);
        Object[][] items = {{MyFeedActivity.class, null}, {InvitationFriendActivity.class, null}, {ParkingHistoryActivity.class, null},
                {ProfileOfferListActivity.class, R.string.redeem_fd_cash}, {ProfileOfferListActivity.class, R.string.my_voucher},
                {UploadBillInfoActivity.class, null}, {FriendListActivity.class, null}, {ProfileOfferListActivity.class, R.string.freedomGame},
                {NotificationHistoryActivity.class, null}, {SettingActivity.class, null}};
        for (int i = 0; i < items.length; i++) {
            drawer.performItemClick(null, i, i);
            opens(home, items[i]);
        }
        View footer = home.findViewById(R.id.lin_footer);
        Object[][] links = {{R.id.lin_offer, ProfileOfferListActivity.class, R.string.nearby}, {R.id.lin_brands, ProfileOfferListActivity.class, R.string.nearbybrands},
                {R.id.lin_parking, BookParkingPlanActivity.class, R.string.book_parking}, {R.id.img_planit, FriendListActivity.class, null},
                {R.id.txt_search, GlobalSearchListActivity.class, null}};
        for (Object[] link : links) {
            home.findViewById((Integer) link[0]).performClick();
            opens(home, new Object[]{link[1], link[2]});
        }
        View header = home.findViewById(R.id.main_drawer);
        assertEquals(home.getString(R.string.get_freedom), ((TextView) header.findViewById(R.id.txtsignin)).getText().toString());
        header.findViewById(R.id.lin_freedom_credit).performClick();
        opens(home, new Object[]{FreedomCreditActivity.class, null});
        header.findViewById(R.id.img_profile).performClick();
        opens(home, new Object[]{ProfileActivity.class, null});

        home.findViewById(R.id.lin_stores).performClick();
        AppRun.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof NearbyShopsListFragment);
        home.findViewById(R.id.lin_mall).performClick();
        AppRun.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof NearbyMallListFragment);

        // The help popup: help, about, the two store links, and the change of place.
        Class<?>[] screens = {HelpActivity.class, AboutUsActivity.class, null, null, CountryListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            home.findViewById(R.id.lin_help).performClick();
            LinearLayout popup = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            popup.getChildAt(i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            } else {
                assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
            }
        }
    }

    private static void opens(Activity home, Object[] screen) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(((Class<?>) screen[0]).getName(), intent.getComponent().getClassName());
        if (screen[1] != null) {
            assertEquals(home.getString((Integer) screen[1]), intent.getStringExtra("Title"));
        }
    }

    @Test
    public void aSpokenSearchIsHandedToTheResultsAndSilenceIsAskedAgain() throws Exception {
        NearbyHomeActivity home = home(app, 18.93, 72.83);
        malls(home);
        drain(home);
        home.findViewById(R.id.img_voice_search).performClick();
        Intent listen = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());

        shadowOf(home).receiveResult(listen, Activity.RESULT_OK, heard(""));
        assertEquals(home.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(home).receiveResult(listen, Activity.RESULT_OK, heard(" denim jackets "));
        Intent results = AppRun.started(home, SearchReasultForHomeActivity.class);
        assertEquals("denim jackets", results.getStringExtra("SearchData"));
    }

    private static Intent heard(String words) {
        ArrayList<String> said = new ArrayList<>();
        said.add(words);
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said);
    }

    @Test
    public void withoutGpsTheChosenCityGivesItsMalls() throws Exception {
        app.signIn("9811122233");
        AppPreference.getInstance().setTutorials("Tutorial");
        NearbyHomeActivity home = app.next(app.launch(), NearbyHomeActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        CityListActivity cities = app.next(home, CityListActivity.class);
        ListView list = cities.findViewById(R.id.listAssist);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View pune = list.getAdapter().getView(1, null, list);
        assertEquals("Pune", ((TextView) pune.findViewById(R.id.name)).getText().toString());
        pune.findViewById(R.id.Layout).performClick();
        NearbyHomeActivity inPune = app.next(cities, NearbyHomeActivity.class);
        List<Result> malls = malls(inPune);
        assertEquals("Deccan Galleria", names(malls));
        assertEquals("", malls.get(0).getDistance());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
