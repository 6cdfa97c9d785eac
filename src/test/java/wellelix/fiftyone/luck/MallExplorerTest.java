package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer;
import wellelix.fiftyone.luck.DataBase.MallDataStoreService;
import wellelix.fiftyone.luck.activity.AssistActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.GlobalSearchListActivity;
import wellelix.fiftyone.luck.activity.InviteActivity;
import wellelix.fiftyone.luck.activity.MallSearchListActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.OfferViewActivity;
import wellelix.fiftyone.luck.activity.ParkingHistoryActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallDirectionMapActivity;
import wellelix.fiftyone.luck.activity.UploadBillInfoActivity;
import wellelix.fiftyone.luck.fragment.ExploreCategoryFragment;
import wellelix.fiftyone.luck.fragment.ExploreMallFragment;
import wellelix.fiftyone.luck.fragment.ExploreOffersFragment;
import wellelix.fiftyone.luck.fragment.ExploreShopsFragment;
import wellelix.fiftyone.luck.retrofit.response.NearbyMallListSqlResponse;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.RatingDialog;

/** One mall explored: reached from a mall tile of the nearby malls. */
@RunWith(RobolectricTestRunner.class)
public class MallExplorerTest {
    @Rule
    public final AppRun app = new AppRun();

    /** Taps the home's mall tile and opens the mall it starts. */
    static ExploreShoppingMallActivity tap(AppRun app, NearbyHomeActivity home, int tile) throws Exception {
        GridView grid = home.findViewById(R.id.grid_mall);
        ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getView(tile, null, grid).findViewById(R.id.layout_shop).performClick();
        ExploreShoppingMallActivity mall = app.next(home, ExploreShoppingMallActivity.class);
        AppRun.until(() -> mall.viewPager.getAdapter() != null);
        return mall;
    }

