/*
 * Shows a paged, sortable list of events within a chosen distance of the device. getEventsList
 * sends the filter type, proximity, filter value, page index and GPS position to
 * AllMallEventsService. Its callback either replaces the adapter when the page index is 0 or
 * appends the page and advances the index. The sort buttons, the distance seek bar and scrolling
 * to the bottom all call getEventsList and share mCurrentPageIndex, FilterType, FilterValue,
 * Proximity and isLoading. Each of them except scrolling resets mCurrentPageIndex to 0 first, and
 * that reset is what turns the next response into a fresh list instead of an append.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.bean.res.ProfileOffer.ProfileOfferList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.AllMallEventsService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.AllMallEventslistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class AllEventsActivity extends BaseActivity {
    private AllEventsActivity mContext;
    private ListView mEventListView;
    private LinearLayout mlin_allevents;
    private RelativeLayout mre_offer_default, mre_noOffer;
    private LinearLayout mrel_filterby;
    private TextView mtxt_more, mtxt_noOffer;
    private TextView mtxt_name, mtxtstartexpoloring, mtxtvalue;
    private TextView mtxt_default_msg;
    private Intent intent;
    private List<com.prilebex.bean.res.ProfileOffer.Result> mProfileOfferList;
    private AllMallEventslistAdapter mAllMallEventslistAdapter;
    private Button mbtn_filterbyaz;
    private Button mbtn_filterbyinterested;
    private Button mbtn_filterbyexpirydate;


    /**
     * Total item count from the server's paging info, read only from the first page of a list; the
     * scroll listener compares it with the rows shown.
     */
    private int mTotalCount;
    /**
     * True while a request is in flight; both callbacks clear it, and the scroll listener won't
     * request while it is set.
     */
    private boolean isLoading;
    private int mPageSizeOffer = 30;
    /**
     * 0 means the next response starts a new list; otherwise it holds the next page index the
     * server returned.
     */
    private int mCurrentPageIndex = 0;
    private GPSTracker gps;
    private SeekBar mSeekBar;

    /**
     * Starts at 15, matching the seek bar's initial progress; the label shows it in KM.
     */
    private int Proximity = 15;
    /**
     * 3 is sent by the A–Z button, 1 by the interested button and 2 by the expiry-date button; the
     * initial 3 makes the first load an A–Z one.
     */
    private int FilterType = 3;
    /**
     * Either 0 or 1, flipped by repeated taps on the same sort button.
     */
    private int FilterValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_allmall_events);
        gps = new GPSTracker(mContext);

        // First page uses the defaults: type 3, proximity 15, value 0.
        getEventsList(FilterType, Proximity, 0);

        CleverTapEventTrackScreen(mContext, "Events");
    }

    @Override
    protected void setUpHeaderView() {
        mHeaderView = getHeaderView();
        mHeaderView.setTitle(mContext.getResources().getString(R.string.events_menu));
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initUI() {
        mre_offer_default = (RelativeLayout) findViewById(R.id.re_offer_default);
        mEventListView = (ListView) findViewById(R.id.listEventlist);
        mrel_filterby = (LinearLayout) findViewById(R.id.rel_filterby);
        mbtn_filterbyaz = (Button) findViewById(R.id.btn_filterbyaz);
        mbtn_filterbyinterested = (Button) findViewById(R.id.btn_filterbyinterested);
        mbtn_filterbyexpirydate = (Button) findViewById(R.id.btn_filterbyexpirydate);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mtxtvalue = (TextView) findViewById(R.id.txtvalue);

        mtxt_name = (TextView) findViewById(R.id.txt_name);
        mtxt_default_msg = (TextView) findViewById(R.id.txt_default_msg);
        mtxt_more = (TextView) findViewById(R.id.txt_more);
        mlin_allevents = (LinearLayout) findViewById(R.id.lin_allevents);

        FontTypeFace.setTypeFace(mContext, mtxt_name, mtxtvalue, mtxt_default_msg, mtxt_more, mbtn_filterbyaz, mbtn_filterbyinterested, mbtn_filterbyexpirydate);
    }

    @Override
    protected void setupData() {

        mtxt_more.setText(mContext.getString(R.string.moreevents));

        mbtn_filterbyaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting the page index makes the response replace the list.
                mCurrentPageIndex = 0;
                FilterType = 3;

                // The button's own label carries the sort state. If it reads the alphabet label,
                // FilterValue 0 is sent and the label flips to ZA. If it reads ZA, 1 is sent and
                // the label flips back. A label matching neither keeps the old FilterValue.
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

                // Restoring the A–Z label means the next tap on that button starts again from
                // value 0.
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                mCurrentPageIndex = 0;
                // Coming from another filter starts at 0; repeated taps on this button alternate.
                if (FilterType != 1) {
                    FilterValue = 0;
                }
                FilterType = 1;


                // After this block FilterValue holds the value for the next tap, not the one just
                // sent. For example, the first tap sends 0 and stores 1, and the second tap sends
                // 1 and stores 0.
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

                // Same toggle as the interested button, for filter type 2.
                if (FilterType != 2) {
                    FilterValue = 0;
                }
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
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {


                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                LogUtils.error("visibleItemCount===" + visibleItemCount);
                LogUtils.error("totalItemCount===" + totalItemCount);
                LogUtils.error("mTotalPage" + mTotalCount);

                // The last row is visible when first plus visible equals the total. A next page is
                // requested only if the list is non-empty, nothing is loading, the page index is
                // not above mTotalCount and the index is non-zero. It also needs the shown rows to
                // fall short of the total. With a total of 45 and pages of 30, the first scroll to
                // the end at 30 rows fetches more, and at 45 rows it stops.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (totalItemCount != 0) {
                        if (isLoading != true) {
                            if (mCurrentPageIndex <= mTotalCount) {

                                // An index of 0 means no page has set the next index yet, so
                                // scrolling must not start a second first-page load.
                                if (mCurrentPageIndex != 0) {

                                    LogUtils.error("second=====" + mCurrentPageIndex);
                                    // mTotalCount holds the server's total count, so equality means
                                    // every item is already shown.
                                    if (totalItemCount != mTotalCount) {

                                        LogUtils.error("second final=====" + mCurrentPageIndex);
                                        getEventsList(FilterType, Proximity, FilterValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // The initial progress matches Proximity's starting value of 15.
        mSeekBar.setProgress(15);
        mSeekBar.setMax(100);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Captured when the listener is created, so it holds 15 until the user moves the bar.
            int mprogress = mSeekBar.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every step only updates mprogress; the request waits for the touch to end, so
                // dragging sends one request, not one per step.
                mprogress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mtxtvalue.setText("Events in : " + mprogress + " KM");
                mCurrentPageIndex = 0;

                // The released value becomes the proximity for this request and for all later sort
                // and paging requests.
                Proximity = mprogress;

                getEventsList(FilterType, Proximity, FilterValue);

            }
        });

        mtxt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored mall id and name before opening the offer list titled with the
                // events label; finish removes this screen from the back stack.
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");

                intent = new Intent(mContext, ProfileOfferListActivity.class);
                intent.putExtra("Title", mContext.getResources().getString(R.string.events));
                startActivity(intent);
                finish();
            }
        });


    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * The parameters shadow the Proximity and FilterValue fields, so the request uses the passed
     * values while the page index comes from the field.
     */
    private void getEventsList(int mFilterType, int Proximity, int FilterValue) {

        // Set before the request so a scroll event during the call can't start a duplicate load.
        isLoading = true;

        double mLatitude = gps.getLatitude();
        double mLongitude = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + mLatitude + " & " + mLongitude);


        JsonObject mJsonObject = new JsonObject();

        mJsonObject.addProperty("Proximity", Proximity);
        mJsonObject.addProperty("PageSize", mPageSizeOffer);
        mJsonObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
        mJsonObject.addProperty("Latitude", mLatitude);
        mJsonObject.addProperty("Longitude", mLongitude);
        mJsonObject.addProperty("FilterType", mFilterType);
        mJsonObject.addProperty("FilterValue", FilterValue);

        // Sends the stored user id when one is saved, otherwise 0.
        if (!AppPreference.getInstance().getUserID().equals("")) {
            mJsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            mJsonObject.addProperty("UserID", 0);
        }


        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new AllMallEventsService(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                mProgressBarDialog.dismiss();
                ProfileOfferList mProfileOfferListbean = (ProfileOfferList) o;
                if (mProfileOfferListbean.getStatus().equalsIgnoreCase("success")) {

                    if (mProfileOfferListbean.getResult() != null) {

                        // On a fresh list this stores the next index and total from the paging
                        // info and builds a new adapter. Integer.parseInt throws on a non-numeric
                        // string.
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(mProfileOfferListbean.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(mProfileOfferListbean.getPagingInfo().getTotalCount());

                            mProfileOfferList = mProfileOfferListbean.getResult();
                            mAllMallEventslistAdapter = new AllMallEventslistAdapter(mContext, mProfileOfferList);
                            mEventListView.setAdapter(mAllMallEventslistAdapter);

                        } else if (mCurrentPageIndex > 0) {

                            mProfileOfferList.addAll(mProfileOfferListbean.getResult());
                            mAllMallEventslistAdapter.notifyDataSetChanged();

                            mCurrentPageIndex = Integer.parseInt(mProfileOfferListbean.getPagingInfo().getNextPageIndex());
                        }


                        // The filter bar and list are shown only for a "success" status with a
                        // non-null result.
                        mrel_filterby.setVisibility(View.VISIBLE);
                        mre_offer_default.setVisibility(View.GONE);
                        mEventListView.setVisibility(View.VISIBLE);


                    }
                } else if (mProfileOfferListbean.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, mProfileOfferListbean.getMessage());
                    mEventListView.setVisibility(View.GONE);
                    mrel_filterby.setVisibility(View.GONE);
                    mre_offer_default.setVisibility(View.VISIBLE);

                }

                // Cleared for every status, including a success with a null result, so scrolling
                // can request again.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                // The page index is unchanged on failure, so the next scroll to the end retries
                // the same page; the toast appears only when the exception carries a message.
                mProgressBarDialog.cancel();
                isLoading = false;
                if (e != null) {
                    if (e.getErrorMessage() != null) {
                        LogUtils.error(e.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }
}
