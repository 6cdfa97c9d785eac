/*
 * Shows one mall event's details and lets a signed-in user mark interest, open a booking link,
 * like the mall, call the contact number, or share or enlarge the event image. onCreate reads the
 * event into string fields, either from a JSON "Notification" extra or from separate intent
 * extras, and then fills the views. It writes to views that only initUI assigns, so the base class
 * must have run initUI by then; setupData then starts the gauge animation and attaches every click
 * listener. Marking interest needs a verified mobile number: an unverified user goes through a
 * phone-number dialog, a one-time-code dialog and a verification call, and a successful
 * verification registers the interest itself. Each network call runs a service object with a
 * ServiceCallback behind a progress dialog, and the event image is fetched by a background task
 * into the shared bitmap field that the share paths and the details dialog both read.
 */
package wellelix.fiftyone.luck.activity;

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

import org.json.JSONArray;
import org.json.JSONObject;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.IncomingSms;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.Customegauge.CustomGauge;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

/**
 * Mall Events Details Activity
 */
public class MallEventsDetailsActivity extends BaseActivity {

    /**
     * Holds this activity so that anonymous listeners and callbacks can use it as the Context for
     * dialogs, services, resources and toasts.
     */
    private MallEventsDetailsActivity mContext;
    private TextView mtxt_mallname, mtxtpromotitle, mtxtvalidity,mtxttermandcondition, mtxt_offerduration, mtxtDesc, mtxtAddress, mtxt_like, mtxt_rating, mtxt_ratingValue, mtxt_time, mtxt_call, mtxt_leftdays, mtxt_gaguevalue;
    private Button mbtn_interested;
    private ImageView mimg_offer, mimg_share;
    /**
     * Event data is kept exactly as the intent or notification JSON delivered it. Only mStartValue
     * is turned into a number, for the gauge, and only mEventDuration is cut into a number part
     * and a unit part; every other field is shown or sent as it is.
     */
    private String mOfferValue, mShopAddress, mEventID, mEventDescription, mStartDate, mEndDate, mEventImagePath, mInterestedUserCount, mEventImage, mEventName, mMarketHubAddress, mStarRating, mEventDuration, mIs_EventInterested, mIsMallLike, PhoneNo, MobileNo, ShopFavouriteCount, Is_ShopFavourite, mStartValue, mMallLikesCount, mNotificationData;
    private LinearLayout mlayout_offers;
    private CustomGauge mgauge;
    /**
     * endvalue is the gauge maximum. startvalue defaults to 9 and is replaced by a non-empty
     * StartValue, and it serves both as the gauge start and as the step size of the setupData
     * animation. i is the animation loop counter, kept as a field so the anonymous thread can
     * assign it.
     */
    private int endvalue = 1000, startvalue = 9, i;
    private CallDialog mCallDialog;
    private DetailsDialog mDetailsDialog;
    private ImageLoader imgLoader;
    /**
     * Holds the last image GetImage produced. It stays null until a load has finished and is null
     * again after a failed load; the share button of the deal dialog reads it as it stands at that
     * moment.
     */
    Bitmap bitmap;
    VerifyMobileNoDialog mVerifyMobileNoDialog;
    VerifyOTPDialog mVerifyOTPDialog;
    /**
     * The image tap handlers set this flag just before starting GetImage, and onPostExecute reads
     * it to choose between sharing and the details dialog. Because there is only one field, a task
     * that finishes after a later tap follows the later tap's choice.
     */
    private boolean isForDetails;
    /**
     * RESEND_TIMER delays the automatic code check by 10 seconds. RESEND_TIMER2 is 10,100 ms, so
     * the hint change runs 100 ms after that check.
     */
    private static final long RESEND_TIMER = 10 * 1000;
    private static final long RESEND_TIMER2 = 10100;
    /**
     * The activity is built on the main thread, so this Handler posts the delayed code-dialog
     * tasks to the main thread; onDestroy clears them.
     */
    private Handler handler = new Handler();
    /**
     * Receives Result.Message from a successful send-code response and is later compared with
     * IncomingSms.MSG. It stays empty until a code has been requested, and a resend does not
     * update it.
     */
    private String msg = "";
    /**
     * Booking link. When it is non-empty, the interest button shows the book-now label, and
     * tapping it opens this address with ACTION_VIEW.
     */
    private String mURL;
    DealActivatedDialog mDealActivatedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_eventsdetails);
        imgLoader = new ImageLoader(mContext, R.drawable.bg_default,
                R.drawable.bg_default);
        // A "Notification" extra takes priority; the plain extras are read only when it is absent.
        // A null intent leaves every field null.
        Intent intent = getIntent();
        if (intent != null) {
            mNotificationData = intent.getStringExtra("Notification");
            if (mNotificationData != null) {
                try {
                    // The payload must be an object with a "data" array whose first element
                    // carries the fields. Any failure, such as invalid JSON, a missing "data" key
                    // or an empty array, is printed, and the activity finishes and returns before
                    // any view is filled. The interest flag is read from "Is_OfferInterested" here
                    // but from "Is_EventInterested" in the extras path.
                    JSONObject jsonObject = new JSONObject(mNotificationData);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                    mEventName = jsonObject1.optString("Name");
                    mEventID = jsonObject1.optString("ID");
                    mEventDescription = jsonObject1.optString("Description");
                    mEventImage = jsonObject1.optString("Image");
                    mEventImagePath = jsonObject1.optString("ImagePath");
                    mStartDate = jsonObject1.optString("ValidFrom");
                    mEndDate = jsonObject1.optString("ValidTill");
                    mInterestedUserCount = jsonObject1.optString("InterestedUserCount");
                    mMarketHubAddress = jsonObject1.optString("Address");
                    mIsMallLike = jsonObject1.optString("IsMallLike");
                    mMallLikesCount = jsonObject1.optString("MallLikesCount");
                    if (jsonObject1.optString("MobileNo") != null){
                        MobileNo = jsonObject1.optString("MobileNo");
                    }else{
                        MobileNo = "";
                    }
                    mStarRating = jsonObject1.optString("StarRating");
                    mEventDuration = jsonObject1.optString("Duration");
                    mIs_EventInterested = jsonObject1.optString("Is_OfferInterested");
                    mStartValue = jsonObject1.optString("StartValue");
                    mURL = jsonObject1.optString("URL");
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return;
                }
            } else {
                // Extra names differ from the JSON keys, for example "EventDuration" against
                // "Duration" and "MarketHubAddress" against "Address". A missing extra leaves its
                // field null, and the checks below treat null as absent.
                mEventName = intent.getStringExtra("EventName");
                mEventID = intent.getStringExtra("EventID");
                mEventDescription = intent.getStringExtra("EventDescription");
                mEventImage = intent.getStringExtra("EventImage");
                mEventImagePath = intent.getStringExtra("EventImagePath");
                mStartDate = intent.getStringExtra("StartDate");
                mEndDate = intent.getStringExtra("EndDate");
                mInterestedUserCount = intent.getStringExtra("InterestedUserCount");
                mMarketHubAddress = intent.getStringExtra("MarketHubAddress");
                mIsMallLike = intent.getStringExtra("IsMallLike");
                mMallLikesCount = intent.getStringExtra("MallLikesCount");
                if (intent.getStringExtra("MobileNo") != null){
                    MobileNo = intent.getStringExtra("MobileNo");
                }else{
                    MobileNo = "";
                }
                mStarRating = intent.getStringExtra("StarRating");
                mEventDuration = intent.getStringExtra("EventDuration");
                mIs_EventInterested = intent.getStringExtra("Is_EventInterested");
                mStartValue = intent.getStringExtra("StartValue");
                mURL = intent.getStringExtra("URL");
            }
        }
        LogUtils.info("Address==" + mMarketHubAddress);
        LogUtils.info("EventDuration==" + mEventDuration + " StartValue==" + mStartValue + " Mobile no==" + MobileNo + " MallLike==" + mIsMallLike + " MallLikesCount==" + mMallLikesCount);
        // An empty number hides the call label; a null number leaves it visible.
        if (MobileNo != null && MobileNo.equals("")){
            mtxt_call.setVisibility(View.GONE);
        }
        // A non-empty StartValue must be a plain integer string, because Integer.parseInt throws
        // on anything else and nothing here catches it.
        if (mStartValue != null && !mStartValue.equals("")) {
            startvalue = Integer.parseInt(mStartValue);
        }
        // The duration is read as a two-character number followed by a unit. "05 Days" starts with
        // "0", so the gauge shows "5" and the unit label shows "Days left"; "12 Weeks" gives "12"
        // and "Weeks left". Strings shorter than two characters skip both labels.
        if (mEventDuration != null && mEventDuration.length() >= 2) {
            if (mEventDuration.substring(0, 1).trim().equals("0")) {
                String mdigit = mEventDuration.substring(1, 2).trim();
                mtxt_gaguevalue.setText(mdigit);
            } else {
                String mdigit = mEventDuration.substring(0, 2).trim();
                mtxt_gaguevalue.setText(mdigit);
            }
            String mWeeks = mEventDuration.substring(2, mEventDuration.length()).trim();
            mtxt_leftdays.setText(mWeeks +" left");
        }
        // Runs whatever the length of the duration, so the full duration text always goes into
        // this label.
        mtxt_offerduration.setText(mEventDuration+" left");

        // A flag equal to "true", in any case, shows the disabled green going state. Otherwise a
        // non-empty URL gives the book-now label, and a null URL gives the I-am-going label. A URL
        // that is non-null but empty matches neither inner branch, so the button keeps whatever
        // the layout gave it. The same URL rules apply when the flag is null.
        if (mIs_EventInterested != null) {
            if (mIs_EventInterested.equalsIgnoreCase("true")) {
                mbtn_interested.setText(getString(R.string.going));
                mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                mbtn_interested.setEnabled(false);
            }else if (mURL != null){
                if (!mURL.equals("")) {
                    mbtn_interested.setText(mContext.getString(R.string.booknow));
                    mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                    mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                    mbtn_interested.setEnabled(true);
                }
            }else {
                mbtn_interested.setText(getString(R.string.iamgoing));
                mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                mbtn_interested.setEnabled(true);
            }
        } else {
            if (mURL != null){
                if (!mURL.equals("")) {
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
        }

        mtxtpromotitle.setText(mEventName);
        // Shows a bold "Date:" label, the first six characters of the start date (the whole string
        // if it is shorter, or nothing if it is null), then " to " and the end date unchanged.
        mtxtvalidity.setText(Html.fromHtml("<b>" + "Date: " + "</b>" + (mStartDate == null ? "" : mStartDate.length() >= 6 ? mStartDate.substring(0, 6) : mStartDate) + " to " + mEndDate));
        mtxtDesc.setText(mEventDescription);
        mtxtAddress.setText(mMarketHubAddress);
        mtxttermandcondition.setText("");

        LogUtils.info("details rating==" + mStarRating);
        // A null rating shows "0". An empty rating leaves the layout's text in place, and any
        // other value is shown as it is.
        if (mStarRating != null) {
            if (!mStarRating.equals("")) {
                mtxt_ratingValue.setText(mStarRating);
            }
        } else {
            mtxt_ratingValue.setText("0");
        }

        // The image address is a fixed host followed by ImagePath and Image. GetImage builds the
        // same address, so the shared or enlarged picture matches the one shown, and the
        // placeholder stays until Glide finishes loading.
        Glide.with(mContext)
                .load("http://media.example" + mEventImagePath + mEventImage)
                .placeholder(R.drawable.bg_default).crossFade().into(mimg_offer);
        // A count of exactly "0" shows the invitation text, and any other count shows "<count>
        // liked". A null count leaves the label untouched, and the icon is filled only when
        // IsMallLike is "1".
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
        // The mall name comes from saved preferences, not from the event data, so the header and
        // this label always name the currently selected mall.
        mtxt_mallname.setText(AppPreference.getInstance().getMarketHubName());

        // Both calls report the same screen name to the analytics helpers inherited from
        // BaseActivity.
        trackScreen("Mall Events Details");

        //Dialog required initializaton
        mDetailsDialog = new DetailsDialog(mContext);
        // The details dialog is built once here and reused on every image tap, so
        // openDetailsDialog only sets listeners and the picture. Its window is centred and dims
        // the activity behind it.
        Window mDialogWindow = mDetailsDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = mDialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialogWindow.setAttributes(mLayoutParams);
        WindowManager.LayoutParams wmlp = mDialogWindow.getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation;
        CleverTapEventTrackScreen(mContext, "Mall Events Details");
    }


    @Override
    protected void setUpHeaderView() {
        // The back icon only finishes the activity; what happens next is decided in onDestroy.
        final HeaderView mView = getHeaderView();
        mView.setTitle(AppPreference.getInstance().getMarketHubName());
        mView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        // Binds every view that onCreate and setupData write to, so both depend on this having run
        // first.
        mtxtpromotitle = (TextView) findViewById(R.id.txtpromotitle);
        mtxtvalidity = (TextView) findViewById(R.id.txtvalidity);
        mbtn_interested = (Button) findViewById(R.id.btn_interested);
        mimg_offer = (ImageView) findViewById(R.id.img_offer);
        mtxtDesc = (TextView) findViewById(R.id.txtDesc);
        mtxtAddress = (TextView) findViewById(R.id.txt_Address);
        mtxttermandcondition = (TextView) findViewById(R.id.txttermandcondition);
        mtxt_mallname = (TextView) findViewById(R.id.txt_mallname);
        mtxt_offerduration = (TextView) findViewById(R.id.txt_offerduration);
        mtxt_like = (TextView) findViewById(R.id.txt_like);
        mtxt_rating = (TextView) findViewById(R.id.txt_rating);
        mtxt_ratingValue = (TextView) findViewById(R.id.txt_ratingValue);
        mtxt_time = (TextView) findViewById(R.id.txt_time);
        mtxt_call = (TextView) findViewById(R.id.txt_call);
        mimg_share = (ImageView) findViewById(R.id.img_share);
        mtxt_leftdays = (TextView) findViewById(R.id.txt_leftdays);
        mtxt_gaguevalue = (TextView) findViewById(R.id.txt_gaguevalue);
        mgauge = (CustomGauge) findViewById(R.id.gauge);

        // Applies the regular typeface to every label, then overrides the gauge number with the
        // bold face.
        FontTypeFace.setTypeFace(mContext, mtxt_mallname, mtxt_like, mtxt_leftdays, mtxt_gaguevalue, mtxt_ratingValue, mtxt_call, mtxt_time, mtxtpromotitle, mtxt_rating, mtxt_offerduration, mtxtvalidity, mbtn_interested, mtxtDesc, mtxtAddress, mtxttermandcondition);
        FontTypeFace.setTypeFaceBold(mContext, mtxt_gaguevalue);
    }

    @Override
    protected void setupData() {
        // The range is set before the animation starts, so each animated value is drawn against
        // endvalue 1000.
        mgauge.setEndValue(endvalue);
        mgauge.setStartValue(startvalue);
        // A background thread advances the gauge 100 times, 50 ms apart (about 5 seconds), and
        // posts each value to the UI thread because views may only be changed there. The value is
        // step times startvalue: with the default 9 it runs 0, 9, 18 up to 891.
        new Thread() {
            public void run() {
                for (i = 0; i < 100; i++) {
                    try {
                        // The Runnable runs later on the UI thread, when the field i may already
                        // have moved on, so the current step is copied into a final local for it
                        // to capture.
                        final int step = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mgauge.setValue(step * startvalue);
                            }
                        });
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        mbtn_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: a saved user id, then a mobile-verified flag equal
                // to "true", and only then the choice between booking and marking interest.
                if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        // The mode is worked out from the button label, so the label set in
                        // onCreate also acts as state. Only the book-now label opens mURL; every
                        // other enabled label sends an interest request.
                        if (mbtn_interested.getText().toString().equalsIgnoreCase(mContext.getString(R.string.booknow))) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mURL));
                            mContext.startActivity(i);
                        } else {
                            // The interest request carries the user id as ConsumerID together with
                            // the event id. The analytics calls below run at once and do not wait
                            // for the reply.
                            JsonObject mOfferInterestedRequestJson = new JsonObject();
                            mOfferInterestedRequestJson.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                            mOfferInterestedRequestJson.addProperty("EventID", mEventID);
                            getServiceResult(mOfferInterestedRequestJson);

                            SendEventGoogleAnalytics(mContext, "Events Activated", "Click", "User (" + AppPreference.getInstance().getUserID() + ") has shown interest");
                            CleverTapEventsPropertiesBookEvents(mContext, mEventID, mEventName, "Mall Events Details", AppPreference.getInstance().getUserID());
                        }
                    } else {
                        openVarifyMobileNoDialog();
                    }
                } else {
                    // A user without a saved id is sent to mobile verification, and this activity
                    // finishes.
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
                    finish();
                }
            }
        });

        mtxt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a dialog with the number; the dialog's own controls handle the call.
                if (!MobileNo.equals("") && MobileNo != null) {
                    openCallingDialog(MobileNo);
                }
            }
        });
        mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share icon and the image both fetch the bitmap in the background first, and
                // the flag set just before execute tells onPostExecute what to do with it.
                isForDetails = false;
                new GetImage().execute();
            }
        });
        mimg_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isForDetails = true;
                new GetImage().execute();
            }
        });
        mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like request sends the saved mall id, or 0 when it is empty, together with
                // the user id. Unlike the interest button, the login redirect here leaves this
                // activity open.
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    JsonObject mMallLikesJson = new JsonObject();
                    if (!AppPreference.getInstance().getMHID().equals("")) {
                        mMallLikesJson.addProperty("MHID", AppPreference.getInstance().getMHID());
                    } else {
                        mMallLikesJson.addProperty("MHID", 0);
                    }
                    mMallLikesJson.addProperty("UserID", AppPreference.getInstance().getUserID());
                    getLikesResult(mMallLikesJson);
                } else if (AppPreference.getInstance().getUserID().equals("")) {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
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
        // Drops any pending automatic code check or hint change, so neither runs against a dialog
        // of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // When the counter inherited from BaseActivity is zero, the home screen is started with
        // FLAG_ACTIVITY_CLEAR_TOP after this activity closes.
        if (activityCounter == 0) {
            Intent mintent = new Intent(mContext, NearbyHomeActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mintent);
        }
    }

    //For Offer Viewed
    @Override
    protected void onStop() {
        // Records a view on every stop, including when the app goes to the background or a share
        // chooser or booking page covers this screen, so one visit can report several views.
        super.onStop();
        JsonObject mEventViewedRequestJson = new JsonObject();
        mEventViewedRequestJson.addProperty("UserID", AppPreference.getInstance().getUserID());
        mEventViewedRequestJson.addProperty("EventID", mEventID);
        mEventViewedRequestJson.addProperty("DeviceID", DeviceUtils.getAndroidID(mContext));
        sendEventView(mEventViewedRequestJson);
    }

    private void sendEventView(JsonObject mEventViewedRequestJson) {
        new EventsViewedService(mEventViewedRequestJson,
                new ServiceCallback() {
                    // The reply to a view record is not used; only failures show a message.
                    @Override
                    public void handleOnSuccess(Object object) {
                    }

                    @Override
                    public void handleOnFailure(ServiceException error, Object object) {
                        if (error != null && error.getErrorMessage() != null) {
                            LogUtils.error(error.getErrorMessage());
                            AlertUtils.showToast(mContext, "Please check your network connection.");
                        }
                    }
                }).execute();
    }

    public void getServiceResult(JsonObject mOfferInterestedRequestJson) {
        // The progress dialog is local to this call and is cancelled first in both callbacks, so
        // no path leaves it on screen.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new OfferIntersted(mContext, mContext.getResources().getString(R.string.interested), mOfferInterestedRequestJson, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object obj) {
                mProgressBarDialog.cancel();
                try {
                    JSONObject json = new JSONObject(obj.toString());
                    // Success is judged with a status key and a success word taken from string
                    // resources, while failure compares the literal "Status" key with "fail". Any
                    // other reply is ignored, and a parse error is only printed.
                    if (json.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        openActiveDealDialog(json.optString("Message"));
                    } else if (json.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, json.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object object) {
                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Collects the number with a numeric keyboard capped at 20 characters. The cross and the skip
     * label both cancel the dialog without side effects.
     */
    private void openVarifyMobileNoDialog() {
        mVerifyMobileNoDialog = new VerifyMobileNoDialog(mContext);
        Window mDialogWindow = mVerifyMobileNoDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = mDialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialogWindow.setAttributes(mLayoutParams);
        mVerifyMobileNoDialog.setTitle(mContext.getString(R.string.VarifyMobileNo));
        final EditText edtTxt = mVerifyMobileNoDialog.getEditText();
        edtTxt.setHint(mContext.getResources().getString(R.string.makepaymentviamobileno));
        edtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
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

    /**
     * Only a number that passes StringUtils.isMobileNo is saved to preferences, and it is saved
     * before the request so that resend and verify can reuse it. VerifyMobileNo false asks the
     * server to issue a code rather than confirm one.
     */
    private void validateAndSendOtp(String mobileNo) {
        boolean mobileValid = true;
        if (!StringUtils.isMobileNo(mobileNo)) {
            AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
            mobileValid = false;
        }
        if (mobileValid) {
            AppPreference.getInstance().setUserMobileNo(mobileNo);
            JsonObject mJson = new JsonObject();
            mJson.addProperty("MobileNo", mobileNo);
            mJson.addProperty("UserID", AppPreference.getInstance().getUserID());
            mJson.addProperty("VerifyMobileNo", false);

            SendDataToService(mJson);
        }
    }

    private void SendDataToService(JsonObject mRequestJson) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new MobileVarification(mRequestJson, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object obj) {
                try {
                    JSONObject mjsonObject = new JSONObject(obj.toString());
                    if (mjsonObject.optString("Status").equalsIgnoreCase("success")) {

                        // The issued code is stored locally, because both the Verify button and
                        // the automatic check compare against it before any server call. The phone
                        // dialog is dismissed only on success, so after a failure the user can
                        // correct the number and send again.
                        AppPreference.getInstance().setOTP(mjsonObject.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, mjsonObject.optString("Message"));

                        msg = mjsonObject.getJSONObject("Result").optString("Message");

                        mVerifyMobileNoDialog.dismiss();
                        openVarifyOTPDialog();
                    } else if (mjsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mjsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cancelled after the reply has been handled, whether that handling succeeded or
                // threw.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object object) {

                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * The code dialog accepts up to 10 characters. Its cross button dismisses it, and the pending
     * delayed checks are still run unless the activity is destroyed first.
     */
    private void openVarifyOTPDialog() {
        mVerifyOTPDialog = new VerifyOTPDialog(mContext);
        Window mDialogWindow = mVerifyOTPDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = mDialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialogWindow.setAttributes(mLayoutParams);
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
        // Resend builds the same request as the first send, using the number saved in preferences.
        mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                JsonObject mJson = new JsonObject();
                mJson.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                mJson.addProperty("UserID", AppPreference.getInstance().getUserID());
                mJson.addProperty("VerifyMobileNo", false);

                ReSendDataToService(mJson);
            }
        });

        // Auto-fill and verify the OTP once the incoming SMS matches the expected message
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once, 10 seconds after the dialog opens. It acts only if IncomingSms.MSG
                // then equals the saved msg, ignoring case, in which case it fills in the stored
                // code and submits it. A message that arrives later is not picked up, and the user
                // has to press Verify.
                if (IncomingSms.MSG.equalsIgnoreCase(msg)) {
                    edtTxt.setText(AppPreference.getInstance().getOTP());
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                        JsonObject mJson = new JsonObject();
                        mJson.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        mJson.addProperty("UserID", AppPreference.getInstance().getUserID());
                        mJson.addProperty("VerifyMobileNo", true);

                        SendOTPService(mJson);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        }, RESEND_TIMER);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Swaps the waiting hint for the normal code hint just after the automatic check
                // has run.
                edtTxt.setHint(mContext.getString(R.string.otp));
            }
        }, RESEND_TIMER2);

        mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter OTP");
                } else {
                    // The typed code is checked against the locally stored code first; only a
                    // match reaches the server, with VerifyMobileNo set to true.
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                        JsonObject mJson = new JsonObject();
                        mJson.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        mJson.addProperty("UserID", AppPreference.getInstance().getUserID());
                        mJson.addProperty("VerifyMobileNo", true);

                        SendOTPService(mJson);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        });
        mVerifyOTPDialog.show();
    }

    private void SendOTPService(JsonObject mRequestJson) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new OTPVerification(mRequestJson, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object obj) {
                try {
                    JSONObject mjsonObject = new JSONObject(obj.toString());
                    // On success the verified flag is saved as "true" and the interest request is
                    // sent straight away, so the user does not have to press the button again;
                    // later taps skip the verification dialogs.
                    if (mjsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setIs_MobileVerified("true");
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, mjsonObject.optString("Message"));
                        JsonObject mOfferInterestedRequestJson = new JsonObject();
                        mOfferInterestedRequestJson.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        mOfferInterestedRequestJson.addProperty("EventID", mEventID);
                        getServiceResult(mOfferInterestedRequestJson);
                    } else if (mjsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mjsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object object) {

                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Shares the request with the first send but only replaces the stored code and shows the
     * message. msg is not updated and the code dialog stays open.
     */
    private void ReSendDataToService(JsonObject mRequestJson) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new MobileVarification(mRequestJson, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object obj) {
                try {
                    JSONObject mjsonObject = new JSONObject(obj.toString());
                    if (mjsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setOTP(mjsonObject.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, mjsonObject.optString("Message"));
                    } else if (mjsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mjsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object object) {

                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Shown after the server accepts the interest, with the event name as its title.
     */
    private void openActiveDealDialog(String mMessage) {
        mDealActivatedDialog = new DealActivatedDialog(mContext);
        Window mDialogWindow = mDealActivatedDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = mDialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialogWindow.setAttributes(mLayoutParams);

        mDealActivatedDialog.setTitle(mEventName);
        // The message is split at character 31: the first 31 characters become the active message
        // and the rest the description. A shorter message makes substring throw, and because this
        // runs inside the try of getServiceResult's success callback, the exception is only
        // printed and no dialog appears.
        mDealActivatedDialog.setActiveMessage(mMessage.substring(0, 31));
        mDealActivatedDialog.setDesc(mMessage.substring(31, mMessage.length()));

        mDealActivatedDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog puts the button into the same disabled going state that
                // onCreate uses for an event the user already marked.
                mDealActivatedDialog.dismiss();
                mbtn_interested.setText(getString(R.string.going));
                mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                mbtn_interested.setEnabled(false);
            }
        });

        mDealActivatedDialog.setShareImageButton(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Shares whatever bitmap GetImage last stored. When insertImage returns no path,
                // only the text is shared, with an image MIME type.
                LogUtils.error("final bit===" + bitmap);
                intent.putExtra(Intent.EXTRA_TEXT, AppPreference.getInstance().getMarketHubName()+"|\n"+ mEventName + "|\n" + mEventDescription + "\nDownload Freedom App on:\n http://app-download.example");
                String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "title", "description");
                if (path != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));

                }
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share Events"));
            }
        });
        mDealActivatedDialog.show();
    }

    private void openCallingDialog(String mPhoneNo) {
        mCallDialog = new CallDialog(mContext);
        Window mDialogWindow = mCallDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = mDialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialogWindow.setAttributes(mLayoutParams);

        // A tap outside the dialog also closes it, as does the cancel button.
        mCallDialog.setCanceledOnTouchOutside(true);

        mCallDialog.setCalling(mPhoneNo);
        mCallDialog.setDismiss(mContext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallDialog.dismiss();
            }
        });

        mCallDialog.show();
    }

    private void openDetailsDialog(Bitmap bit) {
        // Listeners are reattached on every call because the same dialog instance is reused; each
        // call also replaces the picture.
        mDetailsDialog.setCanceledOnTouchOutside(true);
        mDetailsDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailsDialog.cancel();
            }
        });
        mDetailsDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailsDialog.cancel();
            }
        });
        mDetailsDialog.setOfferImage(bit);
        mDetailsDialog.show();
    }

    public void getLikesResult(JsonObject mMallLikes) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new MallLikes(mMallLikes, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object jsonObject) {
                // The progress dialog is dismissed before the reply is parsed, so a parse error
                // still removes it.
                mProgressBarDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(jsonObject.toString());
                    if (json.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, json.optString("Message"));
                        LogUtils.info("Likes==" + json.optString("Result"));
                        LogUtils.info("Likes==" + json.getJSONObject("Result").optString("Is_MallLike"));
                        // The label always becomes "<MallLikesCount> liked", even for a count of
                        // 0, unlike onCreate, which shows the invitation text for "0". Only the
                        // icon depends on Is_MallLike being "1".
                        if (json.getJSONObject("Result").optString("Is_MallLike").equals("1")) {
                            mtxt_like.setText(json.getJSONObject("Result").optString("MallLikesCount")+" "+mContext.getString(R.string.liked));
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
                        } else {
                            mtxt_like.setText(json.getJSONObject("Result").optString("MallLikesCount")+" "+mContext.getString(R.string.liked));
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                        }
                    } else if (json.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, json.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object object) {
                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Writes the bitmap into MediaStore to get a content address, then hands the two share texts,
     * the address and the mall name to the CommonUtility helper. When insertImage returns null,
     * nothing is shared at all.
     */
    private void ShareImage(Bitmap bit) {
        LogUtils.error("final bit===" + bit);

        String shareBody = AppPreference.getInstance().getMarketHubName()+"|\n"+ mEventName + "|\n" + mEventDescription + "\nDownload Freedom App on:\n http://app-download.example";
        String shareBodychooser = AppPreference.getInstance().getMarketHubName()+" "+ mEventName + " " + mEventDescription + "\nDownload Freedom App on:\n http://app-download.example";

        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bit, "title", "description");
        if (path == null) {
            return;
        }
        CommonUtility.shareImageIntentSpecificApps(mContext, shareBody,shareBodychooser, Uri.parse(path),AppPreference.getInstance().getMarketHubName(),mContext.getString(R.string.Exciting_event_at));
    }

    // GetImage class to convert URL to bitmap
    class GetImage extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Any loading failure is printed and turns into a null result rather than an error.
            Bitmap icon = null;

            try {
                icon = Glide.with(mContext)
                        .load("http://media.example" + mEventImagePath + mEventImage)
                        .asBitmap().into(-1, -1).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return icon;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Share the image, or show it in the details dialog
            bitmap = result;

            // The share path runs even when the result is null, leaving ShareImage to stop if no
            // image could be stored; the details path opens only for a non-null bitmap.
            if (!isForDetails) {
                ShareImage(bitmap);
            } else {
                if (bitmap != null) {
                    openDetailsDialog(bitmap);
                }
            }
            LogUtils.info("bit====" + result);
        }
    }
}
