/*
 * Shows a grid of nearby categories for a location and proximity, fetched once when setData runs.
 * onActivityCreated copies the latitude and longitude from GPSTracker into public fields.
 * getCategoryList sends whatever values those fields hold when it runs, together with the stored
 * proximity and MHID. A progress dialog covers the request. On success the grid gets a new
 * adapter, and the title may switch to the stored market hub name. On a "fail" status the default
 * layout is shown.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShoppingMallListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class CategoryListFragment extends BaseFragment {
    private GridView mGridView;
    private TextView mTxtTitle,mTxtLeft;
    private int mPageSize = 10;
    private int mCurrentPageIndex = 0;
    private int mTotalCount;
    private List<Result> mList;
    private RelativeLayout mre_shop_default;
    private boolean isLoading;
    private NearbyCategorylistAdapter mNearbyCategorylistAdapter;
    private GPSTracker gps;
    /**
     * Both coordinates stay 0.0 unless GPSTracker reports that it can get a location.
     */
    public double myStartLatitude, myStartLongitude;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_freedomgamelist, null);
        return view;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mGridView = (GridView) getView().findViewById(R.id.gridshop);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_shop_default);
        FontTypeFace.setTypeFace(mContext,mTxtTitle);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        mTxtTitle.setText(mContext.getResources().getString(R.string.nearbystoreyou));
        // Puts the back icon on the left header text, and the click handler below closes the host
        // activity.
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back , 0, 0, 0);

        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });

        getCategoryList();
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new GPSTracker is created each time the activity is created. The coordinates are read
        // once here, not tracked afterwards.
        gps = new GPSTracker(mContext);

        // check if GPS enabled
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();

            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & " + myStartLongitude);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void getCategoryList() {
        LogUtils.info("MHID===" + AppPreference.getInstance().getMHID());
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Latitude", myStartLatitude);
        mJsonObject.addProperty("Longitude", myStartLongitude);
        // Falls back to ShoppingMallListActivity.DefaultAproximity when the stored proximity is
        // the empty string.
        if (AppPreference.getInstance().getProximity().equals("") || AppPreference.getInstance().getProximity() == null) {
            mJsonObject.addProperty("Proximity", ShoppingMallListActivity.DefaultAproximity);
        } else {
            mJsonObject.addProperty("Proximity", AppPreference.getInstance().getProximity());
        }

        // A stored MHID is sent as a string such as "12". When none is stored, MHID is sent as the
        // number 0, so the JSON field type depends on the stored value.
        if (!AppPreference.getInstance().getMHID().equals("")) {
            mJsonObject.addProperty("MHID", AppPreference.getInstance().getMHID());
        } else {
            mJsonObject.addProperty("MHID", 0);
        }


        // The dialog stays up for the whole call. It is dismissed on success and cancelled on
        // failure.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        NearbyCategoryService mNearbyCategoryService = new NearbyCategoryService(mJsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object data) {
                // The dialog is dismissed before the status is checked, so it closes for both
                // "success" and "fail".
                mProgressBarDialog.dismiss();

                TabCategory mreData = (TabCategory) data;

                if (mreData.getStatus().equalsIgnoreCase("success")) {
                    if (mreData.getResult() != null) {


                        // Each response replaces the whole list with a new adapter; this fragment
                        // does no paging.
                        mList = mreData.getResult();
                        mNearbyCategorylistAdapter = new NearbyCategorylistAdapter(mContext, mList);
                        mGridView.setVisibility(View.VISIBLE);
                        mGridView.setAdapter(mNearbyCategorylistAdapter);
                        mre_shop_default.setVisibility(View.GONE);

                        
                        // The title changes only when a market hub name is stored. Otherwise it
                        // keeps the string set in setData.
                        if(!AppPreference.getInstance().getMarketHubName().equals("")){
                            mTxtTitle.setText(AppPreference.getInstance().getMarketHubName());
                        }

                    }
                } else if (mreData.getStatus().equalsIgnoreCase("fail")) {

                    // A "fail" status shows the default layout but leaves the grid's visibility as
                    // it was.
                    mre_shop_default.setVisibility(View.VISIBLE);


                }

            }

            @Override
            public void handleOnFailure(ServiceException ex, Object data) {
                // On failure the dialog is cancelled. The toast appears only when the exception
                // carries an error message.
                mProgressBarDialog.cancel();
                if (ex != null) {
                    if (ex.getErrorMessage() != null) {
                        LogUtils.error(ex.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        });
        // execute starts the request, and the dialog shown above stays up until one of the
        // callbacks runs.
        mNearbyCategoryService.execute();

    }




}
