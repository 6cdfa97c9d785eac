package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wellelix.fiftyone.luck.activity.AboutUsActivity;
import wellelix.fiftyone.luck.activity.HelpActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.fcm.MyFirebaseMessagingService;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/** Help and about from the home's help popup, and the shared dialogs as their screens show them. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndDialogsTest {
    @Rule
    public final AppRun app = new AppRun();

    private static void choose(NearbyHomeActivity home, int item) {
        home.findViewById(R.id.lin_help).performClick();
        ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
    }

    @Test
    public void theHelpPagesLoadBehindTheSpinnerAndAboutShowsTheVersionAndTerms() throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        choose(home, 0);
        HelpActivity help = app.next(home, HelpActivity.class);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressBarDialog);
        ViewPager pages = help.findViewById(R.id.ViewPager_help);
        AppRun.until(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        assertFalse(spinner.isShowing());

        choose(home, 1);
        AboutUsActivity about = app.next(home, AboutUsActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtversion)).getText().toString());
        about.findViewById(R.id.txtterms).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(about.getString(R.string.termandcondition), terms.getDataString());

        // Without the server, help says so.
        app.server.stop();
        choose(home, 0);
        app.next(home, HelpActivity.class);
        AppRun.until(() -> "Please check your network connection.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPushedOffersCallListsTheShopsNumbersUntilCancelled() throws Exception {
        String payload = "{\"data\":[{\"NotificationType\":\"1\",\"ID\":\"1\",\"Name\":\"Flat 20% off\",\"ShopId\":\"1\",\"ShopName\":\"Shop A\","
                + "\"MobileNo\":\"9800002001\",\"PhoneNo\":\"02222002001\",\"Message\":\"A new offer at Shop A\"}]}";
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", payload))
                .create().startCommand(0, 1);
        NotificationManager shown = (NotificationManager) AppRun.context().getSystemService(Context.NOTIFICATION_SERVICE);
        ShopOfferDetailsActivity offer = (ShopOfferDetailsActivity) app.start(shadowOf(shadowOf(shown).getAllNotifications().get(0).contentIntent).getSavedIntent());
        offer.findViewById(R.id.txt_call).performClick();
        CallDialog call = (CallDialog) ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertEquals("9800002001\n02222002001", ((TextView) call.findViewById(R.id.txtDealmessage)).getText().toString());
        call.findViewById(R.id.txtDismiss).performClick();
        assertFalse(call.isShowing());
    }
}
