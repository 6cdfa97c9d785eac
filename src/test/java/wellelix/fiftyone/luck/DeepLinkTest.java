package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wellelix.fiftyone.luck.activity.BrowseActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;

/** Links opened from outside the app, routed by the system through the manifest's filter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Rule
    public final AppRun app = new AppRun();

    private Activity open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = AppRun.context().getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(BrowseActivity.class.getName(), target.name);
        return app.start(view.setComponent(new ComponentName(target.packageName, target.name)));
    }

    @Test
    public void directLinksOpenTheShopTheMallOrHome() throws Exception {
        AppRun.started(open("https://example.com"), NearbyHomeActivity.class);
        assertEquals("3", AppRun.started(open("https://example.com/s/3/Shop-C"), ShopDetailsActivity.class).getStringExtra("ShopID"));
        AppRun.started(open("https://example.com/m/2/Central-Square"), ExploreShoppingMallActivity.class);
        assertEquals("2", AppPreference.getInstance().getMHID());
        assertEquals("Central-Square", AppPreference.getInstance().getMarketHubName());
    }

    @Test
    public void namedLinksAreResolvedByTheServer() throws Exception {
        AppRun.started(open("https://example.com/Harbour-Mall"), ExploreShoppingMallActivity.class);
        assertEquals("1", AppPreference.getInstance().getMHID());
        assertEquals("Harbour Mall", AppPreference.getInstance().getMarketHubName());
        Intent brand = AppRun.started(open("https://example.com/b/1/Urban-Threads"), ProfileOfferListActivity.class);
        assertEquals("Brand Stores", brand.getStringExtra("Title"));
        assertEquals("1", brand.getStringExtra("Id"));
        assertEquals("Urban Threads", brand.getStringExtra("Name"));
        assertEquals("3", brand.getStringExtra("Total"));
        assertEquals("", AppPreference.getInstance().getMHID());
        app.server.table("brands").add(new Gson().fromJson("{BrandID: '7', BrandName: 'Tea Leaf'}", JsonObject.class));
        app.server.table("shops").add(new Gson().fromJson("{ShopID: '70', ShopName: 'Tea Leaf Colaba', MHID: '1', BrandID: '7'}", JsonObject.class));
        assertEquals("70", AppRun.started(open("https://example.com/Tea-Leaf"), ShopDetailsActivity.class).getStringExtra("ShopID"));
        assertEquals("1", AppRun.started(open("https://example.com/Shop-A"), ShopDetailsActivity.class).getStringExtra("ShopID"));
    }

    @Test
    public void anUnknownLinkFallsBackToHome() throws Exception {
        AppRun.started(open("https://example.com/no-such-place"), NearbyHomeActivity.class);
        AppRun.started(open("https://example.com/b/99/Gone"), NearbyHomeActivity.class);
        AppRun.started(open("https://example.com/x/y"), NearbyHomeActivity.class);
    }
}
