/*
 * Lets the user choose search keywords for a parking plan and then hands the chosen ids to a mall
 * list fragment. getList calls a keyword search API with the stored user id, the GPS position
 * (when one is available) and an optional keyword, then fills a grid and a vertical list, or only
 * the vertical list once the search panel is open. The chosen keywords live in shared static maps
 * that onCreateView resets. getRowSelected rebuilds the selected-keyword strip, the proceed button
 * label and the comma-joined id string from those maps. setData needs the views bound by initUI,
 * and getList needs the progress dialog that setData creates.
 */
package wellelix.fiftyone.luck.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.ShoppingSearchKeywordAdapter;
import wellelix.fiftyone.luck.Adapter.ShoppingSearchbyKeywordAdapter;
import wellelix.fiftyone.luck.Adapter.ShoppingSelectedKeywordsAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.SearchKeywordRequest;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.retrofit.response.SearchKeywordListResponse;
import wellelix.fiftyone.luck.utils.DeleteRow;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

/**
 * Acts as both RowCount and DeleteRow, and passes itself to every keyword adapter as instance and
 * as mRowDeleted, so those adapters can call back into getRowSelected.
 */
public class BookParkingPlanKeywordSearchFragment extends BaseFragment implements RowCount,DeleteRow{

    private GridView mGridView;
    private boolean isLoading;
    /**
     * Holds the latest page of keywords returned by getList, and every keyword adapter is built
     * from this list.
     */
    public List<CommonResult> mSearchList;

    private int mTotalCount;
    /**
     * Sent as the page size on each keyword request, so one call returns at most ten keywords if
     * the server honours it.
     */
    private int mPageSize = 10;
    private int mCurrentPageIndex = 0;
    private double myStartLatitude;
    private double myStartLongitude;

    private Typeface tf;
    /**
     * Set to true only by the search text click handler and never set back. After that click, each
     * later response fills only the vertical keyword list and hides the grid.
     */
    private boolean isClickOnSearch;
    private List<Result> mList;

    private CircularImageView mProfilePicImg;
    public Fragment fragment;
    private LinearLayoutManager mlinearLayoutManager;

    private ProgressBarDialog mProgressBarDialog;
    private GPSTracker gps;
    private ShoppingSearchKeywordAdapter mShoppingSearchKeywordAdapter;
    private ShoppingSelectedKeywordsAdapter mShoppingSelectedKeywordsAdapter;
    private ShoppingSearchbyKeywordAdapter mShoppingSearchbyKeywordAdapter;


    //Views
    private Button mbtn_next;

    //set header
    private TextView mTxtTitle;
    private TextView mTxtLeft;
    private TextView mheader_txt_create_plan;
    private RelativeLayout mre_shop_default;
    private TextView mtxt_mallname;
    private TextView mtxt_name;
    private TextView mtxt_stores;
    private TextView mtxt_likes;


    private TextView mtxt_searchTitle;

    private RelativeLayout mrel_top;
    private RelativeLayout mr_search;
    private RelativeLayout mrel_serach;
    private LinearLayout mlin_searchKeyword;
    private SearchView msearch_data;
    private EditText medt_search;
    private RecyclerView mrev_keywords;
    private LinearLayout mlin_selected_keywords;
    private RecyclerView mrev_selectedKeyword;
    private TextView mtxt_search;
    private BookParkingPlanActivity mContext;
    private BookParkingPlanKeywordSearchFragment instance;
    /**
     * Holds the values of Const.seachSelectedKeywordsList, cleared and refilled on each
     * getRowSelected call. The selected-keyword adapter is handed this same list object.
     */
    public List<CommonResult> mSelectedList;
    private DeleteRow mRowDeleted;
    private ImageView mimg_logo;
    private LinearLayout mlin_search;


    public BookParkingPlanKeywordSearchFragment() {
    }

