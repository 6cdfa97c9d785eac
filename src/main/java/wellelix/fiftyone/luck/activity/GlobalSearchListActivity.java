/*
 * Runs a global keyword search screen: on open it shows one default panel of nearby content, and
 * as the user types it queries the server and shows paged results. setupData starts a nearby
 * request whose response, through setNearbyData, fills the first non-empty panel among instant
 * offers, trending stores and nearby stores; initUI can also show cached offers from the local
 * database. Query changes pass through a debounce on handler into searchOnkeyword, where the
 * static hitForSearch flag lets only one first-page request run. getSearchbyKewordList then
 * fetches pages filtered by the stored MHID, and when that finds nothing, getNearbyDataList
 * repeats the keyword with an empty MHID into a second list. Each result list keeps its own
 * next-page index and total count, and its scroll listener asks for the next page when the last
 * row shows; the isvisible flags record which default panel to restore when the search is cleared
 * or closed.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Nearbyshopping.NearbyStores;
import com.prilebex.bean.res.Nearbyshopping.TrendingStores;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.NearbyTrendingStoreAdapter;
import wellelix.fiftyone.luck.Adapter.SearchCategorylistAdapter;
import wellelix.fiftyone.luck.Adapter.SearchkeywordlistAdapter;
import wellelix.fiftyone.luck.Adapter.SearchofferslistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.SearchUniversalKeywordRequest;
import wellelix.fiftyone.luck.retrofit.response.UniversalSearchListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

/**
 * The network callbacks, the text listener and the scroll listeners all read and write the view
 * and paging fields below directly, so these fields are the shared state that ties the methods
 * together.
 */
public class GlobalSearchListActivity extends BaseActivity {

    /**
     * Holds this activity. It is set in onCreate and used as the Context for adapters, resources,
     * preferences and request callbacks.
     */
    private GlobalSearchListActivity mContext;

    /**
     * mlistViewUser shows keyword results filtered by MHID and mlist_nearbydata shows the fallback
     * results without it. mlist_nearbyOffers, mgridshop and mlist_category are the three default
     * panels, and setNearbyData picks one of them.
     */
    private ListView mlistViewUser, mlist_nearbyOffers, mlist_category, mlist_nearbydata;
    private GridView mgridshop;
    private EditText medt_search,medt_globalSearch;
    private TextView mheader_txtLeft, mtxt_title, mtxt_searchTitle, mtxt_loading ,mtxt_nodata;
    private Typeface tf;
    private SearchView msearchView;
    private NearbyTrendingStoreAdapter mNearbyTrendingStoreAdapter;

    private RelativeLayout mrel_loading, mre_offer_default ,mrel_nodata;
    private Button mbtn_Invite;
    /**
     * sMHID is read from preferences in setupData. When it is empty, a keyword search with no
     * matches does not fall back to the second search. mName holds the keyword of the current
     * search and is emptied when the query drops to two characters or fewer, or when the search
     * view closes.
     */
    private String sMHID = "", sMallName = "", KeywordSearchResult, mName = "";
    /**
     * isLoading is true while a filtered or fallback page request is pending, and it keeps the
     * scroll listeners from sending another request. The isvisible flags remember which default
     * panel initUI or setNearbyData showed.
     */
    private boolean isLoading, isvisibleoffers, isvisibleCategory, isvisibleshops;

    /**
     * mList backs the MHID-filtered results and smList the fallback results. A first page replaces
     * the list, and later pages are appended to it.
     */
    private List<Result> mList ,smList;
    private SearchkeywordlistAdapter mSearchkeywordlistAdapter;
    private GPSTracker gps;
    /**
     * These are the total item counts the server reports for the two searches. Each is compared
     * with its list's row count to stop paging.
     */
    private int mTotalCount,mTotalCount1;
    private int mPageSizeShop = 20;
    /**
     * This is the next page index to request for the filtered search. A value of 0 means no page
     * has loaded yet for the current keyword, which also keeps the scroll listener from paging.
     */
    private int mCurrentPageIndex = 0;
    private int mPageSizeShop1 = 20;
    /**
     * Same paging state for the fallback search shown in mlist_nearbydata, kept apart so the two
     * lists page independently.
     */
    private int mCurrentPageIndex1 = 0;

