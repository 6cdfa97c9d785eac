/*
 * Shows the signed-in user's contacts as a searchable list and lets them follow or invite all of
 * them. After initUI binds the views, setUpForSignedInUser loads the profile picture and requests
 * the list from the "Followed" service. It also reads the follow message from the locally stored
 * profile and routes search text into the adapter's filter. A successful response fills
 * mFollowerList, writes the friend count, picks the follow-all or invite-all control from the
 * FollowAll code, and then builds the adapter. Follow-all posts the whole list to the "Follower"
 * service and closes the screen; reload repeats the list request after a failed first load.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.User;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.UserGetFollowService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.Adapter.FriendListAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

/**
 * Screen controller that also serves as the click listener for the follow-all button, the
 * invite-all button and the reload text.
 */
public class FriendListActivity extends BaseActivity implements View.OnClickListener {

    private Button mbtn_follow_all, mbtn_invite_all;
    private TextView mtxt_name;
    private TextView mtxt_reload;
    private ProgressBar mprogressBar;
    private RelativeLayout mre_offer_default;
    private TextView mtxt_loading;
    private TextView mtxt_allfollowing;
    private CircularImageView mProfilePicImg;
    /**
     * Null until a response with a non-empty result arrives. The failure callback uses that null
     * to decide whether to show the reload panel.
     */
    private List<Result> mFollowerList;
    private SearchView msearchView;
    private ListView mlistViewUser;
    private EditText inputSearch;
    private FriendListActivity mContext;
    private LinearLayout mlin_reload;
    private User mUser;
    private Boolean isSelect = true;
    private List<com.prilebex.bean.res.UserSignup.Result> mResultList = new ArrayList<>();
    /**
     * Follow message taken from the first stored profile result and handed to the adapter when the
     * adapter is built.
     */
    private String mFollowmsg;
    /**
     * Stays null until a non-empty list has loaded, so the search listener checks it before
     * filtering.
     */
    private FriendListAdapter mFriendListAdapter;
    private ArrayList<User> mList = new ArrayList<>();
    private static ArrayList<Result> alReturnContcats = new ArrayList<>();
    private int MinIndex = 0;
    private Handler mhandler;

