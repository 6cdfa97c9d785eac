/*
 * Shows the details of one shop offer and lets the user activate it, like the shop, rate it, call
 * it, share the offer image, or open the shop. onCreate reads the offer either from a JSON
 * "Notification" extra or from separate intent extras. It fills the views and then asks the server
 * whether the user has already activated or redeemed the offer. setupData animates the gauge and
 * wires each click handler. Activating needs a logged-in user with a verified mobile number.
 * Otherwise a mobile-number dialog leads to an OTP dialog, and a successful OTP check calls
 * getServiceResult to activate the offer. The image tap, the share icon and the dialog share
 * button all go through the GetImage task, which reads the isForDetails flag to choose between the
 * zoom dialog and sharing.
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
import com.prilebex.service.Shop.ShopFavouriteService;
import com.prilebex.service.user.GetIntersted;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.service.user.OfferIntersted;
import com.prilebex.service.user.OfferViewedService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.Const;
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
import wellelix.fiftyone.luck.widget.ShopFeedbackDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

/**
 * Most String fields below are filled once in onCreate from the launch intent and then read by the
 * click handlers. A field stays null when neither source supplies it.
 */
public class ShopOfferDetailsActivity extends BaseActivity {

    private Button mbtn_bookavisit, mbtn_interested;
    private ImageView mimg_offer, mimg_share;
    private TextView mtxt_gotoshop, mtxt_like, mtxt_rating, mtxt_time, mtxt_call, mtxt_shopname, mtxtpromotitle, mtxtvalidity, mtxtDesc, mtxtAddress, mtxttermandcondition, mtxt_offerduration;
    private TextView mtxt_ratingValue;
    private CustomGauge mgauge;
    private LinearLayout mlayout_offers, mlin_rating;
    /**
     * mTermsAndConditions starts as "" so the terms view is only shown when a non-empty value
     * arrives. mIs_OfferInterested holds "1" for activated and "2" for redeemed, as rendered in
     * onCreate and getServiceInterested.
     */
    private String mOfferID, mOfferName, mOfferValue, mOfferDescription, mOfferImage, mOfferImagePath, mValidFrom, mValidTill, mStocks, mShopAddress, mShopID, mShopName, mTermsAndConditions = "", mIs_OfferInterested;
    private DetailsDialog mDetailsDialog;
    private ShopOfferDetailsActivity mContext;
    /**
     * Loop counter for the gauge animation thread in setupData; it is a field, so it is written
     * from that background thread.
     */
    private int i;
    private ImageLoader imgLoader;
    private TextView mtxt_gaguevalue, mtxt_leftdays;
    private String Is_ShopFavourite, MarketHubName;
    private String StarRating;
    private String MobileNo;
    private String PhoneNo;
    private String OpenDays;
    private String OpenTime;
    private String ShopFavouriteCount;
    private String mStartValue;
    /**
     * Upper end of the gauge range passed to CustomGauge in setupData.
     */
    private int endvalue = 1000;
    /**
     * Step per animation frame and gauge start value. It defaults to 5 and is replaced by the
     * parsed StartValue extra when one is present.
     */
    private int startvalue = 5;
    private VerifyMobileNoDialog mVerifyMobileNoDialog;
    private VerifyOTPDialog mVerifyOTPDialog;
    private DealActivatedDialog mDealActivatedDialog;
    /**
     * Non-null only when the caller passed a "Home" extra; in that case the go-to-shop link is
     * hidden.
     */
    private String Home;
    /**
     * pho and mno hold the phone and mobile numbers, with a null or "null" value replaced by "",
     * for the call dialog text.
     */
    private String pho = "";
    private String mno = "";
    private CallDialog mCallDialog;
    /**
     * Raw duration text such as "05 Days". onCreate splits it into the number shown in the gauge
     * and the unit shown as "left".
     */
    private String mOfferDuration = "";
    private String mTotalOfferDuration;
    /**
     * JSON text of the "Notification" extra. When present, it takes priority over the individual
     * intent extras.
     */
    private String mNotificationData;
    /**
     * Runs the delayed OTP auto-fill and hint-change tasks; onDestroy clears it so these tasks do
     * not fire after the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Message text returned by the mobile-verification call. The OTP auto-fill compares it with
     * IncomingSms.MSG to decide whether the expected SMS has arrived.
     */
    private String msg = "";
    /**
     * 10 * 1000 = 10000 ms: the delay before the OTP dialog checks for the received SMS.
     */
    private static final long RESEND_TIMER = 10 * 1000; //10 sec
    /**
     * 101 * 100 = 10100 ms, which is 100 ms after RESEND_TIMER, so the hint changes just after the
     * auto-fill check.
     */
    private static final long RESEND_TIMER2 = 101 * 100; //10.1 sec
    /**
     * Last bitmap delivered by GetImage. It is overwritten by every run, including a null result.
     */
    Bitmap bitmap;
    /**
     * Set just before each GetImage run. When true, the fetched image opens in the details dialog;
     * when false, it is shared.
     */
    private boolean isForDetails;

