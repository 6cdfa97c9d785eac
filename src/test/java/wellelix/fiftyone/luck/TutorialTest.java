package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import wellelix.fiftyone.luck.activity.HelpTutorialActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Rule
    public final AppRun app = new AppRun();

    /** Opens the tutorial from the launcher and taps the button until the last page's label shows. */
    private HelpTutorialActivity pageThrough() throws Exception {
        HelpTutorialActivity tutorial = app.next(app.launch(), HelpTutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.ViewPager_help);
        Button next = tutorial.findViewById(R.id.btn_next);
        AppRun.until(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 1; page < 3; page++) {
            assertEquals(tutorial.getString(R.string.next), next.getText().toString());
            next.performClick();
            settle(tutorial);
            assertEquals(page * pager.getWidth(), pager.getScrollX());
        }
        assertEquals(tutorial.getString(R.string.explore), next.getText().toString());
        return tutorial;
    }

    /** A second of display frames (the clock moves on and the window is drawn), in which the pager's scroll runs and settles. */
    private static void settle(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void aNewUserPagesThroughToVerification() throws Exception {
        HelpTutorialActivity tutorial = pageThrough();
        tutorial.findViewById(R.id.btn_next).performClick();
        AppRun.started(tutorial, MobileVerificationActivity.class);
    }

    @Test
    public void aVerifiedUserGoesOnHome() throws Exception {
        app.signIn("9811122233");
        AppPreference.getInstance().setTutorials("");
        HelpTutorialActivity tutorial = pageThrough();
        tutorial.findViewById(R.id.btn_next).performClick();
        AppRun.started(tutorial, NearbyHomeActivity.class);
    }
}
