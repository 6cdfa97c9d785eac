/*
 * Shows a paged list of events near the device's GPS position, loaded through
 * AllMallEventsService. setData requests the first page with the default sort. It also wires three
 * sort buttons, a distance seek bar and a scroll listener. Each of these resets mCurrentPageIndex
 * to 0 or reads it, then calls getEventsList. The callback either replaces the list, when the
 * index is 0, or appends to it. mRequestId drops responses that a later request has superseded,
 * and isLoading keeps the scroll listener from stacking requests. setData uses views looked up in
 * initUI and the context set in onCreateView.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.bean.res.ProfileOffer.ProfileOfferList;
import com.prilebex.bean.res.ProfileOffer.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.AllMallEventsService;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.AllMallEventslistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class TabMyEventsFragment extends BaseFragment {

    private ListView mEventListView;
    /**
     * Sent as PageSize on every request.
     */
    private int mPageSizeOffer = 30;
    /**
     * 0 makes the next response start a fresh list. After that, it holds the next page index the
     * server returned.
     */
    private int mCurrentPageIndex = 0;
    /**
     * True while a request is in flight. Only the callbacks of the latest request reset it.
     */
    private boolean isLoading;
    /**
     * Incremented for each request. For example, if a scroll load gets id 5 and a filter tap then
     * gets id 6, the response for 5 is ignored.
     */
    private int mRequestId;
    /**
     * Shared with the adapter. Later pages are appended to this same list, followed by
     * notifyDataSetChanged.
     */
    private List<Result> mProfileOfferList  ;
    private AllMallEventslistAdapter mAllMallEventslistAdapter;
    private TextView mtxt_noOffer, mtxtvalue, mtxt_name, mtxt_default_msg;
    private LinearLayout mrel_filterby;
    private GPSTracker gps;
    private SeekBar mSeekBar;
    /**
     * Total count taken from the first page's paging info. The scroll listener compares it with
     * the page index and the row count.
     */
    private int mTotalCount;
    private Button mbtn_filterbyaz, mbtn_filterbyinterested, mbtn_filterbyexpirydate;
    /**
     * Search radius in km. The default of 15 matches the seek bar's starting progress.
     */
    private int Proximity = 15;
    /**
     * 3 is sent by the A-Z button, 1 by the interested button and 2 by the expiry date button.
     */
    private int FilterType = 3;
    /**
     * Sort direction, 0 or 1. All three buttons share it.
     */
    private int FilterValue = 0;
    private Intent intent;
    /**
     * The progress dialog is shown only when this is true. setData clears it, so the first load
     * shows no dialog, and any button sets it.
     */
    private  boolean isfilter;
    private RelativeLayout mre_offer_default, mre_noOffer;
    private TextView  mtxtstartexpoloring;
    private LinearLayout mlin_allevents;
    private TextView mtxt_more;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both the context and the GPS tracker must exist before setData, because getEventsList
        // reads the coordinates from gps.
        mContext = getActivity();
        gps = new GPSTracker(mContext);
        return inflater.inflate(R.layout.fragment_my_events, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);

        mEventListView = (ListView) getView().findViewById(R.id.listEventlist);
        mrel_filterby = (LinearLayout) getView().findViewById(R.id.rel_filterby);
        mbtn_filterbyaz = (Button) getView().findViewById(R.id.btn_filterbyaz);
        mbtn_filterbyinterested = (Button) getView().findViewById(R.id.btn_filterbyinterested);
        mbtn_filterbyexpirydate = (Button) getView().findViewById(R.id.btn_filterbyexpirydate);
        mSeekBar = (SeekBar) getView().findViewById(R.id.seekBar);
        mtxtvalue = (TextView) getView().findViewById(R.id.txtvalue);
        mtxt_name = (TextView) getView().findViewById(R.id.txt_name);
        mtxt_default_msg = (TextView) getView().findViewById(R.id.txt_default_msg);
        mtxt_more = (TextView) getView().findViewById(R.id.txt_more);
        mlin_allevents = (LinearLayout)getView().findViewById(R.id.lin_allevents);
        FontTypeFace.setTypeFace(mContext, mtxt_name, mtxtvalue, mtxt_default_msg, mtxt_more, mbtn_filterbyaz, mbtn_filterbyinterested, mbtn_filterbyexpirydate);


    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Filter state is reset each time setData runs, so the first request uses sort type 3 with
        // value 0 and page 0.
        isfilter =false;
        FilterType = 3;  // Default
        FilterValue = 0;  // Default
        mCurrentPageIndex = 0;
        getEventsList(FilterType, Proximity, 0);
        mtxt_more.setText(mContext.getString(R.string.moreevents));

        mbtn_filterbyaz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The A-Z button always restarts from page 0 with type 3. The direction comes from
                // the button's label, not from FilterValue.
                mCurrentPageIndex = 0;
                FilterType = 3;
                isfilter = true;
                // With the label "alphabet", it sends 0 and switches the label to Z-A. The next
                // click sends 1 and switches it back. If the label matches neither string,
                // FilterValue keeps whatever the other buttons left.
                if (mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabet))) {
                    FilterValue = 0;
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabetZA));
                } else if (mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabetZA))) {
                    FilterValue = 1;
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));

                }
                getEventsList(FilterType, Proximity, FilterValue);
            }
        });

        mbtn_filterbyinterested.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting the A-Z label means the next A-Z click sends 0 again.
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                mCurrentPageIndex = 0;
                isfilter = true;
                // FilterValue is shared, so after an A-Z click set it to 1, this click sends 1
                // first.
                FilterType = 1;
                // Each click sends the current value, then toggles it for the next click
                if (FilterValue == 0) {
                    getEventsList(FilterType, Proximity, FilterValue);
                    FilterValue = 1;
                } else if (FilterValue > 0) {
                    getEventsList(FilterType, Proximity, FilterValue);
                    FilterValue = 0;
                }
            }
        });

        mbtn_filterbyexpirydate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                mCurrentPageIndex = 0;
                isfilter = true;
                FilterType = 2;
                if (FilterValue == 0) {
                    getEventsList(FilterType, Proximity, FilterValue);
                    FilterValue = 1;
                } else if (FilterValue > 0) {
                    getEventsList(FilterType, Proximity, FilterValue);
                    FilterValue = 0;
                }
            }
        });




        mEventListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                LogUtils.error("visibleItemCount===" + visibleItemCount);
                LogUtils.error("totalItemCount===" + totalItemCount);
                LogUtils.error("mTotalPage" + mTotalCount);
                // Load the next page once the end of the list is reached
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0) {
                    if (!isLoading) {
                        // An index of 0 means the first page has not arrived yet, and setData or a
                        // filter change handles that request. mTotalCount holds the server's total
                        // count.
                        if (mCurrentPageIndex <= mTotalCount && !(mCurrentPageIndex == 0)) {

                            LogUtils.error("second=====" + mCurrentPageIndex);
                            // Skips the request when every row is already loaded. For example,
                            // with a total of 45 and 30 + 15 rows shown, no request is made.
                            if (totalItemCount != mTotalCount) {
                                LogUtils.error("second final=====" + mCurrentPageIndex);
                                getEventsList(FilterType, Proximity, FilterValue);
                            }
                        }
                    }
                }
            }
        });


        // A progress of 15 matches the default Proximity. The max of 100 caps the radius at 100
        // km.
        mSeekBar.setProgress(15);
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Starts at the seek bar's progress when the listener is created, 15 here. It holds
            // the last dragged value until the touch ends.
            int mprogress = mSeekBar.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mprogress = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The label and the request change only when the touch ends, not on every progress
                // step.
                mtxtvalue.setText("Events in" + " : " + mprogress + " KM");
                // A new radius reloads from page 0 and keeps the current FilterType and
                // FilterValue.
                mCurrentPageIndex = 0;
                Proximity = mprogress;
                getEventsList(FilterType, Proximity, FilterValue);
            }
        });

        mtxt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both stored hub values are blanked before ProfileOfferListActivity opens with
                // the events title.
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");
                intent = new Intent(mContext, ProfileOfferListActivity.class);
                intent.putExtra("Title", mContext.getResources().getString(R.string.events));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }


    /**
     * Builds the JSON request from the given filter and radius plus the current page index and
     * location, then runs the service. Results go to mProfileOfferList and the list view.
     */
    private void getEventsList(int FilterType, final int Proximity, int FilterValue) {
        // Set before the call so the scroll listener cannot start a second load meanwhile.
        isLoading = true;
        // Each callback compares this captured id with the field to detect a newer request.
        final int requestId = ++mRequestId;
        JsonObject object = new JsonObject();
        object.addProperty("Proximity", Proximity);
        object.addProperty("PageSize", mPageSizeOffer);
        // Read at call time. Callers set it to 0 beforehand when they want a fresh list.
        object.addProperty("CurrentPageIndex", mCurrentPageIndex);
        object.addProperty("Latitude", gps.getLatitude());
        object.addProperty("Longitude", gps.getLongitude());
        object.addProperty("FilterType", FilterType);
        object.addProperty("FilterValue", FilterValue);
        // An empty stored user id is sent as the number 0 instead of the string.
        if (!AppPreference.getInstance().getUserID().equals("")) {
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            object.addProperty("UserID", 0);
        }

        // A new dialog is made per call and shown only for filter-driven loads.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        if (isfilter) {
            mProgressBarDialog.show();
        }
        AllMallEventsService service = new AllMallEventsService(object, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object result) {
                // The dialog is dismissed before the stale check, so a superseded request still
                // closes its own dialog.
                if (mProgressBarDialog.isShowing()) {
                    mProgressBarDialog.dismiss();
                }
                if (requestId != mRequestId) {
                    return;
                }
                final ProfileOfferList response = (ProfileOfferList) result;

                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult() != null) {
                        // On the first page, the next index and total count are parsed from
                        // strings. Integer.parseInt throws NumberFormatException if either is not
                        // numeric.
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
                            mProfileOfferList = response.getResult();
                            // A new adapter replaces the old one, so a filter change drops all
                            // rows loaded earlier.
                            mAllMallEventslistAdapter = new AllMallEventslistAdapter(mContext, mProfileOfferList);
                            mEventListView.setAdapter(mAllMallEventslistAdapter);
                        } else {
                            // Later pages are appended in place. The index then advances to the
                            // server's next page index for the following scroll load.
                            if (mCurrentPageIndex > 0) {
                                mProfileOfferList.addAll(response.getResult());
                                mAllMallEventslistAdapter.notifyDataSetChanged();
                                mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                            }
                        }
                        mrel_filterby.setVisibility(View.VISIBLE);
                        mre_offer_default.setVisibility(View.GONE);
                        mEventListView.setVisibility(View.VISIBLE);
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    mEventListView.setVisibility(View.GONE);
                    mrel_filterby.setVisibility(View.GONE);
                    mre_offer_default.setVisibility(View.VISIBLE);

                }
                // Reset also when the result is null, so scrolling can request again.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                if (mProgressBarDialog.isShowing()) {
                    mProgressBarDialog.dismiss();
                }
                if (requestId != mRequestId) {
                    return;
                }
                // A failure only logs the error. The list, the page index and the visibility stay
                // as they were.
                isLoading = false;
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                }
            }
        });
        service.execute();

    }


}
