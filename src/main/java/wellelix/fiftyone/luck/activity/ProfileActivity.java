/*
 * Shows the signed-in user's cached profile, lets the user edit and save it, change the password,
 * confirm the mobile number by one-time code and the email address, choose and crop a profile
 * picture, and sign up through a Facebook login. setupData loads the stored profile through
 * ProfileDAO into the fields; the edit link unlocks them, and the save button validates them and
 * posts them as a Gson JsonObject to the UpdateProfile service. Several fields carry state between
 * steps: mImageBitmap is filled by the picture flows, mDateOfBirth by the date picker, intGender
 * and nIsChecked by the radio group or setData, and msg by the code request that the delayed SMS
 * auto-fill reads. Results go back into AppPreference, which onCreate, setData and the code dialog
 * read again.
 */
package wellelix.fiftyone.luck.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DatePickerDialog;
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.prilebex.bean.User;
import com.prilebex.bean.res.UserSignup.Result;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.ChangePassword;
import com.prilebex.service.user.CommonJSONResponceService;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.service.user.SignUp;
import com.prilebex.service.user.UpdateProfile;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.EmailRequest;
import wellelix.fiftyone.luck.utils.ChangePasswordDialog;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.IncomingSms;
import wellelix.fiftyone.luck.utils.PictureUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

