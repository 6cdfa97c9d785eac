package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.CityListActivity;
import wellelix.fiftyone.luck.activity.LoginRegisterActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;

/** The city picker that NearbyHome's location dialog opens when GPS is off and no city is set. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
    @Rule
    public final AppRun app = new AppRun();

    /** Opens the picker as NearbyHome's dialog does and waits for its rows. */
    private CityListActivity open(int rows) throws Exception {
        CityListActivity screen = (CityListActivity) app.start(new Intent(AppRun.context(), CityListActivity.class));
        ListView list = screen.findViewById(R.id.listAssist);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        shadowOf(list).populateItems();
        return screen;
    }

    private static View row(CityListActivity screen, int position) {
        return ((ListView) screen.findViewById(R.id.listAssist)).getChildAt(position);
    }

    @Test
    public void aCityIsPickedKeptAndSentToTheServer() throws Exception {
        JsonObject user = app.signIn("9811122233");
        CityListActivity screen = open(2);
        row(screen, 1).performClick();
        Intent home = AppRun.started(screen, NearbyHomeActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("Pune", AppPreference.getInstance().getCityName());
        assertEquals("2", AppPreference.getInstance().getCityId());
        assertEquals("1", AppPreference.getInstance().getCitySelected());
        AppRun.until(() -> StandInServer.text(user, "CityID").equals("2"));
        // The next visit reads the stored cities, with the chosen one ticked.
        app.server.table("cities").clear();
        screen = open(2);
        assertTrue(((RadioButton) row(screen, 1).findViewById(R.id.tbn_radio)).isChecked());
        row(screen, 0).performClick();
        AppRun.started(screen, NearbyHomeActivity.class);
        AppRun.until(() -> StandInServer.text(user, "CityID").equals("1"));
    }

    @Test
    public void aGuestIsAskedToSignInFirst() throws Exception {
        CityListActivity screen = open(2);
        row(screen, 0).performClick();
        AppRun.started(screen, LoginRegisterActivity.class);
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPreference.getInstance().getCityId());
    }
}
