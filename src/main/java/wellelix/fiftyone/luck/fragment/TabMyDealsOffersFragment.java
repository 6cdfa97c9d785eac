/*
 * Loads a paged deals list filtered as offers or redeemed, chosen by the ARG_PAGE index passed to
 * newInstance. onCreate stores that index in Type, onCreateView requests the first page, and the
 * scroll listener requests further pages once the list bottom is reached. getMyDealsList sends
 * consumer id, page size, page index, GPS position and a filter key to ProfileOfferService. Its
 * callback builds the adapter for the first page or appends later pages, then moves
 * mCurrentPageIndex to the server's next index. isLoading and the static isShowing are shared by
 * request start, the scroll listener and both callbacks.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.bean.res.ProfileOffer.ProfileOfferList;
import com.prilebex.bean.res.ProfileOffer.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.ProfileOfferService;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.ProfileOfferlistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class TabMyDealsOffersFragment extends BaseFragment {
    public static final String ARG_PAGE = "ARG_PAGE";


    /**
     * Page index from the arguments: 0 requests filter KEY_OFFERS, 1 requests KEY_REDEEMED (Type +
     * 1 in the scroll listener gives the same mapping); any other value loads nothing at creation.
     */
    private int Type;
    private RelativeLayout mre_noOffer, mre_offer_default;
    private TextView mTxtLeft, mTxtTitle;
    private ListView mOfferListView;
    private TextView mtxtstartexpoloring, mtxt_noOffer, mtxt_more, mtxt_default_msg;
    private SearchView msearchView;
    private static boolean isShowing = false;
    private List<Result> mProfileOfferList,mRedeemedOffers;
    private ProfileOfferlistAdapter mProfileOfferlistAdapter;
    private int mPageSizeOffer = 30;
    /**
     * mCurrentPageIndex 0 means the first page is still pending and makes the response replace the
     * list; afterwards it holds the server's next page index, while mTotalCount holds the server's
     * total count used to stop paging.
     */
    private int mCurrentPageIndex = 0, mTotalCount;
    private boolean isLoading;
    /**
     * Further pages are requested only while this is null.
     */
    private String searchvalue;
    private static int KEY_OFFERS = 1,KEY_REDEEMED=2;
    private GPSTracker gps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_tab_myfeed, null);
        gps = new GPSTracker(mContext);
        // Resetting to 0 makes the response below be treated as a first page, building a new list
        // and adapter.
        mCurrentPageIndex = 0;
        if (Type == 0) {
            getMyDealsList(KEY_OFFERS);
        } else if (Type == 1) {
            getMyDealsList(KEY_REDEEMED);
        }
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set as in newInstance; without them getArguments() returns null and this
        // line throws.
        Type = getArguments().getInt(ARG_PAGE);

    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mOfferListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mtxt_more = (TextView) getView().findViewById(R.id.txt_more);
        mtxt_default_msg = (TextView) getView().findViewById(R.id.txt_default_msg);
        FontTypeFace.setTypeFace(mContext, mTxtTitle, mtxt_more, mtxt_default_msg);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        mtxt_more.setText(mContext.getString(R.string.moreoffers));
        // The click blanks the stored MHID and market hub name, then opens
        // ProfileOfferListActivity titled with the nearby string.
        mtxt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");
                Intent intent = new Intent(mContext, ProfileOfferListActivity.class);
                intent.putExtra("Title", mContext.getResources().getString(R.string.nearby));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        mOfferListView.setOnScrollListener(new AbsListView.OnScrollListener() {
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
                // load the next page once the end of the list is reached
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // An empty list also satisfies the bottom check (0 + 0 == 0), so this test
                    // keeps an empty list from requesting pages.
                    if ((totalItemCount != 0)) {
                        if (!isLoading) {
                            if ((mCurrentPageIndex <= mTotalCount)) {
                                // Index 0 means the first page request from onCreateView is still
                                // in flight or never succeeded, so scrolling does not fetch.
                                if ((mCurrentPageIndex != 0)) {
                                    LogUtils.error("second=====" + mCurrentPageIndex);
                                    // Stops once the list already holds as many items as the
                                    // server reported in total.
                                    if (totalItemCount != mTotalCount) {
                                        if (searchvalue == null) {
                                            LogUtils.error("second final=====" + mCurrentPageIndex);
                                            LogUtils.error("second Type=====" + Type);
                                            getMyDealsList(Type + 1);
                                        }
                                    }

                                }
                            }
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

    public static TabMyDealsOffersFragment newInstance(int index) {
        LogUtils.info("Type==" + index);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE, index);
        TabMyDealsOffersFragment fragment = new TabMyDealsOffersFragment();
        fragment.setArguments(bundle);
        return fragment;

    }


    private void getMyDealsList(int key) {
        // This flag is cleared in handleOnSuccess and handleOnFailure, so scrolling can request
        // the next page again.
        isLoading = true;

        // The position is read once per request and sent with it.
        final double mLatitude = gps.getLatitude();
        final double mLongitude = gps.getLongitude();

        LogUtils.info("@@@ Latitude & Longitude  :" + mLatitude + " & " + mLongitude);

        JsonObject req = new JsonObject();
        req.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
        req.addProperty("PageSize", mPageSizeOffer);
        req.addProperty("CurrentPageIndex", mCurrentPageIndex);
        req.addProperty("Latitude", mLatitude);
        req.addProperty("Longitude", mLongitude);
        req.addProperty("FilterType", key);
        // A new dialog is built per request but shown only when no other request has one showing.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        // isShowing is static and reset when the request ends. Only one request at a time, across
        // all instances, shows the dialog.
        if (!isShowing) {
            mProgressBarDialog.show();
            isShowing = true;
        }
        new ProfileOfferService(req, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                if (mProgressBarDialog.isShowing())
                    mProgressBarDialog.cancel();
                isShowing = false;

                ProfileOfferList offerlis = (ProfileOfferList) response;

                // The status is compared case-insensitively; a status other than success or fail,
                // or a null result, leaves the list and views as they were and only clears
                // isLoading.
                if (offerlis.getStatus().equalsIgnoreCase("success")) {
                    if (offerlis.getResult() != null) {
                        // Both filter keys fill the same list field, so each fragment instance
                        // keeps one list whichever filter it uses.
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(offerlis.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(offerlis.getPagingInfo().getTotalCount());
                            if (key == KEY_OFFERS) {
                                mProfileOfferList = offerlis.getResult();
                            } else if (key == KEY_REDEEMED) {
                                mProfileOfferList = offerlis.getResult();
                            }
                            mProfileOfferlistAdapter = new ProfileOfferlistAdapter(mContext, mProfileOfferList);
                            mOfferListView.setAdapter(mProfileOfferlistAdapter);
                        } else if (mCurrentPageIndex > 0) {

                            if (key == KEY_OFFERS) {
                                mProfileOfferList.addAll(offerlis.getResult());
                            } else if (key == KEY_REDEEMED) {
                                mProfileOfferList.addAll(offerlis.getResult());
                            }
                            mProfileOfferlistAdapter.notifyDataSetChanged();
                            // The index is advanced only after the page is appended, so the next
                            // bottom-of-list scroll asks for the page after this one.
                            mCurrentPageIndex =
                                    Integer.parseInt(
                                            offerlis.getPagingInfo().getNextPageIndex());
                        }

                        // Any successful response with a result hides the default message block.
                        mre_offer_default.setVisibility(View.GONE);

                    }
                } else if (offerlis.getStatus().equalsIgnoreCase("fail")) {
                    // A fail status shows the default message block and leaves any loaded items in
                    // the list.
                    mre_offer_default.setVisibility(View.VISIBLE);

                }
                isLoading = false;
            }


            @Override
            public void handleOnFailure(ServiceException ex, Object errors) {
                if (mProgressBarDialog.isShowing())
                    mProgressBarDialog.cancel();
                isShowing = false;
                isLoading = false;

                // Failures are only logged when a message exists; the list, adapter and page index
                // stay unchanged, so scrolling to the bottom again retries the same page.
                if (ex != null) {
                    if (ex.getErrorMessage() != null) {
                        LogUtils.error(ex.getErrorMessage());
                    }
                }

            }
        }).execute();
    }

    @Override
    public void refreshData(Bundle argument) {

    }

}
