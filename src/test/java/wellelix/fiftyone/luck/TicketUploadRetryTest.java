package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.TimerTask;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.services.UploadTicketService;
import wellelix.fiftyone.luck.widget.DetailsDialog;

/**
 * A parking ticket taken offline is uploaded later by the retry service, which is started again when stopped;
 * the way to the parking shows in the shared details dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketUploadRetryTest {
    @Rule
    public final AppRun app = new AppRun();

    @Test
    public void aTicketTakenOfflineIsUploadedByTheRetryOnceAndTheStoppedServiceIsStartedAgain() throws Exception {
        JsonObject user = app.signIn("9811100066");
        JsonObject parking = new JsonObject();
        parking.addProperty("ParkingID", "601");
        parking.addProperty("UserID", StandInServer.text(user, "ConsumerID"));
        parking.addProperty("MHID", "1");
        parking.addProperty("CheckInDate", "2026-12-20");
        parking.addProperty("CheckInTime", "11:30 AM");
        parking.addProperty("CheckInStatus", "0");
        app.server.table("parkings").add(parking);
        NearbyOffersTest.at(18.9221, 72.8346);

        // The upload screen, as a parking of the history opens it, with no network.
        Intent intent = new Intent(AppRun.context(), BookParkingPlanActivity.class)
                .putExtra("Title", AppRun.context().getString(R.string.upload_ticket)).putExtra("Id", "601");
        ActivityController<BookParkingPlanActivity> controller = Robolectric.buildActivity(BookParkingPlanActivity.class, intent).setup();
        BookParkingPlanActivity screen = controller.get();
        AppRun.until(() -> "Harbour Mall".equals(((TextView) screen.findViewById(R.id.txt_Mallname)).getText().toString()));
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("Please Upload Parking Ticket image", ShadowToast.getTextOfLatestToast());

        // A photo of the ticket, by camera, not cropped.
        screen.findViewById(R.id.rel_uploadImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        try (OutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(screen.getString(R.string.upload_ticket_success), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.parking_navigation), ((TextView) screen.findViewById(R.id.btn_next)).getText().toString());
        // The button now shows the way to the parking, in the shared details dialog.
        screen.findViewById(R.id.btn_next).performClick();
        Dialog navigation = ShadowDialog.getLatestDialog();
        assertTrue(navigation instanceof DetailsDialog && navigation.isShowing());
        navigation.findViewById(R.id.re_cross).performClick();
        assertFalse(navigation.isShowing());

        // Leaving the screen starts the retry.
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        controller.pause().stop();
        Intent started = shadowOf((Application) AppRun.context()).getNextStartedService();
        assertEquals(UploadTicketService.class.getName(), started.getComponent().getClassName());

        // The system runs it; its timer's turns (every 5 minutes) upload the ticket once.
        ServiceController<UploadTicketService> retry = Robolectric.buildService(UploadTicketService.class, started).create().startCommand(0, 1);
        turn(retry.get());
        AppRun.until(() -> Constants.TicketUploaded == 2);
        assertEquals("1", StandInServer.text(parking, "CheckInStatus"));
        parking.addProperty("CheckInStatus", "0");
        turn(retry.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", StandInServer.text(parking, "CheckInStatus"));

        // Stopped, it asks to be started again.
        retry.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UploadTicketService.class.getName(), shadowOf((Application) AppRun.context()).getNextStartedService().getComponent().getClassName());
    }

    /** One turn of the service's timer, as the timer runs it when its 5 minutes are up. */
    private static void turn(UploadTicketService service) throws Exception {
        Field task = UploadTicketService.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(service)).run();
    }
}
