/*
 * Shows nearby shops in a paged grid, with an offers carousel as the grid header, a horizontal
 * category strip for filtering, and a grid of stored malls when there is no network. setData calls
 * LoadData, which sends the first shop request through getlatlong. Later pages come from the
 * grid's scroll listener, which calls getPulltoRefresh. The response handler in
 * requestNearbyShopList treats page 0 as a rebuild and later pages as additions. The paging fields
 * mCurrentPageIndex, mTotalCount, isLoading and isHeaderadded are shared between the scroll
 * listener, the request builders and that handler. Carousel page changes and offer activation all
 * go through PageChanged and OfferIntrested, which set the action button's text. The button's
 * click handler then chooses its branch from that text.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.OfferIntersted;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.NearByShopsAdapter;
import wellelix.fiftyone.luck.Adapter.NearbyMalllistAdapter;
import wellelix.fiftyone.luck.Adapter.NearbyShopCategoryAdapter;
import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterNearbyPremiumoffers;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.DataBase.MallDataStoreService;
import wellelix.fiftyone.luck.DataBase.MyStoreCityListService;
import wellelix.fiftyone.luck.DataBase.MyStoreEventListService;
import wellelix.fiftyone.luck.DataBase.MyStoreMallDataService;
import wellelix.fiftyone.luck.DataBase.MyStoreShopsDataService;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.CountryListActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.MovieDetailsActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.SettingActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.NearbyMallListRequest;
import wellelix.fiftyone.luck.retrofit.request.model.NearbyShopsListRequest;
import wellelix.fiftyone.luck.retrofit.response.Category;
import wellelix.fiftyone.luck.retrofit.response.NearbyMallListSqlResponse;
import wellelix.fiftyone.luck.retrofit.response.NearbyShopsListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.pager.GuideCirclePagerIndicator;

/**
 * Implements RowCount so the category adapter, which is given this fragment as instance, can
 * report filter changes through getRowSelected.
 */
public class NearbyShopsListFragment extends BaseFragment implements RowCount {

    /**
     * Grid for malls read from the local database. It is shown only in offline mode and is hidden
     * again when a first page of shops arrives.
     */
    private GridViewWithHeaderAndFooter mgrid_localData;
    private static final long RESEND_TIMER = 1500;
    private LinearLayout mre_proximity, mlin_reload, mlin_nearbyoffres, mlin_nearbybrands;
    private RelativeLayout mrel_exploreCountry;
    private TextView mtxtproximity, mtxtgo, mtxt_oops, mtxt_oopsdesc, mtxt_reload, mtxt_offers, mtxt_offer_duration,
            mtxt_offers_details, mtxt_offer_till, mtxt_nearbyoffers, mtxt_more_offers, Mtxtloading, mtxt_nearbybrands, mtxt_more_brands, mtxt_mallname, mtxt_nearb_mall;
    private NearbyMalllistAdapter mNearbyMalllistAdapter;
    private GridViewWithHeaderAndFooter mGridViewWithHeaderAndFooter;
    private NearByShopsAdapter mNearByShopsAdapter;
    private NearbyShopCategoryAdapter mNearbyShopCategoryAdapter;
    /**
     * mProgressBarDialog covers the first unfiltered load. mFilterProgressBarDialog is created
     * anew on each filter change. The response handler's common step dismisses both.
     */
    private ProgressBarDialog mProgressBarDialog, mFilterProgressBarDialog;
    private Button mbtn_explorecountry, mbtn_blockOffers;
    /**
     * Holds the shop list from the latest page-0 response and is handed to a new
     * NearByShopsAdapter. Later pages go to the adapter, not to this field.
     */
    private List<com.prilebex.bean.res.Shop.Result> mShopList;
    /**
     * mPageSize is sent as the page size on every shop and mall request. mTotalCount holds the
     * server's TotalCount and is compared against grid item counts, not page numbers.
     */
    private int mPageSize = 50, mTotalCount;
    /**
     * isLoading is true while a shop request is in flight. isHeaderadded tells the scroll listener
     * whether the offers header occupies grid positions.
     */
    private boolean isLoading, isHeaderadded;
    private GuideCirclePagerIndicator mindicator_offers;
    private ViewPager mviewpager_offers;
    private ViewPagerAdapterNearbyPremiumoffers mViewPagerAdapterNearbyoffers;
    /**
     * mCurrentPageIndex is the page index sent with the next shop request. 0 means the response
     * rebuilds the grid. Each success replaces it with the server's NextPageIndex, and scroll
     * paging only runs while it is non-zero. intVisibleItemCount records the last visible count
     * reported by the scroll listener.
     */
    private int mCurrentPageIndex = 0, intVisibleItemCount;
    private RecyclerView mlist_hcategory;
    /**
     * Category list for the brands strip. It is replaced only while it is empty, so the first
     * non-empty list from the server is kept across reloads and filters.
     */
    private List<Category> mCategory = new ArrayList<>();
    /**
     * Offers shown in the header carousel. Every lookup indexes it by the view pager's current
     * item, so it must stay in step with the adapter given to mviewpager_offers.
     */
    private List<InstantOffers> mInstantOffers = new ArrayList<>();
    private Intent intent;
    /**
     * Passes a successful mall-list response from the network callback to the StoreLocalData
     * background task, which reads it from this field.
     */
    private NearbyMallListSqlResponse mNearbyMallListSqlResponse;
    private MallDataStoreService storagehelp;
    /**
     * NoCategory and OfferHeaderAdded are one-way flags: "" until their event happens, then "0"
     * for good.
     */
    private String selectedCategory = "", NoCategory = "", OfferHeaderAdded = "";
    /**
     * Header view holding the offers carousel, inflated once in initUI. It is added to the shop
     * grid at most once.
     */
    private View ListOffersHeader;
    private LayoutInflater inflater;
    private DealActivatedDialog mDealActivatedDialog;
    /**
     * Set in onCreateView and passed to the category adapter so it can call back into this
     * fragment.
     */
    private NearbyShopsListFragment instance;
    /**
     * Image path and file name of the last activated offer. They are captured in getServiceResult
     * and joined to build the share image URL in GetImage.
     */
    private String mOfferImage, mOfferImagePath;
    /**
     * Last GPS coordinates read. Both stay 0.0 until a request builder reads the tracker, which is
     * what the offline analytics event in LoadData reports before any read.
     */
    public double myStartLatitude;
    public double myStartLongitude;
    private GPSTracker gps;
    private Handler handler = new Handler();
    private boolean hitForSearch = true;

