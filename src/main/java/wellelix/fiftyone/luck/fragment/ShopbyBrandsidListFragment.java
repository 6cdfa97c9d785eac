/*
 * Shows the shops of one brand in a paged grid, under a header card with the brand's name, store
 * count and like count. Arguments from newInstance are copied into static fields by
 * restoreArguments, then initUI binds the views and setData fills the header and wires the clicks.
 * onActivityCreated reads a GPS position, requests the first page and attaches a scroll listener
 * that asks for further pages through getList. The first page creates the adapter and may show a
 * like prompt, and later pages are appended to the same list. getLikesResult sends the brand and
 * user IDs and redraws the heart icon and count from the reply.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.BrandsShopService;
import com.prilebex.service.user.BrandLikes;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import wellelix.fiftyone.luck.Adapter.BrandsbyShopAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.BrowseActivity;
import wellelix.fiftyone.luck.activity.GlobalSearchListActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * List of shops grouped by brand id.
 */
public class ShopbyBrandsidListFragment extends BaseFragment {
    //region Variables

    public double myStartLatitude;
    /**
     * Both coordinates stay 0.0 when GPS cannot give a location, and getList sends them unchanged.
     */
    public double myStartLongitude;
    private GridView mGridView;
    private BrandsbyShopAdapter mBrandsbyShopAdapter;
    private List<Result> mList;
    private ProfileOfferListActivity mContext;
    /**
     * Sent as PageSize on every request, so each page asks the server for up to 20 shops.
     */
    private int mPageSize = 20;
    /**
     * An index of 0 means no page has loaded yet. After each successful page it is replaced by the
     * server's next page index, while mTotalCount is read only from the first page.
     */
    private int mCurrentPageIndex = 0, mTotalCount;
    /**
     * Set true when a request starts and false on success or failure; the scroll listener asks for
     * no new page while it is true.
     */
    private boolean isLoading;
    private TextView mTxtTitle, mTxtLeft;
    private TextView mtxt_mallname;
    private ImageView mimg_logo;
    private LinearLayout mlin_search;
    private RelativeLayout mre_shop_default, mrel_mall, mrel_alert;
    /**
     * These fields are static, so every instance of this fragment shares them. Whichever of
     * newInstance or restoreArguments ran last decides the brand and header text.
     */
    private static String BrandID = "0", mName, mUrl, mLikes, mTotalStore;
    private static String mIsLikes;
    private GPSTracker gps;
    private TextView mtxt_stores, mtxt_name, mtxt_likes, mtxt_alert_title, mtxt_alert_desc, mtxt_filter;
    private Button mbtn_ok;
    private ImageView im_reward;
    //endregion Variables


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a ProfileOfferListActivity, or this cast throws
        // ClassCastException.
        mContext = (ProfileOfferListActivity) getActivity();
        // Arguments are read before the layout is inflated, so setData later shows this fragment's
        // own name, likes and store count rather than values left by another instance.
        restoreArguments();
        return inflater.inflate(R.layout.fragment_brandshoplist, null);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        // getView() returns the layout only after onCreateView has returned, so initUI must run
        // after it, and setData must run after initUI because it uses these fields.
        mGridView = (GridView) getView().findViewById(R.id.listOffershoplist);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mlin_search = (LinearLayout) getView().findViewById(R.id.lin_search);
        mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mtxt_mallname = (TextView) getView().findViewById(R.id.txt_mallname);
        mtxt_name = (TextView) getView().findViewById(R.id.txt_name);
        mtxt_stores = (TextView) getView().findViewById(R.id.txt_stores);
        mtxt_likes = (TextView) getView().findViewById(R.id.txt_likes);
        mimg_logo = (ImageView) getView().findViewById(R.id.img_logo);
        mrel_mall = (RelativeLayout) getView().findViewById(R.id.rel_mall);
        mrel_alert = (RelativeLayout) getView().findViewById(R.id.rel_alert);
        mtxt_alert_title = (TextView) getView().findViewById(R.id.txt_alert_title);
        mtxt_alert_desc = (TextView) getView().findViewById(R.id.txt_alert_desc);
        mbtn_ok = (Button) getView().findViewById(R.id.btn_ok);
        im_reward = (ImageView) getView().findViewById(R.id.im_reward);
        // Fonts are applied in two groups: the alert and title texts get one typeface, and the
        // brand name, store count and likes get the mall-name typeface.
        FontTypeFace.setTypeFace(mContext, mbtn_ok, mtxt_alert_title, mtxt_alert_desc, mTxtTitle, mtxt_mallname);
        FontTypeFace.setTypeFaceForMallName(mContext, mtxt_name, mtxt_stores, mtxt_likes);
    }

    @Override
    public void setData(Bundle savedInstanceState) {

        mlin_search.setVisibility(View.VISIBLE);
        // A non-empty market hub name picks the current-brands title; an empty one falls back to
        // the brand-inside title.
        if (!AppPreference.getInstance().getMarketHubName().equals("")) {
            mTxtTitle.setText(getString(R.string.currentBrands));
        } else {
            mTxtTitle.setText(getString(R.string.brandinside));
        }
        mtxt_mallname.setText(AppPreference.getInstance().getMarketHubName());
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        mlin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intShopSearch = new Intent(mContext, GlobalSearchListActivity.class);
                startActivity(intShopSearch);
            }
        });
        // nextInt(3) already yields 0, 1 or 2, so the modulo leaves r unchanged and one of the
        // three drawables is picked at random as the logo background.
        Drawable img[] = {mContext.getResources().getDrawable(R.drawable.ic_c1), mContext.getResources().getDrawable(R.drawable.ic_c2), mContext.getResources().getDrawable(R.drawable.ic_c3)};
        Random random = new Random();
        int r = random.nextInt(img.length);
        r = r % 3;
        mimg_logo.setBackground(img[r]);

        mtxt_name.setText(mName);
        mtxt_stores.setText(mTotalStore + " " + mContext.getString(R.string.store));

        // With no like count, the label invites the user to like the brand instead of showing a
        // number.
        if (mLikes != null)
            mtxt_likes.setText(mLikes + " " + mContext.getString(R.string.liked));
        else
            mtxt_likes.setText(mContext.getString(R.string.likeus));

        // Tapping the like count sends the same BrandID and UserID payload that the alert's OK
        // button sends once its reward animation ends.
        mtxt_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject data = new JsonObject();
                data.addProperty("BrandID", BrandID);
                data.addProperty("UserID", AppPreference.getInstance().getUserID());
                getLikesResult(data);
            }
        });
        // Any touch on the alert consumes the event by returning true. It plays the slide-down
        // animation and hides the panel at once.
        mrel_alert.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_down);
                anim.setDuration(1000);
                mrel_alert.startAnimation(anim);
                mrel_alert.setVisibility(View.GONE);
                return true;
            }
        });
        // OK hides the alert and plays the reward image rising. The like request is sent only from
        // onAnimationEnd, after the 1500 ms reward animation finishes.
        mbtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_down);
                anim.setDuration(1000);
                Animation rewardAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
                rewardAnim.setDuration(1500);
                im_reward.startAnimation(rewardAnim);
                mrel_alert.startAnimation(anim);
                mrel_alert.setVisibility(View.GONE);
                // The listener is attached after startAnimation, so onAnimationStart depends on
                // the animation not having begun by the time this call returns.
                rewardAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        im_reward.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        im_reward.setVisibility(View.GONE);
                        JsonObject data = new JsonObject();
                        data.addProperty("BrandID", BrandID);
                        data.addProperty("UserID", AppPreference.getInstance().getUserID());
                        getLikesResult(data);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If GPS cannot give a location, the coordinates keep their default 0.0 and the list is
        // still requested.
        gps = new GPSTracker(mContext);

        // check if GPS enabled
        if (gps.canGetLocation()) {

            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);

        }
        // The first page is requested before the scroll listener is attached. The listener's index
        // != 0 check keeps it from asking for a page until this first response has set the next
        // index.
        getList();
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


                // load the next page once the end of the grid is reached
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !isLoading && mCurrentPageIndex <= mTotalCount && (mCurrentPageIndex != 0)) {
                    LogUtils.error("second=====" + mCurrentPageIndex);
                    // Paging stops once the grid holds exactly mTotalCount items. For example,
                    // with 45 shops and pages of 20, requests go out at 20 and 40 items, and none
                    // goes out at 45.
                    if (totalItemCount != mTotalCount) {
                        LogUtils.error("second final=====" + mCurrentPageIndex);
                        getList();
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
     * Besides storing the ID in the arguments, this also writes the static BrandID right away, so
     * it takes effect before the fragment is even created.
     */
    public static ShopbyBrandsidListFragment newInstance(String brandID) {
        LogUtils.info("B-Id==" + brandID);
        BrandID = brandID;
        ShopbyBrandsidListFragment fragment = new ShopbyBrandsidListFragment();
        Bundle args = new Bundle();
        args.putString("BrandID", brandID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, the static fields keep whatever values they already had. The Url, Likes
     * and TotalStore keys are read only when Name is present.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        if (args.containsKey("BrandID")) BrandID = args.getString("BrandID");
        if (args.containsKey("Name")) {
            mName = args.getString("Name");
            mUrl = args.getString("Url");
            mLikes = args.getString("Likes");
            mTotalStore = args.getString("TotalStore");
        }
    }

    /**
     * This builds on the single-argument factory and adds the header values to the same Bundle
     * that getArguments returns. It also writes them to the statics straight away.
     */
    public static ShopbyBrandsidListFragment newInstance(String brandID, String Name, String Url, String Likes, String TotalStore) {
        mName = Name;
        mUrl = Url;
        mLikes = Likes;
        mTotalStore = TotalStore;
        ShopbyBrandsidListFragment fragment = newInstance(brandID);
        Bundle args = fragment.getArguments();
        args.putString("Name", Name);
        args.putString("Url", Url);
        args.putString("Likes", Likes);
        args.putString("TotalStore", TotalStore);
        return fragment;
    }


    //region get shop list
    private void getList() {
        // isLoading is cleared only in the two callbacks, so a request that never calls back
        // blocks further paging.
        isLoading = true;
        JsonObject data = new JsonObject();
        data.addProperty("Latitude", myStartLatitude);
        data.addProperty("Longitude", myStartLongitude);
        // An empty stored proximity is replaced by Constants.DefaultAproximity.
        if (!AppPreference.getInstance().getProximity().equals("") && AppPreference.getInstance().getProximity() != null) {
            data.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            data.addProperty("Proximity", Constants.DefaultAproximity);
        }
        // An empty user ID is sent as the number 0, and an empty MHID below is handled the same
        // way.
        if (!(AppPreference.getInstance().getUserID().equals(""))) {
            data.addProperty("UserID", AppPreference.getInstance().getUserID());
        } else {
            data.addProperty("UserID", 0);
        }
        data.addProperty("BrandID", BrandID);
        data.addProperty("PageSize", mPageSize);
        data.addProperty("CurrentPageIndex", mCurrentPageIndex);
        if (!AppPreference.getInstance().getMHID().equals("")) {
            data.addProperty("MHID", AppPreference.getInstance().getMHID());

        } else {
            data.addProperty("MHID", 0);
        }
        // Each request shows its own progress dialog, which the matching callback dismisses or
        // cancels.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        LogUtils.info("data==" + data);
        BrandsShopService mbrandsShopListService = new BrandsShopService(data, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                ShopList shopList = (ShopList) response;
                // The status is compared without regard to case. "fail" swaps the grid for the
                // empty-state view, and any other status leaves both views as they were.
                if (shopList.getStatus().equalsIgnoreCase("success")) {
                    if (shopList.getResult() != null) {
                        if (shopList.getResult().size() > 0) {
                            // The first page replaces the list, builds the adapter, stores the
                            // next index and total count, and sets up the like state and welcome
                            // alert.
                            if (mCurrentPageIndex == 0) {
                                mList = shopList.getResult();
                                LogUtils.info("List==" + mList.size());
                                // Integer.parseInt throws NumberFormatException if the paging info
                                // holds text that is not a number.
                                mCurrentPageIndex = Integer.parseInt(shopList.getPagingInfo().getNextPageIndex());
                                mTotalCount = Integer.parseInt(shopList.getPagingInfo().getTotalCount());
                                mBrandsbyShopAdapter = new BrandsbyShopAdapter(mContext, mList);
                                mGridView.setAdapter(mBrandsbyShopAdapter);
                                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
                                anim.setDuration(1000);
                                mrel_alert.startAnimation(anim);
                                // An IsLikes value of "1" shows the red heart with a heartbeat
                                // animation. Any other value, or none, clears the animation and
                                // shows the plain heart.
                                if(shopList.getLoyalityRule().getIsLikes()!=null) {
                                    if (shopList.getLoyalityRule().getIsLikes().equals("1")) {
                                        Animation animheart = AnimationUtils.loadAnimation(mContext, R.anim.heartbeat);
                                        animheart.setDuration(200);
                                        mtxt_likes.setAnimation(animheart);
                                        mtxt_likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);

                                    } else {
                                        mtxt_likes.setAnimation(null);
                                        mtxt_likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart, 0, 0, 0);
                                    }
                                }else{
                                    mtxt_likes.setAnimation(null);
                                    mtxt_likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart, 0, 0, 0);

                                }
                                // The alert is made visible only when the server sends a non-empty
                                // like message, though its slide-up animation was started just
                                // above either way.
                                if (!shopList.getLoyalityRule().getLikeMessage().equalsIgnoreCase(""))
                                    mrel_alert.setVisibility(View.VISIBLE);
                                else
                                    mrel_alert.setVisibility(View.GONE);

                                // The welcome title puts the static mName after a coloured
                                // greeting through Html.fromHtml.
                                mtxt_alert_title.setText(Html.fromHtml("<font color='#c31e2f' > Welcome at </font> " + mName));
                                if (!shopList.getLoyalityRule().getLikeMessage().equalsIgnoreCase(""))
                                    mtxt_alert_desc.setText(shopList.getLoyalityRule().getLikeMessage());

                            } else if (mCurrentPageIndex > 0) {
                                // Later pages are appended to mList and the adapter is told to
                                // redraw, then the next index is advanced from the response.
                                mList.addAll(shopList.getResult());
                                mBrandsbyShopAdapter.notifyDataSetChanged();
                                mCurrentPageIndex = Integer.parseInt(shopList.getPagingInfo().getNextPageIndex());
                            }
                        }
                        // The grid is shown and the empty-state view hidden whenever Result is
                        // non-null, even if it held no shops.
                        mGridView.setVisibility(View.VISIBLE);
                        mre_shop_default.setVisibility(View.GONE);
                    }
                } else if (shopList.getStatus().equalsIgnoreCase("fail")) {
                    mGridView.setVisibility(View.GONE);
                    mre_shop_default.setVisibility(View.VISIBLE);
                }
                mProgressBarDialog.dismiss();
                // Resetting the flag here, after the index has been updated, lets the scroll
                // listener ask for the next page.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                // On failure the flag is reset so scrolling can retry. A toast is shown only when
                // the error carries a message.
                mProgressBarDialog.cancel();
                isLoading = false;
                if (error != null) {
                    if (error.getErrorMessage() != null) {
                        LogUtils.error(error.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }

            }
        });
        mbrandsShopListService.execute();
    }


    //endregion
    public void getLikesResult(JsonObject data) {

        // A separate progress dialog covers the like request, apart from the list loading.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        BrandLikes brandLike = new BrandLikes(data, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.dismiss();
                try {
                    // The response is turned into a string and parsed with org.json rather than
                    // Gson.
                    JSONObject jsonObj = new JSONObject(response.toString());
                    // The status key and the success value come from string resources and are
                    // compared after trimming, without regard to case.
                    if (jsonObj.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, jsonObj.optString("Message"));
                        LogUtils.info("isLikes==" + jsonObj.getJSONObject("Result").optString("IsLikes"));
                        LogUtils.info("Likes==" + jsonObj.getJSONObject("Result").optString("Likes"));
                        // IsLikes "1" shows the red heart with a heartbeat animation, and any
                        // other value shows the plain heart.
                        if (jsonObj.getJSONObject("Result").optString("IsLikes") != null) {
                            if (jsonObj.getJSONObject("Result").optString("IsLikes").equals("1")) {
                                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.heartbeat);
                                anim.setDuration(200);
                                mtxt_likes.setAnimation(anim);
                                mtxt_likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);

                            } else {
                                mtxt_likes.setAnimation(null);
                                mtxt_likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart, 0, 0, 0);
                            }
                        }else {
                            mtxt_likes.setAnimation(null);
                            mtxt_likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart, 0, 0, 0);
                        }
                        // The like label is rebuilt from Result.Likes and the "liked" string,
                        // replacing any "like us" text.
                        mtxt_likes.setText(jsonObj.getJSONObject("Result").optString("Likes")+" "+mContext.getString(R.string.liked));

                    } else if (jsonObj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, jsonObj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                // A failed like request shows no message to the user; only the error text is
                // logged.
                mProgressBarDialog.cancel();
                if (error != null) {
                    if (error.getErrorMessage() != null) {
                        LogUtils.error(error.getErrorMessage());
                    }
                }
            }
        });
        brandLike.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the static counterPage is 1, destroying this fragment opens NearbyHomeActivity with
        // FLAG_ACTIVITY_CLEAR_TOP. The counter is then reset to 0 so this happens only once.
        if (BrowseActivity.counterPage == 1) {
            Intent intent = new Intent(mContext, NearbyHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            BrowseActivity.counterPage = 0;
        }
    }
}
