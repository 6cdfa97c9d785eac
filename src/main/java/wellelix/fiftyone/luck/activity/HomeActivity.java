/*
 * Shows the shop browser for the chosen market hub. It has one tab per shop category, each a
 * shop-list fragment, plus a navigation drawer and a row of filter buttons. onCreate starts
 * asynchronous service requests for the category tabs, the active-deal count, the server's version
 * info and the floor list, and each callback fills its own fields and rebuilds the view tied to
 * them. setupData reads a GPS fix and wires the click listeners. Each filter action writes a
 * filter type ID and value into AppPreference and then rebuilds the pager through setPager. The
 * drawer is rebuilt by setDataleftMenu whenever login state or one of the two counts may have
 * changed.
 */
package wellelix.fiftyone.luck.activity;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.prilebex.bean.res.Filter.FloorByNo;
import com.prilebex.bean.res.GetVersionNameAndCode;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.bean.res.TabCategory.Result;
import com.prilebex.bean.res.TabCategory.TabCategory;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.service.FilterBy.Floor;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.TabCategory.Category;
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
import wellelix.fiftyone.luck.Contact_List.InvitationFriendActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.OfferShopListFragment;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.PictureUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.SlideMenuItem;
import wellelix.fiftyone.luck.widget.UberDialog;

/**
 * Fills the BaseActivity hooks initUI, setupData and setUpHeaderView, and reads views those hooks
 * assign: onCreate needs mtxtTitle, mrel_filterby and the spinners to be non-null before it
 * touches them.
 */
public class HomeActivity extends BaseActivity {


    public Fragment fragment;
    public double myStartLatitude, myStartLongitude;
    /**
     * Static, so it outlives this instance. onCreate sets it to true when search results arrive in
     * the intent, and every filter action sets it back to false.
     */
    public static Boolean BySearch = false;
    /**
     * Reset together with BySearch by every filter action; this class only ever assigns it false.
     */
    public static boolean valuefor = false;
    HomeActivity mContext;
    int VersionCode;
    ListView mDrawerList;
    /**
     * Static holder for the ShopList passed in by SearchActivity, kept across instances of this
     * screen.
     */
    public static ShopList SearchResult;
    public static String NOTIFICATION = "notification";
    private String MHID;
    private String MarketHubName;
    /**
     * Tab titles, index-parallel to mCategoryList and filled in GetTabHeader. MyPagerAdapter holds
     * this same list object, so its page count follows this list's size.
     */
    private ArrayList<String> textList = new ArrayList<>();
    private ArrayList<String> NameList = new ArrayList<>();
    /**
     * Parsed by setPager as the tab index to select; this field is never reassigned, so the first
     * ("All") tab is always shown after a rebuild.
     */
    private String position = "0";
    private ViewPager viewPager;
    private Typeface tf;
    private ImageView mHome, msearch;
    private TextView mtxtsignin, mtxtoffers, mtxtTabName, mtxtTitle;
    private ProgressBar mprogressBar;
    private GPSTracker gps;
    private CircularImageView mimg_profile;
    /**
     * Null until GetTabHeader succeeds. If a filter button runs setPager before that, textList is
     * still empty, the adapter reports zero pages and getItem never touches this list.
     */
    private List<Result> mCategoryList;
    /**
     * Null until GetFloor succeeds; the floor button checks for null before opening its spinner.
     */
    private List<com.prilebex.bean.res.Filter.Result> mFloorList;
    /**
     * Six rating entries built in onCreate; the rating spinner's positions index straight into
     * this list.
     */
    private List<com.prilebex.bean.res.Filter.Result> mRatingList;
    private List<com.prilebex.bean.res.UserSignup.Result> mProfiletList;

