/*
 * Lists the signed-in user's contacts for inviting. The contacts come page by page from the
 * contact-list API, and the screen adds a select-all toggle, a search box and a send button.
 * setupData asks for page 0 first. The callback in getContactList then either replaces mList and
 * rebuilds the adapter (at index 0) or appends to it, and relabels the button with the selected
 * count. The header toggle, the search listener and the scroll listener all work through the
 * shared mCurrentPageIndex, isSelect, searchvalue and isLoading fields. setupData reads
 * mHeaderView and the views set in setUpHeaderView and initUI, so those must run first.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.bean.User;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.InviteMobileNoAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ContactRequest;
import wellelix.fiftyone.luck.retrofit.response.ContactListResponse;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

public class InviteMobileNoActivity extends BaseActivity {

    /**
     * Assigned in onCreate to this instance of the screen.
     */
    private InviteMobileNoActivity mContext;
    private ListView mlistViewUser;
    private SearchView msearchView;
    /**
     * Rows asked for per request, sent with every call as the page size.
     */
    private int mPageSize = 10;
    /**
     * Index sent with the next request. A search change resets it to 0, which makes the next
     * response replace the list; otherwise it is set from the server's next-page index after each
     * successful response.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Server's total contact count, recorded only from a page-0 response and compared with the
     * loaded row count by the scroll listener.
     */
    private int mTotalCount;
    private String keywords;
    private TextView mtxtselectAll;
    private TextView mtxt_loading;
    private static String KEY_ACTIVITY_ACTION_TYPE = "actiontype";

    private InviteMobileNoAdapter mInviteMobileNoAdapter;
    private Button mbtn_Invite;
    private ArrayList<User> mList = new ArrayList<User>();
    /**
     * Select-all state applied to newly loaded rows. It starts true, so the first page loads fully
     * selected.
     */
    private Boolean isSelect = true;
    /**
     * Current search text, or null when there is none; while it is set, the scroll listener
     * fetches no more pages.
     */
    private String searchvalue;
    /**
     * Set from the start of a request until its response or common() runs; the scroll listener
     * sends nothing while it is true.
     */
    private boolean isLoading;
    private ProgressBarDialog mProgressBarDialog;
    /**
     * Public and only read in this class; the invite button finishes the screen when it is
     * positive after sendMobileNo returns.
     */
    public int selectedvalue;
    private Handler mhandler;
    private Boolean isSearch = false;
    /**
     * Static, so it outlives a single instance; it starts at 1 and onCreate overwrites it from the
     * launch extras.
     */
    public static int actionType = 1;
    /**
     * Toggle state for the label: "" before any toggle, "0" after unselect-all, or the list size
     * after select-all. While it is "0", the response handler leaves the button label as it is.
     */
    private String mCount = "";
    private static String KEY_SHOPID="shopid";
    public static int shopId;

    /**
     * Packs the action type and shop id under the keys that onCreate reads back.
     */
    public static void start(Activity activity, int actionType,int shopid) {
        Intent intent = new Intent(activity, InviteMobileNoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ACTIVITY_ACTION_TYPE, actionType);
        bundle.putInt(KEY_SHOPID, shopid);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_invitemobilelist);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt gives 0 for an absent key; with no extras at all, both static fields
            // keep their previous values.
            actionType = bundle.getInt(KEY_ACTIVITY_ACTION_TYPE);
            shopId=bundle.getInt(KEY_SHOPID);
            LogUtils.info("actionType==" + actionType);
        }

        mhandler = new Handler();
        // Shown once on open and dismissed when the first contact request completes or fails.
        mProgressBarDialog = new ProgressBarDialog(currContext);
        mProgressBarDialog.show();
    }

    @Override
    protected void setUpHeaderView() {
        mHeaderView = getHeaderView();
        mHeaderView.setTitle(mContext.getResources().getString(R.string.Invite_Friends));
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        mbtn_Invite = (Button) findViewById(R.id.btn_Send);
        mlistViewUser = (ListView) findViewById(R.id.listUser);
        msearchView = (SearchView) findViewById(R.id.searchView);
        mtxt_loading = (TextView) findViewById(R.id.txt_loading);
        FontTypeFace.setTypeFace(mContext, mbtn_Invite, mtxt_loading);
    }

    @Override
    protected void setupData() {
        // Requests page 0 with no keyword before any listener below is attached.
        getContactList("", true);
        final TextView rightText = mHeaderView.getRightText();
        // Starts as "UnSelect" because isSelect starts true and the first page loads selected.
        rightText.setText(Html.fromHtml("<b>" + "UnSelect" + "</b>"));
        rightText.setBackgroundResource(R.drawable.header_back_selector);
        rightText.setTextSize(17);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with 15 rows loaded: the first tap clears every flag, sets mCount to "0"
                // and shows the plain label; the next tap selects all 15 and shows "to 15
                // friends". With no rows, only the label is redrawn from mCount.
                if (isSelect) {
                    if (mList.size() > 0) {
                        rightText.setText(Html.fromHtml("<b>" + "Select All" + "</b>"));
                        SetAdater(false);
                        isSelect = false;
                        mCount = "0";
                    }
                } else {
                    if (mList.size() > 0) {
                        rightText.setText(Html.fromHtml("<b>" + "UnSelect" + "</b>"));
                        SetAdater(true);
                        isSelect = true;
                        mCount = String.valueOf(mList.size());
                    }
                }
                if (!mCount.equalsIgnoreCase("0")) {
                    mbtn_Invite.setText(mContext.getString(R.string.Send_Invite) + " to " + mCount + " " + mContext.getString(R.string.friends));
                } else {
                    mbtn_Invite.setText(mContext.getString(R.string.Send_Invite));
                }
            }
        });

        mhandler = new Handler();

        msearchView.setVisibility(View.VISIBLE);
        new SearchViewFormatter()
                .setSearchCloseIconResource(R.drawable.ic_crosswhite)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white)
                .setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .format(msearchView);
        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchitem));
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Clearing searchvalue lets the scroll listener page again; returning false lets
                // SearchView run its default close handling.
                searchvalue = null;
                mHeaderView = getHeaderView();
                mHeaderView.setTitle(mContext.getResources().getString(R.string.Invite_Friends));
                return false;
            }
        });
        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHeaderView = getHeaderView();
                    mHeaderView.setTitle("");
                }
            }
        });
        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change restarts at index 0, so the response replaces what is shown rather
                // than appending to it.
                mCurrentPageIndex = 0;
                // Clearing the query to empty reloads the full list.
                if (newText.length() > 0) {
                    searchvalue = newText;
                    getContactList(newText, true);
                } else {
                    searchvalue = null;
                    getContactList("", true);
                }
                return false;
            }
        });

        mbtn_Invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until a page-0 response succeeds or the toggle runs with rows loaded.
                if (mInviteMobileNoAdapter == null) {
                    return;
                }
                mInviteMobileNoAdapter.sendMobileNo();
                if (selectedvalue > 0) {
                    AlertUtils.showToast(mContext, mContext.getString(R.string.Invitation_Sent_Successfully));
                    finish();
                }
            }
        });

        mlistViewUser.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.error("nextindex===" + mCurrentPageIndex);
                LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                LogUtils.error("visibleItemCount===" + visibleItemCount);
                LogUtils.error("totalItemCount===" + totalItemCount);
                LogUtils.error("mTotalPage" + mTotalCount);
                // Example: 10 rows loaded, first visible 3 and 7 visible gives 3 + 7 == 10, so the
                // last row is on screen. With a total count of 25 and no search, the next page is
                // requested.
                if (((firstVisibleItem + visibleItemCount) == (totalItemCount)) && totalItemCount != 0) {
                    if (!isLoading) {
                        // Index 0 means no page has loaded yet. A value above mTotalCount means
                        // there is nothing left to fetch.
                        if (mCurrentPageIndex <= mTotalCount && mCurrentPageIndex != 0) {
                            LogUtils.error("second=====" + mCurrentPageIndex);
                            // totalItemCount counts loaded rows and mTotalCount is the server's
                            // total count. When they are equal, every contact is already in the
                            // list.
                            if (totalItemCount != mTotalCount && searchvalue == null) {
                                LogUtils.error("second final=====" + mCurrentPageIndex);
                                isSearch = false;
                                getContactList("", true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the button label from a count: a positive count gives the "to N friends" text, while
     * zero or less gives the bare label.
     */
    public void getcount(int count) {
        if (count > 0) {
            mbtn_Invite.setText(mContext.getString(R.string.Send_Invite) + " to " + count + " " + mContext.getString(R.string.friends));
        } else {
            mbtn_Invite.setText(mContext.getString(R.string.Send_Invite));
        }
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
     * Overwrites every row's selected flag, so ticks the user made by hand are lost. It then
     * installs a new adapter over mList.
     */
    public void SetAdater(Boolean selected) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSeleted(selected);
        }
        mInviteMobileNoAdapter = new InviteMobileNoAdapter(mContext, mList);
        mlistViewUser.setAdapter(mInviteMobileNoAdapter);
    }

    /**
     * Sends one request for the current mCurrentPageIndex with the given keyword. The stored user
     * ID goes through Integer.parseInt, which throws NumberFormatException if it is not numeric.
     * synchronized covers only building and enqueuing the call, not the callbacks that run later.
     */
    private synchronized void getContactList(final String Keyword, final boolean flag) {
        isLoading = true;
        mtxt_loading.setVisibility(View.VISIBLE);
        ApiClient client = ApiClient.getInstance();
        ContactRequest req = new ContactRequest();
        req.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        req.setDeviceID(DeviceUtils.getAndroidID(currActivity));
        req.setSearchBy(Keyword);
        req.setPageSize(mPageSize);
        req.setCurrentPageIndex(mCurrentPageIndex);

        Call<ContactListResponse> call = client.getApi().getContactList(req);
        call.enqueue(new RetrofitCallback<ContactListResponse>(currActivity) {
            @Override
            protected void onResponseApiObject(Call<ContactListResponse> call, ContactListResponse response) {
                // A failed status or an empty result leaves mList, the index and the label
                // unchanged, so the same page can be asked for again.
                if (response.getStatus().equalsIgnoreCase("success") && !response.getResult().isEmpty()) {
                    // A non-empty keyword comes only from the search listener, which also reset
                    // the index to 0, so the old rows are cleared before the index-0 branch
                    // replaces mList.
                    if (Keyword != null && Keyword.length() > 0 && mList != null && mList.size() > 0) {
                        mList.clear();
                    }
                    // Page 0 replaces the list, gives every row the select-all state and records
                    // the total count. Later pages append rows in that state, keep the rows the
                    // user has ticked or left out, and only advance the next index.
                    if (mCurrentPageIndex == 0) {
                        mList = response.getResult();
                        LogUtils.info("list==" + mList.size());
                        // Both paging values are parsed with Integer.parseInt, which throws
                        // NumberFormatException on non-numeric text.
                        mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                        mTotalCount = Integer.parseInt(response.getPagingInfo().getTotalCount());
                        SetAdater(isSelect);
                    } else if (mCurrentPageIndex > 0) {
                        for (User user : response.getResult()) {
                            user.setSeleted(isSelect);
                        }
                        mList.addAll(response.getResult());
                        // The adapter exists here because an index above 0 is reached only after a
                        // page-0 success built it; it is refreshed rather than replaced.
                        mInviteMobileNoAdapter.notifyDataSetChanged();
                        mCurrentPageIndex = Integer.parseInt(response.getPagingInfo().getNextPageIndex());
                        LogUtils.info("next page==" + response.getResult().size());
                    }
                    // The count shown is the number of selected rows, such as "to 20 friends"
                    // after two pages of 10.
                    int selected = 0;
                    for (User user : mList) {
                        if (user.isSeleted()) {
                            selected++;
                        }
                    }
                    // Only the "0" state, after unselect-all, keeps the label unchanged.
                    if (mCount.equalsIgnoreCase("")) {
                        mbtn_Invite.setText(mContext.getString(R.string.Send_Invite) + " to " + selected + " " + mContext.getString(R.string.friends));
                    } else if (!mCount.equalsIgnoreCase("0")) {
                        mbtn_Invite.setText(mContext.getString(R.string.Send_Invite) + " to " + selected + " " + mContext.getString(R.string.friends));
                    }
                }
                isLoading = false;
                mtxt_loading.setVisibility(View.GONE);
            }

            @Override
            protected void onResponseApi(Call<ContactListResponse> call, Response<ContactListResponse> response) {
            }

            @Override
            protected void common() {
                mtxt_loading.setVisibility(View.GONE);
                isLoading = false;
                mProgressBarDialog.dismiss();
            }
        });

    }
}
