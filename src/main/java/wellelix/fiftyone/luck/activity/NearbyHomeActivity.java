package wellelix.fiftyone.luck.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.prilebex.bean.res.Country.CountryList;
import com.prilebex.bean.res.GetVersionNameAndCode;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.service.Master.Country;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.ActiveDeal;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.DateUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.MenuAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.InvitationFriendActivity;
import wellelix.fiftyone.luck.Contact_List.MyWebRequestService;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.NearbyMallListFragment;
import wellelix.fiftyone.luck.fragment.NearbyShopsListFragment;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.CountryResponseList;
import wellelix.fiftyone.luck.retrofit.request.model.EmailRequest;
import wellelix.fiftyone.luck.retrofit.request.model.NearbyLatLongRequest;
import wellelix.fiftyone.luck.services.ContactsListServices;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.RefreshDataDialog;
import wellelix.fiftyone.luck.widget.SettingsDialog;
import wellelix.fiftyone.luck.widget.SlideMenuItem;

public class NearbyHomeActivity extends BaseActivity implements Serializable {

    private static final long RESEND_TIMER = 20000;
    public static LinearLayout mlin_footer;
    private TextView mtxtsignin, mtxt_search, mtxt_offers, mtxt_mall, mtxt_brands, mtxt_parking, mtxt_credit_value, mtxt_stores, mtxt_home;
    private CircularImageView mimg_profile;
    private LinearLayout mlin_offer, mlin_freedom_credit, mlin_mall, mlin_brands, mlin_parking, mlin_stores, mlin_help, mlin_home;
    private RelativeLayout rlMain, mrel_search;
    private ImageView mimg_voice_search, mimg_planit;
    private FrameLayout mframe;
    private NavigationView mDrawer;
    ListView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private MenuAdapter mMenuAdapter;
    private Intent intent;
    private List<CountryResponseList> mLists;
    private int mSelectedId;
    View headerView;
    private NearbyHomeActivity mContext;
    private Fragment fragment;
    private GPSTracker gps;
    private SettingsDialog mSettingsDialog;
    private List<com.prilebex.bean.res.UserSignup.Result> mProfiletList;
    private String ShowInvitePopUp;
    private Toolbar toolbar;
    private CleverTapAPI cleverTap;
    private String mEmail, mMobile;
    private RefreshDataDialog mRefreshDataDialog;
    private int mFreedomPoints;
    private ActionBarDrawerToggle drawerToggle;
    private Handler mallHander;
    private ArrayList<SlideMenuItem> drawerItemList;
    private int intVisible;

