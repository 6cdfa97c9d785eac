/*
 * Shows one shop's profile, fetched by id, and lets the user like it, rate it, call it, open its
 * social links, toggle its notifications and browse its offers or similar shops. One details
 * request fills most of the screen and then chains into the offer request. When the offer service
 * answers "fail", the similar-shop request runs instead, and a logged-in user's own rating is
 * fetched alongside. Rating needs a verified mobile number, so an unverified user goes through a
 * number dialog, an OTP dialog and OTP verification before the rating request is sent. The
 * callbacks share state through instance fields such as ShopID, MHID, mFilter,
 * mNotificationSetting and the two list fields, and the delayed OTP tasks run on one Handler that
 * onDestroy clears.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.andremion.counterfab.CounterFab;
import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.OfferShopList.OfferShopListService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopDetails;
import com.prilebex.service.Shop.ShopFavouriteService;
import com.prilebex.service.Shop.ShopNotificationService;
import com.prilebex.service.Shop.SimilarShopService;
import com.prilebex.service.user.CommonJSONResponceService;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.service.user.ShopRating;
import com.prilebex.service.user.ShopRatingValue;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;
import com.pixplicity.htmlcompat.HtmlCompat;

import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.Adapter.OfferlistAdapter;
import wellelix.fiftyone.luck.Adapter.SimilarShoplistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.RecyclerItemClickListener;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.IncomingSms;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.CommentDialog;
import wellelix.fiftyone.luck.widget.Customegauge.CustomGauge;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.ShopFeedbackDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;
import wellelix.fiftyone.luck.widget.ZoomRecyViewLayoutManager.CenterZoomLayoutManager;

public class ShopDetailsActivity extends BaseActivity {

    /**
     * Delay before the OTP dialog compares the incoming SMS text with the server's message and, on
     * a match, fills in and submits the stored code by itself.
     */
    private static final long RESEND_TIMER = 10000; //msec - i.e. 10 sec
    /**
     * 100 ms later than RESEND_TIMER (10100 − 10000), so the OTP field's hint changes from the
     * waiting text to the plain OTP hint just after the auto-fill check has run.
     */
    private static final long RESEND_TIMER2 = 10100; //msec
    public static String ServiceName;
    private ImageView mimg_Shop, mimg_call, mimg_fb, mimg_google, mimg_twitter, mimg_linkedin, mimg_youtube;
    private ShopDetailsActivity mContext;
    private TextView mtxtshopname, mtxtcategory, mtxtAddress, mtxt_rating, mtxt_desc, mtxt_title, mtxt_like;
    private TextView mtxt_ratingValue, mtxt_category, mtxt_call, mtxt_keyword, mtxt_notification;
    private LinearLayout mlin_Offer, mlin_title, mlin_defbackground;
    private RecyclerView offer_list;
    private RatingBar mrate_star;
    private String mNotificationData, MSG = "", mOfferID, mOfferName, mOfferValue, ShopName, MarketHubName, mShopName, mShopAddress, Home;
    /**
     * Offers from the last successful offer request. While this is non-null, every tap on
     * offer_list is handled as an offer tap; otherwise the tapped position indexes mShopList.
     */
    private List<InstantOffers> mOfferList;
    private OfferlistAdapter mOfferlistAdapter;
    private SimilarShoplistAdapter mSimilarShoplistAdapter;
    private List<Result> mShopList;
    /**
     * mFilter starts empty, which makes the next details load request offers. A tap on a similar
     * shop sets it to "Shops", so later loads go straight to similar shops. mNotificationSetting
     * holds the last known setting ("1" means on) and guards the toggle listener.
     */
    private String mFilter = "", mFloor, mNotificationSetting = "", CategoryName, City, State, PhoneNo = "", MobileNo = "";
    private String StarRating, ShopUrl = "", LinkedinUrl, FacebookUrl, YouTubeUrl, TwitterUrl, GooglePlusUrl, ShopNo, MHID;
    private Bitmap bitmap;
    private String ImageURL;
    private TextView mtxtRateTitle, mtxt_About, mtxt_alert_title, mtxt_alert_desc;
    private LinearLayout llRating;
    private DetailsDialog mDetailsDialog;
    private CommentDialog mCommentDialog;
    private CallDialog mCallDialog;
    private VerifyMobileNoDialog mVerifyMobileNoDialog;
    private VerifyOTPDialog mVerifyOTPDialog;
    private Button mbtn_bookavisit, mbtn_ok;
    private ProgressBarDialog mProgressBarDialog;
    private RelativeLayout mrel_noOffer, mrel_alert, mrel_defshopname;
    private CustomGauge mgauge;
    private WebView mweb_fbcomment;
    private CounterFab mcounter_fab;
    private LinearLayout parentLayout;
    private WebView childView = null;
    private ScrollView scroll_shop;
    /**
     * TotalComments is taken from the details response with optInt, so a missing value reads as 0
     * and the comment counter shows 0.
     */
    private int endvalue = 1000, startvalue = 5, TotalComments;
    private String ShopID, ShopCategoryID, pho = "", mno = "", Type = "";
    /**
     * isLike is true only when the details response had a like message and no rate message. In
     * that case the alert's OK button also sends the favourite request.
     */
    private boolean isLike = false, isFor;
    private int i;
    /**
     * Bound to the thread that creates the activity. It runs the two delayed OTP-dialog tasks, and
     * onDestroy removes everything still queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Message text from the mobile-verification result. It is compared with IncomingSms.MSG to
     * decide whether the OTP may be filled in automatically.
     */
    private String msg = "";
    private ToggleButton mtoggle_notification;
    private TextView mtxt_opendys, mtxt_opendys_time, mtxt_opendys_mondaytosunday, mtxt_defshopname;
    /**
     * Written from the details response only when the favourite count is not "0", so after a
     * zero-count shop it keeps the previous value.
     */
    public static String likesUpadet;
    public static float ratingValue;


    /**
     * Opens this screen with only the ShopID extra. Because no Type extra is set, the feedback
     * dialog does not open by itself after the details load.
     */
    public static void start(Activity activity, final String id, TextView textView, int position) {
        Intent i = new Intent(activity, ShopDetailsActivity.class);
        Bundle b = new Bundle();
        b.putString("ShopID", id);
        i.putExtras(b);
        activity.startActivity(i);
    }


    /**
     * Reads ShopID and the optional Type extra and starts the details request at once; with no
     * extras no request is made. It then prepares the shared DetailsDialog window: centered,
     * dimming what lies behind, and using the DialogAnimation style. GetImage later hands its shop
     * bitmap to this dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_shopdetails);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            ShopID = b.getString("ShopID");
            // Type decides, in the details success callback, whether the feedback dialog opens
            // automatically. Null or empty leaves it closed.
            Type = b.getString("Type");
            LogUtils.info("Type==" + Type + " Shop Id=" + ShopID);
            getServiceShopDetailsResult(ShopID);
        }

        trackScreen("Shop Details");
        CleverTapEventTrackScreen(mContext, "Shop Details");

        mDetailsDialog = new DetailsDialog(mContext);
        Window window = mDetailsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    /**
     * Called from the details success callback with the shop name. It sets the header title, sends
     * a "Shop viewed" analytics event labelled with the user id plus a second analytics event
     * carrying ShopID, and rebinds the back icon to finish. Every details load, including one from
     * a tapped similar shop, sends these events again.
     */
    public void HeaderName(String header_name) {

        HeaderView headerbar = getHeaderView();
        headerbar.setTitle(header_name);

        SendEventGoogleAnalytics(mContext, header_name, "Shop viewed", "User (" + AppPreference.getInstance().getUserID() + ")");
        //Send Event for CleverTap Shop Analytics
        CleverTapEventsPropertiesShopDetails(mContext, ShopID, header_name, "Shop Details", AppPreference.getInstance().getUserID());

        headerbar.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Wires only the back icon. The title stays unset until HeaderName runs with the shop name
     * from the details response.
     */
    @Override
    protected void setUpHeaderView() {
        HeaderView headerbar = getHeaderView();
        headerbar.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds every view this screen uses and applies the app typeface to the text views. The
     * placeholder shop name shown when there is no image gets the separate mall-name typeface.
     */
    @Override
    protected void initUI() {
        mlin_Offer = (LinearLayout) findViewById(R.id.lin_Offer);
        offer_list = (RecyclerView) findViewById(R.id.offer_list);
        mtxtRateTitle = (TextView) findViewById(R.id.txtRateTitle);
        mimg_Shop = (ImageView) findViewById(R.id.img_Shop);
        mtxtshopname = (TextView) findViewById(R.id.txtshopname);
        mtxtAddress = (TextView) findViewById(R.id.txtAddress);
        mtxtcategory = (TextView) findViewById(R.id.txtcategory);
        mrate_star = (RatingBar) findViewById(R.id.rate_star);
        mimg_call = (ImageView) findViewById(R.id.img_call);
        mrel_noOffer = (RelativeLayout) findViewById(R.id.re_noOffer);
        mimg_fb = (ImageView) findViewById(R.id.img_fb);
        mimg_google = (ImageView) findViewById(R.id.img_google);
        mimg_twitter = (ImageView) findViewById(R.id.img_twitter);
        mimg_linkedin = (ImageView) findViewById(R.id.img_linkedin);
        mimg_youtube = (ImageView) findViewById(R.id.img_youtube);
        mtxt_opendys = (TextView) findViewById(R.id.txt_opendys);
        mtxt_opendys_time = (TextView) findViewById(R.id.txt_opendys_time);
        mtxt_opendys_mondaytosunday = (TextView) findViewById(R.id.txt_opendys_mondaytosunday);
        mtxt_desc = (TextView) findViewById(R.id.txt_desc);
        mtxt_title = (TextView) findViewById(R.id.txt_title);
        mlin_title = (LinearLayout) findViewById(R.id.lin_title);
        mtxt_category = (TextView) findViewById(R.id.txt_category);
        mtxt_like = (TextView) findViewById(R.id.txt_like);
        mtxt_rating = (TextView) findViewById(R.id.txt_rating);
        mtxt_ratingValue = (TextView) findViewById(R.id.txt_ratingValue);
        mtxt_call = (TextView) findViewById(R.id.txt_call);
        mbtn_bookavisit = (Button) findViewById(R.id.btn_bookavisit);
        mtxt_About = (TextView) findViewById(R.id.txt_About);
        mtxt_keyword = (TextView) findViewById(R.id.txt_keyword);
        mweb_fbcomment = (WebView) findViewById(R.id.web_fbcomment);
        mtxt_notification = (TextView) findViewById(R.id.txt_notification);
        mtoggle_notification = (ToggleButton) findViewById(R.id.toggle_notification);
        llRating = (LinearLayout) findViewById(R.id.llRating);
        mtxt_defshopname = (TextView) findViewById(R.id.txt_defshopname);
        mrel_defshopname = (RelativeLayout) findViewById(R.id.rel_defshopname);
        mlin_defbackground = (LinearLayout) findViewById(R.id.lin_defbackground);
        mcounter_fab = (CounterFab) findViewById(R.id.counter_fab);
        mrel_alert = (RelativeLayout) findViewById(R.id.rel_alert);
        mtxt_alert_title = (TextView) findViewById(R.id.txt_alert_title);
        mtxt_alert_desc = (TextView) findViewById(R.id.txt_alert_desc);
        mbtn_ok = (Button) findViewById(R.id.btn_ok);
        scroll_shop = (ScrollView) findViewById(R.id.scroll_shop);


        // Every view listed here gets the same typeface in one call. A view added to the layout
        // must be added to this list to match.
        FontTypeFace.setTypeFace(mContext, mbtn_ok, mtxt_alert_title, mtxt_alert_desc, mtxtshopname, mtxt_keyword, mcounter_fab,
                mtxt_notification, mtoggle_notification, mtxt_About, mbtn_bookavisit, mtxt_title, mtxt_category, mtxt_call,
                mtxt_rating, mtxt_like, mtxt_ratingValue, mtxtAddress, mtxt_desc, mtxt_opendys, mtxt_opendys_time,
                mtxt_opendys_mondaytosunday, mtxtcategory, mtxtRateTitle, mrel_noOffer);

        FontTypeFace.setTypeFaceForMallName(mContext, mtxt_defshopname);
    }

    /**
     * Installs all the click, touch and toggle listeners. Each handler reads fields that the
     * details callback fills in, such as ShopID, MHID, the URLs and the phone numbers, so until
     * that response arrives they act on empty or null values.
     */
    @Override
    protected void setupData() {

        offer_list.setFocusable(false);
        // Horizontal and not reversed. The same RecyclerView shows either offers or similar shops,
        // depending on which adapter was set last.
        CenterZoomLayoutManager mCenterZoomLayoutManager = new CenterZoomLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        offer_list.setLayoutManager(mCenterZoomLayoutManager);

        offer_list.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Offer taps copy every shown field of the chosen offer into extras, so
                        // the offer screen can render without a request of its own. "Home" is
                        // passed as a marker.
                        if (mOfferList != null) {

                            Intent i = new Intent(mContext, ShopOfferDetailsActivity.class);
                            i.putExtra("ShopName", mOfferList.get(position).getShopName());
                            i.putExtra("OfferID", mOfferList.get(position).getOfferID());
                            i.putExtra("OfferName", mOfferList.get(position).getOfferName());
                            i.putExtra("OfferValue", mOfferList.get(position).getOfferValue());
                            i.putExtra("OfferDescription", mOfferList.get(position).getOfferDescription());
                            i.putExtra("OfferImage", mOfferList.get(position).getOfferImage());
                            i.putExtra("OfferImagePath", mOfferList.get(position).getOfferImagePath());
                            i.putExtra("ValidFrom", mOfferList.get(position).getValidFrom());
                            i.putExtra("ValidTill", mOfferList.get(position).getValidTill());
                            i.putExtra("Stocks", mOfferList.get(position).getStocks());
                            // The shop address and the market hub name are joined with a bare
                            // comma, e.g. "A" and "B" give "A,B".
                            i.putExtra("ShopAddress", mOfferList.get(position).getShopAddress() + "," + mOfferList.get(position).getMarketHubName());
                            i.putExtra("TermsAndConditions", mOfferList.get(position).getTermsAndConditions());
                            i.putExtra("ShopID", mOfferList.get(position).getShopID());
                            i.putExtra("Home", "Home");
                            i.putExtra("ShopFavouriteCount", mOfferList.get(position).getShopFavouriteCount());
                            i.putExtra("OfferDuration", mOfferList.get(position).getOfferDuration());
                            i.putExtra("Is_ShopFavourite", mOfferList.get(position).getIs_ShopFavourite());
                            i.putExtra("StarRating", mOfferList.get(position).getStarRating());
                            i.putExtra("MobileNo", mOfferList.get(position).getMobileNo());
                            i.putExtra("PhoneNo", mOfferList.get(position).getPhoneNo());
                            i.putExtra("OpenDays", mOfferList.get(position).getOpenDays());
                            i.putExtra("OpenTime", mOfferList.get(position).getOpenTime());
                            i.putExtra("StartValue", mOfferList.get(position).getStartValue());
                            i.putExtra("Is_OfferInterested", mOfferList.get(position).getIs_OfferInterested());
                            startActivity(i);

                        } else {
                            // Switching mFilter to "Shops" makes the coming details load go to
                            // getShopList instead of getOffer. The view scrolls to the top so the
                            // newly loaded shop's header is visible.
                            mFilter = "Shops";
                            scroll_shop.fullScroll(ScrollView.FOCUS_UP);
                            // ShopID is replaced before the request because later actions such as
                            // like, notify and rate read this field.
                            ShopID = mShopList.get(position).getShopID();
                            getServiceShopDetailsResult(mShopList.get(position).getShopID());

                        }

                    }

                    @Override
                    public void onItemLongPress(View view, int position) {
                    }
                })
        );

        mimg_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A link opens only when its field is non-null and non-empty. FacebookUrl is
                // trimmed before parsing; the other URLs are parsed exactly as received.
                if (FacebookUrl != null && !FacebookUrl.equals("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(FacebookUrl.trim()));
                    startActivity(i);
                }
            }
        });

        mimg_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GooglePlusUrl != null && !GooglePlusUrl.equals("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(GooglePlusUrl));
                    startActivity(i);
                }
            }
        });

        mimg_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TwitterUrl != null && !TwitterUrl.equals("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(TwitterUrl));
                    startActivity(i);
                }
            }
        });

        mimg_linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LinkedinUrl != null && !LinkedinUrl.equals("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(LinkedinUrl));
                    startActivity(i);
                }
            }
        });

        mimg_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (YouTubeUrl != null && !YouTubeUrl.equals("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(YouTubeUrl));
                    startActivity(i);
                }
            }
        });


        // The details response may carry the literal text "null" for a missing number, which is
        // shown as empty. For example, MobileNo "12345" with PhoneNo "null" gives "12345\n" in the
        // call dialog.
        mtxt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PhoneNo.equals("null")) {
                    pho = "";
                } else {
                    pho = PhoneNo;
                }

                if (MobileNo.equals("null")) {
                    mno = "";
                } else {
                    mno = MobileNo;
                }
                openCallingDialog(mno + "\n" + pho);
            }
        });

        // A logged-in user gets the booking screen with the shop name as currently displayed.
        // Otherwise the user is sent to mobile verification and this screen closes.
        mbtn_bookavisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                    Intent i = new Intent(mContext, ShopBookavisitActivity.class);
                    i.putExtra("ShopName", mtxtshopname.getText().toString().trim());
                    i.putExtra("ShopID", ShopID);

                    startActivity(i);
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
                    finish();
                }
            }
        });

        // Unlike the booking button, a logged-out tap here opens mobile verification but leaves
        // this screen open.
        mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                    favouriteservice();
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
                }

            }
        });

        // Opens the shared DetailsDialog. Its image is whatever GetImage last delivered; GetImage
        // runs only when the shop has an image.
        mimg_Shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailsDialog();
            }
        });

        // Comments open in their own screen, keyed by ShopID, MHID and ShopName from the latest
        // details response.
        mcounter_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AppPreference.getInstance().getUserID().equals("") && AppPreference.getInstance().getUserID() != null) {
                    ShopCommentsActivity.start(mContext, ShopID, MHID, ShopName);
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, MobileVerificationActivity.class));
                }
            }
        });

        // Rating needs a user id and a verified mobile number. Verified users get the feedback
        // dialog, which receives the star bar and rating text to update. Unverified users start
        // the number → OTP → verification chain, which ends in getServiceResult. A missing login
        // sends the user to mobile verification and closes this screen.
        llRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppPreference.getInstance().getUserID().equals("") && AppPreference.getInstance().getUserID() != null) {

                    if (AppPreference.getInstance().getUserID() != "" && AppPreference.getInstance().getUserID() != null) {

                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                            ShopFeedbackDialog mShopFeedbackDialog = new ShopFeedbackDialog(mContext, mrate_star, ShopID, mtxt_ratingValue);
                            mShopFeedbackDialog.setCanceledOnTouchOutside(true);

                            mShopFeedbackDialog.show();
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

        // setChecked also fires this listener, including when the details callback sets the toggle
        // from the server's value. Because mNotificationSetting is assigned before that
        // setChecked, a server value of "1" passes the guard without sending a redundant "on"
        // request.
        mtoggle_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                LogUtils.info("is checked==" + isChecked);
                mtoggle_notification.setChecked(isChecked);

                // Checked with the stored setting not yet "1" sends 1, and unchecked sends 2.
                // Checked while already "1" sends nothing.
                if (isChecked && !mNotificationSetting.equals("1")) {

                    Notification(1);
                } else if (!isChecked) {
                    Notification(2);
                }

            }
        });

        // Any touch on the alert slides it down over 1000 ms and hides it. Returning true consumes
        // the touch so it does not reach views underneath.
        mrel_alert.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation mLoadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_down);
                mLoadAnimation.setDuration(1000);
                mrel_alert.startAnimation(mLoadAnimation);
                mrel_alert.setVisibility(View.GONE);
                return true;
            }
        });

        // Hides the alert the same way as a touch. If the alert showed only a like message
        // (isLike), pressing OK also sends the favourite request for a logged-in user.
        mbtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation mLoadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_down);
                mLoadAnimation.setDuration(1000);
                mrel_alert.startAnimation(mLoadAnimation);
                mrel_alert.setVisibility(View.GONE);
                if (isLike == true) {
                    if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                        favouriteservice();
                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                        startActivity(new Intent(mContext, MobileVerificationActivity.class));
                    }
                }

            }
        });
    }


    /**
     * Back first closes an extra child web view when parentLayout holds exactly two children: it
     * stops loading, removes the last child and makes the comment web view visible again. In every
     * other case normal back handling runs.
     */
    @Override
    public void onBackPressed() {

        if (childView != null && parentLayout.getChildCount() == 2) {
            childView.stopLoading();
            parentLayout.removeViewAt(parentLayout.getChildCount() - 1);
            if (mweb_fbcomment.getVisibility() == View.GONE) {
                mweb_fbcomment.setVisibility(View.VISIBLE);
            }

        } else {

            super.onBackPressed();

        }
    }

    @Override
    protected void onPause() {

        super.onPause();

    }


    /**
     * When Constants.ServiceName is set, leaving the screen sends it as a "Shop Services"
     * analytics event tagged with the user id.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (Constants.ServiceName != null) {
            SendEventGoogleAnalytics(mContext, Constants.ServiceName, "Shop Services", "User (" + AppPreference.getInstance().getUserID() + ")");
        }
    }

    /**
     * Sends the activity's ShopID field and the consumer id from preferences to the rating-value
     * service. On success the star bar is set from Result.Value, e.g. "3" → 3.0 stars. A value
     * that does not parse is caught and leaves the stars unchanged.
     */
    public void getRatingResultValue(String ShopID, String UserId) {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ShopID", this.ShopID);

        mJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());


        new ShopRatingValue(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                try {
                    JSONObject mJSONObject_Response = new JSONObject(responseObj.toString());
                    if (mJSONObject_Response.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        JSONObject mJSONObject_Result = mJSONObject_Response.getJSONObject("Result");
                        String RatingValue = mJSONObject_Result.optString("Value");
                        LogUtils.info(mJSONObject_Result.optInt("Value"));
                        mrate_star.setRating(Float.parseFloat(RatingValue));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Requests up to PageSize offers for one shop, with no filter (FilterType and FilterValue are
     * both 0). On "success" with a result, the offer adapter is installed and the title reads
     * current offers. On "fail" the section is hidden and similar shops are requested as a
     * fallback.
     */
    private void getOffer(final String MHID, String ShopID, int PageSize, int PageIndex, String CategoryID) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("MarketHubID", MHID);
        mJsonObject.addProperty("ShopID", ShopID);
        mJsonObject.addProperty("PageSize", PageSize);
        mJsonObject.addProperty("CurrentPageIndex", PageIndex);
        mJsonObject.addProperty("CategoryID", CategoryID);

        // A logged-out user is sent as UserID 0 instead of an empty string.
        if (!AppPreference.getInstance().getUserID().equals("")) {
            mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            mJsonObject.addProperty("UserID", 0);
        }

        mJsonObject.addProperty("FilterType", 0);
        mJsonObject.addProperty("FilterValue", 0);


        new OfferShopListService(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                OfferShopList mOfferShopList = (OfferShopList) responseObj;
                if (mOfferShopList.getStatus().equalsIgnoreCase("success")) {

                    if (mOfferShopList.getResult() != null) {
                        mlin_Offer.setVisibility(View.VISIBLE);

                        // Storing the list here also switches offer_list taps to offer handling,
                        // because the tap handler checks only whether mOfferList is non-null.
                        mOfferList = mOfferShopList.getResult();

                        mOfferlistAdapter = new OfferlistAdapter(mContext, mOfferList);
                        offer_list.setAdapter(mOfferlistAdapter);

                        mtxt_title.setText(mContext.getResources().getString(R.string.currentoffers));
                        mlin_title.setVisibility(View.VISIBLE);
                    }
                } else if (mOfferShopList.getStatus().equalsIgnoreCase("fail")) {
                    mlin_Offer.setVisibility(View.GONE);
                    // The fallback uses the market hub id stored in preferences and the same
                    // category id and page settings as the offer request.
                    getShopList(AppPreference.getInstance().getMHID(), ShopID, 100, 0, CategoryID);


                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();

    }

    /**
     * Submits a rating request built by SendOTPService (ConsumerID and ShopID) behind a progress
     * dialog. On success the server's Result is parsed as a float and shown, e.g. "4" → "4.0". On
     * "fail" its message is toasted.
     */
    public void getServiceResult(JsonObject mJsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new ShopRating(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject mJSONObject_Response = new JSONObject(responseObj.toString());
                    if (mJSONObject_Response.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, mJSONObject_Response.optString("Message"));
                        float rate_star = Float.parseFloat(mJSONObject_Response.optString("Result"));
                        LogUtils.info("Rated==" + rate_star);
                        mtxt_ratingValue.setText(String.valueOf(rate_star));

                    } else if (mJSONObject_Response.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mJSONObject_Response.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                mProgressBarDialog.cancel();

                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Loads one shop's full details behind a progress dialog and sends UserID 0 when nobody is
     * logged in. On success it stores the contact, link, category and hub fields, fills the views,
     * decides on the welcome alert, and then requests offers or similar shops and the user's own
     * rating. Any exception is caught in one place, so a failure partway through leaves the rest
     * of the screen unfilled.
     */
    public void getServiceShopDetailsResult(String shopId) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ShopID", shopId);
        if (!AppPreference.getInstance().getUserID().equals("")) {
            mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            mJsonObject.addProperty("UserID", 0);
        }
        new ShopDetails(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject mJSONObject_Response = new JSONObject(responseObj.toString());
                    // Status and the word for success both come from string resources, and the
                    // comparison ignores case and surrounding spaces.
                    if (mJSONObject_Response.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {

                        Animation mLoadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_bottomleft_to_topright);
                        mLoadAnimation.setDuration(1500);
                        mtxt_notification.startAnimation(mLoadAnimation);
                        JSONObject mJSONObject_Result = mJSONObject_Response.getJSONObject("Result");
                        LogUtils.info("result==" + mJSONObject_Result);

                        mtxtshopname.setText(mJSONObject_Result.optString("ShopName"));
                        ShopName = mJSONObject_Result.optString("ShopName");
                        // MHID, PhoneNo, MobileNo and the URLs are kept in fields because the
                        // click handlers and the comment screen read them later.
                        MHID = mJSONObject_Result.optString("MHID");
                        MarketHubName = mJSONObject_Result.optString("MarketHubName");
                        ShopNo = mJSONObject_Result.optString("ShopNo");
                        ShopCategoryID = mJSONObject_Result.optString("ShopCategoryID");
                        City = mJSONObject_Result.optString("City");
                        State = mJSONObject_Result.optString("State");
                        StarRating = mJSONObject_Result.optString("StarRating");
                        CategoryName = mJSONObject_Result.optString("CategoryName");
                        PhoneNo = mJSONObject_Result.optString("PhoneNo");
                        MobileNo = mJSONObject_Result.optString("MobileNo");

                        LogUtils.info("Mobile no==" + MobileNo + " PhoneNo no==" + PhoneNo);
                        FacebookUrl = mJSONObject_Result.optString("FacebookUrl");
                        GooglePlusUrl = mJSONObject_Result.optString("GooglePlusUrl");
                        TwitterUrl = mJSONObject_Result.optString("TwitterUrl");
                        LinkedinUrl = mJSONObject_Result.optString("LinkedinUrl");
                        YouTubeUrl = mJSONObject_Result.optString("YouTubeUrl");
                        mFloor = mJSONObject_Result.optString("FloorNo");
                        TotalComments = mJSONObject_Result.optInt("TotalComments");

                        // Logged-out users have no numeric user id; tracking must not abort the page setup
                        try {
                            BaseActivity.TrackUserActivity(mContext, Integer.parseInt(AppPreference.getInstance().getUserID()), Integer.parseInt(ShopID), mContext.getString(R.string.shop), "", Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Negative counts are shown as 0.
                        if (TotalComments > 0) {
                            mcounter_fab.setCount(TotalComments);
                        } else {
                            mcounter_fab.setCount(0);
                        }

                        // UserRating is read as an integer, so a fractional rating from the server
                        // loses its fraction. Only values above 0 change the star bar.
                        if (mJSONObject_Result.optInt("UserRating") > 0) {
                            float rate_star = mJSONObject_Result.optInt("UserRating");

                            if (rate_star > 0.0) {
                                mrate_star.setRating(rate_star);
                            }
                        }

                        LogUtils.info("keywords==" + mJSONObject_Result.optString("Keywords"));

                        // The keywords line is set only when Keywords is non-empty. Otherwise it
                        // keeps its previous text, including text left from an earlier shop.
                        if (!(mJSONObject_Result.optString("Keywords") == null || mJSONObject_Result.optString("Keywords").equals(""))) {
                            mtxt_keyword.setText(getString(R.string.keyword) + ": " + mJSONObject_Result.optString("Keywords"));
                        }

                        // With an image name, the default background is cleared, the image is
                        // loaded by Glide and GetImage fetches a bitmap for the details dialog.
                        // Without one, the image is hidden and the shop name is shown on the
                        // default colored background.
                        if (!mJSONObject_Result.optString("ShopImage").equalsIgnoreCase("")) {
                            mlin_defbackground.setBackground(null);
                            mimg_Shop.setVisibility(View.VISIBLE);
                            // The URL is a fixed server prefix followed by ShopImagePath and the
                            // Uri-encoded image name, so spaces or other reserved characters in
                            // the file name are escaped.
                            ImageURL = "http://api.marketplace.example" + mJSONObject_Result.optString("ShopImagePath") + Uri.encode(mJSONObject_Result.optString("ShopImage"));

                            if (!ImageURL.equals("")) {
                                Glide.with(mContext).load(ImageURL).crossFade().into(mimg_Shop);
                                new GetImage().execute();
                            }
                            mtxt_defshopname.setText("");

                        } else {
                            mlin_defbackground.setBackground(getResources().getDrawable(R.drawable.bg_shop_color_details));
                            mimg_Shop.setVisibility(View.GONE);
                            mtxt_defshopname.setText(ShopName);
                        }

                        ShopUrl = mJSONObject_Result.optString("ShopUrl");
                        LogUtils.info("Shop Url==" + ShopUrl);

                        mtxt_category.setText(mJSONObject_Result.optString("CategoryName"));
                        mtxt_category.setVisibility(View.VISIBLE);

                        String area;

                        if (ShopNo != null) {
                            area = ShopNo;
                        } else {
                            area = "";
                        }

                        // ShopAddress may contain HTML markup, which is rendered in legacy mode.
                        mtxtAddress.setText(HtmlCompat.fromHtml(mContext, mJSONObject_Result.optString("ShopAddress"), Html.FROM_HTML_MODE_LEGACY));

                        LogUtils.info("rating==" + StarRating);

                        // StarRating is shown as the average rating unless it is exactly "0.0".
                        // For example, "4.5" shows "4.5", while "0.0" hides the text. Empty or
                        // "null" leaves the view untouched.
                        if (StarRating != null && !StarRating.equals("") && !StarRating.equals("null")) {
                            float rate_star = Float.parseFloat(StarRating);

                            if (!StarRating.equals("0.0")) {
                                mtxt_ratingValue.setText(String.valueOf(rate_star));
                                mtxt_ratingValue.setVisibility(View.VISIBLE);
                            } else {
                                mtxt_ratingValue.setVisibility(View.GONE);
                            }

                            LogUtils.info("Rated1==" + rate_star);
                        }
                        // Stored before setChecked so the toggle listener sees the server's value;
                        // see the guard in setupData.
                        mNotificationSetting = mJSONObject_Result.optString("NotificationSetting");
                        LogUtils.info("notification==" + mNotificationSetting);

                        if (mNotificationSetting.equals("1")) {
                            mtoggle_notification.setChecked(true);
                        } else {
                            mtoggle_notification.setChecked(false);
                        }

                        mtxtcategory.setText(CategoryName);

                        // A count of "0" shows the invite text. Any other value shows the count
                        // with the liked suffix, e.g. "12" → "12 " + liked.
                        if (mJSONObject_Result.optString("ShopFavouriteCount") != null) {
                            if (!mJSONObject_Result.optString("ShopFavouriteCount").equals("0")) {
                                mtxt_like.setText(mJSONObject_Result.optString("ShopFavouriteCount") + " " + mContext.getString(R.string.liked));
                                likesUpadet = mJSONObject_Result.optString("ShopFavouriteCount");
                            } else {
                                mtxt_like.setText(mContext.getString(R.string.likeus));
                            }
                        } else {
                            mtxt_like.setText(mContext.getString(R.string.likeus));
                        }


                        // The heart icon is filled only when Is_ShopFavourite is exactly "1".
                        if (mJSONObject_Result.optString("Is_ShopFavourite") != null) {
                            if (mJSONObject_Result.optString("Is_ShopFavourite").equals("1")) {
                                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
                            } else {
                                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                            }
                        } else {
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                        }

                        if (mJSONObject_Result.optString("ShortDescription") != null &&
                                !mJSONObject_Result.optString("ShortDescription").equals("")) {
                            mtxt_desc.setVisibility(View.VISIBLE);
                            mtxt_desc.setText(mJSONObject_Result.optString("ShortDescription"));
                        } else {
                            mtxt_desc.setVisibility(View.GONE);
                        }

                        // The open days and time rows are shown or hidden together, keyed on
                        // OpenDays alone; OpenTime may still be empty.
                        if (mJSONObject_Result.optString("OpenDays") != null && !mJSONObject_Result.optString("OpenDays").equals("")) {
                            mtxt_opendys_time.setText(mJSONObject_Result.optString("OpenTime"));
                            mtxt_opendys_mondaytosunday.setText(mJSONObject_Result.optString("OpenDays"));
                            mtxt_opendys.setVisibility(View.VISIBLE);
                            mtxt_opendys_mondaytosunday.setVisibility(View.VISIBLE);
                            mtxt_opendys_time.setVisibility(View.VISIBLE);

                        } else {
                            mtxt_opendys.setVisibility(View.GONE);
                            mtxt_opendys_mondaytosunday.setVisibility(View.GONE);
                            mtxt_opendys_time.setVisibility(View.GONE);
                        }

                        // The call action is hidden only when both numbers are the literal text
                        // "null". If just one is present, the dialog shows the other as an empty
                        // line.
                        if (mJSONObject_Result.optString("PhoneNo").equals("null") && mJSONObject_Result.optString("MobileNo").equals("null")) {
                            mtxt_call.setVisibility(View.GONE);
                        } else {
                            mtxt_call.setVisibility(View.VISIBLE);
                        }

                        LogUtils.info("Catid===" + ShopCategoryID + "shopid=" + ShopID + "MHID" + MHID);

                        // The slide-up animation runs on every load, but the alert ends up visible
                        // only if the server sent a like or rate message.
                        Animation mLoadAnimation1 = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
                        mLoadAnimation1.setDuration(1000);
                        mrel_alert.startAnimation(mLoadAnimation1);

                        if (mJSONObject_Result.optString("LikeMessage").equalsIgnoreCase("") && mJSONObject_Result.optString("RateMessage").equalsIgnoreCase("")) {
                            mrel_alert.setVisibility(View.GONE);
                        } else {
                            mrel_alert.setVisibility(View.VISIBLE);
                        }

                        mtxt_alert_title.setText(Html.fromHtml("<font color='#c31e2f' > Welcome at </font> " + ShopName));

                        // These three checks decide the alert text and isLike. Like only gives the
                        // like text and isLike true. Rate only gives the rate text and isLike
                        // false. Both give two lines, each with a colored marker, and isLike
                        // false, so OK does not send the favourite request.
                        if (!mJSONObject_Result.optString("LikeMessage").equalsIgnoreCase("")) {
                            isLike = true;
                            mtxt_alert_desc.setText(mJSONObject_Result.optString("LikeMessage"));
                        }

                        if (!mJSONObject_Result.optString("RateMessage").equalsIgnoreCase("")) {
                            isLike = false;
                            mtxt_alert_desc.setText(mJSONObject_Result.optString("RateMessage"));
                        }

                        if (!mJSONObject_Result.optString("LikeMessage").equalsIgnoreCase("") &&
                                !mJSONObject_Result.optString("RateMessage").equalsIgnoreCase("")) {
                            mtxt_alert_desc.setText(HtmlCompat.fromHtml(mContext, "<font color='#c31e2f'>&#9679</font> " + mJSONObject_Result.optString("LikeMessage") + " <br> " + "<font color='#c31e2f'>&#9679</font> " + mJSONObject_Result.optString("RateMessage"), Html.FROM_HTML_MODE_LEGACY));
                            isLike = false;
                        }


                        // mFilter is empty until a similar shop is tapped. After that, each load
                        // shows similar shops instead of trying offers first.
                        if (mFilter.equals("")) {
                            getOffer(AppPreference.getInstance().getMHID(), ShopID, 100, 0, ShopCategoryID);
                        } else {
                            getShopList(AppPreference.getInstance().getMHID(), ShopID, 100, 0, ShopCategoryID);
                        }

                        // The user's own rating is fetched only for a logged-in user.
                        if (!"".equals(AppPreference.getInstance().getUserID())) {
                            getRatingResultValue(ShopID, AppPreference.getInstance().getUserID());
                        }
                        ShopDetailsActivity.this.HeaderName(mJSONObject_Result.optString("ShopName"));

                        // An empty or missing Type does nothing. Any other value opens the
                        // feedback dialog as soon as the details are shown.
                        if (Type == null || Type.equals("")) {

                        } else {
                            ShopFeedbackDialog mShopFeedbackDialog = new ShopFeedbackDialog(mContext, mrate_star, ShopID, mtxt_ratingValue);
                            mShopFeedbackDialog.setCanceledOnTouchOutside(true);
                            mShopFeedbackDialog.show();
                        }

                    } else if (mJSONObject_Response.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mJSONObject_Response.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Requests up to PageSize shops similar to ShopID within the given hub and category, tagged
     * with the consumer id. On "success" with a result, the previous list is cleared, a new
     * adapter is installed and the title reads similar shops. On "fail" the whole section and its
     * title are hidden.
     */
    private void getShopList(final String MHID, String ShopID, int PageSize, int PageIndex, String CategoryID) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("MHID", MHID);
        mJsonObject.addProperty("ShopID", ShopID);
        mJsonObject.addProperty("CategoryID", CategoryID);
        mJsonObject.addProperty("PageSize", PageSize);
        mJsonObject.addProperty("CurrentPageIndex", PageIndex);
        mJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());

        new SimilarShopService(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                ShopList mShopList1 = (ShopList) responseObj;
                if (mShopList1.getStatus().equalsIgnoreCase("success")) {

                    if (mShopList1.getResult() != null) {

                        mlin_Offer.setVisibility(View.VISIBLE);

                        // The old list is cleared before the new one replaces it. The tap handler
                        // reads mShopList by position only while mOfferList is null.
                        if (mShopList != null) {
                            mShopList.clear();
                        }

                        mShopList = mShopList1.getResult();

                        mSimilarShoplistAdapter = new SimilarShoplistAdapter(mContext, mShopList);
                        offer_list.setAdapter(mSimilarShoplistAdapter);

                        mtxt_title.setText(mContext.getResources().getString(R.string.similarshops));
                        mlin_title.setVisibility(View.VISIBLE);
                    }
                } else if (mShopList1.getStatus().equalsIgnoreCase("fail")) {
                    mlin_Offer.setVisibility(View.GONE);
                    mtxt_title.setVisibility(View.GONE);
                    mlin_title.setVisibility(View.GONE);

                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();

    }

    /**
     * Builds a new centered, dimming call dialog each time, showing the given text (mobile and
     * phone on separate lines) with a cancel action that dismisses it.
     */
    private void openCallingDialog(String mess) {
        mCallDialog = new CallDialog(mContext);
        Window window = mCallDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        mCallDialog.setCanceledOnTouchOutside(true);

        mCallDialog.setCalling(mess);
        mCallDialog.setDismiss(mContext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallDialog.dismiss();
            }
        });

        mCallDialog.show();
    }

    /**
     * Sends the consumer and shop ids to the favourite service and redraws the like label and icon
     * from the response instead of flipping them locally. Becoming a favourite plays a 200 ms
     * heartbeat on the label; otherwise the animation is cleared. The progress dialog is dismissed
     * after the try block, so it also closes when parsing the response throws.
     */
    private void favouriteservice() {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
        mJsonObject.addProperty("ShopID", ShopID);

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new ShopFavouriteService(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                try {
                    JSONObject mJsonObject = new JSONObject(responseObj.toString());
                    if (mJsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));
                        LogUtils.info("Result==" + mJsonObject.optString("Result"));
                        LogUtils.info("Is_ShopFavourite==" + mJsonObject.getJSONObject("Result").optString("Is_ShopFavourite"));
                        LogUtils.info("ShopFavouriteCount==" + mJsonObject.getJSONObject("Result").optString("ShopFavouriteCount"));
                        // Same count rule as the details load: "0" shows the invite text, anything
                        // else shows "<count> " + liked.
                        if (mJsonObject.getJSONObject("Result").optString("ShopFavouriteCount") != null) {
                            if (!mJsonObject.getJSONObject("Result").optString("ShopFavouriteCount").equals("0")) {
                                mtxt_like.setText(mJsonObject.getJSONObject("Result").optString("ShopFavouriteCount") + " " + mContext.getString(R.string.liked));
                            } else {
                                mtxt_like.setText(mContext.getString(R.string.likeus));
                            }
                        } else {
                            mtxt_like.setText(mContext.getString(R.string.likeus));
                        }
                        if (mJsonObject.getJSONObject("Result").optString("Is_ShopFavourite") != null) {
                            if (mJsonObject.getJSONObject("Result").optString("Is_ShopFavourite").equals("1")) {
                                Animation heartbeat = AnimationUtils.loadAnimation(mContext, R.anim.heartbeat);
                                heartbeat.setDuration(200);
                                mtxt_like.setAnimation(heartbeat);
                                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
                            } else {
                                mtxt_like.setAnimation(null);
                                mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                            }
                        } else {
                            mtxt_like.setAnimation(null);
                            mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
                        }
                    } else if (mJsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.dismiss();

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                mProgressBarDialog.cancel();

                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Reuses the single dialog built in onCreate. Both the cross and the skip text cancel it, and
     * the listeners are attached again on each open.
     */
    private void openDetailsDialog() {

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

        mDetailsDialog.show();

    }

    /**
     * Sends 1 to turn notifications on and 2 to turn them off, only for a logged-in user.
     * Otherwise it shows the login toast and opens mobile verification.
     */
    private void Notification(int condition) {

        if (!AppPreference.getInstance().getUserID().equals("")) {
            if (AppPreference.getInstance().getUserID() != null) {
                JsonObject mJsonObject = new JsonObject();
                mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                mJsonObject.addProperty("ShopID", ShopID);
                mJsonObject.addProperty("Notification", condition);
                NotificationSetting(mJsonObject);
                // The stored setting changes as soon as the request is sent, without waiting for
                // the server's answer. A failed request therefore still leaves the toggle guard
                // believing the new value.
                mNotificationSetting = String.valueOf(condition);
            } else {
                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                startActivity(new Intent(mContext, MobileVerificationActivity.class));
            }
        } else {
            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
            startActivity(new Intent(mContext, MobileVerificationActivity.class));
        }
    }

    /**
     * Fire-and-forget: a success or "fail" response changes nothing on screen. Only a transport
     * failure with a message produces a log entry and a toast.
     */
    private void NotificationSetting(JsonObject mJsonObject) {
        new ShopNotificationService(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                try {
                    JSONObject mJsonObject = new JSONObject(responseObj.toString());
                    if (mJsonObject.optString("Status").equalsIgnoreCase("success")) {
                    } else if (mJsonObject.optString("Status").equalsIgnoreCase("fail")) {
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Builds a centered comment dialog whose submit button rejects empty text and otherwise posts
     * the trimmed text through SendCommentData. The cross cancels the dialog.
     */
    private void openCommentDialog() {
        mCommentDialog = new CommentDialog(mContext);
        Window window = mCommentDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        final EditText edtTxt = mCommentDialog.getEditText();
        FontTypeFace.setTypeFace(mContext, edtTxt);

        mCommentDialog.setCanceledOnTouchOutside(true);

        mCommentDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommentDialog.cancel();
            }
        });

        mCommentDialog.setRightButton(mContext.getString(R.string.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTxt.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter Your Review");
                } else {
                    SendCommentData(edtTxt.getText().toString().trim());
                }

            }
        });

        mCommentDialog.show();
    }

    /**
     * Posts the comment with UserID, MHID and ShopID to the "Comment" endpoint of the shared JSON
     * service. Success toasts the server message and closes the comment dialog if it is still
     * open; "fail" only toasts. The progress dialog is cancelled whatever the outcome.
     */
    private void SendCommentData(String Comment) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        mJsonObject.addProperty("MHID", MHID);
        mJsonObject.addProperty("ShopID", ShopID);
        mJsonObject.addProperty("Comment", Comment.trim());


        new CommonJSONResponceService(mJsonObject, "Comment", new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                try {
                    JSONObject mJsonObject = new JSONObject(responseObj.toString());
                    if (mJsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));

                        if (mCommentDialog.isShowing()) {
                            mCommentDialog.cancel();
                        }
                    } else if (mJsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * First step of mobile verification before rating. It builds a number dialog that limits input
     * to digits and 20 characters. Cross and skip cancel it, and send passes non-empty text to
     * validateAndSendMobileNo.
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

                    validateAndSendMobileNo(edtTxt.getText().toString());
                }
            }
        });


        mVerifyMobileNoDialog.show();
    }

    /**
     * StringUtils.isMobileNo decides validity; invalid input only produces a toast. A valid number
     * is saved to preferences before the request, because resend and OTP verification read it back
     * from there.
     */
    private void validateAndSendMobileNo(String MobileNo) {
        boolean isValidInput = false;

        if (!StringUtils.isMobileNo(MobileNo)) {
            AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
        } else {
            isValidInput = true;
        }

        if (isValidInput) {

            AppPreference.getInstance().setUserMobileNo(MobileNo);
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("MobileNo", MobileNo);
            mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            // false asks the service to send an OTP. SendOTPService later sends true with the same
            // number to confirm it.
            mJsonObject.addProperty("VerifyMobileNo", false);
            SendDataToService(mJsonObject);
        }

    }

    /**
     * Requests an OTP for the number. On success it stores the OTP code from the result in
     * preferences and keeps the result's message in msg for SMS matching. It then closes the
     * number dialog and opens the OTP dialog, so the dialogs change only when the request
     * succeeds.
     */
    private void SendDataToService(JsonObject mJsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new MobileVarification(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                try {
                    JSONObject mJsonObject = new JSONObject(responseObj.toString());
                    if (mJsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setOTP(mJsonObject.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));

                        msg = mJsonObject.getJSONObject("Result").optString("Message");

                        mVerifyMobileNoDialog.dismiss();
                        openVarifyOTPDialog();

                    } else if (mJsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Builds the OTP dialog with a 10-character limit. Resend requests a fresh code, verify
     * compares the typed text with the stored OTP, and two delayed tasks handle auto-fill and the
     * hint change. A match from either path calls SendOTPService with VerifyMobileNo true.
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

        edtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        FontTypeFace.setTypeFace(mContext, edtTxt);

        mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyOTPDialog.dismiss();
            }
        });

        // Resend reuses the number saved in preferences and replaces the stored OTP when the
        // request succeeds, so verify then compares against the newest code.
        mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject mJsonObject = new JsonObject();
                mJsonObject.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                mJsonObject.addProperty("VerifyMobileNo", false);
                ReSendDataToService(mJsonObject);
            }
        });

        // After RESEND_TIMER, if the text received by IncomingSms equals the message from the OTP
        // request, the stored OTP is put in the field and submitted without a tap. Otherwise
        // nothing happens and the user types the code.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (IncomingSms.MSG.equalsIgnoreCase(msg)) {

                    edtTxt.setText(AppPreference.getInstance().getOTP());
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {

                        JsonObject mJsonObject = new JsonObject();
                        mJsonObject.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                        mJsonObject.addProperty("VerifyMobileNo", true);

                        SendOTPService(mJsonObject);

                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }

                }
            }
        }, RESEND_TIMER);

        // Swaps the waiting hint for the plain OTP hint.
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
                    // The code is checked against the OTP stored from the service response before
                    // the confirmation request is sent. A mismatch only toasts.
                    if (edtTxt.getText().toString().equals(AppPreference.getInstance().getOTP())) {

                        JsonObject mJsonObject = new JsonObject();
                        mJsonObject.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                        mJsonObject.addProperty("VerifyMobileNo", true);

                        SendOTPService(mJsonObject);

                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }

            }
        });

        mVerifyOTPDialog.show();
    }

    /**
     * Confirms the number with the service. On success it marks the user as mobile-verified in
     * preferences, closes the OTP dialog and immediately sends the rating request for this shop
     * through getServiceResult. Later taps on the rating area then open the feedback dialog
     * directly.
     */
    private void SendOTPService(JsonObject mJsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new OTPVerification(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                try {
                    JSONObject mJsonObject = new JSONObject(responseObj.toString());
                    if (mJsonObject.optString("Status").equalsIgnoreCase("success")) {

                        AppPreference.getInstance().setIs_MobileVerified("true");
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));
                        JsonObject mJsonObject1 = new JsonObject();
                        mJsonObject1.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        mJsonObject1.addProperty("ShopID", ShopID);
                        getServiceResult(mJsonObject1);
                    } else if (mJsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Same request as SendDataToService, but on success it only replaces the stored OTP and
     * toasts. The OTP dialog stays open and msg is not updated, so auto-fill still compares
     * against the first request's message.
     */
    private void ReSendDataToService(JsonObject mJsonObject) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new MobileVarification(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                try {
                    JSONObject mJsonObject = new JSONObject(responseObj.toString());
                    if (mJsonObject.optString("Status").equalsIgnoreCase("success")) {

                        AppPreference.getInstance().setOTP(mJsonObject.getJSONObject("Result").optString("OTPCode"));

                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));

                    } else if (mJsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mJsonObject.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Removing every queued Handler task stops the delayed OTP runnables from touching the dialog
     * after the activity is gone. When BaseActivity's activityCounter is 0, the nearby home screen
     * is started with CLEAR_TOP.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (BaseActivity.activityCounter == 0) {
            Intent intent = new Intent(mContext, NearbyHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }


    /**
     * Fetches the shop image as a Bitmap off the main thread for the details dialog, while the
     * on-screen image view is filled separately by Glide.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // Blocking Glide request at the image's original size (-1, -1). It reads ImageURL
                // when it runs, so it gets whatever URL the latest details load set. Any failure
                // is logged and yields null.
                Bitmap Image = Glide.with(mContext).load(ImageURL).asBitmap().into(-1, -1).get();
                return Image;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ShopDetailsActivity.this.bitmap = bitmap;
            // The bitmap, possibly null after a failed fetch, is kept in the bitmap field and
            // given to the shared details dialog that the shop image opens.
            mDetailsDialog.setOfferImage(ShopDetailsActivity.this.bitmap);
            LogUtils.info("bit====" + bitmap);
        }
    }

}
