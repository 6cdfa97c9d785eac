package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.DataBase.MallDataStore;
import wellelix.fiftyone.luck.DataBase.MyStoreCityListService;
import wellelix.fiftyone.luck.DataBase.MyStoreEventListService;
import wellelix.fiftyone.luck.DataBase.MyStoreMallDataService;
import wellelix.fiftyone.luck.activity.CityListActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;

/** What the app keeps on the device: the malls nearby for offline use with their flags, the cities, and the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LocalDataTest {
    @Rule
    public final AppRun app = new AppRun();

    private static String flags(SharedPreferences kept) {
        String flags = "";
        for (String flag : new String[]{"MallData", "ShopsData", "offerData", "EventData", "CityData"}) {
            flags += flag + "=" + kept.getString(flag, "false") + " ";
        }
        return flags.trim();
    }

    @Test
    public void theMallsNearbyAreKeptUntilAnotherCityIsChosen() throws Exception {
        JsonObject user = app.signIn("9811100073");
        // The user is going to the mall's carnival.
        JsonObject going = new JsonObject();
        going.addProperty("EventID", StandInServer.text(app.server.find("events", "EventName", "Winter Carnival"), "EventID"));
        going.addProperty("ConsumerID", StandInServer.text(user, "ConsumerID"));
        app.server.table("eventinterests").add(going);
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.9225, 72.8340);
        HomeTest.malls(home);
        home.findViewById(R.id.lin_stores).performClick();
        AppRun.until(() -> AppPreference.getInstance().getLocalDB().equals("1"));
        SharedPreferences kept = home.getSharedPreferences("logInData", 0);
        assertEquals("MallData=true ShopsData=true offerData=true EventData=true CityData=false", flags(kept));
        DBMallHandler db = new DBMallHandler(home);
        assertEquals(2, db.getAllMalls(home).size());
        assertEquals(6, db.getAllShops(home).size());
        assertEquals(4, db.getAllofferAllMall(home).size());
        com.prilebex.bean.res.ProfileOffer.Result event = db.getAllEvent(home, "1").get(0);
        assertEquals("Winter Carnival true 0", event.getEventName() + " " + event.getIs_EventInterested() + " " + event.getIsMallLike());
        // The app's other keepers of the malls store the same shops again, and each keeps them all.
        List<Result> shops = db.getAllShops(home);
        for (MallDataStore keeper : new MallDataStore[]{Robolectric.setupService(MyStoreMallDataService.class),
                Robolectric.setupService(MyStoreEventListService.class), Robolectric.setupService(MyStoreCityListService.class)}) {
            keeper.storeMallshopsInDB(shops, home, db);
            assertEquals(6, db.getAllShops(home).size());
        }

        // The cities are kept as they come; choosing another drops the malls kept for the last place.
        CityListActivity cities = (CityListActivity) app.start(new Intent(home, CityListActivity.class));
        ListView list = cities.findViewById(R.id.listAssist);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(2, db.getAllCityList(home).size());
        list.getAdapter().getView(1, null, list).findViewById(R.id.Layout).performClick();
        AppRun.started(cities, NearbyHomeActivity.class);
        assertEquals("MallData=false ShopsData=false offerData=false EventData=false CityData=true", flags(kept));
        assertEquals(0, db.getAllMalls(home).size() + db.getAllShops(home).size() + db.getAllofferAllMall(home).size() + db.getAllEvent(home, "1").size());
    }

    @Test
    public void theKeptProfileIsRefreshedAfterTheRedeemScreen() throws Exception {
        JsonObject user = app.signIn("9811100074");
        ProfileDAO profile = new ProfileDAO(DatabaseHelper.getDatabase());
        assertEquals(true, profile.getPrifileInfo().contains("\"FreedomPoints\":\"0\""));
        user.addProperty("FreedomPoints", "40");
        Intent redeem = new Intent(AppRun.context(), ProfileOfferListActivity.class).putExtra("Title", AppRun.context().getString(R.string.redeem_fd_cash));
        org.robolectric.Robolectric.buildActivity(ProfileOfferListActivity.class, redeem).setup().pause().stop();
        AppRun.until(() -> profile.getPrifileInfo().contains("\"FreedomPoints\":\"40\""));
    }
}
