/*
 * Shows a mall's offers in a paged list that OfferViewListService fills, with floor, rating,
 * category and expiry filters chosen through buttons and spinners. initUI binds the views and may
 * show a cached Const.offersData list at once. setData then installs an empty adapter, wires the
 * filter buttons and sends the first request, and onActivityCreated fills the spinners from
 * ExploreShoppingMallActivity's static lists and adds a scroll listener that asks for the next
 * page. Every request goes through getOffersList, which reads the shared fields mCurrentPageIndex,
 * FilterTypeID, FilterValue and CatId, and a response replaces the list when the page index is 0
 * or appends to it otherwise.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.OfferViewListService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.Adapter.OfferShoplistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

@SuppressWarnings("deprecation")
public final class ExploreOffersFragment extends BaseFragment {

    private ListView mListView;
    private TextView mNoDataFound;
    public Fragment fragment;
    private OfferShoplistAdapter mAdapter;
    /**
     * Backing list handed to the adapter in setData; later pages are appended here, and the first
     * page clears it.
     */
    private List<InstantOffers> mOfferList;
    /**
     * Set true when a request starts and cleared when the latest request finishes, so the scroll
     * listener does not send a second page request while one is still outstanding.
     */
    private boolean isLoading;
    private ExploreShoppingMallActivity mContext;
    /**
     * Sent as PageSize in every request.
     */
    private int mPageSizeShop = 10;
    /**
     * 0 means the next response replaces the list, and each filter handler resets it to 0. After a
     * response it holds the server's NextPageIndex, and the scroll listener only pages while it is
     * nonzero.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Incremented for each request so that only the latest response is applied.
     */
    private int mRequestSeq = 0;
    /**
     * Parsed from TotalCount only when a first-page response arrives, and compared with the
     * adapter's row count in the scroll listener.
     */
    private int mTotalCount;
    private TextView mtxtComingsoon,mtxtin,mtxtmallname,mtxtcallno,mtxtand,mtxtgetstart,mtxtgiveus;
    private TextView tv_loading;
    private Button mbtn_filterbyfloor,mbtn_fitrebyrating,mbtn_filterbycategory,mbtn_filterbyexpirydate;
    private Button mbtn_filterbyoffers,mbtn_filterbyaz,mbtn_filterbyfavourite;
    private CustomeSpinner mspinner_rating,mspinner_floor,mspinner_category,mspinner_offers;
    /**
     * CatId is sent as CategoryID and is only changed by the category spinner. MHID is only
     * logged, because the request takes MHID from AppPreference.
     */
    private String CatId="0",MHID="1";
    private RelativeLayout mre_default,mre_loading,mre_offer_default_nodata;
    private LinearLayout re_filter;
    /**
     * Set by the handlers below: "1" for rating (and for category, with value "0"), "2" for floor
     * and "3" for expiry date.
     */
    private String FilterTypeID="1";
    /**
     * Holds the rating id or the floor FID for the current filter type, or "0" when the type needs
     * no value.
     */
    private String FilterValue="0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host is ExploreShoppingMallActivity, and
        // every later method depends on this field.
        mContext = (ExploreShoppingMallActivity) getActivity();
        View v = inflater.inflate(R.layout.fragment_exploreoffers, container, false);
        // Keeps the soft keyboard hidden and pans the window instead of resizing it.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return v;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        // Each lookup goes through getView(), so this must run after onCreateView has returned the
        // inflated layout.
        mListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        mre_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mre_loading = (RelativeLayout) getView().findViewById(R.id.re_loading);
        mre_offer_default_nodata = (RelativeLayout) getView().findViewById(R.id.re_offer_default_nodata);

        mtxtComingsoon = (TextView) getView().findViewById(R.id.txtComingsoon);
        mtxtin = (TextView) getView().findViewById(R.id.txtin);
        mtxtmallname = (TextView) getView().findViewById(R.id.txtmallname);
        mtxtcallno = (TextView) getView().findViewById(R.id.txtcallno);
        mtxtand = (TextView) getView().findViewById(R.id.txtand);
        mtxtgetstart = (TextView) getView().findViewById(R.id.txtgetstart);
        mtxtgiveus = (TextView) getView().findViewById(R.id.txtgiveus);
        mbtn_filterbyfloor = (Button) getView().findViewById(R.id.btn_filterbyfloor);
        mbtn_fitrebyrating = (Button) getView().findViewById(R.id.btn_fitrebyrating);
        mbtn_filterbycategory = (Button) getView().findViewById(R.id.btn_filterbycategory);
        mspinner_rating = (CustomeSpinner) getView().findViewById(R.id.spinner_rating);
        mspinner_floor = (CustomeSpinner) getView().findViewById(R.id.spinner_floor);
        mspinner_category = (CustomeSpinner) getView().findViewById(R.id.spinner_category);
        mbtn_filterbyexpirydate = (Button) getView().findViewById(R.id.btn_filterbyexpirydate);
        re_filter =(LinearLayout) getView().findViewById(R.id.re_filter);
        tv_loading = (TextView) getView().findViewById(R.id.tv_loading);


        // The loading text and the filter bar stay hidden until a list has data to show.
        tv_loading.setVisibility(View.GONE);
        re_filter.setVisibility(View.GONE);
        FontTypeFace.setTypeFace(mContext, tv_loading, mre_loading, mtxtin, mtxtmallname, mtxtcallno, mtxtand, mtxtgetstart,
                mtxtgiveus, mbtn_filterbyexpirydate, mbtn_filterbyfloor,mbtn_fitrebyrating,mbtn_filterbycategory);

        UiUtils.SpinnerPopup(mspinner_category, 500);
        UiUtils.SpinnerPopup(mspinner_floor, 500);
        try {
            // When the "offerData" preference is "true", the offers already held in
            // Const.offersData appear before any request. Any exception here, such as a null list,
            // is caught and only logged.
            if (mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE).getString("offerData", "false").equals("true")) {
                if (Const.offersData.size() > 0) {
                    mAdapter = new OfferShoplistAdapter(mContext, Const.offersData);
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setAdapter(mAdapter);
                    re_filter.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e("offer_data", "offer_data");
        }
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        mOfferList = new ArrayList<>();
        // A fresh empty list and adapter replace whatever initUI installed from the cache. setData
        // relies on mListView having already been bound by initUI.
        mAdapter = new OfferShoplistAdapter(mContext, mOfferList);
        mListView.setAdapter(mAdapter);
        mCurrentPageIndex = 0;
        getOffersList();
        isLoading = false;


        mtxtcallno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the shown number filled in, without placing
                // the call.
                String url = "tel:" + mtxtcallno.getText();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        // The expiry filter resets paging to 0 so that its response replaces the list. CatId is
        // kept, so any chosen category still applies. Nothing happens when there is no network.
        mbtn_filterbyexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    mCurrentPageIndex = 0;
                    FilterTypeID="3";
                    FilterValue="0";
                    getOffersList();
                }
            }
        });

        mbtn_filterbyfloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    // The button opens the floor spinner and then sets a new selection listener,
                    // replacing the one set by any earlier click. Choosing a floor sends type "2"
                    // with that floor's FID as the value.
                    if (ExploreShoppingMallActivity.mFloorList != null && ExploreShoppingMallActivity.mFloorList.size() > 0) {
                        mspinner_floor.performClick();
                        mspinner_floor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                mCurrentPageIndex = 0;
                                FilterTypeID="2";
                                FilterValue=ExploreShoppingMallActivity.mFloorList.get(position).getFID();
                                getOffersList();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }

                }
            }
        });

        mbtn_fitrebyrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    // A chosen rating sends type "1" with the rating's id, keeping CatId.
                    if (ExploreShoppingMallActivity.mRatingList.size() > 0) {
                        mspinner_rating.performClick();
                        mspinner_rating.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                mCurrentPageIndex = 0;
                                FilterTypeID="1";
                                FilterValue=String.valueOf(ExploreShoppingMallActivity.mRatingList.get(position).getId());
                                getOffersList();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                }
            }
        });
        mbtn_filterbycategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    // Choosing a category sets CatId and resets the filter to type "1" with value
                    // "0", so an earlier floor, rating or expiry filter is dropped while the
                    // category applies.
                    if (ExploreShoppingMallActivity.mCatList.size() > 0) {
                        mspinner_category.performClick();
                        mspinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                mCurrentPageIndex = 0;
                                FilterTypeID="1";
                                FilterValue="0";
                                CatId=String.valueOf(ExploreShoppingMallActivity.mCatList.get(position).getId());
                                getOffersList();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public void refreshData(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A spinner gets an adapter only when its list is non-empty. The floor and category
        // buttons check the same lists before opening a spinner, while the rating button checks
        // only the size.
        if (ExploreShoppingMallActivity.mRatingList != null && ExploreShoppingMallActivity.mRatingList.size() > 0) {
            mspinner_rating.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, ExploreShoppingMallActivity.mRatingList, mContext.getResources().getString(R.string.rating)));
        }
        if (ExploreShoppingMallActivity.mFloorList != null && ExploreShoppingMallActivity.mFloorList.size() > 0) {
            mspinner_floor.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, ExploreShoppingMallActivity.mFloorList, mContext.getResources().getString(R.string.floor)));
        }
        if (ExploreShoppingMallActivity.mCatList != null && ExploreShoppingMallActivity.mCatList.size() > 0) {
            mspinner_category.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, ExploreShoppingMallActivity.mCatList, mContext.getResources().getString(R.string.category)));
        }

        // A shop count of "0" hides both placeholder layouts and shows the mall name from
        // preferences. Otherwise only the no-data layout is hidden.
        if (AppPreference.getInstance().getShopCount().equals("0")) {
            mre_offer_default_nodata.setVisibility(View.GONE);
            mre_default.setVisibility(View.GONE);
            mtxtmallname.setText(AppPreference.getInstance().getMarketHubName());
        } else {
            mre_offer_default_nodata.setVisibility(View.GONE);
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
                LogUtils.error("gvisibleItemCount===" + visibleItemCount);
                LogUtils.error("gtotalItemCount===" + totalItemCount);
                LogUtils.error("gmTotalPage" + mTotalCount);
                // if last item is visible then trigger the query for next 10
                // items
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0
                        && !isLoading && (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0)) {
                    LogUtils.error("grid second=====" + mCurrentPageIndex);
                    // mTotalCount holds the server's TotalCount, so this compares loaded rows with
                    // total rows. For example, with TotalCount 25 and PageSize 10, scrolling stops
                    // requesting once 25 rows are in the list.
                    if (totalItemCount != mTotalCount) {
                        if (CommonUtility.isNetworkAvailable(mContext)) {
                            getOffersList();
                        }
                        LogUtils.error("grid List=====OK");
                    }
                }
            }
        });
        // The MHID, latitude and longitude preferences must hold numbers; an empty MHID is
        // tracked as 0. Integer.parseInt and Double.parseDouble throw NumberFormatException on
        // any other non-numeric value.
        BaseActivity.TrackUserActivity(mContext, AppPreference.getInstance().getUserIdOrGuest(), AppPreference.getInstance().getMHIDOrNone(),
                mContext.getString(R.string.offers)+"-M","", Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * id is stored under "id" and mhid under "MHID".
     */
    public static ExploreOffersFragment newInstance(String id, String mhid) {
        ExploreOffersFragment fragment = new ExploreOffersFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("MHID", mhid);
        fragment.setArguments(args);
        return fragment;
    }


    private void getOffersList() {
        // Set before the request is built so the scroll listener cannot start an overlapping page
        // request.
        isLoading = true;
        // Each call takes a new number, and the callbacks compare it with mRequestSeq so that a
        // late response is ignored. For example, if a filter tap (request 5) happens while page
        // request 4 is pending, the response to 4 sees 4 != 5 and leaves the list alone. The newer
        // request then clears isLoading.
        final int requestSeq = ++mRequestSeq;
        tv_loading.setVisibility(View.VISIBLE);
        LogUtils.error("shop==catid=" + CatId + "MHDI==" + MHID + " FilterTypeID="+FilterTypeID+" FilterValue="+FilterValue);
        JsonObject request = new JsonObject();
        // MHID comes from AppPreference, not from the MHID field. CategoryID, FilterTypeID and
        // FilterValue reflect the last filter chosen.
        request.addProperty("MHID", AppPreference.getInstance().getMHID());
        request.addProperty("PageSize", mPageSizeShop);
        request.addProperty("CurrentPageIndex", mCurrentPageIndex);
        request.addProperty("CategoryID", CatId);
        request.addProperty("FilterTypeID",FilterTypeID);
        request.addProperty("FilterValue", FilterValue);
        // A user id is sent when one is stored, and 0 otherwise.
        if (!AppPreference.getInstance().getUserID().equals("")) {
            request.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            request.addProperty("UserID", 0);
        }
        // A new dialog is made for each request and is closed in whichever callback runs.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        try {
            if (!mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE).getString("offerData", "false").equals("true")) {
                mProgressBarDialog.hide();
            }
        } catch (Exception e) {
            Log.e("offer_data", "offer_data");
        }
        LogUtils.info("data request==" + request);
        OfferViewListService service = new OfferViewListService(request, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                // The dialog is closed before the staleness check, so ignored responses still
                // dismiss it.
                if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
                    mProgressBarDialog.hide();
                }
                if (requestSeq != mRequestSeq) {
                    return;
                }
                OfferShopList result = (OfferShopList) response;
                // Statuses are compared ignoring case. A status other than "success" or "fail"
                // changes no rows and only clears the loading state below.
                if (result.getStatus().equalsIgnoreCase("success")) {
                    if (result.getResult() != null) {
                        // First-page branch: NextPageIndex and TotalCount are parsed with
                        // Integer.parseInt, which throws NumberFormatException on a non-numeric
                        // value. The result then replaces the list contents through the adapter's
                        // SetData.
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(result.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(result.getPagingInfo().getTotalCount());
                            mOfferList.clear();
                            mAdapter.SetData(result.getResult());
                            mListView.setVisibility(View.VISIBLE);
                            re_filter.setVisibility(View.VISIBLE);
                        } else if (mCurrentPageIndex > 0) {
                            mOfferList.addAll(result.getResult());
                            mAdapter.notifyDataSetChanged();
                            mCurrentPageIndex = Integer.parseInt(result.getPagingInfo().getNextPageIndex());
                        }
                         // The default placeholder is hidden whenever a result list arrives, on
                         // any page.
                         mre_default.setVisibility(View.GONE);
                    }
                } else if (result.getStatus().equalsIgnoreCase("fail")) {
                    if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
                        mProgressBarDialog.hide();
                    }
                    tv_loading.setVisibility(View.GONE);
                }
                // Reached only for the latest request, so the scroll listener may now page again.
                isLoading = false;
                tv_loading.setVisibility(View.GONE);
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object message) {
                // cancel, unlike hide in the success path, dismisses the dialog for good.
                if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
                    mProgressBarDialog.cancel();
                }
                // A failing stale request leaves isLoading alone, so the newer request in flight
                // still blocks scroll paging.
                if (requestSeq == mRequestSeq) {
                    isLoading = false;
                }
                tv_loading.setVisibility(View.GONE);
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());
                    try {
                        // The network toast is suppressed when the "ShopsData" preference is
                        // "true", and any exception from this check is swallowed.
                        if (!mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE).getString("ShopsData", "false").equals("true")) {
                            AlertUtils.showToast(mContext, "Please check your network connection.");
                        }
                    }catch(Exception e)
                    {

                    }
                }
            }
        });
        // Starts the request. Both list updates and error handling happen only in the callbacks
        // above.
        service.execute();
    }

}
