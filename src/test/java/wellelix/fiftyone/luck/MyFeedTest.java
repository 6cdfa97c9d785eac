package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.MallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.MyFeedActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;

/** My feed: the user's deals, favourite shops, events and booked visits, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedTest {
    @Rule
    public final AppRun app = new AppRun();

    private String user;

    /** Signs in at a place near Harbour Mall, lets the rows be kept for the user, and opens the feed from the drawer. */
    private MyFeedActivity feed(String[]... rows) throws Exception {
        NearbyHomeActivity home = HomeTest.home(app, 18.93, 72.83);
        HomeTest.malls(home);
        HomeTest.drain(home);
        user = StandInServer.text(app.server.find("users", "MobileNo", "9811122233"), "ConsumerID");
        for (String[] row : rows) {
            JsonObject kept = new JsonObject();
            kept.addProperty("ConsumerID", user);
            for (int i = 1; i < row.length; i += 2) {
                kept.addProperty(row[i], row[i + 1]);
            }
            app.server.table(row[0]).add(kept);
        }
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
        return app.next(home, MyFeedActivity.class);
    }

    /** The view of the feed's tab, once its page is shown. */
    private static View tab(MyFeedActivity feed, int position) {
        ViewPager pager = feed.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        AppRun.until(() -> {
            Fragment page = feed.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
            return page != null && page.getView() != null;
        });
        return feed.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    /** The texts of the given view in each row the list shows once it holds count rows. */
    private static String rows(AbsListView list, int count, int id) {
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < count; i++) {
            texts.append(i > 0 ? ", " : "").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText());
        }
        return texts.toString();
    }

    @Test
    public void activeAndRedeemedDealsAndFavouriteShopsShowAndAShopIsDropped() throws Exception {
        MyFeedActivity feed = feed(new String[]{"offerinterests", "OfferID", "1", "Status", "1"}, new String[]{"offerinterests", "OfferID", "4", "Status", "1"},
                new String[]{"offerinterests", "OfferID", "2", "Status", "2", "RedeemDate", "2026-12-21", "RedeemTime", "06:15 PM"},
                new String[]{"shopfavourites", "ShopID", "1"}, new String[]{"shopfavourites", "ShopID", "5"});
        ListView active = tab(feed, 0).findViewById(R.id.listOffershoplist);
        assertEquals("Winter sale, Flat 20% off", rows(active, 2, R.id.txt_offers));
        active.getAdapter().getView(1, null, active).findViewById(R.id.layoutoffersimage).performClick();
        Intent offer = AppRun.started(feed, ShopOfferDetailsActivity.class);
        assertEquals("1", offer.getStringExtra("OfferID"));
        assertEquals("1", offer.getStringExtra("Is_OfferInterested"));

        ListView redeemed = tab(feed, 4).findViewById(R.id.listOffershoplist);
        assertEquals("Redeemed On:2026-12-21 , 06:15 PM", rows(redeemed, 1, R.id.txt_redeem_date));

        AbsListView shops = tab(feed, 1).findViewById(R.id.gridshop);
        assertEquals("Shop A, Style Street", rows(shops, 2, R.id.txt_shop));
        shops.getAdapter().getView(0, null, shops).findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> shops.getAdapter().getCount() == 1);
        assertEquals("Shop A removed from your favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("5", StandInServer.text(app.server.find("shopfavourites", "ConsumerID", user), "ShopID"));
        assertEquals(1, app.server.where("shopfavourites", r -> StandInServer.text(r, "ConsumerID").equals(user)).size());
    }

    @Test
    public void withoutDealsTheEmptyViewShowsAndMyEventsAreSortedAndKeptWithinTheChosenDistanceAndMyVisitsShow() throws Exception {
        MyFeedActivity feed = feed(new String[]{"eventinterests", "EventID", "1"}, new String[]{"eventinterests", "EventID", "2"},
                new String[]{"eventinterests", "EventID", "3"}, new String[]{"bookedvisits", "ShopID", "6", "Remarks", "Pick up the order", "Date", "2026-12-22", "Time", "11:00 AM"});
        View deals = tab(feed, 0).findViewById(R.id.re_offer_default);
        AppRun.until(() -> deals.getVisibility() == View.VISIBLE);
        View events = tab(feed, 2);
        ListView list = events.findViewById(R.id.listEventlist);
        assertEquals("Book Fair, Winter Carnival", rows(list, 2, R.id.txt_offers));
        // The sort button names the order it gives: A-Z, then Z-A.
        TextView byName = events.findViewById(R.id.btn_filterbyaz);
        byName.performClick();
        assertEquals("Z-A", byName.getText().toString());
        AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        byName.performClick();
        AppRun.until(() -> "Winter Carnival".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_offers)).getText().toString()));
        assertEquals("Winter Carnival, Book Fair", rows(list, 2, R.id.txt_offers));

        SeekBar distance = events.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener finger = shadowOf(distance).getOnSeekBarChangeListener();
        // A touch that does not move the bar keeps the distance it shows.
        finger.onStartTrackingTouch(distance);
        finger.onStopTrackingTouch(distance);
        assertEquals("Events in : 15 KM", ((TextView) events.findViewById(R.id.txtvalue)).getText().toString());
        finger.onStartTrackingTouch(distance);
        finger.onProgressChanged(distance, 5, true);
        finger.onStopTrackingTouch(distance);
        assertEquals("Events in : 5 KM", ((TextView) events.findViewById(R.id.txtvalue)).getText().toString());
        assertEquals("Winter Carnival", rows(list, 1, R.id.txt_offers));
        list.getAdapter().getView(0, null, list).findViewById(R.id.layoutoffersimage).performClick();
        assertEquals("1", AppRun.started(feed, MallEventsDetailsActivity.class).getStringExtra("EventID"));

        ListView visits = tab(feed, 3).findViewById(R.id.listOffershoplist);
        assertEquals("Book Nook", rows(visits, 1, R.id.txt_shopname));
        visits.getAdapter().getView(0, null, visits).findViewById(R.id.layoutoffersimage).performClick();
        assertEquals("6", AppRun.started(feed, ShopDetailsActivity.class).getStringExtra("ShopID"));
    }
}