    final int REQ_CODE_SPEECH_INPUT = 1220;
    private boolean backPressedToExitOnce = false;
    private String mActiveDealCount = "0";
    private String mShoppingPlanCount = "0";
    private String mNearbyofferCount = "0";
    private String mNearbyShopCount = "0";
    private String mEventCount = "0";
    private String mShopLikeCount = "0";
    private String mRedeemedCount = "0";
    private String mBookedVisitCount = "0";
    private String mNotificationHistoryCount = "0";
    private String mMovieURL = "";
    private String mCityID = "";
    private String mSearchBy = "H";
    public double myStartLatitude, myStartLongitude;
    private String mMHID = "";
    private String mSubLocality = "";
    private String VersionName = "";
    int VersionCode;
    private String mCountryCode = "";
    private Handler handler = new Handler();


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NearbyHomeActivity.class));
    }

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

    public static void GoogleEvents(Context context, String step) {
        SendEventGoogleAnalytics(context, step, "Click", "User (" + AppPreference.getInstance().getUserID() + ")");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = NearbyHomeActivity.this;
        /////Hide Title Bar
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_nearbyhome);
        trackScreen("Near by Shopping visited");
        setToolbar();
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        mRefreshDataDialog = new RefreshDataDialog(mContext);
        Window window = mRefreshDataDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mSettingsDialog = new SettingsDialog(mContext);

        mallHander = new Handler();
        gps = new GPSTracker(mContext);

        GetVersionNameResultService();
        LoadData();
        String[] permission2 = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        if (!hasPermissions(this, permission2))
            ActivityCompat.requestPermissions(this, permission2, 1);
        else {
            Constants.ispermissionenabled = true;
            callContactListServices();
        }
        SplashActivity.NotificationServiceCall();
    }

    @Override
    protected void initUI() {
        this.mtxt_search = (TextView) findViewById(R.id.txt_search);
        this.mlin_help = (LinearLayout) findViewById(R.id.lin_help);
        this.mimg_voice_search = (ImageView) findViewById(R.id.img_voice_search);
        this.mrel_search = (RelativeLayout) findViewById(R.id.rel_search);
        this.mframe = (FrameLayout) findViewById(R.id.frame);
        this.mDrawerList = (ListView) findViewById(R.id.left_drawer); // Left Sidebar Menu List
        this.mDrawer = (NavigationView) findViewById(R.id.main_drawer); // Left Sidebar Menu
        this.headerView = mDrawer.inflateHeaderView(R.layout.drawer_header); // Inflate the header view at runtime
        this.mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); // Main Layout

        this.mtxtsignin = (TextView) headerView.findViewById(R.id.txtsignin);
        this.mlin_freedom_credit = (LinearLayout) headerView.findViewById(R.id.lin_freedom_credit);
        this.mimg_profile = (CircularImageView) headerView.findViewById(R.id.img_profile);
        this.mtxt_credit_value = (TextView) headerView.findViewById(R.id.txt_cvalue);
        this.rlMain = (RelativeLayout) findViewById(R.id.rlMain);

        this.mlin_footer = (LinearLayout) findViewById(R.id.lin_footer);
        this.mtxt_home = (TextView) findViewById(R.id.txt_home);
        this.mlin_home = (LinearLayout) findViewById(R.id.lin_home);
        this.mlin_mall = (LinearLayout) findViewById(R.id.lin_mall);
        this.mtxt_mall = (TextView) findViewById(R.id.txt_mall);
        this.mlin_offer = (LinearLayout) findViewById(R.id.lin_offer);
        this.mtxt_offers = (TextView) findViewById(R.id.txt_offers);
        this.mlin_brands = (LinearLayout) findViewById(R.id.lin_brands);
        this.mtxt_brands = (TextView) findViewById(R.id.txt_brands);
        this.mimg_planit = (ImageView) findViewById(R.id.img_planit);
        this.mlin_stores = (LinearLayout) findViewById(R.id.lin_stores);
        this.mtxt_stores = (TextView) findViewById(R.id.txt_stores);
        this.mlin_parking = (LinearLayout) findViewById(R.id.lin_parking);
        this.mtxt_parking = (TextView) findViewById(R.id.txt_parking);
        FontTypeFace.setTypeFace(mContext, mtxt_search, mtxt_stores, mtxtsignin, mtxt_parking, mtxt_credit_value, mtxt_mall, mtxt_offers, mtxt_brands);
        FontTypeFace.setTypeFaceBold(mContext, mtxt_home, mtxt_mall);
    }

    @Override
    protected void setUpHeaderView() {
    }

    @Override
    protected void setupData() {
        GetCountry();
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    switch (((SlideMenuItem) parent.getItemAtPosition(position)).getIconId()) {
                        case R.drawable.ic_myrewards:

                            intent = new Intent(mContext, ProfileOfferListActivity.class);
                            intent.putExtra("Title", mContext.getResources().getString(R.string.redeem_fd_cash));
                            startActivity(intent);
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_parkingicon_grey:
                            AppPreference.getInstance().setMarketHubName("");
                            AppPreference.getInstance().setMHID("");
                            ParkingHistoryActivity.start(currActivity);
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_game:
                            intent = new Intent(mContext, ProfileOfferListActivity.class);
                            intent.putExtra("Title", mContext.getResources().getString(R.string.freedomGame));
                            startActivity(intent);
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_shoppingplan:
                            ShoppingPlanlistActivity.start(currActivity);
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_myaccount:
                            if (!AppPreference.getInstance().getUserID().equals("")) {
                                mDrawerLayout.closeDrawer(GravityCompat.START);
                                MyFeedActivity.start(currActivity);
                            } else {
                                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                            }
                            break;
                        case R.drawable.ic_discountvoucher:
                            intent = new Intent(mContext, ProfileOfferListActivity.class);
                            intent.putExtra("Title", mContext.getResources().getString(R.string.my_voucher));
                            startActivity(intent);
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_invite:
                            startActivity(new Intent(mContext, InvitationFriendActivity.class));
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_friendlist:
                            startActivity(new Intent(mContext, FriendListActivity.class));
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_notification:
                            NotificationHistoryActivity.start(currActivity);
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_uploadbill:
                            AppPreference.getInstance().setMarketHubName("");
                            AppPreference.getInstance().setMHID("");
                            UploadBillInfoActivity.start(currActivity);
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.drawable.ic_setting:
                            startActivity(new Intent(mContext, SettingActivity.class));
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mtxt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().setMarketHubName("");
                AppPreference.getInstance().setMHID("");
                GlobalSearchListActivity.start(currActivity);
            }
        });
        mimg_voice_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtility.isNetworkAvailable(mContext))
                    promptSpeechInput();
                else
                    AlertUtils.showToast(mContext, "Please check your network connection.");
            }
        });

        mlin_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(mlin_help);
            }
        });
        mimg_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ProfileActivity.class));
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });
        mtxtsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mtxtsignin.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.get_freedom))) {
                    startActivity(new Intent(mContext, ProfileActivity.class));
                }
            }
        });
        mlin_freedom_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreedomCreditActivity.start(currActivity);
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });


        mlin_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    FontTypeFace.setTypeFace(mContext, mtxt_stores);
                    FontTypeFace.setTypeFaceBold(mContext, mtxt_mall);
                    fragment = new NearbyMallListFragment();
                    NearbyMallListFragment.newInstance();
                    replaceFragment(R.id.container_main, fragment, false);
                } else
                    AlertUtils.showToast(mContext, "Please check your network connection.");
            }
        });
        mimg_planit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext))
                    startActivity(new Intent(mContext, FriendListActivity.class));
                else
                    AlertUtils.showToast(mContext, "Please check your network connection.");
            }
        });

        mlin_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    FontTypeFace.setTypeFace(mContext, mtxt_mall);
                    FontTypeFace.setTypeFaceBold(mContext, mtxt_home);
                    fragment = new NearbyShopsListFragment();
                    NearbyShopsListFragment.newInstance();
                    replaceFragment(R.id.container_main, fragment, false);
                } else
                    AlertUtils.showToast(mContext, "Please check your network connection.");
            }
        });
        mlin_brands.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    AppPreference.getInstance().setMHID("");
                    AppPreference.getInstance().setMarketHubName("");
                    intent = new Intent(mContext, ProfileOfferListActivity.class);
                    intent.putExtra("Title", mContext.getResources().getString(R.string.nearbybrands));
                    startActivity(intent);
                } else
                    AlertUtils.showToast(mContext, "Please check your network connection.");
            }
        });

        mlin_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    AppPreference.getInstance().setMHID("");
                    AppPreference.getInstance().setMarketHubName("");
                    Intent intent = new Intent(mContext, ProfileOfferListActivity.class);
                    intent.putExtra("Title", mContext.getResources().getString(R.string.nearby));
                    startActivity(intent);
                } else
                    AlertUtils.showToast(mContext, "Please check your network connection.");
            }
        });

        mlin_stores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    FontTypeFace.setTypeFace(mContext, mtxt_mall);
                    FontTypeFace.setTypeFaceBold(mContext, mtxt_stores);
                    fragment = new NearbyShopsListFragment();
                    NearbyShopsListFragment.newInstance();
                    replaceFragment(R.id.container_main, fragment, false);
                } else
                    AlertUtils.showToast(mContext, "Please check your network connection.");
            }
        });

        mlin_parking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    intent = new Intent(mContext, BookParkingPlanActivity.class);
                    intent.putExtra("Title", mContext.getResources().getString(R.string.book_parking));
                    startActivity(intent);
                } else
                    AlertUtils.showToast(mContext, "Please check your network connection.");
            }
        });
    }


    private void LoadData() {
        getNearbyData();
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            try {
                SharedPreferences sf = mContext.getSharedPreferences("logInData", MODE_PRIVATE);
                if (!sf.getString("ShopsData", "false").equals("true"))
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                else
                    AlertUtils.showToast(mContext, "You are currently working in offline mode.");
            } catch (Exception e) {

            }
            SendEventGoogleAnalytics(mContext, "No internet connection ( lat:" + myStartLatitude + " lon:" + myStartLongitude + ")", "Network Error", "User (" + AppPreference.getInstance().getUserID() + ")");
        }

    }

    private void getNearbyData() {
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
            AppPreference.getInstance().setLatitude(String.valueOf(myStartLatitude));
            AppPreference.getInstance().setLongitude(String.valueOf(myStartLongitude));
            if (myStartLatitude != 0)
                GetNearbyCount();
            StartFragment();
        } else {
            AppPreference.getInstance().setShopCount("0");
            isGPS = false;
            LogUtils.info("city selected==" + AppPreference.getInstance().getCitySelected());
            if (AppPreference.getInstance().getCitySelected().equals(""))
                showSettingsAlert();
            else
                StartFragment();
        }
    }

    public void dialogRefreshData() {
        // Get the Refresh Id from dialog file.
        mRefreshDataDialog.setId(R.id.re_cross)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (mRefreshDataDialog.isShowing())
                            mRefreshDataDialog.cancel();

                    }
                });

        mRefreshDataDialog.setRefresh(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getLatLongRefresh();

            }
        });
        mRefreshDataDialog.show();
    }

    /*
    * Data Refresh Lat & Long
    *
    * */

    private void getLatLongRefresh() {
        try {
            AppPreference.getInstance().setStateId("0");
            AppPreference.getInstance().setCityId("0");
            AppPreference.getInstance().setCountryId("0");
            //Update User location Details
            SplashActivity.UpdateUserProfile();
            mProgressBarDialog = new ProgressBarDialog(mContext);
            mProgressBarDialog.setMessage("");
            mProgressBarDialog
                    .show();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gps.canGetLocation();
                    myStartLatitude = gps.getLatitude();
                    myStartLongitude = gps.getLongitude();
                    LogUtils.info("@@@ Latitude1 & Longitude1  :" + myStartLatitude + " & " + myStartLongitude);
                    StartFragment();
                    if (mProgressBarDialog != null) {
                        mProgressBarDialog.dismiss();

                    }

                    if (mRefreshDataDialog.isShowing())
                        mRefreshDataDialog.cancel();


                }
            }, RESEND_TIMER);
        } catch (Exception e) {
            Log.e("error", "long_lit");
        }

    }


    private void StartFragment() {
        fragment = new NearbyMallListFragment();
        NearbyMallListFragment.newInstance();
        replaceFragment(R.id.container_main, fragment, false);
    }

    private boolean isGPS = true;

    @Override
    protected void onResume() {
        super.onResume();
        mlin_footer = (LinearLayout) findViewById(R.id.lin_footer);
        gps = new GPSTracker(mContext);
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            if (!isGPS && myStartLatitude == 0.0) {
                // Refresh alert dialog box
                dialogRefreshData();
                isGPS = true;
            }
        } else {
            isGPS = false;
            if (AppPreference.getInstance().getCitySelected().equals(""))
                showSettingsAlert();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //Screen orientations
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    //Save State of Current Screen
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("SELECTED_ID", mSelectedId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            LogUtils.info("User Id=====" + AppPreference.getInstance().getUserID());
            LogUtils.info("DeviceId====" + DeviceUtils.getAndroidID(mContext));
            if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                getProfileInfo();
                GetRefCode();
            }
            if (!AppPreference.getInstance().getImagePath().equals("")) {
                Glide.with(mContext)
                        .load("http://api.shop-nearby.example" + AppPreference.getInstance().getImagePath())
                        .placeholder(R.drawable.ic_profile_defoult)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mimg_profile);
            }
            GetDealCount();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mlin_footer == findViewById(R.id.lin_footer))
            mlin_footer = null;
        super.onDestroy();
    }

    //DoubleClick To exit App
    @Override
    public void onBackPressed() {
        if (backPressedToExitOnce) {
            finish();
        } else {

            backPressedToExitOnce = true;
            AlertUtils.showToast(mContext, "Press again to exit");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedToExitOnce = false;
                }
            }, 2000);
        }
    }

    // Set Toolbar
    private void setToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void getProfileInfo() {
        ProfileDAO mProfileDAO = new ProfileDAO(DatabaseHelper.getDatabase());
        String userData = mProfileDAO.getPrifileInfo();
        LogUtils.debug("testing" + userData);
        mProfiletList = JsonUtils.fromJson(userData, UserSignUp.class).getResult();
        if (mProfiletList != null) {
            setData(mProfiletList);
        }
    }

    private void setData(List<com.prilebex.bean.res.UserSignup.Result> mProfiletList) {

        if (mProfiletList.get(0).getFirstName() != null) {
            mtxtsignin.setText(mProfiletList.get(0).getFirstName() + " " + mProfiletList.get(0).getLastName());
        } else {
            mtxtsignin.setText(getString(R.string.get_freedom));
        }
        mEmail = mProfiletList.get(0).getEmail();
        mMobile = mProfiletList.get(0).getMobileNo();
        LogUtils.info("freedom points==" + mProfiletList.get(0).getFreedomPoints() + " preferance=" + mProfiletList.get(0).getIs_PreferencesAdded());
        if (mProfiletList.get(0).getFreedomPoints() != null && Integer.parseInt(mProfiletList.get(0).getFreedomPoints()) > 0) {
            mFreedomPoints = Integer.parseInt(mProfiletList.get(0).getFreedomPoints());
        }
        if (mProfiletList.get(0).getIs_PreferencesAdded().equals("0")) {

            if (AppPreference.getInstance().getUserPreferenceSet().equalsIgnoreCase("0")) {
                LogUtils.info("pref==OK");
                PreferenceTagsActivity.start(currActivity);
            }
        }
        sendPrimaryEmailid();
        try {
            cleverTap = CleverTapAPI.getInstance(getApplicationContext());
            CleverTapAPI.getInstance(getApplicationContext()).setLocation(CleverTapAPI.getInstance(getApplicationContext()).getLocation());
            cleverTap.event.push("Near by Shopping visited");
            HashMap<String, Object> user = new HashMap<String, Object>();
            user.put("Name", mProfiletList.get(0).getFirstName() + " " + mProfiletList.get(0).getLastName());
            user.put("Identity", AppPreference.getInstance().getUserID());
            // email address of user
            user.put("Email", mEmail);
            user.put("Phone", mMobile);
            // user's gender
            if (mProfiletList.get(0).getGender() != null) {
                if (mProfiletList.get(0).getGender().equalsIgnoreCase("1"))
                    user.put("Gender", "M");
                else if (mProfiletList.get(0).getGender().equalsIgnoreCase("2"))
                    user.put("Gender", "F");
            } else
                user.put("Gender", "M");
            // The profile keeps the birth date as yyyy-MM-dd (none when not given).
            try {
                user.put("DOB", new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(mProfiletList.get(0).getDateOfBirth()));
            } catch (Exception e) {
                LogUtils.info("DOB not set");
            }
            user.put("Tz", AppPreference.getInstance().getDialNo());
            if (!AppPreference.getInstance().getImagePath().equals(""))
                user.put("Photo", "http://api.shop-nearby.example" + AppPreference.getInstance().getImagePath());
            user.put("MSG-email", true); // Enable email notifications
            user.put("MSG-push", true); // Enable push notifications
            user.put("MSG-sms", true);  // Enable SMS notifications
            cleverTap.profile.push(user);
        } catch (CleverTapMetaDataNotFoundException e) {
            LogUtils.info("MetaDataNotFound cleverTap=" + e.getMessage());

            // thrown if you haven't specified your CleverTap Account ID or Token in your AndroidManifest.xml
        } catch (CleverTapPermissionsNotSatisfied e1) {
            LogUtils.info("PermissionsNotSatisfied cleverTap=" + e1.getMessage());
            // thrown if you haven't requested the WRITE_EXTERNAL_STORAGE permission

        }
    }

    private void GetDealCount() {
        setDataleftMenu();
        ApiClient apiClient = ApiClient.getInstance();
        Call call = apiClient.getApi().getNearByDataCount(Integer.parseInt(AppPreference.getInstance().getUserID()));
        call.enqueue(new RetrofitCallback<JsonObject>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, JsonObject jsonObject) {
                try {
                    JSONObject rootObject = new JSONObject(jsonObject.toString());
                    if (rootObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        mActiveDealCount = rootObject.getJSONObject("Result").optString("interestedOfferCount");
                        mEventCount = rootObject.getJSONObject("Result").optString("BlockEventCount");
                        mShopLikeCount = rootObject.getJSONObject("Result").optString("ShopLikeCount");
                        mBookedVisitCount = rootObject.getJSONObject("Result").optString("BookedVisitCount");
                        mtxt_credit_value.setText(rootObject.getJSONObject("Result").optString("FreedomPoints"));
                        mNotificationHistoryCount = rootObject.getJSONObject("Result").optString("NotificationHistoryCount");
                        mShoppingPlanCount = rootObject.getJSONObject("Result").optString("ShoppingPlanCount");
                        mRedeemedCount = rootObject.getJSONObject("Result").optString("OffersRedeemedCount");
                        LogUtils.error("Dealcount-" + mActiveDealCount);
                        if (!rootObject.getJSONObject("Result").optString("FreedomPoints").isEmpty())
                            Constants.FreedomPoints = Integer.parseInt(rootObject.getJSONObject("Result").optString("FreedomPoints"));
                        setDataleftMenu();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void common() {

            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }
        });
    }

    private void setDataleftMenu() {
        if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {

            String[] itemList = {
                    mContext.getResources().getString(R.string.my_save_offers),
                    mContext.getResources().getString(R.string.invitation_title),
                    mContext.getResources().getString(R.string.parkandearn),
                    mContext.getResources().getString(R.string.redeem_fd_cash),
                    mContext.getResources().getString(R.string.my_voucher),
                    mContext.getResources().getString(R.string.upload_bill),
                    mContext.getResources().getString(R.string.shopwithfriends),
                    mContext.getResources().getString(R.string.palygames),
                    getString(R.string.notification),
                    mContext.getResources().getString(R.string.Settings)

            };

            int[] imageId = {

                    R.drawable.ic_myaccount,
                    R.drawable.ic_invite,
                    R.drawable.ic_parkingicon_grey,
                    R.drawable.ic_myrewards,
                    R.drawable.ic_discountvoucher,
                    R.drawable.ic_uploadbill,
                    R.drawable.ic_friendlist,
                    R.drawable.ic_game,
                    R.drawable.ic_notification,
                    R.drawable.ic_setting
            };


            drawerItemList = new ArrayList<>();
            for (int i = 0; i < itemList.length; i++) {
                SlideMenuItem slideMenuItem = new SlideMenuItem();
                slideMenuItem.setTitle(itemList[i]);
                slideMenuItem.setIconID(imageId[i]);
                slideMenuItem.setUnread(mActiveDealCount);
                slideMenuItem.setEventCount(mEventCount);
                slideMenuItem.setShopLikedCount(mShopLikeCount);
                slideMenuItem.setBookedVisitCount(mBookedVisitCount);
                if (mNotificationHistoryCount.length() > 2)
                    slideMenuItem.setNotificationHistoryCount("99+");
                else
                    slideMenuItem.setNotificationHistoryCount(mNotificationHistoryCount);
                slideMenuItem.setShoppingPlanCount(mShoppingPlanCount);
                drawerItemList.add(slideMenuItem);
            }
            this.mMenuAdapter = new MenuAdapter(mContext, R.layout.drawer_list_item, drawerItemList);
            this.mDrawerList.setAdapter(this.mMenuAdapter);
        } else {
            String[] itemList = {mContext.getResources().getString(R.string.invitation_title),
                    mContext.getResources().getString(R.string.freedomGame),
                    mContext.getResources().getString(R.string.Settings)

            };
            int[] imageId = {

                    R.drawable.ic_invite,
                    R.drawable.ic_game,
                    R.drawable.ic_setting
            };
            drawerItemList = new ArrayList<>();
            for (int i = 0; i < itemList.length; i++) {
                SlideMenuItem slideMenuItem = new SlideMenuItem();
                slideMenuItem.setTitle(itemList[i]);
                slideMenuItem.setIconID(imageId[i]);
                slideMenuItem.setUnread(mActiveDealCount);
                drawerItemList.add(slideMenuItem);
            }
            this.mMenuAdapter = new MenuAdapter(mContext, R.layout.drawer_list_item, drawerItemList);
            this.mDrawerList.setAdapter(this.mMenuAdapter);
        }
    }


    private void sendPrimaryEmailid() {
        if (SplashActivity.currentapiVersion >= Build.VERSION_CODES.M) {
            if (mEmail == null)
                updatePrimaryEmaild();
        } else {
            if (mEmail == null)
                updatePrimaryEmaild();
        }
    }

    void updatePrimaryEmaild() {
        ApiClient apiClient = ApiClient.getInstance();
        EmailRequest request = new EmailRequest();
        if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals(""))
            request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setEmailID(CommonUtility.GetUerPrimaryEmailId(mContext));
        Call call = apiClient.getApi().getPrimaryEmailData(request);
        call.enqueue(new RetrofitCallback<CommanResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, com.prilebex.bean.res.response.CommanResponse body) {

                LogUtils.info("Profile data==" + body);
            }

            @Override
            protected void common() {

            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }
        });
    }

    /**
     * Fetches the user's referral code.
     */
    private void GetRefCode() {
        new ActiveDeal(mContext.getResources().getString(R.string.invitecode), new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject mJObj = new JSONObject(response.toString());
                    if (mJObj.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        Constants.mReferralCode = mJObj.optString("Result");
                        LogUtils.error("RefCode-" + mJObj.optString("Result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                {
                    if (e != null) {
                        String errorMessage = e.getErrorMessage();
                        if (errorMessage != null) {
                            LogUtils.error(errorMessage);
                        }
                    }
                }
            }
        }).execute();
    }

    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            AlertUtils.showToast(mContext,
                    getString(R.string.speech_not_supported));
        }
    }

    /**
     * Receiving speech inputs
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String SpeakText = String.valueOf(result.get(0));
                    LogUtils.error("By speak==" + SpeakText);
                    if (!SpeakText.equals("")) {
                        Intent mIntentSearch = new Intent(mContext, SearchReasultForHomeActivity.class);
                        mIntentSearch.putExtra("SearchData", SpeakText.trim());
                        mIntentSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntentSearch);
                        SendEventGoogleAnalytics(mContext, SpeakText.trim(), "Search Keyword By Speak", "User (" + AppPreference.getInstance().getUserID() + ")");
                    } else
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_try_again));
                }
                break;
            }
        }
    }


    // Get Country List Result Service

    private void GetCountry() {
        new Country(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                CountryList mCountryList = (CountryList) response;
                if (mCountryList.getStatus().equalsIgnoreCase("success")) {
                    if (mCountryList.getResult() != null) {
                        mLists = mCountryList.getResult();
                        Constants.mCountryList = new ArrayList<>();
                        for (int i = 0; i < mLists.size(); i++) {
                            if (mLists.get(i).getIsoCode().toUpperCase().equalsIgnoreCase(CommonUtility.getCountryISOCode(mContext))) {
                                LogUtils.info("code==" + Constants.mDailNo);
                            }

                            com.prilebex.bean.res.Filter.Result mResults = new com.prilebex.bean.res.Filter.Result();
                            mResults.setName(mLists.get(i).getCountryName());
                            mResults.setCode("+" + mLists.get(i).getCountryCode() + " " + mLists.get(i).getIsoCode());
                            Constants.mCountryList.add(mResults);
                        }
                    }
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                if (e != null) {
                    String errorMessage = e.getErrorMessage();
                    if (errorMessage != null) {
                        LogUtils.error(errorMessage);
                    }
                }
            }
        }).execute();
    }


    private void GetNearbyCount() {
        ApiClient apiClient = ApiClient.getInstance();
        NearbyLatLongRequest request = new NearbyLatLongRequest();
        request.setLatitude(myStartLatitude);
        request.setLongitude(myStartLongitude);
        Call call = apiClient.getApi().getNearbyCount(request);
        call.enqueue(new RetrofitCallback<JsonObject>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, JsonObject jsonObject) {
                try {
                    JSONObject rootObject = new JSONObject(jsonObject.toString());
                    if (rootObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        JSONObject mResultData = rootObject.getJSONObject("Result");
                        mNearbyShopCount = mResultData.optString("RetailerCount");
                        mNearbyofferCount = mResultData.optString("OfferCount");
                        Constants.DefaultAproximity = mResultData.optString("DefaultAproximity");
                    }
                    GetDealCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void common() {

            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        switch (requestCode) {
            case 1:
                if (grantResult.length > 0) {
                    boolean per1 = grantResult[0] == PackageManager.PERMISSION_GRANTED;
                    boolean per2 = grantResult[1] == PackageManager.PERMISSION_GRANTED;
                    if (per1) {
                        Constants.ispermissionenabled = true;
                        callContactListServices();

                    }
                }
                break;
        }
    }

    void callContactListServices() {
        if (Constants.ispermissionenabled) {
            SharedPreferences preferences = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
            String defaultvalueDeviceId = "false";
            String defaultValue = "false";
            String DeviceIdValue = preferences.getString("deviceId", defaultvalueDeviceId);
            String searchKey = preferences.getString("search_key", defaultValue);
            if (!DeviceIdValue.equals(AppPreference.getInstance().getDeviceId())) {
                Intent intent = new Intent(mContext, MyWebRequestService.class);
                startService(intent);
            }
            Intent intent = new Intent(NearbyHomeActivity.this, ContactsListServices.class);
            startService(intent);
            sendPrimaryEmailid();
        }

    }



    // Get Version Name and Code Result Service
    public void GetVersionNameResultService() {
        new GetVersionNameAndCode(new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject mJson = new JSONObject(response.toString());
                    if (mJson.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        JSONObject mResult = mJson.getJSONObject("Result");
                        VersionCode = Integer.parseInt(mResult.getString("VersionCode"));
                        VersionName = mResult.getString("VersionName");
                        getVersion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                if (e != null) {
                    String errorMessage = e.getErrorMessage();
                    if (errorMessage != null) {
                        LogUtils.error(errorMessage);
                    }
                }
            }
        }).execute();
    }

    public void getVersion() {

        if (VersionCode != CommonUtility.getApplicationVersionCode(getApplicationContext())
                || !VersionName.trim().equals(
                CommonUtility.getApplicationVersionName(getApplicationContext()).trim())) {
            int currentdate = Integer.parseInt(DateUtils.getTodayDate());

            if (AppPreference.getInstance().getNextDate() != null
                    && !AppPreference.getInstance().getNextDate().equals("")) {
                if (currentdate >= Integer.parseInt(AppPreference.getInstance()
                        .getNextDate()))
                    dialogVersion(mContext.getString(R.string.update_verson));
            } else {
                dialogVersion(mContext.getString(R.string.update_verson));
            }
        }
    }

    public void dialogVersion(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle(mContext.getString(R.string.update));
        alert.setIcon(R.drawable.ic_logo_popup);
        alert.setMessage(message);
        alert.setPositiveButton(mContext.getString(R.string.update_now),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(mContext
                                        .getString(R.string.playstore_url))));
                    }
                });
        alert.setNegativeButton(mContext.getString(R.string.nothanks),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        AppPreference.getInstance().setNextDate(
                                DateUtils.getNextDate());
                    }
                });
        alert.create().show();
    }

    public void showSettingsAlert() {
        try {

            if (CommonUtility.isNetworkAvailable(mContext)) {
                mSettingsDialog.setCancelId(R.id.txt_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (mSettingsDialog.isShowing())
                                    mSettingsDialog.hide();
                                Intent mIntent = new Intent(mContext, CityListActivity.class);
                                mContext.startActivity(mIntent);
                            }
                        });

                mSettingsDialog.setSettingsId(R.id.txt_settings)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (mSettingsDialog.isShowing())
                                    mSettingsDialog.hide();
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(intent);
                            }
                        });
                mSettingsDialog.show();
            }
        } catch (Exception e) {
            LogUtils.debug("alert_e", "near_by_alert");
        }
    }

}
