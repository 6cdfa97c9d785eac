/*
 * Shows a paged, sortable list of mall offers from MallOfferService and appends further pages when
 * the user scrolls to the end. setData requests the first page and attaches three sort buttons.
 * The buttons, the scroll listener and onPause each reset or reuse the shared page index and
 * filter fields and then call getOffersList. Its callback either swaps in a new adapter or grows
 * the existing list. isLoading, set per request and cleared on reply or failure, keeps scrolling
 * from sending overlapping page requests.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.ProfileOffer.ProfileOfferList;
import com.prilebex.bean.res.ProfileOffer.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.MallOfferService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.MallOfferlistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * TabFragmentMallOffers this fragment for mall offers only
 */
public class TabFragmentMallOffers extends BaseFragment {


    private ListView mOfferListView;
    /**
     * Backing list of the adapter. Later pages are added to it in place before
     * notifyDataSetChanged.
     */
    private List<Result> mProfileOfferList;
    private MallOfferlistAdapter mMallOfferlistAdapter;
    /**
     * The default view is hidden when a success reply has results and shown on a fail status. The
     * filter bar is only made visible here, never hidden.
     */
    private RelativeLayout mre_offer_default,mrel_filterby;

    /**
     * Sent as PageSize on every request.
     */
    private int mPageSizeOffer = 30;
    /**
     * Sent as CurrentPageIndex and replaced by NextPageIndex after each reply. Zero marks the next
     * reply as a first page, and the scroll listener requests nothing while it is zero.
     */
    private int mCurrentPageIndex = 0;
    /**
     * TotalCount from the first-page reply. The scroll listener stops loading once the shown row
     * count equals it.
     */
    private int mTotalCount;
    private boolean isLoading;
    private GPSTracker gps;
    private Button mbtn_filterbyaz,mbtn_filterbyinterested,mbtn_filterbyexpirydate;
    /**
     * Sort code sent as FilterType: 3 from the A-Z button and onPause, 1 from the interested
     * button, 2 from the expiry button.
     */
    private int FilterType = 3;
    /**
     * FilterValue, shared by all three buttons. The A-Z button sets it from its label, and the
     * other two send it and then flip it.
     */
    private int FilterValue = 0;
    private RelativeLayout mre_noOffer;
    private TextView mtxt_noOffer,mtxtstartexpoloring;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // initUI reaches its children through getView(), so it depends on this view having been
        // returned.
        View v = inflater.inflate(R.layout.fragment_tab_malloffers, null);
        return v;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mOfferListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mrel_filterby = (RelativeLayout) getView().findViewById(R.id.rel_filterby);

        mbtn_filterbyaz = (Button) getView().findViewById(R.id.btn_filterbyaz);
        mbtn_filterbyinterested = (Button) getView().findViewById(R.id.btn_filterbyinterested);
        mbtn_filterbyexpirydate = (Button) getView().findViewById(R.id.btn_filterbyexpirydate);

