/*
 * Shows the user's favourite shops in a paged grid, with four spinners that filter them by mall,
 * offers, rating or category. setupData starts two independent requests: getShopList fetches one
 * page of shops for the current filter, and getFilterList fills the four filter lists and their
 * spinner adapters. The scroll listener asks for the next page when the last row is visible. It
 * reads mCurrentPageIndex, mTotalCount and isShowingtotal, which getShopList, the filter listeners
 * and getRowSelected also update. Choosing a filter value resets the page index to 0, so the next
 * response replaces the grid's list instead of appending to it.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Filter.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.Adapter.MyFavouriteShoplistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.FavouriteShopsRequest;
import wellelix.fiftyone.luck.retrofit.request.model.UserIdRequest;
import wellelix.fiftyone.luck.retrofit.response.FavouriteShopsListResponse;
import wellelix.fiftyone.luck.retrofit.response.MallOffersRatingCategoryListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Implements RowCount, and the activity itself is handed to the grid adapter, so removals are
 * reported back through getRowSelected.
 */
public class MyFavouriteShopActivity extends BaseActivity implements RowCount {


    private CustomeSpinner mspinner_rating, mspinner_mall, mspinner_offers, mspinner_category;
    private Button mbtn_filterbyoffers, mbtn_filterbymall, mbtn_filterbycategory, mbtn_fitrebyrating;
    /**
     * The first page's list is handed to a new adapter, and later pages are appended to this same
     * list in place before notifyDataSetChanged.
     */
    private List<com.prilebex.bean.res.Shop.Result> mShopList;
    /**
     * These four filter lists come from getFilterList and stay null until that request returns
     * with status success.
     */
    private List<Result> mRatingList;
    private List<Result> mOffersList;
    private List<Result> mMallList;
    private List<Result> mCatList;

