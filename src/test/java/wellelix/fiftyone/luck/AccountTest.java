package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;
import wellelix.fiftyone.luck.activity.LoginRegisterActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileActivity;
import wellelix.fiftyone.luck.activity.SettingActivity;
import wellelix.fiftyone.luck.activity.SignUpActivity;
import wellelix.fiftyone.luck.widget.DescriptionDialog;

/** Completing the profile (sign-up), the profile screen, and the settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final AppRun app = new AppRun();

    /** The number entered on the app's mobile screen and the OTP the server made typed in. */
    private MobileVerificationActivity otp(String mobile) {
        MobileVerificationActivity screen = Robolectric.buildActivity(MobileVerificationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_mobileno)).setText(mobile);
        screen.findViewById(R.id.btn_submit).performClick();
        AppRun.until(() -> screen.findViewById(R.id.lin_otp).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.edt_otp)).setText(StandInServer.text(app.server.find("otps", "MobileNo", mobile), "OTP"));
        screen.findViewById(R.id.btn_verify).performClick();
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void birthDate(Activity form, int year, int month, int day) {
        form.findViewById(R.id.edtdob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> text(form, R.id.edtdob).length() > 0);
    }

    /** A picture written where the camera or the crop screen was asked to put it. */
    private static Uri picture(Intent request) throws Exception {
        Uri uri = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(uri.getPath()))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private NearbyHomeActivity home() throws Exception {
        return (NearbyHomeActivity) app.start(new Intent(AppRun.context(), NearbyHomeActivity.class));
    }

    /** The profile screen, opened from the picture in the home drawer's header. */
    private ProfileActivity profile(NearbyHomeActivity home) throws Exception {
        ((NavigationView) home.findViewById(R.id.main_drawer)).getHeaderView(0).findViewById(R.id.img_profile).performClick();
        return app.next(home, ProfileActivity.class);
    }

    /** Waits until the app starts the screen, passing over what the home screen started before it. */
    private static void opens(Class<? extends Activity> screen) {
        boolean[] seen = {false};
        AppRun.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            seen[0] |= next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
            return seen[0];
        });
    }

    @Test
    public void aNewUserCompletesTheProfileWithAPhoto() throws Exception {
        MobileVerificationActivity mobile = otp("9822233344");
        AppRun.until(() -> mobile.findViewById(R.id.lin_referral).getVisibility() == View.VISIBLE);
        mobile.findViewById(R.id.tx_skip).performClick();
        AppRun.until(() -> mobile.findViewById(R.id.lin_profile).getVisibility() == View.VISIBLE);
        mobile.findViewById(R.id.btn_complete_profile).performClick();
        SignUpActivity form = app.next(mobile, SignUpActivity.class);
        // The form sends no password, so it asks for none.
        assertEquals(View.GONE, form.findViewById(R.id.edtpassword).getVisibility());
        type(form, R.id.edtfirstName, "Ravi");
        type(form, R.id.edtlastName, "Kumar");
        form.findViewById(R.id.rad_male).performClick();
        form.findViewById(R.id.term_policy_chk).performClick();
        form.findViewById(R.id.btn_register).performClick();
        assertEquals("Please Enter Your Email", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edtemailid, "ravi.kumar@example.com");
        birthDate(form, 1992, 5, 9);
        form.findViewById(R.id.txtUploadImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        picture(camera);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = AppRun.started(form, CropImageActivity.class);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, picture(crop)));
        assertEquals(View.VISIBLE, form.findViewById(R.id.txt_imageSelected).getVisibility());
        form.findViewById(R.id.btn_register).performClick();
        AppRun.started(form, NearbyHomeActivity.class);
        JsonObject user = app.server.find("users", "MobileNo", "9822233344");
        assertEquals("Ravi Kumar ravi.kumar@example.com 1992-06-09 1", String.join(" ", StandInServer.text(user, "FirstName"),
                StandInServer.text(user, "LastName"), StandInServer.text(user, "Email"), StandInServer.text(user, "DateOfBirth"), StandInServer.text(user, "Gender")));
        assertEquals("user" + StandInServer.text(user, "ConsumerID") + ".jpg", StandInServer.text(user, "ProfilePic"));
        assertEquals("Ravi Kumar", text(home(), R.id.txtsignin));
    }

    @Test
    public void signingUpFromTheLoginScreenWithATakenEmailShowsTheServersMessage() throws Exception {
        Activity login = app.start(new Intent(AppRun.context(), LoginRegisterActivity.class));
        login.findViewById(R.id.login_sign_up).performClick();
        SignUpActivity form = app.next(login, SignUpActivity.class);
        type(form, R.id.edtfirstName, "Asha");
        type(form, R.id.edtlastName, "R");
        form.findViewById(R.id.rad_female).performClick();
        type(form, R.id.edtemailid, "asha@example.com");
        birthDate(form, 1990, 3, 12);
        form.findViewById(R.id.term_policy_chk).performClick();
        int users = app.server.table("users").size();
        form.findViewById(R.id.btn_register).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof DescriptionDialog);
        assertEquals("This email is already registered", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_desc)).getText().toString());
        assertEquals(users, app.server.table("users").size());
        assertEquals("", AppPreference.getInstance().getUserID());
    }

    @Test
    public void theProfileIsSavedShownAgainAndItsEmailSentForVerification() throws Exception {
        app.signIn("9855566677");
        NearbyHomeActivity home = home();
        ProfileActivity profile = profile(home);
        assertEquals("9855566677", text(profile, R.id.edtmobileno));
        profile.findViewById(R.id.txt_edit).performClick();
        type(profile, R.id.edtfirstName, "Meera");
        type(profile, R.id.edtemailid, "meera@example.com");
        birthDate(profile, 1988, 10, 3);
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter Your Last Name", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.edtlastName, "Iyer");
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals("Please select Gender", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.rad_female).performClick();
        profile.findViewById(R.id.btn_save).performClick();
        AppRun.until(profile::isFinishing);
        JsonObject user = app.server.find("users", "MobileNo", "9855566677");
        assertEquals("Meera Iyer meera@example.com 1988-11-03 2", String.join(" ", StandInServer.text(user, "FirstName"),
                StandInServer.text(user, "LastName"), StandInServer.text(user, "Email"), StandInServer.text(user, "DateOfBirth"), StandInServer.text(user, "Gender")));

        ProfileActivity again = profile(home);
        assertEquals("Meera Iyer", text(again, R.id.txtname));
        assertEquals("meera@example.com", text(again, R.id.edtemailid));
        assertTrue(((RadioButton) again.findViewById(R.id.rad_female)).isChecked());
        assertEquals("Verify", text(again, R.id.txt_verifyemail));
        again.findViewById(R.id.txt_verifyemail).performClick();
        AppRun.until(() -> "A verification link has been sent to meera@example.com".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("meera@example.com", StandInServer.text(app.server.find("mails", "Subject", "Verify your email"), "To"));
    }

    @Test
    public void aVerifiedEmailShowsAsSuchAndAWrongOldPasswordIsRefused() throws Exception {
        ProfileActivity profile = profile(app.next(otp("9800000001"), NearbyHomeActivity.class));
        assertEquals("Verified", text(profile, R.id.txt_verifyemail));
        profile.findViewById(R.id.txt_edit).performClick();
        type(profile, R.id.edtemailid, "asha.rao@example.com");
        AppRun.until(() -> profile.findViewById(R.id.txt_verifyemail).getVisibility() == View.GONE);
        type(profile, R.id.edtemailid, "asha@example.com");
        AppRun.until(() -> profile.findViewById(R.id.txt_verifyemail).getVisibility() == View.VISIBLE);
        assertEquals("Verified", text(profile, R.id.txt_verifyemail));

        String[][] tries = {{"secret99", "Old password is not correct"}, {"secret12", "Password changed"}};
        for (String[] attempt : tries) {
            profile.findViewById(R.id.btn_change).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.current_password)).setText(attempt[0]);
            ((EditText) dialog.findViewById(R.id.new_password)).setText("newpass7");
            ((EditText) dialog.findViewById(R.id.confirm_password)).setText("newpass7");
            dialog.findViewById(R.id.dialogAdvance_btnRight).performClick();
            AppRun.until(() -> attempt[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("newpass7", StandInServer.text(app.server.find("users", "MobileNo", "9800000001"), "Password"));
    }

    /** The settings screen of a new signed-in user, opened from the home drawer's last item. */
    private SettingActivity settings(String mobile) throws Exception {
        app.signIn(mobile);
        NearbyHomeActivity home = home();
        ListView menu = home.findViewById(R.id.left_drawer);
        AppRun.until(() -> menu.getAdapter() != null);
        int last = menu.getAdapter().getCount() - 1;
        menu.performItemClick(menu.getAdapter().getView(last, null, menu), last, last);
        return app.next(home, SettingActivity.class);
    }

    @Test
    public void proximityAndNotificationsAreSavedAndLogoutClearsTheUser() throws Exception {
        SettingActivity settings = settings("9833344455");
        assertEquals("30 Km", text(settings, R.id.txtproximitykm));
        settings.findViewById(R.id.txtproximitykm).performClick();
        ((Spinner) settings.findViewById(R.id.spinner_select)).setSelection(4);
        AppRun.until(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        settings.findViewById(R.id.rad_weekly).performClick();
        JsonObject user = app.server.find("users", "MobileNo", "9833344455");
        AppRun.until(() -> "3".equals(StandInServer.text(user, "NotificationSettingType")));
        assertEquals("50", StandInServer.text(user, "SearchMarketProximity"));
        assertEquals("50 Km", text(settings, R.id.txtproximitykm));

        settings.findViewById(R.id.txt_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        opens(MobileVerificationActivity.class);
        assertEquals("", AppPreference.getInstance().getUserID());
        assertEquals("", AppPreference.getInstance().getAccessToken());
    }

    @Test
    public void theAccountIsDeletedOnlyOnceConfirmed() throws Exception {
        SettingActivity settings = settings("9844455566");
        settings.findViewById(R.id.txt_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settings.findViewById(R.id.txt_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        opens(MobileVerificationActivity.class);
        assertEquals("Your account has been deleted", ShadowToast.getTextOfLatestToast());
        assertNull(app.server.find("users", "MobileNo", "9844455566"));
        assertEquals("", AppPreference.getInstance().getUserID());
    }
}