    private DBMallHandler dboffer;
    private SearchofferslistAdapter mSearchofferslistAdapter;
    private SearchCategorylistAdapter mSearchCategorylistAdapter;
    /**
     * Debounce delay in milliseconds before a query of four or more characters that does not end
     * in a space is searched.
     */
    private static final long RESEND_TIMER = 500;
    /**
     * Delay in milliseconds before a result title with a zero count is replaced by the no-data
     * text.
     */
    private static final long RESEND_TIMER2 = 1500;
    private List<InstantOffers> mInstantOffers;
    private List<NearbyStores> mNearbyStores;
    private List<TrendingStores> mTrendingStores;
    /**
     * Static, so its value is shared by every instance of this activity and outlives any one of
     * them. It is true when a new first-page keyword request may be sent.
     */
    private static boolean hitForSearch;
    /**
     * handler runs the debounced searches and handler2 runs the delayed no-data title. Each is
     * cleared before new work is posted, so only the latest pending runnable survives.
     */
    private Handler handler = new Handler();
    private Handler handler2 = new Handler();


    /**
     * Opens the screen with no extras. Everything it needs comes from AppPreference and the
     * location tracker.
     */
    public static void start(Activity activity) {
        Intent in = new Intent(activity, GlobalSearchListActivity.class);
        activity.startActivity(in);
    }

    @Override
    protected void setUpHeaderView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        // Passing 0 for both animations opens the screen without a transition.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_universalsearchlist);

        // Allows the first keyword search to be sent. The flag is static, so a false value left by
        // an earlier instance would otherwise block searching here.
        hitForSearch = true;

