/*
 * Shows one mall's home tab inside ExploreShoppingMallActivity: it first fills the mall card, shop
 * list and offer pager from local data marked as cached in the "logInData" preferences, then asks
 * the server for fresh mall details and the first page of that mall's shops. initUI binds the
 * views and applies the cached data, setData wires the click, page and paging listeners, and
 * onActivityCreated creates the GPS tracker, resets the page index and starts both requests. The
 * mall-list response fills the mall, brand, offer, event, nearby-store and trending-store
 * sections, and a section is shown only when its list is non-empty; shop pages are merged through
 * mCurrentPageIndex and mTotalCount. Most handlers read the mall at the mall pager's current item
 * from mlistMarketHubDetails, so they depend on that list having been loaded from the cache or the
 * server.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Nearbyshopping.Brands;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Nearbyshopping.LatestEvents;
import com.prilebex.bean.res.Nearbyshopping.NearbyStores;
import com.prilebex.bean.res.Nearbyshopping.TrendingStores;
import com.prilebex.db.AppPreference;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.OfferIntersted;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonObject;
import com.pixplicity.htmlcompat.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.CategorylistAdapter;
import wellelix.fiftyone.luck.Adapter.MallShopListAdapter;
import wellelix.fiftyone.luck.Adapter.MenuAdapter;
import wellelix.fiftyone.luck.Adapter.NearbyBrandsAdapter;
import wellelix.fiftyone.luck.Adapter.NearbyTrendingStoreAdapter;
import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterExploreShoppingMall;
import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterNearbyEvents;
import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterNearbyoffers;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.AssistActivity;
import wellelix.fiftyone.luck.activity.BrowseActivity;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.InviteActivity;
import wellelix.fiftyone.luck.activity.MallSearchListActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.OfferViewActivity;
import wellelix.fiftyone.luck.activity.ParkingHistoryActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallDirectionMapActivity;
import wellelix.fiftyone.luck.activity.UploadBillInfoActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ExploreMallListRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShopsbyMHIDRequest;
import wellelix.fiftyone.luck.retrofit.response.ExploreMallListResponse;
import wellelix.fiftyone.luck.retrofit.response.FavouriteShopsListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.HorizontialListView;
import wellelix.fiftyone.luck.widget.InviteDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.RefCodeDialog;
import wellelix.fiftyone.luck.widget.RefreshDataDialog;
import wellelix.fiftyone.luck.widget.SearchAdvanceDialog;
import wellelix.fiftyone.luck.widget.SlideMenuItem;
import wellelix.fiftyone.luck.widget.UberDialog;
import wellelix.fiftyone.luck.widget.ZoomRecyViewLayoutManager.CenterZoomLayoutManager;
import wellelix.fiftyone.luck.widget.pager.GuideCirclePagerIndicator;

/**
 * Fragment hosted by ExploreShoppingMallActivity. The overridden hooks initUI, setData and
 * refreshData come from BaseFragment, while the network work begins in onActivityCreated.
 */
public class ExploreMallFragment extends BaseFragment {

	private List<Brands> mBrands;
	private List<InstantOffers> mInstantOffers;
	private List<LatestEvents> mLatestEventses;
	private List<NearbyStores> mNearbyStores;
	private List<TrendingStores> mTrendingStores;

	/**
	 * Set by a cast in onCreateView, so the fragment only works inside
	 * ExploreShoppingMallActivity; several handlers switch that activity's viewPager tab directly
	 * through this field.
	 */
	private ExploreShoppingMallActivity mContext;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout mDrawerLayout;
	private NavigationView mDrawer;
	private int i;
	private Intent intent;
	private com.prilebex.bean.res.Nearbyshopping.Result mListNrarbye;

	private ViewPager mShoppingMall_viewpager;
	/**
	 * Static, so its value is shared by every instance of this fragment; sendLocation sets it to
	 * the number of malls returned.
	 */
	private static int NUM_PAGES = 0;
	private GuideCirclePagerIndicator mIndicator;
	private ViewPagerAdapterExploreShoppingMall mViewPagerAdapterNearbyShoppingMall;
	private ViewPagerAdapterNearbyoffers mViewPagerAdapterNearbyoffers;
	private ViewPagerAdapterNearbyEvents mViewPagerAdapterNearbyEvents;

	private RecyclerView mlist_hbrands;

	private NearbyBrandsAdapter mNearbyBrandsAdapter;
	private NearbyTrendingStoreAdapter mNearbyTrendingStoreAdapter;
	private MallShopListAdapter mMallShopListAdapter;
	private ProgressBarDialog mProgressBarDialog;
	private ApiClient apiClient;

	/**
	 * Malls shown in the top pager, loaded from the local database in initUI or from the server in
	 * sendLocation. Handlers index it with the mall pager's current item and call get() on it
	 * without a null check, so it must be loaded before they run.
	 */
	private List<com.prilebex.bean.res.NearMall.Result> mlistMarketHubDetails;
	private List<com.prilebex.bean.res.UserSignup.Result> mProfiletList;
	private TextView mtxt_reload;
	private TextView mtxt_distance;
	private TextView mtxt_address;
	private TextView mtxt_nearbymall;
	private TextView mtxt_nearbybrands;
	private TextView mtxt_more_malls;
	private TextView mtxt_more_brands;
	private TextView mtxt_mallname;
	private TextView mtxt_zerocount, mtxt_zerocount_events, mtxt_offercount, mtxt_shopocount, mtxt_eventscount, mtxtshop,
			mtxt_offers, mtxt_offers_details, mtxt_offer_till, mtxt_nearbyevents, mtxt_events_title, mtxt_events_date,
			mtxt_events_address, mtxt_events_duration, mtxt_more_events, mtxt_offer_duration, mtxt_event, mtxtoffers;
	private GuideCirclePagerIndicator mindicator_offers, mindicator_events;
	private ViewPager mviewpager_offers, mviewpager_events;
	private CircularImageView mimg_profile;

	/**
	 * Category sent with every shop-list request; nothing in this class reassigns it, so requests
	 * ask for category "0".
	 */
	private String CategoryID = "0";
	private LinearLayout mlin_reload;
	private LinearLayout mlin_nearby;
	private View mview_category;
	private Button mbtn_blockOffers, mbtn_blockEvents;
	private LinearLayout mlin_shopdirectroy;
	private HorizontialListView mlist_hstore;
	private HorizontialListView mlist_hstore_directory;
	private LinearLayout mlin_nearbybrands;
	private LinearLayout mlin_nearbyoffres;
	private LinearLayout mlin_nearbystores;
	private LinearLayout mlin_nearbyevents;
	private LinearLayout mlin_trendingstore;
	private LinearLayout mlin_help;
	private LinearLayout mlin_search;

	private RecyclerView mrev_shopList;

	private LinearLayout mlin_view;
	private List<com.prilebex.bean.res.Shop.Result> mList;
	private TextView mtxt_shopdirectory;
	private TextView mtxt_more_shop_directory;
	private TextView mtxt_more_store;
	private TextView mtxt_more_storesbyyou, mtxt_more_offers;
	private TextView mtxt_nearbystoresbyyou, mtxt_nearbyoffers;
	private TextView mtxt_nearbystore;
	private TextView mtxt_title;
	private TextView mtxt_km;
	private HorizontialListView mlist_hcatogery;
	private CategorylistAdapter mCategorylistAdapter;
	private NestedScrollView scrollView_home;
	private Toolbar toolbar;
	private EditText medt_search;
	private ImageView mimg_search;
	private GridView mGridView;
	private int mSelectedId;
	private MenuAdapter mMenuAdapter;
	private FrameLayout mframe;
	private Fragment mfragment;
	ListView mDrawerList;
	private ArrayList<SlideMenuItem> drawerItemList;
	private FloatingActionsMenu mFloatingActionsMenu;
	private FloatingActionButton mfb_events, mfb_shops, mfb_offers, mfb_more;
	private RelativeLayout mrel_fab;
	private FloatingActionButton mfb_floorplan;
	private ImageView mimg_logo_mall;
	private TextView mtxtAddress;
	private LinearLayoutManager mlinearLayoutManager;
	/**
	 * Requests ask for 20 shops per page. mCurrentPageIndex holds the next index sent by the
	 * server, and mTotalCount holds the server's TotalCount.
	 */
	private int mTotalCount, mCurrentPageIndex, mPageSize = 20;
	/**
	 * Armed by a user drag and disarmed just before a page fetch, so the scroll listener fetches
	 * at most one page for each drag.
	 */
	private boolean isLoadArmed;
	private boolean isoffers;
	private boolean isevents;
	private TextView mtxtsignin;
	private Button mbtn_ok;
	private ImageView im_reward;
	private FloatingActionButton mfb_assist;
	private AdView mAdView;
	private FloatingActionButton mfb_upload_bill;
	private FloatingActionButton mfb_parking;
	private int mFreedomPoints;
	private String mEmail, mMobile;
	private RefreshDataDialog mRefreshDataDialog;
	private RefCodeDialog mRefCodeDialog;
	private RelativeLayout mrel_shopdirectory;
	private int intVisible;
	private InviteDialog mInviteDialog;
	private String ShowInvitePopUp;
	private LinearLayout mlin_invite;
	private TextView mtxt_gaguevalue;
	private DealActivatedDialog mDealActivatedDialog;
	private TextView mtxtfeed;
	private LinearLayout mlin_shop;
	private LinearLayout mlin_events;
	private LinearLayout mlin_offers;
	private LinearLayout mlin_mall;
	final int REQ_CODE_SPEECH_INPUT = 1220;
	private String mActiveDealCount = "0";
	private String mNearbyofferCount = "0";
	private String mNearbyShopCount = "0";
	private static int currentPage = 0;
	private static int offer_currentPage = 0;
	private static int offer_NUM_PAGES = 0;
	private static final long RESEND_TIMER = 10000;
	private static final long RESEND_TIMER2 = 10000+100;
	private TextView mtv_loading;
	public static String mgetImageId = "";
	/**
	 * Booking address of the event on the current events page; PageEventsChanged refreshes it on
	 * each page change and the "book now" button opens it.
	 */
	private String mMovieURL = "";
	private String mSearchBy = "H";
	private String mMHID = "";
	int VersionCode;
	private String mSubLocality = "";
	private String VersionName = "";
	private ImageView mimg_nearbyoffer;
	private UberDialog mUberDialog;
	private Handler mallHander;
	private Runnable mallUpdate;
	private Handler mofferHandler;
	private Runnable offerUdate;
	private Handler handler = new Handler();

