/*
 * Shows a keyword search screen that sends the device's location, a proximity and the typed
 * keyword to a shop search service, then lists the results page by page. A non-empty text change
 * or the keyboard search action resets paging and calls getSearchbyKewordList, and scrolling to
 * the last row asks for the next page. Shared fields carry the paging state: a mCurrentPageIndex
 * of 0 marks a fresh search whose response replaces the adapter, while any other value makes the
 * response append to mList. mRequestSeq lets a success callback tell whether a newer request was
 * sent since, and isLoading keeps the scroll listener from asking for a page while one is in
 * flight.
 */
package wellelix.fiftyone.luck.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.SearchKeywordGetFollowService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.SearchkeywordlistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

public class SearchbyKeywordListActivity extends BaseActivity {

    public static ShopList SearchResult;
    private SearchbyKeywordListActivity mContext;
    private String KeywordSearchResult;
    private SearchkeywordlistAdapter mSearchkeywordlistAdapter;
    private SearchView msearchView;
    private GPSTracker gps;
    private EditText inputSearch, medt_search;
    /**
     * Rows of the current keyword search. The adapter is built over this list for the first page,
     * and later pages are added to it in place, followed by notifyDataSetChanged.
     */
    private List<Result> mList;
    private List<Result> mListback;
    /**
     * isLoading is set when a request is sent and cleared in its callback. While it is set, the
     * scroll listener sends no further page request.
     */
    private boolean isvisible, isLoading;
    private RelativeLayout mrel_loading, mre_offer_default;
    private TextView mtxt_loading;
    private String mKeyword = "";
    private Button mbtn_Invite;
    private ListView mlistViewUser;
    /**
     * Sent as PageSize in every request, so each page asks for up to 10 rows.
     */
    private int mPageSizeShop = 10;
    /**
     * mCurrentPageIndex is the page to request next. 0 means a new search, and after each
     * successful page it takes the server's NextPageIndex.
     */
    private int mTotalCount, mCurrentPageIndex = 0;
    /**
     * Counts keyword requests. Each request captures its own value so that its success callback
     * can tell whether a later request was sent.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_searchbykeyword);
    }

    @Override
    protected void setUpHeaderView() {
        mHeaderView = getHeaderView();
        mHeaderView.setTitle(mContext.getResources().getString(R.string.searchkeword));
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        mlistViewUser = (ListView) findViewById(R.id.listUser);
        msearchView = (SearchView) findViewById(R.id.searchView);
        mre_offer_default = (RelativeLayout) findViewById(R.id.re_offer_default);
        mtxt_loading = (TextView) findViewById(R.id.txt_loading);
        mrel_loading = (RelativeLayout) findViewById(R.id.rel_loading);
        FontTypeFace.setTypeFace(mContext, mbtn_Invite, mtxt_loading);
    }

    @Override
    protected void setupData() {
        gps = new GPSTracker(mContext);
        // Shows the search field already expanded and focusable, so typing can start without first
        // tapping a search icon.
        msearchView.setVisibility(View.VISIBLE);
        msearchView.setFocusable(true);
        msearchView.onActionViewExpanded();
        final SearchViewFormatter formatter = new SearchViewFormatter();
        formatter.setSearchCloseIconResource(R.drawable.ic_crosswhite)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white)
                .setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS).format(msearchView);
        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchkeword));
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // Brings back the header title and the empty-state layout in place of the list.
                // Returning false keeps SearchView's default close handling, which clears the
                // query.
                mHeaderView = getHeaderView();
                mHeaderView.setTitle(mContext.getResources().getString(R.string.searchkeword));
                mlistViewUser.setVisibility(View.GONE);
                mre_offer_default.setVisibility(View.VISIBLE);
                return false;
            }

        });

        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean isFocus) {

                // The header title is cleared while the query field has focus, and it is set again
                // only when the search view is closed.
                if (isFocus) {
                    mHeaderView = getHeaderView();
                    mHeaderView.setTitle("");
                }

            }
        });
        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView. Searching is driven by text
                // changes and by the editor action listener on the inner field.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each non-empty edit starts a fresh search from page 0, so typing five letters
                // sends five requests; a response is dropped if a newer request was sent before it
                // arrived. Emptying the field sends nothing and leaves the current rows as they
                // are.
                if (newText.length() > 0) {
                    mre_offer_default.setVisibility(View.GONE);
                    mlistViewUser.setVisibility(View.VISIBLE);
                    mCurrentPageIndex = 0;
                    if (mList != null) {
                        // Clearing the shown list before the request makes the old rows disappear
                        // at once. Before the first search mList is still null, so this step is
                        // skipped.
                        mList.clear();
                        mSearchkeywordlistAdapter.notifyDataSetChanged();
                    }
                    mKeyword = newText;
                    getSearchbyKewordList();
                }
                return false;
            }
        });
        // Looks up the platform id of SearchView's inner text field, so the keyboard's search
        // action can be handled on that EditText directly.
        int searchSrcTextId = msearchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        medt_search = ((EditText) msearchView.findViewById(searchSrcTextId));
        medt_search.setOnEditorActionListener(actionListener);
        mlistViewUser.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
                LogUtils.error("gvisibleItemCount===" + visibleItemCount);
                LogUtils.error("gtotalItemCount===" + totalItemCount);
                LogUtils.error("gmTotalPage" + mTotalCount);
                // Asks for more only when the last row is on screen, the list has rows, no request
                // is pending, and a first page has loaded (index not 0). Example: with the first
                // visible row at 5, 5 rows visible and 10 in total, 5 + 5 = 10, so row 10 is
                // showing.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !isLoading && mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                    LogUtils.error("grid second=====" + mCurrentPageIndex);
                    // mTotalCount holds the server's TotalCount, which is compared with the row
                    // count. Example: pages of 10, 10 and 3 reach 23 of 23, and paging stops.
                    if (totalItemCount != mTotalCount) {
                        // More pages are fetched only for a non-empty keyword; with an empty
                        // keyword nothing is sent.
                        if (mKeyword.length() > 0)
                            getSearchbyKewordList();
                        LogUtils.error("grid List=====OK");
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    /* Starts a new keyword search when the keyboard search action is pressed */
    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The page reset and list clear run only when a new search request is sent.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // The query must be non-empty and longer than two characters after trimming. For
                // "ab " the trimmed length is 2, so nothing is sent, yet the action is still
                // consumed by returning true.
                if (!StringUtils.isEmpty(String.valueOf(msearchView.getQuery()))) {
                    if (String.valueOf(msearchView.getQuery()).trim().length() > 2) {
                        String strKeyword = String.valueOf(msearchView.getQuery());
                        LogUtils.error("By Type====" + strKeyword);
                        if (!strKeyword.equals("")) {
                            // The keyword is stored trimmed here, while the text-change path
                            // stores the raw text.
                            mKeyword = strKeyword.trim();
                            mCurrentPageIndex = 0;
                            if (mList != null) {
                                mList.clear();
                                mSearchkeywordlistAdapter.notifyDataSetChanged();
                            }
                            getSearchbyKewordList();
                        } else {
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_try_again));
                        }
                    }
                }
            } else {
                // Other editor actions are not consumed and keep their default handling.
                return false;
            }
            return true;
        }
    };


    /**
     * Getting the list of nearby Merchants without a keyword
     */
    private void getSearchList() {
        isLoading = true;
        // isvisible starts false, so the loading overlay stays hidden on the first call. It
        // becomes true after the first success, and later calls show the overlay.
        if (!isvisible) {
            mrel_loading.setVisibility(View.GONE);
        } else {
            mrel_loading.setVisibility(View.VISIBLE);
        }
        JsonObject params = new JsonObject();
        double latitude = gps.getLatitude();
        double longitude = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + latitude + " & " + longitude);
        params.addProperty("Latitude", latitude);
        params.addProperty("Longitude", longitude);
        // A stored proximity is sent when it is non-null and non-empty; otherwise the default from
        // Constants is used.
        if (AppPreference.getInstance().getProximity() != null && !AppPreference.getInstance().getProximity().equals("")) {
            params.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            params.addProperty("Proximity", Constants.DefaultAproximity);
        }
        params.addProperty("PageSize", mPageSizeShop);
        params.addProperty("CurrentPageIndex", mCurrentPageIndex);
        params.addProperty("UserID", AppPreference.getInstance().getUserID());
        new SearchKeywordGetFollowService("", params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                ShopList recdShop = (ShopList) response;
                if (recdShop.getStatus().equalsIgnoreCase("success")) {
                    if (recdShop.getResult() != null) {
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(recdShop.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(recdShop.getPagingInfo().getTotalCount());
                            // This path keeps its rows in mListback, apart from mList, which the
                            // keyword search uses.
                            mListback = recdShop.getResult();
                            mSearchkeywordlistAdapter = new SearchkeywordlistAdapter(mContext, mListback);
                            mlistViewUser.setAdapter(mSearchkeywordlistAdapter);
                        } else {
                            if (mCurrentPageIndex > 0) {
                                mListback.addAll(recdShop.getResult());
                                mSearchkeywordlistAdapter.notifyDataSetChanged();
                                mCurrentPageIndex = Integer.parseInt(recdShop.getPagingInfo().getNextPageIndex());
                            }
                        }
                    }
                }
                isLoading = false;
                isvisible = true;
                mrel_loading.setVisibility(View.GONE);
            }

            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                mrel_loading.setVisibility(View.GONE);
                if (error != null) {
                    if (error.getErrorMessage() != null) {
                        LogUtils.error(error.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }

    /**
     * Getting the list of Merchant searched by typing
     */
    private synchronized void getSearchbyKewordList() {
        isLoading = true;
        // The counter goes up before sending, so the captured requestSeq still equals mRequestSeq
        // in the callback only if no other keyword request followed.
        final int requestSeq = ++mRequestSeq;
        mrel_loading.setVisibility(View.VISIBLE);

        JsonObject params = new JsonObject();
        double latitude = gps.getLatitude();
        double longitude = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + latitude + " & " + longitude);
        params.addProperty("Latitude", latitude);
        params.addProperty("Longitude", longitude);
        if (AppPreference.getInstance().getProximity() != null && !AppPreference.getInstance().getProximity().equals("")) {
            params.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            params.addProperty("Proximity", Constants.DefaultAproximity);
        }
        params.addProperty("Keyword", mKeyword);
        params.addProperty("PageSize", mPageSizeShop);
        params.addProperty("CurrentPageIndex", mCurrentPageIndex);
        params.addProperty("UserID", AppPreference.getInstance().getUserID());
        new SearchKeywordGetFollowService("SearchByKeword", params,
                new ServiceCallback() {
                    @Override
                    public void handleOnSuccess(Object response) {
                        // A response to an older request is ignored. isLoading stays set, because
                        // the newer request is still pending and its callback will clear it.
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        ShopList recdShop = (ShopList) response;
                        if (recdShop.getStatus().equalsIgnoreCase("success")) {
                            if (recdShop.getResult() != null) {
                                // A page index of 0 means a new search: the response's rows become
                                // mList and a new adapter replaces the old one. NextPageIndex and
                                // TotalCount arrive as strings, so a non-numeric value throws
                                // NumberFormatException.
                                if (mCurrentPageIndex == 0) {
                                    mCurrentPageIndex = Integer.parseInt(recdShop.getPagingInfo().getNextPageIndex());
                                    mTotalCount = Integer.parseInt(recdShop.getPagingInfo().getTotalCount());
                                    mList = recdShop.getResult();
                                    mSearchkeywordlistAdapter = new SearchkeywordlistAdapter(mContext, mList);
                                    mlistViewUser.setAdapter(mSearchkeywordlistAdapter);
                                } else {
                                    if (mCurrentPageIndex > 0) {
                                        // Later pages are appended to the same list the adapter
                                        // shows, notifyDataSetChanged redraws it, and
                                        // NextPageIndex moves the cursor on.
                                        mList.addAll(recdShop.getResult());
                                        mSearchkeywordlistAdapter.notifyDataSetChanged();
                                        mCurrentPageIndex = Integer.parseInt(recdShop.getPagingInfo().getNextPageIndex());
                                    }
                                }

                            }
                        }
                        // The overlay hides and isLoading clears even when the status is not
                        // success or the result is null, so scrolling can try again.
                        mrel_loading.setVisibility(View.GONE);
                        isLoading = false;

                    }

                    @Override
                    public void handleOnFailure(ServiceException error, Object response) {
                        // isLoading is cleared and the paging state is left as it was. For a later
                        // page, the next scroll to the end asks for the same page again. The toast
                        // appears only when the error carries a message.
                        mrel_loading.setVisibility(View.GONE);
                        isLoading = false;
                        if (error != null) {
                            if (error.getErrorMessage() != null) {
                                LogUtils.error(error.getErrorMessage());
                                AlertUtils.showToast(mContext, "Please check your network connection.");
                            }
                        }
                    }
                }).execute();
    }

}
