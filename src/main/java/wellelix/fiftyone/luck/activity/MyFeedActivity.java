/*
 * Hosts a tabbed screen and loads the user's saved-offer filter data. onCreate loads a bold font,
 * then init() builds a ViewPager with a TabSlidingAdapter and styles the tab strip with that font.
 * setUpHeaderView publishes this screen's header through a static field, and onDestroy clears that
 * field. setupData sends one request whose successful result fills four static lists of Result, so
 * the data is shared by all instances and outlives any one activity.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.prilebex.bean.res.Filter.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.TabSlidingAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.UserIdRequest;
import wellelix.fiftyone.luck.retrofit.response.MallOffersRatingCategoryListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.HeaderView;

public class MyFeedActivity extends BaseActivity {
    ViewPager viewPager;
    public static HeaderView headerView;
    private Typeface tf;

    float creditValue;

    /**
     * Static lists filled only by a successful getFilterList response. They stay null until then,
     * and a failed or non-success call leaves the previous contents in place.
     */
    public static List<Result> mRatingList;
    public static List<Result> mOffersList;
    public static List<Result> mMallList;
    public static List<Result> mCatList;

    public static void start(Activity ctx) {
        ctx.startActivity(new Intent(ctx, MyFeedActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_myfeed);
        ButterKnife.bind(this);
        UiUtils.hideSoftKeyboard(currActivity);
        // The font has to load before init(), because init() passes tf to tabs.setTypeface. Called
        // the other way round, the tabs would get a null typeface.
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-BOLD.TTF");
        init();


    }

    private void init() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        // The adapter has to be set before tabs.setViewPager, because PagerSlidingTabStrip throws
        // IllegalStateException for a pager with no adapter.
        viewPager.setAdapter(new TabSlidingAdapter(getSupportFragmentManager(), currContext, ""));
        // bind the viewPager with the tabs.
        tabs.setViewPager(viewPager);

        // Expanding makes the tabs share the strip's full width equally instead of taking their
        // natural text width.
        tabs.setShouldExpand(true);
        tabs.setBackgroundColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.white));
        // getDimension returns pixels as a float, and the cast truncates, so a value of 7.9px
        // becomes a 7px indicator.
        tabs.setIndicatorHeight((int) getResources().getDimension(R.dimen.margin_5));
        tabs.setDividerColor(getResources().getColor(R.color.white));
        tabs.setUnderlineColor(getResources().getColor(R.color.black));
        tabs.setTypeface(tf, Typeface.BOLD);

    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void onDestroy() {
        // Compares by identity so that only this instance's header is cleared. If a newer
        // MyFeedActivity has already put its own header in the static field, that reference is
        // kept.
        if (headerView == getHeaderView()) {
            headerView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setupData() {
        getFilterList();
    }

    @Override
    protected void setUpHeaderView() {
        // The header is kept in a static field, so it refers to the most recently set-up
        // instance until that instance is destroyed.
        headerView = getHeaderView();
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        headerView.setTitle(getString(R.string.my_save_offers));
        // The right-hand text is hidden here but still styled, so it already has its colours and
        // font if it is made visible later.
        headerView.getRightText().setVisibility(View.GONE);
        headerView.getRightText().setTextColor(getResources().getColor(R.color.primaryColor));
        headerView.getRightText().setBackgroundColor(getResources().getColor(R.color.white));
        FontTypeFace.setTypeFace(mContext, headerView.getRightText());

    }

    private void getFilterList() {
        ApiClient restClient = ApiClient.getInstance();
        UserIdRequest request = new UserIdRequest();
        // The stored user ID has to be a decimal integer string. Integer.parseInt throws
        // NumberFormatException for null or non-numeric text, such as a guest marker, before any
        // request is sent.
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        Call call = restClient.getApi().getMallOffersRatingCategory(request);
        call.enqueue(new RetrofitCallback<MallOffersRatingCategoryListResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, MallOffersRatingCategoryListResponse response) {
                // The status check ignores case, so "SUCCESS" and "Success" both count.
                if (response.getStatus().equalsIgnoreCase("success")) {
                    mRatingList = response.getRating();
                    mOffersList = response.getOffer();
                    mMallList = response.getMall();
                    mCatList = response.getCategory();
                    // This log line expects all four lists in the response to be non-null, because
                    // it calls size() on each one.
                    LogUtils.error("mRatingList==" + mRatingList.size() + " mOffersList==" + mOffersList.size() + " mMallList==" + mMallList.size() + " mCatList==" + mCatList.size());
                }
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