    private TextView mtxt_more, mtxt_default_msg, mNoDataFound;
    private GridView mShopGridView;
    private MyFavouriteShoplistAdapter mAdaptershop;
    /**
     * Number of shops requested per call, sent as the page size with every shop request.
     */
    private int mPageSizeShop = 10;
    /**
     * A value of 0 means the next response starts a fresh list and a new adapter; after each page
     * it holds the next page index reported by the server.
     */
    private int mCurrentPageIndex = 0;
    private MyFavouriteShopActivity mContext;
    private String CatId = "0", MHID = "1";
    private RelativeLayout mre_default, mre_shop_default, mre_offer_default_nodata;
    private LinearLayout li_filter;
    /**
     * True while a shop request is in flight; onScroll loads no page while it is set.
     */
    private boolean isLoading;
    /**
     * Total number of favourite shops reported with the first page, lowered by getRowSelected as
     * rows are removed.
     */
    private int mTotalCount;
    /**
     * Set once the grid holds mTotalCount items. While it is true onScroll requests no further
     * pages, and only a filter choice clears it.
     */
    private boolean isShowingtotal;
    private MyFavouriteShopActivity instance;
    private TextView mtxtLoading, mtxtgetstart, mtxtin, mtxtmallname, mtxtand, mtxtgiveus, mtxtcallno, mtxtComingsoon;
    private RelativeLayout mre_loading;
    /**
     * Removal bookkeeping for onScroll; both isRemovedItem and mRemovedCount are reset whenever a
     * first page is loaded.
     */
    private boolean isRemovedItem;
    private int mListItemTotal;
    private int mRemovedCount;
    private Intent intent;
    private RelativeLayout rel_filterby;
    /**
     * FilterTypeID is the filter kind sent with each shop request: 1 mall, 2 offers, 3 rating, 4
     * category, and 0 until a filter is chosen. FilterValue is the id of the chosen entry.
     */
    private int FilterTypeID = 0, FilterValue = 0;
    /**
     * Incremented by each getShopList call; only the response carrying the latest value is
     * applied.
     */
    private int mShopRequestId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = MyFavouriteShopActivity.this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_myfaourite_shop);
        instance = MyFavouriteShopActivity.this;
    }

    @Override
    protected void setUpHeaderView() {
        mHeaderView = getHeaderView();

        mHeaderView.setTitle(mContext.getResources().getString(R.string.myfavourite));
        // The back icon only finishes this activity.
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initUI() {

        mShopGridView = (GridView) findViewById(R.id.gridshop);
        mre_default = (RelativeLayout) findViewById(R.id.re_offer_default);
        mre_shop_default = findViewById(R.id.re_shop_default);
        mtxt_more = (TextView) findViewById(R.id.txt_more);
        mtxt_default_msg = (TextView) findViewById(R.id.txt_default_msg);

        mbtn_filterbymall = (Button) findViewById(R.id.btn_filterbymall);
        mbtn_filterbyoffers = (Button) findViewById(R.id.btn_filterbyoffers);
        mbtn_fitrebyrating = (Button) findViewById(R.id.btn_fitrebyrating);
        mbtn_filterbycategory = (Button) findViewById(R.id.btn_filterbycategory);

        mspinner_rating = (CustomeSpinner) findViewById(R.id.spinner_rating);
        mspinner_mall = (CustomeSpinner) findViewById(R.id.spinner_mall);
        mspinner_offers = (CustomeSpinner) findViewById(R.id.spinner_offers);
        mbtn_filterbyoffers = (Button) findViewById(R.id.btn_filterbyoffers);
        mspinner_category = (CustomeSpinner) findViewById(R.id.spinner_category);
        li_filter = (LinearLayout) findViewById(R.id.li_filter);

        // Applies the app typeface to the text views and filter buttons looked up above.
        FontTypeFace.setTypeFace(mContext,
                mtxt_more, mtxt_default_msg, mbtn_filterbycategory, mbtn_fitrebyrating, mbtn_filterbymall, mbtn_filterbyoffers);
        UiUtils.SpinnerPopup(mspinner_category, 500);
        UiUtils.SpinnerPopup(mspinner_mall, 500);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void setupData() {
        // Starting from 0 makes the first response build a new adapter instead of appending to a
        // list that does not exist yet. This relies on initUI having already found the grid and
        // text views.
        mCurrentPageIndex = 0;

        // The two requests run independently. Until the filter request succeeds, the filter
        // buttons do nothing.
        getShopList();
        getFilterList();

        mtxt_more.setText(mContext.getString(R.string.moretrstore));


        // Drives paging: a new page is requested only when the last row is visible, no request is
        // running, the first page has arrived and the grid is not yet complete.
        mShopGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
                LogUtils.error("gvisibleItemCount===" + visibleItemCount);
                LogUtils.error("gtotalItemCount===" + totalItemCount);

                // Rows removed through getRowSelected leave the grid short by the number of
                // removals, so mRemovedCount (one per removal) is added back. With 8 rows on screen after
                // 2 removals, mListItemTotal becomes 10.
                if (!isRemovedItem) {
                    mListItemTotal = totalItemCount;
                } else {
                    mListItemTotal = mRemovedCount + totalItemCount;

                }
                LogUtils.error("gmTotalPage" + mTotalCount + " List view Total final==" + mListItemTotal);

                // True when the bottom of the grid is reached; with 6 rows above the screen, 4
                // visible and 10 in total, 6 + 4 == 10, so a load may start.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (totalItemCount != 0) {
                        if (!isLoading) {
                            if (mCurrentPageIndex <= mTotalCount) {
                                // A page index of 0 means the first page has not been applied yet,
                                // so scrolling cannot request a second copy of it.
                                if (mCurrentPageIndex != 0) {
                                    LogUtils.error("grid second=====" + mCurrentPageIndex);
                                    LogUtils.error("showing=====" + isShowingtotal);
                                    // mTotalCount holds the server's total item count, not a page
                                    // count, so it is compared here with a number of items.
                                    if (mListItemTotal != mTotalCount) {

                                        if (!isShowingtotal) {
                                            getShopList();
                                            LogUtils.error("grid List=====OK");

                                        }

                                    }


                                }

                            }

                        }

                    }


                }

                // With a total of 25 and pages of 10, the grid reaches 25 items after the third
                // page; the totals match here and paging stops.
                if (mTotalCount == mListItemTotal) {
                    if (mTotalCount > 0) {

                        isShowingtotal = true;
                        LogUtils.error("showing1=====" + isShowingtotal);
                    }
                }


                // An empty grid after the full list was shown means every row has gone, so the
                // empty view replaces the filter bar.
                if (totalItemCount == 0) {

                    if (isShowingtotal) {
                        mre_shop_default.setVisibility(View.VISIBLE);
                        li_filter.setVisibility(View.GONE);
                    }

                }
            }
        });

        mtxt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the stored hub id and name before opening the store list with Id "0".
                // finish() then drops this screen, so back does not return to it.
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");
                intent = new Intent(mContext, ProfileOfferListActivity.class);
                intent.putExtra("Id", "0");
                intent.putExtra("Title", mContext.getResources().getString(R.string.nearbytrendingstore));
                mContext.startActivity(intent);
                finish();

            }
        });

        mbtn_fitrebyrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the filter lists stay null until getFilterList() has succeeded
                if (mRatingList != null && mRatingList.size() > 0) {
                    // performClick opens the spinner's dropdown. The listener is attached on each
                    // click, replacing the one set before.
                    mspinner_rating.performClick();
                    mspinner_rating.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Page 0 makes the response replace the current list, and clearing
                            // isShowingtotal lets paging resume for the new filter.
                            mCurrentPageIndex = 0;
                            FilterTypeID = 3;
                            isShowingtotal = false;
                            FilterValue = mRatingList.get(position).getId();

                            getShopList();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        });
        // Same flow as the rating filter, with FilterTypeID 2 and the id taken from the offers
        // list.
        mbtn_filterbyoffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOffersList != null && mOffersList.size() > 0) {
                    mspinner_offers.performClick();
                    mspinner_offers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mCurrentPageIndex = 0;
                            FilterTypeID = 2;
                            isShowingtotal = false;
                            FilterValue = mOffersList.get(position).getId();

                            getShopList();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }


            }
        });


        // Same flow as the rating filter, with FilterTypeID 1 and the id taken from the mall list.
        mbtn_filterbymall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMallList != null && mMallList.size() > 0) {
                    mspinner_mall.performClick();
                    mspinner_mall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mCurrentPageIndex = 0;
                            FilterTypeID = 1;
                            isShowingtotal = false;
                            FilterValue = mMallList.get(position).getId();

                            getShopList();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        });


        // Same flow as the rating filter, with FilterTypeID 4 and the id taken from the category
        // list.
        mbtn_filterbycategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCatList != null && mCatList.size() > 0) {
                    mspinner_category.performClick();
                    mspinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mCurrentPageIndex = 0;
                            FilterTypeID = 4;
                            isShowingtotal = false;
                            FilterValue = mCatList.get(position).getId();
                            getShopList();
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * isLoading stays true from here until the request completes or fails, which keeps onScroll
     * from requesting the same page again meanwhile.
     */
    private void getShopList() {
        isLoading = true;
        // The id is captured per request. If a page-2 load holding id 2 is still running when a
        // filter is chosen, the filter request gets id 3 and the page-2 response is dropped
        // instead of being appended to the new list.
        final int requestId = ++mShopRequestId;
        LogUtils.error("FilterTypeID=" +FilterTypeID);

        LogUtils.info
                ("shop==catid="
                        + CatId + "MHDI==" + MHID
                + " FilterTypeID="+FilterTypeID+" FilterValue="+FilterValue);

        // The dialog is created per request and dismissed in common().
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        ApiClient apiClient = ApiClient.getInstance();
        FavouriteShopsRequest request = new FavouriteShopsRequest();
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // integer.
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setPageSize(mPageSizeShop);
        request.setCurrentPageIndex(mCurrentPageIndex);
        request.setFilterTypeID(FilterTypeID);
        request.setFilterValue(FilterValue);
        Call<FavouriteShopsListResponse> call =
                apiClient.getApi().getMyfavouriteShops(request);
        call.enqueue(new RetrofitCallback<FavouriteShopsListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call<FavouriteShopsListResponse> call, FavouriteShopsListResponse mShopListReponse) {
                // A stale response returns here without touching the list or isLoading; isLoading
                // is left to common().
                if (requestId != mShopRequestId) {
                    return;
                }
                if (mShopListReponse.getStatus().equalsIgnoreCase("success")) {
                    if (mShopListReponse.getResult() != null) {

                        // On the first page the adapter is rebuilt, the server totals are taken,
                        // and the removal counters are cleared, because earlier removals no longer
                        // apply to the fresh list.
                        if (mCurrentPageIndex == 0) {
                            // The paging info holds numbers as strings, so both values are parsed,
                            // and a non-numeric value throws NumberFormatException.
                            mCurrentPageIndex = Integer.parseInt(mShopListReponse.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(mShopListReponse.getPagingInfo().getTotalCount());
                            isRemovedItem = false;
                            mRemovedCount = 0;
                            mShopList = mShopListReponse.getResult();
                            mAdaptershop = new MyFavouriteShoplistAdapter(mContext, mShopList, instance);
                            mShopGridView.setVisibility(View.VISIBLE);
                            mShopGridView.setAdapter(mAdaptershop);
                            li_filter.setVisibility(View.VISIBLE);

                        } else if (mCurrentPageIndex > 0) {

                                // Later pages extend the same list the adapter already holds, and
                                // the page index moves on to the server's next index.
                                mShopList.addAll(mShopListReponse.getResult());
                                mAdaptershop.notifyDataSetChanged();
                                mCurrentPageIndex = Integer.parseInt(mShopListReponse.getPagingInfo().getNextPageIndex());
                        }

                        mre_shop_default.setVisibility(View.GONE);

                    }
                } else if (mShopListReponse.getStatus().equalsIgnoreCase("fail")) {
                    // Status "fail" shows the empty view and hides the filter bar. Any status
                    // other than success or fail changes nothing but isLoading.
                    mre_shop_default.setVisibility(View.VISIBLE);
                    li_filter.setVisibility(View.GONE);
                }
                // Clears the flag for applied responses so the next scroll to the bottom can load
                // again.
                isLoading = false;




            }

            @Override
            protected void onResponseApi(Call<FavouriteShopsListResponse> call, Response<FavouriteShopsListResponse> response) {

            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
                // Resets the loading flag together with dismissing the dialog.
                isLoading = false;
            }
        });

    }

    /**
     * Each call subtracts pos from the total item count and adds one to mRemovedCount, which onScroll
     * uses to correct the grid's item count. When the total reaches 0, the empty view replaces the
     * filter bar.
     */
    @Override
    public void getRowSelected(int pos, String mAddressName) {
        isRemovedItem = true;

        // With a total of 10 and a call with pos 0, the total stays 10 and only mRemovedCount
        // grows to 1.
        mTotalCount = mTotalCount - pos;

        mRemovedCount++;

        if (mTotalCount == 0) {
            mre_shop_default.setVisibility(View.VISIBLE);
            li_filter.setVisibility(View.GONE);
        }




    }


    /**
     * Fetches the four filter lists for the user in one request. It shows no progress dialog and
     * does not affect paging state.
     */
    private void getFilterList() {
        ApiClient apiClient = ApiClient.getInstance();
        UserIdRequest request = new UserIdRequest();
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));


        Call<MallOffersRatingCategoryListResponse> call =
                apiClient.getApi().getMallOffersRatingCategory(request);
        call.enqueue(new RetrofitCallback<MallOffersRatingCategoryListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call<MallOffersRatingCategoryListResponse> call, MallOffersRatingCategoryListResponse mGetCatListReponse) {
                // Only a success status assigns the lists; any other status leaves them as they
                // were, null on a first load, so the buttons stay inactive.
                if (mGetCatListReponse.getStatus().equalsIgnoreCase("success")) {
                    mRatingList = mGetCatListReponse.getRating();
                    mOffersList = mGetCatListReponse.getOffer();
                    mMallList = mGetCatListReponse.getMall();
                    mCatList = mGetCatListReponse.getCategory();

                    LogUtils.error("mRatingList==" + mRatingList.size() +
                            " mOffersList==" + mOffersList.size() +
                            " mMallList==" + mMallList.size() +
                            " mCatList==" + mCatList.size());

                    // An empty list gets no adapter. The matching button also checks the size, so
                    // its spinner is never opened without entries.
                    if (mRatingList.size() > 0) {
                        mspinner_rating.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right,
                                mRatingList, mContext.getResources().getString(R.string.rating)));

                    }
                    if (mOffersList.size() > 0) {
                        mspinner_offers.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right,
                                mOffersList, mContext.getResources().getString(R.string.offers)));

                    }
                    if (mMallList.size() > 0) {
                        mspinner_mall.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right,
                                mMallList, mContext.getResources().getString(R.string.mall)));
                    }
                    if (mCatList.size() > 0) {
                        mspinner_category.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right,
                                mCatList, mContext.getResources().getString(R.string.category)));
                    }
                }


            }

            @Override
            protected void onResponseApi(Call<MallOffersRatingCategoryListResponse> call, Response<MallOffersRatingCategoryListResponse> response) {

            }

            // Nothing to clean up here, since this request shows no dialog and sets no loading
            // flag.
            @Override
            protected void common() {

            }
        });

    }
}