	private GPSTracker gps;
	/**
	 * Device position read from GPSTracker in getLatLong; both server requests send it, and
	 * MapDirection uses it as the route's start point.
	 */
	public double myStartLatitude;
	public double myStartLongitude;

	public static String malldirectory;
	private boolean backPressedToExitOnce = false;
	private boolean isScroll = false;
	private RelativeLayout mrel_alert;
	private TextView mtxt_alert_title, mtxt_alert_desc;
	/**
	 * Chosen in setShopOfferCount from the current mall's messages; when true, the OK button on
	 * the alert panel plays the reward animation and then likes the mall.
	 */
	private boolean isLike = false;
	/**
	 * Proximity fallback used by getLatLong when no proximity is stored; getDirectoryList falls
	 * back to Constants.DefaultAproximity instead.
	 */
	public static String DefaultAproximity = "100";
	private SearchAdvanceDialog mSearchAdvanceDialog;
	public static String KeywordSearchResult;

	private long backPressedTime = 0;
	/**
	 * Image path and file name of the offer last activated; GetImage joins them into the address
	 * of the image it downloads for sharing.
	 */
	private String mOfferImagePath;
	private String mOfferImage;
	private boolean isGPS = true;

	public ExploreMallFragment() {
	}

	/**
	 * Puts id under "id" and mhid under "MHID" in the fragment arguments.
	 */
	public static ExploreMallFragment newInstance(String id, String mhid) {
		// The bundle written here is the fragment's argument set; the rest of this class reads the
		// mall from AppPreference rather than from these arguments.
		ExploreMallFragment fragment = new ExploreMallFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putString("MHID", mhid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast fixes the host type for the whole fragment. Because the layout is inflated with
		// a null parent, the root's layout parameters are not resolved against the container. The
		// soft input mode stops the keyboard from resizing the window and keeps it hidden when the
		// screen opens.
		mContext = (ExploreShoppingMallActivity) getActivity();
		View view = inflater.inflate(R.layout.fragment_exploremall, null);
		mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return view;
	}

	@Override
	public void initUI(Bundle savedInstanceState) {
		// Every lookup goes through getView(), so this only works once onCreateView has returned
		// the layout. txt_address is looked up twice, so mtxtAddress and mtxt_address refer to the
		// same widget: one gets the click listener and the other gets the address text.
		mtxtAddress = (TextView) getView().findViewById(R.id.txt_address);
		mlin_reload = (LinearLayout) getView().findViewById(R.id.lin_reload);
		mtxt_reload = (TextView) getView().findViewById(R.id.txt_reload);
		mShoppingMall_viewpager = (ViewPager) getView().findViewById(R.id.ShoppingMall_viewpager);
		mIndicator = (GuideCirclePagerIndicator) getView().findViewById(R.id.indicator);
		mtxt_km = (TextView) getView().findViewById(R.id.txt_km);
		mlist_hbrands = (RecyclerView) getView().findViewById(R.id.list_hbrands);
		mviewpager_offers = (ViewPager) getView().findViewById(R.id.viewpager_offers);
		mtxt_offers = (TextView) getView().findViewById(R.id.txt_offers);
		mtxt_offers_details = (TextView) getView().findViewById(R.id.txt_offers_details);
		mtxt_offer_till = (TextView) getView().findViewById(R.id.txt_offer_till);
		mindicator_offers = (GuideCirclePagerIndicator) getView().findViewById(R.id.indicator_offers);
		mviewpager_events = (ViewPager) getView().findViewById(R.id.viewpager_events);
		mindicator_events = (GuideCirclePagerIndicator) getView().findViewById(R.id.indicator_events);
		mtxt_nearbyevents = (TextView) getView().findViewById(R.id.txt_nearbyevents);
		mtxt_more_events = (TextView) getView().findViewById(R.id.txt_more_events);
		mtxt_events_title = (TextView) getView().findViewById(R.id.txt_events_title);
		mtxt_nearbyevents = (TextView) getView().findViewById(R.id.txt_nearbyevents);
		mtxt_events_address = (TextView) getView().findViewById(R.id.txt_events_address);
		mimg_logo_mall = (ImageView) getView().findViewById(R.id.img_logo_mall);
		mlist_hstore = (HorizontialListView) getView().findViewById(R.id.list_hstore);
		mtxt_nearbystore = (TextView) getView().findViewById(R.id.txt_nearbystore);
		mtxt_more_store = (TextView) getView().findViewById(R.id.txt_more_store);
		mtxt_nearbystoresbyyou = (TextView) getView().findViewById(R.id.txt_nearbystoresbyyou);
		mtxt_more_storesbyyou = (TextView) getView().findViewById(R.id.txt_more_storesbyyou);
		mtxt_nearbymall = (TextView) getView().findViewById(R.id.txt_nearbymall);
		mtxt_more_malls = (TextView) getView().findViewById(R.id.txt_more_malls);
		mtxt_nearbybrands = (TextView) getView().findViewById(R.id.txt_nearbybrands);
		mtxt_more_brands = (TextView) getView().findViewById(R.id.txt_more_brands);
		mtxt_nearbyoffers = (TextView) getView().findViewById(R.id.txt_nearbyoffers);
		mtxt_more_offers = (TextView) getView().findViewById(R.id.txt_more_offers);
		mlin_nearby = (LinearLayout) getView().findViewById(R.id.lin_nearby);
		mlin_nearbybrands = (LinearLayout) getView().findViewById(R.id.lin_nearbybrands);
		mlin_nearbyoffres = (LinearLayout) getView().findViewById(R.id.lin_nearbyoffres);
		mlin_nearbystores = (LinearLayout) getView().findViewById(R.id.lin_nearbystores);
		mlin_nearbyevents = (LinearLayout) getView().findViewById(R.id.lin_nearbyevents);
		mlin_trendingstore = (LinearLayout) getView().findViewById(R.id.lin_trendingstore);
		scrollView_home = (NestedScrollView) getView().findViewById(R.id.scrollView_home);
		mtxt_mallname = (TextView) getView().findViewById(R.id.txt_mallname);
		mlin_invite = (LinearLayout) getView().findViewById(R.id.lin_invite);
		mtxt_distance = (TextView) getView().findViewById(R.id.txt_distance);
		mtxt_address = (TextView) getView().findViewById(R.id.txt_address);
		mtxtshop = (TextView) getView().findViewById(R.id.txtshop);
		mtxt_shopocount = (TextView) getView().findViewById(R.id.txt_shopocount);
		mtxt_event = (TextView) getView().findViewById(R.id.txt_event);
		mtxt_eventscount = (TextView) getView().findViewById(R.id.txt_eventscount);
		mtxt_zerocount_events = (TextView) getView().findViewById(R.id.txt_zerocount_events);
		mtxtfeed = (TextView) getView().findViewById(R.id.txtfeed);
		mtxt_offercount = (TextView) getView().findViewById(R.id.txt_offercount);
		mtxt_zerocount = (TextView) getView().findViewById(R.id.txt_zerocount);
		mlin_shop = (LinearLayout) getView().findViewById(R.id.lin_shop);
		mlin_events = (LinearLayout) getView().findViewById(R.id.lin_events);
		mlin_offers = (LinearLayout) getView().findViewById(R.id.lin_offers);
		mlin_mall = (LinearLayout) getView().findViewById(R.id.lin_mall);
		mlist_hstore_directory = (HorizontialListView) getView().findViewById(R.id.list_hstore_directory);
		mtxt_shopdirectory = (TextView) getView().findViewById(R.id.txt_shopdirectory);
		mtxt_more_shop_directory = (TextView) getView().findViewById(R.id.txt_more_shop_directory);
		mGridView = (GridView) getView().findViewById(R.id.gridshop);
		mtxt_offer_duration = (TextView) getView().findViewById(R.id.txt_offer_duration);
		mtxt_events_duration = (TextView) getView().findViewById(R.id.txt_events_duration);
		mbtn_blockOffers = (Button) getView().findViewById(R.id.btn_blockOffers);
		mbtn_blockEvents = (Button) getView().findViewById(R.id.btn_blockEvents);
		mview_category = getView().findViewById(R.id.view_category);
		mfb_floorplan = (FloatingActionButton)getView().findViewById(R.id.fb_floorplan);
		mfb_events = (FloatingActionButton)getView().findViewById(R.id.fb_events);
		mfb_assist = (FloatingActionButton)getView().findViewById(R.id.fb_assist);
		mfb_shops = (FloatingActionButton)getView().findViewById(R.id.fb_shops);
		mfb_offers = (FloatingActionButton)getView().findViewById(R.id.fb_offers);
		mrel_fab = (RelativeLayout) getView().findViewById(R.id.rel_fab);
		mFloatingActionsMenu = (FloatingActionsMenu)getView().findViewById(R.id.multiple_actions);
		mAdView = (AdView)getView().findViewById(R.id.adView);
		mfb_upload_bill = (FloatingActionButton)getView().findViewById(R.id.fb_upload_bill);
		mfb_parking = (FloatingActionButton)getView().findViewById(R.id.fb_parking);
		mrev_shopList = (RecyclerView) getView().findViewById(R.id.rev_shopList);
		mlin_shopdirectroy = (LinearLayout) getView().findViewById(R.id.lin_shopdirectroy);
		mrel_shopdirectory = (RelativeLayout) getView().findViewById(R.id.rel_shopdirectory);
		mtv_loading = (TextView) getView().findViewById(R.id.tv_loading);
		// Hidden at first; getDirectoryList shows it while a shop page is loading and the
		// shop-list callback hides it again.
		mtv_loading.setVisibility(View.GONE);
		mlin_view = (LinearLayout) getView().findViewById(R.id.lin_view);
		mrel_alert = (RelativeLayout)getView().findViewById(R.id.rel_alert);
		mtxt_alert_title = (TextView) getView().findViewById(R.id.txt_alert_title);
		mtxt_alert_desc = (TextView) getView().findViewById(R.id.txt_alert_desc);
		mbtn_ok = (Button) getView().findViewById(R.id.btn_ok);
		im_reward = (ImageView)getView().findViewById(R.id.im_reward);
		// Applies the app's typeface to every view in this list in one call.
		FontTypeFace.setTypeFace(mContext, mbtn_ok,mtxt_alert_title ,mtxt_alert_desc,mfb_upload_bill,mtxt_gaguevalue,mtv_loading,mtxt_reload,mfb_more,mfb_parking,mimg_nearbyoffer,mtxtAddress,mtxt_km,mtxt_title,mtxt_more_shop_directory,mtxt_offer_duration,mtxt_offers,mtxt_offers_details,mtxt_offer_till,mtxt_nearbyevents,mtxt_more_events,mtxt_events_duration,mtxt_events_title,mtxt_events_date,mtxt_events_address,mtxt_nearbystore,mbtn_blockOffers,mbtn_blockEvents,mtxt_more_store,mtxt_nearbystoresbyyou,mtxt_more_storesbyyou,mtxt_nearbymall,mFloatingActionsMenu,mtxt_more_malls,mtxt_nearbybrands,mtxt_more_brands,mtxt_nearbyoffers,mtxt_shopdirectory,mfb_events,mfb_floorplan,mfb_assist,mfb_shops,mfb_offers,mtxt_more_offers,mtxt_mallname,mtxt_distance,mtxt_address,mtxtshop,mtxt_shopocount,mtxt_event,mtxt_eventscount,mtxt_zerocount_events,mtxt_offercount,mtxtfeed,mtxt_zerocount);
		
		// Show cached mall data from the local database, if any
		try {
			// Cache path: the "MallData" flag must be the string "true". The mall for the stored
			// MHID is then read from DBMallHandler, and the first record fills the name, address
			// and distance. mlistMarketHubDetails is set only when that list is non-empty. Any
			// exception is caught, so a missing or broken cache leaves the card as the layout
			// defines it until the server answers.
			if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE)
					.getString("MallData", "false").equals("true")) {
				mlin_nearby.setVisibility(View.VISIBLE);
				DBMallHandler db = new DBMallHandler(mContext);
				List<com.prilebex.bean.res.NearMall.Result> mListDb = db.getSelectedMall(mContext, AppPreference.getInstance().getMHID());
				if (mListDb.size()>0) {
					mlistMarketHubDetails = mListDb;
					mViewPagerAdapterNearbyShoppingMall = new ViewPagerAdapterExploreShoppingMall(mContext, mListDb);
					mShoppingMall_viewpager.setAdapter(mViewPagerAdapterNearbyShoppingMall);
					mlin_mall.setVisibility(View.VISIBLE);
					mtxt_mallname.setText(AppPreference.getInstance().getMarketHubName());
					mtxt_address.setText(mListDb.get(0).getLocality() + "," + mListDb.get(0).getCityName());

					// For example, a stored distance of 2.5 is shown as "2.5 KM Away,".
					mtxt_distance.setText(mListDb.get(0).getDistance()+" KM Away,");
				}
			}
		} catch (Exception e) {
			e.fillInStackTrace();
		}

