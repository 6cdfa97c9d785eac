package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wellelix.fiftyone.luck.activity.HelpTutorialActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Rule
    public final AppRun app = new AppRun();

    @Test
    public void aNewUserIsRoutedToTheTutorial() throws Exception {
        Activity splash = app.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        app.next(splash, HelpTutorialActivity.class);
        assertEquals("+91", AppPreference.getInstance().getDialNo());
        assertFalse(AppPreference.getInstance().getDeviceId().isEmpty());
    }

    @Test
    public void aSignedInUserGoesStraightHome() throws Exception {
        app.signIn("9811122233");
        AppPreference.getInstance().setTutorials("Tutorial");
        AppRun.started(app.launch(), NearbyHomeActivity.class);
    }
}
