package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.response.ParkingHistoryResponseResultList;
import com.prilebex.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import server.StandInServer;
import wellelix.fiftyone.luck.Adapter.ParkingHistoryAdapter;
import wellelix.fiftyone.luck.activity.AddParkingInfoActivity;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.activity.InviteEmailandSMSFeedActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ParkingHistoryActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.fragment.BookParkingConfirmationFragment;
import wellelix.fiftyone.luck.fragment.BookParkingPlanMallListFragment;
import wellelix.fiftyone.luck.fragment.BookParkingSlotFragment;
import wellelix.fiftyone.luck.services.UploadTicketService;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.InviteEmailSMSDialog;
import wellelix.fiftyone.luck.widget.SettingsDialog;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;

/** Parking: booking, the ticket upload, the history, the details and recorded parkings. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
    @Rule
    public final AppRun app = new AppRun();

    /**
     * Waits for the screens' image downloads (AsyncTasks that wait on Glide, which answers on the
     * main looper), so that a test leaves none to hold up the next one's AsyncTasks.
     */
    static void imagesLoaded() {
        AppRun.until(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
    }

    /** The fragment the booking screen shows once it is of the given kind. */
    static <T extends Fragment> T shown(BookParkingPlanActivity screen, Class<T> kind) {
        AppRun.until(() -> kind.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.container_main)));
        return kind.cast(screen.getSupportFragmentManager().findFragmentById(R.id.container_main));
    }

    /** Taps the view of the adapter's row with the given id, as a user taps a row. */
    static void tap(AdapterView<?> list, int position, int id) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        adapter.getView(position, null, list).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(AdapterView<?> list, int position, int id) {
        return shownText(((ListAdapter) list.getAdapter()).getView(position, null, list), id);
    }

    static String shownText(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aParkingIsBookedFromKeywordsAMallWithParkingHoursAndTime() throws Exception {
        JsonObject user = app.signIn("9811100050");
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.9220, 72.8347);
        HomeTest.malls(home);
        HomeTest.drain(home);
        home.findViewById(R.id.lin_parking).performClick();
        BookParkingPlanActivity screen = app.next(home, BookParkingPlanActivity.class);

        View keywords = screen.findViewById(R.id.container_main);
        AdapterView<?> grid = keywords.findViewById(R.id.grd_shopping_keyword);
        AppRun.until(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        screen.findViewById(R.id.base_headerView).findViewById(R.id.header_txt_create_plan).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof ShoppingInstructionsDialog);
        assertEquals(3, ((ListView) help.findViewById(R.id.list_instruction)).getAdapter().getCount());
        help.dismiss();
        TextView proceed = keywords.findViewById(R.id.btn_next);
        proceed.performClick();
        assertEquals("Please select at least one", ShadowToast.getTextOfLatestToast());
        tap(grid, 1, R.id.Layout);
        tap(grid, 2, R.id.Layout);
        assertEquals("Proceed(2 Selected )", proceed.getText().toString());
        proceed.performClick();

        View malls = shown(screen, BookParkingPlanMallListFragment.class).getView();
        assertEquals("Nearby Malls", ((TextView) malls.findViewById(R.id.txt_searchTitle)).getText().toString());
        AdapterView<?> list = malls.findViewById(R.id.list_MallListView);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Harbour Mall", text(list, 0, R.id.tv_name));
        assertEquals("100%", text(list, 0, R.id.tv_match));
        assertEquals("Central Square", text(list, 1, R.id.tv_name));
        assertEquals("50%", text(list, 1, R.id.tv_match));
        tap(list, 1, R.id.lin_layout);
        assertEquals("Please book a slot", ShadowToast.getTextOfLatestToast());
        tap(list, 0, R.id.lin_layout);
        TextView next = malls.findViewById(R.id.btn_next);
        assertEquals("Proceed(Harbour Mall)", next.getText().toString());
        next.performClick();

        View slot = shown(screen, BookParkingSlotFragment.class).getView();
        assertEquals("Harbour Mall", shownText(slot, R.id.tv_mall_name));
        slot.findViewById(R.id.btn_next).performClick();
        AppRun.until(() -> "Please choose how many hours you will park".equals(ShadowToast.getTextOfLatestToast()));
        slot.findViewById(R.id.txt_hours).performClick();
        Spinner hours = slot.findViewById(R.id.sp_hours);
        hours.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 hours", shownText(slot, R.id.txt_hours));
        assertTrue(slot.findViewById(R.id.rel_search).getHeight() > 0);
        slot.findViewById(R.id.edtfromTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(16, 20);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("4:20 PM", shownText(slot, R.id.edtfromTime));
        slot.findViewById(R.id.btn_next).performClick();

        AppRun.until(() -> "Your parking at Harbour Mall is booked for 2 hours from 4:20 PM".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, app.server.table("parkings").size());
        JsonObject booked = app.server.table("parkings").get(0);
        assertEquals(StandInServer.text(user, "ConsumerID"), StandInServer.text(booked, "ConsumerID"));
        assertEquals("1", StandInServer.text(booked, "MHID"));
        assertEquals("2", StandInServer.text(booked, "ParkingSlots"));
        assertEquals("0", StandInServer.text(booked, "CheckInStatus"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof InviteEmailSMSDialog && prompt.isShowing());
        prompt.findViewById(R.id.dialogAdvance_btnRight).performClick();
        AppRun.started(screen, InviteEmailandSMSFeedActivity.class);
        prompt.findViewById(R.id.re_cross).performClick();
        View confirmation = shown(screen, BookParkingConfirmationFragment.class).getView();
        assertEquals("Harbour Mall", shownText(confirmation, R.id.txt_Mallname));
        assertEquals("4:20 PM", shownText(confirmation, R.id.txt_time));
    }

    /** A booking the user made earlier, through the stand-in's own SaveParkingDetails. */
    JsonObject book(JsonObject user, String mhid, int hours, String time) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("UserID", StandInServer.text(user, "ConsumerID"));
        body.addProperty("MHID", mhid);
        body.addProperty("ParkingSlots", hours);
        body.addProperty("Time", time);
        HttpURLConnection post = (HttpURLConnection) new URL(app.server.url() + "/api/MarketHub/SaveParkingDetails").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        post.getInputStream().close();
        return app.server.table("parkings").get(app.server.table("parkings").size() - 1);
    }

    /** Writes a small picture where the camera or the cropper was told to put it. */
    static void picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** Taps the screen's photo button with camera and storage granted, picks camera (0) or gallery (1), and returns what it asked for. */
    static Intent pick(Activity screen, int button, int item) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** The parking history, from the home's drawer, with its rows once they have come. */
    ParkingHistoryActivity history(NearbyHomeActivity home, int rows) throws Exception {
        HomeTest.drain(home);
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
        ParkingHistoryActivity history = app.next(home, ParkingHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvParkingHistory);
        AppRun.until(() -> rows == 0 ? history.findViewById(R.id.txt_info).getVisibility() == View.VISIBLE
                : list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return history;
    }

    static View row(ParkingHistoryActivity history, int position) {
        RecyclerView list = history.findViewById(R.id.rvParkingHistory);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The ticket upload a history row's button opens, kept under its controller. */
    static ActivityController<BookParkingPlanActivity> upload(ParkingHistoryActivity history, View row) {
        assertEquals("Upload Ticket", shownText(row, R.id.btn_upload));
        row.findViewById(R.id.btn_upload).performClick();
        Intent intent = AppRun.started(history, BookParkingPlanActivity.class);
        return Robolectric.buildActivity(BookParkingPlanActivity.class, intent).setup();
    }

    @Test
    public void aBookedParkingsTicketPhotoChecksItInAndOpensTheMallsOffersAndTheWay() throws Exception {
        JsonObject user = app.signIn("9811100051");
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.9220, 72.8347);
        JsonObject booked = book(user, "1", 2, "10:30 AM");
        ParkingHistoryActivity history = history(home, 1);
        // With location off, the screen asks for it, and Settings opens the system's location settings.
        shadowOf((LocationManager) AppRun.context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        BookParkingPlanActivity off = upload(history, row(history, 0)).get();
        shown(off, BookParkingConfirmationFragment.class);
        Dialog ask = ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof SettingsDialog).findFirst().get();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.txt_settings).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
        HomeTest.at(18.9220, 72.8347);
        BookParkingPlanActivity screen = upload(history, row(history, 0)).get();
        View ticket = shown(screen, BookParkingConfirmationFragment.class).getView();
        AppRun.until(() -> shownText(ticket, R.id.txt_Mallname).equals("Harbour Mall") && shownText(ticket, R.id.txt_time).equals("10:30 AM"));

        ticket.findViewById(R.id.btn_next).performClick();
        assertEquals("Please Upload Parking Ticket image", ShadowToast.getTextOfLatestToast());
        Intent camera = pick(screen, R.id.rel_uploadImage, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ticket.findViewById(R.id.btn_next).performClick();
        AppRun.until(() -> "Ticket uploaded: you are checked in at Harbour Mall".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", StandInServer.text(booked, "CheckInStatus"));
        assertEquals("ticket-" + StandInServer.text(booked, "ParkingID") + ".jpg", StandInServer.text(booked, "Image"));
        assertEquals(1, app.server.table("parkingimages").size());
        assertEquals("Parking Navigation", shownText(ticket, R.id.btn_next));
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.btn_offers).getVisibility());
        ticket.findViewById(R.id.btn_offers).performClick();
        Intent offers = AppRun.started(screen, ProfileOfferListActivity.class);
        assertEquals("Offers", offers.getStringExtra("Title"));
        assertEquals("1", offers.getStringExtra("MHID"));
        ticket.findViewById(R.id.btn_next).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DetailsDialog && ShadowDialog.getLatestDialog().isShowing());

        ParkingHistoryActivity again = history(home, 1);
        assertEquals("Parking Navigation", shownText(row(again, 0), R.id.btn_upload));
        imagesLoaded();
    }

    /** The gallery as a device has it: a picture's content Uri gives the file's path. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    @Test
    public void offlineTheTicketIsKeptAndLeavingTheScreenStartsTheRetryService() throws Exception {
        JsonObject user = app.signIn("9811100151");
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.9220, 72.8347);
        JsonObject booked = book(user, "3", 1, "11:00 AM");
        ParkingHistoryActivity history = history(home, 1);
        ActivityController<BookParkingPlanActivity> controller = upload(history, row(history, 0));
        BookParkingPlanActivity screen = controller.get();
        View ticket = shown(screen, BookParkingConfirmationFragment.class).getView();
        AppRun.until(() -> Constants.mOffers != null && Constants.mOffers.size() == 1 && Constants.mOffers.get(0).getOfferID().equals("3"));

        Gallery.path = new File(screen.getCacheDir(), "IMG_0007.png").getPath();
        picture(new File(Gallery.path));
        Robolectric.setupContentProvider(Gallery.class, "media");
        Intent gallery = pick(screen, R.id.rel_uploadImage, 1);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(cropped.getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        ticket.findViewById(R.id.btn_next).performClick();
        assertEquals("Ticket uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Parking Navigation", shownText(ticket, R.id.btn_next));
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.btn_offers).getVisibility());
        assertEquals(StandInServer.text(booked, "ParkingID"), Constants.mBookingId);
        assertTrue(Constants.mImage.length() > 0);
        assertEquals("0", StandInServer.text(booked, "CheckInStatus"));

        controller.pause().stop();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadTicketService.class.getName(), service.getComponent().getClassName());
        imagesLoaded();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Submits the add-parking screen and waits for the toast it shows. */
    static void submit(Activity screen, String toast) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnAddParking).performClick();
        AppRun.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordedParkingsWithTheirPhotoJoinTheBookedOnesInTheHistory() throws Exception {
        JsonObject user = app.signIn("9811100052");
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.9220, 72.8347);
        ParkingHistoryActivity history = history(home, 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.ivEmaptyView).getVisibility());
        history.findViewById(R.id.btnAddParking).performClick();
        assertEquals("Book Parking", AppRun.started(history, BookParkingPlanActivity.class).getStringExtra("Title"));
        book(user, "1", 2, "10:30 AM");

        AddParkingInfoActivity.start(history);
        AddParkingInfoActivity add = app.next(history, AddParkingInfoActivity.class);
        AppRun.until(() -> shownText(add.getWindow().getDecorView(), R.id.acMallName).equals("Harbour Mall"));
        type(add, R.id.etParkingAmount, "40");
        submit(add, "Please Enter Parking Info.");
        type(add, R.id.etParkingInfo, "Level B2, pillar 14");
        Intent camera = pick(add, R.id.rlAddParkingImage, 0);
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ivParkingImage).getVisibility());
        submit(add, "Your parking at Harbour Mall is saved");
        assertTrue(add.isFinishing());

        AddParkingInfoActivity.start(history);
        AddParkingInfoActivity second = app.next(history, AddParkingInfoActivity.class);
        AppRun.until(() -> shownText(second.getWindow().getDecorView(), R.id.acMallName).equals("Harbour Mall"));
        type(second, R.id.acMallName, "Central Square");
        type(second, R.id.etParkingInfo, "Near exit 3");
        submit(second, "You can't edit mall name");
        type(second, R.id.acMallName, "Harbour Mall");
        submit(second, "Your parking at Harbour Mall is saved");

        List<JsonObject> saved = app.server.where("parkings", r -> StandInServer.text(r, "Type").equals("recorded"));
        assertEquals(2, saved.size());
        assertEquals("40.0", StandInServer.text(saved.get(0), "Amount"));
        assertEquals("Level B2, pillar 14", StandInServer.text(saved.get(0), "Description"));
        assertEquals("parking-" + StandInServer.text(saved.get(0), "ParkingID") + ".jpg", StandInServer.text(saved.get(0), "Image"));
        assertEquals("", StandInServer.text(saved.get(1), "Image"));
        ParkingHistoryActivity now = history(home, 3);
        View latest = row(now, 0);
        assertEquals("Harbour Mall", shownText(latest, R.id.txt_mallName));
        assertEquals("12 Marine Drive, Colaba", shownText(latest, R.id.tvMallAddress));
        assertEquals("Parking Navigation", shownText(latest, R.id.btn_upload));
        assertEquals("Upload Ticket", shownText(row(now, 2), R.id.btn_upload));
        // A row whose status did not come, bound where a checked-in row was, offers the upload its tap opens.
        ParkingHistoryResponseResultList in = new ParkingHistoryResponseResultList(), unknown = new ParkingHistoryResponseResultList();
        in.setImage("");
        in.setCheckInStatus("1");
        unknown.setImage("");
        ParkingHistoryAdapter adapter = new ParkingHistoryAdapter(now, new ArrayList<>(Arrays.asList(in, unknown)));
        ParkingHistoryAdapter.ParkingHistoryViewHolder recycled = adapter.createViewHolder(now.findViewById(R.id.rvParkingHistory), 0);
        adapter.bindViewHolder(recycled, 0);
        adapter.bindViewHolder(recycled, 1);
        assertEquals("Upload Ticket", shownText(recycled.itemView, R.id.btn_upload));
        row(now, 1).findViewById(R.id.ivParkingImageShow).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DetailsDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBookingsNotificationOpensItsDetailsWithTheWayToTheMall() throws Exception {
        JsonObject user = app.signIn("9811100053");
        HomeTest.launchAt(app, 18.9220, 72.8347);
        JsonObject booked = book(user, "1", 3, "06:15 PM");
        JsonObject note = app.server.find("notifications", "ParkingID", StandInServer.text(booked, "ParkingID"));
        assertEquals("14", StandInServer.text(note, "NotificationHistoryTypeID"));
        assertEquals(StandInServer.text(user, "ConsumerID"), StandInServer.text(note, "ConsumerID"));

        // As the notification history's row does for a booked parking.
        Constants.BOOKING_ID = Integer.parseInt(StandInServer.text(note, "ParkingID"));
        Intent intent = new Intent(AppRun.context(), ProfileOfferListActivity.class);
        intent.putExtra("Title", AppRun.context().getString(R.string.parking_details));
        // A screen left before its details come takes no reply: the server answers once it is gone.
        Dialog waiting;
        synchronized (app.server) {
            ActivityController<ProfileOfferListActivity> left = Robolectric.buildActivity(ProfileOfferListActivity.class, intent).setup();
            waiting = ShadowDialog.getLatestDialog();
            left.pause().stop().destroy();
        }
        AppRun.until(() -> !waiting.isShowing());
        Activity details = app.start(intent);
        View root = details.getWindow().getDecorView();
        AppRun.until(() -> shownText(root, R.id.txt_mallName).equals("Harbour Mall"));
        assertEquals("12 Marine Drive, Colaba", shownText(root, R.id.txt_address));
        assertEquals("Allotted Date : " + StandInServer.text(booked, "ParkingDate") + ", 06:15 PM", shownText(root, R.id.txt_time));
        assertEquals("Distance : 0.0 km", shownText(root, R.id.txt_distance));
        root.findViewById(R.id.txt_distance).performClick();
        Intent way = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, way.getAction());
        assertTrue(way.getDataString().endsWith("&daddr=18.922,72.8347"));
    }
}
