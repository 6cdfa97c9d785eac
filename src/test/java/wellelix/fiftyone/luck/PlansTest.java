package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.stream.Collectors;

import server.StandInServer;
import wellelix.fiftyone.luck.Contact_List.MyWebRequestService;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.InviteActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.OfferViewActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopViewActivity;
import wellelix.fiftyone.luck.activity.ShoppingPlanActivity;
import wellelix.fiftyone.luck.activity.ShoppingPlanlistActivity;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;

/** My shopping plans, making a plan, and the published plan. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    @Rule
    public final AppRun app = new AppRun();

    /**
     * The plans list, started as the home drawer's shopping-plan case starts it, once the home has
     * read the device's contacts (names and numbers) into the app's contacts table: contacts
     * allowed, it has its service do so.
     */
    ShoppingPlanlistActivity plans(String... contacts) throws Exception {
        NearbyHomeActivity home = Robolectric.buildActivity(NearbyHomeActivity.class).setup().get();
        RoboCursor phones = new RoboCursor();
        phones.setColumnNames(Arrays.asList(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE));
        Object[][] rows = new Object[contacts.length / 2][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[]{String.valueOf(i), contacts[2 * i], contacts[2 * i + 1], String.valueOf(Phone.TYPE_MOBILE)};
        }
        phones.setResults(rows);
        shadowOf(home.getContentResolver()).setCursor(Phone.CONTENT_URI, phones);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Robolectric.buildIntentService(MyWebRequestService.class, shadowOf(home).getNextStartedService()).create().handleIntent();
        ShoppingPlanlistActivity.start(home);
        return app.next(home, ShoppingPlanlistActivity.class);
    }

    /** Taps the view of the given id in the row at the position of an adapter view. */
    static void tap(AbsListView list, int position, int id) {
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of the given id in the row at the position of a RecyclerView. */
    static void tap(RecyclerView list, int position, int id) {
        row(list, position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From the plans list's "new plan" to the keywords, with those at the positions picked. */
    static ShoppingPlanActivity keywords(AppRun app, Activity plans, int... picks) throws Exception {
        plans.findViewById(R.id.btn_new_paln).performClick();
        ShoppingPlanActivity plan = app.next(plans, ShoppingPlanActivity.class);
        AbsListView keywords = plan.findViewById(R.id.grd_shopping_keyword);
        AppRun.until(() -> keywords.getAdapter() != null);
        for (int pick : picks) {
            tap(keywords, pick, R.id.Layout);
        }
        return plan;
    }

    @Test
    public void aPlanIsMadeFromKeywordsAMallFriendsAndATime() throws Exception {
        String user = StandInServer.text(app.signIn("9811100048"), "ConsumerID");
        NearbyOffersTest.at(18.9220, 72.8347);
        ShoppingPlanlistActivity plans = plans("Meera", "98111-00148", "Kabir", "98111 00248");
        AppRun.until(() -> plans.findViewById(R.id.re_offer_default).getVisibility() == View.VISIBLE);

        ShoppingPlanActivity plan = keywords(app, plans, 0, 1);
        plan.findViewById(R.id.header_txt_create_plan).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShoppingInstructionsDialog);
        ShadowDialog.getLatestDialog().dismiss();
        plan.findViewById(R.id.txt_search).performClick();
        ((SearchView) plan.findViewById(R.id.search_data)).setQuery("food", false);
        RecyclerView found = plan.findViewById(R.id.rev_keywords);
        AppRun.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        tap(found, 0, R.id.Layout);
        assertEquals("Next(3 Selected )", text(plan, R.id.btn_next));
        plan.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView malls = plan.findViewById(R.id.list_MallListView);
        AppRun.until(() -> malls.getAdapter() != null && malls.getCount() == 2);
        assertEquals("Harbour Mall", text(malls, 0, R.id.tv_name));
        assertEquals("100% match", text(malls, 0, R.id.tv_match));
        assertEquals("67% match", text(malls, 1, R.id.tv_match));
        plan.findViewById(R.id.rad_match).performClick();
        AppRun.until(() -> "Central Square".equals(text(malls, 1, R.id.tv_name)));
        tap(malls, 1, R.id.lin_layout);
        assertEquals("Next(Central Square)", text(plan, R.id.btn_next));
        plan.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView friends = plan.findViewById(R.id.grd_shopping_keyword);
        assertEquals(2, friends.getCount());
        // A search narrows the friends, and clearing it brings them all back.
        EditText search = plan.findViewById(R.id.edt_search);
        search.setText("Kab");
        assertEquals(1, friends.getCount());
        search.setText("");
        assertEquals(2, friends.getCount());
        assertTrue(friends.getHeight() > 0);
        plan.findViewById(R.id.btn_next).performClick();
        assertEquals(plan.getString(R.string.alert_select_atleast_one), ShadowToast.getTextOfLatestToast());
        tap(friends, 0, R.id.Layout);
        tap(friends, 1, R.id.Layout);
        plan.findViewById(R.id.btn_next).performClick();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.rel_datetime).getVisibility());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        plan.findViewById(R.id.edtfrom).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        plan.findViewById(R.id.edtfromTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(17, 30);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        assertEquals("5:30 PM", text(plan, R.id.edtfromTime));
        plan.findViewById(R.id.btn_DateTime).performClick();
        // The screen goes to the background before the plan comes; the published plan waits there.
        new Instrumentation().callActivityOnSaveInstanceState(plan, new Bundle());
        AppRun.until(() -> plan.findViewById(R.id.btn_publish) != null);

        JsonObject saved = app.server.find("shoppingplans", "ConsumerID", user);
        assertEquals("2", StandInServer.text(saved, "MHID"));
        assertEquals(String.format("%tF", day), StandInServer.text(saved, "Date"));
        assertEquals("5:30 PM", StandInServer.text(saved, "Time"));
        assertEquals(3, StandInServer.text(saved, "Keyword").split(",").length);
        assertEquals("[9811100048, 9811100148, 9811100248]", app.server.where("planmembers", r -> StandInServer.text(r, "PlanID")
                .equals(StandInServer.text(saved, "PlanID"))).stream().map(r -> StandInServer.text(r, "MobileNo")).sorted().collect(Collectors.toList()).toString());
        assertEquals("Shopping at Central Square", ((TextView) plan.findViewById(R.id.edt_plan)).getText().toString());
    }

    @Test
    public void theSixteenthKeywordIsRefused() throws Exception {
        app.signIn("9811100148");
        for (int i = 0; i < 12; i++) {
            JsonObject keyword = new JsonObject();
            keyword.addProperty("KeywordID", String.valueOf(100 + i));
            keyword.addProperty("Keyword", (i < 6 ? "gift " : "toy ") + (char) ('a' + i % 6));
            app.server.table("keywords").add(keyword);
        }
        NearbyOffersTest.at(18.9220, 72.8347);
        ShoppingPlanActivity plan = keywords(app, plans(), 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        plan.findViewById(R.id.txt_search).performClick();
        ((SearchView) plan.findViewById(R.id.search_data)).setQuery("toy", false);
        RecyclerView found = plan.findViewById(R.id.rev_keywords);
        AppRun.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 6);
        for (int i = 0; i < 6; i++) {
            tap(found, i, R.id.Layout);
        }
        plan.findViewById(R.id.btn_next).performClick();
        assertEquals("You can select only fifteen keywords", ShadowToast.getTextOfLatestToast());
        tap(found, 5, R.id.Layout);
        assertEquals("Next(15 Selected )", text(plan, R.id.btn_next));
        plan.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView malls = plan.findViewById(R.id.list_MallListView);
        AppRun.until(() -> malls.getAdapter() != null && malls.getCount() == 2);
        assertEquals("27% match", text(malls, 0, R.id.tv_match));
    }

    /** The published plan: its offer activated, its event "going", a friend taken off, named, published and shared; then its links. */
    @Test
    public void thePublishedPlanIsActedOnNamedPublishedAndLinked() throws Exception {
        String user = StandInServer.text(app.signIn("9811100049"), "ConsumerID");
        JsonObject friend = new JsonObject();
        friend.addProperty("ConsumerID", "95");
        friend.addProperty("FirstName", "Meera");
        friend.addProperty("MobileNo", "9811100149");
        app.server.table("users").add(friend);
        NearbyOffersTest.at(18.9220, 72.8347);
        ShoppingPlanActivity plan = keywords(app, plans("Meera", "9811100149", "Kabir", "9811100249"), 0, 1);
        plan.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView malls = plan.findViewById(R.id.list_MallListView);
        AppRun.until(() -> malls.getAdapter() != null && malls.getCount() == 2);
        tap(malls, 1, R.id.lin_layout);
        plan.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView friends = plan.findViewById(R.id.grd_shopping_keyword);
        tap(friends, 0, R.id.Layout);
        tap(friends, 1, R.id.Layout);
        plan.findViewById(R.id.btn_next).performClick();
        plan.findViewById(R.id.btn_DateTime).performClick();
        AppRun.until(() -> plan.findViewById(R.id.btn_publish) != null);

        assertEquals("Central Square", text(plan, R.id.txt_mallname));
        assertEquals("Winter sale", ((TextView) plan.findViewById(R.id.lin_offer_details).findViewById(R.id.txt_offers)).getText().toString());
        assertEquals("Book Fair", text(plan, R.id.txt_events_title));
        assertEquals(2, ((RecyclerView) plan.findViewById(R.id.rev_trandingstore)).getAdapter().getItemCount());
        plan.findViewById(R.id.btn_blockOffers).performClick();
        AppRun.until(() -> "Activated".equals(text(plan, R.id.btn_blockOffers)));
        assertEquals(user, StandInServer.text(app.server.find("offerinterests", "OfferID", "4"), "ConsumerID"));
        plan.findViewById(R.id.btn_blockEvents).performClick();
        AppRun.until(() -> "Going".equals(text(plan, R.id.btn_blockEvents)));
        assertEquals(user, StandInServer.text(app.server.find("eventinterests", "EventID", "2"), "ConsumerID"));

        RecyclerView invited = plan.findViewById(R.id.rev_friends);
        tap(invited, index(invited, "9811100249"), R.id.iv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, invited.getAdapter().getItemCount());
        ((EditText) plan.findViewById(R.id.edt_plan)).setText("Weekend books");
        plan.findViewById(R.id.btn_publish).performClick();
        JsonObject saved = app.server.find("shoppingplans", "ConsumerID", user);
        AppRun.until(() -> "1".equals(StandInServer.text(saved, "Published")));
        assertEquals("Weekend books", StandInServer.text(saved, "PlanName"));
        assertEquals(null, app.server.find("planmembers", "MobileNo", "9811100249"));
        assertEquals(String.valueOf(saved.get("PlanID").getAsInt()), StandInServer.text(app.server.find("notifications", "UserID", "95"), "InvitedID"));
        assertEquals("Finish", text(plan, R.id.btn_publish));
        assertTrue(share(plan, plan.findViewById(R.id.img_share)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Central Square|\nWeekend books|"));

        plan.findViewById(R.id.txt_more_store).performClick();
        AppRun.started(plan, ShopViewActivity.class);
        plan.findViewById(R.id.txt_more_offers).performClick();
        AppRun.started(plan, OfferViewActivity.class);
        plan.findViewById(R.id.txt_more_events).performClick();
        assertEquals(plan.getString(R.string.events), AppRun.started(plan, ProfileOfferListActivity.class).getStringExtra("Title"));
        plan.findViewById(R.id.lin_invite).performClick();
        AppRun.started(plan, InviteActivity.class);
        plan.findViewById(R.id.btn_replan).performClick();
        AppRun.started(plan, ExploreShoppingMallActivity.class);
        assertEquals("2", AppPreference.getInstance().getMHID());
    }

    /**
     * Shares through the button to a mail app the device has, with the pictures served and the
     * picture store taking them; the intent handed to the mail app.
     */
    static Intent share(Activity screen, View button) {
        OfferDetailTest.servePictures();
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), new ByteArrayOutputStream());
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), mail);
        while (shadowOf(screen).getNextStartedActivity() != null) {
            continue;
        }
        button.performClick();
        AppRun.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @After
    public void forgetPictures() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** A friend's published plan is accepted, and the user's own plan deleted. */
    @Test
    public void plansAreAcceptedOrDeletedFromTheList() throws Exception {
        String user = StandInServer.text(app.signIn("9811100047"), "ConsumerID");
        plan("61", "95", "Book hunt", "9811100047");
        plan("62", user, "Denim day", "9811100147");
        ShoppingPlanlistActivity plans = plans();
        RecyclerView list = plans.findViewById(R.id.rev_shoppingPlan);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder mine = row(list, 0), invited = row(list, 1);
        assertEquals("Denim day", ((TextView) mine.itemView.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals(View.GONE, mine.itemView.findViewById(R.id.iv_accept).getVisibility());
        assertEquals(View.VISIBLE, invited.itemView.findViewById(R.id.iv_accept).getVisibility());

        invited.itemView.findViewById(R.id.iv_accept).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> "You have joined Book hunt".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, row(list, 1).itemView.findViewById(R.id.iv_accept).getVisibility());
        assertEquals("1", StandInServer.text(app.server.find("planmembers", "MobileNo", "9811100047"), "StatusValue"));

        mine.itemView.findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, app.server.find("shoppingplans", "PlanID", "62"));
    }

    /** A published plan of the creator at Central Square, inviting the mobile number. */
    void plan(String id, String creator, String name, String mobile) {
        JsonObject plan = new JsonObject();
        for (String[] field : new String[][]{{"PlanID", id}, {"ConsumerID", creator}, {"PlanName", name}, {"MHID", "2"},
                {"Date", "2027-01-09"}, {"Time", "11:00 AM"}, {"Keyword", "3"}, {"Published", "1"}}) {
            plan.addProperty(field[0], field[1]);
        }
        app.server.table("shoppingplans").add(plan);
        JsonObject friend = new JsonObject();
        for (String[] field : new String[][]{{"Id", id + "1"}, {"PlanID", id}, {"MobileNo", mobile}, {"Name", mobile}, {"IsAdmin", "0"}, {"StatusValue", "0"}}) {
            friend.addProperty(field[0], field[1]);
        }
        app.server.table("planmembers").add(friend);
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row;
    }

    static int index(RecyclerView contacts, String mobile) {
        for (int i = 0; i < contacts.getAdapter().getItemCount(); i++) {
            if (((TextView) row(contacts, i).itemView.findViewById(R.id.txt_mobileno)).getText().toString().equals(mobile)) {
                return i;
            }
        }
        return -1;
    }

    static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
