/*
 * Shows one mall event that a notification points to and lets the user act on it. The event ID
 * arrives as an intent extra. onCreate fetches the event details, and the success handler fills
 * the views, stores the mall ID and name in AppPreference, and prepares a details dialog. The
 * interest button either opens a booking URL or posts interest. Before posting, a user whose
 * mobile is unverified goes through a chain: number dialog, OTP request, OTP dialog, OTP check,
 * and only then the interest request. Shared fields such as msg, bitmap, isForDetails and the
 * dialog references carry state between these asynchronous callbacks, and onStop reports each view
 * of the event.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.EventsViewedService;
import com.prilebex.service.user.MallLikes;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.service.user.OfferIntersted;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.RuUserIdRequest;
import wellelix.fiftyone.luck.retrofit.response.NotificationEventResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.IncomingSms;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.Customegauge.CustomGauge;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

/**
 * Event detail screen; its views are bound through the BaseActivity hooks initUI, setupData and
 * setUpHeaderView, while event data comes from getMallEventDetails.
 */
public class NotificationMallEventsDetailsActivity  extends BaseActivity {

    /**
     * Bundle key used by start() to write the event ID and by onCreate to read it back as an int.
     */
    private static String KEY_EVENT_ID = "eventId";

    HeaderView headerView;
    private Button mbtn_interested;

    /**
     * Loop counter for the gauge animation thread in setupData; it is a field, so only that one
     * thread should write it.
     */
    private  int i ;
    private TextView mtxtpromotitle;
    private TextView mtxtvalidity;
    private TextView mtxtDesc;
    private TextView mtxtAddress;

    private TextView mtxttermandcondition;
    private ImageView mimg_offer;
    private CustomGauge mgauge;
    private LinearLayout mlayout_offers;

    private TextView mtxt_mallname;
    private TextView mtxt_offerduration;
    private TextView mtxt_gaguevalue;
    private TextView mtxt_leftdays;
    private TextView mtxt_time;
    private TextView mtxt_call;
    private TextView mtxt_rating;
    private TextView mtxt_like;
    private TextView mtxt_ratingValue;
    private ImageView mimg_share;

    /**
     * mStartValue is read in the details handler to override startvalue, but nothing in this class
     * assigns it, so that override stays inactive.
     */
    private String mOfferValue;
    private String mStartValue;
    Bitmap bitmap;

    private String mEventID;
    private String mEventName;
    private String mEventDescription;
    private String mMarketHubAddress;
    private String Is_ShopFavourite;
    private String ShopFavouriteCount;

    private String mEventImage;
    private String mEventImagePath;
    private String mInterestedUserCount;
    private String mIs_EventInterested;
    private String mEventDuration;
    private String MobileNo;
    /**
     * The mall ID and mall name are not kept here; they go to AppPreference so the like request
     * and the share text can read them.
     */
    private String mNotificationData;

    private String mStartDate,mEndDate;

    private String mMallLikesCount;
    private String mIsMallLike;
    private String PhoneNo;
    private String mShopAddress;
    private String mStarRating;
    /**
     * Booking link from the event details; a non-empty value switches the interest button into
     * "book now" mode, which opens this URL instead of posting interest.
     */
    private String mURL;

    private CallDialog mCallDialog;
    private DetailsDialog mDetailsDialog;

     VerifyMobileNoDialog mVerifyMobileNoDialog;
     VerifyOTPDialog mVerifyOTPDialog;
    private NotificationMallEventsDetailsActivity mContext;
     DealActivatedDialog mDealActivatedDialog;

    private ImageLoader imgLoader;
    /**
     * Gauge range: end value 1000 and start value 9; startvalue also multiplies each animation
     * step, so the gauge tops out at 99 × 9 = 891.
     */
    private int endvalue=1000;
    private int startvalue=9;
    /**
     * Runs the delayed OTP auto-fill and hint-change tasks; onDestroy clears it so they cannot
     * touch views after the screen is gone.
     */
    private Handler handler = new Handler();

