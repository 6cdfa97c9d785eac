/*
 * Shows a shop's comments in a paged list and lets the user post a new one. start packs the shop
 * id, MHID and shop name into the intent, and onCreate reads them, sets the header and requests
 * the first page. Each getShopComment response either builds a fresh adapter, when
 * mCurrentPageIndex is 0, or appends to mList, and then stores the server's next page index. The
 * scroll listener uses that index to fetch more once the user drags to the end of the list. A
 * successful post through SendCommentData resets the index to 0 and reloads, so the list is
 * rebuilt from the first page.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.CommonJSONResponceService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.ShopCommentsAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ShopsIdRequest;
import wellelix.fiftyone.luck.retrofit.response.ShopComment;
import wellelix.fiftyone.luck.retrofit.response.ShopCommentListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ShopCommentsActivity extends BaseActivity {

    private static String TAG = "ShopCommentsActivity";
    /**
     * ShopID is parsed as an int for list requests and tracking, while MHID is only passed through
     * in the comment body.
     */
    private String ShopID, MHID;
    private RecyclerView mrev_comment;
    private EditText medt_comment;
    private FloatingActionButton mfab_send;
    private RelativeLayout mre_default_msg;
    private LinearLayoutManager mlinearLayoutManager;
    private ShopCommentsAdapter mShopCommentsAdapter;
    private List<ShopComment> mList;
    /**
     * mCurrentPageIndex of 0 tells the response handler that no page is loaded yet. After each
     * load it holds the server's next page index, not a count of pages.
     */
    private int mPageSize = 10, mTotalCount, mCurrentPageIndex = 0;
    /**
     * Set only by a user drag and cleared when a next-page load fires, so one drag can trigger at
     * most one page request.
     */
    private boolean isLoadArmed = false;
    private String ShopName = "";


    /**
     * These extra keys must match the ones onCreate reads, or the screen opens without a shop and
     * loads nothing.
     */
    public static void start(Activity activity, String id, String MHID, String shopName) {
        Intent intent = new Intent(activity, ShopCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ShopID", id);
        bundle.putString("MHID", MHID);
        bundle.putString("ShopName", shopName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_shop_comments);

        // Keeps the keyboard closed when the screen opens, even though the layout holds a comment
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no header title and no fetch, so the list stays empty.
        if (extras != null) {
            ShopID = extras.getString("ShopID");
            MHID = extras.getString("MHID");
            ShopName = extras.getString("ShopName");
            HeaderName(ShopName);
            getShopComment("");
        }
    }

    public void HeaderName(String mHeaderName) {
        //set header
        HeaderView headerView = getHeaderView();
        headerView.setTitle(mHeaderName);
        // The back icon simply finishes this activity.
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initUI() {
        mrev_comment = (RecyclerView) findViewById(R.id.rev_comment);
        medt_comment = (EditText) findViewById(R.id.edt_comment);
        mfab_send = (FloatingActionButton) findViewById(R.id.fab_send);
        mre_default_msg = (RelativeLayout) findViewById(R.id.re_default_msg);
        FontTypeFace.setTypeFace(mContext, medt_comment);
    }

    @Override
    protected void setupData() {
        mrev_comment.setHasFixedSize(true);
        mlinearLayoutManager = new LinearLayoutManager(currContext);
        mrev_comment.setLayoutManager(mlinearLayoutManager);
        mrev_comment.setNestedScrollingEnabled(true);

        mfab_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the trimmed text length; the sent text is trimmed.
                if (medt_comment.getText().toString().trim().length() > 0) {
                    SendCommentData(medt_comment.getText().toString().trim());
                } else {
                    AlertUtils.showToast(mContext, "Please Enter Your Review");
                }
            }
        });
        mrev_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a real drag arms loading, so onScrolled calls caused by layout passes or
                // adapter swaps cannot start a request on their own.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isLoadArmed = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + mlinearLayoutManager.findFirstVisibleItemPosition());
                LogUtils.error("visibleItemCount===" + mlinearLayoutManager.getChildCount());
                LogUtils.error("totalItemCount===" + mlinearLayoutManager.getItemCount());
                LogUtils.error("mTotalPage" + mTotalCount);

                // The last row is on screen when first visible position plus visible child count
                // equals the item count. For example, with first 5, 5 children and 10 items, 5 + 5
                // = 10. The non-zero check skips an empty list.
                if ((mlinearLayoutManager.findFirstVisibleItemPosition() + mlinearLayoutManager.getChildCount()) == mlinearLayoutManager.getItemCount()
                        && mlinearLayoutManager.getItemCount() != 0) {
                    if (isLoadArmed) {
                        // An index of 0 means either no first response yet or no further page, and
                        // in both cases nothing is fetched.
                        if (mCurrentPageIndex <= mTotalCount) {
                            if (mCurrentPageIndex != 0) {
                                LogUtils.error("second=====" + mCurrentPageIndex);
                                // Disarming before the request stops later onScrolled calls from
                                // the same gesture from queueing duplicate fetches. The next drag
                                // re-arms it.
                                isLoadArmed = false;
                                // Once every comment counted by the server is shown, reaching the
                                // end sends no request.
                                if (mlinearLayoutManager.getItemCount() != mTotalCount) {
                                    LogUtils.error("second final=====" + mCurrentPageIndex);
                                    getShopComment("");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void setUpHeaderView() {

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
     * A non-empty caller only suppresses the progress dialog, used when reloading after posting a
     * comment; paging is driven by mCurrentPageIndex, not by caller.
     */
    private void getShopComment(final String caller) {
        try {
            LogUtils.info("shop id=" + ShopID);
            ApiClient apiClient = ApiClient.getInstance();
            // Each call makes its own dialog, which the callbacks below capture so they close the
            // right one.
            final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(currContext);
            if (caller.equalsIgnoreCase("")) {
                mProgressBarDialog.show();
            }
            ShopsIdRequest shopsIdRequest = new ShopsIdRequest();
            // A non-numeric ShopID throws here, before the request is sent, and ends in the catch
            // below.
            shopsIdRequest.setShopID(Integer.parseInt(ShopID));
            shopsIdRequest.setCurrentPageIndex(mCurrentPageIndex);
            shopsIdRequest.setPageSize(mPageSize);
            apiClient.getApi().getShopCommentList(shopsIdRequest).enqueue(new RetrofitCallback<ShopCommentListResponse>(mContext) {
                @Override
                protected void onResponseApiObject(Call call, final ShopCommentListResponse shopCommentListResponse) {
                    if (mProgressBarDialog.isShowing()) {
                        mProgressBarDialog.dismiss();
                    }
                    if (shopCommentListResponse.getStatus().equalsIgnoreCase("success")) {
                        if (shopCommentListResponse.getResult() != null) {
                            // This branch replaces the list and adapter outright. It also serves
                            // the reload after posting, which resets the index to 0.
                            if (mCurrentPageIndex == 0) {
                                mCurrentPageIndex = Integer.parseInt(shopCommentListResponse.getPagingInfo().getNextPageIndex());
                                // mTotalCount holds the paging TotalCount and is compared with the
                                // loaded item count when scrolling, e.g. 23 comments in pages of
                                // 10 stop fetching once 23 rows are shown.
                                mTotalCount = Integer.parseInt(shopCommentListResponse.getPagingInfo().getTotalCount());
                                mList = shopCommentListResponse.getResult();
                                mShopCommentsAdapter = new ShopCommentsAdapter(currActivity, mList);
                                mrev_comment.setAdapter(mShopCommentsAdapter);
                            } else if (mCurrentPageIndex > 0) {
                                mList.addAll(shopCommentListResponse.getResult());
                                mShopCommentsAdapter.notifyDataSetChanged();
                                mCurrentPageIndex = Integer.parseInt(shopCommentListResponse.getPagingInfo().getNextPageIndex());
                            }
                            // The empty-state message is hidden only when a result actually
                            // arrives. A success status with a null result leaves every view as it
                            // was.
                            mre_default_msg.setVisibility(View.GONE);
                        }
                    } else if (shopCommentListResponse.getStatus().equalsIgnoreCase("fail")) {
                        // A "fail" status shows the empty-state message, and any other status
                        // changes nothing.
                        mre_default_msg.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onResponseApi(Call call, Response response) {

                }

                @Override
                protected void common() {
                    // The isShowing check lets both this method and the success path try to close
                    // the dialog without conflict.
                    if (mProgressBarDialog.isShowing()) {
                        mProgressBarDialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            // Any exception from building or queueing the request stops here, with no message
            // shown to the user.
            e.fillInStackTrace();
        }
    }


    private void SendCommentData(String Comment) {
        // User id, shop id and coordinates are parsed from stored preferences. A non-numeric value
        // throws before the dialog appears or the comment is sent.
        TrackUserActivity(mContext,
                Integer.parseInt(AppPreference.getInstance().getUserID()),
                Integer.parseInt(ShopID),
                mContext.getString(R.string.comments),
                "",
                Double.parseDouble(AppPreference.getInstance().getLatitude()),
                Double.parseDouble(AppPreference.getInstance().getLongitude()),
                AppPreference.getInstance().getCityId());
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        // Every property, including UserID and ShopID, is added to the body as a string.
        final JsonObject jobj = new JsonObject();
        jobj.addProperty("UserID", AppPreference.getInstance().getUserID());
        jobj.addProperty("MHID", MHID);
        jobj.addProperty("ShopID", ShopID);
        jobj.addProperty("Comment", Comment.trim());

        // The body is posted through the shared JSON service under the name "Comment", and the
        // result arrives in one of the two callbacks.
        new CommonJSONResponceService(jobj, "Comment", new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    if (obj.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, obj.optString("Message"));
                        medt_comment.setText("");
                        // Resetting to 0 makes the reload take the first-page branch and rebuild
                        // the list. The "Comment" caller skips a second dialog, since this one is
                        // still open.
                        mCurrentPageIndex = 0;
                        getShopComment("Comment");
                    } else if (obj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, obj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is cancelled after the try, so it closes even when the reply cannot
                // be parsed as JSON.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object data) {
                // Both the exception and its message are checked for null before logging, and the
                // dialog is closed either way.
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                }
                mProgressBarDialog.cancel();
            }
        }).execute();
    }
}
