package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.text;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import wellelix.fiftyone.luck.Contact_List.ContactsActivity;
import wellelix.fiftyone.luck.activity.LoginActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopBookavisitActivity;
import wellelix.fiftyone.luck.activity.ShopCommentsActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.widget.InvitFriendsAfterrBookDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.ShopFeedbackDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

/** A shop's page: details, favourite and alerts, rating, comments, visits, its offers. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public final AppRun app = new AppRun();

    /** The shop's page as the shop lists open it, once its details have come. */
    private ShopDetailsActivity shop(String id) throws Exception {
        return loaded((ShopDetailsActivity) app.start(new Intent(AppRun.context(), ShopDetailsActivity.class).putExtra("ShopID", id)));
    }

    private static ShopDetailsActivity loaded(ShopDetailsActivity screen) {
        AppRun.until(() -> shown(screen, R.id.txtshopname).length() > 0);
        return screen;
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        AppRun.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a row of the list. */
    private static void tap(RecyclerView list, int row) {
        AppRun.until(() -> list.getChildCount() > row);
        View child = list.getChildAt(row);
        long now = SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aShopFromTheBrandsRowShowsItsDetailsAndSimilarShopsAndKeepsTheFavouriteAndAlerts() throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        RecyclerView brands = home.findViewById(R.id.list_hbrands);
        tap(brands, 2);
        ShopDetailsActivity screen = loaded(app.next(home, ShopDetailsActivity.class));
        String user = AppPreference.getInstance().getUserID();
        assertEquals("Shop D", shown(screen, R.id.txtshopname));
        assertEquals("Fashion", shown(screen, R.id.txtcategory));
        assertEquals("Shop 1-9, Harbour Mall", shown(screen, R.id.txtAddress));
        assertEquals(screen.getString(R.string.likeus), shown(screen, R.id.txt_like));
        // No offers here: the shops of its category come instead, those of its mall first.
        RecyclerView similar = screen.findViewById(R.id.offer_list);
        AppRun.until(() -> similar.getChildCount() == 2 && shown(screen, R.id.txt_title).equals(screen.getString(R.string.similarshops)));
        assertEquals("Shop A", ((TextView) similar.getChildAt(0).findViewById(R.id.txt_shopname)).getText().toString());
        assertEquals("Style Street", ((TextView) similar.getChildAt(1).findViewById(R.id.txt_shopname)).getText().toString());

        screen.findViewById(R.id.txt_like).performClick();
        toast("Shop D added to your favourites");
        assertEquals("1 " + screen.getString(R.string.liked), shown(screen, R.id.txt_like));
        assertEquals(user, text(app.server.find("shopfavourites", "ShopID", "4"), "ConsumerID"));
        ((ToggleButton) screen.findViewById(R.id.toggle_notification)).setChecked(true);
        AppRun.until(() -> text(app.server.find("shopalerts", "ShopID", "4"), "Notification").equals("1"));

        tap(similar, 0);
        AppRun.until(() -> shown(screen, R.id.txtshopname).equals("Shop A"));

        ShopDetailsActivity again = shop("4");
        assertEquals("1 " + screen.getString(R.string.liked), shown(again, R.id.txt_like));
        assertTrue(((ToggleButton) again.findViewById(R.id.toggle_notification)).isChecked());
        again.findViewById(R.id.txt_like).performClick();
        toast("Shop D removed from your favourites");
        assertEquals(again.getString(R.string.likeus), shown(again, R.id.txt_like));
    }

    @Test
    public void theBrandsLoyaltyPromptAsksUntilTheUserHasDoneItAndItsOkLikesTheShop() throws Exception {
        JsonObject user = app.signIn("9811122233");
        ShopDetailsActivity screen = shop("5");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_alert).getVisibility());
        String prompt = shown(screen, R.id.txt_alert_desc);
        assertTrue(prompt, prompt.contains("Like Urban Threads and earn 10 points") && prompt.contains("Rate your visit to earn 5 points"));
        screen.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rel_alert).getVisibility());
        assertTrue(app.server.table("shopfavourites").isEmpty());

        // Once the shop has the user's rating, only the like is asked for, and OK gives it.
        JsonObject review = new JsonObject();
        review.addProperty("ConsumerID", text(user, "ConsumerID"));
        review.addProperty("ShopID", "5");
        review.addProperty("RatingValue", "4");
        app.server.table("shopreviews").add(review);
        ShopDetailsActivity again = shop("5");
        assertEquals("Like Urban Threads and earn 10 points on your next visit", shown(again, R.id.txt_alert_desc));
        again.findViewById(R.id.btn_ok).performClick();
        toast("Style Street added to your favourites");
        assertEquals(View.GONE, shop("5").findViewById(R.id.rel_alert).getVisibility());
    }

    @Test
    public void aGuestSeesTheOffersButIsSentToSignInToLikeCommentOrBook() throws Exception {
        ShopDetailsActivity screen = shop("1");
        RecyclerView offers = screen.findViewById(R.id.offer_list);
        AppRun.until(() -> shown(screen, R.id.txt_title).equals(screen.getString(R.string.currentoffers)));
        tap(offers, 0);
        assertEquals("1", AppRun.started(screen, ShopOfferDetailsActivity.class).getStringExtra("OfferID"));

        for (int button : new int[]{R.id.txt_like, R.id.counter_fab, R.id.btn_bookavisit}) {
            ShadowToast.reset();
            screen.findViewById(button).performClick();
            assertEquals(screen.getString(R.string.please_login_required), ShadowToast.getTextOfLatestToast());
            AppRun.started(screen, MobileVerificationActivity.class);
        }
        assertTrue(app.server.table("shopfavourites").isEmpty());
    }

    @Test
    public void aRatingAsksTheQuestionForItsStarsWantsAServiceAndMovesTheShopsAverage() throws Exception {
        app.signIn("9811122233");
        ShopDetailsActivity screen = shop("2");
        assertEquals("3.5", shown(screen, R.id.txt_ratingValue));
        screen.findViewById(R.id.llRating).performClick();
        ShopFeedbackDialog dialog = (ShopFeedbackDialog) ShadowDialog.getLatestDialog();
        RatingBar stars = dialog.findViewById(R.id.rbRating);
        TextView question = dialog.findViewById(R.id.txtQuestionTitle);
        stars.setRating(2);
        AppRun.until(() -> question.getText().toString().equals("What should the shop do better?"));
        stars.setRating(5);
        AppRun.until(() -> question.getText().toString().equals("What did you like the most?"));
        dialog.findViewById(R.id.dialogAdvance_btnRight).performClick();
        assertEquals(screen.getString(R.string.select_service), ShadowToast.getTextOfLatestToast());

        ViewGroup services = dialog.findViewById(R.id.llQuestion);
        assertEquals("Staff", ((TextView) services.getChildAt(1)).getText().toString());
        services.getChildAt(1).performClick();
        idle();
        services.getChildAt(5).performClick();
        idle();
        // A service tapped twice is left out.
        services.getChildAt(3).performClick();
        services.getChildAt(3).performClick();
        dialog.findViewById(R.id.dialogAdvance_btnRight).performClick();
        toast("Thank you for rating Shop B");
        assertFalse(dialog.isShowing());
        assertEquals("5.0", shown(screen, R.id.txt_ratingValue));
        JsonObject review = app.server.find("shopreviews", "ShopID", "2");
        assertEquals("5", text(review, "RatingValue"));
        assertEquals("1", text(review, "RetailerQuesID"));
        assertEquals("11,15", text(review, "RetailerProvideServiceIDs"));
        assertEquals(5f, ((RatingBar) shop("2").findViewById(R.id.rate_star)).getRating(), 0);
    }

    @Test
    public void aSignedInUserWithoutAVerifiedNumberVerifiesItBeforeRating() throws Exception {
        Activity login = app.start(new Intent(AppRun.context(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edtuserName)).setText("ravi@example.com");
        ((EditText) login.findViewById(R.id.edtpassword)).setText("secret34");
        login.findViewById(R.id.login).performClick();
        AppRun.started(login, MobileVerificationActivity.class);
        ShopDetailsActivity screen = shop("2");
        screen.findViewById(R.id.llRating).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.edtemailid)).setText("9822233344");
        number.findViewById(R.id.dialogAdvance_btnRight).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof VerifyOTPDialog);
        Dialog otp = ShadowDialog.getLatestDialog();
        // A resent OTP is kept as its code.
        String first = AppPreference.getInstance().getOTP();
        otp.findViewById(R.id.txtLeftResend).performClick();
        AppRun.until(() -> !first.equals(AppPreference.getInstance().getOTP()));
        assertTrue(AppPreference.getInstance().getOTP().matches("\\d{6}"));
        ((EditText) otp.findViewById(R.id.edtemailid)).setText(AppPreference.getInstance().getOTP());
        otp.findViewById(R.id.dialogAdvance_btnRight).performClick();
        toast("Tap the stars to rate Shop B");
        assertEquals("9822233344", text(app.server.find("users", "ConsumerID", "90"), "MobileNo"));

        screen.findViewById(R.id.llRating).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rbRating)).setRating(3);
        AppRun.until(() -> ((TextView) rating.findViewById(R.id.txtQuestionTitle)).getText().toString().equals("What should the shop do better?"));
    }

    @Test
    public void theCommentsComeNewestFirstTakeANewOneAndOneVoteEach() throws Exception {
        app.signIn("9811122233");
        ShopDetailsActivity details = shop("1");
        details.findViewById(R.id.counter_fab).performClick();
        ShopCommentsActivity screen = app.next(details, ShopCommentsActivity.class);
        RecyclerView list = screen.findViewById(R.id.rev_comment);
        AppRun.until(() -> list.getChildCount() == 2);
        assertEquals("Ravi Iyer", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_like)).getText().toString());

        screen.findViewById(R.id.fab_send).performClick();
        assertEquals("Please Enter Your Review", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.edt_comment)).setText("   ");
        idle();
        screen.findViewById(R.id.fab_send).performClick();
        assertEquals("Please Enter Your Review", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edt_comment)).setText("Helpful staff ");
        idle();
        screen.findViewById(R.id.fab_send).performClick();
        toast("Thank you, your comment on Shop A is posted");
        AppRun.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals("Helpful staff", ((TextView) list.getChildAt(0).findViewById(R.id.expandable_text)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_comment)).getText().toString());

        list.scrollToPosition(2);
        idle();
        View oldest = list.findViewHolderForAdapterPosition(2).itemView;
        oldest.findViewById(R.id.iv_like).performClick();
        toast("You liked this comment");
        AppRun.until(() -> ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_like)).getText().toString().equals("2"));
        idle();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_dislike).performClick();
        toast("You disliked this comment");
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        AppRun.until(() -> ((TextView) row.findViewById(R.id.tv_dislike)).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_dislike)).getText().toString());

        // A vote that cannot reach the server takes its spinner away.
        app.server.stop();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_like).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressBarDialog && spinner.isShowing());
        AppRun.until(() -> !spinner.isShowing());
    }

    @Test
    public void aVisitIsBookedForTheChosenDayAndTimeOnceADayAndThenFriendsAreInvited() throws Exception {
        JsonObject user = app.signIn("9811122233");
        ShopDetailsActivity details = shop("3");
        details.findViewById(R.id.btn_bookavisit).performClick();
        ShopBookavisitActivity screen = app.next(details, ShopBookavisitActivity.class);
        screen.findViewById(R.id.edtfrom).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05 Jan, 2027", shown(screen, R.id.edtfrom));
        for (int[] time : new int[][]{{11, 58}, {16, 30}}) {
            screen.findViewById(R.id.edtfromTime).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(time[0], time[1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(time[0] == 11 ? "12:00 PM" : "4:30 PM", shown(screen, R.id.edtfromTime));
        }
        ((EditText) screen.findViewById(R.id.edt_remarks)).setText("Need a size 32");
        screen.findViewById(R.id.btn_bookavisit).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof InvitFriendsAfterrBookDialog);
        ShadowDialog.getLatestDialog().cancel();
        screen.findViewById(R.id.btn_bookavisit).performClick();
        toast("You have already booked a visit to Shop C on that day");
        JsonObject visit = app.server.find("bookedvisits", "ShopID", "3");
        assertEquals(text(user, "ConsumerID"), text(visit, "ConsumerID"));
        assertEquals("2027-01-05", text(visit, "VisitDate"));
        assertEquals("4:30 PM", text(visit, "VisitTime"));
        assertEquals("Need a size 32", text(visit, "Remarks"));
        assertEquals(1, app.server.table("bookedvisits").size());

        ((RadioButton) screen.findViewById(R.id.rad_nextdate)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.rad_timing2)).setChecked(true);
        screen.findViewById(R.id.btn_bookavisit).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof InvitFriendsAfterrBookDialog && ShadowDialog.getLatestDialog().isShowing());
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
        JsonObject next = app.server.table("bookedvisits").get(1);
        assertEquals(tomorrow, text(next, "VisitDate"));
        assertEquals(screen.getString(R.string.timing2), text(next, "VisitTime"));
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) invite.findViewById(R.id.tvInvationMsg)).getText().toString().startsWith("Your visit to Shop C on "));
        invite.findViewById(R.id.btnInvite).performClick();
        AppRun.started(screen, ContactsActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShopsOffersComePagedSoonestToEndFirstAndTheSearchFiltersThem() throws Exception {
        for (int i = 0; i < 101; i++) {
            JsonObject offer = app.server.find("offers", "OfferID", "1").deepCopy();
            offer.addProperty("OfferID", String.valueOf(100 + i));
            offer.addProperty("OfferName", (i < 3 ? "Belt deal " : "Deal ") + i);
            offer.addProperty("OfferDescription", "Offer " + i);
            offer.addProperty("ValidTill", i < 3 ? "2027-01-0" + (3 - i) : "2027-03-01");
            app.server.table("offers").add(offer);
        }
        // As the shop lists open it: the shop's mall is kept, the shop id handed on.
        AppPreference.getInstance().setMHID("1");
        AppPreference.getInstance().setMarketHubName("Harbour Mall");
        Intent intent = new Intent(AppRun.context(), ProfileOfferListActivity.class).putExtra("Title", AppRun.context().getString(R.string.offersbyshop));
        Activity screen = app.start(intent.putExtra("ShopID", "1"));
        ListView list = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(100, list.getAdapter().getCount());
        assertEquals("Harbour Mall", shown(screen, R.id.header_txtTitle));
        assertEquals("Belt deal 2", ((InstantOffers) list.getAdapter().getItem(0)).getOfferName());
        assertEquals("Flat 20% off", ((InstantOffers) list.getAdapter().getItem(3)).getOfferName());
        list.setSelection(99);
        AppRun.until(() -> list.getAdapter().getCount() == 102);
        assertEquals("Deal 100", ((InstantOffers) list.getAdapter().getItem(101)).getOfferName());

        ((SearchView) screen.findViewById(R.id.searchView)).setQuery("belt", false);
        idle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Belt deal 0", ((InstantOffers) list.getAdapter().getItem(2)).getOfferName());

        Activity none = app.start(new Intent(intent).putExtra("ShopID", "3"));
        // Typed before any offer has come, there is nothing to search yet.
        ((SearchView) none.findViewById(R.id.searchView)).setQuery("belt", false);
        toast("No offers in this shop right now");
        assertEquals(View.VISIBLE, none.findViewById(R.id.re_offer_default).getVisibility());
    }
}
