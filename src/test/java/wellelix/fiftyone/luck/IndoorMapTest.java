package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import wellelix.fiftyone.luck.activity.MallSearchListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallDirectionMapActivity;

/** The indoor map: a shop tapped on the mall's map page shows its card, and on to the shop. */
@RunWith(RobolectricTestRunner.class)
public class IndoorMapTest {
    @Rule
    public final AppRun app = new AppRun();

    @Test
    public void aShopTappedOnTheMapShowsItsCardWhichOpensTheShopAndAnotherMallsShopShowsNone() throws Exception {
        MallSearchListActivity malls = MoreMallsTest.moreMalls(app);
        MoreMallsTest.row(MoreMallsTest.rows(malls, 2), 0).findViewById(R.id.txt_floorplan).performClick();
        ShoppingMallDirectionMapActivity map = app.next(malls, ShoppingMallDirectionMapActivity.class);
        HomeTest.drain(map);
        WebView page = map.findViewById(R.id.web_Direction);
        assertEquals("file:///android_asset/www/MapDirection.html?CID=1", shadowOf(page).getLastLoadedUrl());
        JsonObject favourite = new JsonObject();
        favourite.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
        favourite.addProperty("ShopID", "1");
        app.server.table("shopfavourites").add(favourite);

        // The page's script calls the bridge with the tapped shop's name.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        Method tapped = bridge.getClass().getMethod("getShopName", String.class);
        tapped.invoke(bridge, "Shop A");
        View card = map.findViewById(R.id.lin_shop);
        AppRun.until(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("Shop A", ((TextView) map.findViewById(R.id.txt_shopName)).getText().toString());
        assertEquals("Shop No-G-1", ((TextView) map.findViewById(R.id.txt_shopno)).getText().toString());
        assertEquals("1 offers", ((TextView) map.findViewById(R.id.txt_offers)).getText().toString());
        assertEquals(" 1 Liked", ((TextView) map.findViewById(R.id.txt_shopocount)).getText().toString());
        card.performClick();
        assertEquals("1", AppRun.started(map, ShopDetailsActivity.class).getStringExtra("ShopID"));

        tapped.invoke(bridge, "Book Nook");
        AppRun.until(() -> card.getVisibility() == View.GONE);
    }
}
