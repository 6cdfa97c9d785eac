package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.DataBase.MyStoreCityListService;
import wellelix.fiftyone.luck.activity.GlobalSearchListActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.SearchReasultForHomeActivity;

/** The global search and the voice search's results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final AppRun app = new AppRun();

    /** The home screen's mic, and the speech recogniser's answer. */
    static void speak(Activity home, String text) {
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        home.findViewById(R.id.img_voice_search).performClick();
        Intent speech = shadowOf(home).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(home).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text))));
    }

    @Test
    public void voiceSearchListsThePagedMatchesNearby() throws Exception {
        app.signIn("9811100020");
        for (int i = 0; i < 9; i++) {
            JsonObject shop = app.server.table("shops").get(0).deepCopy();
            shop.addProperty("ShopID", String.valueOf(100 + i));
            shop.addProperty("ShopName", "Denim Bar " + i);
            app.server.table("shops").add(shop);
        }
        NearbyOffersTest.at(18.9220, 72.8347);
        NearbyHomeActivity home = (NearbyHomeActivity) app.start(new Intent(AppRun.context(), NearbyHomeActivity.class));
        speak(home, "");
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        speak(home, "fashion ");
        Activity results = app.next(home, SearchReasultForHomeActivity.class);
        ListView list = results.findViewById(R.id.listUser);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(10, list.getCount());
        list.setSelection(9);
        AppRun.until(() -> list.getCount() == 12);
        assertEquals("Style Street", ((Result) list.getAdapter().getItem(11)).getName());
        assertEquals("Central Square", ((Result) list.getAdapter().getItem(11)).getByname());
    }

    static Activity openSearch(AppRun app) throws Exception {
        return app.start(new Intent(AppRun.context(), GlobalSearchListActivity.class));
    }

    @Test
    public void globalSearchSuggestsNearbyOffersThenFindsShops() throws Exception {
        app.signIn("9811100019");
        NearbyOffersTest.at(18.9220, 72.8347);
        Activity screen = openSearch(app);
        ListView offers = screen.findViewById(R.id.list_nearbyOffers);
        AppRun.until(() -> offers.getAdapter() != null);
        assertEquals(2, offers.getCount());
        assertEquals("Nearby Offers", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());

        SearchView search = screen.findViewById(R.id.search_data);
        ListView results = screen.findViewById(R.id.listUser);
        search.setQuery("bo", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(results.getAdapter());
        assertEquals(View.VISIBLE, offers.getVisibility());
        search.setQuery("boo", false);
        AppRun.until(() -> results.getAdapter() != null);
        assertEquals(2, results.getCount());
        assertEquals("Search for(2)", ((TextView) screen.findViewById(R.id.txt_searchTitle)).getText().toString());
        assertEquals("Book Nook", ((Result) results.getAdapter().getItem(1)).getName());
        results.getAdapter().getView(1, null, results).findViewById(R.id.layout_shop).performClick();
        assertEquals("6", AppRun.started(screen, ShopDetailsActivity.class).getStringExtra("ShopID"));
    }

    @Test
    public void searchInAMallWithoutAMatchThereShowsTheMatchesNearby() throws Exception {
        app.signIn("9811100119");
        NearbyOffersTest.at(18.9220, 72.8347);
        AppPreference.getInstance().setMHID("2");
        Activity screen = openSearch(app);
        ((SearchView) screen.findViewById(R.id.search_data)).setQuery("sho", false);
        ListView nearby = screen.findViewById(R.id.list_nearbydata);
        AppRun.until(() -> nearby.getAdapter() != null);
        assertEquals(4, nearby.getCount());
        assertEquals("Search results(4)", ((TextView) screen.findViewById(R.id.txt_nodata)).getText().toString());
    }

    @Test
    public void withoutTheServerTheSearchShowsTheOffersKeptOnTheDevice() throws Exception {
        app.signIn("9811100219");
        NearbyOffersTest.at(18.9220, 72.8347);
        ListView online = openSearch(app).findViewById(R.id.list_nearbyOffers);
        AppRun.until(() -> online.getAdapter() != null);
        List<InstantOffers> kept = new ArrayList<>();
        for (int i = 0; i < online.getCount(); i++) {
            kept.add((InstantOffers) online.getAdapter().getItem(i));
        }
        new MyStoreCityListService().storeOfferInDB(kept, AppRun.context(), new DBMallHandler(AppRun.context()));
        app.server.stop();
        ListView offline = openSearch(app).findViewById(R.id.list_nearbyOffers);
        assertEquals(2, offline.getCount());
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals("Shop A", ((InstantOffers) offline.getAdapter().getItem(0)).getShopName());
    }
}