    public static BookParkingPlanKeywordSearchFragment newInstance(String message) {
        BookParkingPlanKeywordSearchFragment f = new BookParkingPlanKeywordSearchFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host activity is a
        // BookParkingPlanActivity.
        mContext = (BookParkingPlanActivity) getActivity();
        // Both selection maps are replaced with empty ones each time the view is created, so a
        // recreated view starts with nothing selected.
        Constants.seachKeywordList = new HashMap<>();
        Const.seachSelectedKeywordsList = new HashMap<>();
        mSelectedList = new ArrayList<>();
        instance = this;
        // instance and mRowDeleted both point at this fragment and are handed to the adapters as
        // separate arguments.
        mRowDeleted = this;
        View rootView = inflater.inflate(R.layout.fragment_book_parking_plan_searchkeword, null);
        return rootView;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {

        // Each lookup uses getView(), which returns the view built in onCreateView, so these ids
        // must exist in fragment_book_parking_plan_searchkeword.
        mGridView = (GridView) getView().findViewById(R.id.grd_shopping_keyword);
        mheader_txt_create_plan = (TextView) getView().findViewById(R.id.header_txt_create_plan);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mbtn_next = (Button) getView().findViewById(R.id.btn_next);
        mtxt_searchTitle = (TextView) getView().findViewById(R.id.txt_searchTitle);
        mProfilePicImg = (CircularImageView) getView().findViewById(R.id.img_profile);
        mrel_top = (RelativeLayout) getView().findViewById(R.id.rel_top);
        mrel_serach = (RelativeLayout) getView().findViewById(R.id.rel_serach);
        mlin_searchKeyword = (LinearLayout) getView().findViewById(R.id.lin_searchKeyword);
        msearch_data = (SearchView) getView().findViewById(R.id.search_data);
        mlin_selected_keywords = (LinearLayout) getView().findViewById(R.id.lin_selected_keywords);
        mrev_keywords = (RecyclerView) getView().findViewById(R.id.rev_keywords);
        mrev_selectedKeyword = (RecyclerView) getView().findViewById(R.id.rev_selectedKeyword);
        mtxt_search = (TextView) getView().findViewById(R.id.txt_search);
        mr_search=(RelativeLayout)getView().findViewById(R.id.rel_search);

        FontTypeFace.setTypeFace(mContext, mTxtTitle,mbtn_next,msearch_data,mtxt_search,mheader_txt_create_plan,mtxt_mallname,mtxt_name,mtxt_stores,mtxt_likes,medt_search);
        FontTypeFace.setTypeFaceBold(mContext,mtxt_searchTitle);


    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Coordinates are read once, here. If GPSTracker cannot get a location, both stay at 0.0,
        // and every request sends 0.0 for latitude and longitude.
        gps = new GPSTracker(mContext);
        if (gps.canGetLocation())
        {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);

        }

        // The dialog must exist before getList runs, because getList calls show() on it without a
        // null check when the keyword is empty.
        mProgressBarDialog = new ProgressBarDialog(mContext);

        UiUtils.hideSoftKeyboard(mContext);
        // The profile image loads only when a non-empty path is stored. The path is appended to
        // the backend host, and the placeholder shows until Glide finishes.
        if (!AppPreference.getInstance().getImagePath().equals("")) {
            Glide.with(mContext)
                    .load("http://api.backend.example" + AppPreference.getInstance().getImagePath())
                    .placeholder(R.drawable.ic_profile_defoult)
                    .crossFade()
                    .into(mProfilePicImg);
        }

        // The first load is the full list with an empty keyword, so it shows the blocking dialog.
        // Its response arrives asynchronously, after the rest of setData has run.
        getList("");

        /**
         * change font of searchview edittext
         */
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-LIGHT.TTF");
        // Looks up the SearchView's internal text field through the framework id search_src_text,
        // so the length filter, size and typeface below can be applied to it directly.
        int id = msearch_data.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        medt_search = (EditText) msearch_data.findViewById(id);
        InputFilter[] FilterArray = new InputFilter[1];
        // Limits typed queries to 25 characters. A pasted 30-character string is cut to its first
        // 25.
        FilterArray[0] = new InputFilter.LengthFilter(25);
        medt_search.setFilters(FilterArray);
        medt_search.setTextSize(14);
        medt_search.setTypeface(tf);
        new SearchViewFormatter()
                .setSearchCloseIconResource(R.drawable.ic_searchcrossicon)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.black_gray)
                .setSearchHintColorResource(R.color.black_gray)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .setSearchBackGroundResource(R.color.white)
                .format(msearch_data);
        msearch_data.setQueryHint(mContext.getResources().getString(R.string.search));

