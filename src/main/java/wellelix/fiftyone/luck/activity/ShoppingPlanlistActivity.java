/*
 * Shows the user's shopping plans in a RecyclerView, loaded page by page from the shopping plan
 * list API. init sets up the list and asks for the first page, then adds a scroll listener that
 * asks for more when the user drags to the end. getShoppingList sends the stored user ID, page
 * size and current page index. On the first page its callback builds the adapter; on later pages
 * it appends to the shared list. Either way it takes the next page index from the server's paging
 * info. A button opens ShoppingPlanActivity and closes this screen.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.ShoppingPlanListAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanListRequest;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanListResult;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ShoppingPlanlistActivity extends BaseActivity {
    /**
     * Null until the first successful response; later pages are appended to this same list object,
     * which was handed to the adapter.
     */
    private List<ShoppingPlanListResult> mList;
    @BindView(R.id.rev_shoppingPlan)
    RecyclerView rev_shoppingPlan;
    ShoppingPlanListAdapter mShoppingPlanListAdapter;
    private LinearLayoutManager mlinearLayoutManager;
    /**
     * Sent as the page size in every request; it never changes.
     */
    private int mPageSize = 10;
    /**
     * mCurrentPageIndex stays 0 until the first response arrives, then holds the server's next
     * page index. mTotalCount holds the server's total item count, not a page count.
     */
    private int mCurrentPageIndex = 0, mTotalCount;
    /**
     * Set when the user starts dragging and cleared once the end-of-list check passes, so one drag
     * triggers at most one request; onScrolled calls with no drag before them load nothing.
     */
    private boolean isLoadArmed = false;
    private Button btn_new_paln;
    @BindView(R.id.re_offer_default)
    RelativeLayout mre_offer_default;

    /**
     * Convenience launcher; the caller stays on the back stack.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity,ShoppingPlanlistActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtility.noTitleBar(mContext);
        UiUtils.hideSoftKeyboard(currActivity);
        setContentView(R.layout.activity_shopping_plan_list);
        // Must run before init, because init uses rev_shoppingPlan, which ButterKnife fills here.
        ButterKnife.bind(this);
        init();
        CleverTapEventTrackScreen(mContext,"Shopping List");
    }


    void init() {
        rev_shoppingPlan.setHasFixedSize(true);
        mlinearLayoutManager = new LinearLayoutManager(currContext);
        rev_shoppingPlan.setLayoutManager(mlinearLayoutManager);
        rev_shoppingPlan.setNestedScrollingEnabled(true);
        // mCurrentPageIndex is still 0 here, so this request fetches the first page and its
        // response builds the adapter.
        getShoppingList();
        rev_shoppingPlan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    isLoadArmed = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + mlinearLayoutManager.findFirstVisibleItemPosition());
                LogUtils.error("visibleItemCount===" + mlinearLayoutManager.getChildCount());
                LogUtils.error("totalItemCount===" + mlinearLayoutManager.getItemCount());
                LogUtils.error("mTotalPage" + mTotalCount);
                // Load the next page once the user has scrolled to the end of the list
                if (mlinearLayoutManager.findFirstVisibleItemPosition() + mlinearLayoutManager.getChildCount() == mlinearLayoutManager.getItemCount() && mlinearLayoutManager.getItemCount() != 0 && isLoadArmed && mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                    // Example: with first visible item 5, 5 children and 10 items, 5 + 5 == 10
                    // passes. mCurrentPageIndex != 0 blocks loads until the first response has
                    // arrived.
                    LogUtils.error("second=====" + mCurrentPageIndex);
                    isLoadArmed = false;
                    // If the adapter already holds the server's total (e.g. 25 of 25), no request
                    // is sent, but isLoadArmed has already been cleared.
                    if (mlinearLayoutManager.getItemCount() != mTotalCount) {
                        LogUtils.error("second final=====" + mCurrentPageIndex);
                        getShoppingList();
                    }

                }

            }
        });
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(currContext.getResources().getString(R.string.my_shopping_plan));
        // The back icon just closes this activity.
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        // Looked up by hand rather than through the ButterKnife binding.
        btn_new_paln = (Button) findViewById(R.id.btn_new_paln);
        FontTypeFace.setTypeFace(mContext,btn_new_paln);
    }

    @Override
    protected void setupData() {

        btn_new_paln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a "Title" extra from a string resource. finish() then takes this list off
                // the back stack.
                Intent intent=new Intent(mContext, ShoppingPlanActivity.class);
                intent.putExtra("Title",mContext.getResources().getString(R.string.shopping_search_keyword));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Each call shows its own progress dialog, dismissed here and in common(). The user ID is
     * parsed with Integer.parseInt, which throws NumberFormatException if the stored value is not
     * numeric.
     */
    private void getShoppingList() {

        ApiClient apiClient = ApiClient.getInstance();
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();
        ShoppingPlanListRequest shoppingPlanListRequest = new ShoppingPlanListRequest();
        shoppingPlanListRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        shoppingPlanListRequest.setPageSize(mPageSize);
        shoppingPlanListRequest.setCurrentPageIndex(mCurrentPageIndex);
        Call<ShoppingPlanListResponse> call = apiClient.getApi().getShoppingPlanList(shoppingPlanListRequest);
        call.enqueue(new RetrofitCallback<ShoppingPlanListResponse>(currActivity) {
            @Override
            protected void onResponseApiObject(Call<ShoppingPlanListResponse> call, ShoppingPlanListResponse response) {
                mProgressBarDialog.dismiss();
                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult() != null) {
                        // An index of 0 marks the first page. Example: NextPageIndex "2" and
                        // TotalCount "25" set index 2 and total 25, so the next scroll load sends
                        // index 2.
                        if (mCurrentPageIndex == 0) {
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
                            mList = response.getResult();
                            mShoppingPlanListAdapter = new ShoppingPlanListAdapter(currActivity, mList);
                            rev_shoppingPlan.setAdapter(mShoppingPlanListAdapter);
                        } else if (mCurrentPageIndex > 0) {
                            // Later pages add to the existing list rather than replacing it;
                            // mTotalCount keeps the value from the first response.
                            mList.addAll(response.getResult());
                            mShoppingPlanListAdapter.notifyDataSetChanged();
                            // Advanced only after the items are added, so the next scroll load
                            // asks for the following page.
                            mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                        }
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    // Only a "fail" status on an empty list shows the empty-state view, and nothing
                    // here hides it again.
                    if (mList == null || mList.isEmpty())
                        mre_offer_default.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onResponseApi(Call<ShoppingPlanListResponse> call, Response<ShoppingPlanListResponse> response) {
            }

            @Override
            protected void common() {
                // Also dismissed here, so the dialog closes even when onResponseApiObject is not
                // reached.
                mProgressBarDialog.dismiss();
            }
        });
    }
}
