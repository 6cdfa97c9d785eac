/*
 * Shows the game list in a grid. initUI looks up the grid and header views, and setData sets the
 * title and a back arrow, then requests the list through FreedomGameService. On a success status
 * with a result, the returned Result list goes to a new GameAdapter on the grid. On a fail status
 * the server message is toasted. A progress dialog covers the request and is cancelled first in
 * each callback.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.Shop.ShopList;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.FreedomGameService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.GameAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class FreedomGamesFragment extends BaseFragment {
    private TextView mTxtTitle;
    private TextView mTxtLeft;
    private GridView mGridView;
    private List<Result> mGameList;
    private GameAdapter mAdapter;
    private RelativeLayout mre_offer_default;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is inherited; it is set to the host activity here, and the back button later
        // calls finish() on it.
        mContext = getActivity();
        // Inflated without a parent, so the container's layout params are not applied.
        View mMainView = inflater.inflate(R.layout.fragment_freedomgamelist, null);
        return mMainView;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        // The grid is looked up here because the success callback later sets its adapter.
        mGridView = getView().findViewById(R.id.gridshop);
        mTxtTitle = getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = getView().findViewById(R.id.header_txtLeft);

        FontTypeFace.setTypeFace(mContext, mTxtTitle);
    }



    @Override
    public void setData(Bundle savedInstanceState) {
        // Relies on initUI having already assigned mTxtTitle and mTxtLeft.
        mTxtTitle.setText(mContext.getResources().getString(R.string.freedomGame));
        // Puts the back icon at the start of the text; the zeros mean no top, right or bottom
        // drawable.
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity rather than only this fragment.
                mContext.finish();
            }
        });
        // The request starts only after the header is set up.
        getGameList();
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


    private void getGameList() {

        // The request body is an empty JSON object, so the service receives no parameters.
        JsonObject jsonObject = new JsonObject();


        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        FreedomGameService mfreedomgamerequest = new FreedomGameService(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                mProgressBarDialog.cancel();
                ShopList response = (ShopList) data;
                // A success status with a null result leaves the grid unchanged, and a status
                // other than success or fail does nothing.
                if (response.getStatus().equalsIgnoreCase("success")) {
                    if (response.getResult() != null) {
                        // The list is kept in a field and passed to GameAdapter, which supplies
                        // the grid's cells.
                        mGameList = response.getResult();
                        mAdapter = new GameAdapter(mContext, mGameList);
                        mGridView.setAdapter(mAdapter);
                    }
                } else if (response.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, response.getMessage());
                    if (mre_offer_default != null) {
                        mre_offer_default.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object data) {
                mProgressBarDialog.cancel();

                // A failure without an error message only closes the dialog.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });

        mfreedomgamerequest.execute();
    }


}
