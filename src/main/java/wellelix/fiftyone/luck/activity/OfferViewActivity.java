/*
 * Shows the offers of the current market hub as swipeable tabs, one per category returned by a
 * category service, with buttons that narrow the list by rating, floor or expiry. onCreate shows a
 * progress dialog and starts the category and floor requests; a successful category reply fills
 * the parallel tab-title and category lists and builds the pager through loadData and setPager.
 * Each page is an OfferViewListFragment built from a category ID and the hub ID. The filter
 * buttons write a filter type and value into the AppPreference singleton and rebuild the pager, so
 * that singleton and the static flags BySearch and valuefor are the state shared with other
 * screens. Further methods handle update prompts, count requests, profile data and a ride-app
 * launch.
 */
package wellelix.fiftyone.luck.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.prilebex.bean.res.Filter.FloorByNo;
import com.prilebex.bean.res.GetVersionNameAndCode;
import com.prilebex.bean.res.OfferShoplist.Result;
import com.prilebex.bean.res.TabCategory.TabCategory;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.service.FilterBy.Floor;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.TabCategory.ShopOfferCategory;
import com.prilebex.service.user.ActiveDeal;
import com.prilebex.service.user.GetNearbyOfferCountService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DateUtils;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.Adapter.MenuAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.OfferViewListFragment;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SlideMenuItem;
import wellelix.fiftyone.luck.widget.UberDialog;