    /**
     * Delay before the OTP dialog tries to auto-fill the code: 10 × 1000 = 10000 ms.
     */
    private static final long RESEND_TIMER = 10 * 1000; // 10 seconds
    /**
     * 10 × 1010 = 10100 ms, so the hint change runs 100 ms after the auto-fill check.
     */
    private static final long RESEND_TIMER2 = 10 * 1010;
    /**
     * Set by the click that starts GetImage and read only when the download finishes; the most
     * recent click decides whether the bitmap is shared or shown in the details dialog.
     */
    private boolean isForDetails;
    /**
     * Message text from the OTP request response; the auto-fill task compares it against the last
     * SMS text held by IncomingSms.
     */
    private String msg="";

    /**
     * Launches this screen with the event ID packed as an int extra under KEY_EVENT_ID, the same
     * key onCreate reads.
     */
    public static void start(Context context, int eventId) {
        Intent intent = new Intent(context, NotificationMallEventsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_EVENT_ID, eventId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_eventsdetails);
        UiUtils.hideSoftKeyboard(currActivity);

        // Without extras there is no event ID, so mEventID stays null and no details request is
        // made. The ID is also kept as a string because the interest and view-tracking JSON bodies
        // send it in that form.
        Bundle b=getIntent().getExtras();
        if (b!=null) {
            mEventID=String.valueOf(b.getInt(KEY_EVENT_ID));
            getMallEventDetails(b.getInt(KEY_EVENT_ID));
        }
    }

    @Override
    protected void setUpHeaderView() {
        headerView=getHeaderView();
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initUI() {
        mtxtpromotitle=(TextView)findViewById(R.id.txtpromotitle);
        mtxtvalidity=(TextView)findViewById(R.id.txtvalidity);
        mbtn_interested=(Button)findViewById(R.id.btn_interested);
        mimg_offer=(ImageView)findViewById(R.id.img_offer);

        mtxtDesc=(TextView)findViewById(R.id.txtDesc);
        mtxtAddress=(TextView)findViewById(R.id.txt_Address);
        mtxttermandcondition=(TextView)findViewById(R.id.txttermandcondition);
        mtxt_mallname=(TextView)findViewById(R.id.txt_mallname);
        mtxt_offerduration=(TextView)findViewById(R.id.txt_offerduration);
        mtxt_like=(TextView)findViewById(R.id.txt_like);
        mtxt_rating=(TextView)findViewById(R.id.txt_rating);

        mtxt_ratingValue=(TextView)findViewById(R.id.txt_ratingValue);
        mtxt_time=(TextView)findViewById(R.id.txt_time);
        mtxt_call=(TextView)findViewById(R.id.txt_call);
        mimg_share=(ImageView) findViewById(R.id.img_share);

        mtxt_leftdays=(TextView)findViewById(R.id.txt_leftdays);
        mtxt_gaguevalue=(TextView)findViewById(R.id.txt_gaguevalue);
        mgauge=(CustomGauge)findViewById(R.id.gauge);


        // Applies the app font to the labels and button; the gauge value label is then switched to
        // the bold face.
        FontTypeFace.setTypeFace(mContext,mtxt_mallname,mtxt_like,mtxt_leftdays,mtxt_gaguevalue,mtxt_ratingValue,mtxt_call,mtxt_time,mtxtpromotitle,mtxt_rating,mtxt_offerduration,mtxtvalidity,mbtn_interested,mtxtDesc,mtxtAddress,mtxttermandcondition);
        FontTypeFace.setTypeFaceBold(mContext,mtxt_gaguevalue);
    }

    @Override
    protected void setupData(){

        mgauge.setEndValue(endvalue);
        mgauge.setStartValue(startvalue);

        // Animates the gauge from a background thread in 100 steps of 50 ms, about 5 seconds in
        // total. Each step posts the value to the UI thread because views may only be changed
        // there. For example, step 40 sets 40 × 9 = 360.
        Thread thread = new Thread() {
            @Override
            public void run() {
                i = 0;
                while (i < 100) {
                    try {
                        // Copies the counter into a final local so the posted Runnable sees this
                        // step's value rather than the shared field's later value.
                        final int value = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mgauge.setValue(value * startvalue);
                            }

                        });
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                }
            }
        };
        thread.start();

