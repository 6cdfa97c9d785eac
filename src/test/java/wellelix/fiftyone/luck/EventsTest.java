package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.ProfileOffer.Result;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.AllEventsActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.MallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NotificationHistoryActivity;
import wellelix.fiftyone.luck.activity.NotificationMallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.fcm.MyFirebaseMessagingService;
import wellelix.fiftyone.luck.fragment.ExploreEventsFragment;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;

/** The events lists, an event's details, and the details from a notification. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Rule
    public final AppRun app = new AppRun();

    static Result event(ListView list, int position) {
        return (Result) list.getAdapter().getItem(position);
    }

    static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(event(list, i).getEventName());
        }
        return names.toString();
    }

    /** Taps a filter button and waits for the answer (the progress dialog gone) to show the expected events. */
    static void filter(Activity screen, ListView list, int button, String expected) {
        screen.findViewById(button).performClick();
        AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing() && names(list).equals(expected));
    }

    @Test
    public void nearbyEventsAreSortedFilteredAndMarkedGoing() throws Exception {
        String user = StandInServer.text(app.signIn("9811100043"), "ConsumerID");
        NearbyOffersTest.at(18.9220, 72.8347);
        Activity screen = NearbyOffersTest.open(app, R.string.events);
        ListView list = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals("Book Fair, Winter Carnival", names(list));
        filter(screen, list, R.id.btn_filterbyaz, "Book Fair, Winter Carnival");
        filter(screen, list, R.id.btn_filterbyaz, "Winter Carnival, Book Fair");
        filter(screen, list, R.id.btn_filterbyexpirydate, "Book Fair, Winter Carnival");

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("I am going", ((TextView) row.findViewById(R.id.btn_interested)).getText().toString());
        row.findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> "true".equals(event(list, 1).getIs_EventInterested()));
        assertEquals("Thank you for your interest!!! Winter Carnival starts on 2026-12-20.", ShadowToast.getTextOfLatestToast());
        assertEquals(user, StandInServer.text(app.server.find("eventinterests", "EventID", "1"), "ConsumerID"));
        filter(screen, list, R.id.btn_filterbyinterested, "Winter Carnival, Book Fair");
        assertEquals("1", event(list, 0).getInterestedUserCount());
        assertEquals("Going", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.btn_interested)).getText().toString());

        Spinner malls = screen.findViewById(R.id.spinner_mall);
        AppRun.until(() -> malls.getAdapter() != null);
        assertEquals(2, malls.getCount());
        draw(screen);
        screen.findViewById(R.id.btn_filterbymall).performClick();
        AppRun.pick(() -> malls.setSelection(1));
        draw(screen);
        AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing() && names(list).equals("Book Fair"));

        screen.findViewById(R.id.btn_filterbyDistance).performClick();
        SeekBar distance = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        distance.setProgress(5);
        shadowOf(distance).getOnSeekBarChangeListener().onStopTrackingTouch(distance);
        AppRun.until(() -> names(list).equals("Winter Carnival"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.layoutoffersimage).performClick();
        Intent details = AppRun.started(screen, MallEventsDetailsActivity.class);
        assertEquals("1", details.getStringExtra("EventID"));
        assertEquals("true", details.getStringExtra("Is_EventInterested"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.txt_mallname).performClick();
        AppRun.started(screen, ExploreShoppingMallActivity.class);
    }

    /** The old home's events screen lists the events the user is going to, and leads on to all events. */
    @Test
    public void allEventsListsTheEventsTheUserIsGoingTo() throws Exception {
        String user = StandInServer.text(app.signIn("9811100143"), "ConsumerID");
        NearbyOffersTest.at(18.9220, 72.8347);
        Activity none = app.start(new Intent(AppRun.context(), AllEventsActivity.class));
        AppRun.until(() -> none.findViewById(R.id.re_offer_default).getVisibility() == View.VISIBLE);
        JsonObject going = new JsonObject();
        going.addProperty("ConsumerID", user);
        going.addProperty("EventID", "2");
        app.server.table("eventinterests").add(going);
        Activity screen = app.start(new Intent(AppRun.context(), AllEventsActivity.class));
        ListView list = screen.findViewById(R.id.listEventlist);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals("Book Fair", names(list));
        screen.findViewById(R.id.txt_more).performClick();
        assertEquals(screen.getString(R.string.events), AppRun.started(screen, ProfileOfferListActivity.class).getStringExtra("Title"));
    }

    /** Two events shared one right after the other: each share carries its own event. */
    @Test
    public void eventsSharedInTurnEachShareTheirOwnEvent() throws Exception {
        app.signIn("9811100047");
        NearbyOffersTest.at(18.9220, 72.8347);
        Activity screen = NearbyOffersTest.open(app, R.string.events);
        ListView list = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals("Book Fair, Winter Carnival", names(list));
        OfferDetailTest.servePictures();
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_share).performClick();
        Intent first = PlansTest.share(screen, list.getAdapter().getView(1, null, list).findViewById(R.id.img_share));
        assertTrue(first.getStringExtra(Intent.EXTRA_TEXT).startsWith("Central Square|\nBook Fair|"));
    }

    /** All events: the interested sort's first tap puts the most wanted first, whichever sort came before. */
    @Test
    public void allEventsSortByInterestStartsWithTheMostWanted() throws Exception {
        String user = StandInServer.text(app.signIn("9811100243"), "ConsumerID");
        NearbyOffersTest.at(18.9220, 72.8347);
        for (String[] going : new String[][]{{user, "1"}, {user, "2"}, {"other", "2"}}) {
            JsonObject interest = new JsonObject();
            interest.addProperty("ConsumerID", going[0]);
            interest.addProperty("EventID", going[1]);
            app.server.table("eventinterests").add(interest);
        }
        Activity screen = app.start(new Intent(AppRun.context(), AllEventsActivity.class));
        ListView list = screen.findViewById(R.id.listEventlist);
        AppRun.until(() -> list.getAdapter() != null);
        filter(screen, list, R.id.btn_filterbyexpirydate, "Winter Carnival, Book Fair");
        filter(screen, list, R.id.btn_filterbyinterested, "Book Fair, Winter Carnival");
    }

    /** The event's details as the list row opens them; liked, marked going, called, shared and left (viewed). */
    @Test
    public void anEventsDetailsLikeItsMallAndMarkTheUserGoing() throws Exception {
        String user = StandInServer.text(app.signIn("9811100045"), "ConsumerID");
        NearbyOffersTest.at(18.9220, 72.8347);
        Activity screen = NearbyOffersTest.open(app, R.string.events);
        ListView list = screen.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null);
        list.getAdapter().getView(1, null, list).findViewById(R.id.layoutoffersimage).performClick();
        ActivityController<MallEventsDetailsActivity> details =
                Robolectric.buildActivity(MallEventsDetailsActivity.class, AppRun.started(screen, MallEventsDetailsActivity.class)).setup();
        Activity event = details.get();
        assertEquals("Winter Carnival", text(event, R.id.txtpromotitle));
        assertEquals("Harbour Mall", text(event, R.id.txt_mallname));
        assertEquals("Date: 20 Dec to 27 Dec 2026", text(event, R.id.txtvalidity));
        assertEquals("12 Liked", text(event, R.id.txt_like));

        event.findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> "13 Liked".equals(text(event, R.id.txt_like)));
        assertEquals("You liked Harbour Mall", ShadowToast.getTextOfLatestToast());
        assertEquals(user, StandInServer.text(app.server.find("malllikes", "MHID", "1"), "ConsumerID"));

        event.findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DealActivatedDialog);
        Dialog going = ShadowDialog.getLatestDialog();
        assertEquals("Thank you for your interest!!!", text(going, R.id.txtDealmessage).trim());
        assertEquals("Winter Carnival starts on 2026-12-20.", text(going, R.id.txtDealmessagedesc).trim());
        going.findViewById(R.id.re_cross).performClick();
        assertEquals("Going", text(event, R.id.btn_interested));
        assertEquals(user, StandInServer.text(app.server.find("eventinterests", "EventID", "1"), "ConsumerID"));

        event.findViewById(R.id.txt_call).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallDialog);
        assertTrue(PlansTest.share(event, event.findViewById(R.id.img_share)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("Harbour Mall|\nWinter Carnival|\nGames, music and food stalls"));
        details.pause().stop();
        AppRun.until(() -> app.server.find("eventviews", "EventID", "1") != null);
        assertEquals(user, StandInServer.text(app.server.find("eventviews", "EventID", "1"), "UserID"));
    }

    /** The mall's events tab, reached from an event's mall: paged, and the user marked going. */
    @Test
    public void theMallsEventsTabPagesItsEventsAndMarksTheUserGoing() throws Exception {
        String user = StandInServer.text(app.signIn("9811100044"), "ConsumerID");
        for (int i = 0; i < 11; i++) {
            JsonObject extra = app.server.find("events", "EventID", "1").deepCopy();
            extra.addProperty("EventID", String.valueOf(100 + i));
            extra.addProperty("EventName", "Workshop " + (char) ('A' + i));
            app.server.table("events").add(extra);
        }
        NearbyOffersTest.at(19.0178, 72.8478);
        Activity nearby = NearbyOffersTest.open(app, R.string.events);
        ListView all = nearby.findViewById(R.id.listOffershoplist);
        AppRun.until(() -> all.getAdapter() != null);
        assertEquals("Winter Carnival", event(all, 1).getEventName());
        all.getAdapter().getView(1, null, all).findViewById(R.id.txt_mallname).performClick();
        ExploreShoppingMallActivity mall = app.next(nearby, ExploreShoppingMallActivity.class);
        ViewPager pager = mall.findViewById(R.id.viewPager);
        AppRun.until(() -> pager.getAdapter() != null);
        pager.setCurrentItem(ExploreShoppingMallActivity.eventstabs);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((Fragment) pager.getAdapter().instantiateItem(pager, ExploreShoppingMallActivity.eventstabs))
                .getView().findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null && list.getCount() == 10);
        assertEquals("Winter Carnival", event(list, 0).getEventName());
        list.setSelection(9);
        AppRun.until(() -> list.getCount() == 12);
        assertEquals("Workshop K", event(list, 11).getEventName());

        list.getAdapter().getView(11, null, list).findViewById(R.id.btn_interested).performClick();
        AppRun.until(() -> "true".equals(event(list, 11).getIs_EventInterested()));
        assertEquals(user, StandInServer.text(app.server.find("eventinterests", "EventID", "110"), "ConsumerID"));
        list.getAdapter().getView(11, null, list).findViewById(R.id.layoutoffersimage).performClick();
        assertEquals("110", AppRun.started(mall, MallEventsDetailsActivity.class).getStringExtra("EventID"));
    }

    /** An event without a picture in the mall's events tab: its share says to check the connection. */
    @Test
    public void anEventWithoutAPictureInTheMallsEventsTabIsSharedWithoutACrash() throws Exception {
        app.server.table("events").forEach(event -> event.remove("EventImage"));
        ExploreShoppingMallActivity mall = MallExplorerTest.tap(app, MallExplorerTest.home(app), 0);
        ListView list = MallExplorerTest.tab(mall, ExploreShoppingMallActivity.eventstabs, ExploreEventsFragment.class).findViewById(R.id.listOffershoplist);
        AppRun.until(() -> list.getAdapter() != null && list.getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_share).performClick();
        AppRun.until(() -> "Please check your network connection.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An event's push message opens its details; a guest who says "I am going" is sent to sign in. */
    @Test
    public void anEventsPushOpensItsDetailsAndAGuestIsAskedToSignIn() throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("message", "{\"data\":[{\"NotificationType\":\"6\",\"ID\":\"2\",\"Name\":\"Book Fair\","
                + "\"Description\":\"Meet the authors\",\"Message\":\"Book Fair at Central Square\",\"MHID\":\"2\","
                + "\"MarketHubName\":\"Central Square\",\"ValidFrom\":\"05 Jan 2027\",\"ValidTill\":\"10 Jan 2027\","
                + "\"Duration\":\"6 Days\",\"MobileNo\":\"9800001002\",\"Image\":\"event2.png\",\"ImagePath\":\"/Images/Events/\"}]}");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) AppRun.context().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opened = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity event = app.start(opened);
        assertEquals("Book Fair", text(event, R.id.txtpromotitle));
        assertEquals("Central Square", text(event, R.id.txt_mallname));
        assertEquals("Date: 05 Jan to 10 Jan 2027", text(event, R.id.txtvalidity));

        event.findViewById(R.id.btn_interested).performClick();
        assertEquals(AppRun.context().getString(R.string.please_login_required), ShadowToast.getTextOfLatestToast());
        AppRun.started(event, MobileVerificationActivity.class);
        assertTrue(app.server.table("eventinterests").isEmpty());
    }

    /** The notification history's event opens its details from the server, for the event's own mall. */
    @Test
    public void anEventFromTheNotificationHistoryShowsWhatTheUserSaved() throws Exception {
        String user = StandInServer.text(app.signIn("9811100046"), "ConsumerID");
        JsonObject going = new JsonObject();
        going.addProperty("ConsumerID", user);
        going.addProperty("EventID", "3");
        app.server.table("eventinterests").add(going);
        Activity history = Robolectric.buildActivity(NotificationHistoryActivity.class).setup().get();
        NotificationMallEventsDetailsActivity.start(history, 3);
        Activity event = app.next(history, NotificationMallEventsDetailsActivity.class);
        AppRun.until(() -> text(event, R.id.txtpromotitle).equals("Food Festival"));
        assertEquals("Deccan Galleria", text(event, R.id.txt_mallname));
        assertEquals("Going", text(event, R.id.btn_interested));
        assertEquals("9 Liked", text(event, R.id.txt_like));
        event.findViewById(R.id.txt_like).performClick();
        AppRun.until(() -> "10 Liked".equals(text(event, R.id.txt_like)));
        assertEquals(user, StandInServer.text(app.server.find("malllikes", "MHID", "3"), "ConsumerID"));
    }

    /** A few display frames: the clock moves on and the window is laid out and drawn, as on a device. */
    static void draw(Activity screen) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    @After
    public void forgetPictures() throws Exception {
        new PlansTest().forgetPictures();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
