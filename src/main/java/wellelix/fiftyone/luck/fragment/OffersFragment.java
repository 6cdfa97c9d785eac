/*
 * Shows a paged list of offers for one market hub id and loads more pages as the list is scrolled
 * to its end. setData either reuses the list cached in Constants.mOffers or calls getOfferList for
 * the first page. The scroll listener added in onActivityCreated calls getOfferList again for
 * later pages. getOfferList posts a JSON request through OfferViewListService, and its callback
 * either builds a new adapter (page index 0) or appends to the existing list, then stores the
 * server's next page index. The request callback and the scroll listener share mCurrentPageIndex,
 * mTotalCount and isLoading, which decide whether another page is fetched.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.OfferViewListService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.OfferShoplistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class OffersFragment extends BaseFragment {
    private ListView mListView;
    private TextView mTxtLeft, mTxtTitle, mtxt_value, mtxt_mallname;
    private SeekBar seekBar;
    /**
     * Static, holding the MHID from the most recent newInstance call. Each instance reads its own
     * id from its arguments when they are set.
     */
    private static String MHID, ShopId, CategoryID;
    private LinearLayout mre_filter;
    private OfferShoplistAdapter mAdapter;
    private List<InstantOffers> mOfferList;
    /**
     * mPageSize is sent as PageSize on each request. mCurrentPageIndex is 0 until a first page
     * arrives; after that it holds the server's NextPageIndex, which the next request sends.
     */
    private int mPageSize = 100, mCurrentPageIndex = 0;
    private Fragment mFragment;
    /**
     * TotalCount from the server's first page. The scroll listener stops paging once the list row
     * count equals it or the page index goes past it.
     */
    private int mTotalCount;
    /**
     * True while a request is in flight. The scroll listener checks it so that only one fetch runs
     * at a time.
     */
    private boolean isLoading;
    private RelativeLayout mre_offer_default;
    private SearchView msearchView;
    private String searchvalue;
    private GPSTracker gps;

    /**
     * The id goes into the fragment arguments, so each instance keeps its own id across
     * recreation.
     */
    public static OffersFragment newInstance(String mhid) {
        LogUtils.info("MHID==" + mhid);
        // getOfferList falls back to this static copy when the fragment has no arguments.
        MHID = mhid;
        OffersFragment fragment = new OffersFragment();
        Bundle args = new Bundle();
        args.putString("MHID", mhid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_offers, null);
        return rootView;
    }


    @Override
    public void initUI(Bundle savedInstanceState) {
        // setData and the request callback read these views, so they must be bound first.
        // getView() is non-null only after onCreateView has returned a view.
        mListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        FontTypeFace.setTypeFace(mContext, mTxtTitle);

    }

    @Override
    public void setData(Bundle savedInstanceState) {
        mTxtTitle.setText(AppPreference.getInstance().getMarketHubName());
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control finishes the whole host activity, not just this fragment.
                mContext.finish();
            }
        });
        // Reset so the next response is handled as a first page, which means a new list and a new
        // adapter rather than an append.
        mCurrentPageIndex = 0;

        // A cached list in Constants.mOffers is shown without a request. mCurrentPageIndex then
        // stays 0, so the scroll listener never fetches more pages for a cached list.
        if (Constants.mOffers == null) {
            getOfferList();
        } else {
            mOfferList = Constants.mOffers;
            mAdapter = new OfferShoplistAdapter(mContext, mOfferList);
            mListView.setVisibility(View.VISIBLE);
            mListView.setAdapter(mAdapter);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener uses mListView, so initUI must have bound it before this runs.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                LogUtils.error("visibleItemCount===" + visibleItemCount);
                LogUtils.error("totalItemCount===" + totalItemCount);
                LogUtils.error("mTotalPage" + mTotalCount);

                // End-of-list test. With 100 rows, 95 as the first visible and 5 visible, 95 + 5
                // == 100, so the bottom is showing. An empty list (total 0) never triggers a
                // fetch.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    // No fetch while a request is running, after the page index passes the total
                    // count, or while the index is 0, meaning no first page has come from the
                    // server.
                    if (isLoading || mCurrentPageIndex > mTotalCount || mCurrentPageIndex == 0) {

                    } else {
                        LogUtils.error("second=====" + mCurrentPageIndex);
                        // Stops once every row is loaded: with TotalCount 250 and 250 rows in the
                        // list, no further request is made.
                        if (totalItemCount != mTotalCount) {
                            LogUtils.error("second final=====" + mCurrentPageIndex);
                            getOfferList();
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

    private void getOfferList() {
        // Set before the request so repeated onScroll calls during the fetch do not start a second
        // one. handleOnSuccess and handleOnFailure clear it.
        isLoading = true;
        // The id stored in the arguments wins. The static MHID is used only when no arguments were
        // set.
        String mhid = getArguments() != null ? getArguments().getString("MHID") : MHID;
        LogUtils.error("MHDI==" + MHID + " FilterTypeID=" + AppPreference.getInstance().getFilterTypeID() + " FilterValue="+AppPreference.getInstance().getFilterValue());
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("MHID", mhid);
        jsonObject.addProperty("PageSize", mPageSize);
        jsonObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
        // CategoryID, FilterTypeID and FilterValue are sent as fixed values. The preference filter
        // values appear only in the log line above.
        jsonObject.addProperty("CategoryID", "0");
        jsonObject.addProperty("FilterTypeID", "1");
        jsonObject.addProperty("FilterValue", "0");

        // A stored user id is sent as a string. Without one, UserID is sent as the number 0.
        if (!AppPreference.getInstance().getUserID().equals("")) {
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            jsonObject.addProperty("UserID", 0);
        }

        // Each request gets a new dialog; the success callback dismisses it and the failure
        // callback cancels it.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.setMessage("Please wait, we are collecting offers");
        mProgressBarDialog.show();

        OfferViewListService service = new OfferViewListService(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                mProgressBarDialog.dismiss();
                OfferShopList response = (OfferShopList) o;
                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult() != null) {
                        // Index 0 marks the first page, so the response list replaces mOfferList
                        // and gets a new adapter. A later page is appended to the list the adapter
                        // was built with, and notifyDataSetChanged redraws it.
                        if (mCurrentPageIndex == 0) {
                            // Integer.parseInt throws NumberFormatException if a paging field is
                            // not numeric, and that happens before isLoading is cleared.
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
                            mOfferList = response.getResult();
                            mAdapter = new OfferShoplistAdapter(mContext, mOfferList);
                            mListView.setVisibility(View.VISIBLE);
                            mListView.setAdapter(mAdapter);
                        } else if (mCurrentPageIndex > 0) {
                            mOfferList.addAll(response.getResult());
                            mAdapter.notifyDataSetChanged();
                            // The next index is stored after the append. For example, page 1 rows
                            // are added and NextPageIndex 2 is kept for the next scroll-triggered
                            // request.
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                        }
                        mre_offer_default.setVisibility(View.GONE);
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    mre_offer_default.setVisibility(View.VISIBLE);
                }

                // Cleared on every success path so the scroll listener can request again.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                mProgressBarDialog.cancel();
                isLoading = false;
                // The toast appears only when the exception carries a message. isLoading is
                // already cleared, so the next scroll to the end retries the same page index.
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        service.execute();
    }

    @Override
    public void refreshData(Bundle bundle) {
    }
}
