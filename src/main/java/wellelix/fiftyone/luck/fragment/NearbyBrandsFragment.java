/*
 * Shows a paged grid of brands near the device, fetched from a remote service with a JSON request
 * built from the GPS fix, stored preferences, the paging index and the current filter. setData
 * reads the location, sends the first request, and wires the back button, the search box and the
 * three filter buttons. Each filter resets mCurrentPageIndex to 0 and calls getBrandsList again,
 * whose success callback rebuilds the grid on page 0 and appends otherwise. The scroll listener
 * set in onActivityCreated asks for the next page once the last item is visible and no request is
 * in flight. The first successful brand load also fetches the mall list once, and the mall button
 * does nothing until that list exists.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.bean.res.Brands.BrandsList;
import com.prilebex.bean.res.Brands.Result;
import com.prilebex.bean.res.MallBrand.MallBrandList;
import com.prilebex.bean.res.MallBrand.MarketHubList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.FilterBy.MallnameBrandNameService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.NearbyBrandsService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.Adapter.NearbyBrandslistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.DistanceDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

/**
 * Lists nearby brands in a paged grid, filterable by interest, distance or
 * mall.
 */
public class NearbyBrandsFragment extends BaseFragment {

	/**
	 * Created anew for each page-0 response; later pages only call notifyDataSetChanged, because
	 * the adapter wraps the same mList instance that gets appended to.
	 */
	private NearbyBrandslistAdapter mNearbyBrandslistAdapter;
	private TextView mTxtTitle, mTxtLeft;
	private RelativeLayout mre_shop_default, mrel_filterby;
	private GridView mGridView;
	/**
	 * Set to true when a brand request starts and back to false when it ends, on success or
	 * failure; the scroll listener checks it so page requests don't overlap.
	 */
	private boolean isLoading;
	/**
	 * mCurrentPageIndex is 0 before the first page and after any filter change, which makes the
	 * next response rebuild the grid; otherwise it holds the server's NextPageIndex. mTotalCount
	 * is parsed from TotalCount only on page-0 responses. mPageSize is sent as PageSize.
	 */
	private int mCurrentPageIndex = 0, mTotalCount, mPageSize = 30;
	private List<Result> mList;
	/**
	 * These stay 0.0 when GPS can't give a location, and both requests send them as they are.
	 */
	public double myStartLatitude;
	public double myStartLongitude;
	private GPSTracker gps;
	private SearchView msearchView;
	private EditText medt_search;
	private DistanceDialog mDistanceDialog;
	private CustomeSpinner mspinner_mall;
	/**
	 * Sent as BrandName with every brand request; empty until a search is submitted, then kept for
	 * all later filter and paging requests.
	 */
	private String BrandName = "";
	private Button mbtn_filterbyinterested, mbtn_filterbyDistance, mbtn_filterbymall;
	/**
	 * Stays null until the mall list arrives, which is what limits getBrandsList to requesting it
	 * once.
	 */
	private List<MarketHubList> mMarketHubList;
	/**
	 * Spinner rows built from the market hubs in the same order, so a spinner position picks the
	 * matching hub id directly.
	 */
	private List<com.prilebex.bean.res.Filter.Result> mMarketList;

	// INITIALIZE FilterType AND FilterValue VARIABLE FOR ALL FILTER
	// FilterType(4)=default
	// FilterType(3)=Interested
	// FilterType(2)=Distance
	// FilterType(1)=Mall
	private  int FilterType = 4;
	/**
	 * Its meaning follows FilterType: 0 or 1 for interested, kilometres for distance, the hub id
	 * for mall.
	 */
	private  int FilterValue = 0;