    /**
     * Sets the header title to the trimmed shop name, with a back icon that closes the screen.
     * shopName must not be null, because trim is called on it directly.
     */
    public void setheader(String shopName) {
        HeaderView mHeaderView = getHeaderView();
        mHeaderView.setTitle(shopName.trim());
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the screen in this order: layout, image loader and details dialog, then the offer
     * fields from the intent, then view binding, then the remote "interested" check. The view
     * fields used below are the ones assigned in initUI, so they must already be set when this
     * code reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is kept as the activity itself so that anonymous listeners and service
        // callbacks can reach it.
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_shopoffersdetails);
        imgLoader = new ImageLoader(mContext, R.drawable.bg_default, R.drawable.bg_default);
        // The details dialog is created and styled once here: centered, dimming the screen behind
        // it, with the DialogAnimation style. openDetailsDialog reuses this one instance every
        // time.
        mDetailsDialog = new DetailsDialog(mContext);
        Window window = mDetailsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The notification path fills the fields from JSON. The other path reads one intent
            // extra per field and is the only path that also sets Home and Const.shopperId.
            mNotificationData = mIntent.getStringExtra("Notification");
            if (mNotificationData != null) {
                try {
                    // Only the first element of the "data" array is used. Any parse error is
                    // caught and logged, leaving the remaining fields at their defaults.
                    JSONObject jsonObject = new JSONObject(mNotificationData);
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    JSONObject jsonObj = (JSONObject) dataArray.get(0);

                    // org.json's optString returns "" for a missing key, so each of these checks
                    // passes. A key absent from the JSON therefore sets the field to "" rather
                    // than leaving it null.
                    if (jsonObj.optString("ShopName") != null) {
                        mShopName = jsonObj.optString("ShopName");
                    }
                    if (jsonObj.optString("ShopId") != null) {
                        mShopID = jsonObj.optString("ShopId");
                    }
                    if (jsonObj.optString("ID") != null) {
                        mOfferID = jsonObj.optString("ID");
                    }
                    if (jsonObj.optString("Name") != null) {
                        mOfferName = jsonObj.optString("Name");
                    }
                    if (jsonObj.optString("Description") != null) {
                        mOfferDescription = jsonObj.optString("Description");
                    }
                    if (jsonObj.optString("Image") != null) {
                        mOfferImage = jsonObj.optString("Image");
                    }
                    if (jsonObj.optString("ImagePath") != null) {
                        mOfferImagePath = jsonObj.optString("ImagePath");
                    }
                    if (jsonObj.optString("ValidFrom") != null) {
                        mValidFrom = jsonObj.optString("ValidFrom");
                    }
                    if (jsonObj.optString("ValidTill") != null) {
                        mValidTill = jsonObj.optString("ValidTill");
                    }
                    if (jsonObj.optString("Stocks") != null) {
                        mStocks = jsonObj.optString("Stocks");
                    }
                    if (jsonObj.optString("Address") != null) {
                        mShopAddress = jsonObj.optString("Address");
                    }
                    if (jsonObj.optString("TermsAndConditions") != null) {
                        mTermsAndConditions = jsonObj.optString("TermsAndConditions");
                    }
                    if (jsonObj.optString("Duration") != null) {
                        mOfferDuration = jsonObj.optString("Duration");
                    }
                    if (jsonObj.optString("Is_ShopFavourite") != null) {
                        Is_ShopFavourite = jsonObj.optString("Is_ShopFavourite");
                    }
                    if (jsonObj.optString("StarRating") != null) {
                        StarRating = jsonObj.optString("StarRating");
                    }
                    if (jsonObj.optString("MobileNo") != null) {
                        MobileNo = jsonObj.optString("MobileNo");
                    }
                    if (jsonObj.optString("PhoneNo") != null) {
                        PhoneNo = jsonObj.optString("PhoneNo");
                    }
                    if (jsonObj.optString("OpenDays") != null) {
                        OpenDays = jsonObj.optString("OpenDays");
                    }
                    if (jsonObj.optString("OpenTime") != null) {
                        OpenTime = jsonObj.optString("OpenTime");
                    }
                    if (jsonObj.optString("ShopFavouriteCount") != null) {
                        ShopFavouriteCount = jsonObj.optString("ShopFavouriteCount");
                    }

                    if (jsonObj.optString("StartValue") != null) {
                        mStartValue = jsonObj.optString("StartValue");
                    }
                    if (jsonObj.optString("Is_OfferInterested") != null) {
                        mIs_OfferInterested = jsonObj.optString("Is_OfferInterested");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The duration and interest values are logged here for the notification path; the
                // intent path logs the same values at the end of its own branch.
                LogUtils.info("Notification=======OfferDuration==" + mOfferDuration + " =OfferInterested" + mIs_OfferInterested);
            } else {
                // Name, IDs and shop name are copied unconditionally and may be null. The
                // remaining extras are copied only when present, so any default already in the
                // field is kept.
                Home = mIntent.getStringExtra("Home");
                mShopName = mIntent.getStringExtra("ShopName");
                mShopID = mIntent.getStringExtra("ShopID");
                mOfferID = mIntent.getStringExtra("OfferID");
                mOfferName = mIntent.getStringExtra("OfferName");

                if (mIntent.getStringExtra("OfferValue") != null) {
                    mOfferValue = mIntent.getStringExtra("OfferValue");
                }
                if (mIntent.getStringExtra("OfferDescription") != null) {
                    mOfferDescription = mIntent.getStringExtra("OfferDescription");
                }
                if (mIntent.getStringExtra("OfferImage") != null) {
                    mOfferImage = mIntent.getStringExtra("OfferImage");
                }
                if (mIntent.getStringExtra("OfferImagePath") != null) {
                    mOfferImagePath = mIntent.getStringExtra("OfferImagePath");
                }
                if (mIntent.getStringExtra("ValidFrom") != null) {
                    mValidFrom = mIntent.getStringExtra("ValidFrom");
                }
                if (mIntent.getStringExtra("ValidTill") != null) {
                    mValidTill = mIntent.getStringExtra("ValidTill");
                }
                if (mIntent.getStringExtra("Stocks") != null) {
                    mStocks = mIntent.getStringExtra("Stocks");
                }
                if (mIntent.getStringExtra("ShopAddress") != null) {
                    mShopAddress = mIntent.getStringExtra("ShopAddress");
                }
                if (mIntent.getStringExtra("TermsAndConditions") != null) {
                    mTermsAndConditions = mIntent.getStringExtra("TermsAndConditions");
                }
                if (mIntent.getStringExtra("OfferDuration") != null) {
                    mOfferDuration = mIntent.getStringExtra("OfferDuration");
                }
                if (mIntent.getStringExtra("Is_ShopFavourite") != null) {
                    Is_ShopFavourite = mIntent.getStringExtra("Is_ShopFavourite");
                }
                if (mIntent.getStringExtra("StarRating") != null) {
                    StarRating = mIntent.getStringExtra("StarRating");
                }
                if (mIntent.getStringExtra("MobileNo") != null) {
                    MobileNo = mIntent.getStringExtra("MobileNo");
                }
                if (mIntent.getStringExtra("PhoneNo") != null) {
                    PhoneNo = mIntent.getStringExtra("PhoneNo");
                }
                if (mIntent.getStringExtra("OpenDays") != null) {
                    OpenDays = mIntent.getStringExtra("OpenDays");
                }
                if (mIntent.getStringExtra("OpenTime") != null) {
                    OpenTime = mIntent.getStringExtra("OpenTime");
                }
                if (mIntent.getStringExtra("ShopFavouriteCount") != null) {
                    ShopFavouriteCount = mIntent.getStringExtra("ShopFavouriteCount");
                }
                if (mIntent.getStringExtra("StartValue") != null) {
                    mStartValue = mIntent.getStringExtra("StartValue");
                }
                if (mIntent.getStringExtra("Is_OfferInterested") != null) {
                    mIs_OfferInterested = mIntent.getStringExtra("Is_OfferInterested");
                }
                // Stores the shop ID in a shared static so that code outside this activity can
                // read it. Only the intent path sets it.
                Const.shopperId = mShopID;
                LogUtils.info("Home OfferDuration==" + mOfferDuration + " =OfferInterested" + mIs_OfferInterested);
            }
        }
        LogUtils.info("mobile no==" + MobileNo + " phone no==" + PhoneNo + " ShopID===" + mShopID);
        // The call link is hidden only when both numbers are null. An empty or "null" text keeps
        // it visible, and the call handler then shows blank lines for them.
        if (MobileNo == null && PhoneNo == null) {
            mtxt_call.setVisibility(View.GONE);

        }
        // Launched with a "Home" extra, the go-to-shop link is hidden; otherwise it is shown.
        if (Home != null) {
            mtxt_gotoshop.setVisibility(View.GONE);
        } else {
            mtxt_gotoshop.setVisibility(View.VISIBLE);
        }
        // StartValue must be an integer string when it is non-empty; for example, "10" makes the
        // gauge animation step by 10.
        if (mStartValue != null && !mStartValue.equals("")) {
            startvalue = Integer.parseInt(mStartValue);
        }
        mtxt_shopname.setText(mShopName);
        // Splits the duration text. For "05 Days", the first character "0" selects substring(1,2),
        // so the gauge text is "5" and the rest is "Days left". For "12 Days", substring(0,2)
        // gives "12". The code assumes at least two leading characters.
        if (mOfferDuration != null && !mOfferDuration.equals("")) {
            if ((mOfferDuration.substring(0, 1).trim()).equals("0")) {
                String mTotalofferDuration = mOfferDuration.substring(1, 2).trim();
                mtxt_gaguevalue.setText(mTotalofferDuration);
            } else {
                String mTotalofferDuration = mOfferDuration.substring(0, 2).trim();
                mtxt_gaguevalue.setText(mTotalofferDuration);
            }
            // Everything after the first two characters, trimmed, becomes the unit text, for
            // example " Days" → "Days left".
            String mleftOfferduration = mOfferDuration.substring(2, mOfferDuration.length()).trim();
            mtxt_leftdays.setText(mleftOfferduration + " left");
        }
        // Whatever the duration text is, the full text plus " left" is shown here, for example "05
        // Days left", or "null left" when no duration was supplied.
        mtxt_offerduration.setText(mOfferDuration + " left");
        mtxtAddress.setText(mShopAddress);
        mtxtpromotitle.setText(mOfferName);
        // Validity is rendered as HTML, with a bold label followed by the ValidTill date and a
        // fixed stock clause.
        mtxtvalidity.setText(Html.fromHtml("<b>Valid Till: </b>" + mValidTill + " " + "\"OR\" Till stock lasts"));
        mtxtDesc.setText(mOfferDescription);

        // A non-empty terms value adds "*" to the description and shows a bold "Note:" line. An
        // empty value leaves the terms view as the layout set it, and only null hides it.
        if (mTermsAndConditions != null) {

            if (!(mTermsAndConditions).equals("")) {
                mtxtDesc.setText(mOfferDescription + "*");
                mtxttermandcondition.setText(Html.fromHtml("<b>Note:</b> " + mTermsAndConditions));
                mtxttermandcondition.setVisibility(View.VISIBLE);
            }
        } else {
            mtxttermandcondition.setVisibility(View.GONE);
        }
        // A count of "0" shows the "like us" text with the black icon. Any other count shows
        // "<count> liked". The favourite flag below then overrides the icon.
        if (ShopFavouriteCount != null) {
            if (!ShopFavouriteCount.equals("0")) {
                mtxt_like.setText(ShopFavouriteCount + " " + getString(R.string.liked));
            } else {
                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                mtxt_like.setText(getString(R.string.likeus));
            }
        }
        // "1" marks the shop as a favourite with the filled icon; any other non-null value uses
        // the black icon.
        if (Is_ShopFavourite != null) {
            if (Is_ShopFavourite.equals("1")) {
                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
            } else {
                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
            }
        }
        if (StarRating != null) {
            mtxt_ratingValue.setText(StarRating);
        }
        // An empty or missing OpenTime falls back to fixed default opening hours.
        if (OpenTime != null && !OpenTime.equals("")) {
            mtxt_time.setText(": " + OpenTime);
        } else {
            mtxt_time.setText(": " + "10:00 AM to 8:00PM");
        }

        // Reflects the state passed with the offer: "1" shows activated, "2" shows redeemed, and
        // both disable the button. getServiceInterested later applies the server's answer in the
        // same way.
        if (mIs_OfferInterested != null) {
            if (mIs_OfferInterested.equals("1")) {
                mbtn_interested.setText(mContext.getResources().getString(R.string.activated));
                mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                mbtn_interested.setEnabled(false);
            } else if (mIs_OfferInterested.equals("2")) {
                mbtn_interested.setText(mContext.getResources().getString(R.string.redeemed));
                mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                mbtn_interested.setEnabled(false);
            }
        }

        // The image URL is the fixed host plus the offer's image path and file name; a null part
        // becomes the text "null" in the URL. GetImage builds the same URL when it downloads the
        // bitmap.
        Glide.with(mContext).load("http://api.offers.example" + mOfferImagePath + mOfferImage).placeholder(R.drawable.bg_default).
                crossFade().into(mimg_offer);

        setheader(mShopName);
        trackScreen("Offer Details");
        CleverTapEventTrackScreen(mContext,"Offer Details");
        // A guest, whose user ID is the empty string, is sent as UserID 0 so the server can still
        // answer for this OfferID.
        JsonObject jsonObject = new JsonObject();
        if (!AppPreference.getInstance().getUserID().equals("")) {
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            jsonObject.addProperty("UserID", 0);
        }
        jsonObject.addProperty("OfferID", mOfferID);

        // Asks the server for the current activation state; its success callback may update the
        // interested button after the values set above.
        getServiceInterested(jsonObject);

    }

