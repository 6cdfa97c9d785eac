/*
 * Shows a paged grid of shops for the current market hub, fetched from a shop service and narrowed
 * by name order, floor, rating, favourites, offers or category. Each filter button writes the
 * shared fields FilterTypeID, FilterValue and CatId, resets mCurrentPageIndex to 0 and calls
 * getShopList. That method's success callback replaces the grid when the index is 0 and appends
 * otherwise, storing the next page index and total count from the response for the scroll
 * listener. onActivityCreated needs mShopGridView already set by initUI, and onResume restarts
 * from page 0 each time the fragment resumes.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.BrandsbyShopAdapter;
import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Must be hosted by ExploreShoppingMallActivity: onCreateView casts the activity to that type, so
 * any other host throws ClassCastException there. Spinner option lists and the starting filter are
 * read from static fields of that activity.
 */
public final class ExploreShopsFragment extends BaseFragment {

	private ExploreShoppingMallActivity mContext;
	private RelativeLayout mre_shop_default, mre_loading, mre_default,mre_offer_default_nodata;
	private TextView mtxtin, mtxtmallname, mtxtcallno, mtxtand, mtxtgetstart, mtxtgiveus,tv_loading,mtxtLoading,mtxtComingsoon;
	private Button mbtn_filterbyaz, mbtn_filterbyfloor, mbtn_fitrebyrating,mbtn_filterbycategory,
	mbtn_filterbyfavourite, mbtn_filterbyoffers;
	private RelativeLayout mrel_filterby;

	private CustomeSpinner mspinner_rating, mspinner_floor, mspinner_offers,mspinner_category;

	/**
	 * Rows asked for per request, sent as PageSize.
	 */
	private int mPageSizeShop = 10;
	/**
	 * mCurrentPageIndex is 0 until a first page arrives and afterwards holds the server's
	 * NextPageIndex; mTotalCount holds the server's TotalCount and is compared with the grid's
	 * item count.
	 */
	private int mCurrentPageIndex = 0, mTotalCount;
	LinearLayout bottom_tab;
	/**
	 * Filter state sent with every request. FilterTypeID 1 is name order (FilterValue 0 or 1), 2
	 * floor, 3 rating, 4 favourites and 5 offers, with FilterValue carrying the chosen id. Once a
	 * category is picked, CatId keeps being sent with every later filter.
	 */
	private String CatId = "0",
			MHID = "1",
			FilterTypeID = "1",
			FilterValue = "0", shops ="";

	public Fragment fragment;

	private GridView mShopGridView;
	/**
	 * The list behind the adapter after a network load; later pages are added to this same list so
	 * notifyDataSetChanged shows them.
	 */
	private List<Result> mShopList;
	private BrandsbyShopAdapter mAdaptershop;
	private boolean isLoading;
	/**
	 * Bumped once per request; a callback whose captured serial no longer matches it is dropped.
	 */
	private int mRequestSerial;
	private ProgressBarDialog mProgressBarDialog;
	private TextView mNoDataFound;

	/**
	 * Packs type under the "id" key and shopData under the "shops" key in the argument bundle.
	 */
	public static ExploreShopsFragment newInstance(final String type, String shopData) {
		ExploreShopsFragment fragment = new ExploreShopsFragment();
		Bundle args = new Bundle();
		args.putString("id", type);
		args.putString("shops", shopData);

		fragment.setArguments(args);

		return fragment;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mContext = (ExploreShoppingMallActivity) getActivity();
		final View view = inflater.inflate(R.layout.fragment_exploreshops,
				container, false);
		// Keeps the keyboard hidden and stops the layout from resizing while this screen is shown.
		mContext.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		return view;
	}

	/**
	 * Looks up every view through getView(), so the layout from onCreateView must already be
	 * attached.
	 */
	@Override
	public void initUI(Bundle savedInstanceState) {

		mShopGridView =  (GridView) getView().findViewById(R.id.gridshop);
		mre_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
		mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_shop_default);
		mre_loading= (RelativeLayout) getView().findViewById(R.id.re_loading);