    private Intent intent;
    private Button mbtn_filterbyaz, mbtn_filterbyfloor, mbtn_fitrebyrating, mbtn_filterbyfavourite;
    private RelativeLayout mrel_filterby;
    /**
     * Opened from code by the floor and rating buttons rather than tapped directly.
     */
    private CustomeSpinner mspinner_rating, mspinner_floor;
    private String VersionName = "";
    /**
     * Order matters here: setContentView must run before any view lookup, and setToolbar and
     * initView must run before the drawer toggle is built from toolbar and mDrawerLayout. The four
     * network requests are only started here; their results arrive later through callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = HomeActivity.this;
        setContentView(R.layout.activity_home);
        // Bundled font asset; setPager applies it in bold to the tab strip each time the pager is
        // rebuilt.
        tf = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");

        // Extras are read only when SearchActivity's static flag says a search produced them. The
        // key "SaerchData" must match the sender's key character for character, or getSerializable
        // returns null and BySearch stays unchanged.
        if (SearchActivity.strSearch == true) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                SearchResult = (ShopList) bundle.getSerializable("SaerchData");
                if (SearchResult != null) {
                    LogUtils.error(SearchResult.getResult().size());
                    BySearch = true;
                }
            }
        }

        setToolbar();
        initView();
        // The toggle links the toolbar's drawer icon to mDrawerLayout. syncState then sets the
        // icon to match whether the drawer is open or closed at this moment.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        FontTypeFace.setTypeFace(mContext, mtxtTitle, mtxtTabName, mtxtsignin, mtxtoffers);

        // With a stored offer count of "0" and no search in progress, both search flags are
        // cleared; any other count leaves them as they are.
        if (!AppPreference.getInstance().getOfferCount().equals("0")) {

        } else {
            if (!BySearch) {
                BySearch = false;
                valuefor = false;
            }

        }

        // Hides the whole filter row when the stored shop count is "0"; any other value leaves the
        // layout's own visibility.
        if (!AppPreference.getInstance().getShopCount().equals("0")) {

        } else {
            mrel_filterby.setVisibility(View.GONE);
        }

        // Each of these three requests has its own callback. GetTabHeader builds the pager,
        // GetDealCount refreshes the drawer and GetVersionNameResultService may show the update
        // prompt, so none of them depends on another finishing first.
        GetTabHeader();
        GetDealCount();
        GetVersionNameResultService();
        trackScreen("Shop View");
        // The order here is paired by index with ratingId {0, 5, 4, 3, 2, 1}. For example, index 1
        // couples the rating5 string with id 5. ratingId is a field initializer, so it is already
        // set when onCreate runs.
        String[] filterName = {getResources().getString(R.string.rating0),
                getResources().getString(R.string.rating5), getResources().getString(R.string.rating4),
                getResources().getString(R.string.rating3), getResources().getString(R.string.rating2),
                getResources().getString(R.string.rating1)};

        mRatingList = new ArrayList<>();

        for (int i = 0; i < filterName.length; i++) {
            com.prilebex.bean.res.Filter.Result rating = new com.prilebex.bean.res.Filter.Result();
            rating.setName(filterName[i]);
            rating.setId(ratingId[i]);
            mRatingList.add(rating);
        }

        if (mRatingList.size() > 0) {
            // The last argument is the header text the custom spinner adapter receives along with
            // the rating entries.
            mspinner_rating.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mRatingList, mContext.getResources().getString(R.string.rating)));
        }

        // Until this request succeeds, mFloorList is null and the floor button does nothing.
        GetFloor();
    }

    @Override
    protected void setUpHeaderView() {

    }
    /**
     * Takes a single GPS fix when location is available and requests the nearby-offer count for
     * it. Without a fix the count stays "0" in the drawer. The rest of the method wires the click
     * listeners for the header icons, drawer and filter buttons.
     */
    @Override
    protected void setupData() {

        gps = new GPSTracker(mContext);

        // check if GPS enabled
        if (gps.canGetLocation()) {

            // Coordinates are read once here; nothing in this class refreshes them, so
            // GetNearbyOfferCount always sends this first fix.
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
            GetNearbyOfferCount();

        }

        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(mContext, ShoppingMallListActivity.class);

                // With CLEAR_TOP, an existing ShoppingMallListActivity in the task is brought
                // forward and the activities above it, including this one, are finished, instead
                // of a second copy being stacked.
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });

        msearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });

        mtxtsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label works as a button only while it shows the sign-in string. Once setData
                // replaces it with the user's name, taps fall through and do nothing.
                if (mtxtsignin.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.signin))) {
                    startActivity(new Intent(mContext, LoginRegisterActivity.class));
                }
            }
        });

        // Items are dispatched by icon resource ID rather than list position because the logged-in
        // and guest menus built in setDataleftMenu order their entries differently. For example,
        // settings is the tenth item when logged in but the fourth as a guest.
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Any exception while handling a tap, such as a failed cast or a failed activity
                // start, is caught and printed, so the drawer stays usable.
                try {
                    SlideMenuItem menuItem = (SlideMenuItem) parent.getItemAtPosition(pos);
                    switch (menuItem.getIconId()) {
                        case R.drawable.ic_tag:
                            mDrawerLayout.closeDrawer(Gravity.START);
                            intent = new Intent(mContext, ProfileOfferListActivity.class);
                            intent.putExtra("Title", mContext.getResources().getString(R.string.nearby));
                            startActivity(intent);
                            break;
                        case R.drawable.ic_nav_offers:
                            // A blank stored user ID means no one is logged in. Those entries then
                            // show a toast and leave the drawer open.
                            if (!AppPreference.getInstance().getUserID().equals("")) {
                                mDrawerLayout.closeDrawer(Gravity.START);
                                intent = new Intent(mContext, ProfileOfferListActivity.class);
                                intent.putExtra("Title", mContext.getResources().getString(R.string.my_feed));
                                startActivity(intent);
                            } else {
                                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                            }
                            break;
                        case R.drawable.ic_events:
                            startActivity(new Intent(mContext, AllEventsActivity.class));
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case R.drawable.ic_myfavoriteshops:
                            startActivity(new Intent(mContext, MyFavouriteShopActivity.class));
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case R.drawable.ic_assistgray:
                            startActivity(new Intent(mContext, AssistActivity.class));
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case R.drawable.ic_friendlist:
                            startActivity(new Intent(mContext, FriendListActivity.class));
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case R.drawable.ic_setting:
                            startActivity(new Intent(mContext, SettingActivity.class));
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case R.drawable.ic_myrewards:
                            intent = new Intent(mContext, ProfileOfferListActivity.class);
                            intent.putExtra("Title", mContext.getResources().getString(R.string.myrewards));
                            startActivity(intent);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        // The drawer stays open here; the confirmation dialog clears stored data
                        // and finishes this screen only if the user confirms.
                        case R.drawable.ic_logout:
                            dialogBox(mContext.getResources().getString(R.string.logout_alert));
                            break;
                        case R.drawable.ic_freedomwallet:
                            if (!AppPreference.getInstance().getUserID().equals("")) {
                                mDrawerLayout.closeDrawer(Gravity.START);
                            } else {
                                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                            }
                            break;
                        case R.drawable.ic_account:
                            if (!AppPreference.getInstance().getUserID().equals("")) {
                                // Shared-element scene transitions exist only from API 21
                                // (Lollipop), so older devices start the profile screen without
                                // transition options.
                                if (SplashActivity.currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                                    startActivity(new Intent(mContext, ProfileActivity.class), ActivityOptions.makeSceneTransitionAnimation(mContext).toBundle());
                                } else {
                                    startActivity(new Intent(mContext, ProfileActivity.class));
                                }
                                mDrawerLayout.closeDrawer(Gravity.START);
                            } else {
                                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                            }
                            break;
                        case R.drawable.ic_game://fiftyone game
                            intent = new Intent(mContext, ProfileOfferListActivity.class);
                            intent.putExtra("Title", mContext.getResources().getString(R.string.freedomGame));
                            startActivity(intent);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case R.drawable.ic_invite:
                            startActivity(new Intent(mContext, InvitationFriendActivity.class));
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        // Toggles between two A-Z orders and tracks which one is active through the button's own
        // label. With the label showing R.string.alphabet, a tap stores type "1" value "0" and
        // switches the label to alphabetZA. The next tap stores value "1" and switches it back. A
        // label matching neither string leaves the preferences untouched, but the pager is still
        // rebuilt.
        mbtn_filterbyaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BySearch = false;
                valuefor = false;
                if (mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabet))) {
                    AppPreference.getInstance().setFilterTypeID("1");
                    AppPreference.getInstance().setFilterValue("0");
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabetZA));
                } else if (mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabetZA))) {
                    AppPreference.getInstance().setFilterTypeID("1");
                    AppPreference.getInstance().setFilterValue("1");
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                }
                setPager(AppPreference.getInstance().getMHID());


            }
        });

        mbtn_filterbyfloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every other filter resets the A-Z label, so the next A-Z tap starts again from
                // value "0".
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));

                if (mFloorList != null && mFloorList.size() > 0) {
                    mspinner_floor.performClick();
                    // The listener is attached after the spinner opens and is replaced on every
                    // tap of the button. The selected position indexes mFloorList directly, which
                    // matches the spinner because GetFloor built its adapter from that same list.
                    mspinner_floor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            BySearch = false;
                            valuefor = false;
                            AppPreference.getInstance().setFilterTypeID("2");
                            com.prilebex.bean.res.Filter.Result floor = mFloorList.get(position);
                            // For a floor filter, the stored filter value is the chosen floor's
                            // FID string under type "2".
                            AppPreference.getInstance().setFilterValue(floor.getFID());
                            setPager(AppPreference.getInstance().getMHID());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {

                        }
                    });
                }


            }
        });

        mbtn_fitrebyrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                // mRatingList is always filled in onCreate, so this check only guards against an
                // empty list.
                if (mRatingList.size() > 0) {
                    mspinner_rating.performClick();
                    mspinner_rating.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            BySearch = false;
                            valuefor = false;
                            // The stored value is derived from the selected entry's name, not from
                            // the id set on it. Picking the rating4 entry stores "4" under type
                            // "3". A name that matches none of the six strings stores "".
                            String ratingidvalue = "";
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
                            AppPreference.getInstance().setFilterTypeID("3");
                            AppPreference.getInstance().setFilterValue(ratingidvalue);
                            setPager(AppPreference.getInstance().getMHID());

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {

                        }
                    });
                }


            }
        });

        // Favourites require a logged-in user; a guest gets a toast and the pager is not rebuilt.
        mbtn_filterbyfavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    BySearch = false;
                    valuefor = false;
                    AppPreference.getInstance().setFilterTypeID("4");
                    AppPreference.getInstance().setFilterValue("0");
                    setPager(AppPreference.getInstance().getMHID());
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                }
            }
        });

    }


    /**
     * Assigns every view field the rest of the class reads. It must run before onCreate styles the
     * title labels and before setupData attaches listeners, or those calls meet null views.
     */
    @Override
    protected void initUI() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mHome = (ImageView) findViewById(R.id.home);
        msearch = (ImageView) findViewById(R.id.search);
        mtxtsignin = (TextView) findViewById(R.id.txtsignin);
        mtxtTitle = (TextView) findViewById(R.id.txtTitle);
        mtxtTabName = (TextView) findViewById(R.id.txtTabName);
        // The title shows the market hub name already stored in preferences, not a value fetched
        // by this screen.
        mtxtTitle.setText(AppPreference.getInstance().getMarketHubName());
        mimg_profile = (CircularImageView) findViewById(R.id.img_profile);
        mtxtoffers = (TextView) findViewById(R.id.txt_foffers);
        mprogressBar = (ProgressBar) findViewById(R.id.progressBar);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mframe = (FrameLayout) findViewById(R.id.frame);
        mbtn_filterbyaz = (Button) findViewById(R.id.btn_filterbyaz);
        mbtn_filterbyfloor = (Button) findViewById(R.id.btn_filterbyfloor);
        mbtn_fitrebyrating = (Button) findViewById(R.id.btn_fitrebyrating);
        mbtn_filterbyfavourite = (Button) findViewById(R.id.btn_filterbyfavourite);
        mrel_filterby = (RelativeLayout) findViewById(R.id.rel_filterby);
        mspinner_rating = (CustomeSpinner) findViewById(R.id.spinner_rating);
        mspinner_floor = (CustomeSpinner) findViewById(R.id.spinner_floor);
        FontTypeFace.setTypeFace(mContext, mbtn_filterbyaz, mbtn_filterbyfloor,mbtn_filterbyfavourite);

    }


    private Toolbar toolbar;

    /**
     * Must run before the ActionBarDrawerToggle is built in onCreate, which reads toolbar.
     */
    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private NavigationView mDrawer;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private FrameLayout mframe;

    /**
     * Assigns mDrawerLayout, which the toggle and every drawer-closing call depend on.
     */
    private void initView() {
        mDrawer = (NavigationView) findViewById(R.id.main_drawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

    }

    /**
     * Index-paired with the filterName array in onCreate; an entry added to one needs a matching
     * entry in the other.
     */
    int[] ratingId = {0, 5, 4, 3, 2, 1};

    /**
     * Runs each time the screen becomes visible, so returning from login or logout refreshes the
     * sign-in label, the offers text, the profile picture and the drawer entries. A logged-in user
     * gets the stored profile name; a guest gets the sign-in label and the visible offers text.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
            getProfileInfo();

        } else {
            mtxtoffers.setVisibility(View.VISIBLE);
            mtxtsignin.setText(mContext.getResources().getString(R.string.signin));
        }
        // The profile picture is loaded from the web only when an image path is stored; otherwise
        // the view keeps whatever it already shows.
        if (!AppPreference.getInstance().getImagePath().equals("")) {
            PictureUtils.setPictureFromWeb(mContext, AppPreference.getInstance().getImagePath(), mimg_profile, 0);
        }

        setDataleftMenu();
    }

    /**
     * Forwarding the new configuration lets the drawer toggle redraw its icon for the new size or
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);

    }

    /**
     * This is the PersistableBundle overload, so it stores mSelectedId under "SELECTED_ID"
     * alongside the framework's own saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("SELECTED_ID", mSelectedId);
    }

    private int mSelectedId;


    /**
     * Called once the category tabs arrive. It resets the filter to A-Z (type "1", value "0")
     * before the first pager build. The size check always passes from GetTabHeader, since the
     * synthetic "All" entry is added first.
     */
    public void loadData() {
        if (mCategoryList.size() > 0) {
            AppPreference.getInstance().setFilterTypeID("1");
            AppPreference.getInstance().setFilterValue("0");
            setPager(AppPreference.getInstance().getMHID());
        }
    }


    /**
     * Logout confirmation. OK clears all stored preference data and finishes this screen; Cancel
     * or, because the dialog is cancelable, Back or an outside tap just closes it with nothing
     * cleared.
     */
    public void dialogBox(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(true);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                AppPreference.getInstance().clearAllData("");
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Inner adapter that keeps the activity's own list objects rather than copies, so its titles
     * and count follow later changes to textList. Each page is a shop-list fragment built from the
     * category ID and the MHID fixed at construction.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> textList;
        private List<Result> mCategoryList;
        String MHID = "";

        public MyPagerAdapter(FragmentManager fm, ArrayList<String> textList, List<Result> categoryList, String MHID) {
            super(fm);
            this.MHID = MHID;
            this.textList = textList;
            this.mCategoryList = categoryList;
        }

        /**
         * Turns a position into a category ID and builds that tab's fragment. For example, with
         * tabs [All, Food], position 1 yields Food's CatID and position 0 yields "0".
         */
        @Override
        public Fragment getItem(int position) {
            String id;
            // the "All" tab has no CatID and falls back to "0"
            if (mCategoryList.get(position).getCatID() != null) {
                id = mCategoryList.get(position).getCatID();
            } else {
                id = "0";
            }

            LogUtils.error("id==" + id);
            return OfferShopListFragment.newInstance(id, MHID);
        }

        /**
         * Titles come from textList by index, which GetTabHeader fills in the same order as
         * mCategoryList.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return textList.get(position);
        }

        /**
         * The count is textList's size, so it is zero until the tab names load.
         */
        @Override
        public int getCount() {
            return textList.size();
        }
    }


    /**
     * Sets a new adapter on every call, so changing a filter or the MHID produces a fresh set of
     * tab fragments. The tab strip is rebound and restyled each time because it is tied to the
     * adapter just set; position must hold an integer string or parseInt throws.
     */
    private void setPager(String MHID) {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), textList, mCategoryList, MHID));
        viewPager.setCurrentItem(Integer.parseInt(position));
        PagerSlidingTabStrip mtabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Bind the tabs to the ViewPager
        mtabStrip.setViewPager(viewPager);

        mtabStrip.setBackgroundColor(getResources().getColor(R.color.black));
        // customise tabstrip here
        mtabStrip.setTextColor(getResources().getColor(R.color.white));
        mtabStrip.setIndicatorColor(getResources().getColor(R.color.white));
        mtabStrip.setIndicatorHeight((int) getResources().getDimension(R.dimen.margin_5));
        mtabStrip.setDividerColor(getResources().getColor(R.color.white));
        mtabStrip.setUnderlineColor(getResources().getColor(R.color.black));
        mtabStrip.setTypeface(tf, Typeface.BOLD);
    }


    /**
     * On a "success" status with a non-null result, inserts a synthetic "All" entry at index 0 of
     * the server's list, copies every name into textList and builds the pager. For example, a
     * response [Food, Fashion] becomes tabs [All, Food, Fashion]. On a failed or non-success
     * response the progress bar stays visible.
     */
    private void GetTabHeader() {
        new Category(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object resultObject) {

                TabCategory tabCategory = (TabCategory) resultObject;
                if (tabCategory.getStatus().equalsIgnoreCase("success")) {
                    if (tabCategory.getResult() != null) {
                        mprogressBar.setVisibility(View.GONE);
                        Result result = new Result();
                        result.setCategoryName("All");
                        mCategoryList = tabCategory.getResult();
                        mCategoryList.add(0, result);
                        for (int i = 0; i < mCategoryList.size(); i++) {
                            textList.add(mCategoryList.get(i).getCategoryName());
                        }
                        loadData();
                    }
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object resultObject) {
                // A toast appears only when both the exception and its message are present;
                // otherwise the failure passes silently.
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }

                }
            }
        }).execute();
    }


    /*Get Version Name And Version Code*/
    public void GetVersionNameResultService() {
        // The response is read as a JSON string. On a success status the Result object's
        // VersionCode (parsed as an int) and VersionName are stored, and getVersion decides
        // whether to prompt. Any parse or format error is caught and printed, which skips the
        // prompt.
        new GetVersionNameAndCode(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object resultObject) {
                try {
                    JSONObject object = new JSONObject(resultObject.toString());
                    if (object.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        JSONObject response = object.getJSONObject("Result");
                        VersionCode = Integer.parseInt(response.getString("VersionCode"));
                        VersionName = response.getString("VersionName");
                        getVersion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object resultObject) {
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }

    /**
     * Prompts when either the server's version code or its trimmed version name differs from the
     * installed app's. The dates are compared as integers parsed from DateUtils strings, so this
     * relies on later dates producing larger numbers. With no stored next date, the prompt appears
     * on every check.
     */
    public void getVersion() {
        if (VersionCode != CommonUtility.getApplicationVersionCode(getApplicationContext()) || !VersionName.trim().equals(CommonUtility.getApplicationVersionName(getApplicationContext()).trim())) {
            int today = Integer.parseInt(DateUtils.getTodayDate());

            if (AppPreference.getInstance().getNextDate() != null && !AppPreference.getInstance().getNextDate().equals("")) {
                int nextDate = Integer.parseInt(AppPreference.getInstance().getNextDate());
                // With a stored date, the prompt appears on that day and on any later day.
                if (today >= nextDate) {
                    dialogVersion("New version is available.Please Update your old version for more functional.");
                }
            } else {
                dialogVersion("New version is available.Please Update your old version for more functional.");

            }
        }

    }

    /**
     * Not cancelable, so the user must pick a button. "Update Now" opens the store listing through
     * an ACTION_VIEW intent. "No Thanks!" stores DateUtils.getNextDate() so getVersion stays quiet
     * until that date arrives.
     */
    public void dialogVersion(String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HomeActivity.this);
        builder.setCancelable(false);
        builder.setTitle("Update");
        builder.setIcon(R.drawable.ic_logo_popup);
        builder.setMessage(message);
        builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=wellelix.fiftyone.luck&hl=en")));

            }
        });

        builder.setNegativeButton("No Thanks!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                AppPreference.getInstance().setNextDate(DateUtils.getNextDate());
            }
        });
        builder.create().show();
    }


    //Get DealCOunt
    private String mActiveDealCount = "0";
    /**
     * Both counts start at "0" and are copied onto every drawer item each time setDataleftMenu
     * runs, so the menu shows "0" until a callback stores a real value.
     */
    private String mNearbyofferCount = "0";
    private ArrayList<SlideMenuItem> drawerItemList;
    private MenuAdapter mMenuAdapter;

    /**
     * On a success status, stores the Result object's interestedOfferCount; optString yields "" if
     * that key is missing. The drawer is rebuilt even when the status is not success, using
     * whatever counts are current.
     */
    private void GetDealCount() {

        new ActiveDeal(mContext.getResources().getString(R.string.dealcount), new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object resultObject) {
                try {
                    JSONObject object = new JSONObject(resultObject.toString());
                    if (object.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        mActiveDealCount = object.getJSONObject("Result").optString("interestedOfferCount");
                        LogUtils.error("Dealcount-" + mActiveDealCount);
                    }
                    setDataleftMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object resultObject) {
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }

    /**
     * Builds one of two menus, 11 entries for a logged-in user and 4 for a guest, from
     * index-paired title and icon arrays. The loop runs over itemList.length, so each icon array
     * must be at least as long as its title array. Called from onStart and from both count
     * callbacks; each call replaces the adapter.
     */
    private void setDataleftMenu() {

        if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
            String[] itemList = {getResources().getString(R.string.My_Account), getResources().getString(R.string.Invite_Friends), getResources().getString(R.string.my_feed),
                    getResources().getString(R.string.myrewards), getResources().getString(R.string.events), getResources().getString(R.string.myfavourite), getResources().getString(R.string.assist),
                    getResources().getString(R.string.myfriendlist), getResources().getString(R.string.freedomGame), getResources().getString(R.string.Settings), getResources().getString(R.string.Log_Out)};

            int[] iconID = {R.drawable.ic_account, R.drawable.ic_invite, R.drawable.ic_nav_offers, R.drawable.ic_myrewards,
                    R.drawable.ic_events, R.drawable.ic_myfavoriteshops, R.drawable.ic_assistgray, R.drawable.ic_friendlist, R.drawable.ic_game, R.drawable.ic_setting, R.drawable.ic_logout};

            drawerItemList = new ArrayList<>();
            for (int i = 0; i < itemList.length; i++) {
                SlideMenuItem menuItem = new SlideMenuItem();
                menuItem.setTitle(itemList[i]);
                menuItem.setIconID(iconID[i]);
                menuItem.setUnread(mActiveDealCount);
                menuItem.setOfferCount(mNearbyofferCount);
                drawerItemList.add(menuItem);
            }
        } else {
            String[] itemList = {getResources().getString(R.string.assist), getResources().getString(R.string.events), getResources().getString(R.string.freedomGame), getResources().getString(R.string.Settings)};

            int[] iconID = {R.drawable.ic_assistgray, R.drawable.ic_events, R.drawable.ic_game, R.drawable.ic_setting};

            drawerItemList = new ArrayList<>();
            for (int i = 0; i < itemList.length; i++) {
                SlideMenuItem menuItem = new SlideMenuItem();
                menuItem.setTitle(itemList[i]);
                menuItem.setIconID(iconID[i]);
                menuItem.setUnread(mActiveDealCount);
                menuItem.setOfferCount(mNearbyofferCount);
                drawerItemList.add(menuItem);
            }
        }
        // A new adapter on every call means list state such as scroll position starts over after
        // each rebuild.
        mMenuAdapter = new MenuAdapter(mContext, R.layout.drawer_list_item, drawerItemList);
        mDrawerList.setAdapter(mMenuAdapter);
    }


    //Uber api
    public void UberAPI() {
        // getPackageInfo throws NameNotFoundException when the ride app's package is absent. The
        // installed case opens its deep link for a pickup at the current location; the absent case
        // opens the mobile web sign-up page in a browser.
        try {
            mContext.getPackageManager().getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("uber://?action=setPickup&pickup=my_location&client_id=YOUR_UBER_CLIENT_ID"));
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://m.uber.com/sign-up?client_id=YOUR_UBER_CLIENT_ID"));
            startActivity(intent);
        }
    }


    /* Get Floor By MHID*/
    private void GetFloor() {
        // On a "success" status with a non-null result, keeps the floor list and gives the floor
        // spinner an adapter over it headed by R.string.floor. On failure mFloorList stays null,
        // so the floor button keeps doing nothing.
        new Floor(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object resultObject) {

                FloorByNo floorByNo = (FloorByNo) resultObject;
                if (floorByNo.getStatus().equalsIgnoreCase("success")) {
                    if (floorByNo.getResult() != null) {
                        mFloorList = floorByNo.getResult();
                        mspinner_floor.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mFloorList, mContext.getResources().getString(R.string.floor)));
                    }
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object resultObject) {
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }

                }
            }
        }).execute();
    }

    private UberDialog mUberDialog;

    /**
     * The window attributes are changed before show so the dialog opens centered with the content
     * behind it dimmed. setDismiss sets the dismiss text, and its return value receives the click
     * listener that closes the dialog.
     */
    private void openUberDialog() {
        mUberDialog = new UberDialog(mContext);
        Window window = mUberDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        mUberDialog.setDismiss(mContext
                .getResources().getString(R.string.dismiss))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUberDialog.dismiss();
                    }
                });
        mUberDialog.show();
    }

    /**
     * Sends the GPS fix taken in setupData as a Gson JsonObject with Latitude and Longitude. On a
     * success status the Result value becomes the nearby-offer count, and the drawer is rebuilt
     * either way.
     */
    private void GetNearbyOfferCount() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Latitude", myStartLatitude);
        jsonObject.addProperty("Longitude", myStartLongitude);

        new GetNearbyOfferCountService(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object resultObject) {
                try {
                    JSONObject object = new JSONObject(resultObject.toString());
                    if (object.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        mNearbyofferCount = object.optString("Result");
                        LogUtils.error("NearbyofferCount-" + mNearbyofferCount);
                    }
                    setDataleftMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object resultObject) {
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }


    /**
     * Reads the profile JSON saved in the local database and parses it into UserSignUp. The name
     * is shown only when the parsed result list is non-null.
     */
    private void getProfileInfo() {
        String ProfileResultString = new ProfileDAO(DatabaseHelper.getDatabase()).getPrifileInfo();
        UserSignUp userSignUp = JsonUtils.fromJson(ProfileResultString, UserSignUp.class);
        mProfiletList = userSignUp.getResult();

        if (mProfiletList != null)
            setData(mProfiletList);
    }

    /**
     * Expects at least one entry and uses only the first. The label becomes "First Last" and the
     * offers text is hidden. Because the label no longer equals the sign-in string, taps on it are
     * ignored.
     */
    private void setData(List<com.prilebex.bean.res.UserSignup.Result> mProfiletList) {

        mtxtsignin.setText(mProfiletList.get(0).getFirstName() + " " + mProfiletList.get(0).getLastName());
        mtxtoffers.setVisibility(View.GONE);
    }
}
