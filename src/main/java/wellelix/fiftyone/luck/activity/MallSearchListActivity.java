/*
 * Shows a paged list of shopping malls near the device's location and lets the user search them by
 * hub name. onCreate takes a GPS fix and the MHID intent extra, then calls GetMallList. setupData
 * styles the SearchView and wires the keyboard search action and the list's scroll listener, and
 * each of these can call GetMallList again. GetMallList posts location, paging, filter, user and
 * city fields to the mall search service, and its callback either replaces the list or appends to
 * it. The fields mCurrentPageIndex, mTotalCount, MHID, MarketHubName and isLoading are shared by
 * these paths and decide what the next request asks for.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.bean.res.Result;
import com.prilebex.bean.res.ShoppingMall;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.ServiceSerachMall;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.MallSearchAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchAdvanceDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

public class MallSearchListActivity extends BaseActivity {
    private HeaderView headerView;
    private RelativeLayout mre_offer_default;
    private ListView mlist;

    /**
     * Used only in onCreate. The fix it gives is stored once and reused for every later request
     * and for MapDirection.
     */
    private GPSTracker gps;
    /**
     * Set only in onCreate, so movement after the activity starts never reaches the request or the
     * directions start point.
     */
    public double myStartLatitude, myStartLongitude;
    private TextView mtxtappname, mtxtversion, mtxtcopyright, mtxtterms;

    private SearchAdvanceDialog mSearchAdvanceDialog;
    private SearchView msearchView;
    private EditText medt_search;

    private MallSearchListActivity mContext;
    private String searchvalue;

    private MallSearchAdapter mMallSearchAdapter;
    /**
     * Owned by the activity and handed to the adapter. Later pages are appended to this same list,
     * and the adapter is then notified.
     */
    private List<Result> mListShoppingMall;

    final int REQ_CODE_SPEECH_INPUT = 1220;
    /**
     * True from the start of GetMallList until its callback finishes, so the scroll listener never
     * overlaps requests.
     */
    private boolean isLoading;
    /**
     * Total item count reported with the first page only. It is not refreshed by later pages.
     */
    private int mTotalCount;
    private int mPageSize = 10;
    /**
     * 0 means the next response replaces the list and builds a new adapter. Otherwise it holds the
     * server's next page index, and responses are appended.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Empty until a keyword search sets it. It is sent with every request.
     */
    private String MarketHubName = "";
    /**
     * Replaced by the intent extra in onCreate. A keyword search resets it to "0".
     */
    private String MHID = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_mallsearch);
        gps = new GPSTracker(mContext);
        // Without a location fix nothing is requested here, and the list stays empty until a
        // keyword search.
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);

            Intent in = getIntent();
            if (in != null) {
                MHID = in.getStringExtra("MHID");
                LogUtils.info("MHID==" + MHID);
                // Either value leads to the same call. MHID only changes what goes into the
                // request body.
                if (MHID.equals("0")) {
                    GetMallList();
                } else if (!MHID.equals("0")) {
                    GetMallList();
                }
            }
        }
    }

    @Override
    protected void setUpHeaderView() {
        headerView = getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.nearbymall));
        // The back icon closes this screen.
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallSearchListActivity.this.finish();
            }
        });

    }

    @Override
    protected void initUI() {
        mlist = (ListView) findViewById(R.id.listMallsearch);
        msearchView = (SearchView) findViewById(R.id.searchView);
        mre_offer_default = (RelativeLayout) findViewById(R.id.re_offer_default);

        FontTypeFace.setTypeFace(mContext, mtxtappname, mtxtversion, mtxtcopyright, mtxtterms);
    }

    @Override
    protected void setupData() {
        msearchView.setVisibility(View.VISIBLE);
        msearchView.setPadding(0, 0, 20, 0);
        SearchViewFormatter searchViewFormatter = new SearchViewFormatter();
        searchViewFormatter.setSearchCloseIconResource(R.drawable.ic_crosswhite)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white)
                .setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .format(msearchView);
        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchbya));
        // Clears the search state and shows the list again. MarketHubName and the loaded rows stay
        // as they are. Returning false keeps SearchView's default close behaviour.
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchvalue = null;
                headerView.setTitle(mContext.getResources().getString(R.string.nearbymall));
                mre_offer_default.setVisibility(View.GONE);
                mlist.setVisibility(View.VISIBLE);
                return false;
            }
        });

        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean isSearchOpen) {
                // The title is blanked while the query field has focus. It comes back only through
                // onClose.
                if (isSearchOpen) {
                    headerView.setTitle("");
                }
            }
        });
        // Both methods return false, so submit is not handled here. Searches start from
        // actionListener on the inner text field.
        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });

        // Looks up SearchView's internal text field by its platform resource name so an editor
        // action listener can be attached to it.
        int searchTextId = msearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        medt_search = (EditText) msearchView.findViewById(searchTextId);

        medt_search.setOnEditorActionListener(actionListener);

        // load the next page when the end of the list is reached
        mlist.setOnScrollListener(new AbsListView.OnScrollListener() {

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
                // The last row is visible exactly when first + visible equals the total, e.g. rows
                // 4 to 9 shown: 4 + 6 == 10. A non-zero total keeps an empty list from triggering
                // loads.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!isLoading) {
                        // The index is 0 before the first page arrives, and again if the server
                        // reports 0 as the next index. In both cases scrolling requests nothing.
                        if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                            LogUtils.error("second=====" + mCurrentPageIndex);
                            // mTotalCount holds the server's total item count, not a page count.
                            // With 23 items and page size 10, rows grow 10, 20, 23; at 23 this
                            // equals mTotalCount and no further page is requested.
                            if (totalItemCount != mTotalCount) {
                                LogUtils.error("second final=====" + mCurrentPageIndex);
                                GetMallList();
                            }
                        }
                    }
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
     * Builds a maps directions URI from the stored start fix to the given destination strings. It
     * hands the URI to whatever app handles ACTION_VIEW.
     */
    public void MapDirection(String llatitude, String llongitude) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" + myStartLatitude + "," + myStartLongitude + "&daddr=" + llatitude + "," + llongitude));
        startActivity(intent);
    }

    /**
     * Starts a keyword search from the keyboard's search key.
     */
    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Only the search action is consumed. Any other action returns false so it keeps its
            // normal handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Perform action on key press
                if (!StringUtils.isEmpty(String.valueOf(msearchView.getQuery()))) {
                    // The trimmed query must be longer than two characters. "  ab " trims to
                    // length 2 and is ignored, while the key press is still consumed.
                    if (String.valueOf(msearchView.getQuery()).trim().length() > 2) {
                        String keyword = String.valueOf(msearchView.getQuery());
                        LogUtils.error("By Type====" + keyword);
                        if (!keyword.equals("")) {
                            // The hub id from the intent is cleared so the request filters by
                            // MarketHubName instead, from the first page.
                            MHID = "0";
                            mCurrentPageIndex = 0;
                            MarketHubName = keyword.trim();
                            GetMallList();
                        } else {
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_try_again));
                        }
                    }
                }

                return true;
            }
            return false;
        }
    };

    /**
     * Builds the request from the fields as they are when called, so callers set MHID,
     * MarketHubName and mCurrentPageIndex first.
     */
    private void GetMallList() {
        // Set before the request so the scroll listener skips further loads; cleared at the end of
        // handleOnSuccess and in handleOnFailure.
        isLoading = true;
        LogUtils.info("MHID=" + MHID + " MarketHubName=" + MarketHubName);
        JsonObject inputObject = null;
        inputObject = new JsonObject();
        inputObject.addProperty("Latitude", myStartLatitude);
        inputObject.addProperty("Longitude", myStartLongitude);
        inputObject.addProperty("MHID", MHID);
        // An unset or empty saved proximity falls back to ShoppingMallListActivity's default.
        if (AppPreference.getInstance().getProximity() != null && !AppPreference.getInstance().getProximity().equals("")) {
            inputObject.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            inputObject.addProperty("Proximity", ShoppingMallListActivity.DefaultAproximity);
        }
        inputObject.addProperty("PageSize", mPageSize);
        inputObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
        inputObject.addProperty("MarketHubName", MarketHubName);

        // Without a stored user id, "0" is sent.
        if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
            inputObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            inputObject.addProperty("UserID", "0");
        }

        // An empty city id is sent as the number 0; a stored city id is sent as its string.
        if (!AppPreference.getInstance().getCityId().equals("")) {
            inputObject.addProperty("CityID", AppPreference.getInstance().getCityId());
        } else {
            inputObject.addProperty("CityID", 0);
        }

        // A new dialog is made for each call. It is dismissed on success and cancelled on failure.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        new ServiceSerachMall(inputObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                mProgressBarDialog.dismiss();
                ShoppingMall mShoppingMallMain = (ShoppingMall) data;
                // Status is compared ignoring case. Any status other than success or fail only
                // clears isLoading.
                if (mShoppingMallMain.getStatus().equalsIgnoreCase("success")) {
                    // A null result leaves the list and placeholder untouched.
                    if (mShoppingMallMain.getResult() != null) {
                        // First page: the rows become the list, and NextPageIndex and TotalCount
                        // are parsed as ints, e.g. 10 rows with next index 1 and total 23.
                        if (mCurrentPageIndex == 0) {
                            mListShoppingMall = mShoppingMallMain.getResult();
                            LogUtils.info("List==" + mListShoppingMall.size());
                            mCurrentPageIndex = Integer.parseInt(mShoppingMallMain.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(mShoppingMallMain.getPagingInfo().getTotalCount());
                            mMallSearchAdapter = new MallSearchAdapter(mContext, mListShoppingMall);
                            mlist.setAdapter(mMallSearchAdapter);
                        } else if (mCurrentPageIndex > 0) {
                            mListShoppingMall.addAll(mShoppingMallMain.getResult());
                            mMallSearchAdapter.notifyDataSetChanged();
                            mCurrentPageIndex = Integer.parseInt(mShoppingMallMain.getPagingInfo().getNextPageIndex());
                        }
                        mre_offer_default.setVisibility(View.GONE);
                        mlist.setVisibility(View.VISIBLE);
                    }
                } else if (mShoppingMallMain.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, mShoppingMallMain.getMessage());

                    mre_offer_default.setVisibility(View.VISIBLE);
                    mlist.setVisibility(View.GONE);
                }
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException se, Object extra) {
                mProgressBarDialog.cancel();
                isLoading = false;
                // A toast is shown only when the exception carries a message. In every case the
                // dialog is cancelled and loading is cleared.
                if (se != null && se.getErrorMessage() != null) {
                    LogUtils.error(se.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }


}