        FontTypeFace.setTypeFace(mContext, mbtn_filterbyaz, mbtn_filterbyinterested, mbtn_filterbyexpirydate);

    }


    @Override
    public void setData(Bundle bundle) {
        // Starting at zero makes the first reply create the adapter.
        mCurrentPageIndex = 0;

        getOffersList(FilterType, FilterValue);

        mbtn_filterbyaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentPageIndex = 0;
                FilterType=3;

                // The label is the A-Z state. Reading alphabet sends 0 and switches the label to
                // alphabetZA; reading alphabetZA sends 1 and switches it back. Any other label
                // keeps the prior FilterValue.
                if(mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabet)))
                {
                FilterValue=0;
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabetZA));

                }else if(mbtn_filterbyaz.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.alphabetZA)))
                {
                    FilterValue=1;
                    mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                }

                getOffersList(FilterType,FilterValue);

            }
        });

        mbtn_filterbyinterested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the label means the A-Z button's next click sends 0.
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                mCurrentPageIndex = 0;
                FilterType=1;
                // The value is sent first and flipped after. Starting from 0, the first click
                // sends 0 and the next sends 1. A value left by the expiry button carries over.
                if(FilterValue==0) {
                    getOffersList(FilterType,FilterValue);
                    FilterValue = 1;
                }else{
                    if(FilterValue>0){
                        getOffersList(FilterType,FilterValue);

                        FilterValue=0;
                    }
                }
            }
        });

        mbtn_filterbyexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This button uses the same send-then-flip toggle as the interested button, with
                // FilterType 2 and the shared FilterValue.
                mbtn_filterbyaz.setText(mContext.getResources().getString(R.string.alphabet));
                mCurrentPageIndex = 0;
                FilterType=2;
                if(FilterValue==0) {
                    getOffersList(FilterType,FilterValue);
                    FilterValue = 1;
                }else{
                    if(FilterValue>0){
                        getOffersList(FilterType,FilterValue);

                        FilterValue=0;
                    }
                }
            }
        });
    }

    @Override
    public void refreshData(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on mOfferListView already set by initUI.
        mOfferListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount,
                                 int totalItemCount) {

                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                LogUtils.error("visibleItemCount===" + visibleItemCount);
                LogUtils.error("totalItemCount===" + totalItemCount);
                LogUtils.error("mTotalPage" + mTotalCount);

                // One past the last visible row, so it matches totalItemCount when the end of the
                // list is visible.
                int lastInScreen = firstVisibleItem + visibleItemCount;

                // Example with TotalCount 45 and 30 rows loaded: hitting the bottom with a nonzero
                // page index sends a request because 30 != 45. At 45 rows no request is sent.
                // While isLoading is true, the many onScroll calls of one fling send nothing.
                if ((lastInScreen == totalItemCount) && totalItemCount != 0) {
                    if (!isLoading) {
                        if (mCurrentPageIndex <= mTotalCount) {
                            if (mCurrentPageIndex != 0) {
                                LogUtils.error("second=====" + mCurrentPageIndex);
                                if (totalItemCount != mTotalCount) {
                                    LogUtils.error("second final=====" + mCurrentPageIndex);
                                    getOffersList(FilterType, FilterValue);
                                }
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

        // Pausing requests the first page again with FilterType 3 and value 0. FilterValue and the
        // A-Z label keep their values.
        mCurrentPageIndex = 0;
        FilterType = 3;
        getOffersList(FilterType, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void getOffersList(final int mfilterType, final int mfilterValue) {
        // Raised before anything else, so scroll events during the request are ignored.
        isLoading = true;
        JsonObject object = new JsonObject();
        // Sends the stored MHID under MarketHubID, with fixed ShopID and CategoryID values
        // alongside the paging and filter fields.
        object.addProperty("MarketHubID", AppPreference.getInstance().getMHID());
        object.addProperty("ShopID", "");
        object.addProperty("CategoryID", 0);
        object.addProperty("PageSize", mPageSizeOffer);
        object.addProperty("CurrentPageIndex", mCurrentPageIndex);
        object.addProperty("FilterType", mfilterType);
        object.addProperty("FilterValue", mfilterValue);
        final ProgressBarDialog mProgressBarDialog;

        mProgressBarDialog = new ProgressBarDialog(mContext);
        // Each request shows a new dialog. Success dismisses it and failure cancels it.
        mProgressBarDialog.show();
        new MallOfferService(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object responseObj) {
                mProgressBarDialog.dismiss();
                ProfileOfferList mProfileOfferList1 = (ProfileOfferList) responseObj;

               // Any status other than success or fail leaves the views alone, and isLoading is
               // still cleared below.
               if (mProfileOfferList1.getStatus().equalsIgnoreCase("success")) {


                    if (mProfileOfferList1.getResult() != null) {
                        // The branch reads the field when the reply arrives, not when the request
                        // was sent. A zeroing click in between makes this reply replace the list.
                        if (mCurrentPageIndex == 0) {


                            // Integer.parseInt throws NumberFormatException on a null or
                            // non-numeric value, and that exception would leave this callback.
                            mCurrentPageIndex = Integer.parseInt(mProfileOfferList1.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(mProfileOfferList1.getPagingInfo().getTotalCount());


                            mProfileOfferList = mProfileOfferList1.getResult();
                            mMallOfferlistAdapter = new MallOfferlistAdapter(mContext,mProfileOfferList);
                            mOfferListView.setAdapter(mMallOfferlistAdapter);
                        } else {
                            // Rows are added only while the index is positive.
                            if (mCurrentPageIndex > 0) {
                                mProfileOfferList.addAll(mProfileOfferList1.getResult());
                                mMallOfferlistAdapter.notifyDataSetChanged();
                                mCurrentPageIndex = Integer.parseInt(mProfileOfferList1.getPagingInfo().getNextPageIndex());
                            }
                        }

                        mre_offer_default.setVisibility(View.GONE);
                    }
                } else if (mProfileOfferList1.getStatus().equalsIgnoreCase("fail")) {


                    // A fail status keeps the filter bar visible and shows the default empty view.
                    mrel_filterby.setVisibility(View.VISIBLE);
                    mre_offer_default.setVisibility(View.VISIBLE);
                }

                // Cleared after every success reply, with or without results.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException error, Object errorObj) {
                mProgressBarDialog.cancel();
                // Cleared whether or not a message exists, so scrolling can retry. The toast needs
                // a non-null error message.
                isLoading = false;
                if (error!=null&&error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mContext,"Please check your network connection.");
                }
            }
        }).execute();
    }





}