public class OfferViewActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView mtxtTabName;
    private int mSelectedId;
    private ImageView mHome, msearch;
    private CircularImageView mimg_profile;
    private TextView mtxtsignin, mtxtoffers;
    private String MHID, MarketHubName;
    private Typeface tf;
    private List<com.prilebex.bean.res.TabCategory.Result> mCategoryList;
    /**
     * Static, so the value outlives this activity instance and other classes can read it; onCreate
     * sets it when a search result is waiting, and every filter action clears it along with
     * valuefor.
     */
    public static Boolean BySearch = false;
    public static boolean valuefor = false;
    /**
     * Parallel to ratingArray in onCreate: index 0 pairs the rating0 label with id 0, and indexes
     * 1 to 5 pair the rating5 to rating1 labels with ids 5 down to 1.
     */
    int[] ratingId = {0, 5, 4, 3, 2, 1};
    private ArrayList<String> textList = new ArrayList();
    private ProgressBarDialog mProgressBarDialog;
    private List<com.prilebex.bean.res.Filter.Result> mFloorList, mRatingList;
    private CustomeSpinner mspinner_floor, mspinner_rating;
    private RelativeLayout mrel_filterby;
    private Button mbtn_filterbyfloor, mbtn_fitrebyrating, mbtn_filterbyexpirydate;
    private ProgressBar mprogressBar;
    private GPSTracker gps;
    public double myStartLatitude, myStartLongitude;
    private UberDialog mUberDialog;
    private MenuAdapter mMenuAdapter;
    ListView mDrawerList;
    private ArrayList<SlideMenuItem> drawerItemList;
    public Fragment fragment;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private Intent intent;
    private FrameLayout mframe;
    private NavigationView mDrawer;
    private DrawerLayout mDrawerLayout;
    private TextView mtxtTitle;
    private TextView mTxtTitle;
    OfferViewActivity mContext;
    /**
     * Static list that onCreate checks for null, together with SearchActivity.strSearch and the
     * intent extras, to decide whether this screen was opened from a search.
     */
    public static List<Result> SearchResult;
    /**
     * Tab index that setPager selects after building a new adapter; parsed with Integer.parseInt,
     * so it must stay a numeric string, and at "0" the first tab is shown.
     */
    private String position = "0";
    int VersionCode;
    private String VersionName = "";
    private TextView mTxtLeft;
    public static String NOTIFICATION = "notification";
    /**
     * Updated only by GetDealCount; the text stays "0" until that request succeeds.
     */
    private String mActiveDealCount = "0";
    private String mNearbyofferCount = "0";
    private List<com.prilebex.bean.res.UserSignup.Result> mProfiletList;
    private LinearLayout mlin_search;
    private ArrayList<String> NameList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_offersview);
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-BOLD.TTF");
        // Search mode is switched on only when all three hold: the search flag, intent extras, and
        // a non-null SearchResult; otherwise BySearch keeps whatever value the static field
        // already had.
        if (SearchActivity.strSearch && getIntent().getExtras() != null && SearchResult != null) {
            BySearch = true;
        }
        FontTypeFace.setTypeFace(mContext, mtxtTitle, mtxtTabName, mtxtsignin, mtxtoffers);
        mProgressBarDialog = new ProgressBarDialog(mContext);
        // This dialog is cancelled when the category call returns, whatever its status, or fails.
        mProgressBarDialog.setMessage("Please wait, we are collecting information from " + AppPreference.getInstance().getMarketHubName());
        mProgressBarDialog.show();
        if (AppPreference.getInstance().getOfferCount().equals("0")) {
            if (!BySearch) {
                BySearch = false;
                valuefor = false;

            }
        }
        // mrel_filterby is only assigned in initUI, so the views must already be bound when this
        // line runs; a shop count of "0" hides the whole filter bar.
        if (AppPreference.getInstance().getShopCount().equals("0")) {
            mrel_filterby.setVisibility(View.GONE);
        }
        // Starts the asynchronous category request; the tabs appear only in its success callback,
        // and the progress dialog shown above stays up until it returns.
        GetTabHeader();
        trackScreen("Offers View");
        // The order here must match ratingId, because the loop below pairs both arrays by index;
        // for i = 1 it builds an entry named by rating5 with id 5.
        String[] ratingArray = {getResources().getString(R.string.rating0), getResources().getString(R.string.rating5), getResources().getString(R.string.rating4),
                getResources().getString(R.string.rating3),  getResources().getString(R.string.rating2),
                getResources().getString(R.string.rating1)};
        mRatingList = new ArrayList<>();
        for (int i = 0; i < ratingArray.length; i++) {
            com.prilebex.bean.res.Filter.Result mResult = new com.prilebex.bean.res.Filter.Result();
            mResult.setName(ratingArray[i]);
            mResult.setId(ratingId[i]);
            mRatingList.add(mResult);
        }
        // The list always holds six entries at this point, so the rating spinner adapter is always
        // set, with the rating string as its prompt text.
        if (mRatingList.size() > 0) {
            mspinner_rating.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mRatingList, mContext.getResources().getString(R.string.rating)));
        }
        // Floor options load asynchronously; until that request succeeds mFloorList stays null and
        // the floor button does nothing.
        GetFloor();
    }


    @Override
    protected void setupData() {

        // Location is read once here; if it cannot be obtained, myStartLatitude and
        // myStartLongitude keep their default 0.0, and those are the values GetNearbyOfferCount
        // sends.
        gps = new GPSTracker(mContext);
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
        }
        mbtn_filterbyfloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the floor list stays unset until the floor service succeeds
                if (mFloorList != null && mFloorList.size() > 0) {
                    // Opens the floor spinner, then attaches a new selection listener; each click
                    // of the button replaces the previous listener.
                    mspinner_floor.performClick();
                    mspinner_floor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            BySearch = false;
                            valuefor = false;
                            AppPreference.getInstance().setFilterTypeID("2");
                            // Filter type "2" is paired with the chosen floor's FID, taken from
                            // mFloorList at the spinner position, so the spinner adapter and
                            // mFloorList must keep the same order.
                            AppPreference.getInstance().setFilterValue(mFloorList.get(position).getFID());
                            setPager(AppPreference.getInstance().getMHID());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        });
        mbtn_fitrebyrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRatingList is built in onCreate and always has six entries, so this check
                // passes once onCreate has run.
                if (mRatingList.size() > 0) {
                    mspinner_rating.performClick();
                    mspinner_rating.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            BySearch = false;
                            valuefor = false;
                            String ratingidvalue = "";
                            // The filter value comes from comparing the chosen entry's label with
                            // each rating string, not from its stored id; choosing position 1,
                            // labelled rating5, gives "5". If no label matches, the value stays an
                            // empty string.
                            if (mRatingList.get(position).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.rating5))) {
                                ratingidvalue = "5";
                            } else if (mRatingList.get(position).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.rating4))) {
                                ratingidvalue = "4";
                            } else if (mRatingList.get(position).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.rating3))) {
                                ratingidvalue = "3";
                            } else if (mRatingList.get(position).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.rating2))) {
                                ratingidvalue = "2";
                            } else if (mRatingList.get(position).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.rating1))) {
                                ratingidvalue = "1";
                            } else if (mRatingList.get(position).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.rating0))) {
                                ratingidvalue = "0";
                            }
                            LogUtils.error("ratingidvalue=" + ratingidvalue);

                            // Filter type "1" marks a rating filter; the type and value go into
                            // preferences before setPager, so the rebuilt pages see the new
                            // filter.
                            AppPreference.getInstance().setFilterTypeID("1");
                            AppPreference.getInstance().setFilterValue(ratingidvalue);

                            setPager(AppPreference.getInstance().getMHID());

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        });

        mbtn_filterbyexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BySearch = false;
                valuefor = false;
                // Filter type "3" sorts or filters by expiry and needs no chosen value, so "0" is
                // stored as a fixed value.
                AppPreference.getInstance().setFilterTypeID("3");
                AppPreference.getInstance().setFilterValue("0");
                setPager(AppPreference.getInstance().getMHID());
            }
        });

        mlin_search.setVisibility(View.VISIBLE);
        mTxtTitle.setText(mContext.getString(R.string.offers));
        // The left header text turns into a back button; tapping it finishes this activity and
        // returns to the previous screen.
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);

        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });

        // The search bar opens GlobalSearchListActivity on top of this screen instead of filtering
        // in place.
        mlin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(mContext, GlobalSearchListActivity.class);
                startActivity(myintent);
            }
        });


    }

    @Override
    protected void setUpHeaderView() {

    }

    @Override
    protected void initUI() {
        // Binds every view used elsewhere; onCreate and setupData dereference these fields, so
        // this binding must run before them.
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        mtxtTabName = (TextView) findViewById(R.id.txtTabName);
        mprogressBar = (ProgressBar) findViewById(R.id.progressBar);

        mbtn_filterbyfloor = (Button) findViewById(R.id.btn_filterbyfloor);
        mbtn_fitrebyrating = (Button) findViewById(R.id.btn_fitrebyrating);
        mbtn_filterbyexpirydate = (Button) findViewById(R.id.btn_filterbyexpirydate);
        mrel_filterby = (RelativeLayout) findViewById(R.id.rel_filterby);
        mspinner_rating = (CustomeSpinner) findViewById(R.id.spinner_rating);
        mspinner_floor = (CustomeSpinner) findViewById(R.id.spinner_floor);

        mTxtTitle = (TextView) findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) findViewById(R.id.header_txtLeft);
        mlin_search = (LinearLayout) findViewById(R.id.lin_search);

        // Applies the shared app font to the filter buttons and header texts once they are bound.
        FontTypeFace.setTypeFace(mContext, mbtn_filterbyfloor, mbtn_filterbyexpirydate, mTxtTitle, mTxtLeft, mbtn_fitrebyrating);


    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the selected id under "SELECTED_ID"; nothing in this class reads it back.
        outState.putInt("SELECTED_ID", mSelectedId);
    }


    /**
     * Called only from the category success path, after mCategoryList has been set from a non-null
     * result; calling it earlier would dereference a null list.
     */
    public void loadData() {


        // An empty category list builds no pager, so the screen shows no tabs.
        if (mCategoryList.size() > 0) {

            setPager(AppPreference.getInstance().getMHID());
        }
    }

    /**
     * Confirmation dialog: OK erases all stored preferences through clearAllData("") and closes
     * the activity, while Cancel only closes the dialog and keeps the data.
     */
    public void dialogBox(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AppPreference.getInstance().clearAllData("");
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Builds a new adapter from the current tab titles and categories each time it is called, so
     * every filter change reloads the pages with the preference values in force at that moment.
     */
    private void setPager(String MHID) {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), textList, mCategoryList, MHID));

        viewPager.setCurrentItem(Integer.parseInt(position));

        // The tab strip is bound after the adapter is set, so it reads the adapter's page titles
        // and count; the styling calls below run on every rebuild.
        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabsStrip.setViewPager(viewPager);

        tabsStrip.setBackgroundColor(getResources().getColor(R.color.black));
        tabsStrip.setTextColor(getResources().getColor(R.color.white));
        tabsStrip.setIndicatorColor(getResources().getColor(R.color.white));
        tabsStrip.setIndicatorHeight((int) (getResources().getDimension(R.dimen.margin_5)));
        tabsStrip.setDividerColor(getResources().getColor(R.color.white));
        tabsStrip.setUnderlineColor(getResources().getColor(R.color.black));
        tabsStrip.setTypeface(tf, Typeface.BOLD);

    }


    /**
     * Pages are built from two parallel lists: index i of textList is the title and index i of
     * mCategoryList gives the category ID, so both lists must have the same length and order.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> textList;
        private List<com.prilebex.bean.res.TabCategory.Result> mCategoryList;
        String MHID = "";

        public MyPagerAdapter(FragmentManager fm, ArrayList<String> textList, List<com.prilebex.bean.res.TabCategory.Result> CategoryList, String MHID) {
            super(fm);
            this.MHID = MHID;
            this.textList = textList;
            this.mCategoryList = CategoryList;
        }


        /**
         * A category with a null ID is sent to the fragment as "0"; every page gets the same hub
         * ID that was passed to the adapter.
         */
        @Override
        public Fragment getItem(int position) {
            String catid = "";
            if (mCategoryList.get(position).getCatID() != null) {
                catid = mCategoryList.get(position).getCatID();
            } else {
                catid = "0";
            }
            LogUtils.error("cat id==" + catid);
            return OfferViewListFragment.newInstance(catid, MHID);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return textList.get(position);
        }

        /**
         * The page count comes from the titles, so getItem is only asked for positions that
         * textList covers.
         */
        @Override
        public int getCount() {
            return textList.size();
        }
    }

    /**
     * Requests the hub's categories with CategoryFor set to "2"; the reply decides which tabs
     * exist.
     */
    private void GetTabHeader() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("MarketHubID", AppPreference.getInstance().getMHID());
        mJsonObject.addProperty("CategoryFor", "2");


        new ShopOfferCategory(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object body) {
                TabCategory mTabCategories = (TabCategory) body;
                // The progress dialog is cancelled before the status check, so it closes even for
                // a non-success reply.
                mProgressBarDialog.cancel();

                if (mTabCategories.getStatus().equalsIgnoreCase("success")) {
                    if (mTabCategories.getResult() != null) {
                        com.prilebex.bean.res.TabCategory.Result mResult = new com.prilebex.bean.res.TabCategory.Result();
                        mResult.setCategoryName("All");
                        // The service's list is used directly as mCategoryList, and the loop
                        // appends one trimmed name per entry, which keeps textList index-aligned
                        // with it.
                        mCategoryList = mTabCategories.getResult();
                        for (int i = 0; i < mCategoryList.size(); i++) {
                            textList.add(mCategoryList.get(i).getCategoryName().trim());
                            LogUtils.info("catid=" + mCategoryList.get(i).getCatID() + " name==" + mCategoryList.get(i).getCategoryName());
                        }
                        // The pager is built only when the status is success and the result is
                        // non-null; any other reply leaves the screen without tabs.
                        loadData();
                    }
                }


            }

            @Override
            public void handleOnFailure(ServiceException cause, Object message) {
                // On failure the dialog closes, and a network toast appears only when the
                // exception carries an error message.
                mProgressBarDialog.cancel();
                if (cause != null && cause.getErrorMessage() != null) {
                    LogUtils.error(cause.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }

            }
        }).execute();
    }


    /**
     * Fetches the published version code and name; only a success status leads to getVersion, and
     * any JSON or number-parse error is printed and ignored, so no prompt is shown.
     */
    public void GetVersionNameResultService() {
        new GetVersionNameAndCode(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonRootObject = new JSONObject(response.toString());
                    String status = jsonRootObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim();
                    if (status.equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        JSONObject result = jsonRootObject.getJSONObject("Result");
                        // VersionCode is parsed from a string field, so a non-numeric value throws
                        // and falls into the catch below before getVersion runs.
                        VersionCode = Integer.parseInt(result.getString("VersionCode"));
                        VersionName = result.getString("VersionName");
                        getVersion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException cause, Object message) {
                if (cause != null && cause.getErrorMessage() != null) {
                    LogUtils.error(cause.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Prompts for an update when either the published code differs from the installed one or the
     * trimmed names differ; a match on both shows nothing.
     */
    public void getVersion() {

        int myVersion = CommonUtility.getApplicationVersionCode(getApplicationContext());
        if (VersionCode != myVersion
                || !VersionName.trim().equals(CommonUtility.getApplicationVersionName(getApplicationContext()).trim())) {
            // Today's date is parsed as an integer before it is needed, and the stored date is
            // parsed the same way below, so both must be numeric strings in the same format for
            // the comparison to order them by date.
            int todaysdate = Integer.parseInt(DateUtils.getTodayDate());

            // With no stored date the prompt shows every time. Once a date is stored, it shows
            // on any day from that value onward.
            if (AppPreference.getInstance().getNextDate() == null || AppPreference.getInstance().getNextDate().equals("")) {
                dialogVersion("New version is available.Please Update your old version for more functional.");
            } else {
                if (todaysdate >= Integer.parseInt(AppPreference.getInstance().getNextDate())) {
                    dialogVersion("New version is available.Please Update your old version for more functional.");
                }
            }
        }

    }

    public void dialogVersion(String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must pick one of the two buttons; only No Thanks! stores a
        // date that delays the next prompt.
        builder.setCancelable(false);
        builder.setTitle("Update");
        builder.setIcon(R.drawable.ic_logo_popup);
        builder.setMessage(message);
        builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Opens the app's store listing with a view intent; this path stores no date, so
                // the prompt returns on the next check.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=wellelix.fiftyone.luck&hl=en")));
            }
        });
        builder.setNegativeButton("No Thanks!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
                // Stores the date from DateUtils.getNextDate; getVersion then stays silent until
                // today's date reaches that value.
                String nextDate = DateUtils.getNextDate();
                AppPreference.getInstance().setNextDate(nextDate);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks for the active-deal count, using a resource string as the request value, and keeps the
     * answer as text in mActiveDealCount.
     */
    private void GetDealCount() {
        new ActiveDeal(mContext.getResources().getString(R.string.dealcount), new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonRootObject = new JSONObject(response.toString());
                    String status = jsonRootObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim();
                    if (status.equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        // optString returns an empty string when "Result" is absent, so a success
                        // reply without it replaces the default "0" with "".
                        mActiveDealCount = jsonRootObject.optString("Result");
                        LogUtils.error("Dealcount-" + mActiveDealCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException cause, Object message) {
                if (cause != null && cause.getErrorMessage() != null) {
                    LogUtils.error(cause.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Checks with the package manager whether the ride app's package is installed; getPackageInfo
     * throws NameNotFoundException when it is not.
     */
    public void UberAPI() {
        PackageManager pm = mContext.getPackageManager();

        try {
            pm.getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);
            Intent uberintent = new Intent(Intent.ACTION_VIEW);
            // When the package exists, a custom-scheme link asks the installed app to open with
            // pickup at the current location.
            uberintent.setData(Uri.parse("uber://?action=setPickup&pickup=my_location&client_id=YOUR_UBER_CLIENT_ID"));
            startActivity(uberintent);
        } catch (PackageManager.NameNotFoundException e) {

            // Fallback when the package is missing: the same kind of view intent opens a web
            // sign-up page in a browser.
            Intent uberintent = new Intent(Intent.ACTION_VIEW);
            uberintent.setData(Uri.parse("https://m.uber.com/sign-up?client_id=YOUR_UBER_CLIENT_ID"));
            startActivity(uberintent);

        }
    }

    /**
     * Loads the floor options for the floor filter; a success reply with a non-null result fills
     * mFloorList and the spinner together, which keeps their positions in step.
     */
    private void GetFloor() {

        new Floor(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object body) {
                FloorByNo mFloor = (FloorByNo) body;

                if (mFloor.getStatus().equalsIgnoreCase("success")) {
                    if (mFloor.getResult() != null) {
                        mFloorList = mFloor.getResult();
                        mspinner_floor.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mFloorList, mContext.getResources().getString(R.string.floor)));
                    }
                }

            }

            @Override
            public void handleOnFailure(ServiceException cause, Object message) {
                if (cause != null && cause.getErrorMessage() != null) {
                    LogUtils.error(cause.getErrorMessage());
                    // A failure leaves mFloorList null, so the floor button stays inert; the toast
                    // appears only when the exception has a message.
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();

    }


    /**
     * Shows a centred dialog that dims the screen behind it; its dismiss control is set up with
     * the dismiss label and closes the dialog when tapped.
     */
    private void openUberDialog() {
        mUberDialog = new UberDialog(mContext);
        Window mWindow = mUberDialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        // The flag is OR-ed in so the dim is added on top of the window's existing flags instead
        // of replacing them.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mWindow.setAttributes(params);
        mUberDialog.setDismiss(mContext.getResources().getString(R.string.dismiss)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUberDialog.dismiss();
            }
        });
        mUberDialog.show();
    }

    /**
     * Sends the coordinates read in setupData, which are 0.0 and 0.0 when no location was
     * available, and stores the returned count as text.
     */
    private void GetNearbyOfferCount() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Latitude", myStartLatitude);
        mJsonObject.addProperty("Longitude", myStartLongitude);

        new GetNearbyOfferCountService(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject jsonRootObject = new JSONObject(response.toString());
                    String status = jsonRootObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim();
                    if (status.equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        // As with the deal count, a success reply without "Result" leaves an empty
                        // string here instead of "0".
                        mNearbyofferCount = jsonRootObject.optString("Result");
                        LogUtils.error("NearbyofferCount-" + mNearbyofferCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException cause, Object message) {
                if (cause != null && cause.getErrorMessage() != null) {
                    LogUtils.error(cause.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }



    /**
     * Reads the stored profile JSON through ProfileDAO and turns it into a UserSignUp object; the
     * header is filled only when its result list is non-null.
     */
    private void getProfileInfo() {

        UserSignUp mUserSignUp;
        mUserSignUp = JsonUtils.fromJson(new ProfileDAO(DatabaseHelper.getDatabase()).getPrifileInfo(), UserSignUp.class);

        mProfiletList = mUserSignUp.getResult();
        if (mProfiletList != null) {
            setData(mProfiletList);
        }

    }

    /**
     * Uses only the first profile entry, joining first and last name with one space, so the list
     * must hold at least one entry; it also hides the offers label.
     */
    private void setData(List<com.prilebex.bean.res.UserSignup.Result> mProfiletList) {

        mtxtsignin.setText(mProfiletList.get(0).getFirstName() + " " + mProfiletList.get(0).getLastName());
        mtxtoffers.setVisibility(View.GONE);
    }


}
