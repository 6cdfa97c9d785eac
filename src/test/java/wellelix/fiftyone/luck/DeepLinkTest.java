package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import wellelix.fiftyone.luck.activity.AssistActivity;
import wellelix.fiftyone.luck.activity.AssistTypeActivity;
import wellelix.fiftyone.luck.activity.AssistTypeSecurityActivity;
import wellelix.fiftyone.luck.activity.BrowseActivity;
import wellelix.fiftyone.luck.activity.CountryListActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.GlobalSearchListActivity;
import wellelix.fiftyone.luck.activity.MovieDetailsActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallDirectionMapActivity;
import wellelix.fiftyone.luck.fragment.ExploreCategoryFragment;
import wellelix.fiftyone.luck.fragment.ExploreEventsFragment;
import wellelix.fiftyone.luck.fragment.ExploreMallFragment;
import wellelix.fiftyone.luck.fragment.ExploreOffersFragment;
import wellelix.fiftyone.luck.fragment.ExploreShopsFragment;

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

    @Test
    public void aGuestFromTheSiteWalksTheFreeTicketAMallItsFloorPlanAndAssistanceTheChangeOfPlaceAndTheSearch() throws Exception {
        HomeTest.at(18.93, 72.83);
        NearbyHomeActivity home = app.next(open("https://example.com"), NearbyHomeActivity.class);
        HomeTest.malls(home);
        HomeTest.drain(home);
        // The free ticket, from its picture among the premium offers.
        ViewPager offers = home.findViewById(R.id.viewpager_offers);
        AppRun.until(() -> offers.getAdapter() != null && offers.getAdapter().getCount() > 2);
        ((View) offers.getAdapter().instantiateItem(offers, 2)).findViewById(R.id.img_offers).performClick();
        Activity movie = Robolectric.buildActivity(MovieDetailsActivity.class, AppRun.started(home, MovieDetailsActivity.class)).setup().get();
        AppRun.until(() -> ((TextView) movie.findViewById(R.id.txt_name)).getText().toString().equals("Free movie ticket"));
        ExploreShoppingMallActivity mall = MallExplorerTest.tap(app, home, 0);
        Class<?>[] tabs = {ExploreMallFragment.class, ExploreShopsFragment.class, ExploreOffersFragment.class,
                ExploreEventsFragment.class, ExploreCategoryFragment.class, ExploreShopsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            MallExplorerTest.tab(mall, i, tabs[i].asSubclass(Fragment.class));
        }
        String mhid = AppPreference.getInstance().getMHID();
        AppRun.until(() -> !app.server.where("useractivity", v -> StandInServer.text(v, "UserID").equals("0")
                && StandInServer.text(v, "VisitedEntityID").equals(mhid) && StandInServer.text(v, "VisitedEntityType").equals("Mall-M")).isEmpty());
        View first = MallExplorerTest.tab(mall, 0, ExploreMallFragment.class);
        first.findViewById(R.id.fb_floorplan).performClick();
        app.next(mall, ShoppingMallDirectionMapActivity.class);
        first.findViewById(R.id.fb_assist).performClick();
        AssistActivity assist = app.next(mall, AssistActivity.class);
        ListView types = assist.findViewById(R.id.listAssist);
        AppRun.until(() -> types.getAdapter() != null && types.getCount() == 7);
        MoreMallsTest.row(types, 0).findViewById(R.id.Layout).performClick();
        app.next(assist, AssistTypeActivity.class);
        MoreMallsTest.row(types, 5).findViewById(R.id.Layout).performClick();
        app.next(assist, AssistTypeSecurityActivity.class);
        mall.finish();
        home.findViewById(R.id.lin_help).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(4).performClick();
        CountryListActivity place = app.next(home, CountryListActivity.class);
        LocationChoiceTest.pick(place, R.id.txt_country, R.id.spCountry, 0, 2);
        LocationChoiceTest.pick(place, R.id.txt_state, R.id.spCountryBaseState, 0, 2);
        place.findViewById(R.id.btnApply).performClick();
        AppRun.started(place, NearbyHomeActivity.class);
        home.findViewById(R.id.txt_search).performClick();
        Activity search = app.next(home, GlobalSearchListActivity.class);
        ((SearchView) search.findViewById(R.id.search_data)).setQuery("boo", false);
        ListView results = search.findViewById(R.id.listUser);
        AppRun.until(() -> results.getAdapter() != null && results.getCount() == 2);
        assertEquals("", AppPreference.getInstance().getUserID());
    }
}
