/*
 * Registers a user either from the on-screen form or from a Facebook sign-in result, sends the
 * collected profile to the SignUp service, and then moves on to NearbyHomeActivity. On the form
 * path, setupData's listeners, the date picker and the gender group fill fields that
 * validateAndRegister checks in a fixed order before it builds the JSON request; the Facebook path
 * arrives through onActivityResult and doFbSignIn and reuses SignUpService. Profile pictures come
 * back through onActivityResult from the gallery, the camera or the crop screen, and
 * setProfileImage keeps the last bitmap so it can be Base64-encoded at submit time. A separate
 * mobile-number flow chains MobileVarification, an OTP dialog and OTPVerification, passing the
 * number, user ID and OTP through AppPreference, while a Handler reveals a resend link after a
 * delay.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prilebex.bean.User;
import com.prilebex.bean.res.UserSignup.Result;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.service.user.SignUp;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.IncomingSms;
import wellelix.fiftyone.luck.utils.PictureUtils;
import wellelix.fiftyone.luck.widget.DescriptionDialog;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

/*********************************************************************
*
* FileName SignUpActivity.java
*
* Description This class is used to register the user.
*
**********************************************************************/
public class SignUpActivity extends BaseActivity implements OnClickListener {

    /**
     * Holds this activity so that anonymous listeners and service callbacks can use it as their
     * Context.
     */
    private SignUpActivity mContext;

    //EditText
    private EditText mfirstName, medtdob, mLastName, mEmailId, mPassword, medtmobileno,
            mConfirmPassword;

    //Button
    private Button mRegister, mlogin_with_FB, mlogin_with_Gpluse;

    //Text View
    private TextView mtxtfirstname, mtxtlastname, mtxtemailid, mtxtpassword,
            mtxtconfirmpassword, mtxtSignIn, mtxtdob, mtxtUploadImage, mterm_thirdparty,
            mtxtalreadyaccount, mterm_policy_text,mtxt_imageSelected,
            mtxt_termcondition,mpasswordhint,mtxt_gender,mtxt_or,mtxt_skip,
            mtxt_mobileno,mtxt_minage;


    private CheckBox mterm_policy_chk;


    VerifyMobileNoDialog mVerifyMobileNoDialog;
    VerifyOTPDialog mVerifyOTPDialog;
    private DescriptionDialog mDescriptionDialog;
    private RadioButton mrad_male,mrad_female,mrad_trans;
    private RadioGroup mradg_gender;

    /**
     * Request codes for startActivityForResult; onActivityResult tests the Facebook and Google
     * codes before it falls into the switch that handles image results.
     */
    private final int REQUEST_CODE_FB_LOGIN = 1000;
    private final int REQUEST_CODE_GOOGLE_LOGIN = 1001;
    private final int REQUEST_CODE_LINKEDIN_LOGIN = 1001;
    private final int REQUEST_CODE_REGISTER = 1002;

    /**
     * Captured once in onCreate; dateDialog uses it both for the picker's starting date and for
     * its min and max bounds, so the bounds are fixed at creation time rather than at the moment
     * the dialog opens.
     */
    private Calendar calendar;
    private int year, month, day;

    /**
     * myear and mmonth are written by the date listener, and mmonth holds the 1-based month.
     * intGender stays 0 until a gender radio button is chosen, or until doFbSignIn parses one;
     * SignUpService skips the gender analytics event while it is 0.
     */
    private int myear,mmonth,mday,mHR,mMIN,intGender;

    /**
     * mDateFrom holds the chosen birth date as year-MM-dd and is sent as DateOfBirth; smDay and
     * smmonth are its zero-padded day and month parts.
     */
    private String mDateFrom, mDateUpto,smDay,smmonth,mGender;
    /**
     * Static, so the value is shared by every instance; it is set just before a sign-up request
     * and used as the analytics category once that request succeeds.
     */
    private static String StrVia = "";

    public static final String KEY = "user_info";
    /**
     * True only once a gender radio button has been checked; validateAndRegister refuses to submit
     * while it is false.
     */
    private boolean nIsChecked;

