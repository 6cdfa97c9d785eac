/*
 * Shows the list of cities, either from the local mall database or from a network service. It uses
 * the database only when the "CityData" flag in the "logInData" preferences is "true" and the
 * stored list is non-empty. Otherwise GetCity fetches the cities, shows them, and writes them to
 * the same database for later launches.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.prilebex.bean.res.City.CityList;
import com.prilebex.bean.res.City.Result;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.CityService;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.CityAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.DataBase.MyStoreCityListService;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class CityListActivity extends BaseActivity {

    private ListView mlist;
    private CityListActivity mContext;
    private CityAdapter mCityAdapter;
    private List<Result> mCityList;
    /**
     * Created only when a network result arrives; it writes the fetched list into db.
     */
    private MyStoreCityListService mallDataStore;
    /**
     * One handler, opened in onCreate, serves both the cached read and the store after a fetch.
     */
    DBMallHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);

        setContentView(R.layout.activity_assist);

        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        db = new DBMallHandler(this);
        try {
            // The flag is stored as the string "true" rather than a boolean; a missing key reads
            // as "false" and forces a fetch.
            String cityflag = mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE).getString("CityData", "false");
            if (cityflag.equals("true")) {
                List<Result> CityListData = db.getAllCityList(mContext);
                // An empty cached list is treated like no cache and triggers a network fetch.
                if (CityListData.size() > 0) {
                    mCityAdapter = new CityAdapter(mContext, CityListData);
                    mlist.setAdapter(mCityAdapter);
                } else {
                    GetCity();
                }
            } else {
                GetCity();
            }
        } catch (Exception e) {
        }

        // Records a screen-view event named "CITY" through the base activity.
        CleverTapEventTrackScreen(mContext, "CITY");
    }

    @Override
    protected void initUI() {
        mlist = (ListView) findViewById(R.id.listAssist);
        FontTypeFace.setTypeFace(mContext);
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.changecity));
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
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



    /**
     * Fetches the city list through CityService and replaces the adapter on success. A progress
     * dialog is shown only when the cache flag is not "true", which is the first-load case.
     */
    private void GetCity() {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog((mContext));
        String cityflag = mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE).getString("CityData", "false");
        if(cityflag.equals("true")){
            if (mProgressBarDialog.isShowing()) {
                mProgressBarDialog.hide();
            }
        }else{
            mProgressBarDialog.show();
        }
        // The request runs through execute(); results arrive in the callback below.
        new CityService(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                if (mProgressBarDialog.isShowing()) {
                    mProgressBarDialog.dismiss();
                }
                CityList result = (CityList) data;
                // A non-"success" status or a null result leaves the current list and the database
                // unchanged.
                if (result.getStatus().equalsIgnoreCase("success")) {
                    if (result.getResult() != null) {
                        mCityList = result.getResult();
                        mCityAdapter = new CityAdapter(mContext, mCityList);
                        mlist.setAdapter(mCityAdapter);
                        mallDataStore = new MyStoreCityListService();
                        // Saving the fetched list lets later launches read from the database when
                        // the flag is set.
                        mallDataStore.storeCityNameInDB(mCityList, mContext, db);

                    }
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object task) {
                // On failure the dialog is cancelled, and the service's error message is logged
                // only when one is present.
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                }
            }
        }).execute();
    }
}
