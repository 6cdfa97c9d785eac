package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static wellelix.fiftyone.luck.NearbyStoresTest.click;
import static wellelix.fiftyone.luck.NearbyStoresTest.row;
import static wellelix.fiftyone.luck.NearbyStoresTest.shops;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import wellelix.fiftyone.luck.activity.BrowseActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;

/** The shops of a brand, of a category and the trending stores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class StoreListsTest {
    @Rule
    public final AppRun app = new AppRun();

    @Test
    public void aBrandsStoresNearbyWithItsLoyaltyPrompt() throws Exception {
        app.signIn("9811100017");
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.9225, 72.8340);
        HomeTest.malls(home);
        HomeTest.drain(home);
        RecyclerView brands = home.findViewById(R.id.list_hbrands);
        AppRun.until(() -> brands.getChildCount() == 3);
        MallsTest.tap(brands, NearbyStoresTest.row(brands, "Urban Threads"));
        Intent stores = AppRun.started(home, ProfileOfferListActivity.class);
        Activity screen = app.start(stores);
        ViewGroup grid = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> !shops(grid).isEmpty());
        assertEquals("Shop A|Shop C|Style Street|", shops(grid));
        assertEquals("Brands Inside", text(screen, R.id.header_txtTitle));
        assertEquals("3 stores", text(screen, R.id.txt_stores));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_alert).getVisibility());
        assertEquals("Like Urban Threads and earn 10 points on your next visit", text(screen, R.id.txt_alert_desc));

        // Once the user likes the brand, it no longer asks.
        screen.findViewById(R.id.txt_likes).performClick();
        AppRun.until(() -> "You like Urban Threads".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8 Liked", text(screen, R.id.txt_likes));
        Activity again = app.start(stores);
        AppRun.until(() -> !shops(again.findViewById(R.id.listOffershoplist)).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.rel_alert).getVisibility());
    }

    @Test
    public void aBrandWithNoStoresNearbyShowsTheEmptyView() throws Exception {
        HomeTest.at(18.5210, 73.8560);
        Activity link = app.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/b/2/page-turner"))
                .setClass(AppRun.context(), BrowseActivity.class));
        Activity screen = app.next(link, ProfileOfferListActivity.class);
        AppRun.until(() -> screen.findViewById(R.id.re_offer_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.listOffershoplist).getVisibility());
        assertEquals("Page Turner", text(screen, R.id.txt_name));
    }

    @Test
    public void aCategorysStoresNearby() throws Exception {
        HomeTest.at(18.9225, 72.8340);
        Activity screen = app.start(category("1", "Fashion", "3"));
        ViewGroup grid = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> !shops(grid).isEmpty());
        assertEquals("Shop A|Shop D|Style Street|", shops(grid));
        assertEquals("Category Stores", text(screen, R.id.header_txtTitle));
        assertEquals("Fashion", text(screen, R.id.txt_categoryName));
    }

    @Test
    public void aCategoryAMallHasNoStoreOfShowsTheEmptyView() throws Exception {
        HomeTest.at(18.9225, 72.8340);
        // Inside a mall, as the mall explorer keeps it.
        AppPreference.getInstance().setMHID("2");
        AppPreference.getInstance().setMarketHubName("Central Square");
        Activity screen = app.start(category("3", "Food", "1"));
        AppRun.until(() -> screen.findViewById(R.id.re_offer_default).getVisibility() == View.VISIBLE);
        assertEquals("Central Square", text(screen, R.id.header_txtTitle));
    }

    @Test
    public void trendingStoresPutTheUsersFavouritesFirst() throws Exception {
        HomeTest.at(18.9225, 72.8340);
        app.signIn("9811100018");
        ViewGroup grid = trending().findViewById(R.id.listOffershoplist);
        AppRun.until(() -> !shops(grid).isEmpty());
        assertEquals("Shop A|Shop B|Shop C|Shop D|Style Street|Book Nook|", shops(grid));
        click(grid, "Book Nook", R.id.txt_like);
        AppRun.until(() -> "Book Nook added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 Liked", ((TextView) row(grid, "Book Nook").findViewById(R.id.txt_like)).getText().toString());

        ViewGroup again = trending().findViewById(R.id.listOffershoplist);
        AppRun.until(() -> !shops(again).isEmpty());
        assertEquals("Book Nook|Shop A|Shop B|Shop C|Shop D|Style Street|", shops(again));
    }

    /** As a category tile nearby opens its stores. */
    private static Intent category(String id, String name, String total) {
        return new Intent(AppRun.context(), ProfileOfferListActivity.class).putExtra("Id", id).putExtra("Name", name)
                .putExtra("Url", "/Images/Categories/" + name.toLowerCase() + ".png").putExtra("Likes", "0")
                .putExtra("IconUrl", "/Images/Categories/" + name.toLowerCase() + "_icon.png").putExtra("Total", total)
                .putExtra("Title", AppRun.context().getString(R.string.categorystore));
    }

    /** As "more" of the favourite shops opens the trending stores. */
    private Activity trending() throws Exception {
        AppPreference.getInstance().setMHID("");
        AppPreference.getInstance().setMarketHubName("");
        return app.start(new Intent(AppRun.context(), ProfileOfferListActivity.class).putExtra("Id", "0")
                .putExtra("Title", AppRun.context().getString(R.string.nearbytrendingstore)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
