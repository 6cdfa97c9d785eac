/*
 * Runs the app's sign-in screen: email and password login, Facebook sign-in turned into a sign-up
 * request, a forgot-password dialog, and a dialog chain that sends and checks a one-time code for
 * the user's mobile number. Each network step builds a JsonObject, passes it with a
 * ServiceCallback to a service class (Login, SignUp, ForgotPassword, MobileVarification,
 * OTPVerification) and calls execute(). Each step shows a ProgressBarDialog that is cancelled in
 * both the success and the failure callback. State is shared through the AppPreference singleton:
 * the auth token, user ID, mobile-verified flag, mobile number and the expected OTP are written by
 * one callback and read by later dialogs. The OTP chain runs in order: number dialog,
 * validateAndSendOtp, SendDataToService, OTP dialog, then SendOTPService or ReSendDataToService.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilebex.bean.User;
import com.prilebex.bean.res.UserLogin.Result;
import com.prilebex.bean.res.UserLogin.UserLogin;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.ForgotPassword;
import com.prilebex.service.user.Login;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.service.user.SignUp;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.PictureUtils;
import wellelix.fiftyone.luck.widget.ForgotpasswordDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {
    private Button mcustom_login, mlogin_with_FB, mlogin_with_Gpluse, mlogin;
    private TextView mtxt_login, muserName, mpassword, mforgot_password, mlogin_sign_up, mtxt_termcondition, mterm_policy_text, mtxt_usinglogin;
    private EditText medtuserName, medtpassword;
    private boolean mFirstTime;
    /**
     * Set by doFbSignIn from the Facebook user and read by SignUpService's success callback, which
     * maps "1", "2" and "3" to a gender label for the analytics event.
     */
    private String mGender;
    final String PREFS_NAME = "MyPrefsFile";
    /**
     * onActivityResult matches the returned request code against these three values; onClick
     * passes the Facebook one to startActivityForResult.
     */
    private final int REQUEST_CODE_FB_LOGIN = 1000;
    private final int REQUEST_CODE_GOOGLE_LOGIN = 1001;
    private final int REQUEST_CODE_REGISTER = 1002;
    /**
     * Decoded from the Facebook user's image file in doFbSignIn, then compressed and
     * Base64-encoded into the sign-up request's ProfilePic.
     */
    private Bitmap mImageBitmap;
    private ForgotpasswordDialog mForgotpasswordDialog;
    VerifyMobileNoDialog mVerifyMobileNoDialog;
    VerifyOTPDialog mVerifyOTPDialog;
    private Animation gridanim3f;
    ImageView im1, im2, im3, im4;
    Handler mHandler = new Handler();
    Integer randno = 0;
    ArrayList<Integer> array = new ArrayList<>();
    private LoginRegisterActivity mContext;
    /**
     * Static, so the value outlives this activity instance; onActivityResult sets it and
     * SignUpService sends it as the analytics event label.
     */
    private static String StrVia = "";
    /**
     * Holds the Result list from the last successful login; only element 0 is read.
     */
    private List<Result> mList;
    /**
     * Holds the Result list from the last successful Facebook sign-up; only element 0 is read.
     */
    private List<com.prilebex.bean.res.UserSignup.Result> mResultList;
    GestureDetector gestureDetector;
    private GPSTracker gps;
    ImageSwitcher mimageSwitcher;
    ImageView mbackimage;
    public double myStartLatitude, myStartLongitude;
    int random_number;


    /**
     * Lets the keyboard's Done action on the password field go through the same onClick path as
     * the login button, so validation is never skipped.
     */
    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mlogin.performClick();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the CommonUtility calls below, because they and every later callback use
        // mContext rather than this.
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        // ADJUST_NOTHING makes the soft keyboard cover the layout without resizing or panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_login_register);
        CommonUtility.hideSoftKeyUI(findViewById(R.id.parent_layout), mContext);
        // isFirstTime also writes the flag back, so this is true only on the first call after the
        // preference is created.
        this.mFirstTime = isFirstTime();
        trackScreen("User Registration");

        String[] permissions = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_SMS", "android.permission.CAMERA",
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"};
        // hasPermissions returns true below API 23, so the runtime request is made only on API 23
        // and later; the answer arrives in onRequestPermissionsResult under code 1.
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL);
        }
    }

    /**
     * Declared after onCreate, but instance field initializers run during construction, so
     * onCreate already sees 1 here.
     */
    int PERMISSION_ALL = 1;

    protected void onStart() {
        super.onStart();


    }

    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStop() {
        super.onStop();

        // Clears the typed credentials whenever the screen stops, so they are gone when the user
        // comes back. This needs initUI to have assigned both fields first, or these calls throw a
        // NullPointerException.
        medtuserName.setText("");
        medtpassword.setText("");
    }

    protected void setUpHeaderView() {
        getHeaderView().setTitle(mContext.getResources().getString(R.string.login_title));
    }

    /**
     * Binds every widget field by its layout ID and applies the app font. setupData, onStop and
     * validateAndLogin all dereference these fields.
     */
    protected void initUI() {
        mcustom_login = (Button) findViewById(R.id.custom_login);
        mlogin_with_FB = (Button) findViewById(R.id.login_with_FB);
        mlogin_with_Gpluse = (Button) findViewById(R.id.login_with_Gpluse);
        mtxt_login = (TextView) findViewById(R.id.txt_login);
        muserName = (TextView) findViewById(R.id.userName);
        mpassword = (TextView) findViewById(R.id.password);
        mforgot_password = (TextView) findViewById(R.id.forgot_password);
        mlogin_sign_up = (TextView) findViewById(R.id.login_sign_up);
        mtxt_termcondition = (TextView) findViewById(R.id.txt_termcondition);
        mterm_policy_text = (TextView) findViewById(R.id.term_policy_text);
        mtxt_usinglogin = (TextView) findViewById(R.id.txt_usinglogin);
        medtuserName = (EditText) findViewById(R.id.edtuserName);
        medtpassword = (EditText) findViewById(R.id.edtpassword);
        mlogin = (Button) findViewById(R.id.login);

        FontTypeFace.setTypeFace(mContext, mcustom_login, mlogin_with_FB, mlogin_with_Gpluse,
                medtuserName, medtpassword, mlogin, mtxt_login, muserName, mpassword, mforgot_password,
                mlogin_sign_up, mtxt_termcondition, mterm_policy_text, mtxt_usinglogin);
    }

    /**
     * Routes clicks on these six views to the single onClick switch, which tells them apart by
     * view ID. The password field's Done key is routed through actionListener.
     */
    protected void setupData() {
        mcustom_login.setOnClickListener(this);
        mlogin_with_FB.setOnClickListener(this);
        mlogin_with_Gpluse.setOnClickListener(this);
        mlogin_sign_up.setOnClickListener(this);
        mforgot_password.setOnClickListener(this);
        mlogin.setOnClickListener(this);
        mtxt_termcondition.setOnClickListener(this);
        medtpassword.setOnEditorActionListener(actionListener);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.forgot_password:
                openForgotPasswordDialog();
                break;
            case R.id.login_with_FB:
                startActivityForResult(new Intent(mContext, FbSignActivity.class), REQUEST_CODE_FB_LOGIN);
                return;
            case R.id.txt_termcondition:
                // Opens the terms address held in a string resource with ACTION_VIEW, so whichever
                // app handles that URI shows it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getResources().getString(R.string.termandcondition))));
                break;
            case R.id.login_sign_up:
                startActivity(new Intent(mContext, SignUpActivity.class));
                break;
            case R.id.login:
                validateAndLogin();
                return;
        }
    }

    /**
     * Results other than RESULT_OK are ignored. For a Facebook login StrVia is set before
     * doFbSignIn, so the analytics label is ready when the sign-up callback reads it. A successful
     * register result closes this screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FB_LOGIN && resultCode == RESULT_OK) {
            LogUtils.info("FB");
            StrVia = "Sign In Via Facebook";
            doFbSignIn(data);
        } else if (requestCode == REQUEST_CODE_GOOGLE_LOGIN && resultCode == RESULT_OK) {
            LogUtils.info("g+");
            StrVia = "Sign In Via Google +";
        } else if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Reads "my_first_time" with a default of true and, when true, stores false with a synchronous
     * commit. Example: on the first launch it returns true and writes false; every later call
     * returns false. The file name matches PREFS_NAME.
     */
    private boolean isFirstTime() {
        boolean firstTime = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getBoolean("my_first_time", true);
        if (firstTime) {
            Log.d("Comments", "First time");
            getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit().putBoolean("my_first_time", false).commit();
        }
        return firstTime;
    }

    /**
     * Turns the User returned by the Facebook activity into a sign-up request. Missing extras end
     * with a toast and no request. Any exception inside the try block, such as a null User, is
     * printed and the sign-up is not sent.
     */
    private void doFbSignIn(Intent data) {
        if (data.getExtras() == null) {
            AlertUtils.showToast(mContext, R.string.alert_welcome_error_facebook_data);
            return;
        }
        User user = (User) data.getExtras().getSerializable("KEY_USER");
        try {
            LogUtils.info("@@@@@@@@", "&&&&& id=" + user.getFb_uid());
            LogUtils.info("@@@@@@@@", "&&&&& lastn=" + user.getFirst_name());
            LogUtils.info("@@@@@@@@", "&&&&& firstn=" + user.getLast_name());
            LogUtils.info("@@@@@@@@", "&&&&& img=" + user.getImage_path());
            mGender = user.getGender();
            if (user.getImgFile() != null) {
                mImageBitmap = BitmapFactory.decodeFile(user.getImgFile().getAbsolutePath());
            }
            // Base64.DEFAULT wraps the encoded output with line breaks, so the string sent
            // contains newlines.
            String imgstr = Base64.encodeToString(PictureUtils.getByteArray(mImageBitmap), Base64.DEFAULT);
            JsonObject params = new JsonObject();

            params.addProperty("FirstName", user.getLast_name());
            params.addProperty("LastName", user.getFirst_name());
            params.addProperty("Email", user.getEmail());
            // An empty MobileNo and Is_MobileVerified false register the account unverified. The
            // server's returned flag later decides whether SignUpService routes to mobile
            // verification. RegisteredViaID 2 differs from the 1 that the email login and password
            // reset send.
            params.addProperty("MobileNo", "");
            params.addProperty("Is_MobileVerified", false);
            params.addProperty("RegisteredViaID", 2);
            params.addProperty("DeviceID", DeviceUtils.getAndroidID(mContext));
            params.addProperty("PlatformID", 1);
            params.addProperty("ProfilePic", imgstr);
            params.addProperty("FreedomPoints", 0);
            params.addProperty("Password", "");
            params.addProperty("UserTypeID", 1);
            params.addProperty("SocialPlatformName", "Facebook");
            params.addProperty("SocialUserUniqueID", user.getFb_uid());
            params.addProperty("DateOfBirth", "");
            params.addProperty("Gender", user.getGender());
            SignUpService(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is a final local so both anonymous callbacks can cancel it. On "success"
     * the auth token is stored first, then the user fields come from element 0 of the result list
     * only.
     */
    private void SignUpService(JsonObject params) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new SignUp(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                UserSignUp userSignUp = (UserSignUp) data;
                // Status is compared ignoring case; a status that is neither success nor fail
                // shows nothing and only closes the progress dialog.
                if (userSignUp.getStatus().equalsIgnoreCase("success")) {
                    AppPreference.getInstance().setAccessToken(userSignUp.getAuthToken());
                    if (userSignUp.getResult() != null) {
                        AlertUtils.showToast(mContext, userSignUp.getMessage());
                        mResultList = userSignUp.getResult();
                        LogUtils.info("User id=" + mResultList.get(0).getConsumerID());
                        LogUtils.info("Email id=" + mResultList.get(0).getEmail());
                        AppPreference.getInstance().setUserID(mResultList.get(0).getConsumerID());
                        AppPreference.getInstance().setIs_MobileVerified(mResultList.get(0).getIs_MobileVerified());
                        AppPreference.getInstance().setProximity(mResultList.get(0).getProximityValue());
                        // The stored image path is the server's directory path followed by the
                        // file name, joined with no separator added here.
                        AppPreference.getInstance().setImagePath(mResultList.get(0).getProfilePicPath() + mResultList.get(0).getProfilePic());

                        // The flag is stored as a string, so routing depends on the text "false"
                        // (any case). Any other value, including "true", goes straight to the home
                        // screen and closes this activity.
                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("false")) {
                            MobileVerificationActivity.start(LoginRegisterActivity.this);
                        } else {
                            Intent i = new Intent(mContext, NearbyHomeActivity.class);
                            // CLEAR_TOP closes any activities stacked above an existing
                            // NearbyHomeActivity in the task instead of adding a second copy.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                        // Sent in both routing branches, after navigation has started but before
                        // this callback returns.
                        SendEventGoogleAnalytics(mContext, StrVia, "Conformed", "User (" + AppPreference.getInstance().getUserID() + ")");
                        if (mGender != null) {
                            String gender = "";
                            // Gender codes map "1" to male, "2" to female and "3" to transgender;
                            // any other code sends an empty label.
                            if (mGender.equalsIgnoreCase("1"))
                                gender = mContext.getString(R.string.male);
                            else if (mGender.equalsIgnoreCase("2"))
                                gender = mContext.getString(R.string.female);
                            else if (mGender.equalsIgnoreCase("3"))
                                gender = mContext.getString(R.string.transgender);
                            SendEventGoogleAnalytics(mContext, gender, "Gender", "User (" + AppPreference.getInstance().getUserID() + ")");

                        }
                    }
                } else if (userSignUp.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, userSignUp.getMessage());
                }
                // Cancelled last, so the spinner stays up while the toast and navigation are
                // started, including the path where finish() was already called.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object data) {
                // The dialog closes first on every failure. The network toast appears only when
                // the exception and its message are both non-null; otherwise the failure is
                // silent.
                mProgressBarDialog.cancel();
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute(); // execute the service
    }

    /**
     * open varifyMobileNo dialog
     */
    private void openVarifyMobileNoDialog() {
        // The dialog is kept in a field so SendDataToService can dismiss it once a code has been
        // sent. The window is centered and dims the screen behind it.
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
        // Numeric keyboard with a hard cap of 20 characters; format checking is left to
        // validateAndSendOtp.
        edtTxt.setFilters((new InputFilter[]{new InputFilter.LengthFilter(20)}));
        FontTypeFace.setTypeFace(mContext, edtTxt);
        (mVerifyMobileNoDialog.setId(R.id.re_cross)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross and Skip buttons both skip verification and open the home screen;
                // unlike the login path, they do not finish this activity.
                mVerifyMobileNoDialog.cancel();
                Intent i = new Intent(mContext, NearbyHomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        (mVerifyMobileNoDialog.setTextId(R.id.txtLeftSkip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyMobileNoDialog.cancel();
                Intent i = new Intent(mContext, NearbyHomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        (mVerifyMobileNoDialog.setRightButton(mContext.getString(R.string.send))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the empty case is caught here; every other value goes to
                // StringUtils.isMobileNo.
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter Mobile No");
                } else {
                    validateAndSendOtp(edtTxt.getText().toString());
                }
            }
        });
        (mVerifyMobileNoDialog).show();
    }

    /**
     * The number is stored before the request so that the resend and verify buttons in the OTP
     * dialog can rebuild their requests from AppPreference. VerifyMobileNo false asks the service
     * to send a code.
     */
    private void validateAndSendOtp(String MobileNo) {
        boolean isValid = true;
        if (!StringUtils.isMobileNo(MobileNo)) {
            AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
            isValid = false;
        }

        if (isValid) {
            AppPreference.getInstance().setUserMobileNo(MobileNo);
            JsonObject params = new JsonObject();
            params.addProperty("MobileNo", MobileNo);
            params.addProperty("UserID", AppPreference.getInstance().getUserID());
            params.addProperty("VerifyMobileNo",false);
            SendDataToService(params);
        }


    }

    /**
     * The response is parsed from data.toString() as JSON. On success the code in Result.OTPCode
     * is stored for the local check, and the number dialog is swapped for the OTP dialog. If
     * Result is missing, getJSONObject throws, the exception is printed, and no OTP dialog opens.
     */
    private void SendDataToService(JsonObject params) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new MobileVarification(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Result");
                        AppPreference.getInstance().setOTP(jsonObject1.optString("OTPCode"));
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        mVerifyMobileNoDialog.dismiss();
                        openVarifyOTPDialog();
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the spinner closes even when parsing throws.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object data) {
                mProgressBarDialog.cancel();
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute(); // execute the service
    }

    /**
     * open varifyOTP dialog
     */
    private void openVarifyOTPDialog() {
        // The dialog is kept in a field so SendOTPService can dismiss it. The cross button
        // abandons verification and opens the home screen without finishing this activity.
        mVerifyOTPDialog = new VerifyOTPDialog(mContext);
        Window window = mVerifyOTPDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mVerifyOTPDialog.setTitle(mContext.getString(R.string.verify_otp));
        final EditText edtTxt = mVerifyOTPDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.otp));
        // Caps the code at 10 characters; no input type is set, so the default keyboard is used.
        edtTxt.setFilters((new InputFilter[]{new InputFilter.LengthFilter(10)}));
        FontTypeFace.setTypeFace(mContext, edtTxt);
        (mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyOTPDialog.dismiss();
                Intent i = new Intent(mContext, NearbyHomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        (mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the first send request from the stored number and user ID, so a resend
                // needs no input from the user.
                JsonObject params = new JsonObject();
                params.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                params.addProperty("UserID", AppPreference.getInstance().getUserID());
                params.addProperty("VerifyMobileNo", false);
                ReSendDataToService(params);
            }

        });
        (mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked locally with a case-sensitive equals against the stored OTP
                // before anything is sent. Example: stored "4821" and typed "4821" sends
                // VerifyMobileNo true; typed "4820" only shows "InValid OTP".
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter OTP");
                } else if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                    JsonObject params = new JsonObject();
                    params.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                    params.addProperty("UserID", AppPreference.getInstance().getUserID());
                    params.addProperty("VerifyMobileNo", true);
                    SendOTPService(params);


                } else {
                    AlertUtils.showToast(mContext, "InValid OTP");
                }
            }
        });
        (mVerifyOTPDialog).show();
    }

    /**
     * On success the local flag becomes the string "true", the OTP dialog closes, and this
     * activity finishes without starting another screen. On "fail" the dialog stays open for
     * another try.
     */
    private void SendOTPService(JsonObject params) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new OTPVerification(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setIs_MobileVerified("true");
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        finish();
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object data) {
                mProgressBarDialog.cancel();
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute(); // execute the service
    }

    /**
     * Same request as SendDataToService, but on success it only replaces the stored OTP and keeps
     * the OTP dialog open. After a resend, the earlier code no longer matches the local check.
     */
    private void ReSendDataToService(JsonObject params) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new MobileVarification(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Result");
                        AppPreference.getInstance().setOTP(jsonObject1.optString("OTPCode"));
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
            public void handleOnFailure(ServiceException ex, Object data) {
                mProgressBarDialog.cancel();
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute(); // execute the service
    }

    /**
     * open forgotpassword dialog
     */
    private void openForgotPasswordDialog() {
        // The title shows two string resources on separate lines. The field uses the email
        // keyboard variant.
        mForgotpasswordDialog = new ForgotpasswordDialog(mContext);
        Window window = mForgotpasswordDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mForgotpasswordDialog.setTitle(mContext.getString(R.string.forgotPass) + "\n" + mContext.getString(R.string.Email_Address));
        final EditText edtTxt = mForgotpasswordDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.email));
        edtTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        FontTypeFace.setTypeFace(mContext, edtTxt);
        (mForgotpasswordDialog.setLeftButton(mContext.getString(R.string.cancel))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no request is made.
                mForgotpasswordDialog.cancel();
            }
        });
        (mForgotpasswordDialog.setRightButton(mContext.getString(R.string.ok))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs on the untrimmed text while the trimmed text is sent, so
                // whitespace-only input passes here and is judged by isEmailValid as an empty
                // string.
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter Your Email");
                } else {
                    validateAndRequestPasswordReset(edtTxt.getText().toString().trim());
                }
            }
        });
        (mForgotpasswordDialog).show();
    }

    /**
     * The keyboard is hidden only once the address passes StringUtils.isEmailValid.
     * RegisteredViaID 1 is the same value the email login sends.
     */
    private void validateAndRequestPasswordReset(String email) {
        boolean isValid = true;
        if (!StringUtils.isEmailValid(email)) {
            isValid = false;
            AlertUtils.showToast(mContext, "Invalid Email Address");
        }

        if (isValid) {
            CommonUtility.hideSoftKeyboard(mContext);
            JsonObject params = new JsonObject();
            params.addProperty("Email", email);
            params.addProperty("RegisteredViaID", 1);
            forgotPassword(params);
        }
    }

    /**
     * On success the dialog is dismissed; on "fail" it stays open with the server message so the
     * user can correct the address.
     */
    private void forgotPassword(JsonObject params) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new ForgotPassword(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        mForgotpasswordDialog.dismiss();
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object data) {
                mProgressBarDialog.cancel();
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute(); // execute the service
    }

    private void validateAndLogin() {
        Boolean isValid = true;
        String userName = medtuserName.getText().toString().trim();
        String password = medtpassword.getText().toString().trim();
        if (userName.length() == 0) {
            isValid = false;
            medtuserName.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Email");
        } else if (password.length() == 0) {
            isValid = false;
            medtpassword.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Password");
        } else if (!StringUtils.isPasswordValid(password)) {
            isValid = false;
            medtpassword.requestFocus();
            AlertUtils.showToast(mContext, "Password Must Contain Alphanumeric Character And Minimum Length 6 & Maximum Length 15.");
        }

        if (isValid) {
            JsonObject params = new JsonObject();
            // Re-reads and trims both fields, giving the same values as the locals checked above.
            params.addProperty("UserName", medtuserName.getText().toString().trim());
            params.addProperty("Password", medtpassword.getText().toString().trim());
            params.addProperty("RegisteredViaID", 1);
            doLogin(params);
        }
    }

    /**
     * On success the token is stored, then fields from element 0 of the result list. The mobile
     * number and profile image are written only when non-empty, so earlier stored values remain
     * otherwise. A null city ID is stored as "0".
     */
    private void doLogin(JsonObject params) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new Login(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                UserLogin userLogin = (UserLogin) data;
                if (userLogin.getStatus().equalsIgnoreCase("success")) {
                    AppPreference.getInstance().setAccessToken(userLogin.getAuthToken());
                    if (userLogin.getResult() != null) {
                        mList = userLogin.getResult();
                        if (mList.get(0).getMobileNo() != null && !"".equals(mList.get(0).getMobileNo()))
                            AppPreference.getInstance().setUserMobileNo(mList.get(0).getMobileNo());
                        if (mList.get(0).getCityID() != null) {
                            AppPreference.getInstance().setCityId(mList.get(0).getCityID());
                        } else {
                            AppPreference.getInstance().setCityId("0");
                        }

                        LogUtils.info("User id=" + mList.get(0).getConsumerID());
                        LogUtils.info("Email id=" + mList.get(0).getEmail());
                        LogUtils.info("freedom points=" + mList.get(0).getFreedomPoints());
                        AppPreference.getInstance().setUserID(mList.get(0).getConsumerID());
                        AppPreference.getInstance().setIs_MobileVerified(mList.get(0).getIs_MobileVerified());
                        AppPreference.getInstance().setProximity(mList.get(0).getProximityValue());
                        AppPreference.getInstance().setNotificationSetting(mList.get(0).getNotificationSettingType());
                        if (mList.get(0).getProfilePic() != null && !"".equals(mList.get(0).getProfilePic())) {
                            AppPreference.getInstance().setImagePath(mList.get(0).getProfilePicPath() + mList.get(0).getProfilePic());
                        }
                        // Same routing as after Facebook sign-up: the string "false" opens mobile
                        // verification, any other value opens the home screen and closes this
                        // activity.
                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("false")) {
                            MobileVerificationActivity.start(LoginRegisterActivity.this);
                        } else {
                            Intent i = new Intent(mContext, NearbyHomeActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                    }

                } else if (userLogin.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, userLogin.getMessage());
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object data) {
                mProgressBarDialog.cancel();
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute(); // execute the service
    }

    /**
     * Requests three entries under request code 1, the same code PERMISSION_ALL uses, so the
     * answer arrives in case 1 of onRequestPermissionsResult.
     */
    private void requestPermission() {

        String Cameraper = "android.permission-group.CAMERA";
        String contacts = "android.permission.READ_CONTACTS";
        String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
        ActivityCompat.requestPermissions(LoginRegisterActivity.this, new String[]{Cameraper, contacts, READ_PHONE_STATE}, 1);
    }

    /**
     * Both onCreate (through PERMISSION_ALL) and requestPermission use code 1, so results from
     * either request land in case 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    }
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    }
                    if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    }
                }
            }
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install time, and also when the
     * context or the array is null. Otherwise it stops at the first permission not granted.
     * Example: with camera granted but contacts denied, it returns false at the contacts entry.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


}
