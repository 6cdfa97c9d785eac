/*
 * Shows a grid of nearby shop categories, loading them from a local database cache and refreshing
 * them from the server. When the "CategoryData" flag in the "logInData" preferences is "true" and
 * the database holds categories, initUI shows them at once; in every case it then calls
 * getCategoryList. That method sends the coordinates, proximity and MHID to NearbyCategoryService.
 * A successful reply replaces the grid's adapter and is saved back to the database, while a "fail"
 * status shows the empty-state layout. When the flag is "true", network failures stay silent.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.TabCategory.Result;
import com.prilebex.bean.res.TabCategory.TabCategory;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.TabCategory.NearbyCategoryService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.NearbyCategorylistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.DataBase.MyStoreCityListService;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShoppingMallListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ExploreCategoryFragment extends BaseFragment {
    private boolean isLoading;
    private NearbyCategorylistAdapter mNearbyCategorylistAdapter;
    private TextView mTxtLeft, mTxtTitle;
    private GridView mGridView;
    /**
     * Sent as Latitude and Longitude in each category request; they stay 0.0 unless
     * onActivityCreated gets a location fix first.
     */
    public double myStartLatitude, myStartLongitude;
    private int mPageSize = 10;
    private int mCurrentPageIndex = 0;
    private int mTotalCount;
    /**
     * Holds the latest server result, which is both shown in the grid and written to the database.
     */
    private List<Result> mList;
    /**
     * Empty-state layout: shown on a "fail" status and hidden after a successful load.
     */
    private RelativeLayout mre_shop_default;
    /**
     * Replaced on every getCategoryList call and handed to storeCategoryInDB when the reply
     * arrives.
     */
    private DBMallHandler db;
    private GPSTracker gps;
    private MyStoreCityListService mallDataStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The later methods and the service callbacks all read mContext, so it is taken from the
        // host activity here.
        mContext = getActivity();
        // Inflated with a null root, so it is not attached to the container and the XML root's
        // layout params are not resolved against it.
        View v = inflater.inflate(R.layout.fragment_explorecategory, null);
        // Changes the host activity's whole window: the keyboard is kept hidden and the layout is
        // not resized for it.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return v;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        // getView() returns the view from onCreateView, so this method must run after that view
        // exists or these lookups throw.
        mGridView = (GridView) (getView()).findViewById(R.id.gridshop);
        mre_shop_default = (RelativeLayout) (getView()).findViewById(R.id.re_shop_default);
        final SharedPreferences sharedPref = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
        // The flag is stored as a string and defaults to "false" when it is absent, so only the
        // exact text "true" enables the cached path.
        String CategoryData = sharedPref.getString("CategoryData", "false");

        FontTypeFace.setTypeFace(mContext, mTxtTitle);
        if (CategoryData.equals("true")) {
            // Show cached categories first, then refresh from the server
            DBMallHandler db = new DBMallHandler(mContext);
            List<Result> mItem = db.getAllCategory(mContext);
            // An empty cache skips the adapter and leaves the grid's visibility as it was, so only
            // the network reply can fill it.
            if (mItem.size() > 0) {
                mNearbyCategorylistAdapter = new NearbyCategorylistAdapter(mContext, mItem);
                mGridView.setVisibility(View.VISIBLE);
                mGridView.setAdapter(mNearbyCategorylistAdapter);
                // The cached adapter is replaced later, when the server reply succeeds.
                getCategoryList();
            } else {
                getCategoryList();
            }
        } else {
            getCategoryList();

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        gps = new GPSTracker(mContext);

        // Without a location the fields keep their previous values, so later requests send 0.0 for
        // both.
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);

        }

        // A non-empty MHID must be an integer string and the stored coordinates decimal strings;
        // otherwise parsing throws. An empty MHID is tracked as 0. This uses the stored location, not the GPS fix above.
        BaseActivity.TrackUserActivity(mContext, AppPreference.getInstance().getUserIdOrGuest(), AppPreference.getInstance().getMHIDOrNone(), mContext.getString(R.string.category) + "-M", "", Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
    }

    @Override
    public void setData(Bundle savedInstanceState) {
    }

    private void getCategoryList() {
        db = new DBMallHandler(mContext);
        LogUtils.info("MHID===" + AppPreference.getInstance().getMHID());
        JsonObject params = new JsonObject();
        params.addProperty("Latitude", myStartLatitude);
        params.addProperty("Longitude", myStartLongitude);

        // A null or empty stored proximity falls back to the activity's default value.
        if (AppPreference.getInstance().getProximity() != null && !AppPreference.getInstance().getProximity().equals("")) {
            params.addProperty("Proximity", AppPreference.getInstance().getProximity());
        } else {
            params.addProperty("Proximity", ShoppingMallListActivity.DefaultAproximity);
        }

        // The property type varies: an empty MHID is sent as the number 0, and any other value is
        // sent as the stored string.
        if (!AppPreference.getInstance().getMHID().equals("")) {
            params.addProperty("MHID", AppPreference.getInstance().getMHID());
        } else {
            params.addProperty("MHID", 0);
        }

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        final SharedPreferences sharedPref = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
        String CategoryData = sharedPref.getString("CategoryData", "false");
        if (CategoryData.equals("true")) {
            mProgressBarDialog.hide();
        } else {
            mProgressBarDialog.hide();
        }
        // The callbacks run when the request built from params completes; they read the preference
        // flag again at that point rather than reusing the value read above.
        new NearbyCategoryService(params, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object response) {
                if (mProgressBarDialog != null) {
                    final SharedPreferences sharedPref = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
                    String CategoryData = sharedPref.getString("CategoryData", "false");
                    // With cached data on screen, the dialog is left as it is.
                    if (CategoryData.equals("true")) {

                    } else {
                        mProgressBarDialog.hide();
                    }
                }
                // The response is cast straight to TabCategory. The status is compared without
                // regard to case, and any status other than "success" or "fail" changes nothing.
                TabCategory mTabNearbyCatList = (TabCategory) response;
                if (mTabNearbyCatList.getStatus().equalsIgnoreCase("success")) {

                    // A null result leaves the grid as it was, whether it shows cached or no data.
                    if (mTabNearbyCatList.getResult() != null) {
                        mList = mTabNearbyCatList.getResult();
                        mNearbyCategorylistAdapter = new NearbyCategorylistAdapter(mContext, mList);
                        mGridView.setVisibility(View.VISIBLE);
                        mGridView.setAdapter(mNearbyCategorylistAdapter);
                        mre_shop_default.setVisibility(View.GONE);
                        mallDataStore = new MyStoreCityListService();
                        // Saves the fresh list so that the next initUI with the flag set can show
                        // it before the network reply.
                        mallDataStore.storeCategoryInDB(mList, mContext, db);
                    }
                } else if (mTabNearbyCatList.getStatus().equalsIgnoreCase("fail")) {
                    // The grid's visibility is left unchanged, so any cached adapter stays on
                    // screen beneath the empty-state layout.
                    mre_shop_default.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void handleOnFailure(ServiceException ex, Object errorResponse) {
                if (mProgressBarDialog != null) {
                    final SharedPreferences sharedPref = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
                    String CategoryData = sharedPref.getString("CategoryData", "false");
                    if (CategoryData.equals("true")) {

                    } else {
                        // On failure the dialog is cancelled rather than hidden, and only when no
                        // cached data is shown.
                        mProgressBarDialog.cancel();
                    }

                }
                // The error is logged, and the user may get a toast, only when the exception
                // carries a message; otherwise the failure passes silently.
                if (ex != null && ex.getErrorMessage() != null) {
                    LogUtils.error(ex.getErrorMessage());

                    // Any exception from reading preferences or showing the toast is swallowed, so
                    // a failure here cannot crash the callback.
                    try {
                        final SharedPreferences sharedPref = mContext.getSharedPreferences("logInData", mContext.MODE_PRIVATE);
                        String CategoryData = sharedPref.getString("CategoryData", "false");
                        if (CategoryData.equals("true")) {

                        } else {
                            AlertUtils.showToast(mContext, "Please check your network connection.");
                        }

                    } catch (Exception e) {

                    }
                }
            }
        }).execute();
    }
}
