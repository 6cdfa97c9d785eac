/*
 * Shows the signed-in user's movie vouchers in a list that loads from the server one page at a
 * time. onCreateView inflates the layout, initUI looks up the list and header views, and setData
 * fills the header and makes the back arrow close the activity. onActivityCreated resets paging,
 * asks for the first page and adds a scroll listener that asks for the next page when the last row
 * comes into view. The scroll listener and the response callback share paging state through
 * mCurrentPageIndex, mTotalCount and isLoading. The first page builds a new adapter, and each
 * later page is appended to the same list.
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

import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.MyMovieVoucherAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.UserIdPagingRequest;
import wellelix.fiftyone.luck.retrofit.response.MyMovieVoucherData;
import wellelix.fiftyone.luck.retrofit.response.MyMovieVoucherListResponse;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class MyMovieVoucherFragment extends BaseFragment {



    private TextView mTxtTitle,mTxtLeft;
    private TextView mtxtstartexpoloring;
    private RelativeLayout mre_offer_default;
    private ListView mListView;
    private SearchView msearchView;
    private ListView mOfferListView;
    private RelativeLayout mre_noOffer;
    private TextView mtxt_noOffer;
    private TextView mtxt_more,mtxt_default_msg;
    /**
     * Kept true while a request is in flight, so that repeated scroll callbacks cannot queue a
     * second request for the same page.
     */
    private boolean isLoading;
    /**
     * Paging on scroll only continues while this is null.
     */
    private String searchvalue;
    private List<MyMovieVoucherData> mList;
    private MyMovieVoucherAdapter mAdapter;
    /**
     * mCurrentPageIndex is 0 until the first response arrives, and after that it holds the next
     * page index the server returned. mTotalCount is the total row count reported by the server.
     */
    private int mTotalCount,mPageSize = 10, mCurrentPageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_my_movie_voucher, null);
        return view;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mtxt_default_msg = (TextView) getView().findViewById(R.id.txt_default_msg);

        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);

        FontTypeFace.setTypeFace(mContext,mTxtTitle,mtxt_more,mtxt_default_msg);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        mTxtTitle.setText(mContext.getResources().getString(R.string.my_voucher));
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is the hosting activity (set in onCreateView), so the back arrow closes
                // the whole screen, not just this fragment.
                mContext.finish();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resetting to 0 makes the first response take the initial-load branch, which creates the
        // list and adapter.
        mCurrentPageIndex = 0;

        getMyMovieVoucher();

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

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

                // This is the index just past the last visible row. For example, with
                // firstVisibleItem 3 and visibleItemCount 7 it is 10, and if totalItemCount is
                // also 10 the bottom row is on screen.
                final int lastItem = firstVisibleItem + visibleItemCount;
                // mCurrentPageIndex != 0 blocks scroll-triggered loads until the first page has
                // set a real next index. !isLoading keeps requests from overlapping.
                if (lastItem == totalItemCount && totalItemCount != 0 && !isLoading && mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {

                    LogUtils.error("second=====" + mCurrentPageIndex);

                    // mTotalCount holds the server's total count, not a page count, so paging stops
                    // once the list holds that many rows.
                    if (totalItemCount != mTotalCount) {
                        if (searchvalue == null) {

                            LogUtils.error("second final=====" + mCurrentPageIndex);
                            getMyMovieVoucher();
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


    private void getMyMovieVoucher() {

        // Set before the request so the scroll callbacks, which fire often, do not start a second
        // request for the same page. It is cleared when the request completes or fails.
        isLoading = true;

        ApiClient api = ApiClient.getInstance();

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        UserIdPagingRequest request = new UserIdPagingRequest();
        // Integer.parseInt throws NumberFormatException if the stored user ID is not numeric.
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setPageSize(mPageSize);
        // Index 0 asks for the first page. Later calls send the next page index the server
        // returned last time.
        request.setCurrentPageIndex(mCurrentPageIndex);

        Call<MyMovieVoucherListResponse> call = api.getApi().getMyMovieVoucherList(request);
        call.enqueue(new RetrofitCallback<MyMovieVoucherListResponse>(mContext) {
            @Override
            protected void common() {
                // The dialog is created again for every request, so each callback dismisses only
                // its own dialog.
                mProgressBarDialog.dismiss();
                isLoading = false;
            }

            @Override
            protected void onResponseApiObject(Call call, MyMovieVoucherListResponse response) {

                if (response.getStatus().equalsIgnoreCase("success")) {

                    if (response.getResult() != null) {
                        // The first page replaces the list and attaches a new adapter. Later pages
                        // append to mList and only notify the adapter. The next index is stored
                        // after the rows are added, so a scroll callback running in between still
                        // sees the current page state.
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
                            mList = response.getResult();

                            mAdapter = new MyMovieVoucherAdapter(mContext, mList);
                            mListView.setAdapter(mAdapter);
                        } else if (mCurrentPageIndex > 0) {

                            // This depends on mList already existing from the first-page branch,
                            // which is why that branch must run first.
                            mList.addAll(response.getResult());
                            mAdapter.notifyDataSetChanged();

                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                        }
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {

                    // Only the "fail" status shows the default message layout. Any other
                    // non-success status leaves the screen as it was.
                    mre_offer_default.setVisibility(View.VISIBLE);
                }

                // Clears the flag here as well, so the next scroll to the bottom can request a
                // further page.
                isLoading = false;

            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }
        });
    }

    @Override
    public void refreshData(Bundle stateInfo) {

    }
}
