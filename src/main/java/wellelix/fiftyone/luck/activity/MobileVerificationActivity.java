package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prilebex.bean.res.UserLogin.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.RefCodeService;
import com.prilebex.service.user.ServiceSkipRefCode;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.helper.ValidationCodeEvent;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.GenrateOtpRequest;
import wellelix.fiftyone.luck.retrofit.request.model.VerifiedOtpRequest;
import wellelix.fiftyone.luck.retrofit.response.UserProfileResult;
import wellelix.fiftyone.luck.utils.AppMessages;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Sign-in and registration by mobile number, in steps shown one after the other: the number with
 * its country dial code; the OTP sent to it (filled from the SMS retriever or typed, with resend);
 * a referral code to apply or skip; then "complete profile" (SignUpActivity) or skip to home.
 */
public class MobileVerificationActivity extends BaseActivity {

    @BindView(R.id.txt_title) TextView txt_title;
    @BindView(R.id.lin_mobileno) LinearLayout lin_mobileno;
    @BindView(R.id.txt_country) TextView mtxt_country;
    @BindView(R.id.txt_mobileno) TextView mtxt_mobileno;
    @BindView(R.id.spinner_country) CustomeSpinner mspinner_country;
    @BindView(R.id.txt_dialno) TextView txt_dialno;
    @BindView(R.id.edt_mobileno) EditText edt_mobileno;
    @BindView(R.id.btn_submit) Button btn_submit;
    @BindView(R.id.lin_otp) LinearLayout lin_otp;
    @BindView(R.id.txt_otp) TextView txt_otp;
    @BindView(R.id.edt_otp) EditText edt_otp;
    @BindView(R.id.txt_otp_resend) TextView txt_otp_resend;
    @BindView(R.id.btn_verify) Button btn_verify;
    @BindView(R.id.lin_referral) LinearLayout lin_referral;
    @BindView(R.id.txt_refTitle) TextView txt_refTitle;
    @BindView(R.id.edt_refcode) EditText edt_refcode;
    @BindView(R.id.tx_skip) TextView tx_skip;
    @BindView(R.id.btn_apply) Button btn_apply;
    @BindView(R.id.lin_profile) RelativeLayout lin_profile;
    @BindView(R.id.llBtnLayout) LinearLayout llBtnLayout;
    @BindView(R.id.btn_complete_profile) Button btn_complete_profile;
    @BindView(R.id.btn_skip) Button btn_skip;

