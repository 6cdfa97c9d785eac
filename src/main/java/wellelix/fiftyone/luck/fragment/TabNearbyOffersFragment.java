/*
 * Shows a paged list of offers near the device's GPS position and lets the user narrow it by
 * expiry order, by mall, by brand, by a distance slider and by a local text filter. setData reads
 * the location, wires the search view, the three filter buttons and the seek bar, then starts
 * getOffersList and GetNearbyMallBrandList. The scroll listener added in onActivityCreated asks
 * getOffersList for further pages. getOffersList decides between replacing and appending by
 * whether mCurrentPageIndex is 0, so every new filter resets it to 0 before calling.
 * GetNearbyMallBrandList fills the id/name lists behind the mall and brand spinners that the
 * filter buttons open.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.bean.res.Filter.Result;
import com.prilebex.bean.res.MallBrand.MallBrandList;
import com.prilebex.bean.res.MallBrand.MarketHubList;
import com.prilebex.bean.res.Nearbyshopping.Brands;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.FilterBy.MallnameBrandNameService;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.OfferNearbyListService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.Adapter.OfferShoplistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

public class TabNearbyOffersFragment  extends BaseFragment {

    //region Global variabe
    private ListView mOfferListView;

    /**
     * Holds the list from the first page of the current query. Whether it is null decides, on a
     * "fail" status, between keeping the list on screen and showing the empty placeholder.
     */
    private List<InstantOffers> mOfferList;
    private OfferShoplistAdapter mAdapter;
    /**
     * Sent as PageSize in every offer request.
     */
    private int mPageSizeOffer = 10;
    /**
     * Last slider value in km. It stays 0 until the user moves the bar, and requests then send a
     * proximity of 30 instead.
     */
    private int mprogress = 0;
    /**
     * 0 means the next response replaces the list. Otherwise it holds the server's NextPageIndex
     * for the following request. The scroll listener pages only while it is non-zero.
     */
    private int mCurrentPageIndex = 0;
    private SearchView msearchView;
    /**
     * Total offer count, read only from a first-page response. Paging stops once the list holds
     * this many rows.
     */
    private int mTotalCount;
    /**
     * True from the start of getOffersList until either callback runs, so the scroll listener does
     * not fire overlapping page requests.
     */
    private boolean isLoading;
    private GPSTracker gps;
    /**
     * Stays 0.0, together with the longitude, when GPSTracker cannot get a location, and those
     * zeros are then sent in both requests.
     */
    private double myStartLatitude;
    private double myStartLongitude;
    private Fragment mFragment;
    private List<MarketHubList> mMarketHubList;
    private List<Brands> mBrandList;
    private TextView mTxtTitle, mTxtLeft, mtxt_mallname, mtxt_value;
    private CustomeSpinner mspinner_mall, mspinner_brands;
    private Button mbtn_filterbymall, mbtn_filterbybrands, mbtn_filterbyexpirydate;
    /**
     * null means no text search is active. Any query change sets it to "S" and closing the search
     * view sets it back to null. Scroll paging runs only while it is null.
     */
    private String searchvalue;
    /**
     * Id/name pairs built from the mall and brand responses. A spinner position indexes straight
     * into these lists, because each spinner adapter is built from the same list.
     */
    private List<Result> mMarkeFiltertList, mBrandFilterList;
    /**
     * The expiry button sets FilterType 3, the mall spinner 4 and the brand spinner 5. FilterValue
     * is a 0/1 toggle for type 3 and the selected id for 4 and 5. Both are fields so that scroll
     * paging repeats the current filter.
     */
    private int FilterType = 3, FilterValue = 0;
    private SeekBar seekBar;
    private RelativeLayout mre_offer_default;
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the host activity in mContext, which later code uses for resources, dialogs,
        // toasts and finish().
        mContext = this.getActivity();
        return inflater.inflate(R.layout.fragment_tab_nearby, null);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        // Looks views up through getView(), so it needs the view returned by onCreateView to be
        // attached already.
        mOfferListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        msearchView = (SearchView) getView().findViewById(R.id.searchView);
        mTxtTitle = ((TextView) getView().findViewById(R.id.header_txtTitle));
        mTxtLeft = ((TextView) getView().findViewById(R.id.header_txtLeft));
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mspinner_mall = (CustomeSpinner) getView().findViewById(R.id.spinner_mall);
        mspinner_brands = (CustomeSpinner) getView().findViewById(R.id.spinner_brands);
        mbtn_filterbymall = (Button) getView().findViewById(R.id.btn_filterbymall);
        mbtn_filterbybrands = (Button) getView().findViewById(R.id.btn_filterbybrands);
        mbtn_filterbyexpirydate = (Button) getView().findViewById(R.id.btn_filterbyexpirydate);
        seekBar = (SeekBar) getView().findViewById(R.id.seekBar);
        mtxt_value = (TextView) getView().findViewById(R.id.txt_value);
        FontTypeFace.setTypeFace(mContext, mTxtTitle, mspinner_brands, mtxt_value, mspinner_mall, mbtn_filterbymall, mbtn_filterbybrands, mbtn_filterbyexpirydate);

        UiUtils.SpinnerPopup(mspinner_mall,500);
        UiUtils.SpinnerPopup(mspinner_brands,500);



    }

    @Override
    public void setData(final Bundle savedInstanceState) {
        // get user current position
        gps = new GPSTracker(mContext);
        // Without a location the coordinates keep their previous values (0.0 on first use).
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
        }

        // get mall name from prefernce
        if (!AppPreference.getInstance().getMHID().equals("")) {
            mTxtTitle.setText(AppPreference.getInstance().getMarketHubName());
        } else {
            mTxtTitle.setText(mContext.getResources().getString(R.string.nearbyoffers));
        }
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);

        msearchView = (SearchView) getView().findViewById(R.id.searchView);
        msearchView.setVisibility(View.VISIBLE);
        msearchView.setPadding(0, 0, 20, 0);
        SearchViewFormatter formatter = new SearchViewFormatter()
                .setSearchCloseIconResource(R.drawable.ic_crosswhite)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white)
                .setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        formatter.format(msearchView);
        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchitem));
        // Clearing searchvalue here is what re-enables scroll paging after a text search.
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchvalue = null;
                mTxtTitle.setText(mContext.getResources().getString(R.string.nearby));
                return false;
            }
        });
        // The title is blanked while the query field gains focus. It is only set again when the
        // search view closes, and then to the nearby string rather than the earlier title.
        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTxtTitle.setText("");
                }
            }
        });
        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any change, even clearing the text, marks a search as active and so blocks
                // paging until close. The adapter filters only the rows already loaded, and no
                // server request is made.
                searchvalue = "S";
                if (mAdapter != null) {
                    mAdapter.filter(newText);
                }
                return false;
            }
        });

        //init list
        mBrandList = new ArrayList<>();
        mMarketHubList = new ArrayList<>();
        mMarkeFiltertList = new ArrayList<>();
        mBrandFilterList = new ArrayList<>();

        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mContext.finish();
            }
        });

        // The first load uses the field defaults, type 3 and value 0, with page index 0 so that
        // the response builds a fresh adapter.
        mCurrentPageIndex = 0;
        getOffersList(FilterType, FilterValue);
        GetNearbyMallBrandList();
        // expiry date spinner click
        mbtn_filterbyexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: leaving a mall or brand filter resets the value to 0. A first tap then
                // requests value 0 and stores 1, the next tap requests 1 and stores 0, and so on.
                // The value is read when the call is made, before the flip.
                mCurrentPageIndex = 0;
                if (FilterType == 4 || FilterType == 5) {
                    FilterValue = 0;
                }
                FilterType = 3;
                if (FilterValue == 0) {
                    getOffersList(FilterType, FilterValue);
                    FilterValue = 1;
                } else if (FilterValue > 0) {
                    getOffersList(FilterType, FilterValue);
                    FilterValue = 0;
                }
            }
        });

        // mall spinner click
        mbtn_filterbymall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the mall list is empty (never loaded, or cleared while
                // GetNearbyMallBrandList is in flight), the button does nothing.
                if (mMarkeFiltertList != null && mMarkeFiltertList.size() > 0) {
                    mspinner_mall.performClick();
                    mspinner_mall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mCurrentPageIndex = 0;
                            FilterType = 4;
                            // The id is the MHID parsed into the Result when the spinner list was
                            // built.
                            FilterValue = mMarkeFiltertList.get(position).getId();
                            getOffersList(FilterType, FilterValue);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }
        });

        // brand spinner click
        mbtn_filterbybrands.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the mall button. While the brand list is empty, the spinner is not
                // opened.
                if (mBrandFilterList != null && mBrandFilterList.size() > 0) {
                    mspinner_brands.performClick();
                    mspinner_brands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mCurrentPageIndex = 0;
                            FilterType = 5;
                            // The id is the BrandID parsed into the Result in
                            // GetNearbyMallBrandList.
                            FilterValue = mBrandFilterList.get(position).getId();
                            getOffersList(FilterType, FilterValue);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                }
            }
        });

        //seek bar progress change listener
        mtxt_value.setText(mContext.getString(R.string.offersinKm));
        // The listener is attached only after this call, so the initial 30 never reaches
        // mprogress. Requests stay on their own fallback of 30 until the user moves the bar.
        seekBar.setProgress(30);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar at 0 or 1 km sends no request. Any larger value restarts from
                // page 0 and reloads the spinner lists for the new radius.
                if (mprogress > 1) {
                    mCurrentPageIndex = 0;
                    // This request always uses expiry type 3 with value 0, and FilterType and
                    // FilterValue are set to match for later paging.
                    FilterType = 3;
                    FilterValue = 0;
                    getOffersList(FilterType, FilterValue);
                    GetNearbyMallBrandList();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress 0 is pushed back to 1 on the bar, and the nested call stores that 1
                // after the 0, so the requests send the distance the bar shows.
                if (progress < 1) {
                    mprogress = progress;
                    seekBar.setProgress(1);
                } else {
                    mprogress = progress;
                    mtxt_value.setText("Offers in : " + mprogress + " KM");
                }
            }
        });
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs mOfferListView, which initUI finds before this runs.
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

                // True only when the last row is visible and the list is not empty.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!isLoading) {
                        // A non-zero index means a first page has already arrived. The request
                        // guarded by isLoading is still pending when this is false.
                        if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                            LogUtils.error("second=====" + mCurrentPageIndex);
                            // Trace: with a total of 25 and pages of 10, reaching the bottom at 10
                            // and then 20 rows loads more pages. At 25 rows the counts match and
                            // paging stops.
                            if (totalItemCount != mTotalCount && searchvalue == null) {
                                LogUtils.error("second final=====" + mCurrentPageIndex);
                                getOffersList(FilterType, FilterValue);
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

   // get offer list service call
    private void getOffersList(int FilterType, int FilterValue) {
        // Set before the request is built, so the scroll listener ignores the bottom until a
        // callback clears it.
        isLoading = true;
        LogUtils.error("MHID===" + AppPreference.getInstance().getMHID() + " FilterType=" + FilterType + " FilterValue=" + FilterValue);
        // The request body uses the current page index and the coordinates from setData. MHID and
        // CategoryID are always sent as 0.
        JsonObject mJsonObj = new JsonObject();
        mJsonObj.addProperty("PageSize", mPageSizeOffer);
        mJsonObj.addProperty("CurrentPageIndex", mCurrentPageIndex);
        mJsonObj.addProperty("Latitude", myStartLatitude);
        mJsonObj.addProperty("Longitude", myStartLongitude);
        mJsonObj.addProperty("MHID", 0);
        // A stored user id is sent as a string, otherwise the number 0 is sent.
        if (!AppPreference.getInstance().getUserID().equals("")) {
            mJsonObj.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            mJsonObj.addProperty("UserID", 0);
        }
        mJsonObj.addProperty("CategoryID", 0);
        mJsonObj.addProperty("FilterType", FilterType);
        mJsonObj.addProperty("FilterValue", FilterValue);

        // mprogress 0 means the slider has not set a distance yet, so 30 km is sent.
        if (mprogress != 0) {
            mJsonObj.addProperty("Proximity", mprogress);
        } else {
            mJsonObj.addProperty("Proximity", 30);
        }

        // Each call opens its own dialog, and both callbacks cancel it.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.setMessage(R.string.loadingnearby);
        mProgressBarDialog.show();

        new OfferNearbyListService(mJsonObj, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.cancel();
                OfferShopList shopOffersList = (OfferShopList) response;
                if (shopOffersList.getStatus().equalsIgnoreCase("success")) {
                    if (shopOffersList.getResult() != null) {
                        // At index 0 the adapter is rebuilt and the total is stored. Later pages
                        // are appended through AddPage and the index is advanced. Both paging
                        // fields come as strings, and parseInt throws if they are not numeric.
                        if(mCurrentPageIndex==0)
                        {
                            mCurrentPageIndex = Integer.parseInt(shopOffersList.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(shopOffersList.getPagingInfo().getTotalCount());
                            mOfferList = shopOffersList.getResult();
                            mAdapter = new OfferShoplistAdapter(mContext, mOfferList);
                            mOfferListView.setAdapter(mAdapter);
                        }else if(mCurrentPageIndex>0){
                            mAdapter.AddPage(shopOffersList.getResult());
                            mCurrentPageIndex = Integer.parseInt(shopOffersList.getPagingInfo().getNextPageIndex());
                        }

                        // The placeholder is hidden whenever a non-null result arrives, including
                        // an empty one.
                        mre_offer_default.setVisibility(View.GONE);


                    }
                } else if (shopOffersList.getStatus().equalsIgnoreCase("fail")) {
                    // If an earlier list exists, it stays visible with the search view. Otherwise
                    // the empty placeholder replaces the search view.
                    if (mOfferList != null) {
                        AlertUtils.showToast(mContext, shopOffersList.getMessage());
                        mre_offer_default.setVisibility(View.GONE);
                        msearchView.setVisibility(View.VISIBLE);
                    } else {
                        AlertUtils.showToast(mContext, shopOffersList.getMessage());
                        mre_offer_default.setVisibility(View.VISIBLE);
                        msearchView.setVisibility(View.GONE);
                    }
                }
                // Cleared for any status, including values other than success or fail, so paging
                // is not left blocked.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                mProgressBarDialog.cancel();
                // Cleared even when no error message is shown, so the scroll listener can retry.
                isLoading = false;
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    // get mall name & brand name according to current location
    private void GetNearbyMallBrandList() {
        // The filter lists are emptied before the request, so the mall and brand buttons do
        // nothing until this response arrives.
        mMarketHubList.clear();
        mBrandList.clear();
        mMarkeFiltertList.clear();
        mBrandFilterList.clear();
        JsonObject mJsonObjBrand = new JsonObject();
        mJsonObjBrand.addProperty("Latitude", myStartLatitude);
        mJsonObjBrand.addProperty("Longitude", myStartLongitude);
        if (mprogress != 0) {
            mJsonObjBrand.addProperty("Proximity", mprogress);
        } else {
            mJsonObjBrand.addProperty("Proximity", 30);
        }
        mJsonObjBrand.addProperty("NearbyType", 1);
        // The user id is sent exactly as stored, without the 0 fallback used in getOffersList.
        mJsonObjBrand.addProperty("UserID", AppPreference.getInstance().getUserID());

        new MallnameBrandNameService(mJsonObjBrand, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                MallBrandList mMallnameBrandName = (MallBrandList) response;
                if (mMallnameBrandName.getStatus().equalsIgnoreCase("success")) {
                    if (mMallnameBrandName.getResult() != null) {
                        // An empty hub list from the server leaves the cleared local list in
                        // place, which yields an empty mall spinner.
                        if (!mMallnameBrandName.getResult().getMarketHubList().isEmpty()) {
                            mMarketHubList = mMallnameBrandName.getResult().getMarketHubList();
                        }
                        if (mMallnameBrandName.getResult().getBrandList() != null) {
                            mBrandList = mMallnameBrandName.getResult().getBrandList();
                        }
                        LogUtils.info("listM==" + mMarketHubList.size() + " Blist=" + mBrandList.size());
                        // Each hub becomes a Result whose id is its MHID parsed to int. That id is
                        // later sent as FilterValue for type 4.
                        if (mMarketHubList != null) {
                            for (int i = 0; i < mMarketHubList.size(); i++) {
                                Result mFilterResultMarket = new Result();
                                mFilterResultMarket.setName(mMarketHubList.get(i).getMarketHubName());
                                mFilterResultMarket.setId(Integer.parseInt(mMarketHubList.get(i).getMHID()));
                                mMarkeFiltertList.add(mFilterResultMarket);
                            }
                            // A new adapter is built on every reload. The string passed last is
                            // the mall label the spinner adapter receives.
                            mspinner_mall.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mMarkeFiltertList, mContext.getResources().getString(R.string.mall)));

                        }
                        // Each brand becomes a Result with its BrandID as an int, sent as
                        // FilterValue for type 5.
                        if (mBrandList != null) {
                            for (int i = 0; i < mBrandList.size(); i++) {
                                Result mFilterResultBrand = new Result();
                                mFilterResultBrand.setName(mBrandList.get(i).getBrandName());
                                mFilterResultBrand.setId(Integer.parseInt(mBrandList.get(i).getBrandID()));
                                mBrandFilterList.add(mFilterResultBrand);
                            }
                            mspinner_brands.setAdapter(new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mBrandFilterList, mContext.getResources().getString(R.string.brands)));
                        }
                    }
                } else if (mMallnameBrandName.getStatus().equalsIgnoreCase("fail")) {
                    // The spinner lists stay empty after a fail status, so the mall and brand
                    // buttons stay inactive.
                    AlertUtils.showToast(mContext, mMallnameBrandName.getMessage());
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                // A toast is shown only when the exception carries a message. Otherwise the
                // failure is silent.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
    }
}
