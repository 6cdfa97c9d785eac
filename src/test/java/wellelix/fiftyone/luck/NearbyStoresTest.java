package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.fragment.NearbyShopsListFragment;

/** The "Stores nearby" tab of the home screen, near Harbour Mall in Mumbai. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class NearbyStoresTest {
    @Rule
    public final AppRun app = new AppRun();

    @Test
    public void storesNearbyAreFilteredFavouredAndKeptForOffline() throws Exception {
        app.signIn("9811100014");
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.9225, 72.8340);
        HomeTest.malls(home);
        home.findViewById(R.id.lin_stores).performClick();
        View tab = tab(home);
        ViewGroup grid = tab.findViewById(R.id.grid_mall), strip = tab.findViewById(R.id.list_hbrands);
        assertEquals("Shop A|Shop B|Shop C|Shop D|Style Street|Book Nook|", shops(grid));
        assertEquals("Nearby", ((TextView) tab.findViewById(R.id.txt_nearb_mall)).getText().toString());

        // Two categories of the strip: only their stores stay.
        click(strip, "Books", R.id.layout_shop);
        assertEquals("Filter Applied Successfully.", ShadowToast.getTextOfLatestToast());
        AppRun.until(() -> shops(grid).equals("Shop B|Book Nook|"));
        click(strip, "Food", R.id.layout_shop);
        AppRun.until(() -> shops(grid).equals("Shop B|Shop C|Book Nook|"));

        // A favourite is kept by the server and shows when the tab is opened again.
        click(grid, "Book Nook", R.id.txt_like);
        AppRun.until(() -> "Book Nook added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
        home.findViewById(R.id.lin_stores).performClick();
        AppRun.until(() -> tab(home) != tab);
        assertEquals("1 Liked", ((TextView) row(tab(home).findViewById(R.id.grid_mall), "Book Nook").findViewById(R.id.txt_like)).getText().toString());

        // The malls nearby with their stores were kept on the device; offline the tab shows them
        // (the footer opens no tab offline, so the tab is put in place as the home screen does).
        AppRun.until(() -> AppPreference.getInstance().getLocalDB().equals("1"));
        assertEquals(6, new DBMallHandler(home).getAllShops(home).size());
        app.server.stop();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NearbyShopsListFragment stores = new NearbyShopsListFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_main, stores).commitNow();
        View offline = stores.getView().findViewById(R.id.grid_localData);
        AppRun.until(() -> ((ViewGroup) offline).getChildCount() > 0);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals("You are currently working in offline mode.", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(offline).contains("Harbour Mall|") && texts(offline).contains("Central Square|"));
    }

    @Test
    public void farFromAnyStoreTheTabOffersAnotherCountry() throws Exception {
        app.signIn("9811100015");
        NearbyHomeActivity home = HomeTest.launchAt(app, 25.2048, 55.2708);
        home.findViewById(R.id.lin_stores).performClick();
        AppRun.until(() -> shown(home) instanceof NearbyShopsListFragment
                && shown(home).getView().findViewById(R.id.rel_exploreCountry).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("No stores found near you. Explore stores in another city or country."));
    }

    /** The stores tab once its first stores have come. */
    static View tab(FragmentActivity home) {
        AppRun.until(() -> shown(home) instanceof NearbyShopsListFragment && !shops(shown(home).getView().findViewById(R.id.grid_mall)).isEmpty());
        return shown(home).getView();
    }

    static Fragment shown(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    /** The shop names a grid shows, in order. */
    static String shops(ViewGroup grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.txt_shop);
            names.append(name == null ? "" : name.getText() + "|");
        }
        return names.toString();
    }

    /** The row of a list that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void click(ViewGroup list, String text, int id) {
        AppRun.until(() -> row(list, text) != null);
        row(list, text).findViewById(id).performClick();
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
