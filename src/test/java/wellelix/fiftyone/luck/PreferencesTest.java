package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.PreferenceTagsActivity;
import wellelix.fiftyone.luck.widget.TagUtils;

/** The shopping interests a signed-in user who has none is asked for on coming home. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Rule
    public final AppRun app = new AppRun();

    @Test
    public void aUserWithoutInterestsChoosesAtLeastThreeOnComingHome() throws Exception {
        TagUtils.alSelectedTags.clear();
        TagUtils.alSelectedId.clear();
        JsonObject user = app.server.find("users", "MobileNo", "9800000001");
        user.addProperty("Is_PreferencesAdded", "0");
        user.addProperty("IsProfileCompleted", "0");
        user.addProperty("Is_ReferralCodeUsed", "0");
        app.signIn("9800000001");
        AppPreference.getInstance().setTutorials("Tutorial");
        Activity home = app.next(app.launch(), NearbyHomeActivity.class);
        Intent asked = null;
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            asked = next.getComponent() != null && next.getComponent().getClassName().equals(PreferenceTagsActivity.class.getName()) ? next : asked;
        }
        Activity interests = app.start(asked);
        RecyclerView categories = interests.findViewById(R.id.rvPrefrances);
        AppRun.until(() -> categories.getChildCount() == 3);

        tap(categories, 0, 0);
        tap(categories, 2, 1);
        interests.findViewById(R.id.btnAddPrefrances).performClick();
        assertEquals(interests.getString(R.string.select_preffrances), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        tap(categories, 1, 0);
        assertEquals(3, ((ViewGroup) interests.findViewById(R.id.tagSelectable)).getChildCount());
        interests.findViewById(R.id.btnAddPrefrances).performClick();
        AppRun.until(() -> "Your 3 interests are saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(interests.isFinishing());
        assertEquals("1", AppPreference.getInstance().getUserPreferenceSet());
        assertEquals("1", StandInServer.text(user, "Is_PreferencesAdded"));
        assertEquals("[11, 32, 21]", app.server.where("consumerpreferences", r -> StandInServer.text(r, "ConsumerID").equals("1"))
                .stream().map(r -> StandInServer.text(r, "SubcategoryID")).collect(java.util.stream.Collectors.toList()).toString());
    }

    /** Taps an interest (a tag of a category's row). */
    private static void tap(RecyclerView categories, int category, int tag) {
        ViewGroup tags = categories.getChildAt(category).findViewById(R.id.tagCategry);
        tags.getChildAt(tag).findViewById(R.id.llTagMain).performClick();
    }
}
