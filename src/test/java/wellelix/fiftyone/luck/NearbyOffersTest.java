package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;

/** The nearby offers of the footer's offers button. */
@RunWith(RobolectricTestRunner.class)
public class NearbyOffersTest {
    @Rule
    public final AppRun app = new AppRun();

    /** The device is at the given place with location granted, as GPSTracker reads it. */
    static void at(double latitude, double longitude) {
        shadowOf((Application) AppRun.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) AppRun.context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** ProfileOfferListActivity with the Title the home footer passes (R.string.nearby or nearbybrands). */
    static Activity open(AppRun app, int title) throws Exception {
        Intent intent = new Intent(AppRun.context(), ProfileOfferListActivity.class);
        intent.putExtra("Title", AppRun.context().getString(title));
        return app.start(intent);
    }

    static InstantOffers offer(ListView list, int position) {
        return (InstantOffers) list.getAdapter().getItem(position);
    }

    @Test
    public void offersArePagedFilteredByMallActivatedAndTheirShopFavoured() throws Exception {
        String user = StandInServer.text(app.signIn("9811100015"), "ConsumerID");
        for (int i = 0; i < 8; i++) {
            JsonObject extra = app.server.table("offers").get(0).deepCopy();
            extra.addProperty("OfferID", String.valueOf(100 + i));
            extra.addProperty("ShopID", "3");
            app.server.table("offers").add(extra);
        }
        at(18.9220, 72.8347);
        Activity screen = open(app, R.string.nearby);
        ListView list = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(10, list.getCount());
        assertEquals("Style Street", offer(list, 0).getShopName());
        Spinner malls = screen.findViewById(R.id.spinner_mall);
        AppRun.until(() -> malls.getAdapter() != null);
        // The mall picker closed without a choice leaves the paging as it was.
        screen.findViewById(R.id.btn_filterbymall).performClick();
        list.setSelection(9);
        AppRun.until(() -> list.getCount() == 12);

        assertEquals(2, malls.getCount());
        EventsTest.draw(screen);
        screen.findViewById(R.id.btn_filterbymall).performClick();
        AppRun.pick(() -> malls.setSelection(1));
        EventsTest.draw(screen);
        AppRun.until(() -> list.getCount() == 2);
        assertEquals("Central Square", offer(list, 0).getMarketHubName());

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DealActivatedDialog);
        assertEquals("Deal activated: Winter sale at Style Street. Show this at the store to avail it.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtDealmessage)).getText().toString());
        assertEquals(user, StandInServer.text(app.server.find("offerinterests", "OfferID", offer(list, 0).getOfferID()), "ConsumerID"));
        row = list.getAdapter().getView(0, null, list);
        assertEquals("Activated", ((TextView) row.findViewById(R.id.btn_interested)).getText().toString());
        row.findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> "1".equals(offer(list, 0).getIs_ShopFavourite()));
        assertEquals("Style Street added to your favourites", ShadowToast.getTextOfLatestToast());

        Activity again = open(app, R.string.nearby);
        ListView fresh = again.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> fresh.getAdapter() != null);
        assertEquals("1", offer(fresh, 0).getIs_OfferInterested());
        assertEquals("1 Liked", ((TextView) fresh.getAdapter().getView(0, null, fresh).findViewById(R.id.txt_like)).getText().toString());
    }

    @Test
    public void aDealThatIsSoldOutIsNotActivated() throws Exception {
        app.signIn("9811100115");
        app.server.find("offers", "OfferID", "4").addProperty("Stocks", "0");
        at(18.9220, 72.8347);
        Activity screen = open(app, R.string.nearby);
        ListView list = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals("4", offer(list, 0).getOfferID());
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> "Sorry, this offer is out of stock".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", offer(list, 0).getIs_OfferInterested());
        assertTrue(app.server.table("offerinterests").isEmpty());

        // The button on screen offers the deal again.
        ShadowToast.reset();
        EventsTest.draw(screen);
        list.getChildAt(0).findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> "Sorry, this offer is out of stock".equals(ShadowToast.getTextOfLatestToast()));
        EventsTest.draw(screen);
        assertEquals("Block this offer", ((TextView) list.getChildAt(0).findViewById(R.id.btn_interested)).getText().toString());
    }

    @Test
    public void aSearchTypedBeforeAnyOfferHasComeFiltersNothing() throws Exception {
        app.server.stop();
        at(18.9220, 72.8347);
        Activity screen = open(app, R.string.nearby);
        ((SearchView) screen.findViewById(R.id.container_main).findViewById(R.id.searchView)).setQuery("sale", false);
        assertNull(((ListView) screen.findViewById(R.id.listOffershoplist)).getAdapter());
    }
}
