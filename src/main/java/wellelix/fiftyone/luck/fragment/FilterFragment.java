/*
 * Shows the shop filter options as an expandable list. setData starts a ShopFilterService request.
 * On a success status with a result, the callback turns the returned Result into a map of group
 * titles to child strings through ExpandableListDataPump. It then hands the titles and map to a
 * CustomExpandableListAdapter on the list view found in initUI. A progress dialog covers the
 * request and is cancelled first in both callbacks, and a "fail" status shows the server message
 * as a toast.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.ShopFilter.Result;
import com.prilebex.bean.res.ShopFilter.ShopAdvanceFilter;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopFilterService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wellelix.fiftyone.luck.Adapter.CustomExpandableListAdapter;
import wellelix.fiftyone.luck.Adapter.ExpandableListDataPump;
import wellelix.fiftyone.luck.Adapter.GameAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class FilterFragment extends BaseFragment {
    private TextView mTxtTitle;
    private TextView mTxtLeft;
    private GridView mGridView;
    private Result mFilterResult;
    private GameAdapter mAdapter;
    private RelativeLayout mre_offer_default;
    /**
     * This class's own context field is assigned the host activity in onCreateView and is used for
     * the dialog, the typeface, the adapter and the toasts.
     */
    private Context mContext;
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    HashMap<String, List<String>> expandableListDetail;
    private ExpandableListDataPump mExpandableListDataPump;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View mMainView = inflater.inflate(R.layout.fragment_filter, null);
        return mMainView;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mTxtTitle = getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = getView().findViewById(R.id.header_txtLeft);
        // Kept in a field because the service callback sets its adapter later, after the response
        // arrives.
        expandableListView=getView().findViewById(R.id.expandableListView);

        FontTypeFace.setTypeFace(mContext, mTxtTitle);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Only starts the request; the expandable list stays empty until the success callback
        // runs.
        getList();

    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    private void getList() {

        // The request body sent is {"MHID":1,"UserID":1}; both values are literals.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MHID", 1);
        jsonObject.addProperty("UserID", 1);


        // Shown before the request is executed; each callback cancels it as its first step.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        ShopFilterService mShopFilterService = new ShopFilterService(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                mProgressBarDialog.cancel();
                ShopAdvanceFilter response = (ShopAdvanceFilter) data;
                // Status is compared ignoring case, and a status other than success or fail falls
                // through both branches with no change to the screen.
                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult() != null) {
                        mFilterResult=response.getResult();
                        LogUtils.info("result=="+response.getResult());
                        mExpandableListDataPump = new ExpandableListDataPump(mContext,mFilterResult);
                        expandableListDetail = ExpandableListDataPump.getData();
                        // Group titles come from the map's key set, so their order is the HashMap
                        // iteration order rather than the order in the response.
                        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
                        expandableListAdapter = new CustomExpandableListAdapter(mContext,expandableListTitle,expandableListDetail);
                        // A new adapter is built on each successful response and replaces any
                        // earlier one on the list.
                        expandableListView.setAdapter(expandableListAdapter);


                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    // The null check guards the default-offer layout, which this class does not
                    // look up itself.
                    AlertUtils.showToast(mContext, response.getMessage());
                    if (mre_offer_default != null) {
                        mre_offer_default.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object data) {
                mProgressBarDialog.cancel();

                // Only a failure that carries an error message is logged and toasted; otherwise
                // the dialog just closes. The toast text is the same network message whatever the
                // error was.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });

        mShopFilterService.execute();
    }




}
