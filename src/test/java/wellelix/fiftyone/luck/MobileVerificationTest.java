package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.SignUpActivity;

@RunWith(RobolectricTestRunner.class)
public class MobileVerificationTest {
    @Rule
    public final AppRun app = new AppRun();

    /** The launcher's way in for a user who has seen the tutorial but is not signed in. */
    private MobileVerificationActivity open() throws Exception {
        AppPreference.getInstance().setTutorials("Tutorial");
        return app.next(app.launch(), MobileVerificationActivity.class);
    }

    /** A tap as a user makes it: the looper runs between taps (ButterKnife drops a second tap in one frame). */
    private static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private static void shows(View step) {
        AppRun.until(() -> step.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewUserSignsUpWithTheSmsCodeAndAReferral() throws Exception {
        MobileVerificationActivity screen = open();
        tap(screen, R.id.txt_dialno);
        ((Spinner) screen.findViewById(R.id.spinner_country)).setSelection(1);
        AppRun.until(() -> ((TextView) screen.findViewById(R.id.txt_dialno)).getText().toString().equals("+971"));
        ((EditText) screen.findViewById(R.id.edt_mobileno)).setText("5012345678");
        tap(screen, R.id.btn_submit);
        shows(screen.findViewById(R.id.lin_otp));

        // The SMS retriever hands the SMS the server sent to the app's receiver.
        JsonObject sms = app.server.find("sms", "To", "+9715012345678");
        AppRun.context().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(AppRun.context().getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text(sms, "Message")));
        shows(screen.findViewById(R.id.lin_referral));
        assertTrue(text(sms, "Message").contains(((EditText) screen.findViewById(R.id.edt_otp)).getText()));

        ((EditText) screen.findViewById(R.id.edt_refcode)).setText("NOSUCH1");
        tap(screen, R.id.btn_apply);
        AppRun.until(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.edt_refcode)).setText("ASHA120");
        tap(screen, R.id.btn_apply);
        shows(screen.findViewById(R.id.lin_profile));
        assertEquals("170", text(app.server.find("users", "Email", "asha@example.com"), "FreedomPoints"));

        JsonObject user = app.server.find("users", "MobileNo", "5012345678");
        assertEquals("+971", text(user, "countryMobileCode"));
        assertEquals(text(user, "ConsumerID"), AppPreference.getInstance().getUserID());
        assertEquals(text(user, "Token"), AppPreference.getInstance().getAccessToken());
        assertEquals("true", AppPreference.getInstance().getIs_MobileVerified());
        assertTrue(new ProfileDAO(DatabaseHelper.getDatabase()).getPrifileInfo().contains("5012345678"));
        tap(screen, R.id.btn_complete_profile);
        app.next(screen, SignUpActivity.class);
    }

    @Test
    public void mistakesAreRefusedAndAKnownUserGoesStraightHome() throws Exception {
        MobileVerificationActivity screen = open();
        EditText number = screen.findViewById(R.id.edt_mobileno);
        number.setText("98000");
        tap(screen, R.id.btn_submit);
        assertEquals("Please Enter 10 digit Mobile No", ShadowToast.getTextOfLatestToast());
        assertNull(app.server.find("otps", "MobileNo", "98000"));

        number.setText("9800000001");
        tap(screen, R.id.btn_submit);
        shows(screen.findViewById(R.id.lin_otp));
        String first = text(app.server.find("otps", "MobileNo", "9800000001"), "OTP");
        tap(screen, R.id.txt_otp_resend);
        AppRun.until(() -> !first.equals(text(app.server.find("otps", "MobileNo", "9800000001"), "OTP")));
        EditText otp = screen.findViewById(R.id.edt_otp);
        otp.setText(first);
        tap(screen, R.id.btn_verify);
        AppRun.until(() -> "Invalid OTP, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_otp).getVisibility());

        otp.setText(text(app.server.find("otps", "MobileNo", "9800000001"), "OTP"));
        tap(screen, R.id.btn_verify);
        AppRun.started(screen, NearbyHomeActivity.class);
        assertEquals("1", AppPreference.getInstance().getUserID());
    }
}
