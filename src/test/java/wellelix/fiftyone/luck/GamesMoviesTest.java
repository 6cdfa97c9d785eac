package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wellelix.fiftyone.luck.CashBackTest.tap;
import static wellelix.fiftyone.luck.CashBackTest.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.Contact_List.ContactsActivity;
import wellelix.fiftyone.luck.Contact_List.DBHandler;
import wellelix.fiftyone.luck.Contact_List.Shop;
import wellelix.fiftyone.luck.activity.MovieDetailsActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.widget.MoveRedeemDialog;
import wellelix.fiftyone.luck.widget.ShareMoveDialog;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;

/** The games and the free movie ticket, reached from the home hub. */
@RunWith(RobolectricTestRunner.class)
public class GamesMoviesTest {
    @Rule
    public final AppRun app = new AppRun();

    private static NearbyHomeActivity home(AppRun app) throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        return home;
    }

    @Test
    public void theGamesComeBestRatedFirstAndATapOpensTheGame() throws Exception {
        NearbyHomeActivity home = home(app);
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 7, 7);
        Activity games = app.next(home, ProfileOfferListActivity.class);
        GridView grid = games.findViewById(R.id.gridshop);
        AppRun.until(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        View best = grid.getAdapter().getView(0, null, grid);
        assertEquals("Word Hunt", text(best, R.id.txtTitle));
        assertEquals("Letterworks", text(best, R.id.txt_company));
        assertEquals(4.5f, ((RatingBar) best.findViewById(R.id.rate_rated)).getRating(), 0.5f);
        HomeTest.drain(games);
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.lin_Layout).performClick();
        Intent game = shadowOf(games).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.parkingpuzzle", game.getDataString());
    }

    /** The free ticket of the home's premium offers, opened as its button does. */
    private ActivityController<MovieDetailsActivity> movie(NearbyHomeActivity home) {
        ViewPager offers = home.findViewById(R.id.viewpager_offers);
        offers.setCurrentItem(2, true);
        Button button = home.findViewById(R.id.btn_blockOffers);
        AppRun.until(() -> button.getText().toString().equals(home.getString(R.string.free_ticket)));
        button.performClick();
        ActivityController<MovieDetailsActivity> movie = Robolectric.buildActivity(MovieDetailsActivity.class,
                AppRun.started(home, MovieDetailsActivity.class)).setup();
        AppRun.until(() -> text(movie.get(), R.id.txt_name).equals("Free movie ticket"));
        return movie;
    }

    @Test
    public void theTicketShowsItsDetailsAndTermsAndIsLikedAndRated() throws Exception {
        MovieDetailsActivity movie = movie(home(app)).get();
        assertTrue(text(movie, R.id.txt_leftdays).endsWith(" Days left"));
        assertEquals("Invite 3 friends to claim", text(movie, R.id.txt_tandcDesc));
        assertEquals(View.VISIBLE, movie.findViewById(R.id.btn_claim).getVisibility());
        tap(movie.findViewById(R.id.txt_tandc));
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof ShoppingInstructionsDialog);
        assertEquals(3, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_instruction)).getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();

        String me = StandInServer.text(app.server.find("users", "MobileNo", "9811122233"), "ConsumerID");
        tap(movie.findViewById(R.id.txt_like));
        AppRun.until(() -> text(movie, R.id.txt_like).equals("(1)"));
        assertEquals("You like Free movie ticket", ShadowToast.getTextOfLatestToast());
        assertEquals(me, StandInServer.text(app.server.find("offerlikes", "OfferID", "5"), "ConsumerID"));
        tap(movie.findViewById(R.id.txt_like));
        AppRun.until(() -> text(movie, R.id.txt_like).equals(movie.getString(R.string.likeus)));
        assertTrue(app.server.table("offerlikes").isEmpty());

        // Four stars, touched on the bar.
        RatingBar stars = movie.findViewById(R.id.rate_star);
        float x = stars.getPaddingLeft() + (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) * 0.79f, y = stars.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.until(() -> app.server.find("offerratings", "OfferID", "5") != null);
        assertEquals("4", StandInServer.text(app.server.find("offerratings", "OfferID", "5"), "RatingValue"));
        AppRun.until(() -> "Thanks for rating Free movie ticket".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4f, stars.getRating(), 0);
    }

    @Test
    public void theTicketIsClaimedByInvitingFriendsWithinTheDailyQuota() throws Exception {
        NearbyHomeActivity home = home(app);
        ActivityController<MovieDetailsActivity> movie = movie(home);
        // With no one in the phone book left to invite, the claim says so.
        tap(movie.get().findViewById(R.id.btn_claim));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogAdvance_btnleft));
        AppRun.until(() -> movie.get().getString(R.string.you_have_already_invited).equals(ShadowToast.getTextOfLatestToast()));
        DBHandler phoneBook = new DBHandler(AppRun.context());
        String[][] friends = {{"Meera", "9820000001"}, {"Kabir", "9820000002"}, {"Zoya", "9820000003"}, {"Arjun", "9820000004"}};
        for (String[] friend : friends) {
            phoneBook.addShop(new Shop(friend[1], friend[0], friend[1], "USA"));
        }

        // The first round: two friends of four, while today's quota is 3.
        ActivityController<ContactsActivity> contacts = claim(movie);
        ListView list = contacts.get().findViewById(R.id.lv_category);
        assertEquals(4, list.getAdapter().getCount());
        tap(contacts.get().findViewById(R.id.bt_procced));
        assertEquals(contacts.get().getString(R.string.alert_select_atleast_one), ShadowToast.getTextOfLatestToast());
        pick(list, 0);
        pick(list, 1);
        tap(contacts.get().findViewById(R.id.bt_procced));
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof MoveRedeemDialog);
        Dialog earned = ShadowDialog.getLatestDialog();
        assertEquals("Invites sent to 2 friends +20", text(earned, R.id.title) + " " + text(earned, R.id.txt_total));
        assertEquals(2, app.server.where("sms", r -> StandInServer.text(r, "To").startsWith("982000000")).size());
        assertEquals("20", StandInServer.text(app.server.find("users", "MobileNo", "9811122233"), "FreedomPoints"));
        tap(earned.findViewById(R.id.dialogAdvance_btnleft));
        back(movie, contacts);

        // The second round lists only the two not yet invited, and lets one more be picked.
        contacts = claim(movie);
        list = contacts.get().findViewById(R.id.lv_category);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Zoya", text(list.getAdapter().getView(0, null, list), R.id.tv_friend_name_List));
        pick(list, 0);
        pick(list, 1);
        assertEquals("Sorry!! You have reached your Limit.", ShadowToast.getTextOfLatestToast());
        tap(contacts.get().findViewById(R.id.bt_procced));
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof MoveRedeemDialog && ShadowDialog.getLatestDialog() != earned);
        assertEquals(3, app.server.table("invites").size());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogAdvance_btnleft));
        back(movie, contacts);

        // The quota is spent: the claim is refused.
        tap(movie.get().findViewById(R.id.btn_claim));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogAdvance_btnleft));
        assertEquals(movie.get().getString(R.string.movie_limit_complete), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(movie.get()).peekNextStartedActivity() != null);
    }

    /** Claim, then the phone contacts: the contacts screen with today's quota come. */
    private static ActivityController<ContactsActivity> claim(ActivityController<MovieDetailsActivity> movie) {
        tap(movie.get().findViewById(R.id.btn_claim));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareMoveDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogAdvance_btnleft));
        ActivityController<ContactsActivity> contacts = Robolectric.buildActivity(ContactsActivity.class,
                AppRun.started(movie.get(), ContactsActivity.class)).setup();
        movie.pause().stop();
        AppRun.until(() -> ContactsActivity.BalanceLimit > 0);
        return contacts;
    }

    private static void pick(ListView list, int position) {
        CheckBox box = list.getAdapter().getView(position, null, list).findViewById(R.id.checkbox_friendList);
        box.performClick();
    }

    /**
     * The contacts screen closes and the movie screen comes back, as the system does; its details
     * come again after the list of whom it has invited.
     */
    private static void back(ActivityController<MovieDetailsActivity> movie, ActivityController<ContactsActivity> contacts) {
        assertTrue(contacts.get().isFinishing());
        contacts.pause().stop().destroy();
        TextView name = movie.get().findViewById(R.id.txt_name);
        name.setText("");
        movie.restart().resume();
        AppRun.until(() -> name.getText().toString().equals("Free movie ticket"));
    }
}