        mbtn_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing or empty user ID means the user is not logged in. The screen sends
                // them to login and finishes, so they come back through a fresh launch.
                if (AppPreference.getInstance().getUserID()==null || AppPreference.getInstance().getUserID().equals("")) {
                    AlertUtils.showToast(mContext,mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext,LoginRegisterActivity.class));
                    finish();
                } else {
                    // Verified users either book or register interest; unverified users start the
                    // phone verification chain, which registers interest itself once the OTP is
                    // accepted.
                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        // The button text doubles as a mode flag: the details handler sets it to
                        // the "book now" string only when a non-empty URL exists, so matching it
                        // means mURL can be opened with ACTION_VIEW.
                        if (mbtn_interested.getText().toString().equalsIgnoreCase(mContext.getString(R.string.booknow)))
                        {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mURL));
                            mContext.startActivity(i);
                        }else {
                            JsonObject obj = new JsonObject();
                            obj.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                            obj.addProperty("EventID", mEventID);
                            getServiceResult(obj);


                            // Analytics calls fire right after the request is queued, before its
                            // result is known.
                            SendEventGoogleAnalytics(mContext,"Events Activated","Click","User ("+AppPreference.getInstance().getUserID()+") has shown interest");
                            CleverTapEventsPropertiesBookEvents(mContext, mEventID, mEventName,"Mall Events Details", AppPreference.getInstance().getUserID());
                        }
                    } else {
                        openVarifyMobileNoDialog();
                    }
                }
            }
        });

        mtxt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call option works only when the event supplied a non-empty number; the
                // details handler also hides this view when the number is null.
                if (MobileNo!=null && !MobileNo.equals("")) {
                    openCallingDialog(MobileNo);
                }
            }
        });

        mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the share icon and the offer image download the same full image; the flag
                // tells GetImage's result handler which action to take.
                isForDetails=false;
                new GetImage().execute();
            }
        });

        mimg_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isForDetails=true;
                new GetImage().execute();
            }
        });
        mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a like toggle for the current mall. The mall ID comes from AppPreference,
                // written by the details handler; if it is empty, 0 is sent. Logged-out users go
                // to login, and this screen stays open.
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    JsonObject obj = new JsonObject();
                    if (!AppPreference.getInstance().getMHID().equals("")) {
                        obj.addProperty("MHID", AppPreference.getInstance().getMHID());
                    } else {
                        obj.addProperty("MHID", 0);
                    }
                    obj.addProperty("UserID", AppPreference.getInstance().getUserID());
                    getLikesResult(obj);
                }else if (AppPreference.getInstance().getUserID().equals("")){
                    AlertUtils.showToast(mContext,mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext,LoginRegisterActivity.class));
                }
            }
        });
        mtxt_ratingValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if( activityCounter == 0 ) {
            Intent intent = new Intent(mContext, NearbyHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        JsonObject obj = new JsonObject();
        obj.addProperty("UserID",AppPreference.getInstance().getUserID());
        obj.addProperty("EventID", mEventID);
        obj.addProperty("DeviceID", DeviceUtils.getAndroidID(mContext));
        sendEventView(obj);
    }

    /**
     * The view report does nothing on success; a failure with an error message is logged and shown
     * as a network toast.
     */
    private void sendEventView(JsonObject obj) {
        new EventsViewedService(obj, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object body) {}

            @Override
            public void handleOnFailure(ServiceException exception, Object retVal) {
                if(exception!=null && exception.getErrorMessage()!=null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }
    //interested
    public void getServiceResult(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        OfferIntersted offerIntersted=new OfferIntersted(mContext,mContext.getResources().getString(R.string.interested),jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object body) {
                mProgressBarDialog.cancel();
                JSONObject response;
                try {
                    response = new JSONObject(body.toString());
                    // The status key and the success word both come from string resources, and the
                    // value is trimmed and compared without regard to case.
                    if (response.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        String msg = response.optString("Message");
                        openActiveDealDialog(msg);

                    } else if (response.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, response.optString("Message"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object retVal) {
                mProgressBarDialog.cancel();
                if(exception!=null && exception.getErrorMessage()!=null){
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        offerIntersted.execute();
    }
    //Verify MOBILE
    private void openVarifyMobileNoDialog() {
        mVerifyMobileNoDialog = new VerifyMobileNoDialog(mContext);
        Window window2 = mVerifyMobileNoDialog.getWindow();
        WindowManager.LayoutParams wlp2 = window2.getAttributes();
        wlp2.gravity = Gravity.CENTER;
        wlp2.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window2.setAttributes(wlp2);
        mVerifyMobileNoDialog.setTitle(mContext.getString(R.string.VarifyMobileNo));
        final EditText edtTxt =mVerifyMobileNoDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.makepaymentviamobileno));
        edtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtTxt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
        FontTypeFace.setTypeFace(mContext, edtTxt);
        mVerifyMobileNoDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVerifyMobileNoDialog.cancel();
            }
        });
        mVerifyMobileNoDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVerifyMobileNoDialog.cancel();
            }
        });

        mVerifyMobileNoDialog.setRightButton(mContext.getString(R.string.send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter Mobile No");
                } else {
                    validateAndSendOtp(edtTxt.getText().toString());
                }
            }
        });

        mVerifyMobileNoDialog.show();
    }
    //send OTP
    private void validateAndSendOtp(final String mobileno) {
        boolean valid = true;
        if (!StringUtils.isMobileNo(mobileno)) {
            valid = false;
            AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
        }
        if (valid) {
            AppPreference.getInstance().setUserMobileNo(mobileno);
            JsonObject obj = new JsonObject();
            obj.addProperty("MobileNo", mobileno);
            obj.addProperty("UserID", AppPreference.getInstance().getUserID());
            // VerifyMobileNo false asks the service to send an OTP; the later call with true
            // confirms the number.
            obj.addProperty("VerifyMobileNo", false);
            SendDataToService(obj);
        }
    }

    /**
     * On success it saves the returned OTP code in AppPreference, keeps the result message in msg
     * for SMS matching, and swaps the number dialog for the OTP dialog. On "fail" it only toasts,
     * leaving the number dialog open for another try.
     */
    private void SendDataToService(JsonObject jData) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        MobileVarification mobilevarification=new MobileVarification(jData, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object body) {
                JSONObject response;

                try {
                    response = new JSONObject(body.toString());
                    if (response.optString("Status").equalsIgnoreCase("success")) {

                        AppPreference.getInstance().setOTP(response.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, response.optString("Message"));

                        msg=response.getJSONObject("Result").optString("Message");

                        mVerifyMobileNoDialog.dismiss();
                        openVarifyOTPDialog();

                    } else if (response.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, response.optString("Message"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object retVal) {
                mProgressBarDialog.cancel();
                if(exception!=null && exception.getErrorMessage()!=null){
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        mobilevarification.execute();

    }
    //Verify OTP
    private void openVarifyOTPDialog() {
        mVerifyOTPDialog = new VerifyOTPDialog(mContext);
        Window window2 = mVerifyOTPDialog.getWindow();
        WindowManager.LayoutParams wlp2 = window2.getAttributes();
        wlp2.gravity = Gravity.CENTER;
        wlp2.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window2.setAttributes(wlp2);
        mVerifyOTPDialog.setTitle(mContext.getString(R.string.verify_otp));
        final EditText edtTxt = mVerifyOTPDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.otpwait));
        edtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        FontTypeFace.setTypeFace(mContext, edtTxt);

        mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVerifyOTPDialog.dismiss();
            }
        });
        mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject obj = new JsonObject();
                obj.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                obj.addProperty("UserID", AppPreference.getInstance().getUserID());
                obj.addProperty("VerifyMobileNo", false);
                ReSendDataToService(obj);
            }
        });
        // After 10 s, if the last SMS text held by IncomingSms equals the saved response message
        // (ignoring case), it fills in the stored OTP and confirms it. The equality check then
        // passes unless the 10-character filter cut the code short.
        handler.postDelayed(new Runnable() {
            public void run() {

                if (IncomingSms.MSG.equalsIgnoreCase(msg))
                {
                    edtTxt.setText(AppPreference.getInstance().getOTP());
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP()))
                    {
                        JsonObject objP = new JsonObject();
                        objP.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        objP.addProperty("UserID", AppPreference.getInstance().getUserID());
                        objP.addProperty("VerifyMobileNo", true);

                        SendOTPService(objP);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        }, RESEND_TIMER);
        // Replaces the "waiting for OTP" hint with the plain OTP hint just after the auto-fill
        // attempt.
        handler.postDelayed(new Runnable() {
            public void run() {
                edtTxt.setHint(mContext.getString(R.string.otp));
            }
        }, RESEND_TIMER2);

        mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter OTP");
                } else {
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP()))
                    {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        obj.addProperty("UserID", AppPreference.getInstance().getUserID());
                        obj.addProperty("VerifyMobileNo", true);
                        SendOTPService(obj);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        });
        mVerifyOTPDialog.show();
    }
    //send varify otp to service
    private void SendOTPService(JsonObject jData) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        OTPVerification otpverification=new OTPVerification(jData, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object body) {
                JSONObject response;

                try {
                    response = new JSONObject(body.toString());
                    if (response.optString("Status").equalsIgnoreCase("success")) {

                        AppPreference.getInstance().setIs_MobileVerified("true");
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, response.optString("Message"));

                        JsonObject obj=new JsonObject();
                        obj.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        obj.addProperty("EventID", mEventID);
                        getServiceResult(obj);

                    } else if (response.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, response.optString("Message"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object retVal) {
                mProgressBarDialog.cancel();
                if(exception!=null && exception.getErrorMessage()!=null){
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        otpverification.execute();
    }
    //resend OTP service
    private void ReSendDataToService(JsonObject jData) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        MobileVarification mobilevarification=new MobileVarification(jData, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object body) {
                JSONObject response;

                try {
                    response = new JSONObject(body.toString());
                    if (response.optString("Status").equalsIgnoreCase("success")) {

                        AppPreference.getInstance().setOTP(response.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, response.optString("Message"));
                    } else if (response.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, response.optString("Message"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object retVal) {
                mProgressBarDialog.cancel();
                if(exception!=null && exception.getErrorMessage()!=null){
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        mobilevarification.execute();

    }

    /**
     * Shows the activation result. The server message is split at character 31: the first 31
     * characters become the headline and the rest the description. For a 50-character message,
     * that gives characters 0–30 and 31–49.
     */
    private void openActiveDealDialog(String msg) {
        mDealActivatedDialog = new DealActivatedDialog(mContext);
        Window window2 = mDealActivatedDialog.getWindow();
        WindowManager.LayoutParams wlp2 = window2.getAttributes();
        wlp2.gravity = Gravity.CENTER;
        wlp2.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window2.setAttributes(wlp2);
        mDealActivatedDialog.setTitle(mEventName);
        mDealActivatedDialog.setActiveMessage(msg.substring(0,31));
        mDealActivatedDialog.setDesc(msg.substring(31,msg.length()));

        // Closing the dialog also turns the interest button into the disabled green "going" state,
        // matching how an already-interested event is shown on load.
        mDealActivatedDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDealActivatedDialog.dismiss();
                mbtn_interested.setText(getString(R.string.going));
                mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                mbtn_interested.setEnabled(false);
            }
        });

        // Shares the event text along with the last bitmap fetched by GetImage. If saving the
        // image to MediaStore returns no path, the share goes out as text only.
        mDealActivatedDialog.setShareImageButton(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent();
                LogUtils.error("final bit===" + bitmap);
                share.putExtra(Intent.EXTRA_TEXT, AppPreference.getInstance().getMarketHubName() + "|\n" + mEventName + "|\n" + mEventDescription + "\nDownload Freedom App on:\n http://link.example/app");
                String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "title", "description");
                if (path != null) {
                    Uri screenshotUri = Uri.parse(path);
                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                }
                share.setType("image/*");
                startActivity(Intent.createChooser(share, "Share Events"));
            }
        });

        mDealActivatedDialog.show();
    }
    //calling
    private void openCallingDialog(final String phone) {
        mCallDialog = new CallDialog(mContext);
        Window window2 = mCallDialog.getWindow();
        WindowManager.LayoutParams wlp2 = window2.getAttributes();
        wlp2.gravity = Gravity.CENTER;
        wlp2.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window2.setAttributes(wlp2);
        mCallDialog.setCanceledOnTouchOutside(true);
        mCallDialog.setCalling(phone);
        mCallDialog.setDismiss(mContext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallDialog.dismiss();
            }
        });
        mCallDialog.show();
    }

    /**
     * Reuses the DetailsDialog built in the details handler, attaching close handlers and the
     * downloaded bitmap each time it opens.
     */
    private void openDetailsDialog(Bitmap bitMap) {
        mDetailsDialog.setCanceledOnTouchOutside(true);
        mDetailsDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailsDialog.cancel();
            }
        });
        mDetailsDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailsDialog.cancel();
            }
        });
        mDetailsDialog.setOfferImage(bitMap);
        mDetailsDialog.show();
    }


    /**
     * Posts a like toggle and updates the like label from the reply. Is_MallLike "1" shows the
     * filled icon, and anything else shows the outline icon; both cases show the returned count.
     */
    public void getLikesResult(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        MallLikes mallLike=new MallLikes(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object body) {
                mProgressBarDialog.dismiss();
                JSONObject response;
                try {
                    response = new JSONObject(body.toString());
                    if (response.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, response.optString("Message"));
                        LogUtils.info("Likes==" + response.optString("Result"));
                        LogUtils.info("Likes==" + response.getJSONObject("Result").optString("Is_MallLike"));
                        if (response.getJSONObject("Result").optString("Is_MallLike").equals("1")) {
                            mtxt_like.setText(response.getJSONObject("Result").optString("MallLikesCount") + " " + mContext.getString(R.string.liked));
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);

                        } else {
                            mtxt_like.setText(response.getJSONObject("Result").optString("MallLikesCount") + " " + mContext.getString(R.string.liked));
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                        }
                    } else if (response.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, response.optString("Message"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }


            }

            @Override
            public void handleOnFailure(ServiceException exception, Object retVal) {
                mProgressBarDialog.cancel();
                if(exception!=null && exception.getErrorMessage()!=null){
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        mallLike.execute();
    }
    /**
     * Saves the bitmap to MediaStore to get a content URI, then hands two text variants to
     * CommonUtility: one with line breaks and pipes, one single-line. It returns silently when no
     * path is produced, so nothing is shared.
     */
    private void ShareImage(Bitmap bitmap) {

        LogUtils.error("final bit===" + bitmap);
        String emailBody=AppPreference.getInstance().getMarketHubName() + "|\n" + mEventName + "|\n" + mEventDescription + "\nDownload Freedom App on:\n http://link.example/app";
        String sharetext = AppPreference.getInstance().getMarketHubName() + " " + mEventName + " " + mEventDescription + "\nDownload Freedom App on:\n http://link.example/app";
        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "title", "description");
        if (path == null) {
            return;
        }
        Uri screenshotUri = Uri.parse(path);

        CommonUtility.shareImageIntentSpecificApps(mContext, emailBody, sharetext, screenshotUri,AppPreference.getInstance().getMarketHubName(),mContext.getString(R.string.Exciting_event_at));
    }

    /**
     * Downloads the full event image off the main thread, because Glide's get() blocks. A failure
     * is printed and yields null.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {

            Bitmap myBitmap = null;
            try {
                myBitmap = Glide.with(mContext)
                        .load("http://api.app.example" + mEventImagePath + mEventImage).asBitmap()
                        .into(-1, -1)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return myBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Stores the result in the activity field so the deal dialog's share button can reuse
            // it, then routes by isForDetails. Sharing goes ahead even with a null bitmap, while
            // the details dialog opens only for a non-null one.
            NotificationMallEventsDetailsActivity.this.bitmap = bitmap;
            if(!isForDetails) {
                ShareImage(bitmap);
            }else {
                if (bitmap!=null)
                {
                    openDetailsDialog(bitmap);
                }

            }
            LogUtils.info("bit====" + bitmap);
        }
    }

     /**
      * Requests event details for the logged-in user, or a guest ID, and fills the screen when the
      * status is "success". The progress dialog is dismissed both in the object handler and in
      * common().
      */
     void getMallEventDetails(int eventId) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();

        RuUserIdRequest request = new RuUserIdRequest();
        request.setUserID(AppPreference.getInstance().getUserIdOrGuest());
        request.setEventID(eventId);
        apiClient.getApi().getEventDetails(request).enqueue(new RetrofitCallback<NotificationEventResponse>(currActivity) {
            @Override
            protected void onResponseApi(Call<NotificationEventResponse> call, Response<NotificationEventResponse> response) {

            }

            @Override
            protected void onResponseApiObject(Call<NotificationEventResponse> call, NotificationEventResponse response) {
                mProgressBarDialog.dismiss();
                if (response.getStatus().equalsIgnoreCase("success")) {
                    mEventName = response.getResult().getEventName();
                    mEventDescription = response.getResult().getEventDescription();

                    mMarketHubAddress = response.getResult().getMarketHubAddress();

                    mEventImage = response.getResult().getEventImage();
                    mEventImagePath = response.getResult().getEventImagePath();

                    MobileNo = response.getResult().getMobileNo();

                    mEventDuration = response.getResult().getEventDuration();
                    mStartDate = response.getResult().getStartDate();
                    mEndDate = response.getResult().getEndDate();

                    mURL= response.getResult().getURL();
                    // Stored as the string "true" or "false"; the button-state branch below
                    // compares it against "true".
                    mIs_EventInterested = String.valueOf(response.getResult().getIs_OfferInterested() == 1);
                    mMallLikesCount = String.valueOf(response.getResult().getMallLikesCount());
                    mStarRating = String.valueOf(response.getResult().getStarRating());
                    // Mall ID and name are written to shared preferences, where the like request,
                    // mall name label and share text read them.
                    AppPreference.getInstance().setMHID(String.valueOf(response.getResult().getMHID()));
                    AppPreference.getInstance().setMarketHubName(response.getResult().getMarketHubName());

                    imgLoader = new ImageLoader(mContext, R.drawable.bg_default, R.drawable.bg_default);
                    headerView.setTitle(mEventName);

                    LogUtils.info("Address==" + mMarketHubAddress);
                    LogUtils.info("EventDuration==" + mEventDuration + " StartValue==" + mStartValue + " Mobile no==" + MobileNo + " MallLike==" + mIsMallLike + " MallLikesCount==" + mMallLikesCount);

                    // Only a null number hides the call option; an empty string leaves it visible,
                    // but its click handler then does nothing.
                    if (MobileNo == null) {
                        mtxt_call.setVisibility(View.GONE);
                    }

                    if (mStartValue != null) {
                        if (!mStartValue.equals("")) {
                            startvalue = Integer.parseInt(mStartValue);
                        }
                    }

                    if (mEventDuration != null) {
                        // The duration string starts with a two-character number followed by its
                        // unit. For "05 days", the leading 0 is dropped and the gauge shows "5"
                        // with "days left". For "12 days", it shows "12" with "days left". The
                        // string must be at least two characters long.
                        if (mEventDuration.substring(0, 1).trim().equals("0")) {
                            String dayL = mEventDuration.substring(1, 2).trim();
                            mtxt_gaguevalue.setText(dayL);
                        } else {
                            String dayL = mEventDuration.substring(0, 2).trim();
                            mtxt_gaguevalue.setText(dayL);
                        }
                        String dayRight = mEventDuration.substring(2, mEventDuration.length()).trim();
                        mtxt_leftdays.setText(dayRight + " left");

                    }

                    mtxt_offerduration.setText(mEventDuration + " left");
                    if (mIs_EventInterested != null) {

                        if (mIs_EventInterested.equalsIgnoreCase("true")) {

                            mbtn_interested.setText(getString(R.string.going));
                            mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                            mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                            mbtn_interested.setEnabled(false);

                        }else if (mURL!=null){
                            if (!mURL.equals("")){
                                mbtn_interested.setText(mContext.getString(R.string.booknow));
                                mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                                mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                                mbtn_interested.setEnabled(true);
                            }
                        }
                        else {

                            mbtn_interested.setText(getString(R.string.iamgoing));
                            mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                            mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                            mbtn_interested.setEnabled(true);
                        }
                    }else if (mURL!=null){
                        if (!mURL.equals("")){
                            mbtn_interested.setText(mContext.getString(R.string.booknow));
                            mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                            mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                            mbtn_interested.setEnabled(true);
                        }
                    }else{
                        mbtn_interested.setText(getString(R.string.iamgoing));
                        mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                        mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                        mbtn_interested.setEnabled(true);
                    }


                    mtxtpromotitle.setText(mEventName);
                    // Shows only the first six characters of the start date, then the full end
                    // date, with "Date:" in bold through Html.fromHtml.
                    mtxtvalidity.setText(Html.fromHtml("<b>Date: </b>" + mStartDate.substring(0, 6) + " to " + mEndDate));

                    mtxtDesc.setText(mEventDescription);
                    mtxtAddress.setText(mMarketHubAddress);
                    mtxttermandcondition.setText("");
                    LogUtils.info("details rating==" + mStarRating);
                    // The rating label keeps its layout text for an empty value and shows "0" only
                    // when the value is null.
                    if (mStarRating != null) {
                        if (!mStarRating.equals("")) {
                            mtxt_ratingValue.setText(mStarRating);
                        }
                    } else {
                        mtxt_ratingValue.setText("0");
                    }
                    Glide.with(mContext)
                            .load("http://api.app.example" +mEventImagePath + mEventImage).placeholder(R.drawable.bg_default).crossFade().into(mimg_offer);

                    // A count of "0" shows the "like us" prompt instead of "0 liked".
                    if (mMallLikesCount != null) {
                        if (!mMallLikesCount.equals("0")) {
                            mtxt_like.setText(mMallLikesCount + " " + getString(R.string.liked));
                        } else {
                            mtxt_like.setText(getString(R.string.likeus));
                        }
                    }

                    if (mIsMallLike != null) {
                        if (mIsMallLike.equals("1")) {
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);

                        } else {
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                        }
                    }
                    mtxt_mallname.setText(AppPreference.getInstance().getMarketHubName());
                    trackScreen("Mall Events Details");
                    // Builds the centered, dimmed details dialog once per successful load, with
                    // the dialog animation style; openDetailsDialog assumes this has already
                    // happened.
                    mDetailsDialog = new DetailsDialog(mContext);
                    Window window2 = mDetailsDialog.getWindow();
                    WindowManager.LayoutParams wlp2 = window2.getAttributes();
                    wlp2.gravity = Gravity.CENTER;
                    wlp2.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window2.setAttributes(wlp2);
                    window2.getAttributes().windowAnimations = R.style.DialogAnimation;
                }
            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }
        });
    }
}
