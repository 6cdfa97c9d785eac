/*
 * Shows a list of offers for one category and market hub. Offers come from the offer service fifty
 * at a time, and more load as the user scrolls to the end. setData starts the first load, and
 * onActivityCreated installs the scroll listener that asks for later pages. getOffersList sends
 * each request, and its callback creates the adapter for the first page or appends later pages to
 * the same list. The listener and the callback share mCurrentPageIndex, mTotalCount and isLoading,
 * which decide whether another page is requested. The host must be an OfferViewActivity, whose
 * static flags steer setData.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

import java.util.List;

import wellelix.fiftyone.luck.Adapter.OfferShoplistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.OfferViewActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public final class OfferViewListFragment extends BaseFragment {

    public Fragment fragment;

    private RelativeLayout mre_default;
    private RelativeLayout mre_loading;
    private TextView mtxtLoading;
    private TextView mNoDataFound;
    private ListView mListView;
    /**
     * Rows asked for per request, sent as PageSize.
     */
    private int mPageSizeOffer = 50;
    /**
     * Zero means no page has loaded yet: the next response replaces the list and adapter, and the
     * scroll listener won't page. After each response it holds the server's NextPageIndex.
     */
    private int mCurrentPageIndex = 0;
    private OfferShoplistAdapter mAdapter;
    private OfferViewActivity mContext;
    /**
     * Defaults used only when the matching argument is null; getOffersList overwrites them from
     * the arguments.
     */
    private String CatId = "0";
    private String MHID = "1";
    /**
     * The adapter is built on this list, so later pages are added here and the adapter is told to
     * redraw.
     */
    private List<InstantOffers> mOfferList;
    private RelativeLayout mre_shop_default;
    /**
     * Set only from the first page's TotalCount.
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
    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast throws ClassCastException under any other host activity; the adapter and dialog
        // are given this typed reference.
        mContext = (OfferViewActivity) getActivity();
        return inflater.inflate(R.layout.fragment_offersviewlist, container,
                false);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mListView = (ListView) getView().findViewById(R.id.listOffershoplist);

        mre_default = (RelativeLayout) getView().findViewById(
                R.id.re_offer_default);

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
        // Resetting to zero makes the next response rebuild the adapter instead of appending.
        mCurrentPageIndex = 0;

        LogUtils.error(OfferViewActivity.valuefor + " search=="
                + OfferViewActivity.BySearch);
        // Neither static flag set loads from the service; with only valuefor set nothing happens
        // and both flags stay as they are.
        if (!OfferViewActivity.valuefor && !OfferViewActivity.BySearch) {
            LogUtils.error("shop list found");
            // A stored shop count of "0" skips the request.
            if (!AppPreference.getInstance().getShopCount().equals("0")) {
                getOffersList();
            }

            OfferViewActivity.valuefor = false;

        } else if (OfferViewActivity.BySearch) {

            // A search fills nothing here: only the flags are cleared, and mCurrentPageIndex stays
            // 0, so no paging follows.
            LogUtils.error("Search result found");

            OfferViewActivity.BySearch = false;
            OfferViewActivity.valuefor = false;

        }

        isLoading = false;

        // Set again on each setData call, replacing the previous listener.
        mtxtcallno.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String Phonecall = "tel:" + mtxtcallno.getText();

                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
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

        // The mall name is set only when the shop count is "0", while the no-data panel is hidden
        // in both branches.
        if (AppPreference.getInstance().getShopCount().equals("0")) {
            mre_offer_default_nodata.setVisibility(View.GONE);
            mre_default.setVisibility(View.GONE);

            mtxtmallname.setText(AppPreference.getInstance().getMarketHubName());

        } else {
            mre_offer_default_nodata.setVisibility(View.GONE);

        }

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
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
                // True only when the last row is on screen; the non-zero check keeps an empty list
                // from matching 0 + 0 == 0.
                if (firstVisibleItem + visibleItemCount == totalItemCount
                        && totalItemCount != 0) {

                    // Example: after a first page with NextPageIndex 1 and TotalCount 70, the list
                    // holds 50 rows. Showing row 50 passes every test and requests index 1, and
                    // isLoading blocks repeats until the response arrives.
                    if (!isLoading) {
                        // Index 0 means no service page has loaded, so nothing is requested.
                        if (mCurrentPageIndex <= mTotalCount
                                && mCurrentPageIndex != 0) {

                            LogUtils.error("grid second====="
                                    + mCurrentPageIndex);

                            // mTotalCount is the server's TotalCount, so loading ends when the list
                            // holds that many offers. For example, a total of 70 loads 50 and then
                            // 70 rows.
                            if (totalItemCount != mTotalCount) {
                                getOffersList();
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
     * getOffersList reads both arguments, and getArguments() returns null for a fragment created
     * without them, so instances are built here. mmid is stored under the key MHID.
     */
    public static OfferViewListFragment newInstance(String id, String mmid) {
        OfferViewListFragment fragment = new OfferViewListFragment();

        Bundle bUndle = new Bundle();
        bUndle.putString("id", id);
        bUndle.putString("MHID", mmid);
        fragment.setArguments(bUndle);
        return fragment;
    }

    /**
     * isLoading blocks further scroll-triggered calls until a response or a failure clears it.
     */
    private void getOffersList() {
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

        JsonObject input = new JsonObject();

        // This service takes the hub under the key MHID.
        input.addProperty("MHID", MHID);
        input.addProperty("PageSize", mPageSizeOffer);
        input.addProperty("CurrentPageIndex", mCurrentPageIndex);
        input.addProperty("CategoryID", CatId);
        input.addProperty("FilterTypeID",
                AppPreference.getInstance().getFilterTypeID());
        input.addProperty("FilterValue",
                AppPreference.getInstance().getFilterValue());

        // An empty stored user ID is sent as the number 0; otherwise the ID string is sent.
        if (!AppPreference.getInstance().getUserID().equals("")) {
            input.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            input.addProperty("UserID", 0);

        }

        // A new dialog is made per request, and both callbacks close it.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.setMessage("Please wait, we are collecting offers");
        mProgressBarDialog.show();

        new OfferViewListService(input, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.dismiss();

                OfferShopList bean = (OfferShopList) response;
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

                            mOfferList = bean.getResult();

                            mAdapter = new OfferShoplistAdapter(mContext,
                                    mOfferList);
                            mListView.setVisibility(View.VISIBLE);

                            mListView.setAdapter(mAdapter);

                        } else if (mCurrentPageIndex > 0) {

                            mOfferList.addAll(bean.getResult());
                            mAdapter.notifyDataSetChanged();

                            mCurrentPageIndex = Integer.parseInt(bean
                                    .getPagingInfo().getNextPageIndex());

                        }
                        // Hidden after any non-null result and shown again on a fail status.
                        mre_default.setVisibility(View.GONE);

                    }

                } else if (bean.getStatus().equalsIgnoreCase("fail")) {
                    mre_default.setVisibility(View.VISIBLE);

                }
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException serviceException,
                                        Object response) {
                // mCurrentPageIndex was not advanced, so the next scroll to the end requests the
                // same page again.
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
