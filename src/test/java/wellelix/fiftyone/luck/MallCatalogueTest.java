package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.activity.MallSearchListActivity;
import wellelix.fiftyone.luck.activity.OfferViewActivity;
import wellelix.fiftyone.luck.activity.SearchActivity;
import wellelix.fiftyone.luck.activity.ShopViewActivity;

/** A mall's offers and shops by category with their filters, and the shop-name search. */
@RunWith(RobolectricTestRunner.class)
public class MallCatalogueTest {
    @Rule
    public final AppRun app = new AppRun();

    /** Opens more malls and taps the first mall's (Harbour Mall's) offers or shops. */
    private <T extends Activity> T fromHarbourMall(int link, Class<T> screen) throws Exception {
        MallSearchListActivity malls = MoreMallsTest.moreMalls(app);
        MoreMallsTest.row(MoreMallsTest.rows(malls, 2), 0).findViewById(link).performClick();
        T opened = app.next(malls, screen);
        HomeTest.drain(opened);
        return opened;
    }

    /** The names in the list of the pager's page at position, once they have come. */
    private static List<String> names(FragmentActivity screen, int list, int position, int count) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        AppRun.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        List<String> names = new ArrayList<>();
        AppRun.until(() -> {
            Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
            AbsListView rows = page == null || page.getView() == null ? null : page.getView().findViewById(list);
            if (rows == null || rows.getAdapter() == null || rows.getAdapter().getCount() != count) {
                return false;
            }
            names.clear();
            for (int i = 0; i < count; i++) {
                Object item = rows.getAdapter().getItem(i);
                names.add(item instanceof InstantOffers ? ((InstantOffers) item).getOfferName() : ((Result) item).getShopName());
            }
            return true;
        });
        return names;
    }

    /** Taps the filter button, then picks the spinner's item at position as a finger would. */
    private static void filter(Activity screen, int button, int spinner, int position) {
        Spinner choices = screen.findViewById(spinner);
        AppRun.until(() -> choices.getAdapter() != null);
        screen.findViewById(button).performClick();
        choices.setSelection(position);
    }

    @Test
    public void theMallsOffersComeByCategoryAndByFloorRatingAndExpiry() throws Exception {
        JsonObject soon = app.server.find("offers", "OfferID", "1").deepCopy();
        soon.addProperty("OfferID", "40");
        soon.addProperty("OfferName", "Last days");
        soon.addProperty("ShopID", "4");
        soon.addProperty("ValidTill", "2026-12-24");
        app.server.table("offers").add(soon);
        OfferViewActivity offers = fromHarbourMall(R.id.lin_offers, OfferViewActivity.class);
        ViewPager pager = offers.findViewById(R.id.viewPager);
        assertEquals(List.of("Flat 20% off", "Last days"), names(offers, R.id.listOffershoplist, 0, 2));
        assertEquals("Fashion", pager.getAdapter().getPageTitle(0));
        assertEquals("Books", pager.getAdapter().getPageTitle(1));
        assertEquals(List.of("Buy 2 get 1"), names(offers, R.id.listOffershoplist, 1, 1));

        filter(offers, R.id.btn_filterbyfloor, R.id.spinner_floor, 1);
        assertEquals(List.of("Last days"), names(offers, R.id.listOffershoplist, 0, 1));
        filter(offers, R.id.btn_fitrebyrating, R.id.spinner_rating, 2);
        assertEquals(List.of("Flat 20% off"), names(offers, R.id.listOffershoplist, 0, 1));
        offers.findViewById(R.id.btn_filterbyexpirydate).performClick();
        assertEquals(List.of("Last days", "Flat 20% off"), names(offers, R.id.listOffershoplist, 0, 2));
    }

    @Test
    public void theMallsShopsComeByCategoryInEitherOrderAndByFloorRatingOffersAndFavourites() throws Exception {
        ShopViewActivity shops = fromHarbourMall(R.id.lin_shops, ShopViewActivity.class);
        assertEquals(List.of("Shop A", "Shop D"), names(shops, R.id.gridshop, 0, 2));
        assertEquals(List.of("Shop B"), names(shops, R.id.gridshop, 1, 1));
        GridView grid = shops.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView().findViewById(R.id.gridshop);
        AppRun.until(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> app.server.find("shopfavourites", "ShopID", "1") != null);
        shops.findViewById(R.id.btn_filterbyaz).performClick();
        names(shops, R.id.gridshop, 0, 2);
        shops.findViewById(R.id.btn_filterbyaz).performClick();
        AppRun.until(() -> names(shops, R.id.gridshop, 0, 2).get(0).equals("Shop D"));

        filter(shops, R.id.btn_filterbyfloor, R.id.spinner_floor, 1);
        assertEquals(List.of("Shop D"), names(shops, R.id.gridshop, 0, 1));
        filter(shops, R.id.btn_fitrebyrating, R.id.spinner_rating, 2);
        assertEquals(List.of("Shop A"), names(shops, R.id.gridshop, 0, 1));
        filter(shops, R.id.btn_filterbyoffers, R.id.spinner_offers, 2);
        assertEquals(List.of("Shop D"), names(shops, R.id.gridshop, 0, 1));
        shops.findViewById(R.id.btn_filterbyfavourite).performClick();
        assertEquals(List.of("Shop A"), names(shops, R.id.gridshop, 0, 1));

        // Opened without the server, the floors never come and the floor filter offers none.
        app.server.stop();
        ShopViewActivity offline = (ShopViewActivity) app.start(shops.getIntent());
        Dialog loading = ShadowDialog.getLatestDialog();
        offline.findViewById(R.id.btn_filterbyfloor).performClick();
        AppRun.until(() -> !loading.isShowing());
        assertNull(((Spinner) offline.findViewById(R.id.spinner_floor)).getAdapter());
    }

    @Test
    public void aShopNameOfThreeLettersOrMoreFindsTheMallsShopsAndNoMatchSaysSo() throws Exception {
        ShopViewActivity shops = fromHarbourMall(R.id.lin_shops, ShopViewActivity.class);
        names(shops, R.id.gridshop, 0, 2);
        shops.findViewById(R.id.lin_search).performClick();
        SearchActivity search = app.next(shops, SearchActivity.class);
        EditText field = search.findViewById(R.id.header_edtSearchText_2);
        Dialog before = ShadowDialog.getLatestDialog();
        field.setText("sh");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSame(before, ShadowDialog.getLatestDialog());

        field.setText("books");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(() -> "No shop named \"books\" in this mall".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.re_noData).getVisibility());

        // Spoken instead of typed: the recognizer's best match is searched.
        search.findViewById(R.id.header_txtrightmiddle_1).performClick();
        Intent speech = shadowOf(search).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("shop b", "shop bee")));
        shadowOf(search).receiveResult(speech, Activity.RESULT_OK, heard);
        ShopViewActivity found = app.next(search, ShopViewActivity.class);
        assertEquals(List.of("Shop B"), names(found, R.id.gridshop, 0, 1));
        assertEquals("1", AppPreference.getInstance().getShopCount());
    }
}