		mtxtComingsoon = (TextView) getView().findViewById(R.id.txtComingsoon);
		mtxtin = (TextView) getView().findViewById(R.id.txtin);
		mtxtmallname = (TextView) getView().findViewById(R.id.txtmallname);
		mtxtcallno = (TextView) getView().findViewById(R.id.txtcallno);
		mtxtand = (TextView) getView().findViewById(R.id.txtand);
		mtxtgetstart = (TextView) getView().findViewById(R.id.txtgetstart);
		mtxtgiveus = (TextView) getView().findViewById(R.id.txtgiveus);

		mbtn_filterbyaz = (Button) getView().findViewById(R.id.btn_filterbyaz);
		mbtn_filterbyfloor = (Button) getView().findViewById(
				R.id.btn_filterbyfloor);
		mbtn_fitrebyrating = (Button) getView().findViewById(
				R.id.btn_fitrebyrating);

		mbtn_filterbyfavourite = (Button) getView().findViewById(
				R.id.btn_filterbyfavourite);

		mrel_filterby = (RelativeLayout) getView().findViewById(
				R.id.rel_filterby);

		mspinner_rating = (CustomeSpinner) getView()
				.findViewById(R.id.spinner_rating);

		mspinner_floor = (CustomeSpinner) getView().findViewById(
				R.id.spinner_floor);

		mspinner_offers = (CustomeSpinner) getView().findViewById(
				R.id.spinner_offers);

		mbtn_filterbyoffers = (Button) getView().findViewById(
				R.id.btn_filterbyoffers);

		mspinner_category = (CustomeSpinner) getView().findViewById(R.id.spinner_category);
		mbtn_filterbycategory = (Button) getView().findViewById(
				R.id.btn_filterbycategory);

		tv_loading = (TextView) getView().findViewById(R.id.tv_loading);

		// The filter bar is forced visible and the loading label hidden until a request starts.
		bottom_tab = (LinearLayout) getView().findViewById(R.id.re_filter);
		bottom_tab.setVisibility(View.VISIBLE);
		tv_loading.setVisibility(View.GONE);
		// apply the custom typeface
		FontTypeFace.setTypeFace(mContext, mbtn_filterbyaz, tv_loading,
				mbtn_filterbyfloor, mbtn_fitrebyrating,  mrel_filterby,
				mbtn_filterbyoffers,mbtn_filterbyfavourite,mbtn_filterbycategory, mre_loading,mtxtin,mtxtmallname,mtxtcallno,mtxtand,
				mtxtgetstart,mtxtgiveus);
		// set up the spinner popups
		UiUtils.SpinnerPopup(mspinner_category, 500);
		UiUtils.SpinnerPopup(mspinner_floor, 500);

