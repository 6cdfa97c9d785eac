package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.app.IntentService;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import server.StandInServer;
import wellelix.fiftyone.luck.Contact_List.ContactsActivity;
import wellelix.fiftyone.luck.Contact_List.InvitationFriendActivity;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.FriendListActivity;
import wellelix.fiftyone.luck.activity.InviteActivity;
import wellelix.fiftyone.luck.activity.InviteEmailActivity;
import wellelix.fiftyone.luck.activity.InviteEmailandSMSFeedActivity;
import wellelix.fiftyone.luck.activity.InviteMobileNoActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopBookavisitActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.fragment.BookParkingPlanMallListFragment;
import wellelix.fiftyone.luck.fragment.BookParkingSlotFragment;
import wellelix.fiftyone.luck.widget.InvitFriendsAfterrBookDialog;
import wellelix.fiftyone.luck.widget.MoveRedeemDialog;

/** Invites and contacts, from the device's phone book. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @Rule
    public final AppRun app = new AppRun();

    /** The device's contacts provider: rows of ContactsContract.Data (contact, name, kind, value). */
    public static class DeviceContacts extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            values.put(Data._ID, rows.size() + 1);
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String kind = uri.equals(Phone.CONTENT_URI) ? Phone.CONTENT_ITEM_TYPE : uri.equals(Email.CONTENT_URI) ? Email.CONTENT_ITEM_TYPE : null;
            if (kind == null) {
                return null;
            }
            String[] columns = projection != null ? projection : new String[]{Data._ID, Data.CONTACT_ID, Data.DISPLAY_NAME, Data.DATA1, Data.DATA2};
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows) {
                if (kind.equals(row.getAsString(Data.MIMETYPE))) {
                    found.add(row);
                }
            }
            if (order != null) {
                String column = order.split(" ")[0];
                found.sort(Comparator.comparing(row -> row.get(column) instanceof Number ? String.format("%012d", row.getAsLong(column)) : row.getAsString(column),
                        Comparator.nullsFirst(Comparator.naturalOrder())));
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : found) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts the contacts (id, name, then numbers and addresses) in the device's phone book. */
    static void phoneBook(String[]... contacts) {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(DeviceContacts.class).create(info);
        for (String[] contact : contacts) {
            for (int i = 2; i < contact.length; i++) {
                ContentValues row = new ContentValues();
                row.put(Data.CONTACT_ID, Long.parseLong(contact[0]));
                row.put(Data.DISPLAY_NAME, contact[1]);
                row.put(Data.MIMETYPE, contact[i].contains("@") ? Email.CONTENT_ITEM_TYPE : Phone.CONTENT_ITEM_TYPE);
                row.put(Data.DATA1, contact[i]);
                row.put(Data.DATA2, 2);
                AppRun.context().getContentResolver().insert(Data.CONTENT_URI, row);
            }
        }
    }

    /** Asha and Kiran are on the app (seeded users); Meera and Dev are not. */
    static final String[][] BOOK = {{"1", "Meera Nair", "+91 98111-22201", "meera@example.com"}, {"2", "Asha Rao", "98000 00001"},
            {"3", "Dev Patel", "9811122203", "dev@example.com"}, {"4", "Kiran Shah", "9800000002", "kiran.s@example.com"}};

    /**
     * A new user with this phone book comes home and lets the app read the contacts when asked: the
     * app copies them to its local lists and uploads them (the services it starts).
     */
    NearbyHomeActivity home(String[]... book) throws Exception {
        phoneBook(book);
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        String[] asked = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        home.onRequestPermissionsResult(1, asked, granted);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().startCommand(0, 1);
        }
        AppRun.until(() -> app.server.table("contacts").size() == book.length);
        return home;
    }

    JsonObject user() {
        return app.server.find("users", "MobileNo", "9811122233");
    }

    /** The row of the list that shows the text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of the view of each row, in order. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String invites(AppRun app, String field) {
        StringBuilder sent = new StringBuilder();
        for (JsonObject invite : app.server.table("invites")) {
            sent.append(StandInServer.text(invite, field)).append("|");
        }
        return sent.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void afterParkingTheEmailAndSmsTabsInviteWhatIsPickedWhenTheScreenStops() throws Exception {
        NearbyHomeActivity home = home(BOOK);
        HomeTest.malls(home);
        HomeTest.drain(home);
        // A parking is booked: keywords, the mall, hours and time; then the invite is taken up.
        home.findViewById(R.id.lin_parking).performClick();
        BookParkingPlanActivity parking = app.next(home, BookParkingPlanActivity.class);
        AdapterView<?> keywords = parking.findViewById(R.id.grd_shopping_keyword);
        AppRun.until(() -> keywords.getAdapter() != null);
        ParkingTest.tap(keywords, 1, R.id.Layout);
        parking.findViewById(R.id.btn_next).performClick();
        View malls = ParkingTest.shown(parking, BookParkingPlanMallListFragment.class).getView();
        AdapterView<?> mallList = malls.findViewById(R.id.list_MallListView);
        AppRun.until(() -> mallList.getAdapter() != null);
        ParkingTest.tap(mallList, 0, R.id.lin_layout);
        malls.findViewById(R.id.btn_next).performClick();
        View slot = ParkingTest.shown(parking, BookParkingSlotFragment.class).getView();
        slot.findViewById(R.id.txt_hours).performClick();
        ((Spinner) slot.findViewById(R.id.sp_hours)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        slot.findViewById(R.id.edtfromTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(16, 20);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        slot.findViewById(R.id.btn_next).performClick();
        AppRun.until(() -> String.valueOf(toast()).startsWith("Your parking at Harbour Mall is booked"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAdvance_btnRight).performClick();
        ActivityController<InviteEmailandSMSFeedActivity> screen = Robolectric.buildActivity(InviteEmailandSMSFeedActivity.class,
                AppRun.started(parking, InviteEmailandSMSFeedActivity.class)).setup();
        String booking = StandInServer.text(app.server.table("parkings").get(0), "ParkingID");
        InviteEmailandSMSFeedActivity feed = screen.get();
        List<Fragment> tabs = feed.getSupportFragmentManager().getFragments();
        ListView emails = tabs.get(0).getView().findViewById(R.id.listOffershoplist), numbers = tabs.get(1).getView().findViewById(R.id.listOffershoplist);
        assertEquals(Arrays.asList("Dev Patel", "Kiran Shah", "Meera Nair"), texts(emails, R.id.name));
        assertEquals(Arrays.asList("dev@example.com", "kiran.s@example.com", "meera@example.com"), texts(emails, R.id.txt_mobileno));
        List<String> phones = texts(numbers, R.id.txt_mobileno);
        Collections.sort(phones);
        assertEquals(Arrays.asList("+919811122201", "9800000001", "9800000002", "9811122203"), phones);

        click(feed.findViewById(R.id.btn_send));
        assertEquals("Please select at least one", toast());
        assertFalse(feed.isFinishing());
        click(row(numbers, "Meera Nair"));
        click(row(numbers, "Dev Patel"));
        click(row(emails, "Kiran Shah"));
        click(feed.findViewById(R.id.btn_send));
        assertEquals("Invitation sent successfully", toast());
        Intent back = AppRun.started(feed, BookParkingPlanActivity.class);
        assertEquals(booking, back.getStringExtra("Id"));
        assertEquals("Upload Ticket", back.getStringExtra("Title"));
        assertTrue(feed.isFinishing());
        assertEquals("", invites(app, "Mobile"));

        // The invites go out as the screen stops.
        screen.pause().stop();
        AppRun.until(() -> app.server.table("invites").size() == 3);
        String sent = invites(app, "Mobile") + invites(app, "Email");
        for (String to : new String[]{"+919811122201", "9811122203", "kiran.s@example.com"}) {
            assertTrue(sent, sent.contains(to + "|"));
        }
        assertTrue(StandInServer.text(app.server.where("sms", m -> StandInServer.text(m, "To").equals("9811122203")).get(0), "Message").contains("Join with code REF1000"));
        assertEquals("kiran.s@example.com", StandInServer.text(app.server.table("mails").get(0), "To"));
        assertEquals("15", StandInServer.text(user(), "FreedomPoints"));
    }

    @Test
    public void theEmailAndSmsTabsLeftWithCancelInviteNobody() throws Exception {
        home(BOOK);
        ActivityController<InviteEmailandSMSFeedActivity> screen = Robolectric.buildActivity(InviteEmailandSMSFeedActivity.class).setup();
        InviteEmailandSMSFeedActivity feed = screen.get();
        List<Fragment> tabs = feed.getSupportFragmentManager().getFragments();
        click(row(tabs.get(1).getView().findViewById(R.id.listOffershoplist), "Meera Nair"));
        click(row(tabs.get(0).getView().findViewById(R.id.listOffershoplist), "Kiran Shah"));
        click(feed.findViewById(R.id.btn_cancel));
        AppRun.started(feed, BookParkingPlanActivity.class);
        screen.pause().stop();

        // Opened again, one number is picked and sent: it alone is invited.
        ActivityController<InviteEmailandSMSFeedActivity> again = Robolectric.buildActivity(InviteEmailandSMSFeedActivity.class).setup();
        click(row(again.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listOffershoplist), "Dev Patel"));
        click(again.get().findViewById(R.id.btn_send));
        again.pause().stop();
        AppRun.until(() -> !app.server.table("invites").isEmpty());
        assertEquals("9811122203|", invites(app, "Mobile"));
    }

    @Test
    public void withNoAddressesInThePhoneBookSendingMailInvitesIsRefusedQuietly() throws Exception {
        phoneBook(new String[]{"2", "Asha Rao", "98000 00001"});
        InviteEmailActivity mails = Robolectric.buildActivity(InviteEmailActivity.class).setup().get();
        click(mails.findViewById(R.id.btn_Send));
        assertFalse(mails.isFinishing());
    }

    @Test
    public void theHubOpensTheDevicesNumbersAndAddressesSharesAndInvitesATypedNumber() throws Exception {
        NearbyHomeActivity home = home(BOOK);
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        InvitationFriendActivity hub = app.next(home, InvitationFriendActivity.class);

        hub.findViewById(R.id.phone_data).performClick();
        ContactsActivity phones = app.next(hub, ContactsActivity.class);
        assertEquals("Phone Contacts", ((TextView) phones.findViewById(R.id.tv_title)).getText().toString());
        List<String> names = texts(phones.findViewById(R.id.lv_category), R.id.tv_friend_name_List);
        Collections.sort(names);
        assertEquals(Arrays.asList("Asha Rao", "Dev Patel", "Kiran Shah", "Meera Nair"), names);
        hub.findViewById(R.id.email_data).performClick();
        ContactsActivity mails = app.next(hub, ContactsActivity.class);
        assertEquals("Gmail Contacts", ((TextView) mails.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("dev@example.com", "kiran.s@example.com", "meera@example.com"), texts(mails.findViewById(R.id.lv_category), R.id.tv_friend_phone_List));

        hub.findViewById(R.id.other).performClick();
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://qrs.ly/l851gh4"));

        click(hub.findViewById(R.id.btn_Send));
        assertEquals("Please enter a mobile number", toast());
        ((EditText) hub.findViewById(R.id.edt_mobileno)).setText("9811122299");
        click(hub.findViewById(R.id.btn_Send));
        AppRun.until(() -> "Invitation sent to 1 friends".equals(toast()));
        assertEquals("9811122299|", invites(app, "Mobile"));
        assertEquals("", ((EditText) hub.findViewById(R.id.edt_mobileno)).getText().toString());
    }

    @Test
    public void invitesPickedFromTheHubsNumbersEarnPointsAndOfferTheRedeem() throws Exception {
        NearbyHomeActivity home = home(BOOK);
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        InvitationFriendActivity hub = app.next(home, InvitationFriendActivity.class);
        hub.findViewById(R.id.phone_data).performClick();
        ContactsActivity phones = app.next(hub, ContactsActivity.class);
        ListView list = phones.findViewById(R.id.lv_category);
        TextView send = phones.findViewById(R.id.bt_procced);
        assertEquals("Send Invite (4)", send.getText().toString());
        click(row(list, "Meera Nair").findViewById(R.id.checkbox_friendList));
        assertEquals("Send Invite (3)", send.getText().toString());

        // Asha and Kiran are on the app already: only Dev is invited.
        click(send);
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof MoveRedeemDialog);
        Dialog points = ShadowDialog.getLatestDialog();
        assertEquals("Invitation sent to 1 friends", toast());
        assertEquals("Invites sent to 1 friends", ((TextView) points.findViewById(R.id.title)).getText().toString());
        assertEquals("+5", ((TextView) points.findViewById(R.id.txt_total)).getText().toString());
        assertEquals(View.VISIBLE, points.findViewById(R.id.txt_insufficient).getVisibility());
        assertEquals("9811122203|", invites(app, "Mobile"));
        assertEquals("1", invites(app, "Type").substring(0, 1));
        assertEquals("5", StandInServer.text(user(), "FreedomPoints"));
        points.findViewById(R.id.dialogAdvance_btnRight).performClick();
        assertEquals("Redeem Cash", AppRun.started(phones, ProfileOfferListActivity.class).getStringExtra("Title"));
    }

    @Test
    public void afterBookingAVisitTheDaysAllowanceOfInvitesStaysInForce() throws Exception {
        home(new String[]{"1", "Meera Nair", "9811122201"}, new String[]{"3", "Dev Patel", "9811122203"},
                new String[]{"5", "Nila Sen", "9811122205"}, new String[]{"6", "Om Gupta", "9811122206"});
        ContactsActivity list = inviteAfterVisit("5");
        AppRun.until(() -> ContactsActivity.BalanceLimit == 3);
        ListView rows = list.findViewById(R.id.lv_category);
        TextView send = list.findViewById(R.id.bt_procced);
        assertEquals("Send Invite", send.getText().toString());
        for (String name : new String[]{"Meera Nair", "Dev Patel", "Nila Sen"}) {
            click(row(rows, name).findViewById(R.id.checkbox_friendList));
        }
        assertEquals("Send Invite (3)", send.getText().toString());
        CheckBox fourth = row(rows, "Om Gupta").findViewById(R.id.checkbox_friendList);
        click(fourth);
        assertEquals("Sorry!! You have reached your Limit.", toast());
        assertFalse(fourth.isChecked());
        click(send);
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof MoveRedeemDialog);
        assertEquals("+30", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_total)).getText().toString());
        assertEquals("2|2|2|", invites(app, "Type"));
        assertEquals("5|5|5|", invites(app, "ShopID"));
        assertTrue(StandInServer.text(app.server.find("sms", "To", "9811122205"), "Message").contains("invites you to Style Street"));
        ShadowDialog.getLatestDialog().findViewById(R.id.re_cross).performClick();
        assertTrue(list.isFinishing());

        // A visit to another shop the same day: the allowance is spent, and the invite is refused.
        ContactsActivity again = inviteAfterVisit("6");
        AppRun.until(() -> ContactsActivity.BalanceLimit == 0);
        click(row(again.findViewById(R.id.lv_category), "Om Gupta").findViewById(R.id.checkbox_friendList));
        click(again.findViewById(R.id.bt_procced));
        assertEquals("You have reached the invite limit", toast());
        assertEquals(3, app.server.table("invites").size());
        ParkingTest.imagesLoaded();
    }

    /** Books a visit to the shop for tomorrow from its page (as the shop lists open it) and takes up the offer to invite friends. */
    ContactsActivity inviteAfterVisit(String shop) throws Exception {
        ShopDetailsActivity details = (ShopDetailsActivity) app.start(new Intent(AppRun.context(), ShopDetailsActivity.class).putExtra("ShopID", shop));
        AppRun.until(() -> ((TextView) details.findViewById(R.id.txtshopname)).length() > 0);
        details.findViewById(R.id.btn_bookavisit).performClick();
        ShopBookavisitActivity visit = app.next(details, ShopBookavisitActivity.class);
        ((RadioButton) visit.findViewById(R.id.rad_nextdate)).setChecked(true);
        ((RadioButton) visit.findViewById(R.id.rad_timing2)).setChecked(true);
        visit.findViewById(R.id.btn_bookavisit).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof InvitFriendsAfterrBookDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnInvite));
        return app.next(visit, ContactsActivity.class);
    }

    @Test
    public void fromAMallTheCodeShowsFacebookFailsHarmlesslyAndEmailsAndServerContactsAreInvited() throws Exception {
        String[][] book = Arrays.copyOf(BOOK, 12);
        for (int i = 4; i < 12; i++) {
            book[i] = new String[]{String.valueOf(i + 1), "Guest " + (char) ('A' + i), "98333000" + (10 + i)};
        }
        NearbyHomeActivity home = home(book);
        HomeTest.malls(home);
        HomeTest.drain(home);
        ExploreShoppingMallActivity mall = MallExplorerTest.tap(app, home, 0);
        AppRun.until(() -> mall.findViewById(R.id.lin_invite) != null);
        mall.findViewById(R.id.lin_invite).performClick();
        InviteActivity invite = app.next(mall, InviteActivity.class);
        assertEquals("Your referral code:\nREF1000", ((TextView) invite.findViewById(R.id.txt_refcode)).getText().toString());

        click(invite.findViewById(R.id.btn_invite_fb));
        assertEquals("The invite screen cannot be shown", toast());
        assertFalse(invite.isFinishing());

        // The device's addresses: none picked is refused; all picked are invited.
        invite.findViewById(R.id.btn_invite_gmail).performClick();
        InviteEmailActivity mails = app.next(invite, InviteEmailActivity.class);
        assertEquals(Arrays.asList("Dev Patel", "Kiran Shah", "Meera Nair"), texts(mails.findViewById(R.id.listUser), R.id.name));
        click(mails.findViewById(R.id.btn_Send));
        assertEquals("Please select at least one", toast());
        assertFalse(mails.isFinishing());
        click(mails.getHeaderView().getRightText());
        click(mails.findViewById(R.id.btn_Send));
        assertEquals("Invitation sent successfully", toast());
        assertTrue(mails.isFinishing());
        AppRun.until(() -> app.server.table("mails").size() == 3);
        assertEquals("dev@example.com|kiran.s@example.com|meera@example.com|", invites(app, "Email"));

        // The contacts the app uploaded, ten a page.
        invite.findViewById(R.id.btn_invite_mobile).performClick();
        InviteMobileNoActivity numbers = app.next(invite, InviteMobileNoActivity.class);
        ListView users = numbers.findViewById(R.id.listUser);
        Button send = numbers.findViewById(R.id.btn_Send);
        AppRun.until(() -> users.getAdapter() != null && users.getAdapter().getCount() == 10);
        assertEquals("Send Invite to 10 friends", send.getText().toString());
        // A contact left out stays out when the next page comes.
        String first = texts(users, R.id.name).get(0);
        click(row(users, first));
        assertEquals("Send Invite to 9 friends", send.getText().toString());
        users.setSelection(9);
        AppRun.until(() -> users.getAdapter().getCount() == 12);
        assertEquals("Send Invite to 11 friends", send.getText().toString());
        assertFalse(((CheckBox) row(users, first).findViewById(R.id.UserCheck)).isChecked());
        click(numbers.getHeaderView().getRightText());
        assertEquals("Send Invite", send.getText().toString());
        click(row(users, "Guest F"));
        click(row(users, "Meera Nair"));
        assertEquals("Send Invite to 2 friends", send.getText().toString());
        click(send);
        assertEquals("Invitation sent successfully", toast());
        AppRun.until(() -> app.server.table("invites").size() == 5);
        assertTrue(invites(app, "Mobile").endsWith("|9833300015|+919811122201|"));

        ((EditText) invite.findViewById(R.id.edt_mobileno)).setText("9811122299");
        click(invite.findViewById(R.id.btn_Send));
        AppRun.until(() -> "Invitation sent to 1 friends".equals(toast()));
        assertEquals(6, app.server.table("invites").size());
    }

    @Test
    public void friendsOnTheAppAreFollowedOneByOneOrAllAndTheOthersInvited() throws Exception {
        NearbyHomeActivity home = home(BOOK);
        ListView drawer = home.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, 6, 6);
        FriendListActivity friends = app.next(home, FriendListActivity.class);
        ListView list = friends.findViewById(R.id.listUser);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals("You have 4 friends", ((TextView) friends.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(Arrays.asList("Asha Rao", "Dev Patel", "Kiran Shah", "Meera Nair"), texts(list, R.id.name));
        assertEquals(View.VISIBLE, friends.findViewById(R.id.btn_follow_all).getVisibility());

        row(list, "Asha Rao").findViewById(R.id.lin_follow).performClick();
        AppRun.until(() -> "You are now following Asha Rao".equals(toast()));
        assertEquals(View.VISIBLE, row(list, "Asha Rao").findViewById(R.id.lin_following).getVisibility());
        row(list, "Dev Patel").findViewById(R.id.lin_follow).performClick();
        AppRun.until(() -> "Dev Patel is not on the app yet. Invite them instead.".equals(toast()));
        assertEquals(View.GONE, row(list, "Dev Patel").findViewById(R.id.lin_following).getVisibility());
        assertEquals("1", StandInServer.text(app.server.table("follows").get(0), "FriendID"));

        click(friends.findViewById(R.id.btn_follow_all));
        assertTrue(ShadowToast.showedToast("Followed successfully"));
        assertTrue(friends.isFinishing());
        AppRun.until(() -> app.server.table("follows").size() == 2
                && app.server.where("notifications", n -> StandInServer.text(n, "NotificationHistoryTypeID").equals("9")).size() == 2);

        // Everyone on the app is followed now: the others can be invited, all at once.
        drawer.performItemClick(null, 6, 6);
        FriendListActivity again = app.next(home, FriendListActivity.class);
        ListView rows = again.findViewById(R.id.listUser);
        AppRun.until(() -> rows.getAdapter() != null);
        assertEquals(View.VISIBLE, row(rows, "Kiran Shah").findViewById(R.id.lin_following).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_invite_all).getVisibility());
        click(again.findViewById(R.id.btn_invite_all));
        assertEquals("Invitation sent", toast());
        AppRun.until(() -> app.server.table("invites").size() == 2);
        assertEquals("9811122203|+919811122201|", invites(app, "Mobile"));

        // Without the server the list does not come, and a search typed then finds nothing to filter.
        app.server.stop();
        drawer.performItemClick(null, 6, 6);
        FriendListActivity offline = app.next(home, FriendListActivity.class);
        AppRun.until(() -> offline.findViewById(R.id.lin_reload).getVisibility() == View.VISIBLE);
        ((SearchView) offline.findViewById(R.id.searchView)).setQuery("Asha", false);
        assertNull(((ListView) offline.findViewById(R.id.listUser)).getAdapter());
    }
}