    private String mDialNo, mMobileNo;
    private Result mUser;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MobileVerificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_mobile_verification);
        ButterKnife.bind(this);
        FontTypeFace.setTypeFace(mContext, txt_title, mtxt_country, mtxt_mobileno, txt_dialno, edt_mobileno, btn_submit, txt_otp,
                edt_otp, txt_otp_resend, btn_verify, txt_refTitle, edt_refcode, tx_skip, btn_apply, btn_complete_profile, btn_skip);
        // The dial code found by the launcher for this device, else the layout's default.
        if (!AppPreference.getInstance().getDialNo().equals("")) {
            txt_dialno.setText(AppPreference.getInstance().getDialNo());
        }
        mDialNo = txt_dialno.getText().toString();
        if (Constants.mCountryList != null) {
            mspinner_country.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, Constants.mCountryList, getString(R.string.country)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setUpHeaderView() {
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void setupData() {
    }

    // Country codes are "+91 IN": the part before the space is the dial code.
    @OnClick(R.id.txt_dialno)
    void setCountryCode() {
        if (Constants.mCountryList != null) {
            mspinner_country.performClick();
            mspinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    mDialNo = Constants.mCountryList.get(position).getCode().split(" ")[0];
                    txt_dialno.setText(mDialNo);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    @OnClick(R.id.btn_submit)
    void getMobileNo() {
        mMobileNo = edt_mobileno.getText().toString().trim();
        if (mMobileNo.length() == 0) {
            AlertUtils.showToast(mContext, AppMessages.NO_MOBILE_NO);
        } else if (!StringUtils.isMobileNo(mMobileNo)) {
            AlertUtils.showToast(mContext, AppMessages.INVALID_MOBILE_NO);
        } else {
            generateOtp();
        }
    }

    @OnClick(R.id.txt_otp_resend)
    void reSendOtp() {
        generateOtp();
    }

    private void generateOtp() {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        GenrateOtpRequest request = new GenrateOtpRequest();
        request.setUserID(AppPreference.getInstance().getUserID());
        request.setMobileNo(mMobileNo);
        request.setCountryMobileCode(mDialNo);
        request.setDeviceID(DeviceUtils.getAndroidID(mContext));
        apiClient.getApi().getGenerateOTP(request).enqueue(new RetrofitCallback<UserProfileResult>(currActivity) {
            @Override
            protected void onResponseApi(Call call, Response response) {
            }

            @Override
            protected void onResponseApiObject(Call call, UserProfileResult response) {
                AlertUtils.showToast(mContext, response.getMessage());
                if (response.getStatus().equalsIgnoreCase("success")) {
                    lin_mobileno.setVisibility(View.GONE);
                    lin_otp.setVisibility(View.VISIBLE);
                    txt_title.setText(R.string.verify_otp);
                    // The code arrives through SmsCodeBroadcastReceiver as a ValidationCodeEvent.
                    SmsRetriever.getClient(currActivity).startSmsRetriever();
                }
            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onValidationCode(ValidationCodeEvent event) {
        edt_otp.setText(event.getCode());
        otpVerifiedManually();
    }

    @OnClick(R.id.btn_verify)
    void otpVerifiedManually() {
        if (edt_otp.getText().toString().trim().length() == 0) {
            AlertUtils.showToast(mContext, "Please Enter OTP");
            return;
        }
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        VerifiedOtpRequest request = new VerifiedOtpRequest();
        request.setDeviceID(DeviceUtils.getAndroidID(mContext));
        request.setPlatformID("1");
        request.setCountryMobileCode(mDialNo);
        request.setMobileNo(mMobileNo);
        request.setOTP(edt_otp.getText().toString().trim());
        apiClient.getApi().getVerifyOTP(request).enqueue(new RetrofitCallback<UserProfileResult>(currActivity) {
            @Override
            protected void onResponseApi(Call call, Response response) {
            }

            @Override
            protected void onResponseApiObject(Call call, UserProfileResult response) {
                if (response.getStatus().equalsIgnoreCase("success") && response.getResult() != null && !response.getResult().isEmpty()) {
                    mUser = response.getResult().get(0);
                    AppPreference.getInstance().setAccessToken(response.getAuthToken());
                    AppPreference.getInstance().setUserID(mUser.getConsumerID());
                    AppPreference.getInstance().setIs_MobileVerified("true");
                    AppPreference.getInstance().setUserMobileNo(mMobileNo);
                    AppPreference.getInstance().setDialNo(mDialNo);
                    AppPreference.getInstance().setCityId(mUser.getCityID() != null ? mUser.getCityID() : "0");
                    AppPreference.getInstance().setProximity(mUser.getProximityValue());
                    AppPreference.getInstance().setNotificationSetting(mUser.getNotificationSettingType());
                    if (mUser.getProfilePic() != null && !"".equals(mUser.getProfilePic())) {
                        AppPreference.getInstance().setImagePath(mUser.getProfilePicPath() + mUser.getProfilePic());
                    }
                    new ProfileDAO(DatabaseHelper.getDatabase()).insertUpdateProfileInfo(new Gson().toJson(response));
                    lin_otp.setVisibility(View.GONE);
                    if ("1".equals(mUser.getIs_ReferralCodeUsed())) {
                        showProfileStep();
                    } else {
                        lin_referral.setVisibility(View.VISIBLE);
                    }
                } else {
                    AlertUtils.showToast(mContext, response.getMessage());
                }
            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.btn_apply)
    void addRefralCode() {
        if (edt_refcode.getText().toString().trim().length() == 0) {
            AlertUtils.showToast(mContext, "Please Enter Referral Code");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("UserID", AppPreference.getInstance().getUserID());
        params.addProperty("UniqueCode", edt_refcode.getText().toString().trim());
        new RefCodeService(params, referralCallback()).execute();
    }

    @OnClick(R.id.tx_skip)
    void skipReferalCode() {
        JsonObject params = new JsonObject();
        params.addProperty("UserID", AppPreference.getInstance().getUserID());
        new ServiceSkipRefCode(params, referralCallback()).execute();
    }

    private ServiceCallback referralCallback() {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        return new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                mProgressBarDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        lin_referral.setVisibility(View.GONE);
                        showProfileStep();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object data) {
                mProgressBarDialog.cancel();
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        };
    }

    private void showProfileStep() {
        if ("1".equals(mUser.getIsProfileCompleted())) {
            skip();
        } else {
            lin_profile.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_complete_profile)
    void complteProfile() {
        startActivity(new Intent(mContext, SignUpActivity.class));
        finish();
    }

    @OnClick(R.id.btn_skip)
    void skip() {
        startActivity(new Intent(mContext, NearbyHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