        trackScreen("Global Search visited");
        CleverTapEventTrackScreen(mContext, "Global Search visited");
    }

    /**
     * Binds the views used by every other method. It must run before setupData, whose listeners
     * and requests dereference these fields.
     */
    @Override
    protected void initUI() {
        mlistViewUser = (ListView) findViewById(R.id.listUser);
        msearchView = (SearchView) findViewById(R.id.search_data);
        mre_offer_default=(RelativeLayout)findViewById(R.id.re_offer_default);
        mtxt_loading=(TextView) findViewById(R.id.txt_loading);
        mrel_loading=(RelativeLayout)findViewById(R.id.rel_loading);
        mlist_nearbyOffers=(ListView)findViewById(R.id.list_nearbyOffers);
        mgridshop=(GridView)findViewById(R.id.gridshop);
        mlist_category=(ListView)findViewById(R.id.list_category);
        mtxt_title=(TextView)findViewById(R.id.txt_title);
        mtxt_searchTitle=(TextView)findViewById(R.id.txt_searchTitle);
        mtxt_nodata=(TextView)findViewById(R.id.txt_nodata);
        mrel_nodata=(RelativeLayout) findViewById(R.id.rel_nodata);
        mlist_nearbydata=(ListView)findViewById(R.id.list_nearbydata);

        mheader_txtLeft = (TextView) findViewById(R.id.header_txtLeft);
        FontTypeFace.setTypeFace(mContext, mbtn_Invite, mtxt_loading,mheader_txtLeft,mtxt_title,mtxt_searchTitle,mtxt_nodata,msearchView, medt_search);

        try {
            // Cached offers from the local database are shown only when the "offerData"
            // preference is "true". Any failure while reading them is only logged and leaves the
            // offers list as the layout defines it.
            if(mContext.getSharedPreferences("logInData", MODE_PRIVATE).getString("offerData", "false").equals("true")) {

                dboffer = new DBMallHandler(mContext);
                Const.offersesAllMall = dboffer.getAllofferAllMall(mContext);
                // An empty cache hides the offers list and leaves isvisibleoffers false, so the
                // nearby response alone decides the default panel.
                if (Const.offersesAllMall.size() > 0) {
                    // A stored MHID selects the plain offers title. Without one, the title names
                    // nearby offers.
                    if(!AppPreference.getInstance().getMHID().equals("")) {
                        mtxt_title.setText(mContext.getResources().getString(R.string.offers));
                    }
                    else{
                        mtxt_title.setText(mContext.getResources().getString(R.string.nearbyoffers));
                    }
                    mSearchofferslistAdapter = new SearchofferslistAdapter(mContext, Const.offersesAllMall);
                    mlist_nearbyOffers.setAdapter(mSearchofferslistAdapter);
                    mlist_nearbyOffers.setVisibility(View.VISIBLE);
                    mgridshop.setVisibility(View.GONE);
                    mlist_category.setVisibility(View.GONE);
                    // Recorded so that clearing or closing the search brings this list back.
                    isvisibleoffers=true;
                } else {
                    mlist_nearbyOffers.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e)
        {
            Log.e("offer_data","offer_data");
        }
    }

    /**
     * Creates the location tracker before getSearchNearbyList, which reads coordinates from it. It
     * then wires the search view, its listeners and the two paging scroll listeners.
     */
    @Override
    protected void setupData() {
        gps = new GPSTracker(mContext);

        // The nearby request reads MHID from preferences itself, so it does not depend on sMHID
        // being assigned on the lines that follow.
        getSearchNearbyList();
        sMallName = AppPreference.getInstance().getMarketHubName();
        sMHID = AppPreference.getInstance().getMHID();

        LogUtils.info("MHID==" + sMHID);

        mheader_txtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
       msearchView.setVisibility(View.VISIBLE);
        msearchView.setFocusable(true);
        // Expands the search field at once, so the user can type without first tapping the search
        // icon.
        msearchView.onActionViewExpanded();
       final SearchViewFormatter formatter = new SearchViewFormatter();
        formatter.setSearchCloseIconResource(R.drawable.ic_searchcrossicon)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.black_gray)
                .setSearchHintColorResource(R.color.black_gray)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .setSearchBackGroundResource(R.color.white)
                .format(msearchView);

        msearchView.setQueryHint(mContext.getResources().getString(R.string.what_are_u_looking_for));


        // Restores the remembered default panel, in the same order of priority as setNearbyData:
        // offers, then shops, then categories. Returning false lets the SearchView carry out its
        // default close behaviour afterwards.
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mHeaderView = getHeaderView();
                mHeaderView.setTitle(mContext.getResources().getString(R.string.what_are_u_looking_for));
                mtxt_title.setVisibility(View.VISIBLE);
                mlistViewUser.setVisibility(View.GONE);
                mName = "";
                mtxt_searchTitle.setVisibility(View.GONE);
                if(isvisibleoffers)
                {
                    mlist_nearbyOffers.setVisibility(View.VISIBLE);
                }
                else if(isvisibleshops)
                {
                    mgridshop.setVisibility(View.VISIBLE);
                }
                else if(isvisibleCategory)
                {
                    mlist_category.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });

        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mHeaderView = getHeaderView();

                }
            }
        });

        // Both methods return false, which leaves the SearchView's default handling in place.
        // Submitting sends no request; only text changes start searches.
        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Cancels any search still waiting from an earlier keystroke, so a run of fast
                // typing sends at most the last delayed search.
                handler.removeCallbacksAndMessages(null);
                // For empty text the placeholder space is never read, because the search branches
                // below need more than two characters.
                char lastChar = (newText.length() != 0 ? newText.charAt(newText.length()-1) : ' ');

                // Search at once on a word break or the third character, otherwise after a short delay
                if (newText.length()>2) {
                    // For example, "sho" searches at once because it has three characters, "shoe"
                    // waits 500 ms, and "shoe " searches at once because it ends in a space.
                    if (lastChar == ' '){
                        searchOnkeyword(newText);
                    }else if (newText.length()==3){
                        searchOnkeyword(newText);
                    }else {
                        // Every keystroke after the third posts its own runnable, and any newer
                        // text change removes it. It fires 500 ms later with the text it captured, and the
                        // hitForSearch gate in searchOnkeyword decides which of them reach the
                        // server.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                searchOnkeyword(newText);
                            }
                        }, RESEND_TIMER);

                    }
                }else{
                    // Two characters or fewer resets both page indexes and hides both result lists
                    // and the no-data row. The remembered default panel is shown again. Emptying
                    // mName also stops the scroll listeners from paging, because they require a
                    // non-empty keyword.
                    mCurrentPageIndex = 0;
                    mCurrentPageIndex1 = 0;

                    mtxt_title.setVisibility(View.VISIBLE);
                    mlistViewUser.setVisibility(View.GONE);
                    mtxt_searchTitle.setVisibility(View.GONE);
                    mrel_nodata.setVisibility(View.GONE);
                    mlist_nearbydata.setVisibility(View.GONE);
                    mName = "";
                    if(isvisibleoffers)
                    {
                        mlist_nearbyOffers.setVisibility(View.VISIBLE);
                    }
                    else if(isvisibleshops)
                    {
                        mgridshop.setVisibility(View.VISIBLE);
                    }
                    else if(isvisibleCategory)
                    {
                        mlist_category.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });


        // The font file must exist in assets, because createFromAsset throws when it cannot build
        // the typeface.
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-LIGHT.TTF");
        // Looks up, by name, the platform id of the SearchView's inner text field, so the field's
        // length, size and font can be set directly.
        int id = msearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);

        medt_search = (EditText) msearchView.findViewById(id);
        // Caps the query at 25 characters, which also bounds the keyword sent to the server.
        medt_search.setFilters(new InputFilter[] {new InputFilter.LengthFilter(25)});
        medt_search.setTextSize(14);
        medt_search.setTypeface(tf);

        // Pages the filtered results. When the last row comes into view and no request is pending,
        // it asks for the page at mCurrentPageIndex.
        mlistViewUser.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
                LogUtils.error("gvisibleItemCount===" + visibleItemCount);
                LogUtils.error("gtotalItemCount===" + totalItemCount);
                LogUtils.error("gmTotalPage" + mTotalCount);

                // The last row is visible when the first visible position plus the visible count
                // equals the total. For example, rows 12 to 19 shown out of 20 gives 12 + 8 = 20.
                // Requiring a nonzero total skips the calls made while the list is still empty.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0) {
                    // mCurrentPageIndex of 0 means no first page has arrived for this keyword yet,
                    // so paging waits for the request sent by searchOnkeyword.
                    if (!isLoading && mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                        LogUtils.error("grid second=====" + mCurrentPageIndex);
                        // mTotalCount holds the server's total item count, not a page count, so
                        // paging stops once the adapter holds every item. Example: with 45 matches
                        // and a page size of 20, another page is fetched at 20 and at 40 items,
                        // and fetching stops at 45.
                        if (totalItemCount != mTotalCount) {
                            if (mName.length() > 0) {
                                getSearchbyKewordList();
                            }

                            LogUtils.error("grid List=====OK");

                        }

                    }

                }
            }
        });
        // Applies the same paging rule to the fallback list, using its own index and total count.
        mlist_nearbydata.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                LogUtils.error("gfirstVisibleItem===" + firstVisibleItem);
                LogUtils.error("gvisibleItemCount===" + visibleItemCount);
                LogUtils.error("gtotalItemCount===" + totalItemCount);
                LogUtils.error("gmTotalPage" + mTotalCount1);

                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0) {
                    if (!isLoading && mCurrentPageIndex1 <= mTotalCount1 && mCurrentPageIndex1 != 0) {
                        LogUtils.error("grid second=====" + mCurrentPageIndex1);
                        if (totalItemCount != mTotalCount1) {
                            if (mName.length() > 0) {
                                getNearbyDataList();
                            }

                            LogUtils.error("grid List=====OK");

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

    @Override
    protected void onStart() {
        super.onStart();

    }



    /**
     * Requests one page of keyword results filtered by sMHID. Page 0 rebuilds the adapter and the
     * title, and later pages append to mList. The request takes its location from the GPS tracker,
     * while the tracked user activity uses the coordinates stored in AppPreference.
     */
    private void getSearchbyKewordList() {
        // Set before sending, so the scroll listener cannot request a duplicate page while this
        // one is pending.
        isLoading = true;
        mrel_loading.setVisibility(View.VISIBLE);

        final double latitude = gps.getLatitude();
        final double longitude = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + latitude + " & " + longitude);

        // Integer.parseInt throws NumberFormatException if the proximity constant or the paging
        // fields of the response are not numeric.
        TrackUserActivity(mContext, AppPreference.getInstance().getUserIdOrGuest(), 0, mContext.getString(R.string.search), mName, Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());

        ApiClient apiClient = ApiClient.getInstance();

        SearchUniversalKeywordRequest searchkeywordrequest = new SearchUniversalKeywordRequest();
        searchkeywordrequest.setProximity(Integer.parseInt(Constants.DefaultAproximity));
        searchkeywordrequest.setUserID(AppPreference.getInstance().getUserIdOrGuest());
        searchkeywordrequest.setLatitude(latitude);
        searchkeywordrequest.setLongitude(longitude);
        searchkeywordrequest.setKeyword(mName);
        searchkeywordrequest.setPageSize(mPageSizeShop);
        // This is 0 for a new keyword and otherwise the next index the server returned with the
        // last page.
        searchkeywordrequest.setCurrentPageIndex(mCurrentPageIndex);
        searchkeywordrequest.setMHID(sMHID);

        apiClient.getApi().getGlobalSearchList(searchkeywordrequest).enqueue(new RetrofitCallback<UniversalSearchListResponse>(mContext) {

            @Override
            protected void onResponseApiObject(Call call, UniversalSearchListResponse resultObject) {

                // A non-success status or a null result changes no list. The loading row is still
                // hidden and isLoading is still cleared at the end.
                if (resultObject.getStatus().equalsIgnoreCase("success")) {
                    if (resultObject.getResult()!=null) {
                        // Page 0 marks a new keyword. The old list is emptied and replaced by the
                        // response, and a new adapter is set, so no rows from the previous keyword
                        // remain.
                        if (mCurrentPageIndex == 0) {

                            if (mList != null) {
                                mList.clear();
                            }


                            mList = resultObject.getResult();
                            // Re-opens searchOnkeyword for the next keyword now that this first
                            // page has arrived.
                            hitForSearch=true;

                            mCurrentPageIndex = Integer.parseInt(resultObject.getPagingInfo().getNextPageIndex());

                            mTotalCount = Integer.parseInt(resultObject.getPagingInfo().getTotalCount());


                            mSearchkeywordlistAdapter = new SearchkeywordlistAdapter(mContext, mList);
                            mlistViewUser.setAdapter(mSearchkeywordlistAdapter);

                            mtxt_title.setVisibility(View.GONE);


                            // Cancels a no-data title still pending from an earlier zero-count
                            // response, so it cannot overwrite the count set next.
                            handler2.removeCallbacksAndMessages(null);
                            mtxt_searchTitle.setText(mContext.getString(R.string.searchfor)+"(" + mTotalCount+")");
                            // With zero matches, the title shows the search label followed by (0)
                            // for 1.5 s and is then replaced by the no-data text.
                            if(mTotalCount==0){

                                handler2.postDelayed(new Runnable() {
                                    public void run() {
                                        mtxt_searchTitle.setText(mContext.getString(R.string.nodata));
                                    }
                                }, RESEND_TIMER2);

                            }
                            // Zero matches inside a hub sends the same keyword again without the
                            // hub filter, and the results go to mlist_nearbydata. Without a stored
                            // hub, or with any match, the filtered list and its title are shown
                            // and the fallback views are hidden.
                            if(mTotalCount==0 && !sMHID.equals(""))
                            {
                                LogUtils.info("value==ok");
                                getNearbyDataList();
                            }
                            else {
                                mlistViewUser.setVisibility(View.VISIBLE);
                                mtxt_searchTitle.setVisibility(View.VISIBLE);

                                mlist_nearbydata.setVisibility(View.GONE);
                                mrel_nodata.setVisibility(View.GONE);
                            }

                            //for clever tap
                            CleverTapEventsPropertiesSearch(mContext, mName, "Global Search visited");

                            SendEventGoogleAnalytics(mContext, mName, "Search Keyword", "User (" + AppPreference.getInstance().getUserID() + ")");
                        } else if (mCurrentPageIndex > 0) {
                            mList.addAll(resultObject.getResult());
                            mSearchkeywordlistAdapter.notifyDataSetChanged();
                            mCurrentPageIndex = Integer.parseInt(resultObject.getPagingInfo().getNextPageIndex());
                        }
                    }
                }
                // Runs after every status, successful or not, so the loading row and the paging
                // lock are released once the response is handled.
                mrel_loading.setVisibility(View.GONE);
                isLoading=false;
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            // Also clears isLoading and re-opens hitForSearch, the same values the success path
            // sets.
            @Override
            protected void common() {
                isLoading=false;
                hitForSearch=true;
            }
        });


    }
    /**
     * Picks one default panel in this order: instant offers, then trending stores in the grid,
     * then nearby stores as categories. For example, with no offers but three trending stores, the
     * grid is shown and isvisibleshops is set. Each list reached in that order must be non-null,
     * because size() is called on it before the next one is checked.
     */
    private void setNearbyData() {

        if (mInstantOffers.size() > 0) {

            if(!AppPreference.getInstance().getMHID().equals("")) {
                mtxt_title.setText(mContext.getResources().getString(R.string.offers));
            }
            else{
                mtxt_title.setText(mContext.getResources().getString(R.string.nearbyoffers));
            }
            mSearchofferslistAdapter = new SearchofferslistAdapter(mContext, mInstantOffers);
            mlist_nearbyOffers.setAdapter(mSearchofferslistAdapter);
            mlist_nearbyOffers.setVisibility(View.VISIBLE);
            mgridshop.setVisibility(View.GONE);
            mlist_category.setVisibility(View.GONE);
            isvisibleoffers=true;

        } else if (mTrendingStores.size() > 0) {
            mtxt_title.setText(mContext.getResources().getString(R.string.nearbystore));
            mNearbyTrendingStoreAdapter = new NearbyTrendingStoreAdapter(mContext, mTrendingStores);
            mgridshop.setAdapter(mNearbyTrendingStoreAdapter);
            mgridshop.setVisibility(View.VISIBLE);
            mlist_category.setVisibility(View.GONE);

            isvisibleshops=true;

        } else if (mNearbyStores.size() > 0) {
            mtxt_title.setText(mContext.getResources().getString(R.string.category));
            mSearchCategorylistAdapter = new SearchCategorylistAdapter(mContext, mNearbyStores);
            mlist_category.setAdapter(mSearchCategorylistAdapter);
            mlist_category.setVisibility(View.VISIBLE);
            isvisibleCategory=true;

        }

    }
    /**
     * Repeats the current keyword with an empty MHID and its own page size and index, and fills
     * mlist_nearbydata. It is called from a zero-count filtered search and from the fallback
     * list's scroll listener.
     */
    private void getNearbyDataList() {

        isLoading = true;
        mrel_loading.setVisibility(View.VISIBLE);

        final double latitude = gps.getLatitude();
        final double longitude = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + latitude + " & " + longitude);

        ApiClient apiClient = ApiClient.getInstance();


        SearchUniversalKeywordRequest searchkeywordrequest = new SearchUniversalKeywordRequest();
        searchkeywordrequest.setProximity(Integer.parseInt(Constants.DefaultAproximity));
        searchkeywordrequest.setUserID(AppPreference.getInstance().getUserIdOrGuest());
        searchkeywordrequest.setLatitude(latitude);
        searchkeywordrequest.setLongitude(longitude);
        searchkeywordrequest.setKeyword(mName);
        searchkeywordrequest.setPageSize(mPageSizeShop1);
        searchkeywordrequest.setCurrentPageIndex(mCurrentPageIndex1);
        // The empty MHID is what sets this request apart from the filtered one in
        // getSearchbyKewordList.
        searchkeywordrequest.setMHID("");

        apiClient.getApi().getGlobalSearchList(searchkeywordrequest).enqueue(new RetrofitCallback<UniversalSearchListResponse>(mContext) {

            @Override
            protected void onResponseApiObject(Call call, UniversalSearchListResponse resultObject) {

                if (resultObject.getStatus().equalsIgnoreCase("success")) {
                    // Unlike the filtered search, an empty result is skipped too. Nothing is found
                    // in that case, and the fallback views are left as they were.
                    if (resultObject.getResult()!=null && resultObject.getResult().size()>0) {
                        if (mCurrentPageIndex1 == 0) {

                            if (smList != null) {
                                smList.clear();
                            }


                            smList = resultObject.getResult();
                            hitForSearch=true;

                            mCurrentPageIndex1 = Integer.parseInt(resultObject.getPagingInfo().getNextPageIndex());

                            mTotalCount1 = Integer.parseInt(resultObject.getPagingInfo().getTotalCount());


                            mSearchkeywordlistAdapter = new SearchkeywordlistAdapter(mContext, smList);
                            mlist_nearbydata.setAdapter(mSearchkeywordlistAdapter);
                            mlist_nearbydata.setVisibility(View.VISIBLE);
                            mlistViewUser.setVisibility(View.GONE);
                            // The no-data row is shown together with the fallback list. Its text
                            // becomes the search_data string followed by the fallback total in
                            // parentheses.
                            mrel_nodata.setVisibility(View.VISIBLE);

                            mtxt_nodata.setText(mContext.getString(R.string.search_data) + "(" + mTotalCount1 + ")");

                            mtxt_title.setVisibility(View.GONE);
                            mtxt_searchTitle.setVisibility(View.GONE);

                        } else if (mCurrentPageIndex1 > 0) {
                            smList.addAll(resultObject.getResult());
                            mSearchkeywordlistAdapter.notifyDataSetChanged();
                            mCurrentPageIndex1 = Integer.parseInt(resultObject.getPagingInfo().getNextPageIndex());
                        }
                    }
                }
                mrel_loading.setVisibility(View.GONE);
                isLoading=false;

            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            // Clears only isLoading. hitForSearch is reset by the filtered search, which started
            // this request.
            @Override
            protected void common() {
                isLoading=false;
            }
        });


    }

    /**
     * Switches the screen from the default panels to the filtered result list and stores the
     * keyword. The request itself is gated by hitForSearch.
     */
    private void searchOnkeyword(String newText) {

        mtxt_searchTitle.setVisibility(View.VISIBLE);
        mlistViewUser.setVisibility(View.VISIBLE);
        mlist_nearbyOffers.setVisibility(View.GONE);
        mgridshop.setVisibility(View.GONE);
        mlist_category.setVisibility(View.GONE);
        mtxt_title.setVisibility(View.GONE);
        mName=newText;
        LogUtils.info("hit=="+hitForSearch);

        // Only one first-page keyword request runs at a time. The flag is cleared here and set
        // back to true when the request's response or failure arrives. Text typed
        // meanwhile updates mName and the layout but sends nothing. The request in flight carries
        // the keyword that was read when it was built.
        if(hitForSearch) {
            // Both indexes restart at 0, so both response handlers treat the coming results as a
            // new keyword and rebuild their lists.
            mCurrentPageIndex = 0;
            mCurrentPageIndex1 = 0;
            hitForSearch=false;
            getSearchbyKewordList();
        }
    }

    /**
     * Fetches the default content for an empty query: a request with no keyword, proximity 5, page
     * size 10 and page 0. Its instant offers, trending stores and nearby stores go to
     * setNearbyData. It does not set isLoading, so it never blocks keyword paging.
     */
    private void getSearchNearbyList() {

        mrel_loading.setVisibility(View.VISIBLE);

        final double latitude = gps.getLatitude();
        final double longitude = gps.getLongitude();
        LogUtils.info("@@@ Latitude & Longitude  :" + latitude + " & " + longitude);

        ApiClient apiClient = ApiClient.getInstance();


        SearchUniversalKeywordRequest searchkeywordrequest = new SearchUniversalKeywordRequest();
        searchkeywordrequest.setProximity(5);
        searchkeywordrequest.setUserID(AppPreference.getInstance().getUserIdOrGuest());
        searchkeywordrequest.setLatitude(latitude);
        searchkeywordrequest.setLongitude(longitude);
        searchkeywordrequest.setKeyword("");
        searchkeywordrequest.setPageSize(10);
        searchkeywordrequest.setCurrentPageIndex(0);
        // An empty stored MHID is sent as "0" here, while the keyword searches send sMHID as it
        // is.
        if(!AppPreference.getInstance().getMHID().equals("")) {
            searchkeywordrequest.setMHID(AppPreference.getInstance().getMHID());
        }
        else
        {
            searchkeywordrequest.setMHID("0");
        }

        apiClient.getApi().getSearchNarbyList(searchkeywordrequest).enqueue(new RetrofitCallback<UniversalSearchListResponse>(mContext) {

            @Override
            protected void onResponseApiObject(Call call, UniversalSearchListResponse resultObject) {

                // On a non-success status no panel changes, so any cached offers from initUI stay
                // on screen. The loading row is hidden either way.
                if (resultObject.getStatus().equalsIgnoreCase("success")) {

                    mInstantOffers = resultObject.getInstantOffers();
                    mTrendingStores = resultObject.getTrendingStores();
                    mNearbyStores = resultObject.getNearbyStores();
                            setNearbyData();

                }
                mrel_loading.setVisibility(View.GONE);
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void common() {

            }
        });


    }

}
