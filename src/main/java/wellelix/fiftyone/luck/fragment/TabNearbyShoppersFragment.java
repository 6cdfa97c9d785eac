/*
 * Shows nearby shops, fetched page by page from NearbyShoppersService around the device's GPS
 * position, in a list whose adapter can filter the loaded rows by search text. setData sets up the
 * header and search view, resets the page index and asks for the first page. The scroll listener
 * from onActivityCreated asks for later pages when the list end shows. getShopList, the scroll
 * listener and the search callbacks share mCurrentPageIndex, mTotalCount, isLoading and
 * searchvalue. The views looked up in initUI are used by both setData and the listener.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.NearbyShoppersService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.NearbyShopppersAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

public class TabNearbyShoppersFragment extends BaseFragment
{
    /**
     * mCurrentPageIndex 0 means no page has arrived yet; after each response it holds the server's
     * next page index. mTotalCount holds the total item count, not a page count.
     */
    private int mTotalCount, mPageSizeShop = 100, mCurrentPageIndex = 0;
    private ListView mListView;
    private TextView mTxtTitle, mTxtLeft;
    private NearbyShopppersAdapter mAdapter;
    private List<Result> mShopList;
    private Fragment mFragment;
    /**
     * Set true when getShopList starts and cleared on each completion path, so the scroll listener
     * does not start a second request while one is pending.
     */
    private boolean isLoading;
    private GPSTracker gps;
    private RelativeLayout mre_offer_default;
    private SearchView msearchView;
    /**
     * Null means no search is active. Any text change sets it to a non-null marker, which stops
     * paging until onClose clears it again.
     */
    private String searchvalue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflating with a null parent means the layout's root layout_* attributes are not
        // applied.
        View rootView = inflater.inflate(R.layout.fragment_tab_nearby, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onScroll also fires on layout and on every small movement, not only at the list end, so
        // the nested checks below are what keep requests from repeating.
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

                // Load the next page once the end of the list is reached and no search filter is active
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!isLoading) {
                        // An index of 0 means the first page from setData has not arrived yet, so
                        // paging waits for it.
                        if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                            LogUtils.error("second=====" + mCurrentPageIndex);
                            // Once every item is loaded, totalItemCount equals mTotalCount (for
                            // example 250 of 250 rows), and no more requests are made.
                            if (totalItemCount != mTotalCount && searchvalue == null) {
                                LogUtils.error("second final=====" + mCurrentPageIndex);

                                getShopList();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        msearchView = (SearchView) getView().findViewById(R.id.searchView);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        FontTypeFace.setTypeFace(mContext, mTxtTitle);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        mTxtTitle.setText(mContext.getResources().getString(R.string.nearbyretailer));
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);

        // Looks up the same view that initUI already stored.
        msearchView = (SearchView) getView().findViewById(R.id.searchView);
        msearchView.setVisibility(View.VISIBLE);
        msearchView.setPadding(0, 0, 20, 0);

        SearchViewFormatter formatter = new SearchViewFormatter();
        formatter
                .setSearchCloseIconResource(R.drawable.ic_crosswhite)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white)
                .setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .format(msearchView);
        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchitem));

        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Clearing the marker lets scrolling load pages again. Returning false leaves
                // SearchView's default close handling in place.
                searchvalue = null;
                mTxtTitle.setText(mContext.getResources().getString(R.string.nearbyretailer));
                return false;
            }
        });

        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The title stays blank while the query is used and comes back only in
                    // onClose.
                    mTxtTitle.setText("");
                }
            }
        });
        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Even clearing the text to empty counts as a search, so paging stays off until
                // the search view is closed.
                searchvalue = "S";
                // The adapter only exists after the first page arrives, so text typed before then
                // filters nothing.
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

        // With the index back at 0, the success handler treats the response as a first page and
        // replaces the list and the adapter.
        mCurrentPageIndex = 0;
        gps = new GPSTracker(mContext);
        getShopList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
    }

    private void getShopList() {
        // Set before the location check. The no-location branch clears it again.
        isLoading = true;
        if (gps.canGetLocation()) {
            double lat = gps.getLatitude();
            double lng = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" +lat +" & " + lng);
            JsonObject param = new JsonObject();
            param.addProperty("PageSize", mPageSizeShop);
            param.addProperty("CurrentPageIndex", mCurrentPageIndex);
            param.addProperty("Latitude", lat);
            param.addProperty("Longitude", lng);
            // A stored user ID that is an empty string is sent as the number 0. Any other ID is
            // sent as its stored string.
            if (!AppPreference.getInstance().getUserID().equals("")) {
                param.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
            }else {
                param.addProperty("ConsumerID", 0);
            }

            // A new dialog is made for each request and cancelled in both callbacks.
            final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
            mProgressBarDialog.show();
            new NearbyShoppersService(param, new ServiceCallback() {

                @Override
                public void handleOnSuccess(Object resultData) {
                    mProgressBarDialog.cancel();
                    ShopList response = (ShopList) resultData;
                    // Statuses other than success or fail leave the list as it is and only clear
                    // isLoading.
                    if (response.getStatus().equalsIgnoreCase("success")) {
                        if (response.getResult() != null) {
                            // Index 0 replaces the list and adapter. A later page is appended to
                            // mShopList, the list handed to the adapter, so notifying the adapter
                            // is enough.
                            if (mCurrentPageIndex == 0) {
                                // The paging values arrive as strings and are parsed. The next
                                // index becomes the CurrentPageIndex of the following request, and
                                // the total is compared with the row count in the scroll listener.
                                mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                                mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
                                mShopList = response.getResult();
                                mAdapter = new NearbyShopppersAdapter(mContext, mShopList);
                                mListView.setAdapter(mAdapter);
                            } else if (mCurrentPageIndex > 0) {
                                // Appending to the same list object the adapter holds makes the
                                // new rows show after notifyDataSetChanged.
                                mShopList.addAll(response.getResult());
                                mAdapter.notifyDataSetChanged();
                                mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                            }
                            // Hides the empty-state placeholder once any successful result has
                            // arrived.
                            mre_offer_default.setVisibility(View.GONE);
                        }
                    } else if (response.getStatus().equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, response.getMessage());
                        // On a fail status the placeholder shows and the search box is hidden, so
                        // filtering is no longer offered.
                        mre_offer_default.setVisibility(View.VISIBLE);
                        msearchView.setVisibility(View.GONE);
                    }
                    isLoading = false;
                }

                @Override
                public void handleOnFailure(ServiceException serviceException, Object resultData) {
                    mProgressBarDialog.cancel();
                    isLoading = false;
                    // isLoading is cleared above, so a later scroll to the end can try again. The
                    // toast appears only when the exception carries a message.
                    if (serviceException != null && serviceException.getErrorMessage() != null) {
                        LogUtils.error(serviceException.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }).execute();
        } else {
            isLoading = false;
            // No location means no request is made. The user is instead shown the GPS tracker's
            // settings alert.
            gps.showSettingsAlert();
        }
    }
}
