package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.NotificationHistoryActivity;
import wellelix.fiftyone.luck.activity.NotificationMallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsViewActivity;

/** The notification history: what was sent to the user's number, from the side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class NotificationHistoryTest {
    @Rule
    public final AppRun app = new AppRun();

    private NotificationHistoryActivity open() throws Exception {
        app.signIn("9811100070");
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        ListView drawer = home.findViewById(R.id.left_drawer);
        AppRun.until(() -> "6".equals(((TextView) drawer.getAdapter().getView(8, null, drawer).findViewById(R.id.unread_notification)).getText().toString()));
        drawer.performItemClick(null, 8, 8);
        return app.next(home, NotificationHistoryActivity.class);
    }

    @Test
    public void theListOpensEachEntryByItsTypeAndMarksItViewed() throws Exception {
        NotificationHistoryActivity history = open();
        RecyclerView list = history.findViewById(R.id.rvParkingHistory);
        AppRun.until(() -> list.getChildCount() == 6);
        assertTrue(texts(list.getChildAt(0)).startsWith("Movie invite|Ravi Iyer invited you to a free movie|2026-12-06|08:20 PM|"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lin_accept).getVisibility());
        assertEquals("Reject", ((TextView) list.getChildAt(0).findViewById(R.id.btn_reject)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.txt_info).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.lin_accept).getVisibility());

        Object[][] rows = {{2, ShopDetailsActivity.class, "ShopID", "2"}, {3, NotificationMallEventsDetailsActivity.class, "eventId", 1},
                {4, ShopOfferDetailsViewActivity.class, "offerid", 2}, {5, ExploreShoppingMallActivity.class, null, null}};
        for (Object[] row : rows) {
            list.getChildAt((Integer) row[0]).findViewById(R.id.llMainNotification).performClick();
            Intent intent = AppRun.started(history, (Class) row[1]);
            if (row[2] != null) {
                assertEquals(row[3], intent.getExtras().get((String) row[2]));
            }
            if (row[1] == ShopOfferDetailsViewActivity.class) {
                // The offer shows its shop's hours and rating, and its terms, as the server gives them.
                View offer = app.start(intent).getWindow().getDecorView();
                AppRun.until(() -> ParkingTest.shownText(offer, R.id.txt_time).equals(": 10:00 AM - 10:00 PM"));
                assertEquals("3.5", ParkingTest.shownText(offer, R.id.txt_ratingValue));
                assertEquals("Note: Lowest priced item free", ParkingTest.shownText(offer, R.id.txttermandcondition));
            }
        }
        assertEquals("Harbour Mall", AppPreference.getInstance().getMarketHubName());
        assertEquals("1", AppPreference.getInstance().getMHID());
        AppRun.until(() -> app.server.where("notifications", r -> r.get("Is_Read").getAsBoolean()).size() == 4);
        assertEquals(2, app.server.where("notifications", r -> !r.get("Is_Read").getAsBoolean() && r.get("Type").getAsInt() == 1).size());
    }

    @Test
    public void invitesAreAcceptedOrDeclinedAndClearingEmptiesTheHistory() throws Exception {
        NotificationHistoryActivity history = open();
        RecyclerView list = history.findViewById(R.id.rvParkingHistory);
        AppRun.until(() -> list.getChildCount() == 6);
        list.getChildAt(0).findViewById(R.id.btn_reject).performClick();
        AppRun.until(() -> list.getChildCount() == 5);
        assertEquals("Invite declined", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.btn_accept).performClick();
        AppRun.until(() -> "Invite accepted: 10 points added".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.until(() -> list.getChildAt(0).findViewById(R.id.lin_plan_created).getVisibility() == View.VISIBLE);
        JsonObject user = app.server.find("users", "MobileNo", "9811100070");
        assertEquals("10", StandInServer.text(user, "FreedomPoints"));
        assertNull(app.server.find("notifications", "InvitedID", "72"));

        // Opened again, the accepted invite is still accepted.
        NotificationHistoryActivity again = (NotificationHistoryActivity) app.start(new Intent(history, NotificationHistoryActivity.class));
        RecyclerView kept = again.findViewById(R.id.rvParkingHistory);
        AppRun.until(() -> kept.getChildCount() == 5);
        assertEquals(View.VISIBLE, kept.getChildAt(0).findViewById(R.id.lin_plan_created).getVisibility());

        again.findViewById(R.id.header_txtclear).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(again.getString(R.string.clear_msg), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> again.findViewById(R.id.re_offer_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, kept.getVisibility());
        assertTrue(app.server.where("notifications", r -> StandInServer.text(r, "MobileNo").equals("9811100070")).isEmpty());

        // With nothing left, clear asks nothing.
        again.findViewById(R.id.header_txtclear).performClick();
        assertEquals(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A guest (a push of type 10 opens this screen for anyone) gets the screen without entries. */
    @Test
    public void aGuestOpensTheHistoryWithoutEntries() throws Exception {
        NotificationHistoryActivity history = (NotificationHistoryActivity) app.start(new Intent(AppRun.context(), NotificationHistoryActivity.class));
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.until(() -> !loading.isShowing());
        assertNull(((RecyclerView) history.findViewById(R.id.rvParkingHistory)).getAdapter());
    }

    static String texts(View view) {
        return NearbyStoresTest.texts(view);
    }
}
