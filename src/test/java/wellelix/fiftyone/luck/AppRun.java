package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;

/**
 * Runs the app as its host does in a test: the stand-in server on 127.0.0.1 with the app pointed
 * at it, the app's kept state (preferences, profile database) new for each test, and the main
 * looper turned until what the test waits for has happened.
 */
public class AppRun extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        for (Class<?> holder : new Class<?>[]{AppPreference.class, DatabaseHelper.class}) {
            Field instance = holder.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a7c3b9d2e48");
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        server = new StandInServer(0, "stubs/server/data").start();
        System.setProperty("backend.url", server.url());
    }

    @Override
    protected void after() {
        // Butter Knife's click handlers come back on only when the main looper turns, and the
        // screens' background tasks that wait on it (image downloads through Glide) must end
        // before the next test's tasks can run.
        // A queued task starts a moment after the one before it ends, so none may run for 100 ms.
        long end = System.currentTimeMillis() + 10000, quiet = System.currentTimeMillis();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
            if (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
                quiet = System.currentTimeMillis();
            }
        } while (System.currentTimeMillis() - quiet < 100 && System.currentTimeMillis() < end);
        server.stop();
        System.clearProperty("backend.url");
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Turns the main looper until done holds (30 s at most). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Runs a spinner pick (its setSelection, or a tap on its list's row) so that the spinner reports
     * it as on a device: once, on its next layout, which the caller's turning of the looper brings.
     * Robolectric's spinner shadow would also report it at once (robolectric/robolectric#3226): a
     * screen's filter then sends two requests for the first page, and when the layout's report comes
     * before the first answer, both answers are taken for the first page and the second is added on.
     */
    public static void pick(Runnable pick) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            pick.run();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** Starts the activity that the manifest names MAIN/LAUNCHER, as the device's launcher does. */
    public Activity launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts another one and checks that it is the expected screen. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** As started, then starts that screen as the system would. */
    public <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        return expected.cast(start(started(from, expected)));
    }

    /**
     * Signs a new user in through the app's own mobile verification screen (number, the OTP the
     * server made, referral and profile skipped) and returns the server's record of the user.
     */
    public JsonObject signIn(String mobile) throws Exception {
        MobileVerificationActivity screen = Robolectric.buildActivity(MobileVerificationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_mobileno)).setText(mobile);
        screen.findViewById(R.id.btn_submit).performClick();
        until(() -> screen.findViewById(R.id.lin_otp).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.edt_otp)).setText(StandInServer.text(server.find("otps", "MobileNo", mobile), "OTP"));
        screen.findViewById(R.id.btn_verify).performClick();
        until(() -> screen.findViewById(R.id.lin_referral).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tx_skip).performClick();
        until(() -> screen.findViewById(R.id.lin_profile).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_skip).performClick();
        started(screen, NearbyHomeActivity.class);
        return server.find("users", "MobileNo", mobile);
    }
}
