/*
 * Shows a grid of nearby malls that is fetched from the server one page at a time, with an
 * optional header holding a horizontal brand list and a pager of premium offers. setData creates
 * the GPS tracker and progress dialog and then calls LoadData, which sends the first request (page
 * index 0) through getlatlong and requestNearbyMallList. The response handler builds fresh lists
 * and adapters when the index is 0, and otherwise passes the page to the existing mall adapter.
 * The scroll listener set in onActivityCreated asks for the next page through getPulltoRefresh
 * when the grid reaches its end. The offer button's text comes from OfferIntrested and drives the
 * click handler, and activating an offer opens a dialog whose share button downloads the offer
 * image. mCurrentPageIndex, mTotalCount, isLoading and isHeaderadded are shared between the
 * request, its response and the scroll listener, and setData needs the views that initUI finds.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.prilebex.bean.res.Nearbyshopping.Brands;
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
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.NearbyBrandsAdapter;
import wellelix.fiftyone.luck.Adapter.NearbyMalllistAdapter;
import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterNearbyPremiumoffers;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.CountryListActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.MovieDetailsActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.SettingActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.NearbyMallListRequest;
import wellelix.fiftyone.luck.retrofit.response.NearbyMallListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.DealActivatedDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialogHome;
import wellelix.fiftyone.luck.widget.ZoomRecyViewLayoutManager.CenterZoomLayoutManager;
import wellelix.fiftyone.luck.widget.pager.GuideCirclePagerIndicator;

/**
 * Fragment listing nearby malls with a brands and offers header; paging state lives in
 * mCurrentPageIndex, mTotalCount and isLoading, and every network response arrives through
 * callbacks that write back into these fields.
 */
public class NearbyMallListFragment extends BaseFragment
{
    /**
     * Header inflated in initUI that holds the offers pager and the brand list. It is added to the
     * grid only when the first page returns brands or offers, so its child views exist even while
     * it is not on screen.
     */
    private View ListOffersHeader;
    private LayoutInflater inflater;
    private RecyclerView mlist_hbrands;
    private GPSTracker gps;
    public double myStartLatitude, myStartLongitude;
    /**
     * Mall results of the latest first page. They are replaced whenever a response arrives with
     * the page index at 0; later pages go straight to the adapter through setData.
     */
    private List<com.prilebex.bean.res.NearMall.Result> mListShoppingMall;
    private NearbyMalllistAdapter mNearbyMalllistAdapter;
    /**
     * Every request sends a page size of 20. A page index of 0 means the next response is treated
     * as a first page, and after each successful response the index becomes the server's
     * NextPageIndex.
     */
    private int mPageSize = 20, mCurrentPageIndex = 0;
    /**
     * Server TotalCount from the latest first page. onScroll compares it with the grid's item
     * count to decide whether more pages remain.
     */
    private int mTotalCount;
    /**
     * Set to true just before a request is enqueued and cleared in both callbacks. While it is
     * true, onScroll sends no further request, so one page is fetched at a time.
     */
    private boolean isLoading;
    /**
     * True while ListOffersHeader is attached to the grid. onScroll then removes two entries from
     * the grid's item count before comparing it with mTotalCount.
     */
    private boolean isHeaderadded;
    private GridViewWithHeaderAndFooter mGridViewWithHeaderAndFooter;
    /**
     * Second grid, hidden when a first page arrives successfully.
     */
    private GridViewWithHeaderAndFooter mgrid_localData;
    private Intent intent;
    private NearbyBrandsAdapter mNearbyBrandsAdapter;
    /**
     * Start empty so the size checks in the response handler and click handlers are safe before
     * any response; each first page replaces both lists with the server's lists.
     */
    private List<Brands> mBrands = new ArrayList<>();
    private List<InstantOffers> mInstantOffers = new ArrayList<>();
    private ViewPager mviewpager_offers;
    private ViewPagerAdapterNearbyPremiumoffers mViewPagerAdapterNearbyoffers;
    private GuideCirclePagerIndicator mindicator_offers;
    /**
     * Only written by onScroll; nothing else in this class reads it.
     */
    private int intVisibleItemCount;
    private LinearLayout mlin_reload, mre_proximity, mlin_nearbybrands, mlin_nearbyoffres;
    private TextView mtxt_reload, mtxtproximity, mtxtgo, mtxt_offers, mtxt_offers_details, mtxt_offer_till, mtxt_offer_duration,
            mtxt_nearbyoffers, mtxt_more_offers, mtxt_mallname, mtxt_nearbybrands, mtxt_more_brands, mtxt_nearb_mall;
    private TextView mtxt_oops, mtxt_oopsdesc, mtv_loading;
    private RelativeLayout mrel_exploreCountry;
    private Button mbtn_explorecountry, mbtn_blockOffers;
    private ProgressBarDialogHome mProgressBarDialog;
    /**
     * Rebuilt on each successful activation by openActiveDealDialog.
     */
    private DealActivatedDialog mDealActivatedDialog;
    /**
     * Image path and name of the last activated offer. GetImage joins them after a fixed host to
     * build the download URL.
     */
    private String mOfferImage, mOfferImagePath;
    /**
     * Last activated offer. ShareImage reads its mall, shop and description to build the share
     * text.
     */
    private InstantOffers mActivatedOffer;

