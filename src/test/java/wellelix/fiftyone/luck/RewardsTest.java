package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wellelix.fiftyone.luck.CashBackTest.tap;
import static wellelix.fiftyone.luck.CashBackTest.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.utils.JsonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;

/** Points redeemed for vouchers and the vouchers, from the home's drawer. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    @Rule
    public final AppRun app = new AppRun();

    /** A signed-in user at home with the points given. */
    private JsonObject user(NearbyHomeActivity[] home, String points) throws Exception {
        home[0] = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home[0]);
        HomeTest.drain(home[0]);
        JsonObject user = app.server.find("users", "MobileNo", "9811122233");
        user.addProperty("FreedomPoints", points);
        return user;
    }

    /** The drawer's item (3 redeem, 4 my vouchers), kept by its controller so that it can be stopped as the system does. */
    private static ActivityController<ProfileOfferListActivity> open(Activity home, int item) {
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, item, item);
        return Robolectric.buildActivity(ProfileOfferListActivity.class, AppRun.started(home, ProfileOfferListActivity.class)).setup();
    }

    /** The redeem screen with its balance come. */
    private static Activity rewards(ActivityController<ProfileOfferListActivity> screen, String points) {
        AppRun.until(() -> text(screen.get(), R.id.txt_fpoints).endsWith("\n" + points));
        return screen.get();
    }

    private static void quantity(Activity rewards, int position) {
        tap(rewards.findViewById(R.id.txt_quty));
        ((Spinner) rewards.findViewById(R.id.spinner_select)).setSelection(position);
        AppRun.until(() -> text(rewards, R.id.txt_quty).equals(String.valueOf(position + 1)));
    }

    @Test
    public void pointsBuyVouchersThatShowInMyVouchersAndTheProfileIsRefreshed() throws Exception {
        NearbyHomeActivity[] home = new NearbyHomeActivity[1];
        JsonObject user = user(home, "1200");
        ActivityController<ProfileOfferListActivity> screen = open(home[0], 3);
        Activity rewards = rewards(screen, "1200");
        assertEquals("250 500 1000", text(rewards, R.id.txt_amount1) + " " + text(rewards, R.id.txt_amount2) + " " + text(rewards, R.id.txt_amount3));
        assertTrue(text(rewards, R.id.txt_msg).contains("minimum 250"));

        tap(rewards.findViewById(R.id.btn_redeem_now));
        assertEquals(rewards.getString(R.string.alert_no_amount), ShadowToast.getTextOfLatestToast());
        tap(rewards.findViewById(R.id.txt_amount2));
        tap(rewards.findViewById(R.id.btn_redeem_now));
        assertEquals(rewards.getString(R.string.select_quantity), ShadowToast.getTextOfLatestToast());
        quantity(rewards, 1);
        assertEquals(2, ((Spinner) rewards.findViewById(R.id.spinner_select)).getAdapter().getCount());
        tap(rewards.findViewById(R.id.btn_redeem_now));
        AppRun.until(rewards::isFinishing);
        assertEquals("2 x Movie voucher of Rs. 500 added to My Vouchers", ShadowToast.getTextOfLatestToast());
        assertEquals("200", StandInServer.text(user, "FreedomPoints"));

        // Leaving the screen reloads the stored profile.
        screen.pause().stop();
        AppRun.until(() -> "200".equals(JsonUtils.fromJson(new ProfileDAO(DatabaseHelper.getDatabase()).getPrifileInfo(), UserSignUp.class)
                .getResult().get(0).getFreedomPoints()));

        Activity vouchers = open(home[0], 4).get();
        ListView list = vouchers.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Movie voucher Rs. 500", text(row, R.id.txt_title) + " " + text(row, R.id.txt_amount));
    }

    @Test
    public void aBalanceBelowTheMinimumIsRefused() throws Exception {
        NearbyHomeActivity[] home = new NearbyHomeActivity[1];
        JsonObject user = user(home, "300");
        Activity rewards = rewards(open(home[0], 3), "300");
        assertTrue(rewards.findViewById(R.id.btn_redeem_now).isEnabled());
        // Meanwhile the balance falls below the minimum: the server refuses, the screen stays.
        user.addProperty("FreedomPoints", "200");
        tap(rewards.findViewById(R.id.txt_amount1));
        quantity(rewards, 0);
        tap(rewards.findViewById(R.id.btn_redeem_now));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressBarDialog);
        AppRun.until(() -> !progress.isShowing());
        assertEquals("You need at least 250 Freedom Points to redeem", ShadowToast.getTextOfLatestToast());
        assertFalse(rewards.isFinishing());
        assertEquals("200", StandInServer.text(user, "FreedomPoints"));
        assertTrue(app.server.table("vouchers").isEmpty());

        Activity again = rewards(open(home[0], 3), "200");
        assertFalse(again.findViewById(R.id.btn_redeem_now).isEnabled());
    }

    @Test
    public void myVouchersComePagedAndACodeIsCopiedItsSiteOpenedAndItsTermsShown() throws Exception {
        NearbyHomeActivity[] home = new NearbyHomeActivity[1];
        JsonObject user = user(home, "0");
        Activity none = open(home[0], 4).get();
        AppRun.until(() -> none.findViewById(R.id.re_offer_default).getVisibility() == View.VISIBLE);

        JsonArray terms = new JsonArray();
        app.server.table("voucherterms").forEach(terms::add);
        List<JsonObject> vouchers = app.server.table("vouchers");
        for (int i = 1; i <= 12; i++) {
            JsonObject voucher = new JsonObject();
            voucher.addProperty("UserID", StandInServer.text(user, "ConsumerID"));
            voucher.addProperty("VoucherCode", "FRD000000" + (10 + i));
            voucher.addProperty("VoucherType", "Movie voucher");
            voucher.addProperty("Amount", "Rs. 250");
            voucher.addProperty("Date", "2026-12-20");
            voucher.addProperty("ValidTill", "2027-03-20");
            voucher.addProperty("WebsiteURL", "https://tickets.example/redeem");
            voucher.add("TermAndCondition", terms);
            vouchers.add(voucher);
        }
        Activity screen = open(home[0], 4).get();
        ListView list = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getCount());
        list.setSelection(9);
        AppRun.until(() -> list.getAdapter().getCount() == 12);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("FRD00000022", text(row, R.id.txt_movie_code));
        row.findViewById(R.id.txt_movie_code).performLongClick();
        assertEquals("Code is Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FRD00000022", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        HomeTest.drain(screen);
        row.findViewById(R.id.layoutimage).performClick();
        Intent site = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://tickets.example/redeem", site.getDataString());
        row.findViewById(R.id.txt_tandc).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ShoppingInstructionsDialog);
        assertEquals(2, ((ListView) shown.findViewById(R.id.list_instruction)).getAdapter().getCount());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