	@Override
	public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle savedInstanceState) {

		mContext = getActivity();
		// Inflated without a parent; mContext is kept because dialogs, toasts, services and
		// finish() all use it later.
		View lView = aInflater.inflate(R.layout.fragment_brandlist, null);

		return lView;
	}

	@Override
	public void initUI(Bundle savedInstanceState) {
		// getView() returns the view from onCreateView, so these lookups need that view to exist
		// already.
		mGridView = (GridView) getView().findViewById(R.id.listOffershoplist);
		mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
		mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
		mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
		msearchView = (SearchView) getView().findViewById(R.id.searchView);
		mrel_filterby = (RelativeLayout) getView().findViewById(R.id.rel_filterby);
		mbtn_filterbyinterested = (Button) getView().findViewById(R.id.btn_filterbyinterested);
		mbtn_filterbyDistance = (Button) getView().findViewById(R.id.btn_filterbyDistance);
		mbtn_filterbymall = (Button) getView().findViewById(R.id.btn_filterbymall);
		mspinner_mall = (CustomeSpinner) getView().findViewById(R.id.spinner_mall);

		FontTypeFace.setTypeFace(mContext, mTxtTitle, mbtn_filterbyinterested, mbtn_filterbyDistance,
				mbtn_filterbymall);
		UiUtils.SpinnerPopup(mspinner_mall, 500);

	}

	@Override
	public void setData(Bundle savedInstanceState) {

		// The location is read only once, here; later requests reuse the same coordinates.
		gps = new GPSTracker(mContext);

		if (gps.canGetLocation()) {

			myStartLatitude = gps.getLatitude();
			myStartLongitude = gps.getLongitude();
			LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);

		}

		// This first request goes out before the listeners below are attached, with the default
		// filter type 4 and value 0.
		getBrandsList(FilterType, FilterValue);

		/*
		 * Without a selected market hub, show the filter bar
		 */

		if (!AppPreference.getInstance().getMarketHubName().equals("")) {
			// This branch hides the filter bar when a hub name is stored.
			mTxtTitle.setText(mContext.getString(R.string.currentBrands));
			mrel_filterby.setVisibility(View.GONE);
		} else {
			mrel_filterby.setVisibility(View.VISIBLE);
			mTxtTitle.setText(mContext.getResources().getString(R.string.brandinside));
			RelativeLayout.MarginLayoutParams mlp = (RelativeLayout.MarginLayoutParams) mGridView.getLayoutParams();
			// The other branch adds a 50-pixel bottom margin to the grid, since setMargins takes
			// pixels.
			mlp.setMargins(0, 0, 0, 50);

		}

		mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);

		mTxtLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mContext is an Activity, so back closes the whole screen rather than popping the
				// fragment.
				mContext.finish();

			}
		});

		// The search view is hidden here but still fully set up below, including the editor-action
		// listener.
		msearchView.setVisibility(View.GONE);

		msearchView.setPadding(0, 0, 20, 0);

		new SearchViewFormatter().setSearchCloseIconResource(R.drawable.ic_crosswhite)
				.setSearchIconResource(R.drawable.ic_searchwhite, true, true)
				.setSearchTextColorResource(R.color.white).setSearchHintColorResource(R.color.white)
				.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS).format(msearchView);

		msearchView.setQueryHint(mContext.getResources().getString(R.string.searchBrand));

		msearchView.setOnCloseListener(new SearchView.OnCloseListener() {

			@Override
			public boolean onClose() {
				mTxtTitle.setText(mContext.getResources().getString(R.string.nearbybrands));
				mre_shop_default.setVisibility(View.GONE);
				mGridView.setVisibility(View.VISIBLE);
				// Returning false lets SearchView run its default close behaviour after the title
				// and views are reset.
				return false;
			}
		});

		msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					mTxtTitle.setText("");

				}

			}
		});

		@SuppressWarnings("static-access")
		int id = msearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
		medt_search = (EditText) msearchView.findViewById(id);

		medt_search.setOnEditorActionListener(actionListener);

		mbtn_filterbyinterested.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The interested filter is sent only for a logged-in user; otherwise a toast asks
				// for login.
				if (!AppPreference.getInstance().getUserID().equals("")) {

					// Resetting the page index makes the response replace the grid instead of
					// appending to it.
					mCurrentPageIndex = 0;

					// Trace: coming from another filter, FilterValue is reset to 0, so the first
					// tap sends 0 and stores 1. The next tap sends 1 and stores 0, so repeated
					// taps alternate 0 and 1 while FilterType stays 3.
					if (FilterType != 3) {
						FilterValue = 0;
					}
					FilterType = 3;

					if (FilterValue == 0) {
						getBrandsList(FilterType, FilterValue);
						FilterValue = 1;
					} else if (FilterValue > 0) {
						getBrandsList(FilterType, FilterValue);
						FilterValue = 0;
					}

				} else {
					AlertUtils.showToast(mContext, mContext.getString(R.string.please_login_required));

				}

			}
		});

		mbtn_filterbyDistance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenDistanceDialog();

			}
		});

		mbtn_filterbymall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// mMarketList is filled only by GetNearbyMallBrandList, so before the first brand
				// load succeeds this tap does nothing.
				if (mMarketList != null && mMarketList.size() > 0) {

					mspinner_mall.performClick();

					// The listener is set again on every tap; a selection maps its position
					// through mMarketList to the hub id used as FilterValue.
					mspinner_mall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int Position, long id) {

							mCurrentPageIndex = 0;
							FilterType = 1;
							FilterValue = mMarketList.get(Position).getId();

							getBrandsList(FilterType, FilterValue);

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

				}

			}
		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
				LogUtils.error("gvisibleItemCount===" + visibleItemCount);
				LogUtils.error("gtotalItemCount===" + totalItemCount);
				LogUtils.error("gmTotalPage" + mTotalCount);

				// Fires when the last adapter item is visible, the grid isn't empty and no request
				// is pending. For example, first 20 plus visible 10 equals total 30.
				if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !isLoading) {

					// The check against 0 skips paging until a response has stored a
					// NextPageIndex.
					if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {

						LogUtils.error("grid second=====" + mCurrentPageIndex);
						// mTotalCount holds the server's TotalCount (an item count, not a page
						// count), so paging stops once the grid holds that many items.
						if (totalItemCount != mTotalCount) {
							getBrandsList(FilterType, FilterValue);
							LogUtils.error("grid List=====" + "OK");

						}

					}
				}
			}

		});

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * This method call a service which fetch out all Brands which
	 * available near by.
	 * 
	 * @param FilterType
	 *            kind of filter to apply.
	 * @param FilterValue
	 *            value for the chosen filter.
	 */
	private void getBrandsList(final int FilterType, int FilterValue) {
		// Set before the request so that scroll events during the call can't start another one.
		isLoading = true;

		JsonObject Jobj = new JsonObject();
		Jobj.addProperty("Latitude", myStartLatitude);
		Jobj.addProperty("Longitude", myStartLongitude);

		// The stored proximity is used when present; otherwise the request falls back to
		// Constants.DefaultAproximity.
		if (!AppPreference.getInstance().getProximity().equals("") && AppPreference.getInstance().getProximity() != null) {

			Jobj.addProperty("Proximity", AppPreference.getInstance().getProximity());
		} else {
			Jobj.addProperty("Proximity", Constants.DefaultAproximity);
		}

		Jobj.addProperty("PageSize", mPageSize);
		Jobj.addProperty("CurrentPageIndex", mCurrentPageIndex);
		Jobj.addProperty("BrandName", BrandName);

		// MHID falls back to the string "0", while UserID below falls back to the number 0.
		if (!AppPreference.getInstance().getMHID().equals("")) {
			Jobj.addProperty("MHID", AppPreference.getInstance().getMHID());
		} else {
			Jobj.addProperty("MHID", "0");
		}

		if (!AppPreference.getInstance().getUserID().equals("")) {
			Jobj.addProperty("UserID", AppPreference.getInstance().getUserID());
		} else {
			Jobj.addProperty("UserID", 0);
		}

		// The parameters shadow the fields of the same names, so the request carries the values
		// passed in, not necessarily the fields.
		Jobj.addProperty("FilterType", FilterType);
		Jobj.addProperty("FilterValue", FilterValue);

		// A new progress dialog is made for each request, and the callbacks below close it through
		// this captured reference.
		final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);

		// Once the distance dialog has been opened, mDistanceDialog stays non-null, so every later
		// request shows an empty progress message.
		if (mDistanceDialog != null) {
			mProgressBarDialog.setMessage("");
		} else {
			mProgressBarDialog.setMessage(R.string.loadingbrands);

		}

		mProgressBarDialog.show();

		LogUtils.info("data json=" + Jobj);

		new NearbyBrandsService(Jobj, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object aObj) {

				mProgressBarDialog.dismiss();

				if (mDistanceDialog != null) {
					// The distance dialog is hidden after any successful response, whatever filter
					// made the request.
					mDistanceDialog.hide();
				}

				BrandsList lbrandlistobj = (BrandsList) aObj;

				if (lbrandlistobj.getStatus().equalsIgnoreCase("success")) {

					if (lbrandlistobj.getResult() != null) {

						// Trace: the first response with NextPageIndex "1" and TotalCount "75"
						// sets mCurrentPageIndex to 1 and mTotalCount to 75. Integer.parseInt
						// throws if either value isn't numeric.
						if (mCurrentPageIndex == 0) {

							mCurrentPageIndex = Integer.parseInt(lbrandlistobj.getPagingInfo().getNextPageIndex());
							mTotalCount = Integer.parseInt(lbrandlistobj.getPagingInfo().getTotalCount());
							mList = lbrandlistobj.getResult();
							mNearbyBrandslistAdapter = new NearbyBrandslistAdapter(mContext, mList);
							mGridView.setVisibility(View.VISIBLE);
							mGridView.setAdapter(mNearbyBrandslistAdapter);

						} else if (mCurrentPageIndex > 0) {
							mList.addAll(lbrandlistobj.getResult());
							mNearbyBrandslistAdapter.notifyDataSetChanged();
							mCurrentPageIndex = Integer.parseInt(lbrandlistobj.getPagingInfo().getNextPageIndex());
						}

						// The mall list is fetched after the first successful load that has
						// results, and not again once mMarketHubList is set.
						if (mMarketHubList == null) {
							GetNearbyMallBrandList();
						}

						mre_shop_default.setVisibility(View.GONE);

					}
				} else if (lbrandlistobj.getStatus().equalsIgnoreCase("fail")) {

					if (mList != null) {

						// A failed status shows the server's message and hides the default view,
						// whether or not a list is already showing.
						AlertUtils.showToast(mContext, lbrandlistobj.getMessage());
						mre_shop_default.setVisibility(View.GONE);

					} else {
						AlertUtils.showToast(mContext, lbrandlistobj.getMessage());
						mre_shop_default.setVisibility(View.GONE);

					}

				}

				// Cleared for every status value, so paging can resume after a failed or empty
				// response.
				isLoading = false;

			}

			@Override
			public void handleOnFailure(ServiceException exception, Object aObj) {

				// A transport failure shows the default view; the toast appears only when the
				// exception carries a message.
				mre_shop_default.setVisibility(View.VISIBLE);

				mProgressBarDialog.cancel();
				isLoading = false;
				if (exception != null && exception.getErrorMessage() != null) {
					LogUtils.error(exception.getErrorMessage());
					AlertUtils.showToast(mContext, "Please check your network connection.");
				}

			}

		}).execute();

	}

	/**
	 * A field initializer, so the listener exists before setData attaches it to the search field.
	 */
	TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (actionId == EditorInfo.IME_ACTION_SEARCH) {

				// Only queries longer than two characters after trimming go through; " ab " is
				// ignored. The search action is still consumed, because true is returned.
				if (!StringUtils.isEmpty(String.valueOf(msearchView.getQuery()))
						&& String.valueOf(msearchView.getQuery()).trim().length() > 2) {
					String SearchString = String.valueOf(msearchView.getQuery());
					LogUtils.error("By Type====" + SearchString);

					if (!SearchString.equals("")) {

						// mCurrentPageIndex is left unchanged here, so the response takes the
						// append path whenever a page has already been loaded.
						BrandName = SearchString.trim();

						getBrandsList(FilterType, FilterValue);

					} else {
						AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_try_again));
					}

				}

				return true;

			}

			return false;
		}

	};

	/**
	 * In this method call a service which fetch out the malls near by and
	 * fills the mall filter spinner with them.
	 */
	private void GetNearbyMallBrandList() {

		// Uses the same location and proximity as the brand request, plus NearbyType 3.
		JsonObject mallListRequest = new JsonObject();
		mallListRequest.addProperty("Latitude", myStartLatitude);
		mallListRequest.addProperty("Longitude", myStartLongitude);
		if (!AppPreference.getInstance().getProximity().equals("") && AppPreference.getInstance().getProximity() != null) {
			mallListRequest.addProperty("Proximity", AppPreference.getInstance().getProximity());
		} else {
			mallListRequest.addProperty("Proximity", Constants.DefaultAproximity);
		}
		mallListRequest.addProperty("NearbyType", 3);

		new MallnameBrandNameService(mallListRequest, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object aObj) {

				MallBrandList lbrandlistobj = (MallBrandList) aObj;

				if (lbrandlistobj.getStatus().equalsIgnoreCase("success")) {

					if (lbrandlistobj.getResult() != null) {

						// The hubs are copied into mMarketList for the spinner, and each MHID
						// string is parsed to an int id, which throws if it isn't numeric.
						mMarketHubList = lbrandlistobj.getResult().getMarketHubList();

						LogUtils.info("list==" + mMarketHubList.size());

						mMarketList = new ArrayList<com.prilebex.bean.res.Filter.Result>();

						for (int i = 0; i < mMarketHubList.size(); i++) {

							com.prilebex.bean.res.Filter.Result listitem = new com.prilebex.bean.res.Filter.Result();
							listitem.setName(mMarketHubList.get(i).getMarketHubName());
							listitem.setId(Integer.parseInt(mMarketHubList.get(i).getMHID()));

							mMarketList.add(listitem);

						}

						// The spinner adapter gets the mall label string along with the rows.
						mspinner_mall.setAdapter(new CustomeSpinnerAdapter(mContext,
								R.layout.adapter_location_spinner_item_right, mMarketList, mContext.getResources()
										.getString(R.string.mall)));

					}
				} else if (lbrandlistobj.getStatus().equalsIgnoreCase("fail")) {

					AlertUtils.showToast(mContext, lbrandlistobj.getMessage());

				}

			}

			@Override
			public void handleOnFailure(ServiceException exception, Object aObj) {

				if (exception != null && exception.getErrorMessage() != null) {
					LogUtils.error(exception.getErrorMessage());
					AlertUtils.showToast(mContext, "Please check your network connection.");
				}

			}

		}).execute();

	}

	/*
	 * This method call open a dialog to get distance from user
	 */
	private void OpenDistanceDialog() {

		// A new dialog is built on every tap and replaces the field, which getBrandsList checks to
		// decide the progress message.
		mDistanceDialog = new DistanceDialog(mContext);
		Window window = mDistanceDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.CENTER;
		wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		mDistanceDialog.setCanceledOnTouchOutside(true);
		mDistanceDialog.setDismiss(mContext.getResources().getString(R.string.cancel))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mDistanceDialog.dismiss();

					}
				});
		mDistanceDialog.setSeekBarId(R.id.seekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Tracks the seek bar position inside this listener instance, from touch start through
			// each change.
			int mprogress = 0;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				mprogress = progress;

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mprogress = seekBar.getProgress();
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// Letting go of the seek bar applies filter type 2, with the kilometre value, and
				// starts a new first-page request each time.
				mCurrentPageIndex = 0;

				FilterType = 2;

				// For example, progress 5 gives a label ending in " in : 5 KM".
				mDistanceDialog.setText(mContext.getString(R.string.filterbydistance) + " in : " + mprogress + " KM");

				FilterValue = mprogress;

				getBrandsList(FilterType, FilterValue);
			}

		});
		mDistanceDialog.show();

	}

	/**
	 * Left empty, so a refresh request from the base class changes nothing here.
	 */
	@Override
	public void refreshData(Bundle savedInstanceState) {

	}

}
