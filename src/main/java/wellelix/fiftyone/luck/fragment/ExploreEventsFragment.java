/*
 * Shows a paged list of events fetched from MallEventsService and lets the user re-sort or filter
 * it with buttons for alphabet, interested, expiry date, distance and mall. setData reads the GPS
 * position, sends the first request and wires the buttons, while onActivityCreated adds a scroll
 * listener that requests further pages. Every request goes through getEventsList and shares the
 * fields mCurrentPageIndex, FilterType, FilterValue, mRequestId and isLoading. A reply with page
 * index 0 replaces the list and any later reply appends to it. After the first successful reply,
 * GetNearbyMallBrandList fills the mall spinner.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.bean.res.Filter.Result;
import com.prilebex.bean.res.MallBrand.MallBrandList;
import com.prilebex.bean.res.MallBrand.MarketHubList;
import com.prilebex.bean.res.ProfileOffer.ProfileOfferList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.FilterBy.MallnameBrandNameService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.MallEventsService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.Adapter.MallEventslistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.DistanceDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ExploreEventsFragment extends BaseFragment {

    private ListView mOfferListView;
    private MallEventslistAdapter mMallEventslistAdapter;
    private Button mbtn_filterbyaz;
    private Button mbtn_filterbyinterested;
    private Button mbtn_filterbyexpirydate;
    private Button mbtn_filterbyDistance;
    private Button mbtn_filterbymall;
    private TextView mTxtTitle, mTxtLeft, mtxt_noOffer, mtxtstartexpoloring;
    private CustomeSpinner mspinner_mall;
    private GPSTracker gps;
    private RelativeLayout mrel_list, mre_offer_default, mre_noOffer, mrel_filterby;
    private List<MarketHubList> mMarketHubList;
    private List<Result> mMarketList;
    /**
     * Set true by every request. The scroll listener checks it so that scrolling during a request
     * does not send the same page again.
     */
    private boolean isLoading;
    /**
     * Incremented for every offer request; only the reply to the latest request is applied.
     */
    private int mRequestId;
    /**
     * TotalCount from the paging info of the first page. The scroll listener stops paging once the
     * list holds this many items.
     */
    private int mTotalCount;
    /**
     * Sent as PageSize on every request.
     */
    private int mPageSizeOffer = 10;
    /**
     * Last distance in km chosen on the seek bar. Zero means none chosen yet, and any other value
     * is restored when the distance dialog is reopened.
     */
    private int intprogress = 0;
    /**
     * Zero means the next reply is a fresh first page that replaces the list. After a reply it
     * holds the server's NextPageIndex. Every filter change and onPause reset it to 0.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Filter code sent with each request. The alphabet button sets 3 (also the start value),
     * interested sets 1, expiry date 2, mall 4 and distance 5.
     */
    private int FilterType = 3;
    /**
     * Meaning depends on FilterType: a 0/1 toggle for types 1, 2 and 3, the selected mall id for
     * type 4, and kilometres for type 5.
     */
    private int FilterValue = 0;
    /**
     * Filled only when GPSTracker can get a location; otherwise both coordinates are sent as 0.0.
     */
    private double myStartLatitude;
    private double myStartLongitude;
    /**
     * Backing list of the adapter created for the first page. Later pages are appended to it in
     * place.
     */
    private List<com.prilebex.bean.res.ProfileOffer.Result> mProfileOfferList;
    /**
     * Recreated each time the distance dialog opens. Every request's reply hides or cancels it.
     */
    private DistanceDialog mDistanceDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext is set here and used by every later method, callback and dialog in this class.
        mContext = getActivity();
        // With a null parent the root's layout_ attributes are not applied, and the view is not
        // attached here.
        View mMainView = inflater.inflate(R.layout.fragment_exploreevents,
                null);
        // Keeps the keyboard hidden on entry and pans the window rather than resizing it.
        mContext.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        return mMainView;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {

        // Uses getView(), so it can run only after onCreateView has returned a view.
        mOfferListView = (ListView) getView()
                .findViewById(R.id.listOffershoplist);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mrel_filterby = (RelativeLayout) getView().findViewById(R.id.rel_filterby);

        mbtn_filterbyaz = (Button) getView().findViewById(R.id.btn_filterbyaz);
        mbtn_filterbyinterested = (Button) getView().findViewById(R.id.btn_filterbyinterested);
        mbtn_filterbyexpirydate = (Button) getView().findViewById(R.id.btn_filterbyexpirydate);
        mbtn_filterbyDistance = (Button) getView().findViewById(R.id.btn_filterbyDistance);
        mbtn_filterbymall = (Button) getView().findViewById(R.id.btn_filterbymall);
        mspinner_mall = (CustomeSpinner) getView().findViewById(R.id.spinner_mall);

        FontTypeFace.setTypeFace(mContext, mTxtTitle, mbtn_filterbyaz, mbtn_filterbymall, mspinner_mall, mbtn_filterbyinterested, mbtn_filterbyexpirydate, mbtn_filterbyDistance);

        UiUtils.SpinnerPopup(mspinner_mall,500);

        // Cached events are shown only when the "EventData" preference reads "true"; an absent key
        // defaults to "false". Any exception, such as from Const.eventData, is only logged. The
        // first successful request later replaces this adapter.
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
            String mStrEventData = mSharedPreferences.getString("EventData", "false");
            if (mStrEventData.equals("true")) {
                try {
                    if (Const.eventData.size() > 0) {
                        mOfferListView.setVisibility(View.VISIBLE);
                        mMallEventslistAdapter = new MallEventslistAdapter(mContext,
                                Const.eventData);
                        mOfferListView.setAdapter(mMallEventslistAdapter);
                    } else {
                        mOfferListView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("EventData", "EventData");
                }
            }

        }catch (Exception e){
            Log.e("EventData","EventData");
        }
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // If no location is available, the coordinates keep their previous values, which start at
        // 0.
        gps = new GPSTracker(mContext);
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
        }

        // A stored market hub name hides the filter bar. Otherwise the list gets a 50 px bottom
        // margin so the bar does not cover it.
        if (!AppPreference.getInstance().getMarketHubName().equals("")) {
            mrel_filterby.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) mOfferListView.getLayoutParams();
            mp.setMargins(0, 0, 0, 50);
        }


        // Zero makes the reply to this first request replace the list instead of appending to it.
        mCurrentPageIndex = 0;
        getEventsList(FilterType, FilterValue);

        /////////Filter onclick value
        mbtn_filterbyaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value is chosen from the button's current label, and then the label is
                // swapped. With the label alphabet, a tap sends 0 and shows alphabetZA; the next
                // tap sends 1 and shows alphabet again. If the label matches neither string,
                // FilterValue keeps whatever the previous filter left.
                mCurrentPageIndex = 0;
                FilterType = 3;
                if (mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabet))) {
                    FilterValue = 0;
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabetZA));
                } else if (mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabetZA))) {
                    FilterValue = 1;
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                }
                getEventsList(FilterType, FilterValue);
            }
        });
        mbtn_filterbyinterested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPageIndex = 0;
                // Resets the alphabet label so that the next alphabet tap starts again with value
                // 0.
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                FilterType = 1;
                // The request uses the current value and then toggles it, so taps alternate. The
                // first tap sends 0 and stores 1, the second sends 1 and stores 0. FilterValue is
                // shared with the other filters, so the starting value depends on the last filter
                // used, and a value above 1 starts over at 0.
                if (FilterValue > 1) {
                    FilterValue = 0;
                }
                if (FilterValue == 0) {
                    getEventsList(FilterType, FilterValue);
                    FilterValue = 1;
                } else if (FilterValue > 0) {
                    getEventsList(FilterType, FilterValue);
                    FilterValue = 0;
                }
            }
        });
        mbtn_filterbyexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPageIndex = 0;
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));

                mCurrentPageIndex = 0;
                // Same alternating 0/1 scheme as the interested button, sent with FilterType 2.
                FilterType = 2;
                if (FilterValue > 1) {
                    FilterValue = 0;
                }
                if (FilterValue == 0) {
                    getEventsList(FilterType, FilterValue);
                    FilterValue = 1;
                } else if (FilterValue > 0) {
                    getEventsList(FilterType, FilterValue);
                    FilterValue = 0;
                }
            }
        });
        mbtn_filterbyDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent here. It goes out when the user releases the seek bar inside
                // the dialog.
                OpenDistanceDialog();
            }
        });
        mbtn_filterbymall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until mMarketList has been filled after the first successful events
                // reply. Each tap opens the spinner and installs a fresh selection listener.
                if (mMarketList != null && mMarketList.size() > 0) {
                    mspinner_mall.performClick();
                    mspinner_mall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View arg1, int selectedPosition, long arg3) {
                            mCurrentPageIndex = 0;
                            FilterType = 4;
                            // The spinner position is used as an index into mMarketList, whose
                            // Result ids were parsed from each hub's MHID.
                            FilterValue = mMarketList.get(selectedPosition).getId();
                            getEventsList(FilterType, FilterValue);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                            /************ Called when no item is selected. ***********/
                        }
                    });
                }
            }
        });
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registered here, after the view exists, so paging works for whichever adapter is on the
        // list.
        super.onActivityCreated(savedInstanceState);

        /*************Load next page when the list end is reached*************/
        mOfferListView
                .setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                        LogUtils.error("nextindex===" + mCurrentPageIndex);
                        LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                        LogUtils.error("visibleItemCount===" + visibleItemCount);
                        LogUtils.error("totalItemCount===" + totalItemCount);
                        LogUtils.error("mTotalPage" + mTotalCount);
                        // True when the last item is visible. An empty list (totalItemCount 0)
                        // never triggers paging.
                        if (((firstVisibleItem + visibleItemCount) == totalItemCount) && totalItemCount != 0) {
                            if (!isLoading) {
                                // A page index of 0 means no first page has arrived yet, so only
                                // later pages are requested from here. With 25 total and pages of
                                // 10, the loaded count goes 10, 20, 25, and at 25 it equals
                                // mTotalCount and requests stop.
                                if (mCurrentPageIndex <= mTotalCount
                                        && mCurrentPageIndex != 0) {
                                    LogUtils.error("second=====" + mCurrentPageIndex);
                                    if (totalItemCount != mTotalCount) {
                                        LogUtils.error("second final=====" + mCurrentPageIndex);
                                        getEventsList(FilterType, FilterValue);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {
                    }
                });
        /*******For Track User Activity*****/
        BaseActivity.TrackUserActivity(mContext,
                AppPreference.getInstance().getUserIdOrGuest(),
                AppPreference.getInstance().getMHIDOrNone(),
                mContext.getString(R.string.events) + "-M", "", Double.parseDouble(
                        AppPreference.getInstance().getLatitude()),
                Double.parseDouble(
                        AppPreference.getInstance().getLongitude())
                , AppPreference.getInstance().getCityId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets paging without sending a request. Until a filter tap brings a new first page, the
        // scroll listener sees index 0 and requests nothing. FilterValue and the alphabet label
        // are left unchanged.
        mCurrentPageIndex = 0;
        FilterType = 3;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /********Method for Offer list**********/
    private void getEventsList(int FilterType, final int FilterValue) {
        isLoading = true;
        // The local copy is compared with mRequestId in the callbacks, so replies to superseded
        // requests are dropped.
        final int requestId = ++mRequestId;
        LogUtils.error("MHID===" + AppPreference.getInstance().getMHID() + " FilterType=" + FilterType + " FilterValue=" + FilterValue);

        JsonObject jEventsRequest = new JsonObject();
        // An empty MHID is sent as the string "0" and an empty user id as the number 0; otherwise
        // both are sent as stored strings.
        if (!AppPreference.getInstance().getMHID().equals("")) {
            jEventsRequest.addProperty("MHID", AppPreference.getInstance().getMHID());
        } else {
            jEventsRequest.addProperty("MHID", "0");
        }

        jEventsRequest.addProperty("PageSize", mPageSizeOffer);
        jEventsRequest.addProperty("CurrentPageIndex", mCurrentPageIndex);
        jEventsRequest.addProperty("FilterType", FilterType);
        jEventsRequest.addProperty("FilterValue", FilterValue);

        if (!AppPreference.getInstance().getUserID().equals("")) {
            jEventsRequest.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            jEventsRequest.addProperty("UserID", 0);
        }

        jEventsRequest.addProperty("Latitude", myStartLatitude);
        jEventsRequest.addProperty("Longitude", myStartLongitude);

        // Uses the stored proximity only when it is non-null and non-empty, otherwise
        // Constants.DefaultAproximity.
        if (AppPreference.getInstance().getProximity()!=null && !AppPreference.getInstance().getProximity().equals("")) {
            jEventsRequest.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            jEventsRequest.addProperty("Proximity", Constants.DefaultAproximity);
        }

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(
                mContext);

        try {
            // The dialog is hidden at once unless the "offerData" preference reads "true".
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
            String mStrOfferData = mSharedPreferences.getString("offerData", "false");
            if (mStrOfferData.equals("true")) {
            } else {
                mProgressBarDialog.hide();
            }
        }catch (Exception e){
            Log.e("offer_data","offer_data");
        }

        final MallEventsService mService = new MallEventsService(jEventsRequest, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object response) {
                // Dialogs are hidden for every reply, including stale ones, before the stale check
                // returns.
                if (mProgressBarDialog != null) {
                    if (mProgressBarDialog.isShowing()) {
                        mProgressBarDialog.hide();
                    }
                }
                if (mDistanceDialog != null) {
                    mDistanceDialog.hide();
                }
                if (requestId != mRequestId) {
                    return;
                }
                ProfileOfferList mlist = (ProfileOfferList) response;
                if (mlist.getStatus().equalsIgnoreCase("success")) {

                    if (mlist.getResult() != null) {

                        // On a first page, NextPageIndex and TotalCount arrive as strings and are
                        // parsed to int. Example: TotalCount "25" sets mTotalCount to 25, and a
                        // new adapter replaces any cached or older list.
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(mlist.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(mlist.getPagingInfo().getTotalCount());
                            mProfileOfferList = mlist.getResult();
                            mMallEventslistAdapter = new MallEventslistAdapter(mContext,
                                    mProfileOfferList);
                            mOfferListView.setAdapter(mMallEventslistAdapter);
                        } else if (mCurrentPageIndex > 0) {
                            // Later pages are added to the existing backing list and the adapter
                            // is told to redraw. The index then moves to the server's next value.
                            mProfileOfferList.addAll(mlist.getResult());
                            mMallEventslistAdapter.notifyDataSetChanged();
                            mCurrentPageIndex = Integer.parseInt(mlist.getPagingInfo().getNextPageIndex());
                        }

                        mre_offer_default.setVisibility(View.GONE);

                        // The mall list is requested at most once per successful load while it is
                        // still null, so a failed mall request is retried after the next
                        // successful events reply.
                        if (mMarketList == null) {
                            GetNearbyMallBrandList();
                        }

                    }

                } else if (mlist.getStatus().equalsIgnoreCase("fail")) {
                    // A "fail" status with data already on screen keeps the filter bar visible.
                    // With no data yet, it shows the default empty view and hides the bar.
                    if (mProfileOfferList!=null) {
                        mrel_filterby.setVisibility(View.VISIBLE);
                        mre_offer_default.setVisibility(View.GONE);
                    } else {
                        mrel_filterby.setVisibility(View.GONE);
                        mre_offer_default.setVisibility(View.VISIBLE);
                    }
                }

                // Reached only for the latest request, because stale replies returned earlier, so
                // a stale reply cannot clear the flag for a newer one.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                if (mProgressBarDialog != null) {
                    if (mProgressBarDialog.isShowing()) {
                        mProgressBarDialog.cancel();
                    }
                }
                if (mDistanceDialog != null) {
                    mDistanceDialog.cancel();
                }
                // A failed stale request leaves isLoading alone, since a newer request may still
                // be running.
                if (requestId == mRequestId) {
                    isLoading = false;
                }
                /**** Showing Appropriate Message*****/
                if (error != null) {
                    if (error.getErrorMessage() != null) {
                        LogUtils.error(error.getErrorMessage());
                        try {
                            // The network toast is suppressed when the "ShopsData" preference
                            // reads "true". Any exception here is ignored.
                            SharedPreferences login_session = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
                            String mStrShopsData = login_session.getString("ShopsData", "false");
                            if(!mStrShopsData.equals("true")) {
                                AlertUtils.showToast(mContext, "Please check your network connection.");
                            }
                        }catch (Exception e){
                        }
                    }
                }
            }
        });
        mService.execute();
    }

    private void OpenDistanceDialog() {
        // A new dialog is built on every open, replacing the previous reference that the request
        // callbacks hide.
        mDistanceDialog = new DistanceDialog(mContext);

        final Window window = mDistanceDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);

        mDistanceDialog.setCanceledOnTouchOutside(true);
        mDistanceDialog.setDismiss(mContext.getResources().getString(R.string.cancel))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDistanceDialog.dismiss();
                    }
                });

        // Restores the last chosen distance on the seek bar and in the label. Zero leaves the
        // dialog's defaults.
        if (intprogress > 0) {
            mDistanceDialog.setProgress(intprogress);
            mDistanceDialog.setText(mContext.getString(R.string.filterbydistance) + " in : " + intprogress + " KM");

        }

        mDistanceDialog.setSeekBarId(R.id.seekBar).setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    // Tracks the live seek value. It is seeded again when touch starts, so a
                    // release with no movement still sends the current position.
                    int mprogress = 0;

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        mprogress = progress;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        mprogress = seekBar.getProgress();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Sends the request on release, not on every change. Example: releasing at
                        // 15 sets the label to "... in : 15 KM", sends FilterType 5 with
                        // FilterValue 15 and stores 15 for the next open. The dialog stays open
                        // until the reply hides it.
                        mCurrentPageIndex = 0;
                        FilterType = 5;
                        mDistanceDialog.setText(mContext.getString(R.string.filterbydistance) + " in : "
                                + mprogress + " KM");
                        FilterValue = mprogress;
                        intprogress = mprogress;
                        getEventsList(FilterType, FilterValue);
                    }
                });
        mDistanceDialog.show();
    }

    /**
     * Asks MallnameBrandNameService for nearby hubs with NearbyType 2, the same coordinates and
     * the same proximity fallback as the events request. The stored UserID is sent as is, without
     * the 0 fallback used in getEventsList.
     */
    private void GetNearbyMallBrandList() {
        JsonObject jMall = new JsonObject();
        jMall.addProperty("Latitude", myStartLatitude);
        jMall.addProperty("Longitude", myStartLongitude);
        if (AppPreference.getInstance().getProximity()!=null && !AppPreference.getInstance().getProximity().equals("")) {
            jMall.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            jMall.addProperty("Proximity", Constants.DefaultAproximity);
        }
        jMall.addProperty("NearbyType", 2);
        jMall.addProperty("UserID", AppPreference.getInstance().getUserID());


        MallnameBrandNameService mService = new MallnameBrandNameService(jMall, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                MallBrandList mlist = (MallBrandList) response;
                if (mlist.getStatus().equalsIgnoreCase("success")) {

                    if (mlist.getResult() != null) {

                        // Each hub is copied into a Result holding its name and its MHID parsed to
                        // int. The mall button later reads mMarketList by spinner position.
                        mMarketHubList = mlist.getResult().getMarketHubList();
                        LogUtils.info("list==" + mMarketHubList.size());

                        mMarketList = new ArrayList<>();
                        for (int i = 0; i < mMarketHubList.size(); i++) {
                            Result mMarketHub = new Result();
                            mMarketHub.setName(mMarketHubList.get(i).getMarketHubName());
                            mMarketHub.setId(Integer.parseInt(mMarketHubList.get(i).getMHID()));
                            mMarketList.add(mMarketHub);
                        }
                        CustomeSpinnerAdapter adapter2;
                        // The spinner adapter gets the mall string as an extra argument along with
                        // the list.
                        adapter2 = new CustomeSpinnerAdapter(mContext,
                                R.layout.adapter_location_spinner_item_right, mMarketList, mContext.getResources().getString(R.string.mall));
                        mspinner_mall.setAdapter(adapter2);
                    }

                } else if (mlist.getStatus().equalsIgnoreCase("fail")) {
                }

            }

            // A failure is only logged. mMarketList stays null, so the mall button stays inactive
            // and the next successful events reply requests the list again.
            @Override
            public void handleOnFailure(ServiceException error, Object response) {
              /**** Showing Appropriate Message*****/
                if (error != null) {
                    if (error.getErrorMessage() != null) {
                        LogUtils.error(error.getErrorMessage());
                    }
                }
            }
        });
        mService.execute();
    }
}
