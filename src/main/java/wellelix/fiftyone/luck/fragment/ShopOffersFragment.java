/*
 * Shows a paged list of offers for one shop, with a search box that filters the loaded rows and
 * pauses paging while a search is active. setData hides the filter controls, styles the
 * SearchView, wires its listeners and requests the first page, and the scroll listener from
 * onActivityCreated requests later pages. getOfferList sends the shop id from the arguments plus
 * the stored hub and user ids through OffershopsService. Its callback either builds the adapter
 * (page index 0) or adds the page through AddPage. mCurrentPageIndex, mTotalCount, isLoading and
 * searchvalue are shared by the callback, the scroll listener and the search listeners, and
 * together decide whether another page is fetched.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.OffershopsService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.OfferShoplistAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

public class ShopOffersFragment extends BaseFragment {
    private ListView mOfferListView;
    private TextView mTxtLeft, mTxtTitle, mtxt_value, mtxt_mallname;
    private SeekBar seekBar;
    /**
     * Static, holding the shop id from the latest newInstance call. Requests read each instance's
     * own id from its arguments.
     */
    private static String ShopId, CategoryID;
    private LinearLayout mre_filter;
    private OfferShoplistAdapter mAdapter;
    private List<InstantOffers> mOfferList;
    /**
     * mPageSizeOffer is sent as PageSize. mCurrentPageIndex is 0 until the first response; after
     * that it holds the server's NextPageIndex for the next request.
     */
    private int mPageSizeOffer = 100, mCurrentPageIndex = 0;
    private Fragment mFragment;
    /**
     * TotalCount from the first response, checked against the row count and page index before each
     * page fetch.
     */
    private int mTotalCount;
    /**
     * True between sending a request and its callback, which stops the scroll listener from
     * starting another.
     */
    private boolean isLoading;
    private RelativeLayout mre_offer_default;
    private SearchView msearchView;
    /**
     * Null when no search is active. Any query text change sets it and closing the search view
     * resets it to null; paging runs only while it is null.
     */
    private String searchvalue;
    private GPSTracker gps;

    /**
     * Shows the stored hub name when an MHID is saved, and otherwise the nearby offers string.
     * setData calls it, and so does the search close listener, to restore the title blanked on
     * focus.
     */
    private void showTitle() {
        if (!AppPreference.getInstance().getMHID().equals("")) {
            mTxtTitle.setText(AppPreference.getInstance().getMarketHubName());
        } else {
            mTxtTitle.setText(mContext.getResources().getString(R.string.nearbyoffers));
        }
    }

    public static ShopOffersFragment newInstance(String id) {
        LogUtils.info("Shop-Id==" + id);
        ShopId = id;
        ShopOffersFragment fragment = new ShopOffersFragment();
        Bundle args = new Bundle();
        args.putString("ShopId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_tab_nearby, null);
        return rootView;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mOfferListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        msearchView = (SearchView) getView().findViewById(R.id.searchView);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        seekBar = (SeekBar) getView().findViewById(R.id.seekBar);
        mtxt_value = (TextView) getView().findViewById(R.id.txt_value);
        mre_filter = (LinearLayout) getView().findViewById(R.id.re_filter);
        FontTypeFace.setTypeFace(mContext, mTxtTitle);

    }

    @Override
    public void setData(Bundle savedInstanceState) {

        // The seek bar, its value label and the filter row are hidden; this screen uses only the
        // list and the search view.
        seekBar.setVisibility(View.GONE);
        mtxt_value.setVisibility(View.GONE);
        mre_filter.setVisibility(View.GONE);

        showTitle();
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);

        // Looked up again; it is the same view initUI already bound.
        msearchView = (SearchView) getView().findViewById(R.id.searchView);
        msearchView.setVisibility(View.VISIBLE);
        msearchView.setPadding(0, 0, 20, 0);
        SearchViewFormatter formatter = new SearchViewFormatter();
        // Gives the search view white icons, white text and hint, and an input type without
        // suggestions.
        formatter.setSearchCloseIconResource(R.drawable.ic_crosswhite)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white)
                .setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .format(msearchView);

        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchitem));
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Clearing searchvalue lets scrolling fetch pages again. Returning false keeps the
                // SearchView's default close behaviour.
                searchvalue = null;
                showTitle();
                return false;
            }
        });
        msearchView
                .setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The title is blanked while the query field has focus; showTitle restores
                        // it when the search closes.
                        if (hasFocus) {
                            mTxtTitle.setText("");
                        }
                    }
                });

        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's own handling. Filtering
                // happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any text change marks a search as active, and paging stays off until the search
                // view is closed. mAdapter is only set once a first page has arrived; before that
                // there is nothing to filter.
                searchvalue = "S";
                if (mAdapter != null) {
                    mAdapter.filter(newText);
                }
                return false;
            }
        });

        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        // Each setData starts from page 0, so the first response replaces any list and adapter
        // held before.
        mCurrentPageIndex = 0;
        gps = new GPSTracker(mContext);
        getOfferList();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mOfferListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                LogUtils.error("visibleItemCount===" + visibleItemCount);
                LogUtils.error("totalItemCount===" + totalItemCount);
                LogUtils.error("mTotalPage" + mTotalCount);

                // End-of-list test: the first visible row plus the visible count equals the total
                // row count, and the list is not empty.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    // Skipped while a request runs, after the index passes TotalCount, or before
                    // any first page has arrived (index 0).
                    if (isLoading || mCurrentPageIndex > mTotalCount || mCurrentPageIndex == 0) {

                    } else {
                        LogUtils.error("second=====" + mCurrentPageIndex);
                        // Also stops when the row count reaches TotalCount, and whenever
                        // searchvalue is set.
                        if (totalItemCount != mTotalCount && searchvalue == null) {
                            LogUtils.error("second final=====" + mCurrentPageIndex);
                            getOfferList();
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

    private void getOfferList() {
        // Kept true until a reply or failure so scrolling does not queue duplicate page requests.
        isLoading = true;
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("PageSize", mPageSizeOffer);
        jsonObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
        // Read from the arguments with no null check, so the fragment must come from newInstance.
        // The static ShopId is not read here.
        jsonObject.addProperty("ShopID", getArguments().getString("ShopId"));
        jsonObject.addProperty("CategoryID", 0);
        jsonObject.addProperty("FilterValue", 0);
        // CategoryID, FilterValue and FilterType are the same fixed numbers on every request.
        jsonObject.addProperty("FilterType", 3);

        // The saved hub id is sent as a string, or as the number 0 when none is stored. UserID
        // below follows the same rule.
        if (!AppPreference.getInstance().getMHID().equals("")) {
            jsonObject.addProperty("MarketHubID", AppPreference.getInstance().getMHID());
        }else {
            jsonObject.addProperty("MarketHubID", 0);
        }

        if (!AppPreference.getInstance().getUserID().equals("")) {
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        }else {
            jsonObject.addProperty("UserID", 0);
        }

        // Each request gets a new dialog, and both callbacks cancel it.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        OffershopsService service = new OffershopsService(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                mProgressBarDialog.cancel();
                OfferShopList response = (OfferShopList) o;
                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult() != null) {
                        // On the first response the page becomes mOfferList with a new adapter,
                        // and TotalCount is read only here. Later pages go to the existing adapter
                        // through AddPage and then the next index is stored; for example, index 1
                        // is sent and NextPageIndex 2 is kept for the next scroll.
                        if (mCurrentPageIndex == 0) {
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // paging value, and isLoading is not cleared in that case.
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
                            mOfferList = response.getResult();
                            mAdapter = new OfferShoplistAdapter(mContext, mOfferList);
                            mOfferListView.setAdapter(mAdapter);
                        } else if (mCurrentPageIndex > 0) {
                            mAdapter.AddPage(response.getResult());
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                        }
                        mre_offer_default.setVisibility(View.GONE);
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    // On fail the server's message is shown as a toast, the empty-state view
                    // appears and the search view is hidden.
                    AlertUtils.showToast(mContext, response.getMessage());
                    mre_offer_default.setVisibility(View.VISIBLE);
                    msearchView.setVisibility(View.GONE);
                }
                // Cleared after any status so the scroll listener can try again.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                mProgressBarDialog.cancel();
                // Cleared so a later scroll retries the same index. The toast shows only when the
                // exception has a message.
                isLoading = false;
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        service.execute();
    }

    @Override
    public void refreshData(Bundle bundle) {
    }
}