        msearch_data.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });

        msearch_data.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A search starts only at three or more characters. For example, typing "ca" sends
                // nothing and "car" calls getList("car"). Deleting back below three sends nothing,
                // so the last results stay on screen.
                if (newText.length() >= 3) {
                    getList(newText);
                }
                return false;
            }
        });

        mtxt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the top section and the search bar, shows the keyword search panel and
                // expands the SearchView. After this, isClickOnSearch routes each response into
                // the vertical list only.
                mrel_top.setVisibility(View.GONE);
                mrel_serach.setVisibility(View.GONE);
                mlin_searchKeyword.setVisibility(View.VISIBLE);
                isClickOnSearch = true;
                msearch_data.setFocusable(true);
                msearch_data.onActionViewExpanded();
            }
        });

        mbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeding needs at least one selected id and at most fifteen entries in the
                // selection map. For example, sixteen selected keywords give the fifteen-keyword
                // toast, and none gives the select-at-least-one toast.
                if (selectedKeywordId.length() > 0) {
                    if (Const.seachSelectedKeywordsList.size() <= 15) {
                        fragment = new BookParkingPlanMallListFragment();
                        BookParkingPlanMallListFragment.newInstance(selectedKeywordId);
                        addFragment(fragment);

                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_only_fiftenkeyword));
                    }
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one));
                }
            }
        });

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager cannot be
        // shared between two RecyclerViews. The field ends up holding the horizontal one.
        mrev_keywords.setHasFixedSize(true);
        mlinearLayoutManager = new LinearLayoutManager(mContext);
        mrev_keywords.setLayoutManager(mlinearLayoutManager);
        mrev_keywords.setNestedScrollingEnabled(true);

        // The selected-keyword strip scrolls sideways, while the keyword results list above
        // scrolls vertically.
        mlinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mrev_selectedKeyword.setLayoutManager(mlinearLayoutManager);
        mrev_selectedKeyword.setNestedScrollingEnabled(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses mGridView, so initUI must already have bound it when onActivityCreated runs.
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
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

                // The end of the grid counts as reached when the first visible index plus the
                // visible count equals the total. For example, 0 + 10 == 10 on a fully visible
                // page of ten. An empty grid (total 0) never triggers a load.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!isLoading) {
                        // A further load also needs no load in progress, a non-zero page index no
                        // greater than mTotalCount, and a shown item count different from
                        // mTotalCount. It then calls getList with an empty keyword, which shows
                        // the blocking dialog.
                        if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                            LogUtils.error("second=====" + mCurrentPageIndex);
                            if (totalItemCount != mTotalCount) {
                                LogUtils.error("second final=====" + mCurrentPageIndex);
                                getList("");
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
     * Get search keyword list
     */
    private synchronized void getList(String keyword) {

        // A non-empty keyword comes from typing, so the progress dialog is dismissed to keep the
        // search field usable. An empty keyword is a full list load, and it shows the blocking
        // dialog.
        if (keyword.length() > 0) {
            if (mProgressBarDialog != null) {
                mProgressBarDialog.dismiss();
            }
        }else{
            // Relies on setData having created the dialog first. An empty message is set after
            // show().
            mProgressBarDialog.show();
            mProgressBarDialog.setMessage("");
        }

        ApiClient apiclient = ApiClient.getInstance();

        SearchKeywordRequest searchKeywordRequest = new SearchKeywordRequest();
        //get userID
        searchKeywordRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        searchKeywordRequest.setLatitude(myStartLatitude);
        searchKeywordRequest.setLongitude(myStartLongitude);
        searchKeywordRequest.setKeyword(keyword);
        searchKeywordRequest.setPageSize(mPageSize);
        // The page index sent is always 0, so every request asks for the first page, whatever
        // mCurrentPageIndex holds.
        searchKeywordRequest.setCurrentPageIndex(0);

        // get search keyword list api
        Call<SearchKeywordListResponse> call = apiclient.getApi().getSearchKeywordList(searchKeywordRequest);
        call.enqueue(new RetrofitCallback<SearchKeywordListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, SearchKeywordListResponse response) {
                // The status is compared without regard to case. A status other than "success" or
                // "fail" leaves the views as they were, but the dialog is still dismissed below.
                if (response.getStatus().equalsIgnoreCase("success")) {
                    // Each adapter is built fresh from this result. Earlier adapters and their
                    // lists are replaced, not merged.
                    mSearchList = response.getResult();
                    if (isClickOnSearch==true){
                        mShoppingSearchbyKeywordAdapter = new ShoppingSearchbyKeywordAdapter(mContext,mSearchList,instance,mRowDeleted);
                        mrev_keywords.setAdapter(mShoppingSearchbyKeywordAdapter);
                        mGridView.setVisibility(View.INVISIBLE);
                    }else{
                        // Before the search panel is opened, the search area grows in from the top
                        // over one second, and both the grid and the vertical list show the same
                        // results.
                        Animation animationCircleShow=AnimationUtils.loadAnimation(mContext,R.anim.grow_from_top);
                        animationCircleShow.setDuration(1000);
                        mr_search.startAnimation(animationCircleShow);

                        mShoppingSearchKeywordAdapter = new ShoppingSearchKeywordAdapter(mContext,mSearchList,instance,mRowDeleted);
                        mGridView.setAdapter(mShoppingSearchKeywordAdapter);

                        mShoppingSearchbyKeywordAdapter = new ShoppingSearchbyKeywordAdapter(mContext,mSearchList,instance,mRowDeleted);
                        mrev_keywords.setAdapter(mShoppingSearchbyKeywordAdapter);

                        LogUtils.info("search list==" + mSearchList.size());
                        mGridView.setVisibility(View.VISIBLE);
                    }

                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    // On "fail" only the grid is hidden. The vertical list keeps whatever adapter
                    // it had before.
                    mGridView.setVisibility(View.INVISIBLE);
                }

                mProgressBarDialog.dismiss();
            }

            @Override
            protected void onResponseApi(Call call, Response response) {
            }

            @Override
            protected void common() {
                // common() dismisses the dialog too, so a failed call does not leave it showing.
                mProgressBarDialog.dismiss();
            }
        });
    }

    /**
     * Holds the comma-joined ids of the selected keywords, or an empty string when none are
     * selected. getRowSelected rebuilds it, and the next button reads it.
     */
    private String selectedKeywordId = "";

    @Override
    public void getRowSelected(int pos, String searchKeywordId) {

        // The pos and searchKeywordId arguments are not read. Everything is rebuilt from the
        // shared selection map, so the map must already reflect the change when this is called.
        ArrayList<String> selectedIds = new ArrayList<>();
        if (mSelectedList != null && mSelectedList.size() > 0) {
            mSelectedList.clear();
        }
        if (Const.seachSelectedKeywordsList.size() > 0) {
            // The label is the proceed string followed by the count. For example, with two entries
            // it ends in "(2 Selected )".
            mbtn_next.setText(mContext.getString(R.string.proceed) + "(" + Const.seachSelectedKeywordsList.size() + " Selected )");
            // Ids and values are added in the same loop, so selectedIds and mSelectedList keep
            // matching positions. HashMap iteration order is unspecified, though. For example,
            // keys "4" and "9" may join as "4,9" or as "9,4".
            for (String key : Const.seachSelectedKeywordsList.keySet()) {
                // Adding key to the id list and value to the selected list
                selectedIds.add(key);
                mSelectedList.add(Const.seachSelectedKeywordsList.get(key));
            }
            mlin_selected_keywords.setVisibility(View.VISIBLE);
            // The selected adapter is rebuilt after mSelectedList is refilled, so the strip shows
            // the current selection.
            setSelectedDatalist();
            selectedKeywordId = TextUtils.join(",", selectedIds);
        } else {
            mbtn_next.setText(mContext.getString(R.string.proceed));
            selectedKeywordId = "";
            // With nothing selected, the adapter is still rebuilt over the now-empty list before
            // the strip is hidden.
            setSelectedDatalist();
            mlin_selected_keywords.setVisibility(View.GONE);
        }
        // Clearing the query drops it below the three-character threshold, so this reset starts no
        // new request.
        medt_search.setText("");
        LogUtils.info("keyword ids=" + selectedKeywordId);

    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Replaces the contents of container_main, tagged with the class's simple name. No
        // addToBackStack call is made, so the back button does not bring this fragment back from
        // that transaction.
        ft.replace(R.id.container_main, fragment, fragment.getClass().getSimpleName());
        ft.commit();
    }

    /**
     * set selected keyword into recyclerview
     */
    private void setSelectedDatalist() {
        // A new adapter is made on each call over the same mSelectedList object, so the strip
        // redraws from its current contents.
        mShoppingSelectedKeywordsAdapter=new ShoppingSelectedKeywordsAdapter(mContext,mSelectedList,instance,mRowDeleted);
        mrev_selectedKeyword.setAdapter(mShoppingSelectedKeywordsAdapter);
    }

    private final TextWatcher txtdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                getList(editable.toString());
                mrel_top.setVisibility(View.GONE);
            } else {
                mrel_top.setVisibility(View.VISIBLE);
            }
        }
    };
    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // perform action on next key press
            if(actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!StringUtils.isEmpty(selectedKeywordId)) {
                    LogUtils.error("By Type===="+selectedKeywordId);
                    if (!selectedKeywordId.equals("")) {

                        if (Constants.seachKeywordList.size() <= 15) {
                            fragment = new BookParkingPlanMallListFragment();
                            BookParkingPlanMallListFragment.newInstance(selectedKeywordId);
                            addFragment(fragment);
                        } else {
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_only_fiftenkeyword));
                        }

                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one));
                    }
                }
                return true;
            }
            return false;
        }
    };
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void refreshData(Bundle bundle) {

    }


}
