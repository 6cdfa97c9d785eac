package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.Result;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.AssistActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.MallSearchListActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.OfferViewActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopViewActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallDirectionMapActivity;

/** More malls: the list the mall home's "more malls" opens, its search and row actions. */
@RunWith(RobolectricTestRunner.class)
public class MoreMallsTest {
    @Rule
    public final AppRun app = new AppRun();

    /** Signs in, comes home at the position, opens the nearest mall and then more malls as the mall home's link does. */
    static MallSearchListActivity moreMalls(AppRun app) throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        GridView grid = home.findViewById(R.id.grid_mall);
        ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getView(0, null, grid).findViewById(R.id.layout_shop).performClick();
        AppRun.started(home, ExploreShoppingMallActivity.class);
        Intent intent = new Intent(home, MallSearchListActivity.class);
        intent.putExtra("MHID", "0");
        return (MallSearchListActivity) app.start(intent);
    }

    static ListView rows(MallSearchListActivity screen, int count) {
        ListView list = screen.findViewById(R.id.listMallsearch);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    static void search(MallSearchListActivity screen, String keyword) {
        SearchView search = screen.findViewById(R.id.searchView);
        search.setQuery(keyword, false);
        EditText field = search.findViewById(search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theMallsComePagedAndAKeywordOfThreeLettersFindsAMallByName() throws Exception {
        for (int i = 1; i <= 12; i++) {
            JsonObject mall = app.server.find("malls", "MHID", "2").deepCopy();
            mall.addProperty("MHID", String.valueOf(200 + i));
            mall.addProperty("MarketHubName", "Bay Arcade " + i);
            mall.addProperty("Latitude", String.valueOf(18.94 + 0.003 * i));
            app.server.table("malls").add(mall);
        }
        MallSearchListActivity screen = moreMalls(app);
        ListView list = rows(screen, 10);
        assertEquals("Harbour Mall", ((Result) list.getAdapter().getItem(0)).getMarketHubName());
        list.setSelection(9);
        rows(screen, 14);

        Dialog loading = ShadowDialog.getLatestDialog();
        search(screen, "ce ");
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(14, list.getAdapter().getCount());

        search(screen, "central");
        assertEquals("Central Square", ((Result) rows(screen, 1).getAdapter().getItem(0)).getMarketHubName());
        search(screen, "Galaxy");
        AppRun.until(() -> screen.findViewById(R.id.re_offer_default).getVisibility() == View.VISIBLE);
        assertEquals("No mall found by the name Galaxy", ShadowToast.getTextOfLatestToast());
    }

    /** The row of the list's item at position, once laid out. */
    static View row(ListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        AppRun.until(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A finger's tap on the view at the given share of its width. */
    static void touch(View view, float across) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * across, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aLikeAndARatingOfTheMallAreKeptAndShowInTheNextList() throws Exception {
        MallSearchListActivity screen = moreMalls(app);
        ListView list = rows(screen, 2);
        String user = StandInServer.text(app.server.find("users", "MobileNo", "9811122233"), "ConsumerID");
        TextView like = row(list, 1).findViewById(R.id.txt_like);
        assertEquals("4 Liked", like.getText().toString());
        like.performClick();
        AppRun.until(() -> "5 Liked".equals(((TextView) row(list, 1).findViewById(R.id.txt_like)).getText().toString()));
        assertEquals("You liked Central Square", ShadowToast.getTextOfLatestToast());
        assertEquals(user, StandInServer.text(app.server.find("malllikes", "MHID", "2"), "ConsumerID"));

        touch(row(list, 1).findViewById(R.id.rate_star), 0.3f);
        AppRun.until(() -> "2.8".equals(((TextView) row(list, 1).findViewById(R.id.txt_ratingValue)).getText().toString()));
        assertEquals("Thank you for rating Central Square", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(screen, MallSearchListActivity.class);
        intent.putExtra("MHID", "0");
        Result central = (Result) rows((MallSearchListActivity) app.start(intent), 2).getAdapter().getItem(1);
        assertEquals("1", central.getIsMallLike());
        assertEquals("5", central.getMallLikes());
        assertEquals("2", central.getUserRatingValue());
        assertEquals("2.8", central.getStarRating());
    }

    @Test
    public void eachRowActionOpensItsScreenForThatMallAndAMallWithoutAMapSaysSo() throws Exception {
        MallSearchListActivity screen = moreMalls(app);
        ListView list = rows(screen, 2);
        View harbour = row(list, 0);
        harbour.findViewById(R.id.lin_shops).performClick();
        AppRun.started(screen, ShopViewActivity.class);
        assertEquals("1", AppPreference.getInstance().getMHID());
        assertEquals("Harbour Mall", AppPreference.getInstance().getMarketHubName());
        harbour.findViewById(R.id.lin_offers).performClick();
        AppRun.started(screen, OfferViewActivity.class);
        harbour.findViewById(R.id.lin_events).performClick();
        assertEquals(screen.getString(R.string.events), AppRun.started(screen, ProfileOfferListActivity.class).getStringExtra("Title"));
        harbour.findViewById(R.id.txt_assist).performClick();
        AppRun.started(screen, AssistActivity.class);
        harbour.findViewById(R.id.txt_floorplan).performClick();
        assertEquals("1", AppRun.started(screen, ShoppingMallDirectionMapActivity.class).getStringExtra("MapID"));
        harbour.findViewById(R.id.img_ShoppingMall).performClick();
        AppRun.started(screen, ExploreShoppingMallActivity.class);
        harbour.findViewById(R.id.txt_distance).performClick();
        Intent directions = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertTrue(directions.getDataString().endsWith("&daddr=18.9220,72.8347"));

        HomeTest.drain(screen);
        row(list, 1).findViewById(R.id.txt_floorplan).performClick();
        assertEquals(screen.getString(R.string.nofloorplan), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        search(screen, "Deccan");
        row(rows(screen, 1), 0).findViewById(R.id.lin_offers).performClick();
        Intent offer = AppRun.started(screen, ShopOfferDetailsActivity.class);
        assertEquals("3", offer.getStringExtra("OfferID"));
        assertEquals("Snack Shack", offer.getStringExtra("ShopName"));
    }
}
