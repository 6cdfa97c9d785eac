/*
 * Shows a paged list of shops that match a keyword passed in the starting Intent, each request
 * carrying the device's latitude, longitude, a proximity and the user ID. onCreate reads the
 * keyword and asks for page 0. The service callback builds a new adapter on page 0 and appends to
 * its list on later pages, saving the server's next page index and total count. A scroll listener
 * asks for the next page when the last row shows and no request is pending. The search field's
 * editor action resets paging and starts a new keyword search.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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

public class SearchReasultForHomeActivity extends BaseActivity {

    private EditText inputSearch;
    private ListView mlistViewUser;
    private SearchView msearchView;
    private EditText medt_search;
    private RelativeLayout mre_offer_default;
    private String mKeyword = "";
    private Button mbtn_Invite;
    private SearchkeywordlistAdapter mSearchkeywordlistAdapter;
    /**
     * Rows asked for per request, sent as PageSize.
     */
    private int mPageSizeShop = 10;
    /**
     * 0 means no page of the current search is loaded yet: the callbacks then replace the list and
     * adapter instead of appending, and the scroll listener does not page. After each successful
     * page it holds the server's NextPageIndex.
     */
    private int mCurrentPageIndex = 0;
    public static ShopList SearchResult;
    /**
     * Set when a request starts and cleared in its callback; the scroll listener checks it so the
     * same page is not requested twice while one request is pending.
     */
    private boolean isLoading;
    private RelativeLayout mrel_loading;
    private int mTotalCount;
    /**
     * mList holds keyword results and mListback is the list getSearchList hands to the adapter; on
     * a keyword first page both point to the same list object, so appends through either reach the
     * adapter.
     */
    private List<Result> mList, mListback;
    private TextView mtxt_loading;
    /**
     * Stays false until getSearchList succeeds once; getSearchList shows the loading overlay only
     * when it is true, so its first call runs without the overlay.
     */
    private boolean isvisible;
    /**
     * Static reference to the running activity, set first in onCreate and used by the listeners as
     * Context and to reach the adapter.
     */
    private static SearchReasultForHomeActivity mContext;
    private GPSTracker gps;
    private String KeywordSearchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_searchbykeyword);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        gps = new GPSTracker(mContext);
        Intent i = getIntent();
        if (i != null) {
            // The keyword comes from the "SearchData" extra and appears in quotes in the title,
            // e.g. the searchresult string followed by " 'pizza'".
            mKeyword = i.getStringExtra("SearchData");
            mHeaderView = getHeaderView();
            mHeaderView.setTitle(mContext.getResources().getString(R.string.searchresult) + " '"+mKeyword+"'");

            LogUtils.info("Search result==" + mKeyword);
            // mCurrentPageIndex is still 0 here, so the callback creates the adapter rather than
            // appending.
            getSearchbyKewordList();

        }

    }

    @Override
    protected void setUpHeaderView() {
        mHeaderView = getHeaderView();
        // The back icon only finishes the activity.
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
        mrel_loading=(RelativeLayout) findViewById(R.id.rel_loading);
        FontTypeFace.setTypeFace(mContext,mbtn_Invite,mtxt_loading);

    }


    @Override
    protected void setupData() {
        // The default "no offers" view stays hidden until a keyword search fails or returns a
        // non-success status.
        mre_offer_default.setVisibility(View.GONE);
        mlistViewUser.setVisibility(View.VISIBLE);

        // The search view is hidden here, but the formatting and listeners below are still
        // attached to it.
        msearchView.setVisibility(View.GONE);

        new SearchViewFormatter().setSearchCloseIconResource(R.drawable.ic_crosswhite).
                setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white).setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .format(msearchView);
        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchkeword));
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // On close the title goes back to the search hint text; returning false keeps the
                // SearchView's own close behaviour.
                mHeaderView = getHeaderView();
                mHeaderView.setTitle(mContext.getResources().getString(R.string.searchkeword));

                return false;
            }
        });
        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHeaderView = getHeaderView();
                    // The title is cleared while the query field has focus so the old keyword is
                    // not shown next to a new query.
                    mHeaderView.setTitle("");

                }
            }
        });
        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing only filters the rows already in the adapter; it sends no request. Empty
                // text leaves the list as it is.
                if (newText.length() > 0) {
                    mre_offer_default.setVisibility(View.GONE);
                    mlistViewUser.setVisibility(View.VISIBLE);

                    if (mSearchkeywordlistAdapter != null) {
                        mContext.mSearchkeywordlistAdapter.filter(newText);

                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView; new server searches start from
                // the editor action listener below.
                return false;
            }

        });


        // The SearchView's inner text field is found by its platform id name so the editor action
        // listener can be attached to it.
        int searchEditId = msearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        medt_search = (EditText) msearchView.findViewById(searchEditId);
        medt_search.setOnEditorActionListener(actionListener);
        // Loads the next page once the end of the list is reached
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
                // Needs the last row on screen, a non-empty list, no pending request and at least
                // one loaded page. Example: first visible 5, 5 visible, 10 total gives 5 + 5 ==
                // 10, so the next page is requested.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !isLoading && mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                    LogUtils.error("grid second=====" + mCurrentPageIndex);
                    // mTotalCount holds the server's TotalCount, so paging stops once every row is
                    // loaded. Example: with TotalCount 23, pages of 10, 10 and 3 bring
                    // totalItemCount to 23 and no further request is made.
                    if (totalItemCount != mTotalCount) {
                        // A non-empty keyword continues the keyword search; an empty one pages
                        // through getSearchList, which sends no keyword.
                        if (mKeyword.length() > 0) {
                            getSearchbyKewordList();

                        } else {
                            getSearchList();
                        }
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

    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Paging is reset and the current results are cleared for every editor action, before
            // the action type is checked; when mList is the adapter's list this also empties the
            // rows shown.
            mCurrentPageIndex = 0;
            if (mList != null)
                mList.clear();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // The trimmed query must be longer than two characters: " ab " trims to "ab",
                // length 2, so nothing is requested, yet the action is still consumed below.
                if (!StringUtils.isEmpty(String.valueOf(msearchView.getQuery()))
                        && String.valueOf(msearchView.getQuery()).trim().length() > 2) {
                    String data = String.valueOf(msearchView.getQuery());
                    LogUtils.error("By Type====" + data);
                    if (!data.equals("")) {
                        // The trimmed query becomes mKeyword, so later scroll pages keep using it.
                        mKeyword = data.trim();
                        getSearchbyKewordList();
                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_try_again));


                    }
                }

                return true;
            }
            return false;
        }
    };


    /**
     * Asks for nearby shops without a keyword, with an empty service name; results go into
     * mListback. Page 0 starts a new adapter and later pages append.
     */
    private void getSearchList() {
        isLoading = true;
        if (!isvisible) {
            mrel_loading.setVisibility(View.GONE);


        } else {
            mrel_loading.setVisibility(View.VISIBLE);

        }
        JsonObject jObject = new JsonObject();
        // The result of canGetLocation is not used; latitude and longitude are read either way.
        gps.canGetLocation();

        double lat = gps.getLatitude();
        double lng = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + lat + " & " + lng);

        jObject.addProperty("Latitude", lat);
        jObject.addProperty("Longitude", lng);
        // Proximity comes from preferences unless it is null or empty, else
        // Constants.DefaultAproximity is sent.
        if (AppPreference.getInstance().getProximity() != null && !AppPreference.getInstance().getProximity().equals("")) {
            jObject.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            jObject.addProperty("Proximity", Constants.DefaultAproximity);
        }

        jObject.addProperty("PageSize", mPageSizeShop);
        // Sends 0 for a new search, or the NextPageIndex saved from the previous response.
        jObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
        jObject.addProperty("UserID", AppPreference.getInstance().getUserID());


        SearchKeywordGetFollowService serviceObj = new SearchKeywordGetFollowService("", jObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {

                ShopList respons = (ShopList) response;


                if (respons.getStatus().equalsIgnoreCase("success")) {
                    if (respons.getResult() != null) {
                        if (mCurrentPageIndex == 0) {
                            // Paging values arrive as strings and go through Integer.parseInt,
                            // which throws NumberFormatException on non-numeric text.
                            mCurrentPageIndex = Integer.parseInt(respons.getPagingInfo().getNextPageIndex());

                            mTotalCount = Integer.parseInt(respons.getPagingInfo().getTotalCount());
                            mListback = respons.getResult();

                            mSearchkeywordlistAdapter = new SearchkeywordlistAdapter(mContext, mListback);
                            mlistViewUser.setAdapter(mSearchkeywordlistAdapter);

                        } else if (mCurrentPageIndex > 0) {
                            // Later pages are added to the list the adapter already holds, and
                            // notifyDataSetChanged redraws the rows.
                            mListback.addAll(respons.getResult());
                            mSearchkeywordlistAdapter.notifyDataSetChanged();
                            mCurrentPageIndex = Integer.parseInt(respons.getPagingInfo().getNextPageIndex());
                        }
                    }
                }

                // Runs after every success response, including non-success status or null results,
                // so scrolling can page again; isvisible lets later calls show the overlay.
                isLoading = false;
                isvisible = true;
                mrel_loading.setVisibility(View.GONE);


            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                // Failure only clears the loading state; a toast is shown only when the exception
                // carries a message.
                isLoading = false;
                mrel_loading.setVisibility(View.GONE);
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }

            }
        });
        serviceObj.execute();
    }

    /**
     * Requests shops matching mKeyword near the current location. Page 0 starts a new list; later
     * pages append to it.
     */
    private void getSearchbyKewordList() {
        isLoading = true;
        mrel_loading.setVisibility(View.VISIBLE);
        JsonObject jObject = new JsonObject();
        gps.canGetLocation();

        double lat = gps.getLatitude();
        double lng = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + lat + " & " + lng);

        jObject.addProperty("Latitude", lat);
        jObject.addProperty("Longitude", lng);
        if (AppPreference.getInstance().getProximity() != null && !AppPreference.getInstance().getProximity().equals("")) {
            jObject.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            jObject.addProperty("Proximity", Constants.DefaultAproximity);
        }

        jObject.addProperty("Keyword", mKeyword);
        jObject.addProperty("PageSize", mPageSizeShop);
        jObject.addProperty("CurrentPageIndex", mCurrentPageIndex);
        jObject.addProperty("UserID", AppPreference.getInstance().getUserID());


        // Same request shape as getSearchList, plus Keyword and the "SearchByKeword" service name.
        SearchKeywordGetFollowService serviceObj = new SearchKeywordGetFollowService("SearchByKeword", jObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {

                ShopList respons = (ShopList) response;


                // A non-success status leaves the current list in place and shows the default
                // view.
                if (respons.getStatus().equalsIgnoreCase("success")) {
                    if (respons.getResult() != null) {
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(respons.getPagingInfo().getNextPageIndex());

                            mTotalCount = Integer.parseInt(respons.getPagingInfo().getTotalCount());
                            // Both fields point to one list object, so later appends to mList also
                            // reach mListback.
                            mList = mListback = respons.getResult();

                            mSearchkeywordlistAdapter = new SearchkeywordlistAdapter(mContext, mList);
                            mlistViewUser.setAdapter(mSearchkeywordlistAdapter);

                        } else if (mCurrentPageIndex > 0) {
                            mList.addAll(respons.getResult());
                            mSearchkeywordlistAdapter.notifyDataSetChanged();
                            mCurrentPageIndex = Integer.parseInt(respons.getPagingInfo().getNextPageIndex());
                        }
                    }

                } else {
                    mre_offer_default.setVisibility(View.VISIBLE);
                }

                mrel_loading.setVisibility(View.GONE);

                // Cleared last, after the overlay is hidden, so the scroll listener can ask for
                // the next page.
                isLoading = false;


            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                // A failed keyword request shows the default view over the list and hides the
                // loading overlay.
                mre_offer_default.setVisibility(View.VISIBLE);
                mrel_loading.setVisibility(View.GONE);
                isLoading = false;
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }

            }
        });
        serviceObj.execute();
    }
}