    private List<Result> mResultList;
    /**
     * Byte form of mImageBitmap, produced only at submit time and then Base64-encoded into
     * ProfilePic.
     */
    private byte[] mProfileImage;
    /**
     * Result codes handled directly in onActivityResult; there, the returned Intent's "data" extra
     * is read as the bitmap.
     */
    private final int GALLERY_CROP = 201;
    private final int CAMERA_CROP = 202;
    private Bitmap mImageBitmap;
    /**
     * The IncomingSms receiver component, enabled in onCreate and disabled in onStop;
     * DONT_KILL_APP keeps the app process running while the component state changes.
     */
    private ComponentName receiver;
    private PackageManager pm;
    private static final long RESEND_TIMER = 5000; // 5 sec (millisecond)
    public static String mDialNo = "";
    private int DIALOG_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_signup);
        CommonUtility.hideSoftKeyUI(findViewById(R.id.parent_layout), mContext);
        // The form starts with the keyboard hidden, even when a text field would otherwise take
        // focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH); // Note: zero based!
        year = calendar.get(Calendar.YEAR);
        // Makes the date field non-focusable so a tap never opens the keyboard and goes straight
        // to the click listener that shows the date picker.
        medtdob.setFocusable(false);
        receiver = new ComponentName(mContext, IncomingSms.class);
        pm = getApplicationContext().getPackageManager();
        // Turns on SMS reception for this screen; onStop turns it off again.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void setUpHeaderView(){
        HeaderView headerView = getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.completeprofile));
        View backIcon = headerView.setLeftIcon(R.drawable.ic_back);
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                // CLEAR_TOP reuses an existing NearbyHomeActivity in the task and removes any
                // activities above it, and finish() takes this screen off the stack as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        mtxtfirstname = (TextView) findViewById(R.id.firstname);
        mtxtlastname = (TextView) findViewById(R.id.lastname);
        mtxtemailid = (TextView) findViewById(R.id.emailid);
        mtxtpassword = (TextView) findViewById(R.id.password);
        mtxtconfirmpassword = (TextView) findViewById(R.id.confirmpassword);

        mfirstName = (EditText) findViewById(R.id.edtfirstName);
        mLastName = (EditText) findViewById(R.id.edtlastName);
        mEmailId = (EditText) findViewById(R.id.edtemailid);
        mPassword = (EditText) findViewById(R.id.edtpassword);
        medtdob = (EditText) findViewById(R.id.edtdob);
        mConfirmPassword = (EditText) findViewById(R.id.edtconfirmpassword);
        mterm_policy_chk = (CheckBox) findViewById(R.id.term_policy_chk);


        mRegister = (Button) findViewById(R.id.btn_register);

        mtxtalreadyaccount = (TextView) findViewById(R.id.already_account);
        mtxtdob = (TextView) findViewById(R.id.txtdob);
        mtxtSignIn = (TextView) findViewById(R.id.sign_in);
        mtxt_termcondition = (TextView) findViewById(R.id.txt_termcondition);

        mterm_policy_text = (TextView) findViewById(R.id.term_policy_text);
        mtxt_imageSelected = (TextView) findViewById(R.id.txt_imageSelected);
        mtxtUploadImage = (TextView) findViewById(R.id.txtUploadImage);
        mterm_thirdparty = (TextView) findViewById(R.id.term_thirdparty);

        mtxt_mobileno = (TextView) findViewById(R.id.txt_mobileno);
        medtmobileno = (EditText) findViewById(R.id.edtmobileno);
        mtxt_minage = (TextView) findViewById(R.id.txt_minage );
        mtxt_gender = (TextView) findViewById(R.id.txt_gender);
        mradg_gender = (RadioGroup) findViewById(R.id.radg_gender);
        mrad_male = (RadioButton) findViewById(R.id.rad_male);
        mrad_female = (RadioButton) findViewById(R.id.rad_female);
        mrad_trans = (RadioButton) findViewById(R.id.rad_trans);

        mpasswordhint = (TextView) findViewById(R.id.passwordhint);
        mtxt_or = (TextView) findViewById(R.id.txt_or);
        mtxt_skip = (TextView) findViewById(R.id.txt_skip);

        mlogin_with_FB = (Button) findViewById(R.id.login_with_FB);
        mlogin_with_Gpluse = (Button) findViewById(R.id.login_with_Gpluse);

        //Type face
        FontTypeFace.setTypeFace(mContext, mterm_policy_text,mlogin_with_FB,mlogin_with_Gpluse,mtxt_gender,
                mtxt_or,
                mtxt_skip,mpasswordhint,mrad_male,
                mrad_female,mrad_trans,
                medtmobileno,mtxt_minage,mtxtUploadImage,mtxt_mobileno,
                mterm_thirdparty,mtxt_imageSelected, mtxtfirstname, mtxtdob, medtdob,
                mtxt_termcondition, mtxtlastname, mtxtemailid, mtxtpassword, mtxtconfirmpassword,
                mfirstName, mLastName, mEmailId, mPassword, mConfirmPassword, mRegister,mtxtSignIn,mtxtalreadyaccount);
    }


    @Override
    protected void setupData() {

        mlogin_with_FB.setOnClickListener(this);
        mlogin_with_Gpluse.setOnClickListener(this);
        medtdob.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog(DIALOG_CODE);
            }
        });
        mtxtSignIn.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mtxt_termcondition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms page address comes from a string resource and opens in whatever app
                // handles ACTION_VIEW for that URI.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getResources().getString(R.string.termandcondition)));
                startActivity(i);
            }
        });
        mtxtUploadImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.openImageUploadDialog(mContext);
            }
        });

        mradg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rad_male) {
                    intGender = 1;
                    nIsChecked = ((RadioButton) mradg_gender.findViewById(R.id.rad_male))
                            .isChecked();
                } else if (i == R.id.rad_female) {
                    intGender = 2;
                    nIsChecked = ((RadioButton) mradg_gender.findViewById(R.id.rad_female))
                            .isChecked();
                } else if (i == R.id.rad_trans) {
                    intGender = 3;
                    nIsChecked = ((RadioButton) mradg_gender.findViewById(R.id.rad_trans))
                            .isChecked();
                }
            }
        });
        mtxt_skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Shows a spinner-style date picker that opens on the date captured in onCreate. Its range is
     * limited to between 2524608000000 ms (29220 days) and 568036800000 ms (6574.5 days) before
     * that moment, so a date later than the newer bound cannot be picked. The result comes back
     * through datePickerListener.
     */
    public void dateDialog(int dialogCode) {
        DatePickerDialog dialog;
        dialog = new DatePickerDialog(mContext, datePickerListener, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMinDate(calendar.getTimeInMillis() - 2524608000000L);
        datePicker.setMaxDate(calendar.getTimeInMillis() - 568036800000L);
        // Turns off the calendar grid so only the spinners are shown.
        datePicker.setCalendarViewShown(false);
        dialog.show();
    }

    private OnDateSetListener datePickerListener = new OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // set selected date into text view
            if ((selectedMonth + 1) < 10) {
                LogUtils.error( "date from-", "1" + selectedMonth);
                mmonth = selectedMonth + 1;
                smmonth = "0" + mmonth;

            } else {
                LogUtils.error( "date upto-", "2");
                mmonth = selectedMonth + 1;
                smmonth = "" + mmonth;
            }
            myear = selectedYear;
            // The picker's 0-based month index selects the display abbreviation directly, so this
            // array must keep January at index 0.
            String months[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
            if (selectedDay < 10) {
                smDay = "0" + selectedDay;
            } else {
                smDay = String.valueOf(selectedDay);
            }
            medtdob.setText(smDay + "-" + months[selectedMonth] + "-" + selectedYear);
            mDateFrom = selectedYear + "-" + smmonth + "-" + smDay;
            LogUtils.error("DOB-", "" + mDateFrom);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Disables the SMS receiver when the screen is no longer visible; only onCreate enables it
        // again.
        super.onStop();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending resend-OTP runnable so that it cannot touch the OTP dialog after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Facebook Login
            case R.id.login_with_FB:
                startActivityForResult(new Intent(mContext, FbSignActivity.class), REQUEST_CODE_FB_LOGIN);
                break;

            // Sign Up
            case R.id.btn_register:
                validateAndRegister();
                break;

            case R.id.sign_in:
                finish();
                break;
        }
    }

    /**
     * This method is used to check validation while user used the platform of Freedom. It used to call after click on register button for the validation on fields.
     */
    private void validateAndRegister() {
        // Each check runs only if every earlier one passed, so at most one toast appears and focus
        // moves to the first field that failed. The order is first name, last name, gender, empty
        // email, email format, date of birth, then terms.
        Boolean valid = true;
        String email = mEmailId.getText().toString();
        if (mfirstName.getText().length() == 0) {
            valid = false;
            mfirstName.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your First Name");
        } else if (mLastName.getText().length() == 0) {
            valid = false;
            mLastName.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Last Name");
        } else if (!nIsChecked) {
            valid = false;
            AlertUtils.showToast(mContext, "Please select Gender");
        } else if (email.length() == 0) {
            valid = false;
            mEmailId.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Email");
        } else if (!StringUtils.isEmailValid(email)) {
            valid = false;
            mEmailId.requestFocus();
            // An address that fails the format check only because of a space gets a more specific
            // hint.
            if (email.contains(" ")){
                AlertUtils.showToast(mContext, "Please Remove Space");
            }else {
                AlertUtils.showToast(mContext, "Invalid Email Address");
            }
        } else if (medtdob.getText().length() == 0) {
            valid = false;
            medtdob.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Date of Birth");
        } else if (!mterm_policy_chk.isChecked()) {
            valid = false;
            mterm_policy_chk.requestFocus();
            AlertUtils.showToast(mContext, "Please Check the Terms and Condition");
        }

        if (valid) {
            // From here the request is built only after every check above has passed;
            // RegisteredViaID 1, PlatformID 1 and the "Freedom" platform name mark this as form
            // registration, in contrast to doFbSignIn's values.
            StrVia = "Sign In Via Freedom";
            String profileImage = "";
            // The picture is optional: with no bitmap chosen, ProfilePic is sent as an empty
            // string.
            if (mImageBitmap != null) {
                mProfileImage = PictureUtils.getByteArray(mImageBitmap);
                profileImage = Base64.encodeToString(mProfileImage, Base64.DEFAULT);
            }
            JsonObject jsonObject = new JsonObject();
            // Sends the current stored user ID; the user ID from the server's reply replaces it in
            // SignUpService.
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            jsonObject.addProperty("FirstName", mfirstName.getText().toString().trim());
            jsonObject.addProperty("LastName", mLastName.getText().toString().trim());
            jsonObject.addProperty("Email", mEmailId.getText().toString().trim());
            jsonObject.addProperty("RegisteredViaID", 1);
            jsonObject.addProperty("DeviceID", DeviceUtils.getAndroidID(mContext));
            jsonObject.addProperty("PlatformID", 1);
            jsonObject.addProperty("ProfilePic", profileImage);
            jsonObject.addProperty("SocialPlatformName", "Freedom");
            jsonObject.addProperty("SocialUserUniqueID", "");
            jsonObject.addProperty("DateOfBirth", mDateFrom);
            jsonObject.addProperty("Gender", intGender);
            SignUpService(jsonObject);
        }
    }

    /**
     * This method is used for call SignUp Service.
     *
     * @param jsonObject contained all data for request which u have to send.
     */
    private void SignUpService(JsonObject jsonObject) {
        ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        SignUp signUp = new SignUp(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                UserSignUp mUserSignUp = (UserSignUp) result;
                if (mUserSignUp.getStatus().equalsIgnoreCase("success")) {
                    LogUtils.info("Token received");
                    // The token is stored as soon as the status is success, even when the reply
                    // carries no result list.
                    AppPreference.getInstance().setAccessToken(mUserSignUp.getAuthToken());
                    if (mUserSignUp.getResult() != null) {
                        AlertUtils.showToast(mContext, mUserSignUp.getMessage());
                        mResultList = mUserSignUp.getResult();
                        LogUtils.info("User id="+mResultList.get(0).getConsumerID());
                        LogUtils.info("Email id="+mResultList.get(0).getEmail());
                        AppPreference.getInstance().setUserID(mResultList.get(0).getConsumerID());
                        AppPreference.getInstance().setIs_MobileVerified(mResultList.get(0).getIs_MobileVerified());
                        AppPreference.getInstance().setProximity(mResultList.get(0).getProximityValue());

                        // Runs after setUserID, so the analytics label carries the ID just
                        // returned by the server rather than the one sent.
                        SendEventGoogleAnalytics(mContext, StrVia, "Click", "User (" + AppPreference
                                .getInstance().getUserID()
                                + ") Verified");
                        // The gender event is skipped while intGender is still 0, that is, when no
                        // code was ever set.
                        if(intGender!=0){
                            String strGender ="";
                            if(intGender==1){
                                strGender = mContext.getString(R.string.male);
                            }else if(intGender==2){
                                strGender = mContext.getString(R.string.female);
                            }else if(intGender==3){
                                strGender = mContext.getString(R.string.transgender);
                            }
                            SendEventGoogleAnalytics(mContext, strGender, "Gender", "User (" + AppPreference
                                    .getInstance().getUserID()
                                    + ")");
                        }

                        NearbyHomeActivity.start(currActivity);
                        finish();
                    }
                } else if (mUserSignUp.getStatus().equalsIgnoreCase("fail")) {
                    OpenDialog(mUserSignUp.getMessage());
                }
                // Reached for every success reply, whatever the status, so the progress dialog
                // closes in all of those cases.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object result) {
                mProgressBarDialog.cancel();
                // A failure with no error message closes the progress dialog without a toast.
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        signUp.execute();
    }

    /**
     * Builds a centered, dimmed dialog that asks for a mobile number, limited to digits and at
     * most 20 characters. Its cross and skip controls close it and open NearbyHomeActivity without
     * finishing this activity, and Send passes any non-empty input to validateAndSendMobileNo.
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
        View mRecrossView = mVerifyMobileNoDialog.setId(R.id.re_cross);
        mRecrossView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mVerifyMobileNoDialog.cancel();
                Intent intent = new Intent(mContext , NearbyHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        View mtxtLeftSkipView = mVerifyMobileNoDialog.setTextId(R.id.txtLeftSkip);
        mtxtLeftSkipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mVerifyMobileNoDialog.cancel();
                Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        View mSendView = mVerifyMobileNoDialog.setRightButton(mContext.getString(R.string.send));
        mSendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter Mobile No");
                } else {
                    validateAndSendMobileNo(edtTxt.getText().toString());
                }
            }
        });
        mVerifyMobileNoDialog.show();
    }

    /**
     * This method is used for check input data is proper format or not if it is not proper format then it will give you warning message.
     * @param mobileNo
     */
    private void validateAndSendMobileNo(String mobileNo){
        boolean isValidInput=true;
        if (!StringUtils.isMobileNo(mobileNo)) {
            isValidInput = false;
            AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
        }
        if (isValidInput) {
            CommonUtility.hideSoftKeyboard(mContext);
            // Saved before the request, because openVarifyOTPDialog and the resend link later read
            // the number back from preferences.
            AppPreference.getInstance().setUserMobileNo(mobileNo);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("MobileNo", mobileNo);
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            jsonObject.addProperty("VerifyMobileNo", false);
            SendDataToService(jsonObject);
        }
    }

    /**
     * Sends the mobile-number request. On a "success" status it stores Result.OTPCode in
     * AppPreference and opens the OTP dialog, and on "fail" it shows the server message. A reply
     * that is not valid JSON, or that has no Result object, is caught, and the progress dialog
     * still closes because cancel runs after the try block.
     */
    private void SendDataToService(JsonObject jsonObject) {
        ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        MobileVarification mobileVarification = new MobileVarification(jsonObject,new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject mMobileVerification = new JSONObject(result.toString());
                    if (mMobileVerification.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setOTP(mMobileVerification.getJSONObject("Result").optString("OTPCode"));
                        openVarifyOTPDialog();
                    } else if (mMobileVerification.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mMobileVerification.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object result) {
                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        mobileVarification.execute();
    }

    private void openVarifyOTPDialog() {
        // Builds the OTP dialog, pre-fills it with the stored code and submits it at once if the
        // field matches. The Verify button repeats the same comparison for a code typed in by
        // hand, and the close button goes home without finishing this activity.
        mVerifyOTPDialog = new VerifyOTPDialog(mContext);
        Window window = mVerifyOTPDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mVerifyOTPDialog.setTitle(mContext.getString(R.string.verify_otp));
        final EditText edtTxt = mVerifyOTPDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.otp));
        // The 10-character filter also applies to the setText below, so a stored code longer than
        // 10 characters would be cut off and would fail the comparison that follows.
        edtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        FontTypeFace.setTypeFace(mContext, edtTxt);
        edtTxt.setText(AppPreference.getInstance().getOTP());
        String StrotP = edtTxt.getText().toString();
        // The field has just been filled from the same stored value, so this normally matches and
        // sends the confirmation (VerifyMobileNo true) while the dialog is still being built. A
        // null stored OTP reads back as an empty field and falls to the "InValid OTP" toast.
        if (StrotP.equals(AppPreference.getInstance().getOTP())) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            jsonObject.addProperty("VerifyMobileNo", true);
            SendOTPService(jsonObject);
        } else {
            AlertUtils.showToast(mContext, "InValid OTP");
        }

        // After RESEND_TIMER (5000 ms), the dialog shows a resend link. Clicking it requests a
        // fresh code for the stored number, and does nothing when that number is null or empty.
        // onDestroy removes this callback if the activity ends first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP)).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (AppPreference.getInstance().getUserMobileNo() == null || AppPreference.getInstance().getUserMobileNo().equals("")) {

                        } else {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                            jsonObject.addProperty("VerifyMobileNo", false);
                            ReSendDataToService(jsonObject);
                        }
                    }

                });
            }
        }, RESEND_TIMER);

        View mCloseView = mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross);
        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mVerifyOTPDialog.dismiss();
                Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        View mVerifyView = mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify));
        mVerifyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter OTP");
                } else {
                    String strOTP = edtTxt.getText().toString();
                    // The code is compared on the device against the OTP that the server returned
                    // earlier; only a match sends the confirmation request.
                    if (strOTP.equals(AppPreference.getInstance().getOTP())) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                        jsonObject.addProperty("VerifyMobileNo", true);
                        SendOTPService(jsonObject);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        });

        mVerifyOTPDialog.show();
    }

    /**
     * Handler is used for showing the resend OTP option after a delay.
     */
    private Handler handler = new Handler();

    /**
     * Confirms the number with OTPVerification. On "success" it marks the mobile as verified
     * (stored as the string "true"), closes the OTP dialog and opens the home screen; on "fail" it
     * shows the server message and leaves the dialog open for another try.
     */
    private void SendOTPService(JsonObject jsonObject) {
        ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        OTPVerification otpVerification = new OTPVerification(jsonObject,new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject mOtpVerification = new JSONObject(result.toString());
                    if (mOtpVerification.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setIs_MobileVerified("true");
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, mOtpVerification.optString("Message"));
                        Intent intent = new Intent(mContext,NearbyHomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (mOtpVerification.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mOtpVerification.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object result) {
                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        otpVerification.execute();
    }

    /**
     * Works like SendDataToService, but on success it only replaces the stored OTP and shows the
     * message, because the OTP dialog is already open; the Verify button then compares against the
     * new code.
     */
    private void ReSendDataToService(JsonObject jsonObject) {
        ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        MobileVarification mobileVarification = new MobileVarification(jsonObject,new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject mMobileVerification = new JSONObject(result.toString());
                    if (mMobileVerification.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setOTP(mMobileVerification.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, mMobileVerification.optString("Message"));
                    } else if (mMobileVerification.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mMobileVerification.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object result) {
                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        mobileVarification.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FB_LOGIN && resultCode == Activity.RESULT_OK) {
            LogUtils.info("FB");
            StrVia = "Sign In Via Facebook";
            doFbSignIn(data);
        } else if (requestCode == REQUEST_CODE_GOOGLE_LOGIN && resultCode == Activity.RESULT_OK) {
            LogUtils.info("g+");
            StrVia = "Sign In Via Google +";
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery pick
                case 2:
                    Uri selectedImgUri = data.getData();
                    if (selectedImgUri != null) {
                        beginCrop(selectedImgUri);
                    }
                    break;
                // Camera capture
                case 1:
                    // The camera is expected to have written pic_temp.png into PictureUtils'
                    // directory. That file is shown as the profile image at once and then also
                    // sent to the cropper, whose result replaces it.
                    File directory = PictureUtils.createDirectory();
                    File mFile = new File(directory, "pic_temp.png");
                    Bitmap bitmap = PictureUtils.createScaledImage2(mFile);
                    setProfileImage(bitmap);
                    beginCrop(Uri.fromFile(mFile.getAbsoluteFile()));
                    break;
                case GALLERY_CROP:
                    Bitmap galleryBitmapImg = data.getExtras().getParcelable("data");
                    setProfileImage(galleryBitmapImg);
                    break;
                case CAMERA_CROP:
                    Bitmap cameraBitmapImg = data.getExtras().getParcelable("data");
                    setProfileImage(cameraBitmapImg);
                    break;
                case Crop.REQUEST_CROP:
                    handleCrop(resultCode, data);
                    break;
            }
        }
    }

    /**
     * Keeps the bitmap that will be encoded when the user submits, and shows the "image selected"
     * marker. A null bitmap leaves the earlier image in place, but hides the marker and asks for
     * an image.
     */
    public void setProfileImage(Bitmap imageBitmap) {

        float widthHeight = mContext.getResources().getDimension(R.dimen.margin_200);
        if (imageBitmap != null) {
            mImageBitmap = imageBitmap;
            LogUtils.error("Bitmap======" + mImageBitmap);
            mtxt_imageSelected.setVisibility(View.VISIBLE);
        } else {
            AlertUtils.showToast(mContext, "Please add an image you would feel comfortable sharing with others.");
            mtxt_imageSelected.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts a square crop of the source image. The output always goes to the same "cropped" file
     * in the cache directory, so each crop overwrites the last one, and the result returns to
     * onActivityResult under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        LogUtils.info("BBBBBBBBBBBBBBBBBBBBBBBBB");
        Uri destination = Uri.fromFile(new File(mContext.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(mContext);
    }

    /**
     * On success, reads the cropped file back as a scaled bitmap and makes it the profile image; a
     * decoding error is caught and the previous image stays. On a crop error, it shows the
     * cropper's error message.
     */
    private void handleCrop(int resultCode, Intent result) {
        LogUtils.info("HHHHHHHHHHHHHHHHHHHH");
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            try {
                Bitmap mBitmap = PictureUtils.createScaledImage2(new File(uri
                        .getPath()));
                setProfileImage(mBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(mContext, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a server "fail" message in a centered, dimmed dialog that a touch outside it or the
     * Cancel control can close.
     */
    private void OpenDialog(String message) {
        mDescriptionDialog = new DescriptionDialog(mContext);
        Window window = mDescriptionDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mDescriptionDialog.setCanceledOnTouchOutside(true);
        View mDismissView = mDescriptionDialog.setDismiss(mContext.getResources().getString(R.string.cancel));
        mDismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDescriptionDialog.dismiss();
            }
        });
        mDescriptionDialog.setText(message);
        mDescriptionDialog.show();
    }


    /**
     * This method is used for get data of user,which service user used. Here user used facebook for sign up so mFbUser contained the data of facebook user's.
     * @param data
     */
    private void doFbSignIn(Intent data) {
        if (data.getExtras() == null) {
            AlertUtils.showToast(mContext, R.string.alert_welcome_error_facebook_data);
            return;
        }
        User mFbUser = (User) data.getExtras().getSerializable("KEY_USER");
        try {
            LogUtils.info("@@@@@@@@", "&&&&& id=" + mFbUser.getFb_uid());
            LogUtils.info("@@@@@@@@", "&&&&& lastn=" + mFbUser.getFirst_name());
            LogUtils.info("@@@@@@@@", "&&&&& firstn=" + mFbUser.getLast_name());
            LogUtils.info("@@@@@@@@", "&&&&& img=" + mFbUser.getImage_path());
            if(mFbUser.getGender()!=null){
                // The numeric gender is stored only so that SignUpService can log the matching
                // gender event; the request itself carries the raw gender string from the User.
                intGender = Integer.parseInt(mFbUser.getGender());
            }
            // When Facebook supplied an image file, its decoded bitmap replaces any picture chosen
            // on the form; otherwise the form's bitmap, if any, is what gets encoded.
            if (mFbUser.getImgFile() != null) {
                mImageBitmap = BitmapFactory.decodeFile(mFbUser.getImgFile().getAbsolutePath());
            }
            String profileImage = Base64.encodeToString(PictureUtils.getByteArray(mImageBitmap), Base64.DEFAULT);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            jsonObject.addProperty("FirstName", mFbUser.getLast_name());
            jsonObject.addProperty("LastName", mFbUser.getFirst_name());
            jsonObject.addProperty("Email", mFbUser.getEmail());
            jsonObject.addProperty("RegisteredViaID", 2);
            jsonObject.addProperty("DeviceID", DeviceUtils.getAndroidID(mContext));
            jsonObject.addProperty("ProfilePic", profileImage);
            jsonObject.addProperty("SocialPlatformName", "Facebook");
            jsonObject.addProperty("SocialUserUniqueID", mFbUser.getFb_uid());
            jsonObject.addProperty("DateOfBirth", "");
            jsonObject.addProperty("Gender", mFbUser.getGender());

            SignUpService(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(mContext, NearbyHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
