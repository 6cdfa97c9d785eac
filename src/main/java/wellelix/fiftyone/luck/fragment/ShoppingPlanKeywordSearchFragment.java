/*
 * Loads shopping keywords from the backend search API and lets the user pick some of them before
 * moving on to a mall list screen. getList sends the user id, the GPS position, the typed keyword
 * and a page size. Each success response rebuilds the grid adapter on the first screen and the
 * vertical recycler adapter used once search is open. Selections are kept in the static maps
 * Constants.seachKeywordList and Const.seachSelectedKeywordsList, which are reset each time the
 * view is created. getRowSelected turns the selected map into a list and a comma-joined id string,
 * and the Next button checks that string before replacing the container. setData uses views found
 * in initUI, so initUI has to run first.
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
import wellelix.fiftyone.luck.activity.ShoppingPlanActivity;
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
 * The fragment passes itself to every adapter twice, as instance and as mRowDeleted, so the
 * adapters' row callbacks come back to getRowSelected and the RowCount/DeleteRow methods at the
 * end of the class.
 */
public class ShoppingPlanKeywordSearchFragment extends BaseFragment implements RowCount, DeleteRow {

    private List<Result> mList;
    /**
     * Holds the next-screen fragment most recently built by the Next button or the editor action;
     * it is reassigned on every attempt.
     */
    public Fragment fragment;
    /**
     * The latest keyword page from the server, replaced as a whole on each success response; the
     * grid adapter and the recycler adapter are both built from this same list object.
     */
    public List<CommonResult> mSearchList;
    /**
     * Rebuilt from Const.seachSelectedKeywordsList in getRowSelected and then handed to the
     * horizontal selected-keywords adapter.
     */
    public List<CommonResult> mSelectedList;
    /**
     * Returns a new fragment with no arguments bundle set.
     */
    public static ShoppingPlanKeywordSearchFragment newInstance(String tagName) {
        ShoppingPlanKeywordSearchFragment fragment = new ShoppingPlanKeywordSearchFragment();
        return fragment;
    }

