/*
 * Shows one mall's content as swipeable tabs (home, offers, events, categories, directory) in a
 * ViewPager with a PagerSlidingTabStrip, plus a shop-name search. On creation it reads the shops,
 * offers and events stored for the current market hub ID; if shops exist it builds a fixed tab
 * list, otherwise it asks the server for the tab headers. Both paths fill index-aligned tab
 * definitions and titles, then call loadData, which records tab positions in static fields and
 * binds a new MyPagerAdapter that turns each tab's CatID into a fragment. setupData fetches floors
 * and categories into static filter lists, builds the rating and offer filter lists, and wires the
 * search views found by initUI, so initUI has to run before it.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.prilebex.bean.res.Filter.FloorByNo;
import com.prilebex.bean.res.Filter.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.bean.res.TabCategory.TabCategory;
import com.prilebex.db.AppPreference;
import com.prilebex.service.FilterBy.Floor;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopSearchService;
import com.prilebex.service.TabCategory.ShopOfferCategory;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.SearchkeywordlistForMallAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fcm.FCMUtilities;
import wellelix.fiftyone.luck.fragment.ExploreCategoryFragment;
import wellelix.fiftyone.luck.fragment.ExploreEventsFragment;
import wellelix.fiftyone.luck.fragment.ExploreMallFragment;
import wellelix.fiftyone.luck.fragment.ExploreOffersFragment;
import wellelix.fiftyone.luck.fragment.ExploreShopsFragment;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.MallIdRequest;
import wellelix.fiftyone.luck.retrofit.response.HeaderCategoryListResponse;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

public class ExploreShoppingMallActivity extends BaseActivity {
    /**
     * Set in onCreate and used as the Context for resources, dialogs, services and adapters.
     */
    ExploreShoppingMallActivity mContext;
    /**
     * Tab titles, index-aligned with mMallCategoryList so that getPageTitle(j) names the fragment
     * getItem(j) creates; replaced with a new list on each tab build.
     */
    private static ArrayList<String> textList = new ArrayList<>();
    public static int shopstabs;
    /**
     * offertabs, eventstabs, catedorytabs and malldiresctorytabs hold the pager position of the
     * tab with CatID 3, 4, 5 and 6; loadData writes one only when that tab is present in the list.
     */
    public static int offertabs;
    public static int eventstabs;
    public static int catedorytabs;
    public static int malldiresctorytabs;
    /**
     * Set by MyPagerAdapter.getItem when it creates a directory (1, 0) or CatID 2 (6, 1) shops
     * fragment; being static, the last fragment created decides the values.
     */
    public static int FilterValue;
    public  static int FilterTypeID;
    /**
     * Index-aligned with the rating names built in setupData: position 0 has id 0, positions 1 to
     * 5 have ids 5 down to 1.
     */
    private int[] ratingId={0,5,4,3,2,1};
    /**
     * Index-aligned with the all/yes/no names in setupData, giving them ids 0, 1 and 2.
     */
    private int[] offersId={0,1,2};

    /**
     * Static filter lists that outlive this activity; rating and offer lists are built only while
     * null, so once per process.
     */
    public static List<Result> mRatingList;
    public  static List<Result> mFloorList;
    public static List<Result> mOffersList;
    public Fragment fragment;
    private Intent intent;
    /**
     * Category filter entries, replaced by Getcategory on each successful response.
     */
    public  static  List<Result> mCatList;
    /**
     * Tab definitions whose CatID strings choose each tab's fragment; null on a fresh instance
     * until a tab build runs.
     */
    public List<com.prilebex.bean.res.TabCategory.Result> mMallCategoryList;
    public PagerSlidingTabStrip tabs;
    public ViewPager viewPager;
    public static List<Result> mTop4CatList;
    private TextView mheader_txtLeft,mtxtTitle,mtxtTabName;
    private SearchView msearchView;
    private ListView mlist_auto;
    private LinearLayout mlin_search;
    private ProgressBar mprogressBar;
    private ProgressBarDialog mProgressBarDialog;
    /**
     * Never assigned, so it stays 0 and setPager opens the first tab unless loadData then jumps to
     * the offers tab.
     */
    private int position;
    private List<com.prilebex.bean.res.TabCategory.Result> mCategoryList;
    private HeaderView headerView;

    private GPSTracker gps;
    /**
     * Stay 0.0 on a new instance when the GPS tracker cannot give a location.
     */
    public double myStartLatitude,myStartLongitude;
    private SearchkeywordlistForMallAdapter mSearchkeywordlistForMallAdapter;
    private List<com.prilebex.bean.res.Shop.Result> mSearchList;
    private Typeface tf;
    private ArrayList<String>  NameList=new ArrayList<String>();
    /**
     * The same object as mContext; passed to the database handler.
     */
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=ExploreShoppingMallActivity.this;
        setContentView(R.layout.activity_exploreshoppingmall);
        // Loaded before offlinedata because setPager, reached from there, applies this typeface to
        // the tabs.
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-BOLD.TTF");
        // ADJUST_NOTHING keeps the layout from resizing when the keyboard opens, and ALWAYS_HIDDEN
        // keeps it closed when the screen is entered.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // mMallCategoryList is an instance field and still null here, so the tabs are built on
        // every creation of the activity.
        if(mMallCategoryList == null) {
            offlinedata();
        }

        trackScreen("Explore Shopping Mall visited");
        CleverTapEventTrackScreen(mContext, "Explore Shopping Mall visited");
    }

    // builds the tabs from the locally stored mall data, or loads them from the server when none is stored
    private void offlinedata() {
        try {
            DBMallHandler mdb = new DBMallHandler(context);

            // The shop count for the current MHID decides between building tabs locally and asking
            // the server.
            Const.shopsofMhid=mdb.getAllShopsOfMHID(context,AppPreference.getInstance().getMHID());

            if(Const.shopsofMhid.size()>0) {
                 // Offers and events are only read when shops are stored; their counts decide
                 // whether the offers and events tabs appear.
                 Const.offersData=mdb.getAlloffer(context,AppPreference.getInstance().getMHID());
                 Const.eventData=mdb.getAllEventOfMHID(context,AppPreference.getInstance().getMHID());


                LogUtils.error("offers data=="+Const.offersData.size());
                LogUtils.error("events data=="+Const.eventData.size());
                LogUtils.error("shop data=="+Const.shopsofMhid.size());



                if (Const.shopsofMhid.size() > 0) {
                    textList = new ArrayList<>();
                    mMallCategoryList = new ArrayList<>();
                    com.prilebex.bean.res.TabCategory.Result mResult = new com.prilebex.bean.res.TabCategory.Result();
                    // CatIDs are stored as strings and later parsed as ints; 1, 3, 4, 5 and 6
                    // select the fragments in getItem. With offers but no events the tabs are
                    // Home(1), Offers(3), Category(5), Directory(6), so loadData sets offertabs 1,
                    // catedorytabs 2 and malldiresctorytabs 3.
                    mResult.setCatID(String.valueOf(1));
                    mResult.setCategoryName(mContext.getString(R.string.exp_home));
                    mMallCategoryList.add(mResult);


                    if (Const.offersData.size() > 0) {
                        mResult = new com.prilebex.bean.res.TabCategory.Result();
                        mResult.setCatID(String.valueOf(3));
                        mResult.setCategoryName(mContext.getString(R.string.exp_offers));
                        mMallCategoryList.add(mResult);
                    }

                    if (Const.eventData.size() > 0) {

                        mResult = new com.prilebex.bean.res.TabCategory.Result();
                        mResult.setCatID(String.valueOf(4));
                        mResult.setCategoryName(mContext.getString(R.string.nearbyeventsandoffres));
                        mMallCategoryList.add(mResult);
                    }
                    mResult = new com.prilebex.bean.res.TabCategory.Result();
                    mResult.setCatID(String.valueOf(5));
                    mResult.setCategoryName(mContext.getString(R.string.exp_Category));
                    mMallCategoryList.add(mResult);

                    mResult = new com.prilebex.bean.res.TabCategory.Result();
                    mResult.setCatID(String.valueOf(6));
                    mResult.setCategoryName(mContext.getString(R.string.exp_directory));
                    mMallCategoryList.add(mResult);


                    // Titles are inserted at the same index as their tab so the adapter's titles
                    // and fragments stay paired.
                    for (int j = 0; j < mMallCategoryList.size(); j++) {

                        textList.add(j, mMallCategoryList.get(j).getCategoryName());
                    }
                    loadData(mMallCategoryList);
                }
            }else {
                // No stored shops for this MHID, so the tab list comes from the server instead.
                GetTabHeader();
            }
        }catch (Exception e){
            // Any exception from the database or the tab build ends here with a fixed log message;
            // the tabs are then left unbuilt.
            Log.e("getdata","getdataAll");

        }

    }




    @Override
    protected void setUpHeaderView() {
        // The header shows the market hub name, and its back icon closes this activity.
        headerView = getHeaderView();
        headerView.setTitle(AppPreference.getInstance().getMarketHubName());
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setupData() {
        mprogressBar.setVisibility(View.GONE);
        // mFloorList is static, so the floors are fetched for every new activity, as the
        // mall may have changed. mCategoryList is per instance, so categories are fetched for
        // every new activity.
        GetFloor();
        if(mCategoryList == null) Getcategory();
        // Coordinates are read only when the tracker reports it can get a location; otherwise the
        // earlier values stay.
        gps = new GPSTracker(mContext);
        // check if GPS enabled
        if(gps.canGetLocation()){

            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();

            LogUtils.info("@@@ Latitude & Longitude  :"+myStartLatitude+" & "+myStartLongitude);
        }


        mtxtTitle.setText(AppPreference.getInstance().getMarketHubName());
        // mRatingList is static, so its names are read from resources only on the first build in
        // the process.
        if(mRatingList==null){


            // Name i pairs with ratingId[i]; for example index 1 is the rating5 label with id 5.
            String[] ratingName = {getResources().getString(R.string.rating0), getResources().getString(R.string.rating5),getResources().getString(R.string.rating4),getResources().getString(R.string.rating3),getResources().getString(R.string.rating2),getResources().getString(R.string.rating1)};
            mRatingList = new ArrayList<>();
            for (int i = 0; i < ratingName.length; i++) {
                Result result = new Result();
                result.setName(ratingName[i]);
                result.setId(ratingId[i]);
                mRatingList.add(result);
            }
        }

        if (mOffersList==null){
            String[] offerdName = {getResources().getString(R.string.all), getResources().getString(R.string.yes),getResources().getString(R.string.no)};
            mOffersList = new ArrayList<>();
            for (int i = 0; i < offerdName.length; i++) {
                Result result = new Result();
                result.setName(offerdName[i]);
                result.setId(offersId[i]);
                mOffersList.add(result);
            }
        }



        /**
         *
         * search

         **/


        mlin_search.setVisibility(View.VISIBLE);
        // The inline search view starts hidden; the visible mlin_search row opens the global
        // search screen instead.
        msearchView.setVisibility(View.GONE);
        msearchView.setPadding(0, 0,20, 0);
        // Sets white close and search icons, white text and hint colours, and turns off keyboard
        // suggestions.
        new SearchViewFormatter()
                .setSearchCloseIconResource(R.drawable.ic_crosswhite)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white)
                .setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .format(msearchView);
        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchitem));

        // Closing clears earlier results, hides the result list and restores the title; returning
        // false keeps SearchView's own close handling of clearing and collapsing.
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if(mSearchList!=null) mSearchList.clear();
                mlist_auto.setVisibility(View.GONE);
                headerView.setTitle(AppPreference.getInstance().getMarketHubName());
                return false;
            }
        });

        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the title is blanked and old results are hidden so the list
                // starts empty for the new query.
                if (hasFocus) {
                    headerView.setTitle("");
                    if(mSearchList!=null) mSearchList.clear();
                    mlist_auto.setVisibility(View.GONE);
                }
            }
        });

        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves a submitted query to SearchView's default handling;
                // results come only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every non-empty change sends a new server request, so typing "ab" sends one for
                // "a" and one for "ab"; clearing the text only hides the list.
                if(newText.length()>0){
                    mlist_auto.setVisibility(View.VISIBLE);
                    getSearchbyKewordList(newText);

                }else{
                    mlist_auto.setVisibility(View.GONE);
                }


                return false;
            }
        });

        mlin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the global search screen with this activity as the context.
                GlobalSearchListActivity.start(mContext);
            }
        });
    }

    @Override
    protected void initUI() {
        // Every view the other setup methods use is looked up here, so this has to run before
        // setupData and setPager.
        viewPager  = (ViewPager) findViewById(R.id.viewPager);
        mheader_txtLeft = (TextView) findViewById(R.id.header_txtLeft);
        mtxtTitle = (TextView) findViewById(R.id.header_txtTitle);
        mtxtTabName = (TextView) findViewById(R.id.txtTabName);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mprogressBar = (ProgressBar) findViewById(R.id.progressBar);
        msearchView=(SearchView) findViewById(R.id.searchView);
        mlist_auto=(ListView) findViewById(R.id.list_auto);
        mlin_search=(LinearLayout) findViewById(R.id.lin_search);

        // Applies the app font to the header title and the tab-name text.
        FontTypeFace.setTypeFace(mContext,mtxtTitle,mtxtTabName);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outBundle, outPersistentState);
    }

    /**
     * Maps each pager position to a fragment chosen by that tab's CatID. FragmentPagerAdapter
     * calls getItem only when the FragmentManager holds no fragment for a position yet, so the
     * static filter values are set when a fragment is first created, not each time its tab is
     * shown.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * These fields shadow the activity's fields of the same names and keep the lists passed in
         * at construction.
         */
        private List<com.prilebex.bean.res.TabCategory.Result> mMallCategoryList;
        private ArrayList<String> textList;
        /**
         * Market hub ID passed to the mall and offers fragments.
         */
        String MHID="";
        public MyPagerAdapter(FragmentManager fm,
                              ArrayList<String> textList,
                              List<com.prilebex.bean.res.TabCategory.Result> mMallCategoryList, String MHID) {
            super(fm);
            this.MHID = MHID;
            this.textList = textList;
            this.mMallCategoryList = mMallCategoryList;
        }

        @Override
        public Fragment getItem(int position) {
            // A null CatID falls back to "0", which matches no branch and returns the plain empty
            // Fragment created below.
            String id = "0";
            Fragment fragment = new Fragment();
            if (mMallCategoryList.get(position).getCatID() != null)
                id = mMallCategoryList.get(position).getCatID();
            LogUtils.error("id==" + id);

            // Integer.parseInt throws NumberFormatException for a non-numeric CatID.
            if (Integer.parseInt(id) == 1) {
                fragment = ExploreMallFragment.newInstance(id, MHID);
            } else if (Integer.parseInt(id) == 3) {
                fragment = ExploreOffersFragment.newInstance(id, MHID);
            } else if (Integer.parseInt(id) == 4) {
                fragment =  new ExploreEventsFragment();
            } else if (Integer.parseInt(id) == 5) {
                fragment =   new ExploreCategoryFragment();
            } else if (Integer.parseInt(id) == 6) {
                 // The directory tab lists all shops: filter type 1, value 0, empty title.
                 FilterTypeID=1;
                FilterValue=0;
                fragment = ExploreShopsFragment.newInstance(id, "");
            } else if (Integer.parseInt(id) == 2) {
                // CatID 2 is never produced by the local build, so this trending-stores tab comes
                // only from server headers; it uses filter type 6, value 1.
                FilterTypeID=6;
                FilterValue=1;
                fragment = ExploreShopsFragment.newInstance(id,mContext.getString(R.string.nearbytrendingstore));
            }
            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Title from the same index as the fragment getItem builds.
            return textList.get(position);
        }

        @Override
        public int getCount() {
            // Uses the title count; both tab builders fill textList with exactly one title per
            // tab, so it equals the tab list size.
            return textList.size();
        }

    }
    public void loadData(List<com.prilebex.bean.res.TabCategory.Result> mCategoryList) {

        // An empty list builds nothing and leaves the pager without an adapter.
        if (mCategoryList.size() > 0) {
            // Local flag, because the static offertabs may still hold a position from an earlier
            // build.
            boolean hasOffersTab = false;
            for (int j = 0; j < mCategoryList.size(); j++) {
                // With duplicate CatIDs the last matching index is kept.
                if (Integer.parseInt(mCategoryList.get(j).getCatID()) == 3) {
                    offertabs = j;
                    hasOffersTab = true;
                }
                if (Integer.parseInt(mCategoryList.get(j).getCatID()) == 4) {
                    eventstabs = j;

                }
                if (Integer.parseInt(mCategoryList.get(j).getCatID()) == 5) {
                    catedorytabs = j;
                }
                if (Integer.parseInt(mCategoryList.get(j).getCatID()) == 6) {
                    malldiresctorytabs = j;
                }

            }
            setPager(AppPreference.getInstance().getMHID());
            LogUtils.info("offer count="+FCMUtilities.OffersCount);

            // A pending offers count makes the pager open the offers tab, and resetting it to 0
            // makes later builds open the default tab. For example a count of 3 with offers at
            // index 1 selects tab 1 and the count becomes 0.
            if(hasOffersTab && FCMUtilities.OffersCount>0){
                mContext.viewPager.setCurrentItem(offertabs);
                FCMUtilities.OffersCount = 0;
                LogUtils.info("offer OK=");
            }
        }
    }
    private void setPager(String MHID) {
        // A new adapter is made each call from the current titles and tabs; it is set before
        // tabs.setViewPager because the strip reads its tab titles from the pager's adapter.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), textList, mMallCategoryList, MHID));
        viewPager.setCurrentItem(position);
        tabs.setViewPager(viewPager);
        tabs.setShouldExpand(true);
        tabs.setBackgroundColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.white));
        // The indicator height is a dimension resource converted to whole pixels.
        tabs.setIndicatorHeight((int) getResources().getDimension(R.dimen.margin_5));
        tabs.setDividerColor(getResources().getColor(R.color.white));
        tabs.setUnderlineColor(getResources().getColor(R.color.black));
        // tf was loaded in onCreate before any tab build could reach here.
        tabs.setTypeface(tf, Typeface.BOLD);

    }

    private void GetTabHeader() {
        // The dialog stays up while the request runs; common() dismisses it.
        mProgressBarDialog = new ProgressBarDialog(mContext);
                      mProgressBarDialog.setMessage("Please wait, we are collecting information from " + AppPreference.getInstance().getMarketHubName());
                      mProgressBarDialog.show();
                      MallIdRequest request = new MallIdRequest();
                      // The stored MHID string is parsed to an int for the request body; a
                      // non-numeric value throws here.
                      request.setMHID(Integer.parseInt(AppPreference.getInstance().getMHID()));
                      ApiClient.getInstance().getApi().getHeaderCategory(request).enqueue(new RetrofitCallback<HeaderCategoryListResponse>(mContext) {
                          @Override
                          protected void onResponseApi(Call call, Response response) {

                          }

                          @Override
                          protected void onResponseApiObject(Call call, HeaderCategoryListResponse response) {
                              // The tabs are built only for a "success" status with a result.
                              if (response.getStatus().equalsIgnoreCase("success") && response.getResult() != null) {



                                  mMallCategoryList = new ArrayList<>();
                                  // The server's list becomes the tab list, keeping the server's
                                  // CatIDs and order.
                                  mMallCategoryList = response.getResult();
                                  textList = new ArrayList<>();
                                  for (int j = 0; j < mMallCategoryList.size(); j++) {

                                      textList.add(j, mMallCategoryList.get(j).getCategoryName());

                                  }
                                  // Builds the pager from the server tabs, the same way as the
                                  // local build.
                                  loadData(mMallCategoryList);



                              }
                          }

                          @Override
                          protected void common() {
                              mProgressBarDialog.dismiss();
                          }
                      });


    }




    /**
     * The floor list is stored only on a "success" status with a result. A failure is just logged
     * and leaves the list as it was.
     */
    private void GetFloor() {
        Floor floorService= new Floor(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                FloorByNo floorByNo=(FloorByNo) o;
                if(floorByNo.getStatus().equalsIgnoreCase("success") && floorByNo.getResult()!=null){
                    mFloorList=floorByNo.getResult();
                }
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object o) {
                if (ex != null && ex.getErrorMessage() != null) LogUtils.error(ex.getErrorMessage());
            }
        });
        floorService.execute();
    }

    private void Getcategory() {
        JsonObject json = new JsonObject();
        // Asks for the market hub's categories with CategoryFor set to "1".
        json.addProperty("MarketHubID", AppPreference.getInstance().getMHID());
        json.addProperty("CategoryFor", "1");
        ShopOfferCategory categoryService= new ShopOfferCategory(json, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                TabCategory storeCategoryListByMHID=(TabCategory) o;

                if(storeCategoryListByMHID.getStatus().equalsIgnoreCase("success") && storeCategoryListByMHID.getResult()!=null){
                    // Once set, setupData skips the category request for this activity instance.
                    mCategoryList=storeCategoryListByMHID.getResult();
                    // A new list replaces the old one, so entries never pile up across responses.
                    mCatList=new ArrayList<>();
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        Result result1 = new Result();
                        result1.setName(mCategoryList.get(i).getCategoryName());
                        // Each category becomes a filter entry with its name and numeric id; for
                        // example CatID "12" named X gives an entry named X with id 12.
                        result1.setId(Integer.parseInt(mCategoryList.get(i).getCatID()));
                        mCatList.add(result1);
                    }



                }
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object o) {
                // A failure only logs, leaving mCategoryList null so the next setupData call on
                // this instance asks again.
                if (ex != null && ex.getErrorMessage() != null) LogUtils.error(ex.getErrorMessage());
            }
        });
        categoryService.execute();
    }



    /**
     * Synchronized on the activity, which covers only building and starting the request; results
     * arrive later in the callback.
     */
    private synchronized void getSearchbyKewordList(String Name) {


                    JsonObject json = new JsonObject();
                    json.addProperty("MarketHubID", AppPreference.getInstance().getMHID());
                    // Requests the first page of up to 10 shops whose name matches the query.
                    json.addProperty("PageSize", 10);
                    json.addProperty("CurrentPageIndex", 0);
                    json.addProperty("searchByShopName", Name);
                    ShopSearchService  searchService= new ShopSearchService(json, new ServiceCallback() {
                        @Override
                        public void handleOnSuccess(Object o) {
                            ShopList shopSearchResult=(ShopList) o;

                            if(shopSearchResult.getStatus().equalsIgnoreCase("success") && shopSearchResult.getResult()!=null){
                               // Each successful response replaces the result list and gets a new
                               // adapter.
                               mSearchList= shopSearchResult.getResult();
                               LogUtils.info("search list=="+mSearchList.size());
                                mSearchkeywordlistForMallAdapter=new SearchkeywordlistForMallAdapter(mContext,mSearchList);
                                mlist_auto.setAdapter(mSearchkeywordlistForMallAdapter);

                                // Name is the query this request was sent for, and the adapter's
                                // filter is applied with it to the returned shops.
                                mSearchkeywordlistForMallAdapter.getFilter().filter(Name);
                            }
                        }

                        @Override
                        public void handleOnFailure(ServiceException ex, Object o) {
                            // A failure only logs, so the list keeps showing whatever it held
                            // before.
                            if (ex != null && ex.getErrorMessage() != null) LogUtils.error(ex.getErrorMessage());
                        }
                    });
                    searchService.execute();

    }


}