    static NearbyHomeActivity home(AppRun app) throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        return home;
    }

    /** Taps the tab's title and returns its page once shown. */
    static View tab(ExploreShoppingMallActivity mall, int index, Class<? extends Fragment> type) {
        ((ViewGroup) mall.tabs.getChildAt(0)).getChildAt(index).performClick();
        AppRun.until(() -> mall.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null));
        return mall.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.getUserVisibleHint()).findFirst().get().getView();
    }

    /** Opens the spinner's list and taps its row. */
    static void pick(Spinner spinner, int row) throws Exception {
        Field field = Spinner.class.getDeclaredField("mPopup");
        field.setAccessible(true);
        ListView list = ((ListPopupWindow) field.get(spinner)).getListView();
        AppRun.pick(() -> list.performItemClick(list.getAdapter().getView(row, null, list), row, row));
    }

    static List<String> names(AdapterView<?> grid, String field) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object row = grid.getAdapter().getItem(i);
            try {
                names.add((String) row.getClass().getMethod("get" + field).invoke(row));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return names;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDirectoryPagesTheMallsShopsAndItsFiltersNarrowThem() throws Exception {
        for (int i = 1; i <= 8; i++) {
            JsonObject shop = app.server.find("shops", "ShopID", "2").deepCopy();
            shop.addProperty("ShopID", String.valueOf(100 + i));
            shop.addProperty("ShopName", "Kiosk " + i);
            shop.addProperty("FloorID", "1");
            shop.addProperty("StarRating", "2.0");
            app.server.table("shops").add(shop);
        }
        ExploreShoppingMallActivity mall = tap(app, home(app), 0);
        AppRun.until(() -> ExploreShoppingMallActivity.mCatList != null && ExploreShoppingMallActivity.mFloorList != null);
        GridView trending = tab(mall, 1, ExploreShopsFragment.class).findViewById(R.id.gridshop);
        AppRun.until(() -> trending.getAdapter() != null);
        assertEquals("[Shop A, Shop B]", names(trending, "ShopName").toString());

        View page = tab(mall, 5, ExploreShopsFragment.class);
        GridView grid = page.findViewById(R.id.gridshop);
        AppRun.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        assertEquals("[Kiosk 1, Kiosk 2, Kiosk 3, Kiosk 4, Kiosk 5, Kiosk 6, Kiosk 7, Kiosk 8, Shop A, Shop B]", names(grid, "ShopName").toString());
        assertTrue(((TextView) grid.getChildAt(0).findViewById(R.id.txt_shop)).getLineCount() <= 2);
        grid.setSelection(9);
        AppRun.until(() -> grid.getAdapter().getCount() == 12);

        page.findViewById(R.id.btn_filterbyfloor).performClick();
        pick(page.findViewById(R.id.spinner_floor), 1);
        AppRun.until(() -> names(grid, "ShopName").toString().equals("[Shop B, Shop D]"));
        page.findViewById(R.id.btn_filterbyaz).performClick();
        AppRun.until(() -> names(grid, "ShopName").toString().startsWith("[Shop D, Shop C, Shop B, Shop A, Kiosk 8"));
        page.findViewById(R.id.btn_filterbycategory).performClick();
        pick(page.findViewById(R.id.spinner_category), 1);
        AppRun.until(() -> grid.getAdapter().getCount() == 9 && names(grid, "ShopName").get(8).equals("Shop B"));
        page.findViewById(R.id.btn_fitrebyrating).performClick();
        pick(page.findViewById(R.id.spinner_rating), 3);
        AppRun.until(() -> names(grid, "ShopName").toString().equals("[Shop B]"));
        page.findViewById(R.id.btn_filterbyoffers).performClick();
        pick(page.findViewById(R.id.spinner_offers), 2);
        AppRun.until(() -> grid.getAdapter().getCount() == 8);
        JsonObject favourite = new JsonObject();
        favourite.addProperty("ConsumerID", StandInServer.text(app.server.find("users", "MobileNo", "9811122233"), "ConsumerID"));
        favourite.addProperty("ShopID", "103");
        app.server.table("shopfavourites").add(favourite);
        page.findViewById(R.id.btn_filterbyfavourite).performClick();
        AppRun.until(() -> names(grid, "ShopName").toString().equals("[Kiosk 3]"));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.layoutimage).performClick();
        assertEquals("103", AppRun.started(mall, ShopDetailsActivity.class).getStringExtra("ShopID"));

        shadowOf((ConnectivityManager) mall.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page.findViewById(R.id.btn_filterbyaz).performClick();
        assertEquals("Please check your network connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOffersTabPagesTheMallsOffersAndNarrowsThemByFloorExpiryRatingAndCategory() throws Exception {
        for (int i = 1; i <= 10; i++) {
            JsonObject offer = app.server.find("offers", "OfferID", "3").deepCopy();
            offer.addProperty("OfferID", String.valueOf(100 + i));
            offer.addProperty("OfferName", "Deal " + i);
            offer.addProperty("ShopID", "3");
            offer.addProperty("ValidTill", "2027-01-" + (10 + i));
            app.server.table("offers").add(offer);
        }
        ExploreShoppingMallActivity mall = tap(app, home(app), 0);
        AppRun.until(() -> floors().equals("[1, 2]") && ExploreShoppingMallActivity.mCatList != null && ExploreShoppingMallActivity.mCatList.size() == 3);
        View page = tab(mall, 2, ExploreOffersFragment.class);
        ListView list = page.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals("Flat 20% off", names(list, "OfferName").get(0));
        list.setSelection(9);
        AppRun.until(() -> list.getAdapter().getCount() == 12);

        page.findViewById(R.id.btn_filterbyfloor).performClick();
        pick(page.findViewById(R.id.spinner_floor), 1);
        AppRun.until(() -> names(list, "OfferName").toString().equals("[Buy 2 get 1]"));
        page.findViewById(R.id.btn_filterbyexpirydate).performClick();
        AppRun.until(() -> list.getAdapter().getCount() == 10 && names(list, "OfferName").get(0).equals("Deal 1"));
        page.findViewById(R.id.btn_fitrebyrating).performClick();
        pick(page.findViewById(R.id.spinner_rating), 2);
        list.setSelection(9);
        AppRun.until(() -> list.getAdapter().getCount() == 11 && names(list, "OfferName").get(0).equals("Flat 20% off"));
        page.findViewById(R.id.btn_filterbycategory).performClick();
        pick(page.findViewById(R.id.spinner_category), 1);
        AppRun.until(() -> names(list, "OfferName").toString().equals("[Buy 2 get 1]"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.layoutoffersimage).performClick();
        assertEquals("2", AppRun.started(mall, ShopOfferDetailsActivity.class).getStringExtra("OfferID"));
    }

    static List<String> titles(ExploreShoppingMallActivity mall) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mall.viewPager.getAdapter().getCount(); i++) {
            titles.add(mall.viewPager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    static String floors() {
        List<com.prilebex.bean.res.Filter.Result> floors = ExploreShoppingMallActivity.mFloorList;
        return String.valueOf(floors == null ? null : floors.stream().map(f -> f.getFID()).collect(Collectors.toList()));
    }

    @Test
    public void eachMallOpensOnItsOwnTabsFloorsAndCategoriesAndItsSearchBarLeadsToTheSearch() throws Exception {
        app.server.table("events").removeIf(e -> StandInServer.text(e, "MHID").equals("2"));
        NearbyHomeActivity home = home(app);
        ExploreShoppingMallActivity mall = tap(app, home, 0);
        assertEquals("[Home, Trending Stores, Offers, Events, Category, Directory]", titles(mall).toString());
        assertEquals("Harbour Mall", text(mall.getWindow().getDecorView(), R.id.header_txtTitle));
        AppRun.until(() -> floors().equals("[1, 2]"));
        AppRun.until(() -> ExploreShoppingMallActivity.mCatList != null && ExploreShoppingMallActivity.mCatList.size() == 3);
        mall.findViewById(R.id.lin_search).performClick();
        AppRun.started(mall, GlobalSearchListActivity.class);
        mall.finish();

        ExploreShoppingMallActivity central = tap(app, home, 1);
        assertEquals("[Home, Trending Stores, Offers, Category, Directory]", titles(central).toString());
        assertEquals("Central Square", text(central.getWindow().getDecorView(), R.id.header_txtTitle));
        AppRun.until(() -> floors().equals("[3, 4]"));
        AppRun.until(() -> ExploreShoppingMallActivity.mCatList.size() == 2 && ExploreShoppingMallActivity.mCatList.get(1).getName().equals("Books"));
        View tab = tab(central, 0, ExploreMallFragment.class);
        mallPage(tab, null);
        assertEquals(View.GONE, tab.findViewById(R.id.fb_events).getVisibility());
        tab.findViewById(R.id.lin_events).performClick();
        assertEquals("No events in this mall", ShadowToast.getTextOfLatestToast());
    }

    /** The mall's first page (the mall's own like and rating) once shown. */
    static View mallPage(View home, View old) {
        ViewPager pager = home.findViewById(R.id.ShoppingMall_viewpager);
        AppRun.until(() -> pager.getChildCount() > 0 && pager.getChildAt(0) != old);
        return pager.getChildAt(0);
    }

    /** Touches the rating dialog's stars at the given share of their width. */
    static void stars(RatingBar bar, float at) {
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * at, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() * at, bar.getHeight() / 2f, 0));
    }

    @Test
    public void theMallsLikeAndRatingAreKeptAndShowWhenItIsOpenedAgain() throws Exception {
        NearbyHomeActivity home = home(app);
        ExploreShoppingMallActivity mall = tap(app, home, 0);
        View tab = tab(mall, 0, ExploreMallFragment.class);
        View page = mallPage(tab, null);
        assertEquals("12 Liked", text(page, R.id.txt_like));
        page.findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> "You liked Harbour Mall".equals(ShadowToast.getTextOfLatestToast()));
        View liked = mallPage(tab, page);
        assertEquals("13 Liked", text(liked, R.id.txt_like));
        String user = StandInServer.text(app.server.find("users", "MobileNo", "9811122233"), "ConsumerID");
        assertEquals(user, StandInServer.text(app.server.find("malllikes", "MHID", "1"), "ConsumerID"));

        liked.findViewById(R.id.txt_ratingValue).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        stars(dialog.findViewById(R.id.rate_star), 0.3f);
        AppRun.until(() -> !dialog.isShowing());
        View rated = mallPage(tab, liked);
        assertEquals("3.0", text(rated, R.id.txt_ratingValue));
        assertEquals("2", StandInServer.text(app.server.find("mallratings", "ConsumerID", user), "RatingValue"));

        mall.finish();

        View tab2 = tab(tap(app, home, 0), 0, ExploreMallFragment.class);
        View reopened = mallPage(tab2, null);
        assertEquals("13 Liked", text(reopened, R.id.txt_like));
        assertEquals("3.0", text(reopened, R.id.txt_ratingValue));
        reopened.findViewById(R.id.txt_ratingValue).performClick();
        RatingDialog again = (RatingDialog) ShadowDialog.getLatestDialog();
        RatingBar bar = again.findViewById(R.id.rate_star);
        assertEquals(2f, bar.getRating(), 0);
        stars(bar, 0.95f);
        AppRun.until(() -> !again.isShowing());
        assertEquals("4.5", text(mallPage(tab2, reopened), R.id.txt_ratingValue));
        assertEquals(1, app.server.where("mallratings", r -> StandInServer.text(r, "ConsumerID").equals(user)).size());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger's tap on a row of the list, as the touch screen reports it. */
    static void touch(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theHomeTabShowsTheMallsOffersEventsShopsAndBrandsAndItsLinksOpenTheirScreens() throws Exception {
        ExploreShoppingMallActivity mall = tap(app, home(app), 0);
        View tab = tab(mall, 0, ExploreMallFragment.class);
        mallPage(tab, null);
        assertEquals("4 2 1", text(tab, R.id.txt_shopocount) + " " + text(tab, R.id.txt_offercount) + " " + text(tab, R.id.txt_eventscount));
        assertEquals("Shop A, G-1, Ground", text(tab, R.id.txt_offers_details));
        assertEquals("Winter Carnival", text(tab, R.id.txt_events_title));
        String user = StandInServer.text(app.server.find("users", "MobileNo", "9811122233"), "ConsumerID");
        tab.findViewById(R.id.btn_blockEvents).performClick();
        AppRun.until(() -> text(tab, R.id.btn_blockEvents).equals("Going"));
        assertEquals(user, StandInServer.text(app.server.find("eventinterests", "EventID", "1"), "ConsumerID"));
        tab.findViewById(R.id.btn_blockOffers).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DealActivatedDialog);
        assertEquals(user, StandInServer.text(app.server.find("offerinterests", "OfferID", "1"), "ConsumerID"));
        ShadowDialog.getLatestDialog().dismiss();
        ((ViewPager) tab.findViewById(R.id.viewpager_offers)).getChildAt(0).findViewById(R.id.img_offers).performClick();
        assertEquals("1", AppRun.started(mall, ShopOfferDetailsActivity.class).getStringExtra("OfferID"));

        RecyclerView shops = tab.findViewById(R.id.rev_shopList);
        AppRun.until(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 4 && shops.getChildCount() > 0);
        shops.getChildAt(0).findViewById(R.id.layoutimage).performClick();
        assertEquals("1", AppRun.started(mall, ShopDetailsActivity.class).getStringExtra("ShopID"));
        ViewGroup trending = tab.findViewById(R.id.list_hstore);
        assertEquals(2, trending.getChildCount());
        trending.getChildAt(1).findViewById(R.id.layoutimage).performClick();
        assertEquals("2", AppRun.started(mall, ShopDetailsActivity.class).getStringExtra("ShopID"));
        RecyclerView brands = tab.findViewById(R.id.list_hbrands);
        AppRun.until(() -> brands.getChildCount() == 3);
        touch(brands, brands.getChildAt(1));
        assertEquals("2", AppRun.started(mall, ShopDetailsActivity.class).getStringExtra("ShopID"));
        touch(brands, brands.getChildAt(0));
        Intent brand = AppRun.started(mall, ProfileOfferListActivity.class);
        assertEquals("Urban Threads 2", brand.getStringExtra("Name") + " " + brand.getStringExtra("Total"));

        tab.findViewById(R.id.txt_distance).performClick();
        assertEquals("http://maps.google.com/maps?saddr=18.93,72.83&daddr=18.9220,72.8347", shadowOf(mall).getNextStartedActivity().getDataString());
        tab.findViewById(R.id.fb_floorplan).performClick();
        assertEquals("1", AppRun.started(mall, ShoppingMallDirectionMapActivity.class).getStringExtra("MapID"));
        tab.findViewById(R.id.lin_events).performClick();
        assertEquals("Events", AppRun.started(mall, ProfileOfferListActivity.class).getStringExtra("Title"));
        Object[][] links = {{R.id.txt_more_malls, MallSearchListActivity.class}, {R.id.lin_invite, InviteActivity.class},
                {R.id.txt_more_brands, ProfileOfferListActivity.class}, {R.id.lin_shop, ProfileOfferListActivity.class},
                {R.id.lin_offers, OfferViewActivity.class}, {R.id.fb_assist, AssistActivity.class},
                {R.id.fb_parking, ParkingHistoryActivity.class}, {R.id.fb_upload_bill, UploadBillInfoActivity.class}};
        for (Object[] link : links) {
            tab.findViewById((Integer) link[0]).performClick();
            AppRun.started(mall, (Class<? extends Activity>) link[1]);
        }
        int[] tabs = {R.id.txt_more_store, R.id.txt_more_offers, R.id.txt_more_events, R.id.txt_more_shop_directory};
        for (int i = 0; i < tabs.length; i++) {
            tab.findViewById(tabs[i]).performClick();
            assertEquals(i == 3 ? 5 : i + 1, mall.viewPager.getCurrentItem());
        }
    }

    @Test
    public void theHomeTabShowsTheMallsStoresByCategory() throws Exception {
        View tab = tab(tap(app, home(app), 0), 0, ExploreMallFragment.class);
        GridView stores = tab.findViewById(R.id.gridshop);
        AppRun.until(() -> stores.getAdapter() != null);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lin_nearbystores).getVisibility());
        assertEquals("[Fashion, Books, Food]", names(stores, "CategoryName").toString());
    }

    /** What an earlier sync of the nearby stores left in the device's local database: the mall's shops, offers and events. */
    static void synced(AppRun app, String mhid) {
        JsonObject sync = new JsonObject();
        JsonArray malls = new JsonArray(), shops = new JsonArray(), offers = new JsonArray(), events = new JsonArray();
        malls.add(app.server.find("malls", "MHID", mhid));
        for (JsonObject shop : app.server.where("shops", r -> StandInServer.text(r, "MHID").equals(mhid))) {
            JsonObject copy = shop.deepCopy();
            copy.addProperty("MarketHubName", StandInServer.text(malls.get(0).getAsJsonObject(), "MarketHubName"));
            copy.addProperty("CategoryName", StandInServer.text(app.server.find("categories", "CatID", StandInServer.text(shop, "ShopCategoryID")), "CategoryName"));
            copy.addProperty("ShopFavouriteCount", "0");
            copy.addProperty("Is_ShopFavourite", "0");
            shops.add(copy);
            for (JsonObject offer : app.server.where("offers", o -> StandInServer.text(o, "ShopID").equals(StandInServer.text(shop, "ShopID")))) {
                JsonObject row = offer.deepCopy();
                row.addProperty("MHID", mhid);
                row.addProperty("ShopName", StandInServer.text(shop, "ShopName"));
                offers.add(row);
            }
        }
        app.server.where("events", e -> StandInServer.text(e, "MHID").equals(mhid)).forEach(events::add);
        sync.add("Result", malls);
        sync.add("Result1", shops);
        sync.add("InstantOffers", offers);
        sync.add("Eventlist", events);
        new MallDataStoreService().allMallDataStoreInDB(new Gson().fromJson(sync, NearbyMallListSqlResponse.class), AppRun.context());
    }

    @Test
    public void theCategoriesComeFromTheServerAndWithoutItTheMallOpensFromTheLocalDatabase() throws Exception {
        NearbyHomeActivity home = home(app);
        ExploreShoppingMallActivity mall = tap(app, home, 0);
        GridView categories = tab(mall, 4, ExploreCategoryFragment.class).findViewById(R.id.gridshop);
        AppRun.until(() -> categories.getAdapter() != null);
        assertEquals("[Fashion, Books, Food]", names(categories, "CategoryName").toString());
        assertEquals("[2, 1, 1]", names(categories, "ShopsCount").toString());
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.layout_shop).performClick();
        Intent fashion = AppRun.started(mall, ProfileOfferListActivity.class);
        assertEquals("Category Stores 1 Fashion 2", fashion.getStringExtra("Title") + " " + fashion.getStringExtra("Id") + " " + fashion.getStringExtra("Name") + " " + fashion.getStringExtra("Total"));
        mall.finish();

        synced(app, "1");
        app.server.stop();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GridView grid = home.findViewById(R.id.grid_mall);
        ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getView(1, null, grid).findViewById(R.id.layout_shop).performClick();
        assertEquals("Please check your network connection.", ShadowToast.getTextOfLatestToast());
        ExploreShoppingMallActivity offline = tap(app, home, 0);
        assertEquals("[Home, Offers, Events and Offers, Category, Directory]", titles(offline).toString());
        View tab = tab(offline, 0, ExploreMallFragment.class);
        assertEquals("Colaba,Mumbai", text(tab, R.id.txt_address));
        assertEquals(4, ((RecyclerView) tab.findViewById(R.id.rev_shopList)).getAdapter().getItemCount());
        GridView cached = tab(offline, 3, ExploreCategoryFragment.class).findViewById(R.id.gridshop);
        assertEquals("[Fashion, Books, Food]", names(cached, "CategoryName").toString());
        GridView directory = tab(offline, 4, ExploreShopsFragment.class).findViewById(R.id.gridshop);
        assertEquals("[Shop A, Shop B, Shop C, Shop D]", names(directory, "ShopName").toString());
    }
}
