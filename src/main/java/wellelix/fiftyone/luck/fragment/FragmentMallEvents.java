/*
 * Shows nearby events and offers in a paged list fetched from MallEventsService, and lets the user
 * re-query it by name order, interest, expiry date, distance or mall. setData reads a GPS fix into
 * static coordinates and sends the first request. Each filter control stores its type and value in
 * fields, resets the page index to 0 and calls getOffersList, whose success handler replaces the
 * list when the index is 0 and appends otherwise. The scroll listener asks for further pages while
 * no request is in flight. The first successful load also fetches the mall list that fills the
 * mall spinner.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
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
import wellelix.fiftyone.luck.Adapter.NearbyEventslistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.DistanceDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class FragmentMallEvents extends BaseFragment {

    private ListView mOfferListView;
    /**
     * Rows backing the adapter. They are replaced when the first page of a query arrives and
     * appended to on later pages, after which the adapter is notified. The list is null until a
     * page first arrives, and the fail branch of getOffersList uses that to tell a never-loaded
     * screen from one that already shows rows.
     */
    private List<com.prilebex.bean.res.ProfileOffer.Result> mProfileOfferList;

    /**
     * Rows asked for per request, sent as PageSize by getOffersList.
     */
    private int mPageSizeOffer = 100;

    /**
     * Last distance in kilometres chosen on the slider. A value of 0 means none was chosen yet, so
     * a new distance dialog keeps its own starting position.
     */
    private int intprogress = 0;

    private NearbyEventslistAdapter mMallEventslistAdapter;
    /**
     * Total matching rows reported by the server, read only when the first page of a query
     * arrives. The scroll listener stops paging once the list holds this many rows.
     */
    private int mTotalCount;

    private GPSTracker gps;
    /**
     * Static, so the last fix outlives this fragment and is reused when GPS cannot give a
     * location. If no fix was ever obtained, 0 is sent as Latitude and Longitude.
     */
    private static double myStartLatitude = 0;
    private static double myStartLongitude = 0;
    private TextView mTxtTitle, mTxtLeft, mtxtstartexpoloring, mtxt_noOffer;
    private RelativeLayout mre_offer_default, mrel_filterby, mre_noOffer;
    private Button mbtn_filterbyaz, mbtn_filterbyinterested, mbtn_filterbyexpirydate, mbtn_filterbyDistance, mbtn_filterbymall;
    /**
     * True while a getOffersList request is pending. The scroll listener checks it so that
     * reaching the bottom does not send duplicate page requests.
     */
    private boolean isLoading;
    /**
     * A value of 0 means the next response replaces the list. Any other value is the next page
     * index the server returned, and later requests send it back as CurrentPageIndex.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Filter codes used here: 1 interested, 2 expiry date, 3 A-Z, 4 mall, 5 distance.
     */
    private int FilterType = 3;
    /**
     * Its meaning depends on FilterType: 0 or 1 for the order and toggle filters, a mall id for
     * type 4, and kilometres for type 5.
     */
    private int FilterValue = 0;
    private CustomeSpinner mspinner_mall;
    private List<MarketHubList> mMarketHubList;
    /**
     * Mall names and ids for the spinner, built from the market hub response. It stays null until
     * GetNearbyMallBrandList succeeds, and until then the mall button does nothing.
     */
    private List<Result> mMarketList;
    /**
     * Created on the first use of the distance slider and not cleared afterwards. From then on,
     * loading shows a blank progress message, and each result closes this dialog.
     */
    private DistanceDialog mDistanceDialog;
    private RelativeLayout mrel_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with a null parent, so the layout parameters of the XML root are not applied
        // against any container.
        View rootView = inflater.inflate(R.layout.fragment_mallevents, null);
        return rootView;
    }

    @Override
    public void refreshData(Bundle data) {
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mOfferListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mrel_filterby = (RelativeLayout) getView().findViewById(R.id.rel_filterby);
        mbtn_filterbyaz = (Button) getView().findViewById(R.id.btn_filterbyaz);
        mbtn_filterbyinterested = (Button) getView().findViewById(R.id.btn_filterbyinterested);
        mbtn_filterbyexpirydate = (Button) getView().findViewById(R.id.btn_filterbyexpirydate);
        mbtn_filterbyDistance = (Button) getView().findViewById(R.id.btn_filterbyDistance);
        mbtn_filterbymall = (Button) getView().findViewById(R.id.btn_filterbymall);
        mspinner_mall = (CustomeSpinner) getView().findViewById(R.id.spinner_mall);

        FontTypeFace.setTypeFace(mContext, mTxtTitle, mbtn_filterbyaz, mbtn_filterbymall, mspinner_mall, mbtn_filterbyinterested, mbtn_filterbyexpirydate, mbtn_filterbyDistance);
        int dropdown_xoff = 500;
        UiUtils.SpinnerPopup(mspinner_mall, dropdown_xoff);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Coordinates are copied only when the tracker reports it can get a location; otherwise
        // the static values from an earlier fix, or 0, remain.
        gps = new GPSTracker(mContext);

        // check if GPS enabled
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();

            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude
                    + " & " + myStartLongitude);
        }

        // A saved market hub name hides the filter bar. Without one, the list instead gets a
        // bottom margin of 70, which setMargins reads as pixels.
        if (!AppPreference.getInstance().getMarketHubName().equals("")) {
            mrel_filterby.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) mOfferListView
                    .getLayoutParams();
            mLayoutParams.setMargins(0, 0, 0, 70);
        }

        mTxtTitle.setText(mContext.getResources().getString(R.string.nearbyeventsandoffres));
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the hosting activity, not just this fragment.
                mContext.finish();
            }
        });

        mCurrentPageIndex = 0;
        // First request uses type 3 with value 0, the starting values of the two fields.
        getOffersList(FilterType, FilterValue);
        mbtn_filterbyaz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting the page index makes the response replace the current list instead of
                // appending to it.
                mCurrentPageIndex = 0;
                FilterType = 3;
                // The label names the order that the next click will request. When it reads the
                // alphabet string, the request uses value 0 and the label flips to the Z-A string.
                // When it reads Z-A, the value is 1 and the label flips back. A label matching
                // neither keeps the previous FilterValue.
                if (mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabet))) {
                    FilterValue = 0;
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabetZA));

                } else if (mbtn_filterbyaz.getText().toString()
                        .equalsIgnoreCase(mContext.getResources().getString(R.string.alphabetZA))) {
                    FilterValue = 1;
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));

                }

                getOffersList(FilterType, FilterValue);
            }
        });
        mbtn_filterbyinterested.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCurrentPageIndex = 0;
                // Leaving the name order resets its label, so the next A-Z click starts again with
                // value 0.
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                // Types 4 and 5 keep a mall id or a distance in FilterValue, which would otherwise
                // be read as a toggle state below.
                if (FilterType == 4 || FilterType == 5) {
                    FilterValue = 0;
                }
                FilterType = 1;
                // Sends the current value, then flips it for the next click. Coming from the mall
                // filter, the first click sends type 1 with value 0 and stores 1; the second sends
                // value 1 and stores 0. After two A-Z clicks FilterValue is already 1, so the
                // first click here sends 1. The flip cannot alter a request already made, because
                // getOffersList copies the value into its JSON before returning.
                if (FilterValue == 0) {
                    getOffersList(FilterType, FilterValue);
                    FilterValue = 1;
                } else if (FilterValue > 0) {
                    getOffersList(FilterType, FilterValue);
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
                if (FilterType == 4 || FilterType == 5) {
                    FilterValue = 0;
                }
                FilterType = 2;
                // Same toggle as the interested button, but with filter type 2.
                if (FilterValue == 0) {
                    getOffersList(FilterType, FilterValue);
                    FilterValue = 1;
                } else if (FilterValue > 0) {
                    getOffersList(FilterType, FilterValue);
                    FilterValue = 0;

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
                // Until the mall list has loaded, or when it is empty, a click does nothing.
                if (mMarketList == null || mMarketList.size() <= 0) {
                } else {
                    // Opens the spinner dropdown from code, then installs the selection listener,
                    // replacing any listener set by an earlier click.
                    mspinner_mall.performClick();
                    mspinner_mall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            mCurrentPageIndex = 0;
                            FilterType = 4;
                            // Uses the selected position as an index into mMarketList, so the
                            // spinner rows must line up with that list. The id sent is the hub's
                            // MHID as parsed in GetNearbyMallBrandList.
                            FilterValue = mMarketList.get(position).getId();
                            getOffersList(FilterType, FilterValue);


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs mOfferListView to be set already, which initUI does.
        mOfferListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                LogUtils.error("visibleItemCount===" + visibleItemCount);
                LogUtils.error("totalItemCount===" + totalItemCount);
                LogUtils.error("mTotalPage" + mTotalCount);

                // load the next page once the end of the list is reached
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0) {

                    // Paging needs all of these: no request in flight, a nonzero page index (0
                    // means the first page of the current query has not come back), an index no
                    // larger than mTotalCount, and fewer rows than mTotalCount. For example, with
                    // mTotalCount 250 and 100 rows shown, reaching the bottom requests another
                    // page; at 250 rows it stops. The check totalItemCount != 0 above keeps an
                    // empty list from loading.
                    if (isLoading == false) {
                        if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                            LogUtils.error("second=====" + mCurrentPageIndex);
                            if (totalItemCount != mTotalCount) {
                                LogUtils.error("second final=====" + mCurrentPageIndex);

                                // Reads the fields FilterType and FilterValue, so the new page
                                // continues with whatever filter the controls last stored.
                                getOffersList(FilterType, FilterValue);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The parameters shadow the fields of the same name, so inside this method FilterType and
     * FilterValue are the values passed in. The request body combines them with the page index,
     * saved preferences and the static coordinates.
     */
    private void getOffersList(int FilterType, int FilterValue) {
        // Cleared at the end of the success handler and in the failure handler, which lets the
        // scroll listener ask for the next page.
        isLoading = true;
        LogUtils.error("MHID===" + AppPreference.getInstance().getMHID() + " FilterType=" + FilterType + " FilterValue=" + FilterValue);
        JsonObject mJsonObject = new JsonObject();

        // A missing hub id is sent as the string 0 and a missing user id as the number 0.
        // Proximity falls back to Constants.DefaultAproximity when it is null or empty.
        if (!AppPreference.getInstance().getMHID().equals("")) {
            mJsonObject
                    .addProperty("MHID", AppPreference.getInstance().getMHID());

        } else {
            mJsonObject.addProperty("MHID", "0");
        }

        mJsonObject.addProperty("PageSize", mPageSizeOffer);
        mJsonObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
        mJsonObject.addProperty("FilterType", FilterType);
        mJsonObject.addProperty("FilterValue", FilterValue);

        if (!AppPreference.getInstance().getUserID().equals("")) {
            mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            mJsonObject.addProperty("UserID", 0);
        }

        mJsonObject.addProperty("Latitude", myStartLatitude);
        mJsonObject.addProperty("Longitude", myStartLongitude);

        if (AppPreference.getInstance().getProximity() != null
                && !AppPreference.getInstance().getProximity().equals("")) {
            mJsonObject.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            mJsonObject.addProperty("Proximity", Constants.DefaultAproximity);
        }
        // A new progress dialog is made for each request. Once the distance dialog exists, its
        // message is left empty.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        if (mDistanceDialog != null) {
            mProgressBarDialog.setMessage("");
        } else {
            mProgressBarDialog.setMessage(R.string.loadingevents);
        }
        mProgressBarDialog.show();
        new MallEventsService(mJsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object result) {
                mProgressBarDialog.dismiss();
                // hide keeps the distance dialog object, and a later OpenDistanceDialog replaces
                // it with a new one.
                if (mDistanceDialog != null) {
                    mDistanceDialog.hide();
                }
                ProfileOfferList mProfileOfferList1 = ((ProfileOfferList) result);
                // Status is compared ignoring case. A status other than success or fail changes no
                // view, but it still clears isLoading below.
                if (mProfileOfferList1.getStatus().equalsIgnoreCase("success")) {

                    if (mProfileOfferList1.getResult() != null) {


                        // Index 0 marks a new query: the paging info supplies the next index and
                        // the total, and a new adapter is set on the returned list. Otherwise the
                        // rows are appended and the adapter notified. Both numbers go through
                        // Integer.parseInt, which throws NumberFormatException on a non-numeric
                        // string.
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(mProfileOfferList1
                                    .getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(mProfileOfferList1
                                    .getPagingInfo().getTotalCount());
                            mProfileOfferList = mProfileOfferList1.getResult();
                            mMallEventslistAdapter = new NearbyEventslistAdapter(mContext, mProfileOfferList);
                            mOfferListView.setAdapter(mMallEventslistAdapter);
                        } else if (mCurrentPageIndex > 0) {
                            mProfileOfferList.addAll(mProfileOfferList1.getResult());
                            mMallEventslistAdapter.notifyDataSetChanged();
                            mCurrentPageIndex = Integer.parseInt(mProfileOfferList1
                                    .getPagingInfo().getNextPageIndex());
                        }
                        mre_offer_default.setVisibility(View.GONE);
                        // The mall list is fetched after the first successful load. Later loads
                        // fetch it again only while it is still null, as after a failed fetch.
                        if (mMarketList == null) {
                            GetNearbyMallBrandList();
                        }

                    }
                } else if (mProfileOfferList1.getStatus().equalsIgnoreCase("fail")) {
                    // With rows already on screen, a fail, such as a new filter matching nothing,
                    // keeps the old rows and shows the filter bar. If nothing was ever loaded, the
                    // filter bar is hidden and the default empty view is shown. A toast with the
                    // server message appears in both cases.
                    if (mProfileOfferList != null) {

                        mrel_filterby.setVisibility(View.VISIBLE);

                        AlertUtils.showToast(mContext, mProfileOfferList1.getMessage());
                        mre_offer_default.setVisibility(View.GONE);
                    } else {

                        mrel_filterby.setVisibility(View.GONE);

                        AlertUtils.showToast(mContext, mProfileOfferList1.getMessage());
                        mre_offer_default.setVisibility(View.VISIBLE);
                    }
                }
                isLoading = false;

            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                // Both dialogs are closed. isLoading is cleared before the early return, so
                // further scrolling can retry the request.
                mProgressBarDialog.cancel();
                if (mDistanceDialog != null) {
                    mDistanceDialog.cancel();
                }
                isLoading = false;
                // A failure without an error message shows nothing to the user.
                if (e == null || e.getErrorMessage() == null)
                    return;

                LogUtils.error(e.getErrorMessage());
                AlertUtils.showToast(mContext, "Please check your network connection.");

            }
        }).execute();
    }

    private void getOffersList1(int FilterType, int FilterValue) {
        isLoading = true;
        LogUtils.error("MHID===" + AppPreference.getInstance().getMHID());
        JsonObject mJsonObject = new JsonObject();

        if (!AppPreference.getInstance().getMHID().equals("")) {
            mJsonObject
                    .addProperty("MHID", AppPreference.getInstance().getMHID());


        } else {
            mJsonObject.addProperty("MHID", "0");
        }

        mJsonObject.addProperty("PageSize", mPageSizeOffer);
        mJsonObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
        mJsonObject.addProperty("FilterType", FilterType);
        mJsonObject.addProperty("FilterValue", FilterValue);

        if (!AppPreference.getInstance().getUserID().equals("")) {
            mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            mJsonObject.addProperty("UserID", 0);
        }

        mJsonObject.addProperty("Latitude", myStartLatitude);
        mJsonObject.addProperty("Longitude", myStartLongitude);

        if (AppPreference.getInstance().getProximity() != null
                && !AppPreference.getInstance().getProximity().equals("")) {
            mJsonObject.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            mJsonObject.addProperty("Proximity", Constants.DefaultAproximity);
        }

        new MallEventsService(mJsonObject,

                new ServiceCallback() {

                    @Override
                    public void handleOnSuccess(Object result) {
                        ProfileOfferList mProfileOfferList1 = ((ProfileOfferList) result);
                        if (mProfileOfferList1.getStatus().equalsIgnoreCase("success")) {

                            if (mProfileOfferList1.getResult() != null) {

                                if (mCurrentPageIndex == 0) {
                                    mCurrentPageIndex = Integer.parseInt(mProfileOfferList1
                                            .getPagingInfo().getNextPageIndex());
                                    mTotalCount = Integer.parseInt(mProfileOfferList1
                                            .getPagingInfo().getTotalCount());
                                    mProfileOfferList = mProfileOfferList1.getResult();
                                    mMallEventslistAdapter = new NearbyEventslistAdapter(mContext, mProfileOfferList);
                                    mOfferListView.setAdapter(mMallEventslistAdapter);
                                } else if (mCurrentPageIndex > 0) {
                                    mProfileOfferList.addAll(mProfileOfferList1.getResult());
                                    mMallEventslistAdapter.notifyDataSetChanged();
                                    mCurrentPageIndex = Integer.parseInt(mProfileOfferList1
                                            .getPagingInfo().getNextPageIndex());
                                }
                                mre_offer_default.setVisibility(View.GONE);

                            }
                        } else if (mProfileOfferList1.getStatus().equalsIgnoreCase("fail")) {

                            mrel_filterby.setVisibility(View.GONE);
                            mre_offer_default.setVisibility(View.VISIBLE);

                        }
                        isLoading = false;

                    }

                    @Override
                    public void handleOnFailure(ServiceException e, Object result) {
                        if (e == null || e.getErrorMessage() == null)
                            return;

                        LogUtils.error(e.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");

                    }
                }).execute();
    }

    @SuppressWarnings("deprecation")
    private void OpenDistanceDialog() {

        // A new dialog is made each time, and it is stored in the field that getOffersList checks.
        mDistanceDialog = new DistanceDialog(mContext);
        Window window = mDistanceDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mDistanceDialog.setCanceledOnTouchOutside(true);
        mDistanceDialog.setDismiss(mContext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDistanceDialog.dismiss();

            }
        });
        // Restores the previous distance in both the slider and the label.
        if (intprogress > 0) {
            mDistanceDialog.setProgress(intprogress);
            mDistanceDialog.setText(mContext.getString(R.string.filterbydistance) + " in : " + intprogress + " KM");
        }
        mDistanceDialog.setSeekBarId(R.id.seekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Latest slider value, tracked here because the request is sent only when the drag
            // ends.
            int mprogress;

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
                // Releasing the slider starts a new distance query: the page is reset, the type
                // set to 5, and the kilometre value also saved in intprogress for the next time
                // the dialog opens. For example, releasing at 12 sends FilterValue 12 and labels
                // the dialog with 12 KM.
                mCurrentPageIndex = 0;
                FilterType = 5;
                mDistanceDialog.setText(mContext.getString(R.string.filterbydistance) + " in : " + mprogress + " KM");
                FilterValue = mprogress;
                intprogress = mprogress;
                getOffersList(FilterType, FilterValue);
            }
        });
        mDistanceDialog.show();


    }

    //filterby market hub list
    private void GetNearbyMallBrandList() {
        // Requests the market hubs near the saved coordinates with NearbyType 2, using the same
        // proximity fallback as getOffersList. Unlike there, UserID is sent as the raw preference
        // string.
        com.google.gson.JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Latitude", myStartLatitude);
        jsonObject.addProperty("Longitude", myStartLongitude);
        if (AppPreference.getInstance().getProximity() != null
                && !AppPreference.getInstance().getProximity().equals("")) {
            jsonObject.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            jsonObject.addProperty("Proximity", Constants.DefaultAproximity);
        }
        jsonObject.addProperty("NearbyType", 2);
        jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        new MallnameBrandNameService(jsonObject,
                new ServiceCallback() {

                    @Override
                    public void handleOnSuccess(Object result) {
                        MallBrandList mMallBrandList = ((MallBrandList) result);
                        if (mMallBrandList.getStatus().equalsIgnoreCase("success")) {
                            if (mMallBrandList.getResult() != null) {
                                mMarketHubList = mMallBrandList.getResult().getMarketHubList();
                                LogUtils.info("list==" + mMarketHubList.size());
                                mMarketList = new ArrayList<Result>();
                                // Each hub becomes a Result holding its name and its MHID parsed
                                // as an int, which is later sent as FilterValue for type 4.
                                // parseInt throws on a non-numeric MHID.
                                for (int i = 0; i < mMarketHubList.size(); i++) {
                                    Result mResult = new Result();
                                    mResult.setName(mMarketHubList.get(i).getMarketHubName());
                                    mResult.setId(Integer.parseInt(mMarketHubList.get(i).getMHID()));
                                    mMarketList.add(mResult);
                                }
                                // Setting this adapter gives the mall button a list to open.
                                mspinner_mall.setAdapter(new CustomeSpinnerAdapter(mContext,
                                        R.layout.adapter_location_spinner_item_right, mMarketList, mContext.getResources().getString(R.string.mall)));

                            }
                        } else if (mMallBrandList.getStatus().equalsIgnoreCase("fail")) {

                            // On fail, mMarketList stays null, so the next successful offers load
                            // calls this again.
                            AlertUtils.showToast(mContext, mMallBrandList.getMessage());

                        }


                    }

                    @Override
                    public void handleOnFailure(ServiceException e,
                                                Object result) {
                        // A failure without an error message is silent, and mMarketList stays null
                        // either way.
                        if (e == null || e.getErrorMessage() == null)
                            return;

                        LogUtils.error(e.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }).execute();
    }
}