		try {
			// Cache path for shops, gated by the "ShopsData" flag. The list is stored in
			// Const.shopsofMhid and handed to a new MallShopListAdapter. The first server page in
			// getDirectoryList later sets a new adapter on the same RecyclerView.
			if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE)
					.getString("ShopsData", "false").equals("true")) {
				DBMallHandler db = new DBMallHandler(this.mContext);
				Const.shopsofMhid = db.getAllShopsOfMHID(this.mContext, AppPreference.getInstance().getMHID());
				mMallShopListAdapter = new MallShopListAdapter(mContext, Const.shopsofMhid);
				mrev_shopList.setAdapter(mMallShopListAdapter);
				mrev_shopList.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.fillInStackTrace();
		}

		try {
			// Cache path for offers, gated by the "offerData" flag and a non-empty
			// Const.offersData. PageChanged fills the offer texts and the block button for the
			// pager's current page. Unlike the server path, this does not bind the offers
			// indicator to the pager.
			if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE)
					.getString("offerData", "false").equals("true")) {
				if (Const.offersData.size()>0){
					isoffers = true;
					mlin_nearbyoffres.setVisibility(View.VISIBLE);
					mViewPagerAdapterNearbyoffers = new ViewPagerAdapterNearbyoffers(mContext, Const.offersData);
					mviewpager_offers.setAdapter(mViewPagerAdapterNearbyoffers);
					mInstantOffers = Const.offersData;
					PageChanged();
				}else {
					mlin_nearbyoffres.setVisibility(View.GONE);
				}

			}
		} catch (Exception e) {
			e.fillInStackTrace();
		}
	}

	@Override
	public void setData(Bundle savedInstanceState) {
		// Brands use a horizontal CenterZoomLayoutManager; taps on them are handled by the
		// RecyclerItemClickListener added below.
		CenterZoomLayoutManager horizontalLayoutManagaer
				= new CenterZoomLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

		mlist_hbrands.setLayoutManager(horizontalLayoutManagaer);

		// The alert panel slides up over 2000 ms. Whether it stays visible is decided later by
		// setShopOfferCount, from the current mall's like and rate messages.
		Animation bottomUp = AnimationUtils.loadAnimation(mContext,
				R.anim.bottom_up);
		bottomUp.setDuration(2000);
		mrel_alert.startAnimation(bottomUp);
		isScroll = false;
		mrev_shopList.setHasFixedSize(true);
		// The layout manager is kept in a field because the paging scroll listener reads its first
		// visible position, child count and item count on every scroll.
		mlinearLayoutManager = new LinearLayoutManager(mContext);
		mrev_shopList.setLayoutManager(mlinearLayoutManager);
		mrev_shopList.setNestedScrollingEnabled(true);
		mrev_shopList.setFocusable(false);

		LogUtils.info("Mall id=="+ AppPreference.getInstance().getMHID());

		// sendLocation calls the API through this field, so it must be set before LoadData runs;
		// getDirectoryList gets its own ApiClient instance.
		apiClient = ApiClient.getInstance();
		// Starts the mobile ads SDK with the banner unit id and loads one banner.
		// FOCUS_BLOCK_DESCENDANTS keeps the ad's child views from taking focus inside the scroll
		// view.
		MobileAds.initialize(mContext.getApplicationContext(),
				mContext.getString(R.string.banner_ad_unit_id));
		AdRequest adRequest= new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		mGridView.setFocusable(false);

		mtxt_mallname.setText(AppPreference.getInstance().getMarketHubName());

		// The invite screen is opened with MHID "0" rather than the current mall's id.
		mlin_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, InviteActivity.class);
				intent.putExtra("MHID", "0");
				startActivity(intent);
			}
		});

		// The mall indicator is hidden here, even though sendLocation later binds it to the pager.
		mIndicator.setVisibility(View.GONE);
		// The indicator and its pager each get their own listener instance. Refreshes run from
		// onPageScrollStateChanged, so a single swipe can trigger several refreshes (drag, settle,
		// idle). Each refresh reads the pager's current item, so running it again gives the same
		// result.
		mIndicator.setOnPageChangeListener(new PageChangeListener());
		mShoppingMall_viewpager.setOnPageChangeListener
				(new PageChangeListener());
		
		mindicator_offers.setOnPageChangeListener(new PageOfferChangeListener());
		mviewpager_offers.setOnPageChangeListener
				(new PageOfferChangeListener());
		
		mindicator_events.setOnPageChangeListener(new PageEventsChangeListener());
		mviewpager_events.setOnPageChangeListener
				(new PageEventsChangeListener());
		
		// Reload only repeats the mall-list request through LoadData; it does not request the shop
		// list again.
		mtxt_reload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LoadData();
					}
				});
		// Opening directions from the address needs a network connection; tapping the distance
		// text further down opens directions without this check.
		mtxtAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonUtility.isNetworkAvailable(mContext)) {
					MapDirection();
				}
			}
		});

		mtxt_more_malls.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MallSearchListActivity.class);
				intent.putExtra("MHID", "0");
				startActivity(intent);
			}
		});

		
		// Opens the brand list screen with only a title extra, without the id or name extras that
		// a tap on a single brand sends.
		mtxt_more_brands.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(mContext, ProfileOfferListActivity.class);
				intent.putExtra("Title", mContext.getResources().getString(R.string.nearbybrands));
				startActivity(intent);
			}
		});

		// Switches the host pager to tab index 1 directly, while the other "more" links use the
		// tab constants on ExploreShoppingMallActivity.
		mtxt_more_store.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.viewPager.setCurrentItem(1);
			}
		});
		
		// Stores the current mall's shop count in AppPreference before switching to the mall
		// directory tab. This throws if no mall list has been loaded yet.
		mtxt_more_shop_directory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPreference.getInstance().setShopCount(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getShopsCount());

				mContext.viewPager.setCurrentItem(ExploreShoppingMallActivity.malldiresctorytabs);
			}
		});
		
		mtxt_more_storesbyyou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.viewPager.setCurrentItem(ExploreShoppingMallActivity.catedorytabs);
			}
		});
		
		mtxt_more_offers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.viewPager.setCurrentItem(ExploreShoppingMallActivity.offertabs);
			}
		});
		mtxt_more_events.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.viewPager.setCurrentItem(ExploreShoppingMallActivity.eventstabs);
			}
		});
		
		// Trending-store taps open that shop's details by ShopID; the null check ignores taps made
		// before the server list arrives.
		mlist_hstore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mTrendingStores != null) {
					Intent intent = new Intent(mContext, ShopDetailsActivity.class);
					intent.putExtra("ShopID", mTrendingStores.get(position).getShopID());
					mContext.startActivity(intent);
				}
			}
		});
		
		// A brand is opened only when its ShopsCount is non-null. When the count is not "1", the
		// brand list screen gets the brand id, name, likes and total, plus an image address made
		// by joining the image path and the file name.
		mlist_hbrands.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (mBrands!=null) {
					if (mBrands.get(position).getShopsCount() != null) {
						// A brand with a single shop opens that shop directly
						if (mBrands.get(position).getShopsCount().equals("1")) {
							Intent intent = new Intent(mContext, ShopDetailsActivity.class);
							intent.putExtra("ShopID", mBrands.get(position).getShopID());
							mContext.startActivity(intent);
						} else {
							Intent intent = new Intent(mContext, ProfileOfferListActivity.class);
							intent.putExtra("Id", mBrands.get(position).getBrandID());
							intent.putExtra("Name", mBrands.get(position).getBrandName());
							intent.putExtra("Url", mBrands.get(position).getBrandImagePath() + mBrands.get(position).getBrandImage());
							intent.putExtra("Likes", mBrands.get(position).getBrandLikes());
							intent.putExtra("Total", mBrands.get(position).getShopsCount());
							intent.putExtra("Title", mContext.getResources().getString(R.string.brandstore));
							mContext.startActivity(intent);
						}
					}
				}
			}

			@Override
			public void onItemLongPress(View view, int position) {

			}
		}));
		
		// Taps use mList, the shop list filled by getDirectoryList, and open the tapped shop's
		// details by ShopID.
		mlist_hstore_directory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mList != null) {
					Intent intent = new Intent(mContext, ShopDetailsActivity.class);
					intent.putExtra("ShopID", mList.get(position).getShopID());
					mContext.startActivity(intent);
				}
			}
		});
		
		mlist_hstore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mTrendingStores != null) {
					Intent intent = new Intent(mContext, ShopDetailsActivity.class);
					intent.putExtra("ShopID", mTrendingStores.get(position).getShopID());
					mContext.startActivity(intent);
				}
			}
		});
		
		// Saves the current mall's name and MHID in AppPreference before opening the store list
		// with CategoryID "0", so the chosen mall is stored before the new screen starts.
		mlin_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPreference.getInstance().setMarketHubName(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMarketHubName());
				AppPreference.getInstance().setMHID(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMHID());
				intent = new Intent(mContext, ProfileOfferListActivity.class);
				intent.putExtra("CategoryID", "0");
				intent.putExtra("Title", mContext.getResources().getString(R.string.categorystore));
				mContext.startActivity(intent);
			}
		});
		
		// A null or "0" event count shows a toast instead of navigating. Otherwise the current
		// mall is saved in AppPreference and the events list opens.
		mlin_events.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount()!=null) {
					if (!mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount().equals("0")) {
						AppPreference.getInstance().setMarketHubName(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMarketHubName());
						AppPreference.getInstance().setMHID(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMHID());
						intent = new Intent(mContext, ProfileOfferListActivity.class);
						intent.putExtra("Title", mContext.getResources().getString(R.string.events));
						mContext.startActivity(intent);
					}else {
						AlertUtils.showToast(mContext, mContext.getString(R.string.noeventsinside));
					}
				}else {
					AlertUtils.showToast(mContext, mContext.getString(R.string.noeventsinside));
				}
			}
		});
		
		// Works like the events tile, but for offers: the shop count is also saved, and
		// OfferViewActivity opens. A null or "0" offer count only shows a toast.
		mlin_offers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getOfferCount()!=null) {
					if (!mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getOfferCount().equals("0")) {
						AppPreference.getInstance().setMarketHubName(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMarketHubName());
						AppPreference.getInstance().setMHID(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMHID());

						AppPreference.getInstance().setShopCount(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getShopsCount());

						intent = new Intent(mContext, OfferViewActivity.class);
						mContext.startActivity(intent);
					}else {
						AlertUtils.showToast(mContext, mContext.getString(R.string.noofferinside));
					}
				}else {
					AlertUtils.showToast(mContext,mContext.getString(R.string.noofferinside));
				}

			}
		});
		
		mtxt_distance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapDirection();
			}
		});
		
		// Checks run in order: network, then a non-empty user id, then a mobile-verified flag
		// equal to "true" in any case. On success the button shows the wait text, and the current
		// offer's id is posted with the page index. Passing the index makes the reply update the
		// same offer even if the pager has moved.
		mbtn_blockOffers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtility.isNetworkAvailable(mContext)) {
					if (AppPreference.getInstance().getUserID()!=null && !AppPreference.getInstance().getUserID().equals("")) {
						if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
							mbtn_blockOffers.setText(mContext.getString(R.string.wait));
							JsonObject mJsonObject = new JsonObject();
							mJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
							mJsonObject.addProperty("OfferID", mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferID());
							getServiceResult(mJsonObject, mviewpager_offers.getCurrentItem());
						}else {
							MobileVerificationActivity.start(getActivity());
							AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_verify_mobile));
						}
					}else {
						AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
						MobileVerificationActivity.start(getActivity());
					}
				}else {
					AlertUtils.showToast(mContext, "Please check your network connection.");
				}
			}
		});
		
		// Uses the same network, login and verification checks as the offer button. The action
		// then depends on the button text that EventsIntrested set: "book now" opens mMovieURL in
		// a browser intent, and any other text posts ConsumerID and EventID for the current events
		// page.
		mbtn_blockEvents.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtility.isNetworkAvailable(mContext)) {
					if (AppPreference.getInstance().getUserID()!=null && !AppPreference.getInstance().getUserID().equals("")) {
						if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
							// Events with a booking URL open it; others are marked as interested
							if (mbtn_blockEvents.getText().toString().equalsIgnoreCase(mContext.getString(R.string.booknow))) {
								Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mMovieURL));
								startActivity(i);
							} else {
								mbtn_blockEvents.setText(mContext.getString(R.string.wait));
								JsonObject mJsonObject = new JsonObject();
								mJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
								mJsonObject.addProperty("EventID", mLatestEventses.get(mviewpager_events.getCurrentItem()).getEventID());
								getEventsServiceResult(mJsonObject, mviewpager_events.getCurrentItem());
							}
						}else {
							MobileVerificationActivity.start(getActivity());
							AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_verify_mobile));
						}
					}else {
						AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
						MobileVerificationActivity.start(getActivity());
					}
				}else {
					AlertUtils.showToast(mContext, "Please check your network connection.");
				}
			}
		});

		// The floor plan opens only when the current mall has a non-null MapID. setShopOfferCount
		// also hides this button when the MapID is empty.
		mfb_floorplan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMapID()!=null) {
					IndoorMapDirection();
				}else {
					AlertUtils.showToast(mContext, mContext.getString(R.string.nofloorplan));
				}
			}
		});

		// Switches the host to the mall directory tab and collapses the action menu if it was
		// open, so the overlay does not stay on screen.
		mfb_shops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.viewPager.setCurrentItem(ExploreShoppingMallActivity.malldiresctorytabs);
				if (mFloatingActionsMenu.isExpanded()) {
					mFloatingActionsMenu.collapse();
				}
			}
		});

		mfb_offers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the offers tab only when the current mall's offer count is non-null and
				// not "0"; otherwise a toast appears and the menu stays as it is.
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getOfferCount()!=null) {
					if (!mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getOfferCount().equals("0")) {
						mContext.viewPager.setCurrentItem(ExploreShoppingMallActivity.offertabs);
						if (mFloatingActionsMenu.isExpanded()) {
							mFloatingActionsMenu.collapse();
						}
					}else {
						AlertUtils.showToast(mContext, mContext.getString(R.string.noofferinside));
					}
				}else {
					AlertUtils.showToast(mContext, mContext.getString(R.string.noofferinside));
				}
			}
		});
		
		
		// Uses the same check as the offers button, applied to the current mall's event count,
		// before switching to the events tab.
		mfb_events.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount()!=null) {
					if (!mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount().equals("0")) {
						mContext.viewPager.setCurrentItem(ExploreShoppingMallActivity.eventstabs);
						if (mFloatingActionsMenu.isExpanded()) {
							mFloatingActionsMenu.collapse();
						}
					}else {
						AlertUtils.showToast(mContext, mContext.getString(R.string.noeventsinside));
					}
				}else {
					AlertUtils.showToast(mContext, mContext.getString(R.string.noeventsinside));
				}
			}
		});
		
		mfb_assist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Assist();
			}
		});

		// While the action menu is open, the layer behind it is tinted with the overlay color; it
		// turns transparent again when the menu collapses.
		mFloatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				mrel_fab.setBackgroundColor(mContext.getResources().getColor(R.color.overlay));
			}

			@Override
			public void onMenuCollapsed() {
				mrel_fab.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
			}
		});

		// While the menu is open, a touch on the tinted layer collapses it and consumes the event.
		// When the menu is closed it returns false, so touches reach the views underneath.
		mrel_fab.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mFloatingActionsMenu.isExpanded()) {
					mFloatingActionsMenu.collapse();
					return true;
				}
				return false;
			}
		});
		mfb_parking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ParkingHistoryActivity.start(getActivity());
			}
		});

		mfb_upload_bill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UploadBillInfoActivity.start(getActivity());
			}
		});
		
		mrev_shopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// isLoadArmed turns true only on a user drag, so layout passes and programmatic
				// scrolls never trigger paging. It is cleared before the fetch, so one drag
				// requests at most one page.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					isLoadArmed = true;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// The last item is on screen when the first visible position plus the visible
				// count equals the item count. For example, with 20 items, first visible item 14
				// and 6 items visible, 14 + 6 = 20, so the condition can trigger a fetch.
				int currentFirstVisible = mlinearLayoutManager.findFirstVisibleItemPosition();
				int visibleItemCount = mlinearLayoutManager.getChildCount();
				int totalItemCount = mlinearLayoutManager.getItemCount();

				LogUtils.error("nextindex===" + mCurrentPageIndex);
				LogUtils.error("firstVisibleItem===" + currentFirstVisible);
				LogUtils.error("visibleItemCount===" + visibleItemCount);
				LogUtils.error("totalItemCount===" + totalItemCount);
				LogUtils.error("mTotalPage" + mTotalCount);

				// Load the next page once the user drags to the end of the list
				if ((currentFirstVisible + visibleItemCount) == totalItemCount && mlinearLayoutManager.getItemCount() != 0 && isLoadArmed){

					// Index 0 means the first page has not arrived yet; onActivityCreated requests
					// that page. An index past mTotalCount means nothing is left. In both cases
					// nothing is fetched.
					if (mCurrentPageIndex > mTotalCount || mCurrentPageIndex == 0) {

					} else {
						// The armed flag is cleared before the count check. A drag that reaches
						// the end after every item has loaded is therefore used up without a
						// request.
						LogUtils.error("second=====" + mCurrentPageIndex);
						isLoadArmed = false;
						// Compares the loaded item count with the TotalCount stored in mTotalCount.
						// For example, with a total of 45 and pages of 20, pages are fetched at 20
						// and 40 items, and loading stops at 45.
						if (mlinearLayoutManager.getItemCount() != mTotalCount) {
							LogUtils.error("second final=====" + mCurrentPageIndex);
							// The request sends mCurrentPageIndex, which now holds the next index
							// taken from the previous response.
							getDirectoryList();
						}
					}

				}
			}
		});

		// Any touch on the alert panel starts the slide-down animation, hides the panel and
		// consumes the event.
		mrel_alert.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				Animation bottomDown = AnimationUtils.loadAnimation(mContext,
						R.anim.bottom_down);
				bottomDown.setDuration(1000);
				mrel_alert.startAnimation(bottomDown);
				mrel_alert.setVisibility(View.GONE);

				return true;
			}
		});

		// OK hides the alert and starts the reward pop-up animation. The like step runs only when
		// isLike is true: the listener shows the reward image at the start, hides it at the end,
		// and then either likes the current mall through the pager adapter or, with no user id,
		// asks the user to log in.
		mbtn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View videw) {
				Animation bottomDown = AnimationUtils.loadAnimation(mContext,
						R.anim.bottom_down);
				bottomDown.setDuration(1000);

				final Animation imagPopUp = AnimationUtils.loadAnimation(mContext,
						R.anim.bottom_up);
				imagPopUp.setDuration(1500);
				im_reward.startAnimation(imagPopUp);

				mrel_alert.startAnimation(bottomDown);
				mrel_alert.setVisibility(View.GONE);

				if (isLike){
					imagPopUp.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							im_reward.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							im_reward.setVisibility(View.GONE);

							if (!AppPreference.getInstance().getUserID().equals("")) {
								mViewPagerAdapterNearbyShoppingMall.getLikes(mShoppingMall_viewpager.getCurrentItem());
							} else if (AppPreference.getInstance().getUserID().equals("")) {
								AlertUtils.showToast(mContext,
										mContext.getResources().getString(R.string.please_login_required));
								mContext.startActivity(new Intent(mContext, MobileVerificationActivity.class));
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
				}

			}
		});

	}

	/**
	 * The GPS tracker must exist before LoadData, because getLatLong reads it. Resetting the page
	 * index to 0 makes the first shop reply replace the list. LoadData runs first so the
	 * coordinates are already set when getDirectoryList builds its request; both requests then run
	 * at the same time.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		gps = new GPSTracker(mContext);
		mCurrentPageIndex = 0;
		LoadData();
		getDirectoryList();
	}

	/**
	 * Left empty, so the base class's refresh hook does nothing on this tab.
	 */
	@Override
	public void refreshData(Bundle savedInstanceState) {
		
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Public entry point, used by onActivityCreated and the reload link, that starts the mall-list
	 * request.
	 */
	public void LoadData() {
		getLatLong();
	}

	/**
	 * Builds the mall-list request from the tracker's current latitude and longitude. The user id
	 * becomes 0 when none is stored, and the city becomes "0" when empty. After that it sends the
	 * request and logs the visit through BaseActivity.TrackUserActivity, with the mall label
	 * followed by "-M".
	 */
	private void getLatLong() {
		gps.canGetLocation();
		myStartLatitude = gps.getLatitude();
		myStartLongitude = gps.getLongitude();

		LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);

		ExploreMallListRequest mRequest = new ExploreMallListRequest();
		mRequest.setLatitude(myStartLatitude);
		mRequest.setLongitude(myStartLongitude);

		// Uses the stored proximity when one is present and otherwise DefaultAproximity; for
		// example, with nothing stored the request asks for "100".
		if (!AppPreference.getInstance().getProximity().equals("")
				&& AppPreference.getInstance().getProximity() != null) {
			mRequest.setProximity(AppPreference.getInstance().getProximity());
		}else {
			mRequest.setProximity(DefaultAproximity);
		}
		if (AppPreference.getInstance().getUserID() != null &&
				!AppPreference.getInstance().getUserID().equals("")) {
			mRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
		}else {
			mRequest.setUserID(0);
		}
		// The stored MHID and any non-empty user id are parsed as int, so a non-numeric value
		// throws NumberFormatException out of LoadData.
		mRequest.setMHID(Integer.parseInt(AppPreference.getInstance().getMHID()));
		if (!AppPreference.getInstance().getCityId().equals("")) {
			mRequest.setCityID(AppPreference.getInstance().getCityId());
		}else {
			mRequest.setCityID("0");
		}


		// The second argument is null; the request itself carries everything sendLocation sends.
		sendLocation(mRequest, null);
		BaseActivity.TrackUserActivity(mContext, mRequest.getUserID(),
				Integer.parseInt(AppPreference.getInstance().getMHID()), mContext.getString(R.string.mall) + "-M", "",
				myStartLatitude, myStartLongitude, AppPreference.getInstance().getCityId());
	}

	/**
	 * Requests one page of the current mall's shops, using the user id or guest id, a page size of
	 * 20, the current page index, the device position, the proximity, the category and the MHID.
	 * The loading text is shown only when a network is available.
	 */
	private void getDirectoryList() {

		LogUtils.info("MHID==" + AppPreference.getInstance().getMHID() + " CategoryID=" + CategoryID);

		if (CommonUtility.isNetworkAvailable(mContext)) {
			mtv_loading.setVisibility(View.VISIBLE);
		}else {
			mtv_loading.setVisibility(View.GONE);
		}
		ApiClient instance = ApiClient.getInstance();
		ShopsbyMHIDRequest mRequest = new ShopsbyMHIDRequest();
		mRequest.setUserID(AppPreference.getInstance().getUserIdOrGuest());
		mRequest.setPageSize(mPageSize);
		mRequest.setCurrentPageIndex(mCurrentPageIndex);

		mRequest.setLatitude(myStartLatitude);
		mRequest.setLongitude(myStartLongitude);

		if (!AppPreference.getInstance().getProximity().equals("") &&
				AppPreference.getInstance().getProximity() != null) {
			mRequest.setProximity(AppPreference.getInstance().getProximity());
		} else {
			mRequest.setProximity(Constants.DefaultAproximity);
		}

		mRequest.setCategoryID(CategoryID);
		mRequest.setMHID(Integer.parseInt(AppPreference.getInstance().getMHID()));

		instance.getApi().getShopbyMHIDList(mRequest).enqueue(new RetrofitCallback<FavouriteShopsListResponse>(mContext) {

					@Override
					protected void onResponseApiObject(Call call, FavouriteShopsListResponse response) {
						if (response.getStatus().equalsIgnoreCase("success")) {
							if (response.getResult() != null) {
								// First page replaces the list, later pages are appended
								if (mCurrentPageIndex == 0) {
									// The next page index and the total count arrive as strings
									// and are parsed to int, so non-numeric paging values throw
									// inside the callback and leave the list unchanged.
									mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
									mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
									mList = response.getResult();
									mMallShopListAdapter = new MallShopListAdapter(mContext, mList);
									mrev_shopList.setAdapter(mMallShopListAdapter);
									mrev_shopList.setVisibility(View.VISIBLE);

								} else if (mCurrentPageIndex > 0) {

									// Later pages are appended to mList, which was given to the
									// adapter for the first page, and the adapter is then
									// notified. The next index is updated only after the append.
									mList.addAll(response.getResult());
									mMallShopListAdapter.notifyDataSetChanged();
									mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
								}
							}
							// After a success the loading text is hidden, even when the result is
							// null. After a "fail" the list is hidden too. Any other status leaves
							// the loading text on screen.
							mtv_loading.setVisibility(View.GONE);
						} else if (response.getStatus().equalsIgnoreCase("fail")) {
							mrev_shopList.setVisibility(View.GONE);
							mtv_loading.setVisibility(View.GONE);
						}
					}

					@Override
					protected void onResponseApi(Call call, Response response) {

					}

					@Override
					protected void common() {

					}
				});
	}

	private void sendLocation(ExploreMallListRequest mRequest, String url) {
		// A new progress dialog is created on every request. When "ShopsData" is "true" the hide
		// call is skipped, both here and when the reply arrives.
		mProgressBarDialog = new ProgressBarDialog(mContext);
		if (mProgressBarDialog !=null) {
			if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE)
					.getString("ShopsData", "false").equals("true")) {
			}else {
				mProgressBarDialog.hide();
			}
		}
		apiClient.getApi().getExploreMallMallList(mRequest).enqueue(new RetrofitCallback<ExploreMallListResponse>(mContext) {

			@Override
			protected void onResponseApiObject(Call call, ExploreMallListResponse response) {
				// On success the result's mall, brand, offer, event, trending-store and
				// nearby-store lists are copied into fields, and the first-run tutorial is checked
				// before the sections are filled.
				if (response.getStatus().equalsIgnoreCase("success")) {
					if (response.getResult() != null) {
						mlin_nearby.setVisibility(View.VISIBLE);
						mListNrarbye = response.getResult();
						mlistMarketHubDetails = mListNrarbye.getMarketHubDetails();
						mBrands = mListNrarbye.getBrands();
						mInstantOffers = mListNrarbye.getInstantOffers();
						mLatestEventses = mListNrarbye.getLatestEvents();
						mTrendingStores = mListNrarbye.getTrendingStores();
						mNearbyStores = mListNrarbye.getNearbyStores();

						showOverLay();

						if (mlistMarketHubDetails != null) {
							if (mlistMarketHubDetails.size() > 0) {
								// A new adapter replaces the cached one from initUI. The indicator
								// is bound to the pager, and setShopOfferCount updates the card
								// for the current mall. An empty mall list hides both the mall
								// card and the welcome alert.
								mViewPagerAdapterNearbyShoppingMall = new ViewPagerAdapterExploreShoppingMall(mContext, mlistMarketHubDetails);
								mShoppingMall_viewpager.setAdapter(mViewPagerAdapterNearbyShoppingMall);
								mIndicator.setViewPager(mShoppingMall_viewpager);
								mIndicator.animate();
								NUM_PAGES = mlistMarketHubDetails.size();
								LogUtils.info("MarketHubDetails size=="+mlistMarketHubDetails.size());
								setShopOfferCount();
								mlin_mall.setVisibility(View.VISIBLE);
							}else {
								mlin_mall.setVisibility(View.GONE);
								mrel_alert.setVisibility(View.GONE);
							}
						}

						// Each section below follows the same rule: a null or empty list hides its
						// container, and a non-empty list shows it and sets a new adapter.
						if (mBrands != null) {
							if (mBrands.size() > 0) {
								mlin_nearbybrands.setVisibility(View.VISIBLE);
								mNearbyBrandsAdapter = new NearbyBrandsAdapter(mContext, mBrands);
								mlist_hbrands.setAdapter(mNearbyBrandsAdapter);
								LogUtils.info("B-id="+mBrands.get(0).getBrandID());
							} else {
								mlin_nearbybrands.setVisibility(View.GONE);
							}
						} else {
							mlin_nearbybrands.setVisibility(View.GONE);
						}

						// The offer pager gets its adapter and indicator, and PageChanged then
						// fills the texts and block button for its current page; isoffers records
						// that offers were shown.
						if (mInstantOffers != null) {
							if (mInstantOffers.size() > 0) {
								isoffers = true;
								mlin_nearbyoffres.setVisibility(View.VISIBLE);
								mViewPagerAdapterNearbyoffers = new ViewPagerAdapterNearbyoffers(mContext, mInstantOffers);
								mviewpager_offers.setAdapter(mViewPagerAdapterNearbyoffers);
								mindicator_offers.setViewPager(mviewpager_offers);
								mindicator_offers.animate();
								PageChanged();
							} else {
								mlin_nearbyoffres.setVisibility(View.GONE);
							}
						} else {
							mlin_nearbyoffres.setVisibility(View.GONE);
						}

						// Nearby stores fill a grid through CategorylistAdapter, and the grid's
						// height is then set from its children.
						if (mNearbyStores != null) {
							if (mNearbyStores.size() > 0) {
								mlin_nearbystores.setVisibility(View.VISIBLE);
								mCategorylistAdapter = new CategorylistAdapter(mContext, mNearbyStores,"");
								mGridView.setAdapter(mCategorylistAdapter);
								CommonUtility.setGridViewHeightBasedOnChildren(mGridView, 3);
							} else {
								mlin_nearbystores.setVisibility(View.GONE);
							}
						} else {
							mlin_nearbystores.setVisibility(View.GONE);
						}

						// Setting up the events pager ends with PageEventsChanged, which also sets
						// mMovieURL for the first visible event.
						if (mLatestEventses != null) {
							if (mLatestEventses.size() > 0) {
								isevents = true;
								mlin_nearbyevents.setVisibility(View.VISIBLE);
								mViewPagerAdapterNearbyEvents = new ViewPagerAdapterNearbyEvents(mContext, mLatestEventses);
								mviewpager_events.setAdapter(mViewPagerAdapterNearbyEvents);
								mindicator_events.setViewPager(mviewpager_events);
								mindicator_events.animate();
								PageEventsChanged();
							} else {
								mlin_nearbyevents.setVisibility(View.GONE);
							}
						} else {
							mlin_nearbyevents.setVisibility(View.GONE);
						}
						if (mTrendingStores != null) {
							if (mTrendingStores.size() > 0) {
								mlin_trendingstore.setVisibility(View.VISIBLE);
								mNearbyTrendingStoreAdapter = new NearbyTrendingStoreAdapter(mContext, mTrendingStores);
								mlist_hstore.setAdapter(mNearbyTrendingStoreAdapter);
							} else {
								mlin_trendingstore.setVisibility(View.GONE);
							}
						} else {
							mlin_trendingstore.setVisibility(View.GONE);
						}
						
					}
				} else if (response.getStatus().equalsIgnoreCase("fail")) {
					AlertUtils.showToast(mContext, response.getMessage());
					mlin_nearby.setVisibility(View.GONE);
				}
				// The reload row is hidden once any reply is parsed, whether it succeeded or not.
				mlin_reload.setVisibility(View.GONE);
				if (mProgressBarDialog !=null) {
					if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE)
							.getString("ShopsData", "false").equals("true")) {
					}else {
						mProgressBarDialog.hide();
					}
				}
			}

			@Override
			protected void onResponseApi(Call call, Response response) {
			}

			@Override
			protected void common() {
			}
		});
	}

	/**
	 * Updates the mall card, the action-menu buttons and the welcome alert for the mall on the
	 * pager's current page. A null list shows the app name with a blank address instead.
	 */
	private void setShopOfferCount() {
		if (mlistMarketHubDetails !=null) {
			mtxt_distance.setText(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getDistance() + " KM Away,");
			mtxt_mallname.setText(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMarketHubName());
			if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLocality() !=null){
				mSubLocality = mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLocality().trim();
			}
			// mSubLocality is overwritten only when the current mall has a non-null locality, and
			// it is trimmed before being joined with the city, as in "Locality,City".
			mtxt_address.setText(mSubLocality + "," + mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getCityName());
			// ShopsCount is trimmed and parsed as int, so it must be numeric. A count of 0 takes
			// the else branch, which hides all counters.
			if (Integer.parseInt(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getShopsCount().trim())>0) {

				// Counts of up to three characters are shown as they are. Longer ones are capped,
				// so "1250" is shown as "999" with " +" on the next line.
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getShopsCount().trim().length() <= 3) {
					mtxt_shopocount.setText(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getShopsCount().trim());
				} else {
					mtxt_shopocount.setText("999" + "\n" + " +");
				}
				// The menu button title is the directory label followed by the full count in
				// brackets, for example the label plus "(1250)" even though the tile shows 999.
				mfb_shops.setTitle(mContext.getString(R.string.malldirectory) + "(" + mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getShopsCount().trim() + ")");

				// OfferCount must also parse as int. A positive count shows the counter and an
				// offers button whose title includes the count; zero shows the zero label and
				// hides the button.
				if (Integer.parseInt(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getOfferCount().trim())>0) {

					mtxt_offercount.setText(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getOfferCount().trim());
					mtxt_zerocount.setVisibility(View.GONE);
					mtxt_offercount.setVisibility(View.VISIBLE);
					mfb_offers.setVisibility(View.VISIBLE);
					mfb_offers.setTitle(mContext.getString(R.string.offers) + "(" + mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getOfferCount().trim() + ")");
				} else {
					mtxt_zerocount.setVisibility(View.VISIBLE);
					mtxt_offercount.setVisibility(View.GONE);
					mfb_offers.setVisibility(View.GONE);

				}

				// An IsBillUpload value of 1 shows the upload-bill and parking buttons and hides
				// shops. Any other value hides upload-bill and shows parking and shops.
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getIsBillUpload() == 1) {
					mfb_upload_bill.setVisibility(View.VISIBLE);
					mfb_parking.setVisibility(View.VISIBLE);
					mfb_shops.setVisibility(View.GONE);
				}else {
					mfb_upload_bill.setVisibility(View.GONE);
					mfb_parking.setVisibility(View.VISIBLE);
					mfb_shops.setVisibility(View.VISIBLE);
				}

				// When EventsCount is null the event counter and events button keep whatever state
				// they had for the previously shown mall.
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount()
						!= null) {
					if (Integer.parseInt(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount().trim())>0) {

						mtxt_eventscount.setText(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount().trim());
						mtxt_zerocount_events.setVisibility(View.GONE);
						mtxt_eventscount.setVisibility(View.VISIBLE);

						mfb_events.setVisibility(View.VISIBLE);
						mfb_events.setTitle(mContext.getString(R.string.events) + "(" + mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount().trim() + ")");

					} else {
						mtxt_zerocount_events.setVisibility(View.VISIBLE);
						mtxt_eventscount.setVisibility(View.GONE);
						mfb_events.setVisibility(View.GONE);

					}
				}

				// Hide the shops button when the mall has both offers and events
				if (Integer.parseInt(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getOfferCount().trim())>0
						&& mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount() != null
						&& Integer.parseInt(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getEventsCount().trim())>0){
					mfb_shops.setVisibility(View.GONE);
				}

				// The floor-plan button is shown only for a MapID that is both non-null and
				// non-empty.
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMapID()!=null && !mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMapID().equalsIgnoreCase("")){

					mfb_floorplan.setVisibility(View.VISIBLE);
				}else {
					mfb_floorplan.setVisibility(View.GONE);
				}

				// The label becomes plural by adding "s" to the shop string, and the shop counter
				// becomes visible.
				mtxtshop.setText(mContext.getResources().getString(R.string.shop) + "s");
				mtxt_shopocount.setVisibility(View.VISIBLE);

				// The alert stays visible when either the like message or the rate message is
				// non-empty.
				if (mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLikeMessage().equalsIgnoreCase("") &&
						mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getRateMessage().equalsIgnoreCase("") ) {
					mrel_alert.setVisibility(View.GONE);
				}else {
					mrel_alert.setVisibility(View.VISIBLE);
				}

				mtxt_alert_title.setText(Html.fromHtml("<font color='#c31e2f' > Welcome at </font> " + mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMarketHubName()));
				// isLike is resolved in three steps. With only a like message it is true and shows
				// that text. With only a rate message it is false and shows that text. With both,
				// the next block shows both, each with a colored marker and separated by a line
				// break, and sets it false. With neither, it keeps its previous value.
				if (!mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLikeMessage().equalsIgnoreCase("")) {
					isLike = true;
					mtxt_alert_desc.setText(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLikeMessage());
				}
				if (!mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getRateMessage().equalsIgnoreCase("")){
					isLike = false;
					mtxt_alert_desc.setText(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getRateMessage());
				}

				if (!mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLikeMessage().equalsIgnoreCase("") &&
						!mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getRateMessage().equalsIgnoreCase("")){
					mtxt_alert_desc.setText(HtmlCompat.fromHtml(mContext, "<font color='#c31e2f'>&#9679</font> "+
							mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLikeMessage()+" <br> " +
							"<font color='#c31e2f'>&#9679</font> "+ mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getRateMessage(),Html.FROM_HTML_MODE_LEGACY));
					isLike = false;
				}

			}else {
				// When a mall has zero shops, the label stays singular and every counter is
				// hidden; the action-menu buttons keep their previous visibility.
				mtxtshop.setText(mContext.getResources().getString(R.string.shop));
				mtxt_zerocount.setVisibility(View.GONE);
				mtxt_offercount.setVisibility(View.GONE);
				mtxt_shopocount.setVisibility(View.GONE);

				mtxt_zerocount_events.setVisibility(View.GONE);
				mtxt_eventscount.setVisibility(View.GONE);
			}
			
		}else {
			mtxt_mallname.setText(mContext.getResources().getString(R.string.app_name));
			mtxt_address.setText("");
			mtxt_title.setText(mContext.getResources().getString(R.string.app_name));
		}
	}

	/**
	 * Fills the offer texts for the offer pager's current page, for example "Till " plus the
	 * valid-till value and the duration plus " left", then restyles the block button.
	 * mInstantOffers must have an entry at that index.
	 */
	private void PageChanged(){
		mtxt_offers.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferName());
		mtxt_offers_details.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopName()+", "
				+ mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopNo() +", "
				+mInstantOffers.get(mviewpager_offers.getCurrentItem()).getFloorType());
		mtxt_offer_till.setText("Till "+mInstantOffers.get(mviewpager_offers.getCurrentItem()).getValidTill());
		mtxt_offer_duration.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDuration() +" left");
		OfferIntrested();
	}
	/**
	 * Restyles the block button from the current offer's flag. It is called on page changes and
	 * again after a failed activation, which replaces the wait text.
	 */
	private void OfferIntrested() {
		// "1" = activated, "2" = redeemed, anything else = not yet blocked
		if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getIs_OfferInterested().equals("1")) {
			mbtn_blockOffers.setText(mContext.getResources().getString(R.string.activated));
			mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
			mbtn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));
			mbtn_blockOffers.setEnabled(false);
		} else if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getIs_OfferInterested().equals("2")) {
			mbtn_blockOffers.setText(mContext.getResources().getString(R.string.redeemed));
			mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.header));
			mbtn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));
			mbtn_blockOffers.setEnabled(false);
		} else {
			mbtn_blockOffers.setText(mContext.getResources().getString(R.string.blockthisoffers));
			mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.header));
			mbtn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));
			mbtn_blockOffers.setEnabled(true);
		}
	}

	/**
	 * mMovieURL is updated on every events page change because the "book now" handler reads it
	 * rather than the list.
	 */
	private void PageEventsChanged(){
		mMovieURL = mLatestEventses.get(mviewpager_events.getCurrentItem()).getURL();
		mtxt_events_title.setText(mLatestEventses.get(mviewpager_events.getCurrentItem()).getEventName());
		mtxt_events_address.setText(mLatestEventses.get(mviewpager_events.getCurrentItem()).getEventDescription());

		mtxt_events_duration.setText(mLatestEventses.get(mviewpager_events.getCurrentItem()).getEventDuration()+" left");

		EventsIntrested();
	}
	private void EventsIntrested() {
		if (mLatestEventses.get(mviewpager_events.getCurrentItem()).getIs_EventInterested().equalsIgnoreCase("true")) {
			mbtn_blockEvents.setText(mContext.getString(R.string.going));
			mbtn_blockEvents.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
			mbtn_blockEvents.setTextColor(mContext.getResources().getColor(R.color.white));
			mbtn_blockEvents.setEnabled(false);
		}else {
			if (!mLatestEventses.get(mviewpager_events.getCurrentItem()).getURL().equalsIgnoreCase("")) {
				mbtn_blockEvents.setText(mContext.getString(R.string.booknow));
				mbtn_blockEvents.setBackgroundColor(mContext.getResources().getColor(R.color.header));
				mbtn_blockEvents.setTextColor(mContext.getResources().getColor(R.color.white));
				mbtn_blockEvents.setEnabled(true);
			}else {
				mbtn_blockEvents.setText(mContext.getString(R.string.iamgoing));
				mbtn_blockEvents.setBackgroundColor(mContext.getResources().getColor(R.color.header));
				mbtn_blockEvents.setTextColor(mContext.getResources().getColor(R.color.white));
				mbtn_blockEvents.setEnabled(true);
			}
		}

	}

	/**
	 * Stores the current mall's name and MHID in AppPreference, then opens the direction map with
	 * that mall's MapID.
	 */
	public void IndoorMapDirection(){
		AppPreference.getInstance().setMarketHubName(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMarketHubName());
		AppPreference.getInstance().setMHID(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMHID());

		Intent intent = new Intent(mContext, ShoppingMallDirectionMapActivity.class);
		intent.putExtra("MapID",mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMapID());
		startActivity(intent);
	}

	/**
	 * Saves the current mall in AppPreference before opening the assist screen.
	 */
	public void Assist() {
		AppPreference.getInstance().setMarketHubName(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMarketHubName());
		AppPreference.getInstance().setMHID(mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getMHID());
		startActivity(new Intent(mContext, AssistActivity.class));
	}

	/**
	 * Builds a maps web address with the device position as the start point and the mall's
	 * latitude and longitude strings as the destination, then opens it with ACTION_VIEW. With no
	 * app able to handle the intent, startActivity throws ActivityNotFoundException.
	 */
	public void MapDirection() {
		String mLatitude = mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLatitude();
		String mLongitude = mlistMarketHubDetails.get(mShoppingMall_viewpager.getCurrentItem()).getLongitude();

		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("http://maps.google.com/maps?saddr=" + myStartLatitude + "," + myStartLongitude + "&daddr="
						+ mLatitude + "," + mLongitude));
		startActivity(intent);
	}

	/**
	 * Only onPageScrollStateChanged does work, so the mall card refreshes on every scroll-state
	 * change, not just when a new page is selected.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {


		@Override
		public void onPageScrolled(int i, float v, int i1) {

		}

		@Override
		public void onPageSelected(int i) {

		}

		@Override
		public void onPageScrollStateChanged(int i) {

			MallPageChanged();
		}
	}

	/**
	 * Refreshing the mall card means running setShopOfferCount again for the pager's current item.
	 */
	private void MallPageChanged(){
		setShopOfferCount();
	}

	/**
	 * Refreshes the event texts and the event button whenever the events pager changes scroll
	 * state.
	 */
	private class PageEventsChangeListener implements ViewPager.OnPageChangeListener {


		@Override
		public void onPageScrolled(int i, float v, int i1) {

		}

		@Override
		public void onPageSelected(int i) {

		}

		@Override
		public void onPageScrollStateChanged(int i) {

			PageEventsChanged();
		}
	}

	/**
	 * Refreshes the offer texts and the block button whenever the offer pager changes scroll
	 * state.
	 */
	private class PageOfferChangeListener implements ViewPager.OnPageChangeListener {


		@Override
		public void onPageScrolled(int i, float v, int i1) {

		}

		@Override
		public void onPageSelected(int i) {

		}

		@Override
		public void onPageScrollStateChanged(int i) {

			PageChanged();
		}
	}

	/**
	 * When BrowseActivity.counterPage is 1, destroying this fragment starts NearbyHomeActivity
	 * with CLEAR_TOP and resets the counter to 0, so the redirect happens once for each time the
	 * counter is set.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (BrowseActivity.counterPage == 1){
			Intent intent = new Intent(mContext, NearbyHomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			BrowseActivity.counterPage = 0;
		}
	}

	/**
	 * Sends the offer-interest request as an OfferIntersted task. The status is read with the key
	 * from R.string.JSON_status and compared with the success string. On success the offer's image
	 * fields are saved, the activated dialog opens, the offer is marked "1" and the button is
	 * locked. A literal "fail" status shows the server message. A parse error restores the button
	 * through OfferIntrested.
	 */
	public void getServiceResult(final JsonObject mJsonObject, final int currentItem) {
		new OfferIntersted(mContext, mContext.getResources().getString(R.string.activatefree),
				mJsonObject, new ServiceCallback() {
			@Override
			public void handleOnSuccess(Object object) {
				try {
					JSONObject mJSONObjectResult = new JSONObject(object.toString());
					if (mJSONObjectResult
							.optString(
									mContext.getResources().getString(R.string.JSON_status))
							.trim()
							.equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
						mOfferImagePath = mInstantOffers.get(currentItem).getOfferImagePath();
						mOfferImage = mInstantOffers.get(currentItem).getOfferImage();
						openActiveDealDialog(mJSONObjectResult.optString("Message"));
						// Marking the model "1" means that paging away and back makes
						// OfferIntrested show "activated" again.
						mInstantOffers.get(currentItem).setIs_OfferInterested("1");
						mbtn_blockOffers.setText(mContext.getResources().getString(R.string.activated));
						mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
						mbtn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));
						mbtn_blockOffers.setEnabled(false);
					} else if (mJSONObjectResult.optString("Status")
							.equalsIgnoreCase("fail")) {
						AlertUtils.showToast(mContext, mJSONObjectResult.optString("Message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					OfferIntrested();
				}
			}
			@Override
			public void handleOnFailure(ServiceException exector, Object object) {
				OfferIntrested();
				if (exector != null) {
					if (exector.getErrorMessage() != null) {
						LogUtils.error(exector.getErrorMessage());
						try {
							if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE)
									.getString("ShopsData", "false").equals("true")) {
							}else {
								AlertUtils.showToast(mContext, "Please check your network connection.");
							}
						}catch (Exception e) {

						}
					}
				}
			}
		}).execute();
	}

	/**
	 * Centers the activated-deal dialog, dims what lies behind it and sets the server message
	 * before showing it. The cross view dismisses it, and the share view starts GetImage, which
	 * downloads the offer image in the background and then calls ShareImage.
	 */
	private void openActiveDealDialog(String message) {
		mDealActivatedDialog = new DealActivatedDialog(mContext);
		Window window = mDealActivatedDialog.getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.gravity = Gravity.CENTER;
		windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(windowParams);
		mDealActivatedDialog.setActiveMessage(message);

		mDealActivatedDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDealActivatedDialog.dismiss();
			}
		});
		mDealActivatedDialog.setShareImageButton(R.id.img_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new GetImage().execute();
			}
		});

		mDealActivatedDialog.show();
	}

	private void ShareImage(Bitmap bit) {

		LogUtils.error("final bit==="+bit);

		// The body and caption are built from the stored mall name plus the shop and description
		// of the offer pager's current page, followed by a download line; the two differ only in
		// their separators.
		String shareBody = AppPreference.getInstance().getMarketHubName()+"|\n"+
				mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopName()+"|\n"+
				mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDescription()+
				"\n" + "Download Freedom App on:"+"\n"+ " http://download.mallapp.example";

		String shareCaption = AppPreference.getInstance().getMarketHubName() +" "+
				mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopName()+" "+
				mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDescription() +
				"\n" + "Download Freedom App on:"+"\n"+ " http://download.mallapp.example";

		// The bitmap is saved to the device's image store, which returns a content URI string; a
		// null result shows a toast and stops before anything is shared.
		String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bit, "title", "description");
		if (path == null) {
			AlertUtils.showToast(mContext, "Unable to share the offer image.");
			return;
		}
		Uri screenshotUri = Uri.parse(path);
		CommonUtility.shareImageIntentSpecificApps(mContext, shareBody, shareCaption, screenshotUri, AppPreference.getInstance().getMarketHubName(), mContext.getString(R.string.Exciting_offer_at));
	}

	/**
	 * Follows the same request pattern as getServiceResult, for events. Success shows the message,
	 * marks the event "true" at the passed index and locks the button as "going". A parse error is
	 * only logged. A failure restores the button through EventsIntrested.
	 */
	public void getEventsServiceResult(JsonObject mJsonObject, final int currentItem) {
		new OfferIntersted(mContext, mContext.getResources().getString(R.string.interested),
				mJsonObject, new ServiceCallback() {
			@Override
			public void handleOnSuccess(Object object) {
				try {
					JSONObject mJSONObjectResult = new JSONObject(object.toString());
					if (mJSONObjectResult
							.optString(
									mContext.getResources().getString(R.string.JSON_status))
							.trim()
							.equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {

						AlertUtils.showToast(mContext, mJSONObjectResult.optString("Message"));

						mLatestEventses.get(currentItem).setIs_EventInterested("true");
						mbtn_blockEvents.setText(mContext.getResources().getString(R.string.going));
						mbtn_blockEvents.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
						mbtn_blockEvents.setTextColor(mContext.getResources().getColor(R.color.white));
						mbtn_blockEvents.setEnabled(false);
					} else if (mJSONObjectResult.optString("Status")
							.equalsIgnoreCase("fail")) {
						AlertUtils.showToast(mContext, mJSONObjectResult.optString("Message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void handleOnFailure(ServiceException exector, Object object) {
				EventsIntrested();
				if (exector != null) {
					if (exector.getErrorMessage() != null) {
						LogUtils.error(exector.getErrorMessage());
						try {
							if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE)
									.getString("ShopsData", "false").equals("true")) {
							}else {
								AlertUtils.showToast(mContext, "Please check your network connection.");
							}
						}catch (Exception e) {

						}
					}
				}
			}
		}).execute();
	}

	/**
	 * Downloads the activated offer's image for sharing. Glide's get() blocks, so it runs in
	 * doInBackground. Any exception leaves the bitmap null, and onPostExecute passes that result
	 * to ShareImage on the main thread either way.
	 */
	class GetImage extends AsyncTask<Void, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(Void... params) {

			Bitmap theBitmap = null;
			try {
				theBitmap = Glide.with(mContext).load("http://api.mallapp.example"+mOfferImagePath +mOfferImage).
						asBitmap().
						into(-1, -1).
						get();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return theBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			ShareImage(result);
			LogUtils.info("bit===="+result);
		}
	}

	/**
	 * Shows the mall help tutorial only while the stored overlay flag is empty, then sets it to
	 * "true", so later successful replies do not show it again.
	 */
	void showOverLay(){
		if (AppPreference.getInstance().getIsMallOverlayShowing().equalsIgnoreCase("")){
			TutoShowcase.from(getActivity())
					.setContentView(R.layout.help_mall_exploer)
					.show();

			AppPreference.getInstance().setIsMallOverlayShowing("true");
		}
	}

}
