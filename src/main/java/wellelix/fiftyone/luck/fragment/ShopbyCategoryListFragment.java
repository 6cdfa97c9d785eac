/*
 * Shows a paged grid of shops for one category, with a header for the market hub or category and a
 * search bar. The static newInstance overloads store header values in static fields and put the
 * category ID in the fragment arguments; setData later copies those values into the header views.
 * onActivityCreated reads the GPS position once, requests the first page and attaches a scroll
 * listener that requests further pages. getList builds the JSON request from location, preferences
 * and paging state, then either replaces or extends the adapter's list depending on
 * mCurrentPageIndex, while isLoading stops a second request from starting before the first
 * finishes.
 */
package wellelix.fiftyone.luck.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.CategoryShopService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.BrandsbyShopAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.GlobalSearchListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Header and paging state live partly in static fields, so every instance reads whatever the most
 * recent newInstance call stored there.
 */
public class ShopbyCategoryListFragment extends BaseFragment {

    private GridView mGridView;
    private Activity mContext;
    private BrandsbyShopAdapter mBrandsbyShopAdapter;
    private Intent intent;
    /**
     * These static header values are shared by all instances and change only when a newInstance
     * overload assigns them; setData reads them as they stand at that moment.
     */
    private static String nearby;
    private static String mCategoryName;
    private static String mMarketHubLogoURL;
    private static String mLikes;
    private static String mTotalStores;
    private static String mCategoryCoinImageURL;
    /**
     * Fallback used by getCategoryId when the arguments carry no ID; the log line in getList
     * prints this static value rather than the argument.
     */
    private static String CategoryID = "0";
    private List<Result> mList;
    /**
     * Zero means no page has loaded yet, so getList replaces the list; after each response it
     * holds the next page index reported by the server.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Total count reported with the first page; the scroll listener stops requesting once the grid
     * holds this many items.
     */
    private int mTotalCount = 0;
    /**
     * Number of results asked for per request, sent as PageSize.
     */
    private int mPageSize = 50;
    /**
     * Set while a request is in flight and cleared in both callbacks, so the scroll listener does
     * not start overlapping requests.
     */
    private boolean isLoading;
    private GPSTracker gps;
    /**
     * Read once in onActivityCreated; if no location is available they keep their default 0.0, and
     * that is what the request sends.
     */
    public double myStartLatitude;
    public double myStartLongitude;
    private RelativeLayout mre_shop_default;
    private TextView mTxtTitle, mtxt_mallname, mtxt_name, mtxt_stores, mtxt_likes, mTxtLeft;
    private LinearLayout mlin_search;
    private ImageView mimg_logo, mimg_categoryCoin;
    private RelativeLayout mrel_mall;
    private TextView mtxt_categoryName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the later steps, which use it for fonts, strings, image loading, the adapter
        // and the progress dialog.
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_categoryshoplist, null);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mGridView = (GridView) getView().findViewById(R.id.listOffershoplist);
        mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mtxt_mallname = (TextView) getView().findViewById(R.id.txt_mallname);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mlin_search = (LinearLayout) getView().findViewById(R.id.lin_search);
        mtxt_name = (TextView) getView().findViewById(R.id.txt_name);
        mtxt_stores = (TextView) getView().findViewById(R.id.txt_stores);
        mtxt_likes = (TextView) getView().findViewById(R.id.txt_likes);
        mimg_logo = (ImageView) getView().findViewById(R.id.img_logo);
        mrel_mall = (RelativeLayout) getView().findViewById(R.id.rel_mall);
        mtxt_categoryName = (TextView) getView().findViewById(R.id.txt_categoryName);
        mimg_categoryCoin= (ImageView) getView().findViewById(R.id.img_categoryCoin);
        FontTypeFace.setTypeFace(mContext, mTxtTitle, mtxt_mallname, mtxt_name, mtxt_likes);
        FontTypeFace.setTypeFaceBold(mContext, mtxt_categoryName, mtxt_stores);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Resets paging so the next getList call is treated as the first page.
        mCurrentPageIndex = 0;
        isLoading = false;
        mlin_search.setVisibility(View.VISIBLE);
        // Title precedence: the stored market hub name if not empty, else the nearby label, else
        // the category store string.
        if (!AppPreference.getInstance().getMarketHubName().equals("")) {
            mTxtTitle.setText(AppPreference.getInstance().getMarketHubName());
        } else {

            if (nearby != null) {
                mTxtTitle.setText(nearby);
            } else {
                mTxtTitle.setText(getString(R.string.categorystore));
            }
        }
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole host activity, not only this fragment.
                mContext.finish();
            }
        });
        mlin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalSearchListActivity.start(mContext);
            }
        });
        mtxt_name.setText(mCategoryName);
        mtxt_categoryName.setText(mCategoryName);
        mtxt_stores.setText(mTotalStores + " " + mContext.getString(R.string.store));
        // The likes view is hidden here, so the text chosen below is set but not shown unless
        // something makes the view visible again.
        mtxt_likes.setVisibility(View.GONE);
        if (mLikes != null) {
            mtxt_likes.setText(mLikes + " " + mContext.getString(R.string.liked));
        } else {
            mtxt_likes.setText(mContext.getString(R.string.likeus));
        }
        LogUtils.info("near me==" + nearby);
        // The mall header shows only when an ID and a category name are both present, and a
        // non-null nearby label hides it again just below.
        if (getCategoryId() != null && mCategoryName != null) {
            mrel_mall.setVisibility(View.VISIBLE);
        } else {
            mrel_mall.setVisibility(View.GONE);
        }
        if (nearby != null) {
            mrel_mall.setVisibility(View.GONE);
        }

        // Logo paths are relative and are appended to a fixed host prefix; with no path the view
        // keeps the image from its layout.
        if (mMarketHubLogoURL != null) {
            Glide.with(mContext).load("http://api.shophub.example" + mMarketHubLogoURL).
                    placeholder(R.drawable.bg_default).crossFade().into(mimg_logo);
        }

        if (mCategoryCoinImageURL != null) {
            Glide.with(mContext).load("http://api.shophub.example" + mCategoryCoinImageURL).
                    placeholder(R.drawable.bg_default).crossFade().into(mimg_categoryCoin);
        }
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Location is read once, before the first request, so getList sends these same coordinates
        // for every page.
        gps = new GPSTracker(mContext);
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
        }
        // First page request; it runs with mCurrentPageIndex 0, so the success callback replaces
        // the list and creates the adapter.
        getList();

        // Loads the next page once the end of the grid is reached
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                          @Override
                                          public void onScrollStateChanged(AbsListView view, int scrollState) {

                                          }

                                          @Override
                                          public void onScroll(AbsListView view, int firstVisibleItem,
                                                               int visibleItemCount, int totalItemCount) {
                                              LogUtils.error("nextindex===" + mCurrentPageIndex);
                                              LogUtils.error("firstVisibleItem===" + firstVisibleItem);
                                              LogUtils.error("visibleItemCount===" + visibleItemCount);
                                              LogUtils.error("totalItemCount===" + totalItemCount);
                                              LogUtils.error("mTotalPage" + mTotalCount);
                                              // Fires when the last item is on screen, the grid is
                                              // non-empty and no request is running. Example: page
                                              // size 50, total count 120; after the first page the
                                              // grid holds 50 items, so reaching the end gives
                                              // firstVisibleItem + visibleItemCount equal to 50;
                                              // with a non-zero next index and 50 not equal to
                                              // 120, getList runs; once three pages have filled
                                              // the grid to 120, the inner check stops further
                                              // requests.
                                              if (((firstVisibleItem + visibleItemCount) == totalItemCount) &&
                                                      totalItemCount != 0 && isLoading == false
                                                      && mCurrentPageIndex <= mTotalCount) {
                                                  // A zero index means no first page has been stored
                                                  // yet, so scrolling never starts the first load;
                                                  // onActivityCreated does that.
                                                  if (mCurrentPageIndex != 0) {
                                                      LogUtils.error("second=====" + mCurrentPageIndex);
                                                      if (totalItemCount != mTotalCount) {
                                                          LogUtils.error("second final=====" + mCurrentPageIndex);
                                                          getList();
                                                      }
                                                  }
                                              }
                                          }
                                      }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static ShopbyCategoryListFragment newInstance(String id) {
        LogUtils.info("C-Id==" + id);
        // Only the ID is replaced and the category name cleared here, so the mall header stays
        // hidden. The logo, likes and nearby label keep whatever an earlier call set.
        CategoryID = id;
        mCategoryName = null;
        return withCategoryId(id);
    }

    /**
     * Sets the nearby label, which can supply the title and, when non-null, hides the mall header;
     * the category name and image fields keep earlier values.
     */
    public static ShopbyCategoryListFragment newInstance(String id, String near) {
        LogUtils.info("C-Id==" + id);
        CategoryID = id;
        nearby = near;
        return withCategoryId(id);
    }

    /**
     * Fills every header field and clears the nearby label, so the mall header can show when the
     * category name is non-null.
     */
    public static ShopbyCategoryListFragment newInstance(String id, String categoryname, String imageurl,
                                                         String likes, String totalstore, String coinurl) {
        LogUtils.info("C-Id==" + id);
        CategoryID = id;
        mCategoryName = categoryname;
        mMarketHubLogoURL = imageurl;
        mLikes = likes;
        mTotalStores = totalstore;
        mCategoryCoinImageURL=coinurl;
        nearby = null;
        return withCategoryId(id);
    }

    /**
     * Puts the ID into the fragment arguments, which getCategoryId reads before the static field.
     */
    private static ShopbyCategoryListFragment withCategoryId(String id) {
        ShopbyCategoryListFragment fragment = new ShopbyCategoryListFragment();
        Bundle args = new Bundle();
        args.putString("CategoryID", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefers the argument ID, so an instance keeps its own ID even after a later newInstance call
     * changes CategoryID; the static value is used only when no argument was set.
     */
    private String getCategoryId() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("CategoryID")) {
            return args.getString("CategoryID");
        }
        return CategoryID;
    }

    private void getList() {
        // Set before the request so scroll events during the call do nothing.
        isLoading = true;
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        LogUtils.info("MHID==" + AppPreference.getInstance().getMHID() + " CategoryID=" + CategoryID);
        JsonObject main_object = new JsonObject();
        main_object.addProperty("Latitude", (myStartLatitude));
        main_object.addProperty("Longitude", (myStartLongitude));
        // Uses the saved proximity when present and non-empty, otherwise
        // Constants.DefaultAproximity.
        if (AppPreference.getInstance().getProximity() != null && !AppPreference.getInstance().getProximity().equals("")) {
            main_object.addProperty("Proximity", (AppPreference.getInstance().getProximity()));
        } else {
            main_object.addProperty("Proximity", (Constants.DefaultAproximity));
        }
        //consumer id
        if (!AppPreference.getInstance().getUserID().equals("")) {
            main_object.addProperty("ConsumerID", (AppPreference.getInstance().getUserID()));
        } else {
            main_object.addProperty("ConsumerID", (0));
        }

        main_object.addProperty("CategoryID", (getCategoryId()));
        main_object.addProperty("PageSize", (mPageSize));
        // Zero requests the first page; later values are the next index the server returned.
        main_object.addProperty("CurrentPageIndex", (mCurrentPageIndex));
        if (!AppPreference.getInstance().getMHID().equals("")) {
            main_object.addProperty("MHID", (AppPreference.getInstance().getMHID()));
        } else {
            main_object.addProperty("MHID", (0));
        }
        mProgressBarDialog.show();
        // The callbacks run after the request started by execute completes, and they update the
        // grid, the paging fields and isLoading.
        new CategoryShopService(main_object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                mProgressBarDialog.dismiss();
                ShopList shopList = (ShopList) result;
                if (shopList.getStatus().equalsIgnoreCase("success")) {
                    if (shopList.getResult() != null) {
                        // On the first page the list and adapter are created and the total count
                        // is recorded; later pages only append and advance the index, keeping the
                        // total from the first response.
                        if (mCurrentPageIndex == 0) {
                            mList = shopList.getResult();
                            LogUtils.info("List==" + mList.size());
                            // Paging values arrive as strings and are parsed to int here.
                            mCurrentPageIndex = Integer.parseInt(shopList.getPagingInfo().getNextPageIndex());
                            mTotalCount = Integer.parseInt(shopList.getPagingInfo().getTotalCount());
                            mBrandsbyShopAdapter = new BrandsbyShopAdapter(mContext, mList);
                            mGridView.setAdapter(mBrandsbyShopAdapter);
                        } else if (mCurrentPageIndex > 0) {
                            mList.addAll(shopList.getResult());
                            mBrandsbyShopAdapter.notifyDataSetChanged();
                            mCurrentPageIndex = Integer.parseInt(shopList.getPagingInfo().getNextPageIndex());
                        }
                        mGridView.setVisibility(View.VISIBLE);
                        mre_shop_default.setVisibility(View.GONE);
                    }
                } else if (shopList.getStatus().equalsIgnoreCase("fail")) {
                    mGridView.setVisibility(View.GONE);
                    mre_shop_default.setVisibility(View.VISIBLE);
                }
                // Cleared after any status so that scrolling can request again.
                isLoading = false;
            }

            @Override
            public void handleOnFailure(ServiceException e, Object userState) {
                // On failure the dialog is cancelled and the paging index stays unchanged, so once
                // a first page has loaded, reaching the end again retries the same page; a toast
                // appears only when the exception carries a message.
                mProgressBarDialog.cancel();
                isLoading = false;
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }
}