		try{
			// show the cached shop list when it has already been loaded
			SharedPreferences shopPrefrene= mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE);
			// The "ShopsData" flag is stored as text defaulting to "false"; only the exact string
			// "true" shows Const.shopsofMhid before any network answer arrives.
			String mshopGridDataLoad= shopPrefrene.getString("ShopsData","false");
			if(mshopGridDataLoad.equals("true")) {
				mAdaptershop = new BrandsbyShopAdapter(mContext, Const.shopsofMhid);
				mShopGridView.setVisibility(View.VISIBLE);
				mShopGridView.setAdapter(mAdaptershop);
			}
		}catch (Exception e){
			e.fillInStackTrace();
		}
	}

	/**
	 * Binds each filter spinner to its list from ExploreShoppingMallActivity only when that list
	 * is non-null and non-empty; otherwise the spinner keeps no adapter. It then wires the six
	 * filter buttons.
	 */
	@Override
	public void setData(Bundle savedInstanceState) {

		if (ExploreShoppingMallActivity.mRatingList != null && ExploreShoppingMallActivity.mRatingList.size() > 0) {

			mspinner_rating.setAdapter(new CustomeSpinnerAdapter(
					mContext,
					R.layout.adapter_location_spinner_item_right, ExploreShoppingMallActivity.mRatingList, mContext.getResources().getString(R.string.rating)));
		}


		if (ExploreShoppingMallActivity.mOffersList != null && ExploreShoppingMallActivity.mOffersList.size() > 0) {
			mspinner_offers.setAdapter(new CustomeSpinnerAdapter(
					mContext,
					R.layout.adapter_location_spinner_item_right,
					ExploreShoppingMallActivity.mOffersList, mContext.getResources().getString(R.string.offers)));

		}


		if (ExploreShoppingMallActivity.mFloorList != null && ExploreShoppingMallActivity.mFloorList.size() > 0) {

			mspinner_floor.setAdapter(new CustomeSpinnerAdapter(
					mContext,
					R.layout.adapter_location_spinner_item_right, ExploreShoppingMallActivity.mFloorList, mContext.getResources().getString(R.string.floor)));
		}

		if (ExploreShoppingMallActivity.mCatList != null && ExploreShoppingMallActivity.mCatList.size() > 0) {

			mspinner_category.setAdapter(new CustomeSpinnerAdapter(
					mContext,
					R.layout.adapter_location_spinner_item_right, ExploreShoppingMallActivity.mCatList, mContext.getResources().getString(R.string.category)));
		}

		// toggles between A-Z and Z-A ordering
		mbtn_filterbyaz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Reset to 0 so the answer replaces the grid rather than being appended to it.
				mCurrentPageIndex = 0;

				// The button's label decides the order sent: when it reads the alphabet label,
				// FilterValue 0 is sent and the label flips to Z-A; when it reads Z-A, FilterValue
				// 1 is sent and the label flips back. Any other label leaves the filter fields as
				// they were but still reloads.
				if(mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabet)))
				{
					FilterTypeID = "1";
					FilterValue = "0";
					mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabetZA));
				}
				else if(mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabetZA)))
				{
					FilterTypeID = "1";
					FilterValue = "1";
					mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
				}

				if (CommonUtility.isNetworkAvailable(mContext)) {
					getShopList("");
				} else {
					AlertUtils.showToast(mContext,
							"Please check your network connection.");
				}

			}
		});


		mbtn_filterbyfloor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sets the A-Z button to its Z-A label, so a later press of that button sends
				// FilterValue 1.
				mbtn_filterbyaz.setText(mContext.getResources().getString(
						R.string.alphabetZA));
				if (ExploreShoppingMallActivity.mFloorList != null && ExploreShoppingMallActivity.mFloorList.size() > 0) {

					// Opens the popup and then installs a selection listener; each press installs
					// a fresh listener that replaces the previous one.
					mspinner_floor.performClick();
					mspinner_floor
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									mCurrentPageIndex = 0;
									FilterTypeID = "2";
									// position indexes mFloorList, the same list bound to this
									// spinner in setData, and the floor's FID becomes the filter
									// value.
									FilterValue = ExploreShoppingMallActivity.mFloorList.get(position).getFID();
									if (CommonUtility.isNetworkAvailable(mContext)) {
										getShopList("");
									} else {
										AlertUtils.showToast(mContext,
												"Please check your network connection.");
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}
							});
				}

			}
		});

		mbtn_fitrebyrating.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mbtn_filterbyaz.setText(mContext.getResources().getString(
						R.string.alphabetZA));
				// The rating's id is turned into a string for FilterValue, in the same way the
				// floor button uses FID.
				if (ExploreShoppingMallActivity.mRatingList.size() > 0) {
					mspinner_rating.performClick();

					mspinner_rating
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									mCurrentPageIndex = 0;
									FilterTypeID = "3";
									FilterValue = String
											.valueOf(ExploreShoppingMallActivity.mRatingList.get(position)
													.getId());
									if (CommonUtility.isNetworkAvailable(mContext)) {
										getShopList("");
									} else {
										AlertUtils.showToast(mContext,
												"Please check your network connection.");
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}
							});
				}

			}
		});


		mbtn_filterbyfavourite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mbtn_filterbyaz.setText(mContext.getResources().getString(
						R.string.alphabetZA));
				// Favourites need a logged-in user: with an empty user id only the login toast
				// appears and no request is sent.
				if (!AppPreference.getInstance().getUserID().equals("")) {
					FilterTypeID = "4";
					FilterValue = "0";
					mCurrentPageIndex = 0;
					if (CommonUtility.isNetworkAvailable(mContext)) {
						getShopList("");
					} else {
						AlertUtils.showToast(mContext,
								"Please check your network connection.");
					}
				} else {
					AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
				}

			}
		});

		mbtn_filterbyoffers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Unlike the floor, rating and favourites buttons, this one and the category
				// button leave the A-Z label untouched.
				if (ExploreShoppingMallActivity.mOffersList.size() > 0) {
					mspinner_offers.performClick();
					mspinner_offers
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									FilterTypeID = "5";
									FilterValue = String.valueOf(ExploreShoppingMallActivity.mOffersList.get(
											position).getId());
									mCurrentPageIndex = 0;
									if (CommonUtility.isNetworkAvailable(mContext)) {
										getShopList("");
									} else {
										AlertUtils.showToast(mContext,
												"Please check your network connection.");
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}
							});
				}

			}
		});

		mbtn_filterbycategory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ExploreShoppingMallActivity.mCatList != null && ExploreShoppingMallActivity.mCatList.size() > 0) {
					mspinner_category.performClick();
					mspinner_category
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// Picking a category resets the filter to type 1 with value 0
									// and stores the category id in CatId, which later requests
									// keep sending.
									FilterTypeID = "1";
									FilterValue = "0";
									mCurrentPageIndex = 0;
									CatId =String.valueOf(ExploreShoppingMallActivity.mCatList.get(position).getId());
									if (CommonUtility.isNetworkAvailable(mContext)) {
										getShopList("");
									} else {
										AlertUtils.showToast(mContext,
												"Please check your network connection.");
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}
							});
				}

			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Copies the activity's static filter into this fragment, so the load started in onResume
		// uses whatever filter the activity holds.
		FilterTypeID = String.valueOf(ExploreShoppingMallActivity.FilterTypeID);
		FilterValue = String.valueOf(ExploreShoppingMallActivity.FilterValue);

		// loads the next page when the grid is scrolled to the end
		mShopGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				LogUtils.error("gfirstVisibleItem==="+firstVisibleItem);
				LogUtils.error("gvisibleItemCount==="+visibleItemCount);
				LogUtils.error("gtotalItemCount==="+totalItemCount);
				LogUtils.error("gmTotalPage"+mTotalCount);
				// Loads the next page only once the last cell is on screen, no request is in
				// flight, and a first page has set mCurrentPageIndex above 0. mTotalCount holds the
				// server's TotalCount, an item count, so with 23 items and pages of 10 the grid
				// grows 10, 20, 23, and at 23 it equals mTotalCount and paging stops.
				if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !isLoading && (mCurrentPageIndex <= mTotalCount  && mCurrentPageIndex !=0)) {
					LogUtils.error("grid second====="+mCurrentPageIndex);
					if(totalItemCount!=mTotalCount){
						getShopList("");
						LogUtils.error("grid List=====OK");
					}
				}
			}
		});
		// A non-empty MHID must be a numeric string (an empty one is tracked as 0), and latitude
		// and longitude must parse as doubles. Otherwise the parse calls throw here.
		BaseActivity.TrackUserActivity(mContext, AppPreference.getInstance().getUserIdOrGuest(), AppPreference.getInstance().getMHIDOrNone(), mContext.getString( R.string.shops)+"-M", "", Double.parseDouble(AppPreference.getInstance().getLatitude()),Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());


	}

	@Override
	public void refreshData(Bundle savedInstanceState){

	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads page 0 with the current filter, replacing the grid. isLoading is
		// cleared right after the request starts, so during this first load it is the
		// mCurrentPageIndex != 0 check in the scroll listener that stops an extra page request.
		mCurrentPageIndex = 0;
		getShopList("filter");
		isLoading = false;
	}

	/**
	 * Sends one page request using the current filter state and page index. isLoading stays true
	 * until the latest request answers, which keeps the scroll listener from firing a second
	 * request for the same page. Answers to older requests are ignored. bType is not read here.
	 */
	private void getShopList(String bType) {
		isLoading = true;
		// Captures this request's serial; any later call bumps mRequestSerial, and this request's
		// callbacks then return early.
		final int requestSerial = ++mRequestSerial;
		LogUtils.error("shop==catid=" + CatId + "MHDI==" + AppPreference.getInstance().getMHID()+" FilterTypeID="+FilterTypeID+" FilterValue="+FilterValue);
		// request body for the shop service
		JsonObject mJsonObject = new JsonObject();
		mJsonObject.addProperty("MarketHubID", AppPreference.getInstance().getMHID());
		mJsonObject.addProperty("PageSize", mPageSizeShop);
		mJsonObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
		mJsonObject.addProperty("CategoryID", CatId);
		mJsonObject.addProperty("FilterTypeID", FilterTypeID);
		mJsonObject.addProperty("FilterValue", FilterValue);
		mJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
		// A new dialog is created for each request; the callbacks hide or cancel it only if it is
		// showing.
		mProgressBarDialog = new ProgressBarDialog(mContext);
		SharedPreferences shopPrefrene= mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE);
		String mshopGridDataLoad= shopPrefrene.getString("ShopsData","false");
		if (mProgressBarDialog != null){
			if(mshopGridDataLoad.equals("true")) {
				if ( mProgressBarDialog.isShowing()) {
					mProgressBarDialog.hide();
				}
			} else {
				mProgressBarDialog.hide();
			}
		}
		// The loading label stays visible until the callback for this same request hides it.
		tv_loading.setVisibility(View.VISIBLE);
		new ShopService(mJsonObject, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object body) {
				if (requestSerial != mRequestSerial) {
					return;
				}
				tv_loading.setVisibility(View.GONE);
				if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
					mProgressBarDialog.hide();
				}
				ShopList mShopGetData = (ShopList)body;

				// Only a "success" status, in any letter case, changes the grid; any other status
				// just clears isLoading.
				if (mShopGetData.getStatus().equalsIgnoreCase("success")) {

					if (mShopGetData.getResult() != null) {

						// Index 0 means a fresh query: paging values come from this answer and a
						// new adapter replaces whatever the grid showed, the cached list included.
						// Both values must be numeric strings or parseInt throws. For example, an
						// answer with NextPageIndex 1 and TotalCount 23 sets the index to 1 and
						// the count to 23.
						if (mCurrentPageIndex == 0) {
							mCurrentPageIndex = Integer.parseInt(mShopGetData.getPagingInfo().getNextPageIndex());
							mTotalCount = Integer.parseInt(mShopGetData.getPagingInfo().getTotalCount());
							mShopList = mShopGetData.getResult();
							mAdaptershop = new BrandsbyShopAdapter(mContext, mShopList);
							mShopGridView.setVisibility(View.VISIBLE);
							mShopGridView.setAdapter(mAdaptershop);

						} else if (mCurrentPageIndex > 0) {
							// Appends the new page to the list the adapter already holds, then
							// moves the index to the next page the server reports.
							mShopList.addAll(mShopGetData.getResult());
							mAdaptershop.notifyDataSetChanged();
							mCurrentPageIndex = Integer.parseInt(mShopGetData.getPagingInfo().getNextPageIndex());
						}
						// The empty-state layout is hidden once any result list arrives, even an
						// empty one.
						mre_shop_default.setVisibility(View.GONE);

					}
				} else if (mShopGetData.getStatus().equalsIgnoreCase("fail")) {

				}
				// Cleared on every current answer, so scrolling to the end can start the next page
				// request.
				isLoading = false;
			}

			@Override
			public void handleOnFailure(ServiceException ex, Object errorBody) {
				if (requestSerial != mRequestSerial) {
					return;
				}
				// Cleared first, so scrolling to the end again retries the failed page with the
				// same index.
				isLoading = false;
				if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
					mProgressBarDialog.cancel();
				}
				tv_loading.setVisibility(View.GONE);
				// The network toast appears only when the failure carries an error message and no
				// cached shop list is flagged; with cached shops on screen the failure is only
				// logged.
				if (ex != null && ex.getErrorMessage() != null) {
					LogUtils.error(ex.getErrorMessage());
					try{
						SharedPreferences shopPrefrene= mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE);
						String mshopGridDataLoad= shopPrefrene.getString("ShopsData","false");
						if(!mshopGridDataLoad.equals("true")) {
							AlertUtils.showToast(mContext,"Please check your network connection.");
						}
					}catch (Exception e){

					}

				}

			}
		}).execute();

	}

}