    /**
     * Set by casting the host activity in onCreateView, so the fragment can only be hosted by
     * ShoppingPlanActivity; any other host throws ClassCastException there.
     */
    private ShoppingPlanActivity mContext;
    private GridView mGridView;
    private ProgressBarDialog mProgressBarDialog;
    private ShoppingSearchKeywordAdapter mShoppingSearchKeywordAdapter;
    private ShoppingSearchbyKeywordAdapter mShoppingSearchbyKeywordAdapter;
    private TextView mheader_txt_create_plan, mtxt_mallname, mtxt_name, mtxt_stores, mtxt_likes, mTxtTitle, mTxtLeft, mtxt_searchTitle, mtxt_search;
    private RelativeLayout mre_shop_default, mrel_top, mrel_serach, mr_search;
    private ImageView mimg_logo;
    private RelativeLayout mrel_mall;
    private CircularImageView mProfilePicImg;
    private Button mbtn_next;
    private LinearLayout mlin_search, mlin_selected_keywords, mlin_searchKeyword;
    private ShoppingPlanKeywordSearchFragment instance;
    private DeleteRow mRowDeleted;
    private SearchView msearch_data;
    private ShoppingSelectedKeywordsAdapter mShoppingSelectedKeywordsAdapter;
    private EditText medt_search;
    private GPSTracker gps;
    private double myStartLatitude, myStartLongitude;
    private RecyclerView mrev_keywords, mrev_selectedKeyword;
    private LinearLayoutManager mlinearLayoutManager;
    /**
     * Sent as the page size on every keyword request.
     */
    private int mPageSize = 10;
    private int mTotalCount;
    private int mCurrentPageIndex = 0;
    private boolean isLoading;
    /**
     * Becomes true once the search label is tapped; after that, success responses only refresh the
     * recycler list and keep the grid hidden.
     */
    private boolean isClickOnSearch;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = (ShoppingPlanActivity) getActivity();
        // Replaces both static selection maps with empty ones, so selections from an earlier visit
        // to this screen do not carry over into a new one.
        Constants.seachKeywordList = new HashMap<>();
        Const.seachSelectedKeywordsList = new HashMap<>();
        mSelectedList = new ArrayList<>();
        instance = this;
        mRowDeleted = this;
        // Inflating with a null parent means the layout params declared on the layout's root view
        // are not applied.
        return inflater.inflate(R.layout.fragment_shopping_plan_searchkeword, null);
    }

    @Override
    public void initUI(Bundle savedInstancestate) {
        // Every lookup goes through getView(), so this must run after onCreateView has returned
        // the inflated view.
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
        mr_search = (RelativeLayout) getView().findViewById(R.id.rel_search);
        FontTypeFace.setTypeFace(mContext, mTxtTitle, mbtn_next, msearch_data, mtxt_search, mheader_txt_create_plan, mtxt_mallname, mtxt_name, mtxt_stores, mtxt_likes, medt_search);
        FontTypeFace.setTypeFaceBold(mContext, mtxt_searchTitle);
    }

    private Typeface tf;

    @Override
    public void setData(Bundle savedInstanceState) {
        // If no location can be obtained, both coordinates keep their default 0.0, and those zeros
        // are what each request sends.
        gps = new GPSTracker(mContext);
        // check if GPS enabled
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
        }
        mProgressBarDialog = new ProgressBarDialog(mContext);

        UiUtils.hideSoftKeyboard(mContext);

        // The profile picture loads only when a stored image path exists; the path is appended to
        // the fixed backend base URL, and the placeholder shows until Glide finishes.
        if (!AppPreference.getInstance().getImagePath().equals("")) {

            Glide.with(mContext)
                    .load("http://api.backend.example" + AppPreference.getInstance().getImagePath())
                    .placeholder(R.drawable.ic_profile_defoult)
                    .crossFade()
                    .into(mProfilePicImg);
        }

        // The first load uses an empty keyword, which is the branch in getList that shows the
        // progress dialog.
        getList("");
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-LIGHT.TTF");
        // The text field inside SearchView is a platform view with no public id, so its id is
        // looked up by name and then used to reach it for styling.
        int id = msearch_data.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        medt_search = (EditText) msearch_data.findViewById(id);
        // setFilters replaces any existing input filters, so the only limit left is 25 characters.
        medt_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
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

        // Returning false keeps the SearchView's default close behaviour instead of taking it
        // over.
        msearch_data.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });

        msearch_data.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            // A query only goes to the server once it has three or more characters: "ab" does
            // nothing, while "abc" calls getList("abc"). Shorter text, including cleared text,
            // leaves the last results on screen.
            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() >= 3)
                    getList(newText);
                return false;
            }
        });

        // Tapping the search label hides the top header and search bar and shows the keyword
        // search area. It sets isClickOnSearch so later responses feed only the recycler list,
        // then expands the SearchView so it takes input right away.
        mtxt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mrel_top.setVisibility(View.GONE);
                mrel_serach.setVisibility(View.GONE);
                mlin_searchKeyword.setVisibility(View.VISIBLE);
                isClickOnSearch = true;
                msearch_data.setFocusable(true);
                msearch_data.onActionViewExpanded();
            }
        });

        // Moving on needs at least one selected id and no more than fifteen selections; each
        // failed check shows its own toast instead.
        mbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedKeywordId.length() > 0) {
                    // The limit is inclusive: fifteen selected keywords pass, and a sixteenth gets
                    // the fifteen-keyword toast.
                    if (Const.seachSelectedKeywordsList.size() <= 15) {
                        fragment = new ShoppingPlanMallListFragment();
                        ShoppingPlanMallListFragment.newInstance(selectedKeywordId);
                        addFragment(fragment);
                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_only_fiftenkeyword));
                    }
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one));
                }

            }
        });


        // The keyword results use a vertical LinearLayoutManager, and the same field is then
        // reused for a horizontal manager on the selected-keywords row. The first manager stays
        // attached to mrev_keywords, but the field only refers to the second.
        mrev_keywords.setHasFixedSize(true);
        mlinearLayoutManager = new LinearLayoutManager(mContext);
        mrev_keywords.setLayoutManager(mlinearLayoutManager);
        mrev_keywords.setNestedScrollingEnabled(true);
        mlinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mrev_selectedKeyword.setLayoutManager(mlinearLayoutManager);
        mrev_selectedKeyword.setNestedScrollingEnabled(true);
    }

    private final TextWatcher txtdWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Non-empty text triggers a keyword load and hides the top header; empty text shows
            // the header again.
            if (s.length() > 0) {
                getList(s.toString());
                mrel_top.setVisibility(View.GONE);
            } else {
                mrel_top.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The grid's scroll listener asks for more data only when the last visible row reaches the
        // end of a non-empty list and no load is marked as running. For example, first 0 + visible
        // 10 == total 10 meets the first test. The page index must also be non-zero and no greater
        // than mTotalCount, and the item total must differ from mTotalCount.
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
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !isLoading) {
                    if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                        LogUtils.error("second=====" + mCurrentPageIndex);
                        if (totalItemCount != mTotalCount) {
                            LogUtils.error("second final=====" + mCurrentPageIndex);
                            getList("");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The comma-joined keys of the selected map, or empty when nothing is selected; both the Next
     * button and the editor action check it before leaving this screen.
     */
    private String selectedKeywordId = "";

    /**
     * For IME_ACTION_NEXT this returns true, so the key event is used up even when nothing is
     * selected and no screen change happens. Any other action returns false, which leaves the
     * event to default handling.
     */
    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            switch (actionId) {

                case EditorInfo.IME_ACTION_NEXT: {
                    if (!StringUtils.isEmpty(selectedKeywordId)) {
                        LogUtils.error("By Type====" + selectedKeywordId);
                        if (!selectedKeywordId.equals("")) {
                            // This size check reads Constants.seachKeywordList, while the Next
                            // button reads Const.seachSelectedKeywordsList.
                            if (Constants.seachKeywordList.size() <= 15) {
                                fragment = new ShoppingPlanMallListFragment();
                                ShoppingPlanMallListFragment.newInstance(selectedKeywordId);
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
                default: {
                    return false;
                }
            }
        }
    };

    /**
     * get list of keyword and set into list
     */

    private synchronized void getList(String s) {
        // Keyword searches dismiss the dialog so typing is not blocked. Only the empty-keyword full
        // load shows it, and that branch has no null check, so setData must create the dialog
        // before the first getList call.
        if (s.length()>0){
            if (mProgressBarDialog!=null){
                mProgressBarDialog.dismiss();
            }
        }else {
            mProgressBarDialog.show();
            mProgressBarDialog.setMessage("");
        }

        ApiClient apiClient = ApiClient.getInstance();
        SearchKeywordRequest request = new SearchKeywordRequest();
        // Integer.parseInt throws NumberFormatException if the stored user id is empty or not
        // numeric, so the request is never sent in that case.
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setLatitude(myStartLatitude);
        request.setLongitude(myStartLongitude);
        request.setKeyword(s);
        request.setPageSize(mPageSize);
        // Every request asks for page index 0, so each response replaces the shown list rather
        // than adding to it.
        request.setCurrentPageIndex(0);

        // The call runs asynchronously with enqueue; the results reach the views only through the
        // callback below.
        apiClient.getApi().getSearchKeywordList(request)
                .enqueue(new RetrofitCallback<SearchKeywordListResponse>(mContext) {
                    @Override
                    protected void onResponseApiObject(Call call, SearchKeywordListResponse response) {
                        // A status other than "success" or "fail" leaves the current lists as they
                        // are, and only the dialog is dismissed.
                        if (response.getStatus().equalsIgnoreCase("success")) {
                            mSearchList = response.getResult();
                            // In search mode only the recycler is rebuilt, and the grid is made
                            // invisible, which keeps its space in the layout.
                            if (isClickOnSearch) {
                                mShoppingSearchbyKeywordAdapter = new ShoppingSearchbyKeywordAdapter(mContext, mSearchList, instance, mRowDeleted);
                                mrev_keywords.setAdapter(mShoppingSearchbyKeywordAdapter);
                                mGridView.setVisibility(View.INVISIBLE);
                            }
                            else {
                                // Otherwise the search area grows in over 1000 ms, and both
                                // adapters are rebuilt from the same list, so the grid and the
                                // recycler show the same keywords.
                                Animation animation = AnimationUtils.loadAnimation(mContext,
                                        R.anim.grow_from_top);
                                animation.setDuration(1000);
                                mr_search.startAnimation(animation);
                                mShoppingSearchKeywordAdapter = new ShoppingSearchKeywordAdapter(mContext, mSearchList, instance, mRowDeleted);
                                mGridView.setAdapter(mShoppingSearchKeywordAdapter);
                                mShoppingSearchbyKeywordAdapter = new ShoppingSearchbyKeywordAdapter(mContext, mSearchList, instance, mRowDeleted);
                                mrev_keywords.setAdapter(mShoppingSearchbyKeywordAdapter);
                                LogUtils.info("search list==" + mSearchList.size());
                                mGridView.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getStatus().equalsIgnoreCase("fail")) {
                            // On "fail" the grid is only made invisible; its adapter and
                            // mSearchList keep the previous data.
                            mGridView.setVisibility(View.INVISIBLE);
                        }

                        // The dialog is dismissed here and also in common().
                        mProgressBarDialog.dismiss();

                    }

                    @Override
                    protected void onResponseApi(Call call, Response response) {

                    }
                    @Override
                    protected void common() {
                        // Dismissing again here is harmless when the dialog is already closed, so
                        // the dialog also closes on paths that never reach onResponseApiObject.
                        mProgressBarDialog.dismiss();
                    }

                });

    }

    /**
     * The new screen replaces this one in the container and is tagged with its class's simple
     * name. The transaction is not added to the back stack, so pressing back does not return here.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container_main, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * The success callback only writes a log line, and the failure callback does nothing.
     */
    @Override
    public void onSuccess() {
        LogUtils.info("ok==");
    }

    @Override
    public void onFailure() {

    }

    /**
     * The selection is rebuilt from the static map on each callback. For example, with map keys
     * "3" and "7", the button reads "Next(2 Selected )", mSelectedList holds two entries and
     * selectedKeywordId becomes "3,7". HashMap iteration order is not fixed, so "7,3" is just as
     * possible. An empty map resets the button text and the id string and hides the selected row.
     */
    @Override
    public void getRowSelected(int i, String keywordtype) {
        ArrayList<String> list = new ArrayList<String>();
        // mSelectedList is cleared first so that repeated callbacks do not pile up duplicate
        // entries.
        if (mSelectedList != null && mSelectedList.size() > 0) {
            mSelectedList.clear();
        }
        if (Const.seachSelectedKeywordsList.size() > 0) {
            mbtn_next.setText(mContext.getString(R.string.next) + "(" + Const.seachSelectedKeywordsList.size() + " " + "Selected )");
            for (String key : Const.seachSelectedKeywordsList.keySet()) {
                list.add(key);
                mSelectedList.add(Const.seachSelectedKeywordsList.get(key));
            }
            mlin_selected_keywords.setVisibility(View.VISIBLE);
            setSelectedDatalist();
            selectedKeywordId = TextUtils.join(",", list);
        } else {
            mbtn_next.setText(mContext.getString(R.string.next));
            selectedKeywordId = "";
            setSelectedDatalist();
            mlin_selected_keywords.setVisibility(View.GONE);
        }
        // Clearing the search text sends an empty string to onQueryTextChange, which is under the
        // three-character minimum, so no new request is made.
        medt_search.setText("");
        LogUtils.info("keyword ids=" + selectedKeywordId);
    }

    /**
     * Each call builds a new adapter over mSelectedList rather than updating the old one, so the
     * horizontal row always matches the list just rebuilt.
     */
    private void setSelectedDatalist() {
        mShoppingSelectedKeywordsAdapter = new ShoppingSelectedKeywordsAdapter(mContext, mSelectedList, instance, mRowDeleted);
        mrev_selectedKeyword.setAdapter(mShoppingSelectedKeywordsAdapter);
    }
}