    /**
     * Takes no arguments; every setting comes from AppPreference and the GPS tracker once the
     * fragment runs.
     */
    public static NearbyMallListFragment newInstance()
    {
        return new NearbyMallListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // mContext must be set here, because initUI, setData and every callback read it.
        this.mContext = getActivity();
        // Inflating with a null parent returns the layout's root unattached, and the fragment
        // framework attaches it to the container itself.
        return inflater.inflate(R.layout.fragment_nearby_malllist, null);
    }

    @Override
    public void initUI(Bundle savedInstanceState)
    {
        // Views of the fragment layout are found through getView(), so this needs onCreateView to
        // have returned its view already.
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

        // The header gets its own inflation because it is not part of the fragment layout. Its
        // children are therefore looked up on ListOffersHeader and not on getView().
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListOffersHeader = inflater.inflate(R.layout.layout_grid_offers_header, null);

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

        mlin_nearbybrands = (LinearLayout) ListOffersHeader.findViewById(R.id.lin_nearbybrands);
        mtxt_nearbybrands = (TextView) ListOffersHeader.findViewById(R.id.txt_nearbybrands);
        mtxt_more_brands = (TextView) ListOffersHeader.findViewById(R.id.txt_more_brands);
        mlist_hbrands = (RecyclerView) ListOffersHeader.findViewById(R.id.list_hbrands);
        mtxt_nearb_mall = (TextView) ListOffersHeader.findViewById(R.id.txt_nearb_mall);
        mtv_loading = (TextView) getView().findViewById(R.id.tv_loading);

        // Applies the app's font to every text view and button of the fragment and the header in
        // one call.
        FontTypeFace.setTypeFace(mContext, mtv_loading, mtxtproximity, mtxtgo, mtxt_oops, mtxt_offers, mtxt_nearbyoffers, mtxt_more_offers
                , mtxt_oopsdesc, mbtn_explorecountry, mbtn_blockOffers, mtxt_mallname, mtxt_nearbybrands, mtxt_more_brands
                , mtxt_offer_duration, mtxt_offer_till, mtxt_offers_details, mtxt_nearb_mall);
    }

    @Override
    public void setData(Bundle savedInstanceState)
    {
        // The GPS tracker and progress dialog must exist before LoadData, because getlatlong reads
        // gps and requestNearbyMallList shows the dialog for page 0.
        gps = new GPSTracker(mContext);
        this.mProgressBarDialog = new ProgressBarDialogHome(mContext);
        LoadData();

        // The brand list scrolls horizontally in normal order, using the custom center-zoom layout
        // manager.
        final RecyclerView.LayoutManager mLayoutManager = new CenterZoomLayoutManager(mContext
                , LinearLayoutManager.HORIZONTAL, false);
        mlist_hbrands.setLayoutManager(mLayoutManager);

        mbtn_explorecountry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The country list opens only when the network is available; otherwise a toast is
                // shown.
                if (CommonUtility.isNetworkAvailable(mContext))
                {
                    CountryListActivity.start(mContext);
                } else
                {
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });

        // The same listener type is registered on both the indicator and the pager, so a page
        // change through either one refreshes the header text and button through PageChanged.
        mindicator_offers.setOnPageChangeListener(new PageOfferChangeListener());
        mviewpager_offers.setOnPageChangeListener(new PageOfferChangeListener());

