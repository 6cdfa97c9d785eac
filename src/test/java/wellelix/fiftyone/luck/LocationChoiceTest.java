package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.activity.CountryListActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;

/** "Change location" (help popup, or "explore country" of the nearby tabs): country, state, city. */
@RunWith(RobolectricTestRunner.class)
public class LocationChoiceTest {
    @Rule
    public final AppRun app = new AppRun();

    /**
     * ButterKnife turns its click handlers off after a click until a message posted on the main
     * looper runs; a test that ends right after a click must let it run, or the following tests'
     * clicks are ignored.
     */
    private CountryListActivity open() throws Exception {
        return (CountryListActivity) app.start(new Intent(AppRun.context(), CountryListActivity.class));
    }

    /** Waits for the picker's rows, taps the label over it and picks the row at position. */
    static void pick(CountryListActivity screen, int label, int spinner, int position, int rows) {
        Spinner list = screen.findViewById(spinner);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(label).performClick();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countryStateAndCityAreSavedTheCacheWipedAndTheServerTold() throws Exception {
        JsonObject user = app.signIn("9811122233");
        DBMallHandler db = new DBMallHandler(AppRun.context());
        db.addCityList(new com.prilebex.bean.res.City.Result("4", "Dubai"));
        AppRun.context().getSharedPreferences("logInData", Context.MODE_PRIVATE).edit().putString("CityData", "true").commit();
        CountryListActivity screen = open();
        pick(screen, R.id.txt_country, R.id.spCountry, 1, 2);
        pick(screen, R.id.txt_state, R.id.spCountryBaseState, 0, 1);
        // The user changes their mind: the first country of the list, then its first state.
        pick(screen, R.id.txt_country, R.id.spCountry, 0, 2);
        pick(screen, R.id.txt_state, R.id.spCountryBaseState, 0, 2);
        pick(screen, R.id.txt_city, R.id.spStateBaseCity, 1, 2);
        screen.findViewById(R.id.btnApply).performClick();
        Intent home = AppRun.started(screen, NearbyHomeActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        AppPreference prefs = AppPreference.getInstance();
        assertEquals("Pune 2 Maharashtra 1 India 1", prefs.getCityName() + " " + prefs.getCityId() + " " + prefs.getStateName()
                + " " + prefs.getStateId() + " " + prefs.getCountryName() + " " + prefs.getCountryId());
        assertTrue(db.getAllCityList(AppRun.context()).isEmpty());
        assertEquals("false", AppRun.context().getSharedPreferences("logInData", Context.MODE_PRIVATE).getString("CityData", ""));
        AppRun.until(() -> StandInServer.text(user, "CityID").equals("2"));
        assertEquals("1 1", StandInServer.text(user, "StateID") + " " + StandInServer.text(user, "CountryID"));
    }

    @Test
    public void aMissingCountryOrStateIsRefused() throws Exception {
        JsonObject user = app.signIn("9811122233");
        CountryListActivity screen = open();
        AppRun.until(() -> ((Spinner) screen.findViewById(R.id.spCountry)).getAdapter() != null);
        screen.findViewById(R.id.btnApply).performClick();
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.txt_country, R.id.spCountry, 0, 2);
        AppRun.until(() -> ((Spinner) screen.findViewById(R.id.spCountryBaseState)).getAdapter() != null);
        screen.findViewById(R.id.btnApply).performClick();
        assertEquals("Please select state", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", AppPreference.getInstance().getCityName());
        assertEquals("", StandInServer.text(user, "StateID"));
    }
}