/**
 * Inherits from BaseActivity, which supplies getHeaderView, SendEventGoogleAnalytics and the
 * initUI, setUpHeaderView and setupData hooks overridden here.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched first in onActivityResult; only
     * the Facebook code is started from this class.
     */
    private final int REQUEST_CODE_FB_LOGIN = 1000, REQUEST_CODE_GOOGLE_LOGIN = 1001;
    /**
     * Request codes whose results carry a ready bitmap in the "data" extra, which onActivityResult
     * shows without cropping.
     */
    private final int GALLERY_CROP = 0x000000C9, CAMERA_CROP = 0x000000CA;
    /**
     * Delays in milliseconds for the code dialog: the SMS auto-fill check runs after 10 seconds
     * and the hint reset 100 ms later, so the reset follows the check.
     */
    private static final long RESEND_TIMER = 10000, RESEND_TIMER2 = 10100;
    /**
     * Static label of the sign-in route, set in onActivityResult before doFbSignIn and sent as the
     * analytics category in SignUpService; being static, it outlives this instance.
     */
    private static String StrVia = "";
    private int DIALOG_CODE = 1;
    private EditText mOldPass, mNewPass, mCnfPass;
    private RadioGroup mradg_gender;
    private RadioButton mrad_male, mrad_female, mrad_trans;
    /**
     * True once a gender is chosen through the radio group or loaded by setData;
     * validateAndUpdateProfile refuses to save while it is false.
     */
    private boolean nIsChecked;
    private TextView mtxtfirstname, mtxtlastname, mtxtemailid, mtxtname, mtxtmobileno;
    private EditText medtfirstName, medtlastName, medtemailid, medtmobileno;
    private Button mlogin_with_FB, mlogin_with_Gpluse, mbtn_save, mbtn_change;
    /**
     * Byte form of mImageBitmap made by PictureUtils.getByteArray just before it is Base64-encoded
     * for the save request.
     */
    private byte[] mProfileImage;
    /**
     * Latest picture from the camera, gallery, crop or Facebook flows; null means no new picture,
     * and the save then sends an empty ProfilePic.
     */
    private Bitmap mImageBitmap;
    private TextView tvProfileComplte, mtxt_minage, mtxt_dialno, mtxt_gender, mtxt_verify, mtxt_verifyemail, mtxt_edit, mtxtdob, mtxt_or;
    private EditText medtdob;
    private ChangePasswordDialog dialog;
    private CircularImageView mProfilePicImg;
    private LinearLayout mlin_Save;
    /**
     * This activity, kept from onCreate and used as the context inside anonymous listeners and
     * service callbacks.
     */
    private ProfileActivity mContext;
    VerifyOTPDialog mVerifyOTPDialog;
    /**
     * Runs the delayed code-dialog tasks; onDestroy clears every pending task from it.
     */
    private Handler handler = new Handler();
    /**
     * Message text from the code request response, compared with IncomingSms.MSG to decide whether
     * the delayed task may fill in the code.
     */
    private String msg = "";
    private String mMobileNo = "";
    private RelativeLayout mrel_social;
    private ImageLoader imgLoader;
    /**
     * Static flag that lets a tap on the picture open the upload dialog; onCreate resets it to
     * false and the edit link sets it to true.
     */
    private static boolean imgUpload;
    /**
     * Profile rows from local storage or from a service reply; index 0 is taken as the current
     * user everywhere.
     */
    private List<Result> mResultList;
    private ImageView mSelectpic;
    private Calendar calendar;
    /**
     * day, month and year hold today's date from onCreate and open the date picker there; mmonth
     * and myear hold the picked month (one-based) and year.
     */
    private int day, month, year, mday, mmonth, myear, mHR, mMIN;
    private CustomeSpinner mspinner_country;
    /**
     * Birth date as year-month-day built by the picker; it stays null until a date is picked, so
     * the save falls back to the field text.
     */
    private String mDateOfBirth;
    private String mDateUpto;
    /**
     * Two-digit, zero-padded day and month strings built by the picker.
     */
    private String smDay, smmonth;
    /**
     * Gender code: 1 male, 2 female, 3 transgender, matching the radio buttons and the stored
     * profile; 0 means none chosen, which SignUpService checks.
     */
    private int intGender;

    /**
     * Posts to the caller's queue so the keyboard is hidden 100 ms later using the caller's window
     * token; the password dialog buttons pass mtxtname, a view of this activity's window.
     */
    public static void closeInput(final View caller) {
        caller.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) caller.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(caller.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100L);
    }

    /**
     * Starts read-only; enableEdit and medtdob need the views already looked up in initUI by this
     * point. The Calendar read here gives the picker's starting date and the base for its allowed
     * range.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_profile);
        CommonUtility.hideSoftKeyUI(findViewById(R.id.parent_layout), mContext);
        enableEdit(false);
        // Reset here because the static flag would otherwise keep an earlier instance's edit
        // state.
        imgUpload = false;
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        medtdob.setFocusable(false);

        // Loads the stored picture path only when one was saved; Glide shows the default drawable
        // until the download arrives or if it fails.
        if (!AppPreference.getInstance().getImagePath().equals("")) {
            Glide.with(mContext).load("http://api.sample.example" + AppPreference.getInstance().getImagePath()).placeholder(R.drawable.ic_profile_defoult).crossFade().into(mProfilePicImg);
        }
    }

    /**
     * Titles the header and makes the back icon close this screen.
     */
    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = this.getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.profile));
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds every view used later and gives all text widgets the app typeface; the other methods
     * assume these fields are set.
     */
    @Override
    protected void initUI() {
        mtxtfirstname = (TextView) findViewById(R.id.txtfirstname);
        mtxtlastname = (TextView) findViewById(R.id.txtlastname);
        mtxtemailid = (TextView) findViewById(R.id.txtemailid);
        mtxtname = (TextView) findViewById(R.id.txtname);
        mtxtmobileno = (TextView) findViewById(R.id.txtmobileno);
        medtfirstName = (EditText) findViewById(R.id.edtfirstName);
        medtlastName = (EditText) findViewById(R.id.edtlastName);
        medtemailid = (EditText) findViewById(R.id.edtemailid);
        medtmobileno = (EditText) findViewById(R.id.edtmobileno);
        mProfilePicImg = (CircularImageView) findViewById(R.id.img_profile);
        mbtn_change = (Button) findViewById(R.id.btn_change);
        mSelectpic = (ImageView) findViewById(R.id.txtSelectpic);
        mtxtdob = (TextView) findViewById(R.id.txtdob);
        medtdob = (EditText) findViewById(R.id.edtdob);
        mbtn_save = (Button) findViewById(R.id.btn_save);
        mlin_Save = (LinearLayout) findViewById(R.id.lin_Save);
        mtxt_verify = (TextView) findViewById(R.id.txt_verify);
        mtxt_minage = (TextView) findViewById(R.id.txt_minage);
        mtxt_dialno = (TextView) findViewById(R.id.txt_dialno);
        mtxt_gender = (TextView) findViewById(R.id.txt_gender);
        mradg_gender = (RadioGroup) findViewById(R.id.radg_gender);
        mrad_male = (RadioButton) findViewById(R.id.rad_male);
        mrad_female = (RadioButton) findViewById(R.id.rad_female);
        mrad_trans = (RadioButton) findViewById(R.id.rad_trans);
        mtxt_verifyemail = (TextView) findViewById(R.id.txt_verifyemail);
        mtxt_edit = (TextView) findViewById(R.id.txt_edit);
        tvProfileComplte = (TextView) findViewById(R.id.tvProfileComplte);
        mrel_social = (RelativeLayout) findViewById(R.id.rel_social);
        mlogin_with_Gpluse = (Button) findViewById(R.id.login_with_Gpluse);
        mlogin_with_FB = (Button) findViewById(R.id.login_with_FB);
        mtxt_or = (TextView) findViewById(R.id.txt_or);
        FontTypeFace.setTypeFace(mContext, mtxtdob, mtxt_or, medtdob, mlogin_with_Gpluse, mlogin_with_FB, mtxt_dialno, mtxt_edit, mtxt_verify, mtxt_gender, mtxt_verifyemail, mradg_gender, mrad_male, mrad_trans, mrad_female, mbtn_save, mtxt_minage, mbtn_change, mtxtname, mtxtfirstname, mtxtlastname, mtxtemailid, mtxtmobileno, medtfirstName, medtlastName, medtemailid, medtmobileno, tvProfileComplte);
    }

    /**
     * Fills the fields from the stored profile before any listener is attached, so the setText
     * calls in setData neither trigger the email watcher nor reach the gender listener.
     */
    @Override
    protected void setupData() {
        if (!AppPreference.getInstance().getDialNo().equalsIgnoreCase(""))
            mtxt_dialno.setText(AppPreference.getInstance().getDialNo());
        getProfileInfo();
        // Edit unlocks the inputs, swaps the edit link for the picture chooser icon and allows
        // taps on the picture.
        mtxt_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                enableEdit(true);
                mtxt_edit.setVisibility(View.GONE);
                mSelectpic.setVisibility(View.VISIBLE);
                imgUpload = true;
            }
        });
        mbtn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndUpdateProfile();
            }
        });
        mbtn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
        // Acts only after edit was tapped; requests storage and camera access when either is
        // missing, then opens the PictureUtils upload dialog, whose result comes back through
        // onActivityResult.
        mProfilePicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof CircularImageView && imgUpload) {
                    final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (!hasPermissions(mContext, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(mContext, PERMISSIONS, PERMISSION_ALL);
                    }
                    PictureUtils.openImageUploadDialog(mContext);
                }
            }
        });
        medtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog(DIALOG_CODE);
            }
        });

        // Compares the label with the verified string, so once it reads verified the tap does
        // nothing; otherwise the code request uses the current field text.
        mtxt_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mtxt_verify.getText().toString().equalsIgnoreCase(mContext.getString(R.string.verified))) {
                    validateAndSendOtp(medtmobileno.getText().toString().trim());
                }
            }
        });
        // Same guard for the email label: only an unverified address sends the verification
        // request.
        mtxt_verifyemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mtxt_verifyemail.getText().toString().equalsIgnoreCase(mContext.getString(R.string.verified))) {
                    EmailVerify();
                }
            }
        });

        // Maps the checked button to intGender and sets nIsChecked from that button's checked
        // state, which save requires.
        mradg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rad_male) {
                    intGender = 1;
                    nIsChecked = ((RadioButton) mradg_gender.findViewById(R.id.rad_male)).isChecked();
                } else if (checkedId == R.id.rad_female) {
                    intGender = 2;
                    nIsChecked = ((RadioButton) mradg_gender.findViewById(R.id.rad_female)).isChecked();
                } else if (checkedId == R.id.rad_trans) {
                    intGender = 3;
                    nIsChecked = ((RadioButton) mradg_gender.findViewById(R.id.rad_trans)).isChecked();
                }
            }
        });

        // Starts the Facebook sign-in screen; its User extra is handled by doFbSignIn through
        // onActivityResult.
        mlogin_with_FB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FbSignActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FB_LOGIN);
            }
        });

        // Each change that leaves a valid address sends one server check, so typing can send
        // several requests; an empty or invalid address hides the verify label instead.
        medtemailid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (StringUtils.isEmailValid(medtemailid.getText().toString())) {
                        ServiceCheckEmail(medtemailid.getText().toString());
                    } else {
                        mtxt_verifyemail.setVisibility(View.GONE);
                    }
                } else {
                    mtxt_verifyemail.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The social-login codes are matched first on request code alone; for every other code only
     * RESULT_OK reaches the switch. Cases 2 and 1 are the raw gallery and camera results, which go
     * on to cropping, and Crop.REQUEST_CROP brings back the cropped file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FB_LOGIN && resultCode == RESULT_OK) {
            LogUtils.info("FB");
            // Set before doFbSignIn so the analytics event in SignUpService carries this route
            // label.
            StrVia = "Sign In Via Facebook";
            doFbSignIn(data);
        } else if (requestCode == REQUEST_CODE_GOOGLE_LOGIN && resultCode == RESULT_OK) {
            LogUtils.info("g+");
            StrVia = "Sign In Via Google +";
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_CROP:
                    // The crop-code results hold the picture in the "data" extra, so it is shown
                    // and stored without another crop.
                    Bundle extras = data.getExtras();
                    Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                    setProfileImage(bitmap);
                    break;
                case CAMERA_CROP:
                    Bundle extras2 = data.getExtras();
                    Bitmap bm = (Bitmap) extras2.getParcelable("data");
                    setProfileImage(bm);
                    break;
                case 2:
                    // picked from the gallery
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        beginCrop(selectedImageUri);
                    }
                    break;
                case 1:
                    // taken with the camera
                    File cameraFile = new File(PictureUtils.createDirectory(), "pic_temp.png");
                    Bitmap bitmap3 = PictureUtils.createScaledImage2(cameraFile);
                    setProfileImage(bitmap3);
                    beginCrop(Uri.fromFile(cameraFile.getAbsoluteFile()));
                    break;
                case Crop.REQUEST_CROP:
                    handleCrop(resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the bitmap, keeps it as the view tag and in mImageBitmap for the next save; a null
     * bitmap only shows a toast, so the earlier picture stays in place.
     */
    public void setProfileImage(Bitmap bmp) {
        mContext.getResources().getDimension(R.dimen.margin_200);
        if (bmp != null) {
            mProfilePicImg.setImageBitmap(bmp);
            mProfilePicImg.setTag(bmp);
            mImageBitmap = bmp;
            LogUtils.error("Bitmap======" + mImageBitmap);
        } else {
            AlertUtils.showToast(mContext, "Please add an image you would feel comfortable sharing with others.");
        }
    }

    /**
     * Square crop written to "cropped" in the cache directory, replacing the previous crop; the
     * library reports back with Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        LogUtils.info("BBBBBBBBBBBBBBBBBBBBBBBBB");
        Uri destination = Uri.fromFile(new File(mContext.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(mContext);
    }

    /**
     * Scales the cropped file through PictureUtils; any exception ends in setProfileImage(null),
     * which shows the toast and keeps the earlier picture.
     */
    private void handleCrop(int resultCode, Intent result) {
        LogUtils.info("HHHHHHHHHHHHHHHHHHHH");
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            try {
                Bitmap bitmap = PictureUtils.createScaledImage2(new File(uri.getPath()));
                setProfileImage(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                setProfileImage(null);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // The crop library's error message is shown as is.
            Toast.makeText(mContext, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removes the pending code-dialog tasks so they do not run against this screen's views after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast; for example a
     * five-digit number fails the length check with "Invalid Mobile no", while six digits pass to
     * the email checks.
     */
    private void validateAndUpdateProfile() {
        Boolean valid = true;
        if (medtfirstName.getText().length() == 0) {
            valid = false;
            medtfirstName.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your First Name");
        } else if (medtlastName.getText().length() == 0) {
            valid = false;
            medtlastName.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Last Name");
        } else if (medtmobileno.getText().length() == 0) {
            valid = false;
            medtmobileno.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Mobile No");
        } else if (medtmobileno.getText().length() < 6) {
            valid = false;
            medtmobileno.requestFocus();
            AlertUtils.showToast(mContext, "Invalid Mobile no");
        } else if (medtemailid.getText().toString().equalsIgnoreCase("")) {
            valid = false;
            AlertUtils.showToast(mContext, "Please Enter Your Email");
        } else if (!StringUtils.isEmailValid(medtemailid.getText().toString())) {
            valid = false;
            AlertUtils.showToast(mContext, "Invalid Email Address");
        } else if (!nIsChecked) {
            valid = false;
            AlertUtils.showToast(mContext, "Please select Gender");
        } else if (medtdob.getText().length() == 0) {
            valid = false;
            medtdob.requestFocus();
            AlertUtils.showToast(mContext, "Please Enter Your Date of Birth");
        }
        if (valid) {
            // A picture is sent only when one was chosen on this screen; otherwise ProfilePic is
            // an empty string.
            String imgStringF = "";
            if (mImageBitmap != null) {
                mProfileImage = PictureUtils.getByteArray(mImageBitmap);
                imgStringF = Base64.encodeToString(mProfileImage, Base64.DEFAULT);
            }
            JsonObject object = new JsonObject();
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
            object.addProperty("FirstName", medtfirstName.getText().toString().trim());
            object.addProperty("LastName", medtlastName.getText().toString().trim());
            object.addProperty("MobileNo", medtmobileno.getText().toString().trim());
            // A manual save always sends "1" as the registration route, while the Facebook path in
            // doFbSignIn sends 2.
            object.addProperty("RegisteredViaID", "1");
            object.addProperty("DeviceID", DeviceUtils.getAndroidID(mContext));
            object.addProperty("ProfilePic", imgStringF);
            object.addProperty("Email", medtemailid.getText().toString().trim());
            // A picked date wins in year-month-day form; without one, the field text loaded by
            // setData is sent unchanged.
            if (mDateOfBirth != null) {
                object.addProperty("DateOfBirth", mDateOfBirth);
            } else {
                object.addProperty("DateOfBirth", medtdob.getText().toString().trim());
            }
            object.addProperty("Gender", intGender);
            // Stored before the request, so it is kept even if the save fails; the code resend and
            // verify requests read this stored number.
            AppPreference.getInstance().setUserMobileNo(medtmobileno.getText().toString().trim());
            UpdateProfileService(object);
        }
    }

    /**
     * The callback casts the result to UserSignUp, so the UpdateProfile service must deliver that
     * type. A success with rows saves the mobile-verified flag and the picture path plus file name
     * that onCreate loads, then closes the screen; a failure only logs.
     */
    private void UpdateProfileService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        UpdateProfile service = new UpdateProfile(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                UserSignUp mUserSignUp = (UserSignUp) result;
                if (mUserSignUp.getStatus().equalsIgnoreCase("success")) {
                    if (mUserSignUp.getResult() != null) {
                        AlertUtils.showToast(mContext, mUserSignUp.getMessage());
                        mResultList = mUserSignUp.getResult();
                        // Reads row 0, so a success reply needs at least one row.
                        AppPreference.getInstance().setIs_MobileVerified(mResultList.get(0).getIs_MobileVerified());
                        AppPreference.getInstance().setImagePath(mResultList.get(0).getProfilePicPath() + mResultList.get(0).getProfilePic());
                        finish();
                    }
                } else if (mUserSignUp.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, mUserSignUp.getMessage());
                }
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                }
            }
        });
        service.execute();
    }

    /**
     * Builds a centred, dimmed password dialog and keeps its three fields in members for
     * validateAndChangePassword. OK runs the checks with the dialog still open; only a service
     * reply closes it.
     */
    private void changePassword() {
        dialog = new ChangePasswordDialog(mContext);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.setTitle(mContext.getString(R.string.change_password));
        mOldPass = dialog.getCurrentPassword();
        mNewPass = dialog.getNewPassword();
        mCnfPass = dialog.getConfirmNewPassword();
        dialog.setRightButton(mContext.getString(R.string.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput(mtxtname);
                validateAndChangePassword();
            }
        });
        dialog.setLeftButton(mContext.getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput(mtxtname);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Ordered checks, first failure only: each password must be present and pass
     * StringUtils.isPasswordValid, and the confirmation must equal the new one exactly, so
     * "abc123" against "ABC123" fails. Only the old and new passwords are sent.
     */
    private void validateAndChangePassword() {
        Boolean valid = true;
        String oldpass = mOldPass.getText().toString().trim();
        String newpass = mNewPass.getText().toString().trim();
        String cnfpass = mCnfPass.getText().toString().trim();
        if (oldpass.length() == 0) {
            valid = false;
            mOldPass.requestFocus();
            Toast.makeText(mContext, "Required Current Password", Toast.LENGTH_LONG).show();
        } else if (oldpass.length() != 0 && !StringUtils.isPasswordValid(oldpass)) {
            valid = false;
            mOldPass.requestFocus();
            Toast.makeText(mContext, "Password Must Contain Alphanumeric Character And Minimum Length 6 & Maximum Length 15.", Toast.LENGTH_LONG).show();
        } else if (newpass.length() == 0) {
            valid = false;
            mNewPass.requestFocus();
            Toast.makeText(mContext, "No New Password", Toast.LENGTH_LONG).show();
        } else if (newpass.length() != 0 && !StringUtils.isPasswordValid(newpass)) {
            valid = false;
            mNewPass.requestFocus();
            Toast.makeText(mContext, "Password Must Contain Alphanumeric Character And Minimum Length 6 & Maximum Length 15.", Toast.LENGTH_LONG).show();
        } else if (cnfpass.length() == 0) {
            valid = false;
            mCnfPass.requestFocus();
            Toast.makeText(mContext, "Required Confirm password", Toast.LENGTH_LONG).show();
        } else if (cnfpass.length() != 0 && !StringUtils.isPasswordValid(cnfpass)) {
            valid = false;
            mCnfPass.requestFocus();
            Toast.makeText(mContext, "Password Must Contain Alphanumeric Character And Minimum Length 6 & Maximum Length 15.", Toast.LENGTH_LONG).show();
        } else if (newpass.length() != 0 && cnfpass.length() != 0 && !newpass.equals(cnfpass)) {
            valid = false;
            mCnfPass.requestFocus();
            Toast.makeText(mContext, "Confirm Password does not Match", Toast.LENGTH_LONG).show();
        }
        if (valid) {
            JsonObject object = new JsonObject();
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
            object.addProperty("OldPassword", oldpass);
            object.addProperty("NewPassword", newpass);
            changePasswordService(object);
        }
    }

    /**
     * Closes the dialog on any reply that reaches the success callback, before the status is read,
     * and shows the server message for both statuses; a reply that is not valid JSON is only
     * printed.
     */
    private void changePasswordService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        ChangePassword service = new ChangePassword(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                dialog.dismiss();
                mProgressBarDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    // The status key and the success word come from string resources, unlike the
                    // literal keys in the other callbacks.
                    String status = jObj.optString(getResources().getString(R.string.JSON_status)).trim();
                    if (status.equalsIgnoreCase(getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                    } else if (status.equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        service.execute();
    }

    /**
     * The mobile number field stays disabled in both states, so it keeps the value filled in by
     * setData; every other input follows the flag.
     */
    public void enableEdit(boolean stateIsEnable) {
        medtmobileno.setEnabled(false);

        medtfirstName.setEnabled(stateIsEnable);
        medtlastName.setEnabled(stateIsEnable);
        mbtn_change.setEnabled(stateIsEnable);
        mbtn_save.setEnabled(stateIsEnable);
        medtdob.setEnabled(stateIsEnable);
        mrad_male.setEnabled(stateIsEnable);
        mrad_female.setEnabled(stateIsEnable);
        mrad_trans.setEnabled(stateIsEnable);
        medtemailid.setEnabled(stateIsEnable);
    }

    /**
     * Opens at today's date; the allowed range is computed from the Calendar read in onCreate, not
     * from the time the dialog opens.
     */
    public void dateDialog(int DIALOG_CODE) {
        DatePickerDialog dialog = new DatePickerDialog(mContext, datePickerListener, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        // birth date limited to between 80 and 18 years ago
        datePicker.setMinDate(calendar.getTimeInMillis() - 2524608000000L);
        datePicker.setMaxDate(calendar.getTimeInMillis() - 568036800000L);
        // Shows only the spinner fields, without the calendar grid.
        datePicker.setCalendarViewShown(false);
        dialog.show();
    }

    /**
     * Builds two forms of the chosen date: the display text uses the month abbreviation and the
     * sent value uses the padded month number. Picking 5 March 1990 gives selectedMonth 2, pmonth
     * 3, smmonth "03" and smDay "05", so the field reads "05-Mar-1990" and mDateOfBirth is
     * "1990-03-05".
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months run from 0 to 11, so one is added for the numeric form, while the
            // abbreviation array is indexed with the raw value.
            int pmonth = (selectedMonth + 1);
            if (pmonth < 10) {
                LogUtils.error("date from-", "1" + selectedMonth);
                mmonth = pmonth;
                smmonth = "0" + mmonth;
            } else {
                LogUtils.error("date upto-", "2");
                mmonth = pmonth;
                smmonth = "" + mmonth;
            }
            myear = selectedYear;
            String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
            if (selectedDay < 10) {
                smDay = "0" + selectedDay;
            } else {
                smDay = String.valueOf(selectedDay);
            }
            medtdob.setText(smDay + "-" + months[selectedMonth] + "-" + selectedYear);
            mDateOfBirth = selectedYear + "-" + smmonth + "-" + smDay;
            LogUtils.error("DOB-", mDateOfBirth);
        }
    };

    /**
     * Parses the cached profile JSON through JsonUtils as UserSignUp and fills the screen only
     * when a result list is present.
     */
    public void getProfileInfo() {
        mResultList = JsonUtils.fromJson(new ProfileDAO(DatabaseHelper.getDatabase()).getPrifileInfo(), UserSignUp.class).getResult();
        if (mResultList != null)
            setData(mResultList);
    }

    /**
     * Takes the device account whose name matches the email pattern, keeping the last match; that
     * address is used only when the profile has no email. Every other value comes from row 0 of
     * the list.
     */
    private void setData(List<Result> result) {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(mContext).getAccounts();
        String email = "";
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                email = account.name;
            }
        }
        // A completed profile hides both the completion prompt and the social sign-in section.
        if (result.get(0).getIsProfileCompleted().equals("1")) {
            tvProfileComplte.setVisibility(View.GONE);
            mrel_social.setVisibility(View.GONE);
        }
        // The display name appears only when a first name exists; the last name is appended as it
        // is.
        if (result.get(0).getFirstName() != null) {
            mtxtname.setText(result.get(0).getFirstName() + " " + result.get(0).getLastName());
        } else {
            mtxtname.setText("");
        }
        medtfirstName.setText(result.get(0).getFirstName());
        medtlastName.setText(result.get(0).getLastName());
        if (result.get(0).getEmail() != null) {
            medtemailid.setText(result.get(0).getEmail());
        } else {
            medtemailid.setText(email);
        }
        // The stored profile number wins; an empty or missing one falls back to the number kept in
        // preferences by the last save.
        if (result.get(0).getMobileNo() != null && !result.get(0).getMobileNo().equalsIgnoreCase("")) {
            medtmobileno.setText(result.get(0).getMobileNo());
        } else {
            medtmobileno.setText(AppPreference.getInstance().getUserMobileNo());
        }
        medtdob.setText(result.get(0).getDateOfBirth());

        LogUtils.info("EmailVerified ==" + result.get(0).Is_EmailVerified(),
                " Mobile No==" + mMobileNo);
        AppPreference.getInstance().setRegisterThrough(result.get(0).getRegisteredViaID());
        // Either the profile or the preference flag may mark the number verified; SendOTPService
        // and UpdateProfileService write that flag.
        if (result.get(0).getIs_MobileVerified().equalsIgnoreCase("true") || AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
            mtxt_verify.setTextColor(mContext.getResources().getColor(R.color.green_success));
            mtxt_verify.setText(mContext.getString(R.string.verified));
            mtxt_verify.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            mtxt_verify.setTextColor(mContext.getResources().getColor(R.color.white));
            mtxt_verify.setText(mContext.getString(R.string.verify));
        }

        if (result.get(0).Is_EmailVerified()) {
            mtxt_verifyemail.setTextColor(mContext.getResources().getColor(R.color.green_success));
            mtxt_verifyemail.setText(mContext.getString(R.string.verified));
            mtxt_verifyemail.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            mtxt_verifyemail.setTextColor(mContext.getResources().getColor(R.color.white));
            mtxt_verifyemail.setText(mContext.getString(R.string.verify));
        }

        // Sets intGender and nIsChecked directly because the radio listener is attached later in
        // setupData. Any non-null gender marks gender as chosen, so a code outside 1 to 3 checks
        // no button yet still passes the save check.
        if (result.get(0).getGender() != null) {
            if (result.get(0).getGender().equalsIgnoreCase("1")) {
                mradg_gender.check(R.id.rad_male);
                intGender = 1;
            } else if (result.get(0).getGender().equalsIgnoreCase("2")) {
                mradg_gender.check(R.id.rad_female);
                intGender = 2;
            } else if (result.get(0).getGender().equalsIgnoreCase("3")) {
                mradg_gender.check(R.id.rad_trans);
                intGender = 3;
            }
            LogUtils.info("gender==" + result.get(0).getGender());
            nIsChecked = true;
        }
    }

    /**
     * Requests a code: on success stores Result.OTPCode in preferences, keeps Result.Message in
     * msg for SMS matching and opens the code dialog. A reply without Result throws inside the
     * try, so only the stack trace is printed; the progress dialog closes either way.
     */
    private void SendDataToService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        MobileVarification service = new MobileVarification(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    if (jObj.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setOTP(jObj.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                        msg = jObj.getJSONObject("Result").optString("Message");
                        openVarifyOTPDialog();
                    } else if (jObj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        service.execute();
    }

    /**
     * Only StringUtils.isMobileNo guards the request; VerifyMobileNo false marks the code request,
     * while the verify step sends true.
     */
    private void validateAndSendOtp(String mobileno) {
        Boolean valid = true;

        if (!StringUtils.isMobileNo(mobileno)) {
            valid = false;
            AlertUtils.showToast(mContext, "Invalid Mobile no");
        }
        if (valid) {
            CommonUtility.hideSoftKeyboard(mContext);
            JsonObject object = new JsonObject();
            object.addProperty("MobileNo", mobileno);
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
            object.addProperty("VerifyMobileNo", false);
            SendDataToService(object);
        }
    }

    /**
     * Input is cut to 10 characters, the cross closes the dialog, and resend uses the number
     * stored in preferences rather than the field. Two delayed tasks follow: the SMS auto-fill
     * check and the hint reset.
     */
    private void openVarifyOTPDialog() {
        mVerifyOTPDialog = new VerifyOTPDialog(mContext);
        Window window = mVerifyOTPDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mVerifyOTPDialog.setCanceledOnTouchOutside(true);
        mVerifyOTPDialog.setTitle(mContext.getString(R.string.verify_otp));
        final EditText edtTxt = mVerifyOTPDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.otpwait));
        edtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        FontTypeFace.setTypeFace(mContext, edtTxt);
        mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyOTPDialog.dismiss();
            }
        });

        mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject object = new JsonObject();
                object.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                object.addProperty("UserID", AppPreference.getInstance().getUserID());
                object.addProperty("VerifyMobileNo", false);
                ReSendDataToService(object);
            }
        });
        // fill in and submit the OTP automatically once the matching SMS has arrived
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once after RESEND_TIMER: only when IncomingSms.MSG matches msg, ignoring
                // case, is the stored code written in and submitted; otherwise the field is left
                // for manual entry.
                if (IncomingSms.MSG.equalsIgnoreCase(msg)) {
                    edtTxt.setText(AppPreference.getInstance().getOTP());
                    // The length filter also applies to setText, so a stored code longer than 10
                    // characters would be cut here and fail this comparison.
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                        JsonObject object = new JsonObject();
                        object.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        object.addProperty("UserID", AppPreference.getInstance().getUserID());
                        object.addProperty("VerifyMobileNo", true);
                        SendOTPService(object);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        }, RESEND_TIMER);

        // Replaces the waiting hint with the normal code hint just after the auto-fill check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtTxt.setHint(mContext.getString(R.string.otp));
            }
        }, RESEND_TIMER2);

        // The typed code is compared exactly with the stored code on the device before the verify
        // request is sent; an empty field only shows a toast.
        mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter OTP");
                } else {
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                        JsonObject object = new JsonObject();
                        object.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        object.addProperty("UserID", AppPreference.getInstance().getUserID());
                        object.addProperty("VerifyMobileNo", true);
                        SendOTPService(object);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        });
        mVerifyOTPDialog.show();
    }

    /**
     * On success closes the code dialog, shows the number as verified and saves "true" to the
     * preference flag that setData also reads.
     */
    private void SendOTPService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        OTPVerification service = new OTPVerification(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    if (jObj.optString("Status").equalsIgnoreCase("success")) {
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                        mtxt_verify.setText(mContext.getString(R.string.verified));
                        mtxt_verify.setTextColor(mContext.getResources().getColor(R.color.green_success));
                        mtxt_verify.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        AppPreference.getInstance().setIs_MobileVerified("true");
                    } else if (jObj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");

                }
            }
        });
        service.execute();
    }

    /**
     * Same request as SendDataToService, but it neither updates msg nor opens another dialog; the
     * new code replaces the stored one, so Verify then expects the latest code.
     */
    private void ReSendDataToService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        MobileVarification service = new MobileVarification(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    if (jObj.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setOTP(jObj.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                    } else if (jObj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");

                }
            }
        });
        service.execute();
    }

    /**
     * Sends the user ID and the registration route that setData saved, with the "Email" argument;
     * both statuses only show the server message, and the label is not changed here.
     */
    private void EmailVerify() {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        JsonObject object = new JsonObject();
        object.addProperty("UserID", AppPreference.getInstance().getUserID());
        object.addProperty("RegisteredViaID", AppPreference.getInstance().getRegisterThrough());
        CommonJSONResponceService service = new CommonJSONResponceService(object, "Email", new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    if (jObj.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                    } else if (jObj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jObj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        service.execute();
    }

    /**
     * Code 1 is PERMISSION_ALL, used by the picture tap.
     */
    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {
        switch (RC) {
            case 1:
                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED && PResult[1] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }

    /**
     * Request code for the storage and camera permission request.
     */
    int PERMISSION_ALL = 1;

    /**
     * Returns true below Android M, where permissions are granted at install, and when context or
     * permissions is null; otherwise returns false at the first permission not granted.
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


    /**
     * Expects a serialized User under "KEY_USER"; missing extras stop with a toast. When the user
     * has no image file, mImageBitmap keeps whatever picture it already held.
     */
    private void doFbSignIn(Intent data) {
        Bundle b = data.getExtras();
        if (b == null) {
            AlertUtils.showToast(mContext, R.string.alert_welcome_error_facebook_data);
            return;
        }
        User mUser = (User) data.getExtras().getSerializable("KEY_USER");
        try {
            LogUtils.info("@@@@@@@@", "&&&&& id=" + mUser.getFb_uid());
            LogUtils.info("@@@@@@@@", "&&&&& lastn=" + mUser.getFirst_name());
            LogUtils.info("@@@@@@@@", "&&&&& firstn=" + mUser.getLast_name());
            LogUtils.info("@@@@@@@@", "&&&&& img=" + mUser.getImage_path());
            if (mUser.getGender() != null) {
                // A gender that is not a decimal number throws here; the catch below swallows it,
                // so no sign-up request is sent.
                intGender = Integer.parseInt(mUser.getGender());
            }
            if (mUser.getImgFile() != null) {
                mImageBitmap = BitmapFactory.decodeFile(mUser.getImgFile().getAbsolutePath());
            }
            String imgStringF = "";
            imgStringF = Base64.encodeToString(PictureUtils.getByteArray(mImageBitmap), Base64.DEFAULT);
            JsonObject object = new JsonObject();
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
            object.addProperty("FirstName", mUser.getLast_name());
            object.addProperty("LastName", mUser.getFirst_name());
            object.addProperty("Email", mUser.getEmail());
            // Registration route 2 with the platform name and the Facebook user ID; the birth date
            // is sent empty.
            object.addProperty("RegisteredViaID", 2);
            object.addProperty("DeviceID", DeviceUtils.getAndroidID(mContext));
            object.addProperty("ProfilePic", imgStringF);
            object.addProperty("SocialPlatformName", "Facebook");
            object.addProperty("SocialUserUniqueID", mUser.getFb_uid());
            object.addProperty("DateOfBirth", "");
            object.addProperty("Gender", mUser.getGender());
            SignUpService(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the auth token on any success reply, even before the rows are checked. With rows it
     * saves the user ID, mobile flag and proximity, sends the route event and, when intGender is
     * set, a gender event, then closes the screen.
     */
    private void SignUpService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        SignUp service = new SignUp(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                UserSignUp mUserSignUp = (UserSignUp) result;
                if (mUserSignUp.getStatus().equalsIgnoreCase("success")) {
                    LogUtils.info("Token received");
                    AppPreference.getInstance().setAccessToken(mUserSignUp.getAuthToken());
                    if (mUserSignUp.getResult() != null) {
                        AlertUtils.showToast(mContext, mUserSignUp.getMessage());
                        mResultList = mUserSignUp.getResult();
                        LogUtils.info("User id=" + mResultList.get(0).getConsumerID());
                        LogUtils.info("Email id=" + mResultList.get(0).getEmail());
                        AppPreference.getInstance().setUserID(mResultList.get(0).getConsumerID());
                        AppPreference.getInstance().setIs_MobileVerified(mResultList.get(0).getIs_MobileVerified());
                        AppPreference.getInstance().setProximity(mResultList.get(0).getProximityValue());
                        SendEventGoogleAnalytics(mContext, StrVia, "Click", "User (" + AppPreference.getInstance().getUserID() + ") Verified");
                        // intGender comes from doFbSignIn, or from setData or the radio group when
                        // the Facebook data carried no gender.
                        if (intGender != 0) {
                            String gender = "";
                            if (intGender == 1) gender = mContext.getString(R.string.male);
                            else if (intGender == 2) gender = mContext.getString(R.string.female);
                            else if (intGender == 3) gender = mContext.getString(R.string.transgender);
                            SendEventGoogleAnalytics(mContext, gender, "Gender", "User (" + AppPreference.getInstance().getUserID() + ")");
                        }
                        finish();
                    }
                } else if (mUserSignUp.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, mUserSignUp.getMessage());
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        service.execute();
    }

    /**
     * The stored user ID must be a decimal integer; otherwise parseInt throws inside the text
     * watcher that calls this method.
     */
    private void ServiceCheckEmail(String emailID) {
        ApiClient apiClient = ApiClient.getInstance();
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        emailRequest.setEmailID(emailID);

        apiClient.getApi().getCheckEmail(emailRequest).enqueue(new RetrofitCallback<CommanResponse>(mContext) {
            @Override
            protected void common() {
            }

            @Override
            protected void onResponseApiObject(Call call, CommanResponse commanResponse) {
                // A confirmed address gets the plain green verified look. Otherwise the blue
                // verify button stays only if the label already read verify; a label left reading
                // verified by an earlier address is hidden.
                if (commanResponse.getStatus().equalsIgnoreCase("success")) {
                    mtxt_verifyemail.setText(mContext.getString(R.string.verified));
                    mtxt_verifyemail.setBackground(null);
                    mtxt_verifyemail.setTextColor(mContext.getResources().getColor(R.color.green_success));
                    mtxt_verifyemail.setVisibility(View.VISIBLE);
                } else {
                    if (mtxt_verifyemail.getText().toString().equalsIgnoreCase(mContext.getString(R.string.verify))) {
                        mtxt_verifyemail.setText(mContext.getString(R.string.verify));
                        mtxt_verifyemail.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_corner));
                        mtxt_verifyemail.setTextColor(mContext.getResources().getColor(R.color.white));
                        mtxt_verifyemail.setVisibility(View.VISIBLE);
                    } else {
                        mtxt_verifyemail.setVisibility(View.GONE);
                    }
                }
                // If the field was emptied while the request was in flight, the label is hidden
                // whatever the reply said.
                if (medtemailid.getText().length() == 0) {
                    mtxt_verifyemail.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }
        });
    }
}