    /**
     * Puts a back icon in the header that closes the screen; setheader also sets the same icon and
     * handler, along with the title.
     */
    @Override
    protected void setUpHeaderView() {
        getHeaderView().setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds every view field used by onCreate and setupData. It then applies the app typeface to
     * them, and a bold face to the gauge value.
     */
    @Override
    protected void initUI() {

        mbtn_bookavisit = (Button) findViewById(R.id.btn_bookavisit);
        mtxtpromotitle = (TextView) findViewById(R.id.txtpromotitle);
        mtxtvalidity = (TextView) findViewById(R.id.txtvalidity);
        mbtn_interested = (Button) findViewById(R.id.btn_interested);

        mimg_offer = (ImageView) findViewById(R.id.img_offer);

        mtxtDesc = (TextView) findViewById(R.id.txtDesc);
        mtxtAddress = (TextView) findViewById(R.id.txtAddress);
        mtxttermandcondition = (TextView) findViewById(R.id.txttermandcondition);
        mtxt_gotoshop = (TextView) findViewById(R.id.txt_gotoshop);
        mtxt_offerduration = (TextView) findViewById(R.id.txt_offerduration);
        mtxt_shopname = (TextView) findViewById(R.id.txt_shopname);
        mtxt_like = (TextView) findViewById(R.id.txt_like);
        mtxt_rating = (TextView) findViewById(R.id.txt_rating);
        mtxt_ratingValue = (TextView) findViewById(R.id.txt_ratingValue);
        mtxt_time = (TextView) findViewById(R.id.txt_time);

        mtxt_call = (TextView) findViewById(R.id.txt_call);
        mimg_share = (ImageView) findViewById(R.id.img_share);

        mtxt_leftdays = (TextView) findViewById(R.id.txt_leftdays);
        mtxt_gaguevalue = (TextView) findViewById(R.id.txt_gaguevalue);
        mgauge = (CustomGauge) findViewById(R.id.gauge);
        mlin_rating = (LinearLayout) findViewById(R.id.lin_rating);
        FontTypeFace.setTypeFace(mContext, mtxtpromotitle, mtxt_gaguevalue,
                mtxt_leftdays, mtxt_call,
                mtxt_shopname, mtxt_gotoshop, mtxt_time, mtxt_ratingValue,
                mtxt_like, mtxt_rating, mbtn_bookavisit, mtxtvalidity, mbtn_interested,
                mtxtDesc, mtxtAddress, mtxttermandcondition, mtxt_offerduration);
        // The gauge value gets the bold face after the regular pass above, so the bold face is the
        // one that stays.
        FontTypeFace.setTypeFaceBold(mContext, mtxt_gaguevalue);
    }

    /**
     * Configures the gauge and attaches every click handler on the screen; it reads startvalue, so
     * it depends on onCreate having parsed StartValue first.
     */
    @Override
    protected void setupData() {
        //setting range
        mgauge.setEndValue(endvalue);
        // The start value is also the per-frame step used by the animation below.
        mgauge.setStartValue(startvalue);

        // animates the gauge up in steps of startvalue
        new Thread() {
            @Override
            public void run() {
                // 100 frames, 50 ms apart, take about 5 seconds. The final value is startvalue ×
                // 99, so the default 5 ends at 495 out of 1000.
                for (i = 0; i < 100; i++) {
                    try {
                        // The loop index is copied to a final local so that each posted Runnable
                        // keeps its own frame number, because the shared field i keeps changing.
                        final int step = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Gauge updates are posted to the UI thread, because views may
                                // only be changed there.
                                mgauge.setValue(startvalue * step);
                            }
                        });
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        // Activation flow. A logged-in user with a verified mobile number activates the offer
        // directly and fires the tracking events. An unverified user goes through the mobile and
        // OTP dialogs first. A guest is sent to login and this screen closes.
        mbtn_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-string comparison is written with the literal first, so it does not
                // throw when getUserID returns null.
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        jsonObject.addProperty("OfferID", mOfferID);
                        getServiceResult(jsonObject);
                        SendEventGoogleAnalytics(mContext, "Offer Activated", "Click", "User (" + AppPreference.getInstance().getUserID() + ") has shown interest");
                        CleverTapEventsPropertiesOffers(mContext,mOfferID,mOfferName,"Offer Details",AppPreference.getInstance().getUserID());
                        // The user ID, offer ID, latitude and longitude must be numeric strings,
                        // or these parse calls throw inside the click handler.
                        TrackUserActivity(mContext, Integer.parseInt(AppPreference.getInstance().getUserID()),
                                Integer.parseInt(mOfferID), mContext.getString(R.string.offers), "Offer Activated",
                                Double.parseDouble(AppPreference.getInstance().getLatitude()),
                                Double.parseDouble(AppPreference.getInstance().getLongitude()),
                                AppPreference.getInstance().getCityId());
                    } else {
                        // After the OTP check succeeds, SendOTPService calls getServiceResult
                        // itself, so the user does not have to tap again.
                        openVarifyMobileNoDialog();
                    }
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
                    finish();
                }
            }
        });
        // Tapping the offer image downloads it in full and shows it in the details dialog.
        mimg_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isForDetails = true;
                new GetImage().execute();
            }
        });

        mtxt_gotoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection the tap does nothing.
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    Intent mIntent = new Intent(mContext, ShopDetailsActivity.class);
                    mIntent.putExtra("ShopID", mShopID);
                    startActivity(mIntent);
                }
            }
        });

        // Booking a visit requires login. A guest gets a toast, is sent to
        // MobileVerificationActivity, and this screen finishes.
        mbtn_bookavisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                    Intent mIntent = new Intent(mContext, ShopBookavisitActivity.class);
                    mIntent.putExtra("ShopName", mShopName);
                    mIntent.putExtra("ShopID", mShopID);
                    startActivity(mIntent);
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
                    finish();
                }
            }
        });
        mtxt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The literal text "null" is treated the same as a missing number.
                if (PhoneNo == null || PhoneNo.equals("null")) {
                    pho = "";
                } else {
                    pho = PhoneNo;
                }
                if (MobileNo == null || MobileNo.equals("null")) {
                    mno = "";
                } else {
                    mno = MobileNo;
                }
                // The mobile number goes on the first line and the landline on the second. For
                // example, mobile "9876543210" with no phone gives "9876543210\n".
                openCallingDialog(mno + "\n" + pho);
            }
        });
        // Sharing downloads the full image first; GetImage then passes it to ShareImage, because
        // isForDetails is false.
        mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isForDetails = false;
                new GetImage().execute();
            }
        });

        // Toggling the favourite requires login. Unlike the other login checks, this one does not
        // finish the screen after sending a guest to verification.
        mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                    jsonObject.addProperty("ShopID", mShopID);
                    // The like text and icon are updated from the server's answer inside
                    // favouriteservice, not locally.
                    favouriteservice(jsonObject);
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
                }
            }
        });
        // Rating requires a logged-in user with a verified mobile number. The dialog receives the
        // rating view so it can update the shown value.
        mlin_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppPreference.getInstance().getUserID().equals("") && AppPreference.getInstance().getUserID() != null) {
                    if (AppPreference.getInstance().getUserID() != "" && AppPreference.getInstance().getUserID() != null) {
                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                            // The dialog is given this shop's ID and the rating text view.
                            ShopFeedbackDialog shopFeedbackDialog = new ShopFeedbackDialog(mContext, null, mShopID, mtxt_ratingValue);
                            shopFeedbackDialog.setCanceledOnTouchOutside(true);
                            shopFeedbackDialog.show();
                        } else {
                            openVarifyMobileNoDialog();
                        }
                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                        startActivity(new Intent(mContext, MobileVerificationActivity.class));
                        finish();
                    }
                } else if (AppPreference.getInstance().getUserID().equals("")) {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
                    finish();
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pending OTP tasks are removed so they cannot touch the dialog after destruction. When the
     * inherited activityCounter is 0, NearbyHomeActivity is started with CLEAR_TOP.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (activityCounter == 0) {
            Intent intentHome = new Intent(mContext, NearbyHomeActivity.class);
            intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentHome);
        }
    }

    /**
     * Reports an offer view each time the screen stops, not only once. Guests are reported with
     * their empty user ID, while the numeric activity tracking below skips them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (AppPreference.getInstance().getUserID() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
            jsonObject.addProperty("OfferID", mOfferID);
            jsonObject.addProperty("DeviceID", DeviceUtils.getAndroidID(mContext));
            // DeviceID is sent along with the user ID.
            sendOfferView(jsonObject);

            // guests have an empty user id, which cannot be tracked as a number
            if (!AppPreference.getInstance().getUserID().equals("")) {
                TrackUserActivity(mContext, Integer.parseInt(AppPreference.getInstance().getUserID()),
                        Integer.parseInt(mOfferID), mContext.getString(R.string.offers), "Offer Viewed",
                        Double.parseDouble(AppPreference.getInstance().getLatitude()),
                        Double.parseDouble(AppPreference.getInstance().getLongitude()),
                        AppPreference.getInstance().getCityId());
            }
        }

    }

    /**
     * Activates the offer for the ConsumerID and OfferID in jsonObject. On "success" it opens the
     * deal-activated dialog with the server message. On "fail" it shows the message as a toast. On
     * a transport error it shows a network toast.
     */
    public void getServiceResult(JsonObject jsonObject) {
        new OfferIntersted(mContext, mContext.getResources().getString(R.string.activatefree), jsonObject,
                new ServiceCallback() {
                    @Override
                    public void handleOnSuccess(Object o) {

                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            // The status key and success text come from string resources here,
                            // while the fail branch uses the literal "Status" key.
                            if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status))
                                    .trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                                openActiveDealDialog(jsonObject.optString("Message"));
                            } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                                AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleOnFailure(ServiceException e, Object o) {

                        // A network toast appears only when the exception carries a message.
                        if (e != null && e.getErrorMessage() != null) {
                            LogUtils.error(e.getErrorMessage());
                            AlertUtils.showToast(mContext, "Please check your network connection.");
                        }
                    }

                }).execute();
    }

    /**
     * Fetches the activation state for the user and offer. Result "1" or "2" sets the button to
     * activated or redeemed and disables it. Any other result, or a "fail" status, leaves the
     * button unchanged.
     */
    public void getServiceInterested(JsonObject jsonObject) {
        new GetIntersted(mContext, jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {

                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status))
                            .trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        LogUtils.info("is interested==" + jsonObject.optString("Result"));
                        if (jsonObject.optString("Result").equalsIgnoreCase("1")) {
                            mbtn_interested.setText(mContext.getResources().getString(R.string.activated));
                            mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                            mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                            mbtn_interested.setEnabled(false);
                        } else if (jsonObject.optString("Result").equalsIgnoreCase("2")) {
                            mbtn_interested.setText(mContext.getResources().getString(R.string.redeemed));
                            mbtn_interested.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                            mbtn_interested.setTextColor(mContext.getResources().getColor(R.color.white));
                            mbtn_interested.setEnabled(false);
                        }
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                // Failures are logged and reported with the same network toast as the other calls.
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * Builds a new mobile-number dialog each time it is called. The close and skip controls cancel
     * it, and Send checks the number before calling validateAndSendMobileNo.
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
        // Numeric keyboard only, limited to 20 characters; the 10-digit rule is checked later in
        // validateAndSendMobileNo.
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
        // An empty field shows a toast. Anything else goes through StringUtils.isMobileNo before
        // any request is made.
        mVerifyMobileNoDialog.setRightButton(mContext.getString(R.string.send)).setOnClickListener(new View.OnClickListener() {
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
     * Rejects a number that fails StringUtils.isMobileNo with a toast. A valid number is stored as
     * the user's mobile number and sent with VerifyMobileNo=false to request an OTP.
     */
    private void validateAndSendMobileNo(String mobileno) {
        boolean isValid = true;
        if (!StringUtils.isMobileNo(mobileno)) {
            isValid = false;
            AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
        }
        if (isValid) {
            // The number is saved before the request, because the resend and verify steps read it
            // back from preferences.
            AppPreference.getInstance().setUserMobileNo(mobileno);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("MobileNo", mobileno);
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            jsonObject.addProperty("VerifyMobileNo", false);
            SendDataToService(jsonObject);
        }
    }

    /**
     * Sends the mobile number to the verification service behind a progress dialog. On success it
     * stores the returned OTP code and switches from the mobile dialog to the OTP dialog.
     */
    private void SendDataToService(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new MobileVarification(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        // The OTP code from Result is kept in preferences. Both the manual Verify
                        // button and the SMS auto-fill compare the entered code against it.
                        AppPreference.getInstance().setOTP(jsonObject.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        // The Result message is saved in msg so the auto-fill task can match it
                        // against the last received SMS text.
                        msg = jsonObject.getJSONObject("Result").optString("Message");
                        mVerifyMobileNoDialog.dismiss();
                        openVarifyOTPDialog();
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress dialog is closed after the success handling, including when parsing
                // throws.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * Builds the OTP dialog. It schedules two delayed tasks on handler: the SMS auto-fill at 10 s
     * and a hint change at 10.1 s. Verify compares the entered text with the stored OTP before
     * calling the server.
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
        edtTxt.setHint(mContext.getResources().getString(R.string.otpwait));
        // The OTP field accepts at most 10 characters.
        edtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        FontTypeFace.setTypeFace(mContext, edtTxt);
        mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVerifyOTPDialog.dismiss();
            }
        });

        // Resend reuses the saved mobile number and requests a new OTP. The new code replaces the
        // stored one, but the dialog stays open.
        mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                jsonObject.addProperty("VerifyMobileNo", false);
                ReSendDataToService(jsonObject);
            }
        });

        // auto-fill and verify the OTP once the matching SMS has arrived
        handler.postDelayed(new Runnable() {
            // Runs once after RESEND_TIMER. If the last SMS text equals the expected message, the
            // stored OTP is filled in and verified automatically; otherwise nothing happens.
            public void run() {
                if (IncomingSms.MSG.equalsIgnoreCase(msg)) {
                    edtTxt.setText(AppPreference.getInstance().getOTP());
                    // The field was just set to the stored OTP, so this comparison normally
                    // matches and the verification request is sent.
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {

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
        }, RESEND_TIMER);

        // After 10.1 s the hint changes from the waiting text to the plain OTP prompt.
        handler.postDelayed(new Runnable() {
            public void run() {
                edtTxt.setHint(mContext.getString(R.string.otp));
            }
        }, RESEND_TIMER2);


        // The same verification request as the auto-fill, but started by the user. The code must
        // equal the stored OTP exactly; the empty check uses equalsIgnoreCase.
        mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter OTP");
                } else if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                    jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                    jsonObject.addProperty("VerifyMobileNo", true);
                    SendOTPService(jsonObject);
                } else {
                    AlertUtils.showToast(mContext, "InValid OTP");

                }
            }
        });
        mVerifyOTPDialog.show();
    }

    /**
     * Sends VerifyMobileNo=true. On "success" it marks the mobile as verified in preferences,
     * closes the OTP dialog, and immediately activates the offer through getServiceResult.
     */
    private void SendOTPService(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new OTPVerification(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {

                        // The verified flag is stored as the string "true", which is the value the
                        // click handlers compare with equalsIgnoreCase.
                        AppPreference.getInstance().setIs_MobileVerified("true");
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));

                        JsonObject jsonObject1 = new JsonObject();
                        jsonObject1.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        jsonObject1.addProperty("OfferID", mOfferID);
                        getServiceResult(jsonObject1);

                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * Same request as SendDataToService, used for resend. It only replaces the stored OTP and
     * shows the message, leaving the OTP dialog and msg unchanged.
     */
    private void ReSendDataToService(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new MobileVarification(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setOTP(jsonObject.getJSONObject("Result").optString("OTPCode"));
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
            public void handleOnFailure(ServiceException e, Object o) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * Shows the activation result. Closing it also finishes this activity, and its share button
     * runs the same image download and share as the header share icon.
     */
    private void openActiveDealDialog(String message) {
        mDealActivatedDialog = new DealActivatedDialog(mContext);
        Window window = mDealActivatedDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mDealActivatedDialog.setActiveMessage(message);
        mDealActivatedDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDealActivatedDialog.dismiss();
                // Finishing here returns the user to the previous screen once the deal is
                // acknowledged.
                mContext.finish();
            }
        });
        mDealActivatedDialog.setShareImageButton(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isForDetails = false;
                new GetImage().execute();
            }
        });

        mDealActivatedDialog.show();
    }

    /**
     * Reports the offer view. Success is ignored, and a failure with a message shows the network
     * toast, even though this call runs from onStop.
     */
    private void sendOfferView(JsonObject jsonObject) {
        new OfferViewedService(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {

            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * Reuses the dialog created in onCreate. The listeners are set again on each call, then the
     * fetched bitmap is shown.
     */
    private void openDetailsDialog(Bitmap bitmap) {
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

        // GetImage only calls this with a non-null bitmap.
        mDetailsDialog.setOfferImage(bitmap);
        mDetailsDialog.show();
    }

    /**
     * Builds a new call dialog each time, showing the number text (mobile, newline, phone). Cancel
     * dismisses it, and a tap outside also closes it.
     */
    private void openCallingDialog(String calling) {

        mCallDialog = new CallDialog(mContext);
        Window window = mCallDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mCallDialog.setCanceledOnTouchOutside(true);
        mCallDialog.setCalling(calling);
        mCallDialog.setDismiss(mContext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallDialog.dismiss();
            }
        });

        mCallDialog.show();
    }

    /**
     * Toggles the shop favourite on the server behind a progress dialog and redraws the like view
     * from the returned Result object, not from local state.
     */
    private void favouriteservice(JsonObject jsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new ShopFavouriteService(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        LogUtils.info("Result==" + jsonObject.optString("Result"));
                        LogUtils.info("Is_ShopFavourite==" + jsonObject.getJSONObject("Result").optString("Is_ShopFavourite"));
                        LogUtils.info("ShopFavouriteCount==" + jsonObject.getJSONObject("Result").optString("ShopFavouriteCount"));
                        // Same rule as in onCreate: a count of "0" shows the "like us" text, and
                        // any other count shows "<count> liked".
                        if (!jsonObject.getJSONObject("Result").optString("ShopFavouriteCount").equals("0")) {
                            mtxt_like.setText(jsonObject.getJSONObject("Result").optString("ShopFavouriteCount") + " " + mContext.getString(R.string.liked));
                        } else {
                            mtxt_like.setText(mContext.getString(R.string.likeus));
                        }
                        // optString never returns null, so the else branch with the black icon is
                        // reached only through the "1" check failing.
                        if (jsonObject.getJSONObject("Result").optString("Is_ShopFavourite") != null) {
                            if (jsonObject.getJSONObject("Result").optString("Is_ShopFavourite").equals("1")) {
                                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
                            } else {
                                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                            }
                        } else {
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                        }
                    } else if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The success path dismisses the progress dialog, and the failure path cancels it;
                // both close it.
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                mProgressBarDialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * Saves the bitmap to the device gallery through MediaStore and shares its content URI along
     * with two text variants: one with "|" and newlines, one with spaces. If the insert fails and
     * returns a null path, nothing is shared.
     */
    private void ShareImage(Bitmap bit) {
        LogUtils.error("final bit===" + bit);
        String mShareMessage = AppPreference.getInstance().getMarketHubName() + "|\n" + mShopName + "|\n" + mOfferDescription + "" + "\n" + "Download Freedom App on:" + "\n" + " http://download.example/app";
        String mShareMessage1 = AppPreference.getInstance().getMarketHubName() + " " + mShopName + " " + mOfferDescription + "" + "\n" + "Download Freedom App on:" + "\n" + " http://download.example/app";

        // insertImage writes a new gallery entry on every share, with the fixed title "title" and
        // description "description".
        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bit, "title", "description");
        if (path == null) {
            return;
        }
        Uri screenshotUri = Uri.parse(path);
        CommonUtility.shareImageIntentSpecificApps(mContext, mShareMessage, mShareMessage1, screenshotUri, AppPreference.getInstance().getMarketHubName(), mContext.getString(R.string.Exciting_offer_at));
    }

    /**
     * Downloads the offer image off the UI thread. Glide's get() blocks, so it cannot run on the
     * main thread. The result is delivered on the UI thread, where isForDetails picks between
     * sharing and the details dialog.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // Uses the same URL as the on-screen image. The requested size of -1 by -1 is
                // passed to Glide as given.
                Bitmap myBitmap = Glide.
                        with(mContext)
                        .load("http://api.offers.example" + mOfferImagePath + mOfferImage)
                        .asBitmap().into(-1, -1) // Width and height
                        .get();
                return myBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                // Any download failure returns null; the share path then reaches MediaStore with a
                // null bitmap, and the details path skips the dialog.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bit) {
            super.onPostExecute(bit);
            // The field keeps the last result, replaced on each run.
            bitmap = bit;
            // isForDetails is read when the task finishes, not when it starts, so a later tap that
            // changes the flag also changes where this result goes.
            if (!isForDetails) {
                ShareImage(bitmap);
            } else {
                if (bitmap != null)
                    openDetailsDialog(bitmap);
            }
            LogUtils.info("bit====" + bit);
        }
    }

}
