/*
 * Runs the sign-in screen. It checks the email and password, posts them as JSON to the Login
 * service, and copies the returned profile fields into the AppPreference singleton. After a
 * successful login it sends the user to MobileVerificationActivity or NearbyHomeActivity,
 * depending on the stored verification flag. It also drives a forgot-password dialog and a
 * mobile-number then OTP dialog chain. In that chain, SendDataToService stores the server's OTP
 * code and opens the OTP dialog, which checks the entry against the stored code before calling
 * SendOTPService. Each service call shows its own ProgressBarDialog, which is cancelled in both
 * the success and failure callbacks. Callbacks reach the open dialogs through the dialog fields.
 */
package wellelix.fiftyone.luck.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.UserLogin.Result;
import com.prilebex.bean.res.UserLogin.UserLogin;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.ForgotPassword;
import com.prilebex.service.user.Login;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ForgotpasswordDialog;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

/**
 * Implements View.OnClickListener so that one onClick method handles the sign-up, forgot-password,
 * login and terms views registered in setupData.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity, assigned in onCreate. Dialogs, toasts, intents and resource lookups all
     * use it as their Context, so it must be set before any of them run.
     */
    private LoginActivity mContext;
    private EditText mUserName;
    private EditText mPassword;
    private Button mLogin;
    private TextView mtxtForgotPassword;
    private TextView mtxtSignUp;
    private TextView mtxtuserName;
    private TextView mtxtpassword;
    private TextView mterm_policy_text;
    private TextView mtxt_termcondition;
    /**
     * Filled only after a login whose status is success and whose result is non-null. Only the
     * first element is ever read.
     */
    private List<Result> mResultList;
    /**
     * Kept as a field, not a local, so the forgotPassword success callback can dismiss the dialog
     * that openForgotPasswordDialog most recently opened.
     */
    private ForgotpasswordDialog mForgotpasswordDialog;
    /**
     * Fields rather than locals so SendDataToService, SendOTPService and the dialog click handlers
     * can dismiss the dialog that is currently shown.
     */
    VerifyMobileNoDialog mVerifyMobileNoDialog;
    VerifyOTPDialog mVerifyOTPDialog;
    private Bitmap mImageBitmap;
    private LinearLayout mFacebook;
    private LinearLayout mLinkedIn;
    private Button mBtnFacebook;
    private Button mBtnLinkedIn;

    private TextView mTxtLeftIcon;
    private TextView mTxtRightIcon;
    private TextView mTxtCenterIcon;
    private RelativeLayout mRelativeBackParent;
    private TextView mTxtBack;
    public static final String KEY = "user_info";
    private final int REQUEST_CODE_FB_LOGIN = 1000;
    private final int REQUEST_CODE_LINKEDIN_LOGIN = 1001;
    /**
     * onActivityResult finishes this screen when a result with this request code comes back as
     * RESULT_OK.
     */
    private final int REQUEST_CODE_REGISTER = 1003;
    /**
     * onStop disconnects it only when it is non-null.
     */
    private GoogleApiClient client;




    /*
     Permission Codes
      */
    public static final int RequestPermissionCode = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else, because every helper call below receives mContext.
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_login);
         // Must follow setContentView, since findViewById returns null for parent_layout until the
         // layout has been inflated.
         CommonUtility.hideSoftKeyUI(findViewById(R.id.parent_layout), mContext);
    }


    @Override
    protected void setUpHeaderView() {
        HeaderView mHeaderView = getHeaderView();
        mHeaderView.setTitle(mContext.getResources().getString(R.string.login_title));
        // The back icon returned by the header simply finishes this activity, revealing whatever
        // activity sits beneath it in the task.
        TextView mLeftIcon = mHeaderView.setLeftIcon(R.drawable.ic_back);
        mLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }


    @Override
    protected void initUI() {
        // Binds the views of activity_login. These lookups only succeed after setContentView has
        // run in onCreate.
        mUserName = (EditText) findViewById(R.id.edtuserName);
        mPassword = (EditText) findViewById(R.id.edtpassword);
        mLogin = (Button) findViewById(R.id.login);

        mtxtForgotPassword = (TextView) findViewById(R.id.forgot_password);
        mtxtuserName = (TextView) findViewById(R.id.userName);
        mtxtpassword = (TextView) findViewById(R.id.password);
        mtxtSignUp = (TextView) findViewById(R.id.login_sign_up);
        mterm_policy_text = (TextView) findViewById(R.id.term_policy_text);
        mtxt_termcondition = (TextView) findViewById(R.id.txt_termcondition);
        // Applies the shared typeface to every input, button and label of the form in a single
        // call.
        FontTypeFace.setTypeFace(mContext, mUserName,mterm_policy_text,mtxt_termcondition, mPassword, mLogin, mtxtForgotPassword, mtxtuserName,
                mtxtpassword,mtxtSignUp);

    }

    @Override
    protected void setupData() {
        // Registers this activity as the click listener. initUI must already have bound these
        // fields, or these calls throw NullPointerException.
        mtxtSignUp.setOnClickListener(this);
        mtxtForgotPassword.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mtxt_termcondition.setOnClickListener(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Clears both inputs whenever the screen stops, so returning to it shows an empty form.
        mUserName.setText("");
        mPassword.setText("");

        // Guarded because client may be null here.
        if (client != null) {
            client.disconnect();
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.login_sign_up:
                // Sign-up is started on top of this screen without finishing it, so pressing back
                // there returns here.
                Intent intent1 = new Intent(mContext, SignUpActivity.class);
                startActivity(intent1);
                break;

            case R.id.forgot_password:
                openForgotPasswordDialog();
                break;

            case R.id.login:
                validateAndLogin();
                break;
            case R.id.txt_termcondition:
                // Opens the terms address from the termandcondition string resource with
                // ACTION_VIEW, letting another app display it.
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getResources().getString(R.string.termandcondition)));
                startActivity(mIntent);

                break;
            default:
                break;
        }
    }


    /**
     * Checks the fields in order and shows a toast only for the first one that fails. For example,
     * a user name of three spaces trims to "" and shows the email toast, and the password checks
     * are not reached. The password format is decided by StringUtils.isPasswordValid. Only when
     * every check passes is a request sent.
     */
    private void validateAndLogin() {
        Boolean valid = true;

        String UserName = mUserName.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (UserName.length() == 0) {
            valid = false;
            mUserName.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Email");
        } else if (password.length() == 0) {
            valid = false;
            mPassword.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Password");
        } else if (!StringUtils.isPasswordValid(password)) {
            valid = false;
            mPassword.requestFocus();
            AlertUtils.showToast(mContext, "Password Must Contain Alphanumeric Character And Minimum Length 6 & Maximum Length 15.");

        }
        if (valid) {
            // Rebuilds the request body by reading and trimming both fields again, so the values
            // sent match the ones just validated.
            JsonObject loginObject = new JsonObject();
            loginObject.addProperty("UserName", mUserName.getText().toString().trim());
            loginObject.addProperty("Password", mPassword.getText().toString().trim());
            loginObject.addProperty("RegisteredViaID", 1);
            doLogin(loginObject);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Only this request code combined with RESULT_OK closes the screen. Any other result
            // leaves it open.
            if (requestCode == REQUEST_CODE_REGISTER && resultCode == Activity.RESULT_OK) {
                finish();
            }

    }


    /**
     * Builds a new ForgotpasswordDialog on each call and stores it in mForgotpasswordDialog,
     * replacing any earlier reference.
     */
    private void openForgotPasswordDialog() {
        mForgotpasswordDialog = new ForgotpasswordDialog(mContext);

        Window window = mForgotpasswordDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // The |= keeps the window's existing flags and adds dimming of the content behind the
        // dialog.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Joins the two title strings with a newline, so the title spans two lines.
        mForgotpasswordDialog.setTitle(mContext.getString(R.string.forgotPass) + '\n' + mContext.getString(R.string.Email_Address));
        final EditText edtTxt = mForgotpasswordDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.email));
        edtTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        FontTypeFace.setTypeFace(mContext, edtTxt);
        final Button btnCancel = mForgotpasswordDialog.setLeftButton(mContext.getString(R.string.cancel));
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mForgotpasswordDialog.cancel();
            }
        });
        Button btnOK = mForgotpasswordDialog.setRightButton(mContext.getString(R.string.ok));

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tests the untrimmed text. A value of only spaces passes this check, is trimmed
                // to "" below, and is then rejected by isEmailValid with the invalid-address
                // toast.
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter Your Email");
                } else {
                    validateAndRequestPasswordReset(edtTxt.getText().toString().trim());
                }

            }
        });
        mForgotpasswordDialog.show();
    }


    /**
     * Checks the address with StringUtils.isEmailValid. Only a valid address hides the keyboard
     * and reaches forgotPassword.
     */
    private void validateAndRequestPasswordReset(String emailId) {
        boolean valid = true;

        if (!StringUtils.isEmailValid(emailId)) {
            valid = false;
            AlertUtils.showToast(mContext, "Invalid Email Address");
        }


        if (valid) {
            CommonUtility.hideSoftKeyboard(mContext);
            JsonObject forgotPassObject = new JsonObject();
            forgotPassObject.addProperty("Email", emailId);
            forgotPassObject.addProperty("RegisteredViaID", 1);
            forgotPassword(forgotPassObject);
        }
    }

    /**
     * The progress dialog is a final local so both anonymous callbacks can cancel it. Each call to
     * doLogin shows and later cancels its own dialog.
     */
    private void doLogin(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog;
        mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        Login login = new Login(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                UserLogin userLogin = (UserLogin) response;
                // The status is compared case-insensitively. A status that is neither success nor
                // fail shows nothing and only closes the progress dialog at the end.
                if (userLogin.getStatus().equalsIgnoreCase("success")) {
                    // The auth token is saved before the result is checked. When the result is
                    // null, the token is kept but no other field is stored and no navigation
                    // happens.
                    AppPreference.getInstance().setAccessToken(userLogin.getAuthToken());
                    if (userLogin.getResult() != null) {
                        mResultList = userLogin.getResult();

                        // The mobile number is written only when it is non-null and non-empty.
                        // Otherwise the previously stored number stays.
                        if (mResultList.get(0).getMobileNo() != null && !"".equals(mResultList.get(0).getMobileNo()))
                            AppPreference.getInstance().setUserMobileNo(mResultList.get(0).getMobileNo());

                        // A missing city id is stored as "0" rather than left at its earlier
                        // value.
                        if (mResultList.get(0).getCityID() != null)
                            AppPreference.getInstance().setCityId(mResultList.get(0).getCityID());
                        else
                            AppPreference.getInstance().setCityId("0");

                        LogUtils.info("User id=" + mResultList.get(0).getConsumerID());
                        LogUtils.info("Email id=" + mResultList.get(0).getEmail());
                        LogUtils.info("freedom points=" + mResultList.get(0).getFreedomPoints());
                        // Writes the user id, verification flag, proximity and notification
                        // setting from the first result, so later screens and the OTP requests can
                        // read them back.
                        AppPreference.getInstance().setUserID(mResultList.get(0).getConsumerID());
                        AppPreference.getInstance().setIs_MobileVerified(mResultList.get(0).getIs_MobileVerified());
                        AppPreference.getInstance().setProximity(mResultList.get(0).getProximityValue());
                        AppPreference.getInstance().setNotificationSetting(mResultList.get(0).getNotificationSettingType());
                        // Called only after all the preference writes above.
                        SplashActivity.UpdateUserProfile();


                        // Stores the full image path as the concatenation of the folder and file
                        // name, for example "img/" + "a.jpg" gives "img/a.jpg". Nothing is written
                        // when the file name is empty or null.
                        if (!"".equals(mResultList.get(0).getProfilePic()) && mResultList.get(0).getProfilePic() != null)
                            AppPreference.getInstance().setImagePath(mResultList.get(0).getProfilePicPath() + mResultList.get(0).getProfilePic());

                        // Reads back the flag just stored. Only "false", in any letter case, sends
                        // the user to MobileVerificationActivity. Any other value, such as "true",
                        // goes to NearbyHomeActivity.
                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("false")) {
                            MobileVerificationActivity.start(LoginActivity.this);
                        } else {
                            Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                            // CLEAR_TOP removes any activities above an existing
                            // NearbyHomeActivity in the task. This screen is not finished
                            // explicitly here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }

                    }
                } else if (userLogin.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, userLogin.getMessage());
                }
                // Runs after either status branch, so the progress dialog closes however the
                // response is handled.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object processedData) {
                mProgressBarDialog.cancel();
                // The network toast appears only when both the exception and its message are
                // non-null. Otherwise the failure just closes the progress dialog silently.
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext,"Please check your network connection.");
                }
            }
        });
        // Starts the request. The callbacks above run later with the outcome.
        login.execute();
    }


    /**
     * Sends the reset request. The response is turned into a string and parsed with org.json.
     * optString returns "" for a missing Status key, which matches neither branch.
     */
    private void forgotPassword(JsonObject jsonObject) {


        final ProgressBarDialog mProgressBarDialog;
        mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        ForgotPassword forgotPassword = new ForgotPassword(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        // The dialog is dismissed only on success. On fail it stays open so the
                        // user can correct the address and try again.
                        mForgotpasswordDialog.dismiss();

                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));


                    }
                } catch (Exception e) {
                    // Parse errors are printed and swallowed. The progress dialog is still
                    // cancelled because cancel sits after the try block.
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object processedData) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext,"Please check your network connection.");
                }

            }
        });
        forgotPassword.execute();


    }



    /**
     * Builds the mobile-number dialog with numeric input limited to 20 characters. The cross and
     * the skip link both cancel it and go to NearbyHomeActivity without sending anything.
     */
    private void openVarifyMobileNoDialog() {
        mVerifyMobileNoDialog = new VerifyMobileNoDialog(mContext);

        Window window = mVerifyMobileNoDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mVerifyMobileNoDialog.setTitle(mContext.getString(R.string.VarifyMobileNo));
        final EditText edtTxt = mVerifyMobileNoDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.makepaymentviamobileno));
        edtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        FontTypeFace.setTypeFace(mContext, edtTxt);
        View mcross = mVerifyMobileNoDialog.setId(R.id.re_cross);
        mcross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyMobileNoDialog.cancel();
                Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        TextView mSkip = mVerifyMobileNoDialog.setTextId(R.id.txtLeftSkip);
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyMobileNoDialog.cancel();
                Intent intent2 = new Intent(mContext, NearbyHomeActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);

            }
        });

        Button btnOK = mVerifyMobileNoDialog.setRightButton(mContext.getString(R.string.send));

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter Mobile No");
                } else {
                    // Passes the text untrimmed. StringUtils.isMobileNo decides whether it is
                    // acceptable.
                    validateAndSendOtp(edtTxt.getText().toString());
                }

            }
        });
        mVerifyMobileNoDialog.show();
    }

    private void validateAndSendOtp(String userMobileNo) {
        boolean valid = true;

        if (!StringUtils.isMobileNo(userMobileNo)) {
            valid = false;
            // The toast asks for a 10 digit number, but acceptance depends only on what isMobileNo
            // returns.
            AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
        }


        if (valid) {
            CommonUtility.hideSoftKeyboard(mContext);
            // The number is stored before the request, so the OTP dialog's resend and verify
            // handlers can read it back from AppPreference.
            AppPreference.getInstance().setUserMobileNo(userMobileNo);
            JsonObject object = new JsonObject();
            object.addProperty("MobileNo", userMobileNo);
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
            // Sent as false when requesting a code. The OTP dialog's verify button sends the same
            // three fields with true.
            object.addProperty("VerifyMobileNo", false);
            SendDataToService(object);
        }
    }

    /**
     * On success it reads OTPCode from the Result object and stores it, then closes the mobile
     * dialog and opens the OTP dialog. If Result is missing, getJSONObject throws, the catch block
     * swallows it, and the mobile dialog stays open.
     */
    private void SendDataToService(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog;
        mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        MobileVarification mobileVarification = new MobileVarification(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("Result");
                        AppPreference.getInstance().setOTP(jsonObject2.optString("OTPCode"));
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        mVerifyMobileNoDialog.dismiss();
                        openVarifyOTPDialog();

                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object processedData) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                     AlertUtils.showToast(mContext,"Please check your network connection.");
                }

            }
        });
        mobileVarification.execute();
    }


    /**
     * Builds the OTP dialog with input limited to 10 characters. A new instance replaces
     * mVerifyOTPDialog each time this method runs.
     */
    private void openVarifyOTPDialog() {
        mVerifyOTPDialog = new VerifyOTPDialog(mContext);
        Window window = mVerifyOTPDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mVerifyOTPDialog.setTitle(mContext.getString(R.string.verify_otp));
        final EditText edtTxt = mVerifyOTPDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.otp));
        edtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        FontTypeFace.setTypeFace(mContext, edtTxt);
        // The cross closes the dialog and goes to NearbyHomeActivity without changing the stored
        // verification flag.
        ImageView mcross = mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross);
        mcross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyOTPDialog.dismiss();
                Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        TextView mResend = mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP));
        mResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend rebuilds the request from the stored mobile number and user id.
                // ReSendDataToService refreshes the stored OTP while this dialog stays open.
                JsonObject object = new JsonObject();
                object.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                object.addProperty("UserID", AppPreference.getInstance().getUserID());
                object.addProperty("VerifyMobileNo", false);
                ReSendDataToService(object);

            }
        });
        Button btnOK = mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify));

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter OTP");
                } else if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                    JsonObject object = new JsonObject();
                    object.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                    object.addProperty("UserID", AppPreference.getInstance().getUserID());
                    object.addProperty("VerifyMobileNo", true);
                    SendOTPService(object);
                } else {
                    AlertUtils.showToast(mContext, "InValid OTP");
                }
            }
        });
        mVerifyOTPDialog.show();
    }


    /**
     * On success it stores "true" as the verification flag, which is the value doLogin reads back,
     * so a later login skips verification. It then closes the OTP dialog and opens
     * NearbyHomeActivity. On fail the dialog stays open.
     */
    private void SendOTPService(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog;
        mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        OTPVerification otpVerification = new OTPVerification(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setIs_MobileVerified("true");
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        Intent mIntent = new Intent(LoginActivity.this, NearbyHomeActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);

                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cancelled after the try block, so a response that cannot be parsed still closes
                // the progress dialog.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object processedData) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                     AlertUtils.showToast(mContext,"Please check your network connection.");
                 }

            }
        });
        otpVerification.execute();
    }

    /**
     * Sends the same request as SendDataToService and stores the new OTPCode, but neither
     * dismisses nor opens a dialog. The open OTP dialog therefore checks later entries against the
     * refreshed code.
     */
    private void ReSendDataToService(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog;
        mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        MobileVarification mobileVarification = new MobileVarification(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("Result");
                        AppPreference.getInstance().setOTP(jsonObject2.optString("OTPCode"));
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object processedData) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                     AlertUtils.showToast(mContext,"Please check your network connection.");
                }

            }
        });
        mobileVarification.execute();
    }

    /**
     * String key constants grouped in a nested interface. Its fields are implicitly public static
     * final.
     */
    public interface KEYS {
        String USER_ID = "id";
        String FIRST_NAME = "firstName";
        String MIDDLE_NAME = "middelName";
        String LAST_NAME = "lastName";
        String DISPLAY_NAME = "displayName";
        String USER = "user";
        String EMAIL = "email";
        String BIRTHDAY = "birthday";
        String RELATIONSHIP_STATUS = "relationShipStatus";
        String LOCATION = "location";
        String GENDER = "gender";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Asks for all three entries in one request, tagged with RequestPermissionCode.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(LoginActivity.this, new String[]
                {
                        Manifest.permission_group.CAMERA,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_PHONE_STATE,
                }, RequestPermissionCode);
    }

    /**
     * Checks each permission separately and returns true only when all three are granted. Any
     * single one that is not granted makes the result false.
     */
    public boolean checkPermission() {
        int CAMERAResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission_group.CAMERA);

        int READ_CONTACTSResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_CONTACTS);

        int READ_PHONEResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE);


        return CAMERAResult == PackageManager.PERMISSION_GRANTED &&
                READ_CONTACTSResult == PackageManager.PERMISSION_GRANTED &&
                READ_PHONEResult == PackageManager.PERMISSION_GRANTED;
    }




}
