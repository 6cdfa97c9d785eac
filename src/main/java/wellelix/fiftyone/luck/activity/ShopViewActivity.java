/*
 * Shows a market hub's shops as category tabs in a ViewPager, with filter controls that store a
 * filter type and value in AppPreference and then rebuild the pager. onCreate reads an optional
 * search result from the launching intent and shows a progress dialog. It then fills the rating
 * and offers spinners from local string arrays and starts two service calls, one for the tab
 * categories and one for the floor list. When the category call succeeds, its names go into
 * textList and loadData builds the pager through setPager. The pager's adapter creates one
 * OfferShopListFragment per category, each given the hub ID. The static flags BySearch and
 * valuefor, together with the preference filter pair, hold state beyond any single instance of
 * this screen.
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
import wellelix.fiftyone.luck.fragment.ExploreMallFragment;
import wellelix.fiftyone.luck.fragment.OfferShopListFragment;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SlideMenuItem;
import wellelix.fiftyone.luck.widget.UberDialog;

public class ShopViewActivity extends BaseActivity {

	/**
	 * Static, so it keeps its value across instances; every filter choice resets it to false, and
	 * so does onCreate when the offer count is "0" and the list did not come from a search.
	 */
	public static boolean valuefor = false;
	public static String NOTIFICATION = "notification";

	/**
	 * Static; filled from the "SaerchData" intent extra only when SearchActivity.strSearch is set,
	 * and otherwise left holding whatever an earlier instance stored.
	 */
	public static ShopList SearchResult;
	private Toolbar toolbar;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle drawerToggle;

	private int mSelectedId;
	private ArrayList<SlideMenuItem> drawerItemList;
	private MenuAdapter mMenuAdapter;

	private UberDialog mUberDialog;

	private NavigationView mDrawer;

	private String MarketHubName;

	ListView mDrawerList;

	public Fragment fragment;

	/**
	 * Filled only by a successful version response; getVersion compares it with the installed
	 * version code.
	 */
	int VersionCode;

	private GPSTracker gps;
	public double myStartLatitude;
	public double myStartLongitude;
	private ImageView mHome;
	private Intent intent;

	private Button mbtn_filterbyaz, mbtn_filterbyfloor, mbtn_fitrebyrating,
			mbtn_filterbyfavourite, mbtn_filterbyoffers;
	LinearLayout mlin_search;

	/**
	 * Stays null until the tab category response arrives; loadData calls size() on it, so it must
	 * run only after that assignment.
	 */
	private List<Result> mCategoryList;
	private TextView mTxtTitle, mTxtLeft;
	ViewPager viewPager;
	/**
	 * The activity itself, assigned first in onCreate so that the typeface load, dialogs and
	 * listeners can use it.
	 */
	ShopViewActivity mContext;
	private ProgressBarDialog mProgressBarDialog;
	/**
	 * Set to true only when a search result arrives through the intent; every filter button resets
	 * it to false.
	 */
	public static Boolean BySearch = false;
	private TextView mtxtTabName, mtxtsignin, mtxtoffers;
	private ImageView msearch;
	private Typeface tf;
	private ProgressBar mprogressBar;

	private String MHID;
	private CircularImageView mimg_profile;

	RelativeLayout mrel_filterby;
	CustomeSpinner mspinner_rating, mspinner_floor, mspinner_offers;

	private TextView mtxtTitle;
	/**
	 * Parallel to the rating string array built in onCreate, so both must have the same length and
	 * order: index 0 maps to id 0, index 1 to 5, and so on down to index 5 mapping to 1.
	 */
	private int[] ratingId = { 0, 5, 4, 3, 2, 1 };
	/**
	 * Parallel to the all/yes/no strings, which map to ids 0, 1 and 2.
	 */
	private int[] offersId = { 0, 1, 2 };
	/**
	 * Tab titles. They are appended on each successful category response and never cleared in this
	 * class, and their size is the pager's page count.
	 */
	private ArrayList<String> textList = new ArrayList<>();
	private List<com.prilebex.bean.res.Filter.Result> mRatingList;
	private List<com.prilebex.bean.res.Filter.Result> mOffersList;
	private List<com.prilebex.bean.res.Filter.Result> mFloorList;
	private FrameLayout mframe;
	/**
	 * Parsed with Integer.parseInt in setPager to choose the first visible page; "0" selects the
	 * first tab.
	 */
	private String position = "0";
	private String VersionName = "";
	private String mActiveDealCount = "0";
	private String mNearbyofferCount = "0";
	private ArrayList<String> NameList = new ArrayList<String>();
	private List<com.prilebex.bean.res.UserSignup.Result> mProfiletList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must be set before anything below uses mContext, including the asset lookup for the bold
		// font.
		mContext = ShopViewActivity.this;
		setContentView(R.layout.activity_shopview);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-BOLD.TTF");

		// The intent extras are read only when the search screen's static flag is set, so a normal
		// launch ignores them.
		if (SearchActivity.strSearch) {

			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				SearchResult = (ShopList) bundle
						.getSerializable("SaerchData");
				// BySearch becomes true only if the extra deserialised to a non-null ShopList; the
				// result count is written to the log.
				if (SearchResult != null) {
					LogUtils.error(SearchResult.getResult().size());
					BySearch = true;
				}

			}
		}

		FontTypeFace.setTypeFace(mContext, mtxtTitle, mtxtTabName, mtxtsignin,
				mtxtoffers);

		// The dialog stays visible until either callback of GetTabHeader cancels it.
		mProgressBarDialog = new ProgressBarDialog(mContext);

		mProgressBarDialog.setMessage("Please wait, we are collecting information from "
				+ AppPreference.getInstance().getMarketHubName());

		mProgressBarDialog.show();

		// When the list came from a search, both flags are left as they were; otherwise a zero
		// offer count clears them.
		if (AppPreference.getInstance().getOfferCount().equals("0") && !BySearch) {

			BySearch = false;
			valuefor = false;
		}

		// A shop count of "0" hides the whole filter bar, so none of the filter buttons can be
		// reached.
		if (AppPreference.getInstance().getShopCount().equals("0")) {

			mrel_filterby.setVisibility(View.GONE);
		}

		// Asynchronous: the tabs and the first pager load happen only in the success callback.
		// Both callbacks close the progress dialog shown above.
		GetTabHeader();

		trackScreen("Shop View");

		// The order here must match ratingId: the first string pairs with id 0, the second with 5,
		// and so on.
		String arrRating[] = { getResources().getString(R.string.rating0),
				getResources().getString(R.string.rating5),
				getResources().getString(R.string.rating4),
				getResources().getString(R.string.rating3),
				getResources().getString(R.string.rating2),
				getResources().getString(R.string.rating1) };

		mRatingList = new ArrayList<com.prilebex.bean.res.Filter.Result>();

		// Each entry takes its name from the string array and its id from ratingId at the same
		// index, so position 2 becomes the rating4 string with id 4.
		for (int i = 0; i < arrRating.length; i++) {

			com.prilebex.bean.res.Filter.Result result = new com.prilebex.bean.res.Filter.Result();
			result.setName(arrRating[i]);
			result.setId(ratingId[i]);
			mRatingList.add(result);

		}

		if (mRatingList.size() > 0) {
			mspinner_rating.setAdapter(new CustomeSpinnerAdapter(mContext,
					R.layout.adapter_location_spinner_item_right, mRatingList,
					mContext.getResources().getString(R.string.rating)));

		}

		String arrOffers[] = { getResources().getString(R.string.all),
				getResources().getString(R.string.yes),
				getResources().getString(R.string.no) };

		mOffersList = new ArrayList<com.prilebex.bean.res.Filter.Result>();

		// Same pairing for offers: position 1 gives the yes string with id 1.
		for (int i = 0; i < arrOffers.length; i++) {

			com.prilebex.bean.res.Filter.Result result = new com.prilebex.bean.res.Filter.Result();
			result.setName(arrOffers[i]);
			result.setId(offersId[i]);
			mOffersList.add(result);

		}

		if (mOffersList.size() > 0) {
			mspinner_offers.setAdapter(new CustomeSpinnerAdapter(mContext,
					R.layout.adapter_location_spinner_item_right, mOffersList,
					mContext.getResources().getString(R.string.offers)));

		}

		// The floor spinner gets its adapter only when this call succeeds; until then mFloorList
		// is null and the floor button does nothing.
		GetFloor();
	}

	/**
	 * Binds the pager, filter buttons, spinners and header views by ID, then applies the app font
	 * to the buttons and header texts.
	 */
	@Override
	protected void initUI() {

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		mtxtTabName = (TextView) findViewById(R.id.txtTabName);
		mprogressBar = (ProgressBar) findViewById(R.id.progressBar);

		mbtn_filterbyaz = (Button) findViewById(R.id.btn_filterbyaz);

		mbtn_filterbyfloor = (Button) findViewById(R.id.btn_filterbyfloor);
		mbtn_fitrebyrating = (Button) findViewById(R.id.btn_fitrebyrating);
		mbtn_filterbyfavourite = (Button) findViewById(R.id.btn_filterbyfavourite);

		mrel_filterby = (RelativeLayout) findViewById(R.id.rel_filterby);
		mspinner_rating = (CustomeSpinner) findViewById(R.id.spinner_rating);
		mspinner_floor = (CustomeSpinner) findViewById(R.id.spinner_floor);

		mTxtTitle = (TextView) findViewById(R.id.header_txtTitle);
		mTxtLeft = (TextView) findViewById(R.id.header_txtLeft);
		mlin_search = (LinearLayout) findViewById(R.id.lin_search);

		mspinner_offers = (CustomeSpinner) findViewById(R.id.spinner_offers);

		mbtn_filterbyoffers = (Button) findViewById(R.id.btn_filterbyoffers);

		FontTypeFace.setTypeFace(mContext, mbtn_filterbyaz, mbtn_filterbyfloor,
				mbtn_filterbyoffers, mspinner_offers, mbtn_filterbyfavourite,
				mTxtTitle, mTxtLeft, mbtn_fitrebyrating);

	}

	/**
	 * Sets the default filter, reads a location when GPSTracker can supply one, and wires the
	 * filter buttons, the back control and the search bar.
	 */
	@Override
	protected void setupData() {

		gps = new GPSTracker(mContext);
		// Default filter pair type "1", value "0", the same pair the A-Z button stores on its
		// first branch.
		AppPreference.getInstance().setFilterTypeID("1");
		AppPreference.getInstance().setFilterValue("0");

		// Without a location, both coordinates stay at 0.0, and GetNearbyOfferCount would send
		// those.
		if (gps.canGetLocation()) {

			myStartLatitude = gps.getLatitude();
			myStartLongitude = gps.getLongitude();

			LogUtils.info("@@@ Latitude & Longitude  :"
					+ myStartLatitude + " & " + myStartLongitude);

		}

		// The filter value is chosen from the button's current label. The alphabet label stores
		// "0" and switches the label to alphabetZA, and the next click stores "1" and switches it
		// back. If the label matches neither string, the preference is unchanged but the pager is
		// still rebuilt.
		mbtn_filterbyaz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BySearch = false;
				valuefor = false;

				if (mbtn_filterbyaz
						.getText()
						.toString()
						.equalsIgnoreCase(
								mContext.getResources().getString(
										R.string.alphabet))) {
					AppPreference.getInstance().setFilterTypeID("1");
					AppPreference.getInstance().setFilterValue("0");

					mbtn_filterbyaz.setText(mContext.getResources().getString(
							R.string.alphabetZA));

				} else if (mbtn_filterbyaz
						.getText()
						.toString()
						.equalsIgnoreCase(
								mContext.getResources().getString(
										R.string.alphabetZA))) {
					AppPreference.getInstance().setFilterTypeID("1");
					AppPreference.getInstance().setFilterValue("1");
					mbtn_filterbyaz.setText(mContext.getResources().getString(
							R.string.alphabet));
				}

				setPager(AppPreference.getInstance().getMHID());

			}
		});

		mbtn_filterbyfloor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Every other filter button puts the A-Z label on alphabetZA, so the next A-Z
				// click takes the branch that stores "1".
				mbtn_filterbyaz.setText(mContext.getResources().getString(
						R.string.alphabetZA));

				// The check is needed because mFloorList is null until the floor response
				// succeeds.
				if (mFloorList != null && mFloorList.size() > 0) {
					// Opens the dropdown and then installs a fresh selection listener; each click
					// replaces the previous listener.
					mspinner_floor.performClick();
					mspinner_floor
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> adapterView,
										View view, int i, long l) {

									BySearch = false;
									valuefor = false;

									AppPreference.getInstance().setFilterTypeID(
											"2");
									// Filter type "2" stores the selected floor's FID string,
									// taken from mFloorList at the spinner position.
									AppPreference
											.getInstance()
											.setFilterValue(
													mFloorList.get(i).getFID());

									setPager(AppPreference.getInstance()
											.getMHID());
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {

								}
							});

				}

			}
		});
		mbtn_fitrebyrating.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mbtn_filterbyaz.setText(mContext.getResources().getString(
						R.string.alphabetZA));

				if (mRatingList.size() > 0) {

					mspinner_rating.performClick();

					mspinner_rating
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView,
										View view, int i, long l) {
									BySearch = false;
									valuefor = false;

									// Filter type "3" stores the rating id at the chosen position,
									// so position 1 stores "5".
									AppPreference.getInstance().setFilterTypeID(
											"3");
									AppPreference.getInstance().setFilterValue(
											String.valueOf(mRatingList.get(i)
													.getId()));

									setPager(AppPreference.getInstance()
											.getMHID());

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {

								}

							});

				}
			}
		});
		mbtn_filterbyfavourite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mbtn_filterbyaz.setText(mContext.getResources().getString(
						R.string.alphabetZA));

				// The favourites filter, type "4", requires a non-empty stored user ID; without
				// one, the user only sees a toast and the pager is left as it is.
				if (!AppPreference.getInstance().getUserID().equals("")) {

					BySearch = false;
					valuefor = false;

					AppPreference.getInstance().setFilterTypeID("4");
					AppPreference.getInstance().setFilterValue("0");

					setPager(AppPreference.getInstance().getMHID());
				} else {
					AlertUtils
							.showToast(
									mContext,
									mContext.getResources().getString(
											R.string.sorry_please_login_first));
				}

			}
		});

		mbtn_filterbyoffers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mOffersList.size() > 0) {
					mspinner_offers.performClick();

					mspinner_offers
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> adapterView,
										View view, int i, long l) {
									BySearch = false;
									valuefor = false;

									// Filter type "5" stores the offers id, so "yes" at position 1
									// stores "1".
									AppPreference.getInstance().setFilterTypeID(
											"5");
									AppPreference.getInstance().setFilterValue(
											String.valueOf(mOffersList.get(i)
													.getId()));

									setPager(AppPreference.getInstance()
											.getMHID());

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> adapterView) {

								}

							});

				}

			}
		});

		mlin_search.setVisibility(View.VISIBLE);

		// The header keeps its layout text when no hub name is stored.
		if (!AppPreference.getInstance().getMarketHubName().equals("")) {
			mTxtTitle.setText(AppPreference.getInstance().getMarketHubName());
		}

		mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0,
				0, 0);

		mTxtLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.finish();

			}
		});

		mlin_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, SearchActivity.class);
				startActivity(intent);

			}
		});
	}

	@Override
	protected void setUpHeaderView() {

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
		outState.putInt("SELECTED_ID", mSelectedId);
	}

	/**
	 * Builds the pager only when the category list is non-empty; an empty response leaves no tabs.
	 */
	public void loadData() {
		if (mCategoryList.size() > 0) {
			setPager(AppPreference.getInstance().getMHID());
		}
	}

	/**
	 * OK clears all stored preference data and closes the screen, while Cancel only closes the
	 * dialog.
	 */
	public void dialogBox(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ShopViewActivity.this);
		builder.setCancelable(true);
		builder.setTitle("Alert");

		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						AppPreference.getInstance().clearAllData("");
						ShopViewActivity.this.finish();
					}
				});

		builder.setNegativeButton(R.string.cancel,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.create().show();

	}

	/**
	 * getCount and getPageTitle read textList while getItem reads mCategoryList, so both lists
	 * must hold the same entries in the same order.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<String> textList;
		private List<Result> mCategoryList;
		/**
		 * Handed unchanged to every fragment this adapter creates.
		 */
		String MHID = "";

		public MyPagerAdapter(FragmentManager fm,
				ArrayList<String> textList2, List<Result> mCategoryList,
				String MHID) {
			super(fm);

			this.MHID = MHID;
			this.textList = textList2;
			this.mCategoryList = mCategoryList;

		}

		@Override
		public Fragment getItem(int position) {

			// Falls back to "0" when a category has a null CatID, so such a tab gets
			// newInstance("0", MHID).
			String key = "0";

			if (mCategoryList.get(position)
					.getCatID() != null) {

				key = mCategoryList.get(
						position).getCatID();
			}
			LogUtils.error("cat id==" + key);
			return OfferShopListFragment.newInstance(
					key, MHID);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return textList.get(position);
		}

		@Override
		public int getCount() {
			return textList.size();
		}

	}

	/**
	 * A new adapter is built on every call, which is how a filter change reloads all tabs from the
	 * updated preference pair. The tab strip is then bound to the pager and styled.
	 */
	private void setPager(String MHID) {

		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),
				textList, mCategoryList, MHID));
		viewPager.setCurrentItem(Integer.parseInt(position));
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// The strip reads its pages from the pager, so it must be bound after the adapter is set.
		tabs.setViewPager(viewPager);
		tabs.setBackgroundColor(getResources().getColor(R.color.black));
		tabs.setTextColor(getResources().getColor(R.color.white));
		tabs.setIndicatorColor(getResources().getColor(R.color.white));
		tabs.setIndicatorHeight((int) getResources().getDimension(
				R.dimen.margin_5));
		tabs.setDividerColor(getResources().getColor(R.color.white));
		tabs.setUnderlineColor(getResources().getColor(R.color.black));

		tabs.setTypeface(tf, Typeface.BOLD);
	}

	/**
	 * Sends {"MarketHubID": stored MHID, "CategoryFor": "1"} and builds the tabs from the reply.
	 */
	private void GetTabHeader() {

		JsonObject jObject = new JsonObject();

		jObject.addProperty("MarketHubID",AppPreference.getInstance().getMHID());
		jObject.addProperty("CategoryFor", "1");

		ShopOfferCategory shopOfferCategoryService = new ShopOfferCategory(

		jObject, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object object) {

				TabCategory tabCategory = (TabCategory) object;

				// Cancelled on every successful reply, even when the status is not success, so the
				// dialog never stays open after a response.
				mProgressBarDialog.cancel();

				// The tabs are built only when the status is success and the result is non-null.
				if (tabCategory.getStatus().equalsIgnoreCase("success")) {

					if (tabCategory.getResult() != null) {

						mProgressBarDialog.cancel();

						Result result = new Result();
						result.setCategoryName("All");

						// Replaces the category list with the response list; the titles below are
						// appended in the same order, which keeps the adapter's two lists aligned.
						mCategoryList = tabCategory.getResult();
						{

							for (int i = 0; i < mCategoryList.size(); i++) {

								textList.add(mCategoryList.get(i)
										.getCategoryName());

								LogUtils.info("catid="
										+ mCategoryList.get(i).getCatID()
										+ " name=="
										+ mCategoryList.get(i)
												.getCategoryName());
							}

						}

						loadData();
					}
				}

			}

			@Override
			public void handleOnFailure(ServiceException exception,
					Object response) {

				// On failure the dialog is closed too; the toast appears only when the exception
				// carries a message.
				mProgressBarDialog.cancel();

				if (exception != null && exception.getErrorMessage() != null) {
					LogUtils.error(exception.getErrorMessage());
					AlertUtils
							.showToast(mContext,
									"Please check your network connection.");
				}

			}
		});

		shopOfferCategoryService.execute();
	}

	/**
	 * Parses the reply as JSON and compares its status, found under the key in
	 * R.string.JSON_status, with R.string.success. On a match it reads Result.VersionCode as an
	 * int and Result.VersionName, then calls getVersion. Any parse error is printed and ignored.
	 */
	public void GetVersionNameResultService() {

		GetVersionNameAndCode getVersionNameAndCode = new GetVersionNameAndCode(

		new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object object) {

				try {
					JSONObject responseObj = new JSONObject(object.toString());

					String responseStatus = responseObj.optString(
							mContext.getResources().getString(
									R.string.JSON_status)).trim();

					if (responseStatus.equalsIgnoreCase(mContext
							.getResources().getString(R.string.success))) {

						JSONObject object1;
						object1 = responseObj.getJSONObject("Result");

						VersionCode = Integer.parseInt(object1
								.getString("VersionCode"));
						VersionName = object1.getString("VersionName");
						getVersion();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void handleOnFailure(ServiceException exception,
					Object response) {

				if (exception != null && exception.getErrorMessage() != null) {
					LogUtils.error(exception.getErrorMessage());
					AlertUtils
							.showToast(mContext,
									"Please check your network connection.");
				}

			}
		});
		getVersionNameAndCode.execute();
	}

	/**
	 * Prompts only when the server code or trimmed name differs from the installed one. With no
	 * stored NextDate, the prompt shows at once.
	 */
	public void getVersion() {

		if (VersionCode != CommonUtility
				.getApplicationVersionCode(getApplicationContext())
				|| !VersionName
						.trim()
						.equals(CommonUtility
								.getApplicationVersionName(getApplicationContext())
								.trim())) {
			int DateValue = Integer.parseInt(DateUtils.getTodayDate());

			if (AppPreference.getInstance().getNextDate() == null
					|| AppPreference.getInstance().getNextDate().equals("")) {

				dialogVersion("New version is available.Please Update your old version for more functional.");

			} else {
				// Otherwise the prompt reappears once today's value reaches the stored one, for
				// example a stored 20 compared against a today value of 20 or more.
				if (DateValue >= Integer.parseInt(AppPreference.getInstance()
						.getNextDate())) {

					dialogVersion("New version is available.Please Update your old version for more functional.");

				}
			}
		}
	}

	/**
	 * The dialog cannot be cancelled by tapping outside it. Update Now opens the app's store page
	 * through ACTION_VIEW, and No Thanks stores DateUtils.getNextDate() as the NextDate that
	 * getVersion checks next time.
	 */
	public void dialogVersion(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ShopViewActivity.this);
		builder.setCancelable(false);
		builder.setTitle("Update");
		builder.setIcon(R.drawable.ic_logo_popup);

		builder.setMessage(message);
		builder.setPositiveButton("Update Now",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=wellelix.fiftyone.luck&hl=en")));

					}
				});

		builder.setNegativeButton("No Thanks!",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						AppPreference.getInstance().setNextDate(
								DateUtils.getNextDate());
					}
				});
		builder.create().show();

	}

	/**
	 * On a success status, mActiveDealCount takes the Result string; any other outcome leaves its
	 * earlier value, "0" at the start.
	 */
	private void GetDealCount() {
		ActiveDeal activeDeal = new ActiveDeal(mContext.getResources()
				.getString(R.string.dealcount),

		new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object object) {

				try {
					JSONObject responseObj = new JSONObject(object.toString());

					String responseStatus = responseObj.optString(
							mContext.getResources().getString(
									R.string.JSON_status)).trim();

					if (responseStatus.equalsIgnoreCase(mContext
							.getResources().getString(R.string.success))) {

						mActiveDealCount = responseObj.optString("Result");
						LogUtils.error("Dealcount-" + mActiveDealCount);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void handleOnFailure(ServiceException exception,
					Object response) {

				if (exception != null && exception.getErrorMessage() != null) {
					LogUtils.error(exception.getErrorMessage());
					AlertUtils
							.showToast(mContext,
									"Please check your network connection.");
				}

			}
		});

		activeDeal.execute();
	}

	/**
	 * Checks with getPackageInfo whether the ride app's package is installed. If it is, the deep
	 * link is opened; otherwise the NameNotFoundException branch opens the web page.
	 */
	public void UberAPI() {

		try {
			mContext.getPackageManager().getPackageInfo(
					"com.ubercab",
					PackageManager.GET_ACTIVITIES);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("uber://?action=setPickup&pickup=my_location&client_id=YOUR_UBER_CLIENT_ID"));
			startActivity(intent);

		} catch (PackageManager.NameNotFoundException e) {
			// Uber app is not installed, open the mobile sign-up page instead
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("https://m.uber.com/sign-up?client_id=YOUR_UBER_CLIENT_ID"));
			startActivity(intent);
		}

	}

	private void GetFloor() {

		Floor floor = new Floor(

		new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object object) {
				FloorByNo floorByNo = (FloorByNo) object;

				// mFloorList and the spinner adapter are set only for a success status with a
				// non-null result; a failure leaves the floor filter inactive.
				if (floorByNo.getStatus().equalsIgnoreCase("success")) {

					if (floorByNo.getResult() != null) {

						mFloorList = floorByNo.getResult();

						mspinner_floor
								.setAdapter(new CustomeSpinnerAdapter(
										mContext,
										R.layout.adapter_location_spinner_item_right,
										mFloorList, mContext.getResources()
												.getString(R.string.floor)));

					}
				}

			}

			@Override
			public void handleOnFailure(ServiceException exception,
					Object response) {

				if (exception != null && exception.getErrorMessage() != null) {
					LogUtils.error(exception.getErrorMessage());
					AlertUtils
							.showToast(mContext,
									"Please check your network connection.");
				}

			}
		});

		floor.execute();

	}

	/**
	 * Centres the dialog, dims the screen behind it, and wires its dismiss control before showing
	 * it.
	 */
	private void openUberDialog() {

		mUberDialog = new UberDialog(mContext);
		Window window = mUberDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.CENTER;
		// Sets FLAG_DIM_BEHIND and keeps every other window flag.
		wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		mUberDialog.setDismiss(mContext.getResources().getString(R.string.dismiss)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mUberDialog.dismiss();

			}

		});
		mUberDialog.show();

	}

	/**
	 * Posts the stored coordinates, which are 0.0 when setupData found no location, and on success
	 * keeps the Result string in mNearbyofferCount.
	 */
	private void GetNearbyOfferCount() {

		JsonObject jObject = new JsonObject();
		jObject.addProperty("Latitude", myStartLatitude);
		jObject.addProperty("Longitude", myStartLongitude);

		GetNearbyOfferCountService getNearbyOfferCountService = new GetNearbyOfferCountService(

		jObject, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object object) {

				try {
					JSONObject responseObj = new JSONObject(object.toString());

					String responseStatus = responseObj.optString(
							mContext.getResources().getString(
									R.string.JSON_status)).trim();

					if (responseStatus.equalsIgnoreCase(mContext
							.getResources().getString(R.string.success))) {

						mNearbyofferCount = responseObj.optString("Result");
						LogUtils.error("NearbyofferCount-" + mNearbyofferCount);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void handleOnFailure(ServiceException exception,
					Object response) {

				if (exception != null && exception.getErrorMessage() != null) {
					LogUtils.error(exception.getErrorMessage());
					AlertUtils
							.showToast(mContext,
									"Please check your network connection.");
				}

			}
		});

		getNearbyOfferCountService.execute();

	}

	/**
	 * Reads the stored profile JSON through ProfileDAO and parses it into UserSignUp; the name is
	 * shown only when the parsed result list is non-null.
	 */
	private void getProfileInfo() {
		android.database.sqlite.SQLiteDatabase database = DatabaseHelper.getDatabase();
		ProfileDAO profileDAO = new ProfileDAO(database);
		String data = profileDAO.getPrifileInfo();
		UserSignUp userSignUp = JsonUtils.fromJson(data, UserSignUp.class);
		mProfiletList = userSignUp.getResult();

		if (mProfiletList != null) {
			setData(mProfiletList);
		}
	}

	/**
	 * Reads only the first entry, so the list must not be empty; it shows "First Last" and hides
	 * the offers text.
	 */
	private void setData(List<com.prilebex.bean.res.UserSignup.Result> profiletList) {

		mtxtsignin.setText(profiletList.get(0).getFirstName() + " "
				+ profiletList.get(0).getLastName());

		mtxtoffers.setVisibility(View.GONE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears a static held by ExploreMallFragment every time this screen stops.
		ExploreMallFragment.malldirectory = null;

	}
}
