package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.Contact_List.InvitationFriendActivity;
import wellelix.fiftyone.luck.activity.AllEventsActivity;
import wellelix.fiftyone.luck.activity.AssistActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.FriendListActivity;
import wellelix.fiftyone.luck.activity.HomeActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.MyFavouriteShopActivity;
import wellelix.fiftyone.luck.activity.NearbyShoppingListActivity;
import wellelix.fiftyone.luck.activity.ProfileActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.SearchActivity;
import wellelix.fiftyone.luck.activity.SettingActivity;
import wellelix.fiftyone.luck.activity.ShopViewActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallDirectionMapActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallFeedListActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallListActivity;
import wellelix.fiftyone.luck.widget.RatingDialog;
import wellelix.fiftyone.luck.widget.SlideMenuItem;

/** The older mall screens, each started by its intent as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMallTest {
    @Rule
    public final AppRun app = new AppRun();

    /** The mall list started as the system starts it, once its malls have come. */
    private ShoppingMallListActivity mallList(Intent intent) throws Exception {
        ShoppingMallListActivity list = (ShoppingMallListActivity) app.start(intent);
        ViewPager pager = list.findViewById(R.id.viewPager);
        AppRun.until(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMallListPagesTheMallsNearbyAndEachMallLeadsOn() throws Exception {
        app.signIn("9811122233");
        HomeTest.at(18.93, 72.83);
        ShoppingMallListActivity list = mallList(new Intent(AppRun.context(), ShoppingMallListActivity.class));
        ViewPager pager = list.findViewById(R.id.viewPager);
        ListView malls = list.findViewById(R.id.list_mall);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, malls.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("Harbour Mall", text(page, R.id.txtmallname));
        assertTrue(text(page, R.id.txtmalldistance).startsWith("1.0 KM Away"));

        page.findViewById(R.id.txtmalldistance).performClick();
        Intent directions = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertTrue(directions.getDataString().endsWith("daddr=18.9220,72.8347"));
        page.findViewById(R.id.img_direction).performClick();
        assertEquals("1", AppRun.started(list, ShoppingMallDirectionMapActivity.class).getStringExtra("MapID"));
        page.findViewById(R.id.imgShoppingMall).performClick();
        page.findViewById(R.id.imgShoppingMall).performClick();
        AppRun.started(list, HomeActivity.class);
        assertEquals("1", AppPreference.getInstance().getMHID());
        assertEquals("4", AppPreference.getInstance().getShopCount());

        View row = malls.getAdapter().getView(1, null, malls);
        assertEquals("Central Square", text(row, R.id.txt_mallname));
        assertEquals("2", text(row, R.id.txt_shopocount));
        row.findViewById(R.id.img_call).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02222001002", dial.getDataString());
        row.findViewById(R.id.lin_offer).performClick();
        AppRun.started(list, ShoppingMallFeedListActivity.class);
        assertEquals("Central Square", AppPreference.getInstance().getMarketHubName());

        // A tap on the mall's picture shows that mall first.
        row.findViewById(R.id.ImgMall).performClick();
        ShoppingMallListActivity chosen = mallList(AppRun.started(list, ShoppingMallListActivity.class));
        assertEquals("Central Square", text(((ViewPager) chosen.findViewById(R.id.viewPager)).getChildAt(0), R.id.txtmallname));
    }

    /** A mall without a website shows no website link, which would open nothing. */
    @Test
    public void aMallWithoutAWebsiteShowsNoWebsiteLink() throws Exception {
        HomeTest.at(18.93, 72.83);
        ShoppingMallListActivity list = mallList(new Intent(AppRun.context(), ShoppingMallListActivity.class));
        ListView malls = list.findViewById(R.id.list_mall);
        assertEquals(View.GONE, malls.getAdapter().getView(0, null, malls).findViewById(R.id.txt_website).getVisibility());
    }

    /** The old mall home, reached from the mall list by a double tap on the mall's picture. */
    private HomeActivity home() throws Exception {
        return home(mallList(new Intent(AppRun.context(), ShoppingMallListActivity.class)));
    }

    private HomeActivity home(ShoppingMallListActivity list) throws Exception {
        View picture = ((ViewPager) list.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.imgShoppingMall);
        picture.performClick();
        picture.performClick();
        HomeActivity home = app.next(list, HomeActivity.class);
        AppRun.until(() -> shops(home) != null);
        return home;
    }

    /** The shop grid of the home's visible category tab. */
    private static GridView grid(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        if (pager.getAdapter() == null) {
            return null;
        }
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return tab.getView() == null ? null : tab.getView().findViewById(R.id.gridshop);
    }

    /** The shops of the home's visible category tab, once they have come. */
    private static String shops(HomeActivity home) {
        GridView grid = grid(home);
        if (grid == null || grid.getAdapter() == null) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(i > 0 ? ", " : "").append(((Result) grid.getAdapter().getItem(i)).getShopName());
        }
        return names.toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMallHomeListsTheShopsByCategoryAndFilter() throws Exception {
        app.signIn("9811122233");
        HomeTest.at(18.93, 72.83);
        HomeActivity home = home();
        ViewPager tabs = home.findViewById(R.id.viewPager);
        assertEquals("[All, Fashion, Books, Food]", titles(tabs));
        assertEquals("Shop A, Shop B, Shop C, Shop D", shops(home));
        assertTrue(((TextView) grid(home).getChildAt(0).findViewById(R.id.txt_shop)).getLineCount() <= 2);
        tabs.setCurrentItem(1);
        AppRun.until(() -> "Shop A, Shop D".equals(shops(home)));
        tabs.setCurrentItem(0);

        // The button names the order of its next tap: A-Z first, then Z-A.
        Button byName = home.findViewById(R.id.btn_filterbyaz);
        byName.performClick();
        assertEquals("Z-A", byName.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        byName.performClick();
        AppRun.until(() -> "Shop D, Shop C, Shop B, Shop A".equals(shops(home)));
        choose(home, R.id.btn_filterbyfloor, R.id.spinner_floor, 1);
        AppRun.until(() -> "Shop B, Shop D".equals(shops(home)));
        choose(home, R.id.btn_fitrebyrating, R.id.spinner_rating, 2);
        AppRun.until(() -> "Shop A, Shop C".equals(shops(home)));

        // A heart on a shop makes it a favourite, which the favourites filter then shows.
        GridView grid = grid(home);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> app.server.find("shopfavourites", "ShopID", "3") != null);
        home.findViewById(R.id.btn_filterbyfavourite).performClick();
        AppRun.until(() -> "Shop C".equals(shops(home)));
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
        GridView favourites = app.next(home, MyFavouriteShopActivity.class).findViewById(R.id.gridshop);
        AppRun.until(() -> favourites.getAdapter() != null && favourites.getAdapter().getCount() == 1);
        assertEquals("Shop C", text(favourites.getAdapter().getView(0, null, favourites), R.id.txt_shop));
    }

    @Test
    public void theHomeAsksForANewVersionCountsTheDealsAndLogsOut() throws Exception {
        JsonObject user = app.signIn("9811122233");
        HomeTest.at(18.93, 72.83);
        app.server.table("app").get(0).addProperty("VersionCode", "2");
        JsonObject deal = new JsonObject();
        deal.addProperty("ConsumerID", StandInServer.text(user, "ConsumerID"));
        deal.addProperty("OfferID", "1");
        deal.addProperty("Status", "1");
        app.server.table("offerinterests").add(deal);
        HomeActivity home = home();
        AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version is available.Please Update your old version for more functional.", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateUtils.getNextDate(), AppPreference.getInstance().getNextDate());

        ListView drawer = home.findViewById(R.id.left_drawer);
        AppRun.until(() -> "1".equals(((SlideMenuItem) drawer.getAdapter().getItem(0)).getUnread()));
        // My feed: the nearby offers and my deals tabs.
        drawer.performItemClick(null, 2, 2);
        ProfileOfferListActivity feed = app.next(home, ProfileOfferListActivity.class);
        ((TabHost) feed.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        ListView deals = tab(feed, "TabMyDealsOffersFragment");
        AppRun.until(() -> "Flat 20% off".equals(rows(deals, R.id.txt_offers)));
        Class<?>[] screens = {ProfileActivity.class, InvitationFriendActivity.class, AssistActivity.class, FriendListActivity.class, SettingActivity.class};
        int[] items = {0, 1, 6, 7, 9};
        for (int i = 0; i < items.length; i++) {
            drawer.performItemClick(null, items[i], items[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.home).performClick();
        AppRun.started(home, ShoppingMallListActivity.class);
        drawer.performItemClick(null, 10, 10);
        AlertDialog logout = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.logout_alert), shadowOf(logout).getMessage().toString());
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppPreference.getInstance().getUserID());
        assertTrue(home.isFinishing());
    }

    /** A deal whose picture cannot be had (here, none is served) is not shared, and my deals stay open. */
    @Test
    public void aDealWhosePictureCannotBeHadIsNotSharedAndMyDealsStayOpen() throws Exception {
        JsonObject user = app.signIn("9811122233");
        JsonObject deal = new JsonObject();
        deal.addProperty("ConsumerID", StandInServer.text(user, "ConsumerID"));
        deal.addProperty("OfferID", "1");
        deal.addProperty("Status", "1");
        app.server.table("offerinterests").add(deal);
        ProfileOfferListActivity feed = (ProfileOfferListActivity) app.start(new Intent(AppRun.context(), ProfileOfferListActivity.class)
                .putExtra("Title", AppRun.context().getString(R.string.my_feed)));
        ((TabHost) feed.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        ListView deals = tab(feed, "TabMyDealsOffersFragment");
        AppRun.until(() -> "Flat 20% off".equals(rows(deals, R.id.txt_offers)));
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = tasks.getCompletedTaskCount();
        deals.getAdapter().getView(0, null, deals).findViewById(R.id.img_share).performClick();
        AppRun.until(() -> tasks.getCompletedTaskCount() > done && tasks.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(feed).getNextStartedActivity());
        assertFalse(feed.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInForFavouritesAndSearchesTheMallsShopsByName() throws Exception {
        HomeTest.at(18.93, 72.83);
        HomeActivity home = home();
        home.findViewById(R.id.btn_filterbyfavourite).performClick();
        assertEquals(home.getString(R.string.sorry_please_login_first), ShadowToast.getTextOfLatestToast());
        assertEquals("Shop A, Shop B, Shop C, Shop D", shops(home));

        home.findViewById(R.id.search).performClick();
        SearchActivity search = app.next(home, SearchActivity.class);
        EditText words = search.findViewById(R.id.header_edtSearchText_2);
        words.setText("Bakery");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(() -> "No shop named \"Bakery\" in this mall".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.re_noData).getVisibility());
        words.setText("shop");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopList found = (ShopList) AppRun.started(search, ShopViewActivity.class).getSerializableExtra("SaerchData");
        assertEquals(4, found.getResult().size());
        assertEquals("1", AppPreference.getInstance().getMHID());
    }

    /** Opens the filter's list by its button and picks the entry, as a finger does. */
    private static void choose(HomeActivity home, int button, int spinner, int entry) {
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(button).performClick();
        ((Spinner) home.findViewById(spinner)).setSelection(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String titles(ViewPager tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            titles.add(tabs.getAdapter().getPageTitle(i).toString());
        }
        return titles.toString();
    }

    /** The list of a screen's tab, once the tab is shown. TabFragment holds its tabs as children. */
    private static ListView tab(FragmentActivity feed, String tag) {
        AppRun.until(() -> page(feed, tag) != null && page(feed, tag).getView() != null);
        return page(feed, tag).getView().findViewById(R.id.listOffershoplist);
    }

    private static Fragment page(FragmentActivity feed, String tag) {
        Fragment host = feed.getSupportFragmentManager().findFragmentById(R.id.container_main);
        Fragment child = host == null ? null : host.getChildFragmentManager().findFragmentByTag(tag);
        return child != null ? child : feed.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The texts of a list's rows, by the id of a row's text. */
    private static String rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(text(list.getAdapter().getView(i, null, list), id));
        }
        return String.join(", ", texts);
    }

    @Test
    public void theMallFeedListsItsOffersAndEventsAndAnEventGoneToShowsAmongAllMine() throws Exception {
        JsonObject user = app.signIn("9811122233");
        HomeTest.at(18.93, 72.83);
        ShoppingMallListActivity list = mallList(new Intent(AppRun.context(), ShoppingMallListActivity.class));
        ListView malls = list.findViewById(R.id.list_mall);
        malls.getAdapter().getView(0, null, malls).findViewById(R.id.lin_offer).performClick();
        ShoppingMallFeedListActivity feed = app.next(list, ShoppingMallFeedListActivity.class);
        // Robolectric's TabHost makes no tab current by itself: the first tab is chosen as a tap would.
        TabHost tabs = feed.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(0);
        ListView offers = tab(feed, "TabFragmentMallOffers");
        AppRun.until(() -> "Buy 2 get 1, Flat 20% off".equals(rows(offers, R.id.txtname)));
        feed.findViewById(R.id.btn_filterbyexpirydate).performClick();
        AppRun.until(() -> "Flat 20% off, Buy 2 get 1".equals(rows(offers, R.id.txtname)));

        tabs.setCurrentTab(1);
        ListView events = tab(feed, "TabFragmentMallEvents");
        AppRun.until(() -> "Winter Carnival".equals(rows(events, R.id.txt_offers)));
        events.getAdapter().getView(0, null, events).findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> "Thank you for your interest!!! Winter Carnival starts on 2026-12-20.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StandInServer.text(user, "ConsumerID"), StandInServer.text(app.server.find("eventinterests", "EventID", "1"), "ConsumerID"));
        assertEquals(feed.getString(R.string.going), text(events.getAdapter().getView(0, null, events), R.id.btn_interested));

        HomeActivity home = home(list);
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
        Activity mine = app.next(home, AllEventsActivity.class);
        ListView all = mine.findViewById(R.id.listEventlist);
        AppRun.until(() -> "Winter Carnival".equals(rows(all, R.id.txt_offers)));
    }

    @Test
    public void theNearbyMallPagerLikesAndRatesTheMallAndLeadsOn() throws Exception {
        JsonObject user = app.signIn("9811122233");
        HomeTest.at(18.93, 72.83);
        NearbyShoppingListActivity nearby = (NearbyShoppingListActivity) app.start(new Intent(AppRun.context(), NearbyShoppingListActivity.class));
        ViewPager pager = nearby.findViewById(R.id.viewPager);
        AppRun.until(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("4.0", text(page, R.id.txt_ratingValue));
        assertEquals("12 Liked", text(page, R.id.txt_like));

        page.findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> "13 Liked".equals(text(pager.getChildAt(0), R.id.txt_like)));
        assertEquals("You liked Harbour Mall", ShadowToast.getTextOfLatestToast());
        assertEquals(StandInServer.text(user, "ConsumerID"), StandInServer.text(app.server.find("malllikes", "MHID", "1"), "ConsumerID"));

        pager.getChildAt(0).findViewById(R.id.txt_ratingValue).performClick();
        RatingDialog rate = (RatingDialog) ShadowDialog.getLatestDialog();
        RatingBar stars = rate.findViewById(R.id.rate_star);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 2, true);
        AppRun.until(() -> !rate.isShowing() && "3.0".equals(text(pager.getChildAt(0), R.id.txt_ratingValue)));
        assertEquals("2", StandInServer.text(app.server.find("mallratings", "MHID", "1"), "RatingValue").replace(".0", ""));

        pager.getChildAt(0).findViewById(R.id.txt_floorplan).performClick();
        assertEquals("1", AppRun.started(nearby, ShoppingMallDirectionMapActivity.class).getStringExtra("MapID"));
        pager.getChildAt(0).findViewById(R.id.txt_assist).performClick();
        AppRun.started(nearby, AssistActivity.class);
        pager.getChildAt(0).findViewById(R.id.imgShoppingMall).performClick();
        assertEquals("1", AppRun.started(nearby, ExploreShoppingMallActivity.class).getStringExtra("MHID"));

        // The second mall has no floor plan.
        pager.setCurrentItem(1);
        pager.getChildAt(1).findViewById(R.id.txt_floorplan).performClick();
        assertEquals(nearby.getString(R.string.nofloorplan), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestWhoLikesANearbyMallIsSentToSignIn() throws Exception {
        HomeTest.at(18.93, 72.83);
        NearbyShoppingListActivity nearby = (NearbyShoppingListActivity) app.start(new Intent(AppRun.context(), NearbyShoppingListActivity.class));
        ViewPager pager = nearby.findViewById(R.id.viewPager);
        AppRun.until(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.txt_like).performClick();
        assertEquals(nearby.getString(R.string.please_login_required), ShadowToast.getTextOfLatestToast());
        AppRun.started(nearby, MobileVerificationActivity.class);
        assertEquals(null, app.server.find("malllikes", "MHID", "1"));
    }

    @Test
    public void farFromEveryMallTheListSaysSo() throws Exception {
        HomeTest.at(25.20, 55.27);
        Activity list = app.start(new Intent(AppRun.context(), ShoppingMallListActivity.class));
        AppRun.until(() -> "No malls found near you".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ViewPager) list.findViewById(R.id.viewPager)).getAdapter());
    }
}
