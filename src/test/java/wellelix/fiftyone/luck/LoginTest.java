package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wellelix.fiftyone.luck.activity.LoginActivity;
import wellelix.fiftyone.luck.activity.LoginRegisterActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppRun app = new AppRun();

    /** The chooser as a guest reaches it from a screen that needs a user; its permission request is left unanswered. */
    private LoginRegisterActivity chooser() throws Exception {
        LoginRegisterActivity screen = (LoginRegisterActivity) app.start(new Intent(AppRun.context(), LoginRegisterActivity.class));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        return screen;
    }

    private static void logIn(Activity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.edtuserName)).setText(email);
        ((EditText) screen.findViewById(R.id.edtpassword)).setText(password);
        screen.findViewById(R.id.login).performClick();
    }

    private static void toast(String text) {
        AppRun.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        LoginRegisterActivity screen = chooser();
        screen.findViewById(R.id.forgot_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.edtemailid);
        email.setText("asha@example");
        dialog.findViewById(R.id.dialogAdvance_btnRight).performClick();
        assertEquals("Invalid Email Address", ShadowToast.getTextOfLatestToast());
        email.setText("nobody@example.com");
        dialog.findViewById(R.id.dialogAdvance_btnRight).performClick();
        toast("This email is not registered");
        email.setText("asha@example.com");
        dialog.findViewById(R.id.dialogAdvance_btnRight).performClick();
        toast("A new password has been sent to asha@example.com");
        assertFalse(dialog.isShowing());
        JsonObject asha = app.server.find("users", "Email", "asha@example.com");
        assertEquals("asha@example.com", text(app.server.find("mails", "To", "asha@example.com"), "To"));

        logIn(screen, "asha@example.com", "secret12");
        toast("Invalid email or password");
        logIn(screen, "asha@example.com", text(asha, "Password"));
        AppRun.started(screen, NearbyHomeActivity.class);
        assertEquals("1", AppPreference.getInstance().getUserID());
    }

    @Test
    public void emailLoginRefusesAWrongPasswordAndSignsInWithTheRightOne() throws Exception {
        LoginRegisterActivity chooser = chooser();
        chooser.findViewById(R.id.custom_login).performClick();
        LoginActivity screen = app.next(chooser, LoginActivity.class);
        logIn(screen, "asha@example.com", "abc");
        assertEquals("Password Must Contain Alphanumeric Character And Minimum Length 6 & Maximum Length 15.", ShadowToast.getTextOfLatestToast());
        logIn(screen, "asha@example.com", "secret99");
        toast("Invalid email or password");
        logIn(screen, "asha@example.com", "secret12");
        AppRun.started(screen, NearbyHomeActivity.class);
        JsonObject asha = app.server.find("users", "Email", "asha@example.com");
        assertEquals("1", AppPreference.getInstance().getUserID());
        assertEquals(text(asha, "Token"), AppPreference.getInstance().getAccessToken());
        assertEquals("true", AppPreference.getInstance().getIs_MobileVerified());
        assertEquals("9800000001", AppPreference.getInstance().getUserMobileNo());
    }

    @Test
    public void anUnverifiedUserVerifiesANumberOfTheirs() throws Exception {
        LoginRegisterActivity chooser = chooser();
        chooser.findViewById(R.id.custom_login).performClick();
        LoginActivity login = app.next(chooser, LoginActivity.class);
        logIn(login, "ravi@example.com", "secret34");
        MobileVerificationActivity screen = app.next(login, MobileVerificationActivity.class);
        ((EditText) screen.findViewById(R.id.edt_mobileno)).setText("9822233344");
        screen.findViewById(R.id.btn_submit).performClick();
        AppRun.until(() -> screen.findViewById(R.id.lin_otp).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.edt_otp)).setText(text(app.server.find("otps", "MobileNo", "9822233344"), "OTP"));
        screen.findViewById(R.id.btn_verify).performClick();
        AppRun.started(screen, NearbyHomeActivity.class);
        JsonObject ravi = app.server.find("users", "Email", "ravi@example.com");
        assertEquals("9822233344", text(ravi, "MobileNo"));
        assertEquals("true", text(ravi, "Is_MobileVerified"));
        assertEquals("90", AppPreference.getInstance().getUserID());
    }
}