        mtxtgo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(mContext, SettingActivity.class));
            }
        });

        mtxt_reload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Resetting to 0 makes requestNearbyMallList show the full progress dialog. The
                // response handler then rebuilds the lists and adapters instead of passing the
                // results to the existing adapter.
                mCurrentPageIndex = 0;
                getPulltoRefresh("");
            }
        });

        mbtn_blockOffers.setOnClickListener(new View.OnClickListener()
        {
            // The checks run in this order: network, then login (a non-empty stored user id), then
            // mobile verification. Only after all three does the button's current text choose the
            // action. That text is set by OfferIntrested, so both methods must keep using the same
            // string resources.
            @Override
            public void onClick(View v)
            {
                if (CommonUtility.isNetworkAvailable(mContext))
                {
                    if (AppPreference.getInstance().getUserID() == null || AppPreference.getInstance().getUserID().equals(""))
                    {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                        MobileVerificationActivity.start(mContext);
                    } else
                    {
                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true"))
                        {
                            // Free ticket: a type 1 offer with Is_Free 1 that is not yet
                            // interested opens the movie details for the offer shown in the pager.
                            if (mbtn_blockOffers.getText().toString().equalsIgnoreCase(mContext.getString(R.string.free_ticket)))
                            {
                                MovieDetailsActivity.start(mContext, mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferID());
                            } else if (mbtn_blockOffers.getText().toString().equalsIgnoreCase(mContext.getString(R.string.booknow)))
                            {
                                // Book now opens the offer URL in an external viewer, and does so
                                // only when the URL is not null.
                                if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferURL() != null)
                                {
                                    Intent urlintent = new Intent(Intent.ACTION_VIEW
                                            , Uri.parse(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferURL()));
                                    startActivity(urlintent);
                                }
                            } else if (mbtn_blockOffers.getText().toString().equalsIgnoreCase(mContext.getString(R.string.redeem_now)))
                            {
                                // Redeem now appears for a type 1 offer already marked "1" and
                                // opens the offer list with the redeem title.
                                intent = new Intent(mContext, ProfileOfferListActivity.class);
                                intent.putExtra("Title", mContext.getResources().getString(R.string.redeem_fd_cash));
                                startActivity(intent);
                            } else
                            {
                                // Any other text (the block-this-offer label) starts activation.
                                // The button reads "wait" until getServiceResult either sets it to
                                // activated or, on failure, restores it through OfferIntrested.
                                // The pager position is passed along so that the success handler
                                // updates the offer that was on screen at click time.
                                mbtn_blockOffers.setText(mContext.getString(R.string.wait));
                                JsonObject mJsonObject = new JsonObject();
                                mJsonObject.addProperty("ConsumerID", (AppPreference.getInstance().getUserID()));
                                mJsonObject.addProperty("OfferID", (mInstantOffers
                                        .get(mviewpager_offers.getCurrentItem()).getOfferID()));
                                getServiceResult(mJsonObject, mviewpager_offers.getCurrentItem());
                            }
                        } else
                        {
                            MobileVerificationActivity.start(mContext);
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_verify_mobile));
                        }
                    }
                } else
                {
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });

        mtxt_more_offers.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clears the stored market hub id and name before opening the offer list with the
                // nearby title.
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");
                Intent intent = new Intent(mContext, ProfileOfferListActivity.class);
                intent.putExtra("Title", mContext.getResources().getString(R.string.nearby));
                startActivity(intent);
            }
        });

        mtxt_more_brands.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clears the same stored market hub values before opening the list with the
                // nearby-brands title.
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");
                intent = new Intent(mContext, ProfileOfferListActivity.class);
                intent.putExtra("Title", mContext.getResources().getString(R.string.nearbybrands));
                startActivity(intent);
            }
        });

        mlist_hbrands.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        // Touching a brand clears the stored market hub values first. Nothing
                        // happens when the brand list is empty or the brand's ShopsCount is null.
                        AppPreference.getInstance().setMHID("");
                        AppPreference.getInstance().setMarketHubName("");
                        if (mBrands.size() > 0 && mBrands.get(position).getShopsCount() != null)
                        {
                            // A brand with exactly one shop opens that shop directly. Any other
                            // count, for example "3", opens the brand store list with the brand's
                            // id, name, image URL (path and file name joined), likes and the count
                            // as Total.
                            if (mBrands.get(position).getShopsCount().equals("1"))
                            {
                                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                                intent.putExtra("ShopID", mBrands.get(position).getShopID());
                                mContext.startActivity(intent);
                            } else
                            {
                                Intent intent = new Intent(mContext, ProfileOfferListActivity.class);
                                intent.putExtra("Id", mBrands.get(position).getBrandID());
                                intent.putExtra("Name", mBrands.get(position).getBrandName());
                                intent.putExtra("Url", mBrands.get(position).getBrandImagePath() + mBrands.get(position).getBrandImage());
                                intent.putExtra("Likes", mBrands.get(position).getBrandLikes());
                                intent.putExtra("Total", mBrands.get(position).getShopsCount());
                                intent.putExtra("Title", mContext.getResources().getString(R.string.brandstore));
                                mContext.startActivity(intent);
                            }
                        }
                    }

                    // Long presses on a brand do nothing.
                    @Override
                    public void onItemLongPress(View view, int position)
                    {

                    }
                })
        );

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The paging scroll listener is attached here, so mGridViewWithHeaderAndFooter must
        // already be set by initUI when this runs.
        mGridViewWithHeaderAndFooter.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // The footer animation starts only when the user drags the grid.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
                {
                    Animation bottomUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
                    bottomUp.setDuration(2000);
                    // mlin_footer is a static view of NearbyHomeActivity, and a fresh two-second
                    // slide-up animation is set on it each time a drag starts.
                    NearbyHomeActivity.mlin_footer.setAnimation(bottomUp);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
                LogUtils.error("gvisibleItemCount===" + visibleItemCount);
                LogUtils.error("gtotalItemCount===" + totalItemCount);
                LogUtils.error("gmTotalPage" + mTotalCount);
                LogUtils.error("mCurrentPageIndex=====" + mCurrentPageIndex);

                intVisibleItemCount = visibleItemCount;
                // The end is reached when the last visible position equals the item count. For
                // example, a first visible item of 14 with 8 visible reaches a total of 22. An
                // empty grid (total 0) never triggers a request.
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) && totalItemCount != 0)
                {
                    // Index 0 means no page has arrived yet, so scrolling does not start a
                    // request. mCurrentPageIndex <= mTotalCount compares a page index with an item
                    // count, as the code stands.
                    if (!isLoading && (mCurrentPageIndex <= mTotalCount) && (mCurrentPageIndex != 0))
                    {
                        LogUtils.error("grid second=====" + mCurrentPageIndex
                                + " isHeaderadded==" + isHeaderadded);
                        // With the header attached, the code treats it as two of the grid's items.
                        // For example, 22 items with mTotalCount 20 gives 22 - 2 == 20, so no more
                        // pages are requested, while 12 items gives 10, so the next page is
                        // fetched.
                        if (isHeaderadded)
                        {
                            if ((totalItemCount - 2) != mTotalCount)
                            {
                                getPulltoRefresh("");
                                LogUtils.error("header grid List=====OK");
                            }
                        } else
                        {
                            // Without the header the counts are compared directly, so 20 items
                            // with mTotalCount 20 stops paging.
                            if ((totalItemCount) != mTotalCount)
                            {
                                getPulltoRefresh("");
                                LogUtils.error("grid List=====OK");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Builds a request for the page in mCurrentPageIndex from the current GPS position and stored
     * filters. Title is passed along but is not used by requestNearbyMallList.
     */
    private void getPulltoRefresh(String Title)
    {
        try
        {
            // The result of canGetLocation is not used; the coordinates are read from the tracker
            // whatever it returned.
            gps.canGetLocation();
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude1 & Longitude1  :" + myStartLatitude + " & " + myStartLongitude);

            NearbyMallListRequest mNearbyMallListRequest = new NearbyMallListRequest();
            mNearbyMallListRequest.setLatitude(myStartLatitude);
            mNearbyMallListRequest.setLongitude(myStartLongitude);
            // The stored proximity is sent when it is not empty, and Constants.DefaultAproximity
            // otherwise.
            if (!AppPreference.getInstance().getProximity().equals("") && AppPreference.getInstance().getProximity() != null)
            {
                mNearbyMallListRequest.setProximity(AppPreference.getInstance().getProximity());
            } else
            {
                mNearbyMallListRequest.setProximity(Constants.DefaultAproximity);
            }
            // A stored user id is parsed to an int and sent; with no stored id, 0 is sent. A
            // stored id that does not parse throws, and the catch below then logs it, so no
            // request is sent.
            if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals(""))
            {
                mNearbyMallListRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
            } else
            {
                mNearbyMallListRequest.setUserID(0);
            }
            mNearbyMallListRequest.setPageSize(mPageSize);
            // Sends the page index that the previous response stored, or 0 after the reload button
            // reset it.
            mNearbyMallListRequest.setCurrentPageIndex(mCurrentPageIndex);
            mNearbyMallListRequest.setMarketHubName("");
            mNearbyMallListRequest.setMHID(0);
            // City, state and country ids fall back to "0" when the stored value is empty.
            if (!AppPreference.getInstance().getCityId().equals(""))
            {
                mNearbyMallListRequest.setCityID(AppPreference.getInstance().getCityId());
            } else
            {
                mNearbyMallListRequest.setCityID("0");
            }
            if (!AppPreference.getInstance().getStateId().equals(""))
            {
                mNearbyMallListRequest.setStateID(AppPreference.getInstance().getStateId());
            } else
            {
                mNearbyMallListRequest.setStateID("0");
            }
            if (!AppPreference.getInstance().getCountryId().equals(""))
            {
                mNearbyMallListRequest.setCountryID(AppPreference.getInstance().getCountryId());
            } else
            {
                mNearbyMallListRequest.setCountryID("0");
            }
            // The country code falls back to "IN" when the device ISO lookup returns an empty
            // string.
            if (CommonUtility.getCountryISOCode(mContext).equals(""))
            {
                mNearbyMallListRequest.setCountryCode("IN");
            } else
            {
                mNearbyMallListRequest.setCountryCode(CommonUtility.getCountryISOCode(mContext));
            }

            sendPulltoReferesh(mNearbyMallListRequest, Title);
        } catch (Exception e)
        {
            Log.e("error", "long_lit");
        }
    }

    /**
     * Passes the request and title straight through to requestNearbyMallList.
     */
    private void sendPulltoReferesh(NearbyMallListRequest mNearbyMallListRequest, String Title)
    {
        requestNearbyMallList(mNearbyMallListRequest, Title);
    }

    /**
     * A first page shows the blocking progress dialog and a later page shows the small loading
     * text, and isLoading is raised before the call is enqueued. The response decides first-page
     * or next-page handling from mCurrentPageIndex when it arrives, not from the index that was
     * sent.
     */
    private void requestNearbyMallList(final NearbyMallListRequest inputReq, String Title)
    {
        if (mCurrentPageIndex == 0)
        {
            mProgressBarDialog.show();
        }
        if (mCurrentPageIndex > 0)
        {
            mtv_loading.setVisibility(View.VISIBLE);
        }
        isLoading = true;
        Call<NearbyMallListResponse> responseCall = ApiClient.getInstance().getApi().getNearbyMallList(inputReq);
        responseCall.enqueue(new RetrofitCallback<NearbyMallListResponse>(mContext)
        {
            // Raw responses are ignored; only the parsed NearbyMallListResponse is handled.
            @Override
            protected void onResponseApi(Call call, Response response)
            {

            }

            @Override
            protected void onResponseApiObject(Call call, NearbyMallListResponse response)
            {
                // Any parsed response hides the loading text, whatever its status.
                mtv_loading.setVisibility(View.GONE);
                if (response.getStatus().equalsIgnoreCase("success"))
                {
                    if (response.getResult() != null)
                    {
                        // The index is still 0 for the first load and after a reload, so this
                        // branch replaces the mall, brand and offer lists and builds new adapters.
                        if (mCurrentPageIndex == 0)
                        {
                            mgrid_localData.setVisibility(View.GONE);
                            mListShoppingMall = response.getResult();
                            mBrands = response.getBrands();
                            mInstantOffers = response.getPremiumOffer();
                            // The next page index comes from the server. For example,
                            // NextPageIndex "1" makes the next scroll-triggered request ask for
                            // page 1 and routes its response to the later-page branch.
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                            // TotalCount is stored in mTotalCount. It drives the toast below and
                            // the end-of-list checks in onScroll.
                            mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());

                            // The new mall adapter is attached to the grid in one of the branches
                            // below, once it is known whether the header is needed.
                            mNearbyMalllistAdapter = new NearbyMalllistAdapter(mContext, mListShoppingMall);
                            // The brands section starts hidden and is shown again only when brands
                            // exist.
                            mlin_nearbybrands.setVisibility(View.GONE);

                            // The header is needed when at least one of the two lists is
                            // non-empty.
                            if ((mBrands.size() > 0) || (mInstantOffers.size() > 0))
                            {
                                if (mBrands.size() > 0)
                                {
                                    //ListOffers Header .............................................................
                                    mlin_nearbybrands.setVisibility(View.VISIBLE);
                                    mNearbyBrandsAdapter = new NearbyBrandsAdapter(mContext, mBrands);
                                    mlist_hbrands.setAdapter(mNearbyBrandsAdapter);

                                    LogUtils.info("B-id=" + mBrands.get(0).getBrandID());

                                    // The header is added once. After that the flag keeps later
                                    // first pages from adding it again, and the adapter is reset
                                    // on every first page.
                                    if (!isHeaderadded)
                                    {
                                        mGridViewWithHeaderAndFooter.addHeaderView(ListOffersHeader);
                                    }
                                    mGridViewWithHeaderAndFooter.setAdapter(mNearbyMalllistAdapter);
                                    isHeaderadded = true;
                                } else
                                {
                                    mlin_nearbybrands.setVisibility(View.GONE);
                                }

                                // An offers-only response reaches this branch with the header not
                                // yet added, so the header and adapter are attached here. When
                                // brands exist, the flag is already true and only the pager is
                                // rebuilt.
                                if (mInstantOffers.size() > 0)
                                {
                                    mlin_nearbyoffres.setVisibility(View.VISIBLE);
                                    mViewPagerAdapterNearbyoffers = new ViewPagerAdapterNearbyPremiumoffers(mContext, mInstantOffers);
                                    mviewpager_offers.setAdapter(mViewPagerAdapterNearbyoffers);
                                    mindicator_offers.setViewPager(mviewpager_offers);
                                    mindicator_offers.animate();
                                    // PageChanged reads the offer at the pager's current item, so
                                    // it is called only after the size check confirms the offer
                                    // list is not empty.
                                    PageChanged();
                                    if (!isHeaderadded)
                                    {
                                        mGridViewWithHeaderAndFooter.addHeaderView(ListOffersHeader);
                                        mGridViewWithHeaderAndFooter.setAdapter(mNearbyMalllistAdapter);
                                        isHeaderadded = true;
                                    }
                                } else
                                {
                                    mlin_nearbyoffres.setVisibility(View.GONE);
                                }
                            } else
                            {
                                // With no brands and no offers, an attached header is removed
                                // before the adapter is reset.
                                if (isHeaderadded)
                                {
                                    mGridViewWithHeaderAndFooter.removeHeaderView(ListOffersHeader);
                                }
                                mGridViewWithHeaderAndFooter.setAdapter(mNearbyMalllistAdapter);
                                // Without brands or offers, the grid shows only the malls, so a
                                // header added earlier is removed. The flag is cleared so onScroll
                                // stops discounting header entries.
                                isHeaderadded = false;
                            }
                            // Shows the server's total. For example, a TotalCount of 45 shows "45
                            // more Malls Nearby.".
                            AlertUtils.showToastNOCenter(mContext, mTotalCount + " more Malls Nearby.");
                        } else if (mCurrentPageIndex > 0)
                        {
                            // A later page is handed to the existing adapter, and the index moves
                            // on to the server's next value.
                            mNearbyMalllistAdapter.setData(response.getResult());
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                        }
                        // After any successful response with a result, the reload and proximity
                        // prompts are hidden.
                        mlin_reload.setVisibility(View.GONE);
                        mre_proximity.setVisibility(View.GONE);
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")
                        && response.getValue().equalsIgnoreCase("1"))
                {
                    AlertUtils.showToast(mContext, response.getMessage());
                    mrel_exploreCountry.setVisibility(View.VISIBLE);
                }

                // isLoading is cleared for every status, including one that matches neither branch
                // above.
                isLoading = false;
            }

            // Dismisses the progress dialog whenever it exists and clears isLoading, so a later
            // scroll can request again.
            @Override
            protected void common()
            {
                if (mProgressBarDialog != null)
                {
                    mProgressBarDialog.dismiss();
                }
                isLoading = false;
            }
        });
    }

    /**
     * Fills the header with the offer at the pager's current item and then updates the button.
     * Type 1 offers show film icons, no mall name and leave the till text unchanged. Other types
     * show the shop, shop number and floor, the valid-till date and the mall name. The offer list
     * must be non-empty.
     */
    private void PageChanged()
    {
        if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getType() == 1)
        {
            mtxt_offers.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filmicon, 0, 0, 0);
            mtxt_offers_details.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_discription, 0, 0, 0);
            mtxt_offers.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferName());
            mtxt_offers_details.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDescription());
            mtxt_offer_duration.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDuration() + " left");
            mtxt_mallname.setText("");

        } else
        {
            mtxt_offers.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offerred, 0, 0, 0);
            mtxt_offers_details.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_red, 0, 0, 0);
            mtxt_offers.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferName());
            // For example, shop "A", number "12" and floor "First" give "A, 12, First".
            mtxt_offers_details.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopName() + ", "
                    + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getShopNo() + ", "
                    + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getFloorType());
            mtxt_offer_till.setText("Till " + mInstantOffers.get(mviewpager_offers.getCurrentItem()).getValidTill());
            mtxt_offer_duration.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getOfferDuration() + " left");
            mtxt_mallname.setText(mInstantOffers.get(mviewpager_offers.getCurrentItem()).getMarketHubName());
        }
        OfferIntrested();
    }

    /**
     * Derives the button from the current offer's Is_OfferInterested and type. "1" with type 1
     * gives redeem now (enabled); "1" with another type gives activated (disabled); "2" gives
     * redeemed (disabled). Anything else gives free ticket or book now for type 1, depending on
     * Is_Free, and block this offer for other types, all enabled. The click handler matches on
     * exactly these texts.
     */
    private void OfferIntrested()
    {
        mbtn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));

        if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getIs_OfferInterested().equals("1"))
        {
            if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getType() == 1)
            {
                mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.header));
                mbtn_blockOffers.setText(mContext.getResources().getString(R.string.redeem_now));
                mbtn_blockOffers.setEnabled(true);
            } else
            {
                mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                mbtn_blockOffers.setText(mContext.getResources().getString(R.string.activated));
                mbtn_blockOffers.setEnabled(false);
            }
        } else if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getIs_OfferInterested().equals("2"))
        {
            mbtn_blockOffers.setText(mContext.getResources().getString(R.string.redeemed));
            mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.header));
            mbtn_blockOffers.setEnabled(false);

        } else
        {
            if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getType() == 1)
            {
                if (mInstantOffers.get(mviewpager_offers.getCurrentItem()).getIs_Free() == 1)
                {
                    mbtn_blockOffers.setText(mContext.getResources().getString(R.string.free_ticket));
                } else
                {
                    mbtn_blockOffers.setText(mContext.getResources().getString(R.string.booknow));
                }
            } else
            {
                mbtn_blockOffers.setText(mContext.getResources().getString(R.string.blockthisoffers));
            }
            mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.header));
            mbtn_blockOffers.setEnabled(true);
        }
    }

    /**
     * Runs the OfferIntersted task with a progress message, sending the consumer and offer ids in
     * inputReq. position is the pager index captured at click time, so success marks that offer
     * even if the user has swiped away.
     */
    public void getServiceResult(JsonObject inputReq, final int position)
    {
        new OfferIntersted(mContext, mContext.getResources().getString(R.string.activatefree), inputReq,
                new ServiceCallback()
                {

                    @Override
                    public void handleOnSuccess(Object data)
                    {
                        try
                        {
                            JSONObject jsonResponse = new JSONObject(data.toString());
                            // The success check reads the status key and value from string
                            // resources, while the fail check below uses the literal "Status" key.
                            if (jsonResponse.optString(mContext.getResources().getString(R.string.JSON_status))
                                    .trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success)))
                            {
                                // The offer and its image path and name are kept for GetImage,
                                // which the dialog's share button starts.
                                mActivatedOffer = mInstantOffers.get(position);
                                mOfferImagePath = mInstantOffers.get(position).getOfferImagePath();
                                mOfferImage = mInstantOffers.get(position).getOfferImage();
                                openActiveDealDialog(jsonResponse.optString("Message"));
                                // Marking the offer "1" in the local list makes a later
                                // PageChanged on it show activated without asking the server
                                // again.
                                mInstantOffers.get(position).setIs_OfferInterested("1");
                                mbtn_blockOffers.setText(mContext.getResources().getString(R.string.activated));
                                mbtn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                                mbtn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));
                                mbtn_blockOffers.setEnabled(false);
                            } else if (jsonResponse.optString("Status").
                                    equalsIgnoreCase("fail"))
                            {
                                AlertUtils.showToast(mContext, jsonResponse.optString("Message"));
                            }
                        } catch (Exception e)
                        {
                            // A parse error is only printed, and the button keeps whatever text it
                            // had at that moment.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleOnFailure(ServiceException ex, Object failData)
                    {
                        if (ex != null && ex.getErrorMessage() != null)
                        {
                            LogUtils.error(ex.getErrorMessage());
                            AlertUtils.showToast(mContext, ex.getErrorMessage());
                        } else
                        {
                            AlertUtils.showToast(mContext, "Please check your network connection.");
                        }
                        // After showing the error, the button is restored from the offer at the
                        // current pager item, which replaces the "wait" text; this is skipped when
                        // the offer list is empty.
                        if (mInstantOffers.size() > 0)
                        {
                            OfferIntrested();
                        }
                    }
                }).execute();
    }

    /**
     * Shows a centered, dimmed dialog with the server message. Its close button dismisses it and
     * its share button starts GetImage for the offer stored by getServiceResult.
     */
    private void openActiveDealDialog(String Message)
    {

        this.mDealActivatedDialog = new DealActivatedDialog(mContext);

        Window window = mDealActivatedDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mDealActivatedDialog.setActiveMessage(Message);
        mDealActivatedDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDealActivatedDialog.dismiss();
            }
        });
        mDealActivatedDialog.setShareImageButton(R.id.img_share).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new GetImage().execute();
            }
        });
        mDealActivatedDialog.show();
    }

    /**
     * Builds two share texts from mActivatedOffer: one joined with "|" and line breaks, one joined
     * with spaces, each followed by the download line. For example, mall "M", shop "S" and
     * description "D" give "M|\nS|\nD" and "M S D". The bitmap is stored in the device image
     * gallery and shared by its URI.
     */
    private void ShareImage(Bitmap bit)
    {
        LogUtils.error("final bit===" + bit);
        String shareMessage;
        shareMessage = mActivatedOffer
                .getMarketHubName() + "|\n"
                + mActivatedOffer.getShopName()
                + "|\n" + mActivatedOffer.getOfferDescription()
                + "\nDownload Freedom App on:\n http://download.example/app";

        String shareMessageSpaced = mActivatedOffer
                .getMarketHubName() + " "
                + mActivatedOffer.getShopName()
                + " " + mActivatedOffer.getOfferDescription()
                + "\nDownload Freedom App on:\n http://download.example/app";

        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bit, "title", "description");
        // When the gallery insert returns null, nothing is shared.
        if (path == null)
        {
            return;
        }
        Uri bmpUri = Uri.parse(path);
        // The mall name passed here is the one stored in AppPreference, not the activated offer's
        // own mall name.
        CommonUtility.shareImageIntentSpecificApps(mContext, shareMessage, shareMessageSpaced, bmpUri
                , AppPreference.getInstance().getMarketHubName(), mContext.getString(R.string.Exciting_offer_at));
    }

    /**
     * Downloads the activated offer's image off the main thread and hands it to ShareImage on the
     * main thread.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Void... params)
        {
            try
            {
                // Glide's get() blocks until the bitmap is loaded, which is why this runs in
                // doInBackground. Any failure is printed and null is returned.
                return Glide.with(mContext).load("http://api.example" + mOfferImagePath + mOfferImage).asBitmap()
                        .into(-1, -1).get();

            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bit)
        {
            super.onPostExecute(bit);
            ShareImage(bit);
            LogUtils.info("bit====" + bit);
        }
    }

    /**
     * Always sends the first request, even when offline. When the network is down, it also shows
     * an offline-mode or network toast depending on the ShopsData flag and reports the coordinates
     * and user id to analytics. Errors while reading the flag are swallowed.
     */
    public void LoadData()
    {
        getListOfMall();
        if (!CommonUtility.isNetworkAvailable(mContext))
        {
            try
            {
                if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE).getString("ShopsData", "false").equals("true"))
                {
                    AlertUtils.showToast(mContext, "You are currently working in offline mode.");
                } else
                {
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            } catch (Exception ex)
            {
            }
            BaseActivity.SendEventGoogleAnalytics(mContext, "No internet connection ( lat:" + myStartLatitude
                            + " lon:" + myStartLongitude + ")",
                    "Network Error", "User (" + AppPreference.getInstance().getUserID() + ")");
        }
    }

    /**
     * Only delegates to getlatlong.
     */
    private void getListOfMall()
    {
        getlatlong();
    }

    /**
     * Builds the same request as getPulltoRefresh, with the same fallbacks. It also stores the
     * coordinates as strings in AppPreference, skips canGetLocation, passes a null title and
     * records a tracking event. The tracking event parses the stored coordinates back to doubles.
     */
    private void getlatlong()
    {
        myStartLatitude = gps.getLatitude();
        myStartLongitude = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
        AppPreference.getInstance().setLatitude(String.valueOf(myStartLatitude));
        AppPreference.getInstance().setLongitude(String.valueOf(myStartLongitude));
        NearbyMallListRequest mNearbyMallListRequest = new NearbyMallListRequest();
        mNearbyMallListRequest.setLatitude(myStartLatitude);
        mNearbyMallListRequest.setLongitude(myStartLongitude);
        if (!AppPreference.getInstance().getProximity().equals("") && AppPreference.getInstance().getProximity() != null)
        {
            mNearbyMallListRequest.setProximity(AppPreference.getInstance().getProximity());
        } else
        {
            mNearbyMallListRequest.setProximity(Constants.DefaultAproximity);
        }
        int userId = 0;
        if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals(""))
        {
            userId = Integer.parseInt(AppPreference.getInstance().getUserID());
            mNearbyMallListRequest.setUserID(userId);
        } else
        {
            mNearbyMallListRequest.setUserID(0);
        }
        mNearbyMallListRequest.setPageSize(mPageSize);
        mNearbyMallListRequest.setCurrentPageIndex(mCurrentPageIndex);
        mNearbyMallListRequest.setMarketHubName("");
        mNearbyMallListRequest.setMHID(0);
        if (!AppPreference.getInstance().getCityId().equals(""))
        {
            mNearbyMallListRequest.setCityID(AppPreference.getInstance().getCityId());
        } else
        {
            mNearbyMallListRequest.setCityID("0");
        }
        if (!AppPreference.getInstance().getStateId().equals(""))
        {
            mNearbyMallListRequest.setStateID(AppPreference.getInstance().getStateId());
        } else
        {
            mNearbyMallListRequest.setStateID("0");
        }
        if (!AppPreference.getInstance().getCountryId().equals(""))
        {
            mNearbyMallListRequest.setCountryID(AppPreference.getInstance().getCountryId());
        } else
        {
            mNearbyMallListRequest.setCountryID("0");
        }
        if (CommonUtility.getCountryISOCode(mContext).equals(""))
        {
            mNearbyMallListRequest.setCountryCode("IN");
        } else
        {
            mNearbyMallListRequest.setCountryCode(CommonUtility.getCountryISOCode(mContext));
        }
        // The request is enqueued before tracking, so the tracking call does not delay the fetch.
        requestNearbyMallList(mNearbyMallListRequest, null);

        //Traking for trending
        BaseActivity.TrackUserActivity(mContext, userId, 1,
                mContext.getString(R.string.nearbymall), "", Double.parseDouble(AppPreference.getInstance().getLatitude()),
                Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());
    }

    /**
     * Left empty, so a refresh request from the base class does not reload the list.
     */
    @Override
    public void refreshData(Bundle savedInstanceState)
    {

    }

    /**
     * Only the scroll-state callback acts. It calls PageChanged on each state change, so one swipe
     * can refresh the header more than once, and the last call reflects the settled page.
     */
    private class PageOfferChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageSelected(int position)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            PageChanged();
        }


    }
}
