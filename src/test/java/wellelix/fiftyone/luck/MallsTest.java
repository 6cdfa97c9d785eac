package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.NearMall.Result;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.CountryListActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.MovieDetailsActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;

/** The nearby malls: the default tab of the home hub. */
@RunWith(RobolectricTestRunner.class)
public class MallsTest {
    @Rule
    public final AppRun app = new AppRun();

    @Test
    public void theMallsComePagedNearestFirstWithinTheProximityAndATileOpensItsMall() throws Exception {
        for (int i = 1; i <= 22; i++) {
            JsonObject mall = app.server.find("malls", "MHID", "2").deepCopy();
            mall.addProperty("MHID", String.valueOf(100 + i));
            mall.addProperty("MarketHubName", "Mall " + i);
            mall.addProperty("Latitude", String.valueOf(18.93 + 0.004 * i));
            mall.addProperty("Longitude", "72.83");
            app.server.table("malls").add(mall);
        }
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        assertEquals(20, HomeTest.malls(home).size());
        assertEquals("24 more Malls Nearby.", ShadowToast.getTextOfLatestToast());
        GridView grid = home.findViewById(R.id.grid_mall);
        grid.setSelection(grid.getCount() - 1);
        AppRun.until(() -> HomeTest.malls(home).size() == 24);
        List<Result> malls = HomeTest.malls(home);
        for (int i = 1; i < malls.size(); i++) {
            assertTrue(Double.parseDouble(malls.get(i - 1).getDistance()) <= Double.parseDouble(malls.get(i).getDistance()));
        }
        assertFalse(HomeTest.names(malls).contains("Deccan Galleria"));
        assertTrue(HomeTest.names(malls).contains("Harbour Mall"));

        View tile = ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getView(2, null, grid);
        tile.findViewById(R.id.layout_shop).performClick();
        AppRun.started(home, ExploreShoppingMallActivity.class);
        assertEquals(malls.get(2).getMHID(), AppPreference.getInstance().getMHID());
        assertEquals(malls.get(2).getMarketHubName(), AppPreference.getInstance().getMarketHubName());
    }

    @Test
    public void aPremiumOfferIsActivatedOnceWhileStocksLastAndAFreeTicketOpensTheMovie() throws Exception {
        app.server.find("offers", "OfferID", "2").addProperty("Stocks", "0");
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        ViewPager offers = home.findViewById(R.id.viewpager_offers);
        Button button = home.findViewById(R.id.btn_blockOffers);
        assertEquals(3, offers.getAdapter().getCount());
        assertEquals("Flat 20% off", ((TextView) home.findViewById(R.id.txt_offers)).getText().toString());
        assertEquals("Harbour Mall", ((TextView) home.findViewById(R.id.txt_mallname)).getText().toString());
        assertEquals(home.getString(R.string.blockthisoffers), button.getText().toString());

        button.performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DealActivatedDialog);
        assertEquals(home.getString(R.string.activated), button.getText().toString());
        assertFalse(button.isEnabled());
        JsonObject user = app.server.find("users", "MobileNo", "9811122233");
        assertEquals(StandInServer.text(user, "ConsumerID"), StandInServer.text(app.server.find("offerinterests", "OfferID", "1"), "ConsumerID"));
        assertEquals("49", StandInServer.text(app.server.find("offers", "OfferID", "1"), "Stocks"));

        offers.setCurrentItem(1, true);
        AppRun.until(() -> ((TextView) home.findViewById(R.id.txt_offers)).getText().toString().equals("Buy 2 get 1"));
        button.performClick();
        AppRun.until(() -> "Sorry, this offer is out of stock".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, app.server.find("offerinterests", "OfferID", "2"));

        offers.setCurrentItem(2, true);
        AppRun.until(() -> button.getText().toString().equals(home.getString(R.string.free_ticket)));
        button.performClick();
        assertEquals("5", AppRun.started(home, MovieDetailsActivity.class).getStringExtra("Id"));

        // Back on the malls tab, the server's answer shows the offer as activated.
        home.findViewById(R.id.lin_mall).performClick();
        AppRun.until(() -> {
            Button again = home.findViewById(R.id.btn_blockOffers);
            return again != null && again != button && again.getText().toString().equals(home.getString(R.string.activated));
        });
        ViewPager pager = home.findViewById(R.id.viewpager_offers);
        AppRun.until(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.img_offers).performClick();
        assertEquals("1", AppRun.started(home, ShopOfferDetailsActivity.class).getStringExtra("OfferID"));
    }

    @Test
    public void theBrandsRowOpensABrandsOnlyShopOrItsStoresAndTheMoreLinksTheirLists() throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_nearbybrands).getVisibility());
        RecyclerView brands = home.findViewById(R.id.list_hbrands);
        assertEquals(3, brands.getAdapter().getItemCount());
        AppRun.until(() -> brands.getChildCount() == 3);

        tap(brands, brands.getChildAt(2));
        assertEquals("4", AppRun.started(home, ShopDetailsActivity.class).getStringExtra("ShopID"));
        tap(brands, brands.getChildAt(0));
        Intent stores = AppRun.started(home, ProfileOfferListActivity.class);
        assertEquals(home.getString(R.string.brandstore), stores.getStringExtra("Title"));
        assertEquals("Urban Threads", stores.getStringExtra("Name"));
        assertEquals("3", stores.getStringExtra("Total"));

        home.findViewById(R.id.txt_more_offers).performClick();
        assertEquals(home.getString(R.string.nearby), AppRun.started(home, ProfileOfferListActivity.class).getStringExtra("Title"));
        home.findViewById(R.id.txt_more_brands).performClick();
        assertEquals(home.getString(R.string.nearbybrands), AppRun.started(home, ProfileOfferListActivity.class).getStringExtra("Title"));
    }

    /** A finger's tap on a row of the list, as the touch screen reports it. */
    static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void whereNoMallIsNearTheEmptyStateLeadsToAnotherCountry() throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 25.20, 55.27);
        View empty = home.findViewById(R.id.rel_exploreCountry);
        AppRun.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No malls found near you. Explore the malls of another place.", ShadowToast.getTextOfLatestToast());
        HomeTest.drain(home);
        home.findViewById(R.id.btn_explorecountry).performClick();
        AppRun.started(home, CountryListActivity.class);
    }
}