    ProgressBarDialog mProgressBarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_friendlist);
        mUser = new User();
        // Records a screen view named "Friends List".
        CleverTapEventTrackScreen(mContext, "Friends List");
    }

    @Override
    protected void setUpHeaderView() {
        // Assigns the inherited header field so that the search listeners can later change the
        // same header's title.
        mHeaderView = getHeaderView();
        mHeaderView.setTitle(mContext.getResources().getString(R.string.shopwithfriends));
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        mprogressBar = (ProgressBar) findViewById(R.id.progressBar);
        mre_offer_default = (RelativeLayout) findViewById(R.id.re_offer_default);
        mlistViewUser = (ListView) findViewById(R.id.listUser);
        msearchView = (SearchView) findViewById(R.id.searchView);
        mbtn_follow_all = (Button) findViewById(R.id.btn_follow_all);
        mtxt_name = (TextView) findViewById(R.id.txt_name);
        mProfilePicImg = (CircularImageView) findViewById(R.id.profile_pic);
        mbtn_invite_all = (Button) findViewById(R.id.btn_invite_all);
        mtxt_reload = (TextView) findViewById(R.id.txt_reload);
        mlin_reload = (LinearLayout) findViewById(R.id.lin_reload);
        mtxt_loading = (TextView) findViewById(R.id.txt_loading);

        mtxt_allfollowing = (TextView) findViewById(R.id.txt_allfollowing);
        // Applies the app typeface to every text view and button bound above, and to the reload
        // container.
        FontTypeFace.setTypeFace(mContext, mbtn_follow_all, mtxt_name, mtxt_loading, mbtn_invite_all, mtxt_allfollowing, mtxt_reload, mlin_reload);
        mbtn_follow_all.setOnClickListener(this);

        mtxt_reload.setOnClickListener(this);
        mbtn_invite_all.setOnClickListener(this);
        // Runs last because the request path touches mprogressBar, mtxt_loading and the list
        // views, which must already be bound.
        setUpForSignedInUser();
    }

    void setUpForSignedInUser() {
        // The friend list request, the profile lookup and all search setup run only for a
        // signed-in user (with or without a picture). For a guest, the list, the follow message and
        // the search listeners all stay unset.
        if (!AppPreference.getInstance().getUserID().equals("")){
            // The stored image path is appended to the fixed API host, and the default profile
            // drawable shows until the image loads.
            Glide.with(mContext).load("http://api.luckyshop.example"+AppPreference.getInstance().getImagePath())
                    .placeholder(R.drawable.ic_profile_defoult).crossFade().into(mProfilePicImg);
            // Type 1 is the same request the reload text sends.
            getFollowerList(1);

            // Reads the follow message from the local database.
            getProfileInfo();
            msearchView.setVisibility(View.VISIBLE);
            new SearchViewFormatter()
                    .setSearchCloseIconResource(R.drawable.ic_crosswhite)
                    .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                    .setSearchTextColorResource(R.color.white)
                    .setSearchHintColorResource(R.color.white)
                    .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .format(msearchView);
            msearchView.setQueryHint(mContext.getResources().getString(R.string.searchitem));

            // Closing the search restores the title that focusing the search blanked. Returning
            // false leaves the SearchView's default close behaviour in place.
            msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    mHeaderView = getHeaderView();
                    mHeaderView.setTitle(mContext.getResources().getString(R.string.shopwithfriends));
                    return false;

                }
            });
            msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus blanks the title; losing focus leaves it empty until
                    // onClose runs.
                    if (hasFocus) {
                        mHeaderView = getHeaderView();
                        mHeaderView.setTitle("");
                    }
                }
            });
            msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra, because filtering already happens on every
                    // text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Text typed before the list has loaded is ignored, since there is no adapter
                    // to filter yet.
                    if (mContext.mFriendListAdapter != null) {
                        mContext.mFriendListAdapter.filter(newText);
                    }


                    return false;
                }
            });
        }

    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Prepare follow list
    public void getDatafromContact() {
        // An empty or unloaded list leaves the ListView without an adapter; the empty case shows
        // the default panel instead.
        if (mFollowerList != null && mFollowerList.size() > 0) {
            mFriendListAdapter = new FriendListAdapter(mContext, mFollowmsg, mFollowerList);
            mlistViewUser.setAdapter(mFriendListAdapter);
        }
    }

    /**
     * Retrieve profile info
     */
    private void getProfileInfo() {
        // The profile is stored as a JSON string and parsed into UserSignUp here.
        ProfileDAO profileDAO = new ProfileDAO(DatabaseHelper.getDatabase());
        String responseProfile = profileDAO.getPrifileInfo();
        UserSignUp userSignUp = JsonUtils.fromJson(responseProfile, UserSignUp.class);
        mResultList = userSignUp.getResult();
        // The follow message is set only when the parsed profile has a result list.
        if (mResultList != null) {
            setData(mResultList);
        }

    }

    /**
     * Stores the friend follow message from the profile
     *
     * @param result profile results
     */
    private void setData(List<com.prilebex.bean.res.UserSignup.Result> result) {
        LogUtils.info("follow masg==" + result.get(0).getFriendFollowMessage());
        // Only the first result's message is kept.
        mFollowmsg = result.get(0).getFriendFollowMessage();
    }

    /* Sends a follow request of the given type */
    private void getFollowAll(int type) {
        // Any exception while building the request is printed and swallowed, so nothing is sent.
        try {
            JsonObject obj = new JsonObject();
            obj.addProperty("UserID", AppPreference.getInstance().getUserID());
            obj.addProperty("Type", type);
            getService(obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the request to the "Follower" service. A toast with the server message appears only
     * for a "success" status with a non-null result. The network toast appears only when the
     * exception carries an error message.
     */
    private void getService(JsonObject obj) {
        new UserGetFollowService("Follower", obj, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object object) {
                ShopList shopBean = (ShopList) object;
                if (shopBean.getStatus().equalsIgnoreCase("success")) {
                    if (shopBean.getResult() != null) {
                        AlertUtils.showToast(mContext, shopBean.getMessage());
                    }
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object object) {

                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /* Loads the followed contacts list */
    private void getFollowerList(int type) {
        try {
            JsonObject obj = new JsonObject();
            obj.addProperty("UserID", AppPreference.getInstance().getUserID());
            obj.addProperty("Type", type);
            // Only the list request carries the Android ID of the device.
            obj.addProperty("DeviceID", DeviceUtils.getAndroidID(currActivity));
            getFollowService(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFollowService(JsonObject obj) {
        // The inline progress bar and loading text are hidden because the modal dialog replaces
        // them during the request.
        mprogressBar.setVisibility(View.GONE);
        mtxt_loading.setVisibility(View.GONE);
        final ProgressBarDialog dialog = new ProgressBarDialog(mContext);
        dialog.show();
        new UserGetFollowService("Followed", obj, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object object) {
                ShopList shopBean = (ShopList) object;
                dialog.dismiss();
                if (shopBean.getStatus().equalsIgnoreCase("success")) {

                    if (shopBean.getResult() != null) {
                        // An empty result shows the default panel and leaves mFollowerList
                        // unchanged.
                        if (shopBean.getResult().isEmpty()) {
                            mre_offer_default.setVisibility(View.VISIBLE);
                        } else {
                            mre_offer_default.setVisibility(View.GONE);
                            mFollowerList = shopBean.getResult();

                            // For example, 12 entries produce the youhave string, then
                            // "<b>12</b>", then the friends string, with the count rendered in
                            // bold by Html.fromHtml.
                            mtxt_name.setText(Html.fromHtml(mContext.getString(R.string.youhave) + " <b>" + mFollowerList.size() + "</b> " + mContext.getString(R.string.friends)));
                            // FollowAll code 0 hides the follow button and the count and shows the
                            // all-following text. Code 1 shows follow-all and code 2 shows
                            // invite-all. Any other value leaves the controls unchanged.
                            if (shopBean.getFollowAll() == 0) {
                                mbtn_follow_all.setVisibility(View.GONE);
                                mtxt_allfollowing.setVisibility(View.VISIBLE);
                                mtxt_name.setVisibility(View.GONE);
                            } else if (shopBean.getFollowAll() == 1) {
                                mbtn_follow_all.setVisibility(View.VISIBLE);
                            } else if (shopBean.getFollowAll() == 2) {
                                mbtn_invite_all.setVisibility(View.VISIBLE);
                            }

                            // Called only after mFollowerList is assigned, so the adapter gets the
                            // new list.
                            getDatafromContact();
                        }
                        LogUtils.error("follower list===" + shopBean.getResult().size() + " follow all==" + shopBean.getFollowAll());
                    }
                } else if (shopBean.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, shopBean.getMessage());
                }
                // The reload panel is hidden after any response that reaches this callback,
                // including one with a "fail" status.
                mlin_reload.setVisibility(View.GONE);

            }

            @Override
            public void handleOnFailure(ServiceException e, Object object) {
                dialog.dismiss();
                LogUtils.error("Error code=" + e.getErrorCode());
                // The reload panel appears only when no list has ever loaded; after an earlier
                // success the old list stays on screen.
                if (mFollowerList==null) {
                    mlin_reload.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    /**
     * on Click listener for button
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_follow_all:
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    JsonObject obj = new JsonObject();
                    JsonArray jsonElements = new JsonArray();
                    // Each contact becomes Name, MobileNo and an empty ImgBitMap. Spaces and
                    // hyphens are stripped from the number, so "98 765-4321" becomes "987654321".
                    if (!mFollowerList.isEmpty()) {
                        for (int i = 0; i < mFollowerList.size(); i++) {
                            JsonObject contactObj = new JsonObject();
                            // Concatenating with "" turns a null name into the text "null".
                            contactObj.addProperty("Name", "" + mFollowerList.get(i).getName());
                            contactObj.addProperty("MobileNo", mFollowerList.get(i).getMobileNo().replace(" ", "").replace("-", "").trim());
                            contactObj.addProperty("ImgBitMap", "");

                            jsonElements.add(contactObj);
                        }

                    }

                    obj.add("MobileContactList", jsonElements);
                    obj.addProperty("UserID", AppPreference.getInstance().getUserID());
                    // Type 2 together with the contact list is sent to the same "Follower" service
                    // that getService uses.
                    obj.addProperty("Type", 2);
                    getService(obj);
                    // The success toast and finish happen right after the request starts, without
                    // waiting for its result.
                    AlertUtils.showToast(mContext, mContext.getString(R.string.followsuccess));
                    finish();

                } else {
                    // Guests are sent to the login screen instead.
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                    Intent intent = new Intent(mContext, LoginRegisterActivity.class);
                    mContext.startActivity(intent);
                }

                break;
            case R.id.btn_invite_all:
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    // The invite itself is carried out by the adapter over its own list.
                    mContext.mFriendListAdapter.sendInviteAll();
                    AlertUtils.showToast(mContext, mContext.getString(R.string.Invitesuccess));
                    finish();
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                    Intent intent = new Intent(mContext, LoginRegisterActivity.class);
                    mContext.startActivity(intent);
                }

                break;
            case R.id.txt_reload:
                // Retries with the same Type 1 request that the screen made on start.
                getFollowerList(1);
                break;
        }
    }
}
