/*
 * Shows a grid of shops for one category and market hub. Shops come from the shop service fifty at
 * a time, and more load as the user scrolls to the end. setData starts the first load, or instead
 * shows a search result that the host activity left in its static fields. onActivityCreated
 * installs the scroll listener that asks for later pages. getShopList builds each request, and its
 * callback either creates the adapter for the first page or appends later pages to the same list.
 * The listener and the callback share mCurrentPageIndex, mTotalCount and isLoading, which decide
 * whether another page is requested.
 */
package wellelix.fiftyone.luck.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.BrandsbyShopAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShopViewActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public final class OfferShopListFragment extends BaseFragment {

    public Fragment fragment;

    private RelativeLayout mre_default;
    private RelativeLayout mre_loading;
    private TextView mtxtLoading;
    private TextView mNoDataFound;
    private GridView mShopGridView;
    /**
     * Rows asked for per request, sent as PageSize.
     */
    private int mPageSizeShop = 50;
    /**
     * Zero means no service page has loaded yet: the next response then replaces the list and
     * adapter, and the scroll listener won't page. After each response it holds the server's
     * NextPageIndex, which the next request sends.
     */
    private int mCurrentPageIndex = 0;
    private BrandsbyShopAdapter mAdaptershop;
    private Activity mContext;
    /**
     * Defaults used only when the matching fragment argument is null; getShopList overwrites them
     * from the arguments.
     */
    private String CatId = "0";
    private String MHID = "1";
    /**
     * The adapter is built on this list, so later pages are added to this same list and the
     * adapter is told to redraw.
     */
    private List<Result> mShopList;
    private RelativeLayout mre_shop_default;
    /**
     * Set only from the first page's TotalCount; later pages don't update it.
     */
    private int mTotalCount;
    private String FilterTypeID = "";
    private String FilterValue = "";
    private RelativeLayout mre_offer_default_nodata;
    private TextView mtxtComingsoon;
    private TextView mtxtin;
    private TextView mtxtmallname;
    private TextView mtxtcallno;
    private TextView mtxtand;
    private TextView mtxtgetstart;
    private TextView mtxtgiveus;
    /**
     * True from the start of a request until its success or failure callback, so the repeated
     * onScroll calls while the last row stays visible don't send duplicate requests.
     */
    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host is a ShopViewActivity or a HomeActivity.
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_offershoplist, container,
                false);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        // getView() is non-null only after onCreateView has returned, so this lookup depends on
        // running after it.
        mShopGridView = (GridView) getView().findViewById(R.id.gridshop);

        mre_default = (RelativeLayout) getView().findViewById(
                R.id.re_offer_default);
        mre_shop_default = (RelativeLayout) getView().findViewById(
                R.id.re_shop_default);

        mre_loading = (RelativeLayout) getView().findViewById(R.id.re_loading);
        mre_offer_default_nodata = (RelativeLayout) getView().findViewById(
                R.id.re_offer_default_nodata);

        mtxtComingsoon = (TextView) getView().findViewById(R.id.txtComingsoon);
        mtxtin = (TextView) getView().findViewById(R.id.txtin);
        mtxtmallname = (TextView) getView().findViewById(R.id.txtmallname);
        mtxtcallno = (TextView) getView().findViewById(R.id.txtcallno);
        mtxtand = (TextView) getView().findViewById(R.id.txtand);
        mtxtgetstart = (TextView) getView().findViewById(R.id.txtgetstart);
        mtxtgiveus = (TextView) getView().findViewById(R.id.txtgiveus);

        FontTypeFace.setTypeFace(mContext, mre_loading, mtxtin, mtxtmallname,
                mtxtcallno, mtxtand, mtxtgetstart, mtxtgiveus);

    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Resetting to zero makes the next response rebuild the adapter instead of appending to an
        // earlier list.
        mCurrentPageIndex = 0;

        LogUtils.error(ShopViewActivity.valuefor + " search=="
                + ShopViewActivity.BySearch);
        // The two static flags on ShopViewActivity choose the source. Neither set loads from the
        // service, and BySearch set reuses the search result. If only valuefor is set, nothing is
        // loaded and both flags stay as they are.
        if (!ShopViewActivity.valuefor && !ShopViewActivity.BySearch) {
            LogUtils.error("shop list found");
            // A stored shop count of "0" skips the request, so the grid keeps whatever it showed
            // before.
            if (!AppPreference.getInstance().getShopCount().equals("0")) {

                getShopList();
            }

            ShopViewActivity.valuefor = false;

        } else if (ShopViewActivity.BySearch) {

            LogUtils.error("Search result found");
            // The search result is shown as a single page: mCurrentPageIndex stays 0, so the
            // scroll listener never asks for more.
            mShopList = ShopViewActivity.SearchResult.getResult();

            mAdaptershop = new BrandsbyShopAdapter(mContext, mShopList);
            mShopGridView.setVisibility(View.VISIBLE);
            mShopGridView.setAdapter(mAdaptershop);
            // Clearing both flags makes the next setData call load from the service again.
            ShopViewActivity.BySearch = false;
            ShopViewActivity.valuefor = false;

        }

        isLoading = false;

        // Set again on each setData call; the new listener replaces the previous one.
        mtxtcallno.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String Phonecall = "tel:" + mtxtcallno.getText();

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(Phonecall));
                startActivity(callIntent);

            }
        });

    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The mall name comes from the stored market hub whatever the shop count is.
        mtxtmallname.setText(AppPreference.getInstance().getMarketHubName());

        // The no-data panel is hidden in both branches; a zero shop count also hides mre_default,
        // in line with setData skipping the request in that case.
        if (AppPreference.getInstance().getShopCount().equals("0")) {
            mre_offer_default_nodata.setVisibility(View.GONE);
            mre_default.setVisibility(View.GONE);

        } else {
            mre_offer_default_nodata.setVisibility(View.GONE);

        }

        mShopGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
                LogUtils.error("gvisibleItemCount===" + visibleItemCount);
                LogUtils.error("gtotalItemCount===" + totalItemCount);
                LogUtils.error("gmTotalPage" + mTotalCount);
                // True only when the last row is on screen; the non-zero check keeps an empty grid
                // from matching 0 + 0 == 0.
                if (firstVisibleItem + visibleItemCount == totalItemCount
                        && totalItemCount != 0) {

                    // Example: after a first page with NextPageIndex 1 and TotalCount 120, the
                    // grid holds 50 rows. Showing row 50 passes every test and requests index 1.
                    // While that request runs, isLoading stops the same check from firing again.
                    if (!isLoading) {
                        // Index 0 means no service page has loaded, either before the first
                        // response or after a search result, so nothing is requested then.
                        if (mCurrentPageIndex <= mTotalCount
                                && mCurrentPageIndex != 0) {

                            LogUtils.error("grid second====="
                                    + mCurrentPageIndex);

                            // mTotalCount holds the server's TotalCount, so paging stops once the
                            // grid holds that many rows. For example, a total of 120 loads 50,
                            // then 100, then 120 rows, and then stops.
                            if (totalItemCount != mTotalCount) {
                                getShopList();
                                LogUtils.error("grid List=====OK");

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

    /**
     * getShopList reads both arguments, and getArguments() returns null for a fragment created
     * without them, so instances are built here.
     */
    public static OfferShopListFragment newInstance(String id, String MHID) {
        OfferShopListFragment fragment = new OfferShopListFragment();

        Bundle bUndle = new Bundle();
        bUndle.putString("id", id);
        bUndle.putString("MHID", MHID);
        fragment.setArguments(bUndle);
        return fragment;
    }

    private void getShopList() {
        // Set first so any scroll event during the request is ignored.
        isLoading = true;
        // A non-null argument replaces the default; a null one keeps the current CatId or MHID.
        if (getArguments().getString("id") != null) {
            CatId = getArguments().getString("id");
        }

        if (getArguments().getString("MHID") != null) {
            MHID = getArguments().getString("MHID");
        }
        LogUtils.error("shop==catid=" + CatId + "MHDI==" + MHID
                + " FilterTypeID="
                + AppPreference.getInstance().getFilterTypeID()
                + " FilterValue="
                + AppPreference.getInstance().getFilterValue());

        // Filter type and value are read from preferences on each call, so every page uses the
        // filter stored at the moment it is requested.
        JsonObject input = new JsonObject();

        input.addProperty("MarketHubID", MHID);
        input.addProperty("PageSize", mPageSizeShop);
        input.addProperty("CurrentPageIndex", mCurrentPageIndex);
        input.addProperty("CategoryID", CatId);
        input.addProperty("FilterTypeID",
                AppPreference.getInstance().getFilterTypeID());
        input.addProperty("FilterValue",
                AppPreference.getInstance().getFilterValue());
        input.addProperty("ConsumerID", AppPreference.getInstance().getUserID());

        // A new dialog is made per request, and both callbacks close it.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new ShopService(input, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.dismiss();

                ShopList bean = (ShopList) response;
                // A status other than success or fail changes no panel, but isLoading is still
                // cleared below.
                if (bean.getStatus().equalsIgnoreCase("success")) {

                    if (bean.getResult() != null) {

                        // Index 0 marks a first page: paging info is taken and the adapter is
                        // built; any other index appends instead.
                        if (mCurrentPageIndex == 0) {
                            // parseInt throws NumberFormatException if NextPageIndex or TotalCount
                            // is not a plain integer string.
                            mCurrentPageIndex = Integer.parseInt(bean
                                    .getPagingInfo().getNextPageIndex());

                            mTotalCount = Integer.parseInt(bean.getPagingInfo()
                                    .getTotalCount());

                            mShopList = bean.getResult();

                            mAdaptershop = new BrandsbyShopAdapter(mContext,
                                    mShopList);
                            mShopGridView.setVisibility(View.VISIBLE);

                            mShopGridView.setAdapter(mAdaptershop);

                        } else if (mCurrentPageIndex > 0) {

                            mShopList.addAll(bean.getResult());
                            mAdaptershop.notifyDataSetChanged();

                            mCurrentPageIndex = Integer.parseInt(bean
                                    .getPagingInfo().getNextPageIndex());

                        }
                        // Hidden after any non-null result, whether first page or later.
                        mre_shop_default.setVisibility(View.GONE);

                    }

                } else if (bean.getStatus().equalsIgnoreCase("fail")) {
                    mre_shop_default.setVisibility(View.VISIBLE);

                }
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException serviceException,
                                        Object response) {
                // isLoading is cleared and mCurrentPageIndex was not advanced, so the next scroll
                // to the end requests the same page again.
                mProgressBarDialog.cancel();
                isLoading = false;
                if (serviceException != null
                        && serviceException.getErrorMessage() != null) {
                    LogUtils.error(serviceException.getErrorMessage());
                    // The toast appears only when the exception carries a message.
                    AlertUtils.showToast(mContext,
                            "Please check your network connection.");
                }
            }
        }).execute();
    }

}