    public NearbyShopsListFragment() {
        // Required empty public constructor
    }

    /**
     * Plain factory with no arguments. The fragment needs no bundle because all its inputs come
     * from preferences and GPS.
     */
    public static NearbyShopsListFragment newInstance() {
        NearbyShopsListFragment fragment = new NearbyShopsListFragment();
        return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Replaces the shared category selection map with an empty one each time the view is
        // created, so a new view starts unfiltered and getRowSelected sees only choices made
        // since.
        Const.selectedCategory = new HashMap<>();
        instance = this;
        // No parent is passed, so the layout is not attached here. The returned view is attached
        // by the fragment machinery.
        return inflater.inflate(R.layout.fragment_nearby_shopnewlist, null);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        // Looks up every view used later. setData and onActivityCreated attach listeners to these
        // fields, so this lookup has to run before them.
        mGridViewWithHeaderAndFooter = (GridViewWithHeaderAndFooter) getView().findViewById(R.id.grid_mall);
        mgrid_localData = (GridViewWithHeaderAndFooter) getView().findViewById(R.id.grid_localData);
        mre_proximity = (LinearLayout) getView().findViewById(R.id.re_proximity);
        mtxtproximity = (TextView) getView().findViewById(R.id.txtproximity);
        mtxtgo = (TextView) getView().findViewById(R.id.txtgo);
        mrel_exploreCountry = (RelativeLayout) getView().findViewById(R.id.rel_exploreCountry);
        mtxt_oops = (TextView) getView().findViewById(R.id.txt_oops);
        mtxt_oopsdesc = (TextView) getView().findViewById(R.id.txt_oopsdesc);
        mbtn_explorecountry = (Button) getView().findViewById(R.id.btn_explorecountry);
        mlin_reload = (LinearLayout) getView().findViewById(R.id.lin_reload);
        mtxt_reload = (TextView) getView().findViewById(R.id.txt_reload);

        /*Nearby list Header*/
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListOffersHeader = inflater.inflate(R.layout.layout_nearby_grid_offers_header, null);
        mviewpager_offers = (ViewPager) ListOffersHeader.findViewById(R.id.viewpager_offers);
        mtxt_offers = (TextView) ListOffersHeader.findViewById(R.id.txt_offers);
        mtxt_offers_details = (TextView) ListOffersHeader.findViewById(R.id.txt_offers_details);
        mtxt_offer_till = (TextView) ListOffersHeader.findViewById(R.id.txt_offer_till);
        mindicator_offers = (GuideCirclePagerIndicator) ListOffersHeader.findViewById(R.id.indicator_offers);
        mtxt_offer_duration = (TextView) ListOffersHeader.findViewById(R.id.txt_offer_duration);
        mbtn_blockOffers = (Button) ListOffersHeader.findViewById(R.id.btn_blockOffers);
        mtxt_nearbyoffers = (TextView) ListOffersHeader.findViewById(R.id.txt_nearbyoffers);
        mtxt_more_offers = (TextView) ListOffersHeader.findViewById(R.id.txt_more_offers);
        mlin_nearbyoffres = (LinearLayout) ListOffersHeader.findViewById(R.id.lin_nearbyoffres);
        mtxt_mallname = (TextView) ListOffersHeader.findViewById(R.id.txt_mallname);
        mtxt_nearb_mall = (TextView) ListOffersHeader.findViewById(R.id.txt_nearb_mall);

        /*Loading text*/
        Mtxtloading = (TextView) getView().findViewById(R.id.tv_loading);

        /*Nearby brands*/
        mlin_nearbybrands = (LinearLayout) getView().findViewById(R.id.lin_nearbybrands);
        mtxt_nearbybrands = (TextView) getView().findViewById(R.id.txt_nearbybrands);
        mtxt_more_brands = (TextView) getView().findViewById(R.id.txt_more_brands);
        mlist_hcategory = (RecyclerView) getView().findViewById(R.id.list_hbrands);

        FontTypeFace.setTypeFace(mContext, Mtxtloading, mtxtproximity, mtxtgo, mtxt_oops, mtxt_offers, mtxt_nearbyoffers, mtxt_more_offers, mtxt_oopsdesc,
                mbtn_explorecountry, mbtn_blockOffers, mtxt_mallname, mtxt_nearbybrands, mtxt_more_brands, mtxt_offer_duration, mtxt_offer_till,
                mtxt_offers_details, mtxt_nearb_mall);

        // Starts five data services each time the UI is set up. Nothing in this fragment waits on
        // them or reads their results.
        Intent i = new Intent(mContext, MallDataStoreService.class);
        mContext.startService(i);

        Intent j = new Intent(mContext, MyStoreMallDataService.class);
        mContext.startService(j);

        Intent k = new Intent(mContext, MyStoreEventListService.class);
        mContext.startService(k);

        Intent l = new Intent(mContext, MyStoreCityListService.class);
        mContext.startService(l);

        Intent ll = new Intent(mContext, MyStoreShopsDataService.class);
        mContext.startService(ll);

    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // The GPS tracker and the progress dialog are created before LoadData. The first request
        // reads the tracker in getlatlong and shows this dialog in requestNearbyShopList.
        gps = new GPSTracker(mContext);
        mProgressBarDialog = new ProgressBarDialog(mContext);
        LoadData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mlist_hcategory.setLayoutManager(layoutManager);

        // Opening the country list needs a network connection. Without one only a toast is shown.
        mbtn_explorecountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    CountryListActivity.start(mContext);
                } else {
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }

            }
        });

        // The indicator and the pager each get their own listener instance. Both call PageChanged
        // when a page is selected, so the header text and button follow the visible offer.
        mindicator_offers.setOnPageChangeListener(new PageOfferChangeListener());
        mviewpager_offers.setOnPageChangeListener(new PageOfferChangeListener());
        mtxtgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
            }
        });

        mtxt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the page index to 0 makes the response rebuild the grid and adapters,
                // not add another page.
                mCurrentPageIndex = 0;
                getPulltoRefresh("");
            }
        });

        // Checks run in order: network, then a non-empty stored user ID, then mobile verification
        // stored as "true". Only after all three does the button's current text, set by
        // OfferIntrested, pick the action. Texts for activated and redeemed offers come with a
        // disabled button, so they do not reach this handler.
        mbtn_blockOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                            if (mbtn_blockOffers.getText().toString().equalsIgnoreCase(mContext.getString(R.string.free_ticket))) {
                                // A free ticket opens movie details for the visible offer's ID.
                                MovieDetailsActivity.start(mContext, mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferID());
                            } else if (mbtn_blockOffers.getText().toString().equalsIgnoreCase(mContext.getString(R.string.booknow))) {
                                // Book now opens the offer URL in an external viewer. A null URL
                                // does nothing.
                                if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferURL() != null) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferURL()));
                                    startActivity(i);
                                }
                            } else if (mbtn_blockOffers.getText().toString().equalsIgnoreCase(mContext.getString(R.string.redeem_now))) {
                                // Redeem now opens the profile offer list, titled with the redeem
                                // string.
                                intent = new Intent(mContext, ProfileOfferListActivity.class);
                                intent.putExtra("Title", mContext.getResources().getString(R.string.redeem_fd_cash));
                                startActivity(intent);
                            } else {
                                // The remaining case is the block-offer label. The button shows
                                // the wait text while the interest request runs. getServiceResult
                                // replaces that text on success, or through PageChanged on
                                // failure. The visible item index is passed so the result is
                                // applied to the offer that was clicked.
                                mbtn_blockOffers.setText(mContext.getString(R.string.wait));
                                JsonObject jb = new JsonObject();
                                jb.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                                jb.addProperty("OfferID", mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferID());
                                getServiceResult(jb, mviewpager_offers.getCurrentItem());
                            }
                        } else {
                            MobileVerificationActivity.start(mContext);
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_verify_mobile));
                        }
                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                        MobileVerificationActivity.start(mContext);
                    }
                } else {
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });


        mtxt_more_offers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored hub ID and hub name are cleared before the offer list opens with the
                // nearby title.
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");
                Intent i = new Intent(mContext, ProfileOfferListActivity.class);
                i.putExtra("Title", mContext.getResources().getString(R.string.nearby));
                startActivity(i);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The scroll listener keeps its own state. last holds the previous first visible position
        // and isBrandsStripShown holds the brands strip's visibility.
        mGridViewWithHeaderAndFooter.setOnScrollListener(new AbsListView.OnScrollListener() {
            int last = 0;
            boolean isBrandsStripShown = true;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Each new touch scroll gives the activity's static footer view a bottom-up
                // animation lasting 2000 ms.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    Animation bottomUp = AnimationUtils.loadAnimation(getContext(),
                            R.anim.bottom_up);
                    bottomUp.setDuration(2000);
                    NearbyHomeActivity.mlin_footer.setAnimation(bottomUp);
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
                LogUtils.error("gvisibleItemCount===" + visibleItemCount);
                LogUtils.error("gtotalItemCount===" + totalItemCount);
                LogUtils.error("gmTotalPage" + mTotalCount);
                LogUtils.error("mCurrentPageIndex=====" + mCurrentPageIndex);
                intVisibleItemCount = visibleItemCount;
                // Position just past the last visible cell. For example, first 40 plus 12 visible
                // is 52, and with 52 items the grid is at its end.
                int lastInScreen = firstVisibleItem + visibleItemCount;

                // A next page is requested only at the bottom of a non-empty grid, with no request
                // in flight, after a first page has set a non-zero index, and while that index is
                // not above mTotalCount.
                if ((lastInScreen == totalItemCount) && totalItemCount != 0 && !isLoading && mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                    LogUtils.error("grid second=====" + mCurrentPageIndex + " isHeaderadded==" + isHeaderadded);
                    if (isHeaderadded) {
                        // With the offers header in the grid, the item count is taken as two more
                        // than the shop count. For example, 50 shops report 52, and 52 - 2 = 50 is
                        // compared with mTotalCount. When they match, every shop is loaded and no
                        // further request is sent.
                        if (totalItemCount - 2 != mTotalCount) {
                            getPulltoRefresh("");
                            LogUtils.error("header grid List=====OK");
                        }
                    } else {
                        // Without the header the raw count is compared directly. For example, 120
                        // shown against a mTotalCount of 120 stops paging.
                        if (totalItemCount != mTotalCount) {
                            getPulltoRefresh("");
                            LogUtils.error("grid List=====OK");
                        }
                    }
                }

                // The brands strip is hidden while the first visible position grows (scrolling
                // down) and shown again when it shrinks. isBrandsStripShown ensures the visibility
                // changes only once per direction change.
                if (firstVisibleItem < last) {
                    if (!isBrandsStripShown) {
                        mlin_nearbybrands.setVisibility(View.VISIBLE);
                        isBrandsStripShown = true;
                    }
                } else {
                    if (firstVisibleItem > last) {
                        if (isBrandsStripShown) {
                            mlin_nearbybrands.setVisibility(View.GONE);
                            isBrandsStripShown = false;
                        }
                    }
                }
                last = firstVisibleItem;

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

    /**
     * Builds a shop request for the current page from a fresh GPS reading, stored preferences and
     * the active category filter. Any exception while building, such as a non-numeric stored user
     * ID failing parseInt, is only logged. In that case no request is sent and isLoading is left
     * as it was.
     */
    private void getPulltoRefresh(String pullToRefreshMessage) {

        try {
            gps.canGetLocation();
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude1 & Longitude1  :" + myStartLatitude + " & " + myStartLongitude);
            NearbyShopsListRequest nearbyShopsListRequest = new NearbyShopsListRequest();
            nearbyShopsListRequest.setLatitude(myStartLatitude);
            nearbyShopsListRequest.setLongitude(myStartLongitude);
            /*set proximity*/

            if (!AppPreference.getInstance().getProximity().equals("") && AppPreference.getInstance().getProximity() != null) {
                nearbyShopsListRequest.setProximity(AppPreference.getInstance().getProximity());

            } else {
                nearbyShopsListRequest.setProximity(Constants.DefaultAproximity);
            }

            /*set user id*/
            if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                // A stored user ID is sent as an int. With no login the request carries 0.
                nearbyShopsListRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
            } else {
                nearbyShopsListRequest.setUserID(0);
            }

            // Page size is always mPageSize (50). The index comes from the shared field, so the
            // same builder serves reloads (0) and scroll paging (NextPageIndex).
            nearbyShopsListRequest.setPageSize(mPageSize);
            nearbyShopsListRequest.setCurrentPageIndex(mCurrentPageIndex);
            // City, state and country IDs fall back to "0" when their preference is empty.
            if (!AppPreference.getInstance().getCityId().equals("")) {
                nearbyShopsListRequest.setCityID(AppPreference.getInstance().getCityId());
            } else
                nearbyShopsListRequest.setCityID("0");
            if (!AppPreference.getInstance().getStateId().equals("")) {
                nearbyShopsListRequest.setStateID(AppPreference.getInstance().getStateId());
            } else
                nearbyShopsListRequest.setStateID("0");
            if (!AppPreference.getInstance().getCountryId().equals("")) {
                nearbyShopsListRequest.setCountryID(AppPreference.getInstance().getCountryId());
            } else
                nearbyShopsListRequest.setCountryID("0");

            /*set country code*/
            if (CommonUtility.getCountryISOCode(mContext).equals("")) {
                nearbyShopsListRequest.setCountryCode("IN");
            } else {
                nearbyShopsListRequest.setCountryCode(CommonUtility.getCountryISOCode(mContext));
            }

            // Either "" or the comma-joined category keys built in getRowSelected.
            nearbyShopsListRequest.setCategory(selectedCategory);
            sendPulltoReferesh(nearbyShopsListRequest, pullToRefreshMessage);
        } catch (Exception e) {
            Log.e("error", "long_lit");
        }
    }

    /**
     * Only forwards to requestNearbyShopList. The message argument travels along but is never read
     * there.
     */
    private void sendPulltoReferesh(NearbyShopsListRequest nearbyShopsListRequest, String pullToRefreshMessage) {
        requestNearbyShopList(nearbyShopsListRequest, pullToRefreshMessage);
    }

    @Override
    public void refreshData(Bundle args) {

    }

    /**
     * Sends one shop-list request and applies its response to the grid, offers header and category
     * strip. Whether the response counts as a first page or a later page depends on
     * mCurrentPageIndex when the response arrives.
     */
    private void requestNearbyShopList(final NearbyShopsListRequest nearbyShopsListRequest, final String pullToRefreshMsg) {
        // isLoading blocks the scroll listener from queuing another page until the request
        // completes or fails.
        isLoading = true;
        // The full-screen dialog appears only for the first unfiltered page and only before a
        // filter has ever been removed. After NoCategory is set, reloads rely on the filter dialog
        // or nothing.
        if (selectedCategory.equals("") && mCurrentPageIndex == 0 && NoCategory.equals("")) {
            mProgressBarDialog.show();
        }
        // Later pages show the inline loading text, not a dialog.
        if (mCurrentPageIndex > 0) {
            Mtxtloading.setVisibility(View.VISIBLE);
        }
        Call<NearbyShopsListResponse> nearbyShopsListResponseCall = ApiClient.getInstance().getApi().getNearbyShopsList(nearbyShopsListRequest);
        nearbyShopsListResponseCall.enqueue(new RetrofitCallback<NearbyShopsListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, NearbyShopsListResponse nearbyShopsListResponse) {
                // Every shop response hides the inline loading text, whatever its status.
                Mtxtloading.setVisibility(View.GONE);

                if (nearbyShopsListResponse.getStatus().equalsIgnoreCase("success")) {


                    // A success with a null shop list changes nothing, and the reload and
                    // proximity panels keep their state.
                    if (nearbyShopsListResponse.getShopList() != null) {
                        // Page 0 replaces the shop list, offers and paging state and builds a new
                        // shop adapter. The offline grid is hidden because live data is now shown.
                        if (mCurrentPageIndex == 0) {
                            mgrid_localData.setVisibility(View.GONE);
                            mShopList = nearbyShopsListResponse.getShopList();
                            if (mCategory.size() == 0) {
                                mCategory = nearbyShopsListResponse.getCategotyList();
                            }

                            mInstantOffers = nearbyShopsListResponse.getOfferList();
                            // After this, mCurrentPageIndex is the server's next index, which
                            // makes the scroll listener start paging.
                            mCurrentPageIndex = Integer.parseInt(nearbyShopsListResponse.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(nearbyShopsListResponse.getPagingInfo().getTotalCount());
                            mNearByShopsAdapter = new NearByShopsAdapter(mContext, mShopList);

                            // With offers present, the carousel is rebuilt and PageChanged fills
                            // the header text and button for the pager's current item.
                            if (mInstantOffers.size() > 0) {
                                mlin_nearbyoffres.setVisibility(View.VISIBLE);
                                mViewPagerAdapterNearbyoffers = new ViewPagerAdapterNearbyPremiumoffers(mContext, mInstantOffers);
                                mviewpager_offers.setAdapter(mViewPagerAdapterNearbyoffers);
                                mindicator_offers.setViewPager(mviewpager_offers);
                                mindicator_offers.animate();
                                PageChanged();
                                // OfferHeaderAdded changes from "" to "0" once and is never
                                // cleared, so the shared header view is added to the grid at most
                                // once across all reloads.
                                if (!isHeaderadded && OfferHeaderAdded.equals("")) {
                                    mGridViewWithHeaderAndFooter.addHeaderView(ListOffersHeader);
                                    OfferHeaderAdded = "0";
                                }

                                // The adapter is set after any addHeaderView call. isHeaderadded
                                // then turns on the two-position adjustment in the scroll
                                // listener.
                                mGridViewWithHeaderAndFooter.setAdapter(mNearByShopsAdapter);
                                isHeaderadded = true;

                            } else {
                                // Without offers the adapter is set and the offers section hidden.
                                // isHeaderadded is not changed here, so a header added by an
                                // earlier load still counts.
                                mGridViewWithHeaderAndFooter.setAdapter(mNearByShopsAdapter);
                                mlin_nearbyoffres.setVisibility(View.GONE);
                            }
                            // The category strip is rebuilt only on an unfiltered first page. Once
                            // any filter is applied or removed, this branch sets isHeaderadded from
                            // whether the offers header is already in the grid. Scroll paging then
                            // keeps the two-position header adjustment while the header is there.
                            if ((mCategory.size() > 0 || mInstantOffers.size() > 0) && (selectedCategory.equals("")) && (NoCategory.equals(""))) {
                                // The strip is shown with a new adapter when categories exist and
                                // hidden otherwise.
                                if (mCategory.size() > 0) {
                                    mlin_nearbybrands.setVisibility(View.VISIBLE);
                                    mNearbyShopCategoryAdapter = new NearbyShopCategoryAdapter(mContext, mCategory,
                                            instance);
                                    mlist_hcategory.setAdapter(mNearbyShopCategoryAdapter);
                                } else {
                                    mlin_nearbybrands.setVisibility(View.GONE);
                                }
                            } else {
                                mGridViewWithHeaderAndFooter.setAdapter(mNearByShopsAdapter);
                                isHeaderadded = OfferHeaderAdded.equals("0");
                            }
                        } else if (mCurrentPageIndex > 0) {
                            mNearByShopsAdapter.setData(nearbyShopsListResponse.getShopList());
                            mCurrentPageIndex = Integer.parseInt(nearbyShopsListResponse.getPagingInfo().getNextPageIndex());
                        }
                        // Any success that carried a shop list hides the reload and proximity
                        // panels.
                        mlin_reload.setVisibility(View.GONE);
                        mre_proximity.setVisibility(View.GONE);
                    }
                } else if (nearbyShopsListResponse.getStatus().equalsIgnoreCase("fail")) {

                    // A fail with value "1" also reveals the explore-country panel. Other fails
                    // only show the server message.
                    if (nearbyShopsListResponse.getValue().equalsIgnoreCase("1")) {
                        AlertUtils.showToast(mContext, nearbyShopsListResponse.getMessage());
                        mrel_exploreCountry.setVisibility(View.VISIBLE);
                    } else {
                        AlertUtils.showToast(mContext, nearbyShopsListResponse.getMessage());
                    }
                } else if (nearbyShopsListResponse.getStatus().equalsIgnoreCase(mContext.getString(R.string.error))) {
                    AlertUtils.showToast(mContext, nearbyShopsListResponse.getMessage());
                }

                // Runs after every shop response, whatever its status. The mall list is fetched
                // for offline use until StoreLocalData sets the LocalDB preference to "1". After
                // that this step is skipped.
                if (AppPreference.getInstance().getLocalDB().equals("0")) {
                    requestOfflineMallList();
                }
                isLoading = false;
            }


            @Override
            protected void common() {
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.dismiss();
                }
                if (mFilterProgressBarDialog != null) {
                    mFilterProgressBarDialog.dismiss();
                }
                isLoading = false;
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }
        });

    }


    /**
     * Fetches the nearby mall list for offline storage. It uses the same GPS, proximity, user and
     * location rules as the shop request, but always asks for page 0 with an empty hub name and
     * hub ID 0. Any exception is only logged.
     */
    private void requestOfflineMallList() {
        try {
            gps.canGetLocation();
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude1 & Longitude1  :" + myStartLatitude + " & " + myStartLongitude);

            NearbyMallListRequest nearbyMallListRequest = new NearbyMallListRequest();
            nearbyMallListRequest.setLatitude(myStartLatitude);
            nearbyMallListRequest.setLongitude(myStartLongitude);

/*set proximity*/
            if (!AppPreference.getInstance().getProximity().equals("") && AppPreference.getInstance().getProximity() != null) {

                nearbyMallListRequest.setProximity(AppPreference.getInstance().getProximity());
            } else {
                nearbyMallListRequest.setProximity(Constants.DefaultAproximity);
            }

/*set user id*/
            if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                nearbyMallListRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
            } else {
                nearbyMallListRequest.setUserID(0);
            }
            nearbyMallListRequest.setPageSize(mPageSize);
            nearbyMallListRequest.setCurrentPageIndex(0);
            nearbyMallListRequest.setMarketHubName("");
            nearbyMallListRequest.setMHID(0);
            if (!AppPreference.getInstance().getCityId().equals("")) {
                nearbyMallListRequest.setCityID(AppPreference.getInstance().getCityId());
            } else
                nearbyMallListRequest.setCityID("0");
            if (!AppPreference.getInstance().getStateId().equals("")) {
                nearbyMallListRequest.setStateID(AppPreference.getInstance().getStateId());
            } else
                nearbyMallListRequest.setStateID("0");
            if (!AppPreference.getInstance().getCountryId().equals("")) {
                nearbyMallListRequest.setCountryID(AppPreference.getInstance().getCountryId());
            } else
                nearbyMallListRequest.setCountryID("0");
            // Unlike the shop requests, the device country code is sent as is, with no fallback.
            nearbyMallListRequest.setCountryCode(CommonUtility.getCountryISOCode(mContext));
            LogUtils.info("local request==" + nearbyMallListRequest);
            Call<NearbyMallListSqlResponse> nearbyMallListResponseCall = ApiClient.getInstance().getApi().getNearbyMallSqlList(nearbyMallListRequest);
            nearbyMallListResponseCall.enqueue(new RetrofitCallback<NearbyMallListSqlResponse>(mContext) {
                @Override
                protected void onResponseApiObject(Call call, NearbyMallListSqlResponse nearbyMallListSqlResponse) {
                    // Only a success status stores the mall data. isLoading is left to the shop
                    // responses.
                    if (nearbyMallListSqlResponse != null) {
                        if (nearbyMallListSqlResponse.getStatus().equalsIgnoreCase("success")) {

                            // The response goes into a field before the task starts because
                            // StoreLocalData reads it from there on its background thread.
                            mNearbyMallListSqlResponse = nearbyMallListSqlResponse;
                            StoreLocalData mStrore = new StoreLocalData();
                            mStrore.execute();

                        } else if (nearbyMallListSqlResponse.getStatus().equalsIgnoreCase("fail")) {
                        }
                    }

                }

                @Override
                protected void common() {

                }

                @Override
                protected void onResponseApi(Call call, Response response) {

                }
            });
        } catch (Exception e) {
            LogUtils.debug("nearshop====", "nearshop");
        }
    }

    /**
     * Stores the mall list in the local database on a background thread. Old offline data is
     * deleted first, then all malls are written, and only then is LocalDB set to "1". If any step
     * throws, the flag stays as it was, so the next shop response asks for the mall list again.
     */
    private class StoreLocalData extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            try {
                storagehelp = new MallDataStoreService();
                storagehelp.offLineDataDeleted(mContext);
                storagehelp.allMallDataStoreInDB(mNearbyMallListSqlResponse, mContext);
                AppPreference.getInstance().setLocalDB("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Fills the header for the pager's current offer and then sets the action button. Type 1
     * offers show film and description icons and clear the hub name. Other offers show "ShopName,
     * ShopNo, FloorType" as details, a "Till " date and the hub name. For example, a duration of
     * "2 days" is shown as "2 days left". An empty offer list leaves the header unchanged.
     */
    private void PageChanged() {
        if (mInstantOffers.size() > 0) {
            if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getType() == 1) {
                mtxt_offers.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filmicon, 0, 0, 0);
                mtxt_offers_details.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_discription, 0, 0, 0);
                mtxt_offers.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferName());
                mtxt_offers_details.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDescription());
                mtxt_offer_duration.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDuration() + " left");
                mtxt_mallname.setText("");
            } else {
                mtxt_offers.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offerred, 0, 0, 0);
                mtxt_offers_details.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_red, 0, 0, 0);
                mtxt_offers.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferName());
                mtxt_offers_details.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopName() + ", "
                        + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopNo() + ", "
                        + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getFloorType());
                mtxt_offer_till.setText("Till " + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getValidTill());
                mtxt_offer_duration.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDuration() + " left");
                mtxt_mallname.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getMarketHubName());

            }

            OfferIntrested();
        }
    }

    /**
     * Sets the button from the offer's interest value and type. "1" means redeem now (enabled) for
     * type 1, or a green, disabled activated state otherwise. "2" means redeemed, disabled. Any
     * other value gives free ticket or book now for type 1, depending on Is_Free, and
     * block-this-offer for other types, all enabled. The click handler in setData depends on these
     * exact texts.
     */
    private void OfferIntrested() {
        mbtn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));
        if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getIs_OfferInterested().equals("1")) {
            if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getType() == 1) {
                mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                mbtn_blockOffers.setText(mContext.getResources().getString(R.string.redeem_now));
                mbtn_blockOffers.setEnabled(true);
            } else {
                mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                mbtn_blockOffers.setText(mContext.getResources().getString(R.string.activated));
                mbtn_blockOffers.setEnabled(false);
            }
        } else if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getIs_OfferInterested().equals("2")) {
            mbtn_blockOffers.setText(mContext.getResources().getString(R.string.redeemed));
            mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.header));
            mbtn_blockOffers.setEnabled(false);
        } else {
            if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getType() == 1) {
                if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getIs_Free() == 1) {
                    mbtn_blockOffers.setText(mContext.getResources().getString(R.string.free_ticket));
                } else {
                    mbtn_blockOffers.setText(mContext.getResources().getString(R.string.booknow));
                }
            } else {
                mbtn_blockOffers.setText(mContext.getResources().getString(R.string.blockthisoffers));
            }

            mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.header));
            mbtn_blockOffers.setEnabled(true);
        }
    }

    /**
     * Called by the category adapter after the shared selection map changes. The map's keys are
     * joined with commas, for example keys "3" and "7" give "3,7". HashMap keeps no set order, so
     * "7,3" is also possible. An empty map clears the filter and sets NoCategory to "0" for good,
     * and every later page-0 load then skips the first-load dialog and the strip rebuild.
     */
    @Override
    public void getRowSelected(int position, String s) {
        ArrayList<String> selected = new ArrayList<>();
        if (Const.selectedCategory.size() > 0) {
            //get selected
            for (String s1 : Const.selectedCategory.keySet()) {
                selected.add(s1);
            }
            selectedCategory = TextUtils.join(",", selected);
            AlertUtils.showToast(mContext, "Filter Applied Successfully.");
        } else {
            selectedCategory = "";
            NoCategory = "0";
            AlertUtils.showToast(mContext, "Filter Removed Successfully.");

        }
        LogUtils.info("cat id=" + selectedCategory);
        // A new filter dialog is shown and the page index is reset to 0, so the filtered response
        // rebuilds the grid from its first page.
        mFilterProgressBarDialog = new ProgressBarDialog(mContext);
        mFilterProgressBarDialog.show();
        mCurrentPageIndex = 0;
        getPulltoRefresh("");
    }

    /**
     * Sends an interest request for one offer, with the consumer and offer IDs from the button
     * handler. currentItem is the pager position captured at click time, and success marks the
     * offer at that position.
     */
    public void getServiceResult(JsonObject jb, final int currentItem) {
        OfferIntersted offerIntersted = new OfferIntersted(mContext, mContext.getResources().getString(R.string.activatefree), jb, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object object) {
                try {
                    //get json string
                    JSONObject jsonObject = new JSONObject(object.toString());

                    // The success status is matched with resource strings, while the fail branch
                    // reads the literal "Status" key. A response that matches neither changes
                    // nothing and leaves the wait text.
                    if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim()
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        // The image path and name are saved before the dialog opens, because its
                        // share button later builds the image URL from these fields.
                        mOfferImagePath = mInstantOffers.get(currentItem).getOfferImagePath();
                        mOfferImage = mInstantOffers.get(currentItem).getOfferImage();
                        openActiveDealDialog(jsonObject
                                .optString("Message"));
                        // Marking the offer "1" keeps the button in the activated state if
                        // PageChanged runs again for this offer, for example after swiping back to
                        // it.
                        mInstantOffers.get(currentItem).setIs_OfferInterested("1");
                        mbtn_blockOffers.setText(mContext.getResources().getString(R.string.activated));
                        mbtn_blockOffers
                                .setBackgroundColor(mContext
                                        .getResources().getColor(R.color.green_success));
                        mbtn_blockOffers
                                .setTextColor(mContext
                                        .getResources().getColor(R.color.white));
                        mbtn_blockOffers.setEnabled(false);

                    } else if (jsonObject
                            .optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObject
                                .optString("Message"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object extra) {
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, e.getErrorMessage());
                }
                // After a failure the button text is rebuilt from the offer's stored state, which
                // replaces the wait text.
                PageChanged();
            }
        });
        offerIntersted.execute();
    }

    /**
     * Shows the activation dialog centred over a dimmed background, with the server message. Its
     * close control dismisses it, and its share control starts GetImage.
     */
    private void openActiveDealDialog(String s) {
        mDealActivatedDialog = new DealActivatedDialog(mContext);

        Window window = mDealActivatedDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        window.setAttributes(lp);

        mDealActivatedDialog.setActiveMessage(s);
        mDealActivatedDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDealActivatedDialog.dismiss();

            }
        });
        mDealActivatedDialog.setShareImageButton(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetImage getImage = new GetImage();
                getImage.execute();
            }
        });

        mDealActivatedDialog.show();
    }


    /**
     * Loads the saved offer image as a bitmap on a background thread. Glide's get() blocks, so it
     * must not run on the main thread. It then passes the bitmap to ShareImage on the main thread.
     * Any load error is printed and null is passed on.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        private Bitmap mBitmapImage;

        @Override
        protected Bitmap doInBackground(Void... params) {

            try {
                // The URL is a fixed base followed by the saved path and image name, and the
                // bitmap is requested with a fixed -1 by -1 size.
                mBitmapImage = Glide
                        .with(mContext).load("http://api.offers.example" + mOfferImagePath + mOfferImage)
                        .asBitmap()
                        .into(-1, -1)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mBitmapImage;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            ShareImage(s);
            LogUtils.info("bit====" + s);
        }


    }

    /**
     * Shares the bitmap with text built from the pager's current offer, which may differ from the
     * offer just activated if the pager has moved. The image is first inserted into the
     * MediaStore. A null path from that insert ends the method without sharing anything.
     */
    private void ShareImage(Bitmap s) {

        LogUtils.error("final bit===" + s);
        // The body separates hub, shop and description with "|" and line breaks, and the caption
        // uses spaces. Both end with the app download text.
        String shareBody = mInstantOffers.get(mviewpager_offers.getCurrentItem()).getMarketHubName() + "|\n"
                + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopName() + "|\n"
                + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDescription() + "\nDownload Freedom App on:\n http://link.offers.example/app";
        String shareCaption = mInstantOffers.get(mviewpager_offers.getCurrentItem()).getMarketHubName() + " "
                + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopName() + " "
                + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDescription() + "\nDownload Freedom App on:\n http://link.offers.example/app";

        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), s,
                "title", "description");
        if (path == null) {
            return;
        }
        Uri imageUri = Uri.parse(path);
        // The stored hub name and an offer string resource are passed to the sharing helper
        // together with both texts and the image URI.
        CommonUtility.shareImageIntentSpecificApps(mContext, shareBody, shareCaption, imageUri, AppPreference.getInstance().getMarketHubName(), mContext.getString(R.string.Exciting_offer_at));
    }

    /**
     * Chooses between live and offline data. With a network connection the main grid is shown and
     * the first shop page is requested. Without one, and only if LocalDB is not "0", malls are
     * read from the local database into the offline grid with a toast. An empty result shows
     * nothing. Offline, an analytics event is always sent with the current coordinates, which are
     * 0.0 if no GPS read has happened yet.
     */
    public void LoadData() {
        if (CommonUtility.isNetworkAvailable(mContext)) {
            mGridViewWithHeaderAndFooter.setVisibility(View.VISIBLE);
            loadShopList();
        } else {
            try {
                LogUtils.info("LocalDB=" + AppPreference.getInstance().getLocalDB());
                if (!AppPreference.getInstance().getLocalDB().equals("0")) {

                    DBMallHandler mallHandler = new DBMallHandler(mContext);
                    List<com.prilebex.bean.res.NearMall.Result> mListMall = mallHandler.getAllMalls(mContext);
                    if (mListMall.size() > 0) {
                        mgrid_localData.setVisibility(View.VISIBLE);
                        mGridViewWithHeaderAndFooter.setVisibility(View.GONE);
                        mNearbyMalllistAdapter = new NearbyMalllistAdapter(mContext, mListMall);
                        mgrid_localData.setAdapter(mNearbyMalllistAdapter);
                        AlertUtils.showToast(mContext, "You are currently working in offline mode.");
                    }
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            BaseActivity.SendEventGoogleAnalytics(mContext, "No internet connection ( lat:" + myStartLatitude + " lon:" + myStartLongitude + ")", "Network Error", "User (" + AppPreference.getInstance().getUserID() + ")");
        }
    }

    /**
     * Only starts getlatlong, which both builds and sends the first request.
     */
    private void loadShopList() {
        getlatlong();

    }

    /**
     * Builds and sends the first shop request. It also saves the coordinates to preferences as
     * strings, which are parsed back for the activity tracking call. The category is always ""
     * here, whatever the selected filter. This method has no try block, so a non-numeric stored
     * user ID makes parseInt throw out of it.
     */
    private void getlatlong() {
        myStartLatitude = gps.getLatitude();
        myStartLongitude = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
        AppPreference.getInstance().setLatitude(String.valueOf(myStartLatitude));
        AppPreference.getInstance().setLongitude(String.valueOf(myStartLongitude));
        NearbyShopsListRequest nearbyShopsListRequest = new NearbyShopsListRequest();
        nearbyShopsListRequest.setLatitude(myStartLatitude);
        nearbyShopsListRequest.setLongitude(myStartLongitude);
            /*set proximity*/

        if (!AppPreference.getInstance().getProximity().equals("") && AppPreference.getInstance().getProximity() != null) {
            nearbyShopsListRequest.setProximity(AppPreference.getInstance().getProximity());
        } else {
            nearbyShopsListRequest.setProximity(Constants.DefaultAproximity);
        }

            /*set user id*/
        int userId;
        if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
            userId = Integer.parseInt(AppPreference.getInstance().getUserID());
        } else {
            userId = 0;
        }
        nearbyShopsListRequest.setUserID(userId);


        nearbyShopsListRequest.setPageSize(mPageSize);
        nearbyShopsListRequest.setCurrentPageIndex(mCurrentPageIndex);

        if (!AppPreference.getInstance().getCityId().equals("")) {
            nearbyShopsListRequest.setCityID(AppPreference.getInstance().getCityId());
        } else
            nearbyShopsListRequest.setCityID("0");
        if (!AppPreference.getInstance().getStateId().equals("")) {
            nearbyShopsListRequest.setStateID(AppPreference.getInstance().getStateId());
        } else
            nearbyShopsListRequest.setStateID("0");
        if (!AppPreference.getInstance().getCountryId().equals("")) {
            nearbyShopsListRequest.setCountryID(AppPreference.getInstance().getCountryId());
        } else
            nearbyShopsListRequest.setCountryID("0");
        // The initial load is always unfiltered, unlike getPulltoRefresh, which sends
        // selectedCategory.
        nearbyShopsListRequest.setCategory("");

        /*set country code*/
        if (CommonUtility.getCountryISOCode(mContext).equals("")) {
            nearbyShopsListRequest.setCountryCode("IN");
        } else {
            nearbyShopsListRequest.setCountryCode(CommonUtility.getCountryISOCode(mContext));
        }
        LogUtils.info("request==" + nearbyShopsListRequest);
        // The null message is passed on but requestNearbyShopList never reads it.
        requestNearbyShopList(nearbyShopsListRequest, null);
        // Tracking runs right after the request is queued, without waiting for the response. It
        // reuses the resolved user ID (0 when not logged in).
        BaseActivity.TrackUserActivity(mContext, userId, 1, mContext.getString(R.string.store_nearby), "", Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());
    }

    /**
     * Only page selection does anything. Each selection refreshes the header text and action
     * button through PageChanged.
     */
    private class PageOfferChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            PageChanged();
        }
    }
}
