/*
 * Shows a paged list of the user's booked visits fetched from a remote service, and loads further
 * pages as the list is scrolled to its end. setData resets the page index to 0 and requests the
 * first page. The success callback for page 0 builds the adapter and records the next page index
 * and the total count; later pages are appended to the same list. The scroll listener reads
 * mCurrentPageIndex, mTotalCount and isLoading, which the request and its callbacks update, so it
 * starts a page request only when none is in flight and a first page has arrived. A "fail" status
 * shows the default empty-state layout.
 */
package wellelix.fiftyone.luck.fragment;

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
import com.prilebex.service.user.BookedVisitService;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.BookedVisitAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class BookedVisitHistoryFragment extends BaseFragment {
    private TextView mTxtTitle,mTxtLeft,mtxt_more,mtxt_default_msg;
    private RelativeLayout mre_noOffer,mre_offer_default;
    private SearchView msearchView;
    private ListView mOfferListView;
    /**
     * Zero means no page has loaded yet. After each successful load it holds the server's next
     * page index, which the next request sends as CurrentPageIndex. The success callback also
     * checks for 0 to choose between creating the adapter and appending.
     */
    private int mCurrentPageIndex = 0;
    private String searchvalue;
    private List<Result> mProfileOfferList;
    private BookedVisitAdapter mBookedVisitAdapter;
    private TextView mtxtstartexpoloring;
    private boolean isLoading;
    /**
     * Total item count reported by the server. It is read only from the first page's PagingInfo,
     * when the index was still 0.
     */
    private int mTotalCount;
    /**
     * Number of items requested per page, sent as PageSize.
     */
    private int mPageSizeOffer = 10;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext=getActivity();
        View view = inflater.inflate(R.layout.fragment_tab_mydeals, null);
        return view;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mOfferListView= (ListView)getView(). findViewById(R.id.listOffershoplist);
        mre_offer_default = (RelativeLayout)getView() .findViewById(R.id.re_offer_default);
        mtxt_more= (TextView) getView().findViewById(R.id.txt_more);
        mtxt_default_msg= (TextView) getView().findViewById(R.id.txt_default_msg);

        FontTypeFace.setTypeFace(mContext,mTxtTitle,mtxt_more,mtxt_default_msg);
    }

    @Override
    public void setData(Bundle savedInstanceState) {

mtxt_more.setVisibility(View.GONE);
        // Resetting to 0 makes the request fetch the first page, and makes the callback replace
        // the adapter instead of appending to an old list.
        mCurrentPageIndex = 0;
        getBookedVisitList();
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {



    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {


        super.onActivityCreated(savedInstanceState);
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
                if (((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount != 0))
                        && (!isLoading) && ((mCurrentPageIndex <= mTotalCount)) && mCurrentPageIndex !=0) {
                    LogUtils.error("second=====" + mCurrentPageIndex);
                    // Stops paging once the list holds as many rows as the server's total. For
                    // example, with a total of 23 and pages of 10, after three pages
                    // totalItemCount is 23, which equals mTotalCount, so no further request is
                    // made.
                    if (totalItemCount != mTotalCount) {
                        // Pages are fetched on scroll only while searchvalue is null.
                        if (searchvalue == null) {
                            LogUtils.error("second final=====" + mCurrentPageIndex);
                            getBookedVisitList();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getBookedVisitList() {
        // Set before the request so that scroll events during the call don't start another one;
        // the callbacks clear it.
        isLoading = true;
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("UserID",AppPreference.getInstance().getUserID());
        mJsonObject.addProperty("PageSize",mPageSizeOffer);
        mJsonObject.addProperty("CurrentPageIndex",mCurrentPageIndex);

        BookedVisitService mBookedVisitService = new BookedVisitService(mJsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object data) {

                ProfileOfferList mreData = (ProfileOfferList) data;
                // The status is compared ignoring case. A status other than "success" or "fail"
                // changes no views, but it still clears isLoading below.
                if (mreData.getStatus().equalsIgnoreCase("success")) {
                    if (mreData.getResult() != null) {
                        if (mCurrentPageIndex == 0) {

                            // The index and total are parsed from the PagingInfo strings before
                            // the adapter is built. Integer.parseInt throws NumberFormatException
                            // if either string is not numeric.
                            mCurrentPageIndex = Integer.parseInt(mreData.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(mreData.getPagingInfo().getTotalCount());
                            mProfileOfferList = mreData.getResult();
                            mBookedVisitAdapter = new BookedVisitAdapter(mContext, mProfileOfferList);
                            mOfferListView.setAdapter(mBookedVisitAdapter);

                        } else if (mCurrentPageIndex > 0) {

                            // Appends to mProfileOfferList, the list that was handed to the
                            // adapter when page 0 loaded, then notifies the adapter so the new
                            // rows are drawn.
                            mProfileOfferList.addAll(mreData.getResult());
                            mBookedVisitAdapter.notifyDataSetChanged();
                            // Advancing the index only after appending means the next
                            // scroll-triggered request asks for the following page.
                            mCurrentPageIndex = Integer.parseInt(mreData.getPagingInfo().getNextPageIndex());

                        }
                        // Any non-null result hides the empty-state layout, whether it came from
                        // the first page or a later one.
                        mre_offer_default.setVisibility(View.GONE);
                    }
                } else if (mreData.getStatus().equalsIgnoreCase("fail")) {
                    // A "fail" status shows the empty-state layout, and hides the search view if
                    // one is set.
                    mre_offer_default.setVisibility(View.VISIBLE);
                    if (msearchView != null) {
                        msearchView.setVisibility(View.GONE);
                    }

                }

                // Clearing the flag lets the scroll listener trigger the next page.
                isLoading = false;

            }

            @Override
            public void handleOnFailure(ServiceException ex, Object data) {
                if (ex != null) {
                    if (ex.getErrorMessage() != null) {
                        LogUtils.error(ex.getErrorMessage());
                    }
                }
                // The flag is cleared on failure too; otherwise scrolling would never request
                // another page.
                isLoading = false;
            }
        });
        // execute starts the request, and the callbacks above run when it completes.
        mBookedVisitService.execute();

    }









}
