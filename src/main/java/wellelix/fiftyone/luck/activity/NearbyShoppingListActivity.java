package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prilebex.bean.res.Nearbyshopping.MarketHubDetails;
import com.prilebex.bean.res.Nearbyshopping.Nearby;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.UpdataNearbyLatLong;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterNearbyShoppingMall;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Pager of the nearby malls; the assist and floor plan actions of a page act on the visible mall.
 */
public class NearbyShoppingListActivity extends BaseActivity {

    private NearbyShoppingListActivity mContext;
    private ViewPager mViewPager;
    private List<MarketHubDetails> mMarketHub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_nearbyshopping_list);
    }

    @Override
    protected void setUpHeaderView() {
        getHeaderView().setTitle(getResources().getString(R.string.nearbymall));
        getHeaderView().setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void setupData() {
        GPSTracker gps = new GPSTracker(this);
        // Without a location fix no request is sent and the pager stays empty.
        if (gps.canGetLocation()) {
            GetNearbyMalls(gps.getLatitude(), gps.getLongitude());
        }
    }

    private void GetNearbyMalls(double latitude, double longitude) {
        JsonObject input = new JsonObject();
        input.addProperty("Latitude", latitude);
        input.addProperty("Longitude", longitude);
        input.addProperty("MHID", "0");
        String proximity = AppPreference.getInstance().getProximity();
        input.addProperty("Proximity", proximity.equals("") ? ShoppingMallListActivity.DefaultAproximity : proximity);
        String userId = AppPreference.getInstance().getUserID();
        input.addProperty("UserID", userId.equals("") ? "0" : userId);
        String cityId = AppPreference.getInstance().getCityId();
        input.addProperty("CityID", cityId.equals("") ? "0" : cityId);

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new UpdataNearbyLatLong(input, "Nearby", new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                mProgressBarDialog.dismiss();
                Nearby mNearby = (Nearby) data;
                if (mNearby.getStatus().equalsIgnoreCase("success") && mNearby.getResult() != null
                        && mNearby.getResult().getMarketHubDetails() != null) {
                    // The bean holds the malls as NearMall.Result; the adapter takes
                    // MarketHubDetails, which has the same JSON fields.
                    mMarketHub = Arrays.asList(JsonUtils.fromJson(new Gson().toJson(mNearby.getResult().getMarketHubDetails()),
                            MarketHubDetails[].class));
                    mViewPager.setAdapter(new ViewPagerAdapterNearbyShoppingMall(mContext, mMarketHub));
                } else {
                    AlertUtils.showToast(mContext, mNearby.getMessage());
                }
            }

            @Override
            public void handleOnFailure(ServiceException se, Object extra) {
                mProgressBarDialog.cancel();
                if (se != null && se.getErrorMessage() != null) {
                    LogUtils.error(se.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Stores the visible mall in AppPreference, as the mall screens read it from there.
     */
    private MarketHubDetails selectMall() {
        MarketHubDetails mall = mMarketHub.get(mViewPager.getCurrentItem());
        AppPreference.getInstance().setMarketHubName(mall.getMarketHubName());
        AppPreference.getInstance().setMHID(mall.getMHID());
        return mall;
    }

    public void Assist() {
        selectMall();
        startActivity(new Intent(mContext, AssistActivity.class));
    }

    public void IndoorMapDirection() {
        Intent intent = new Intent(mContext, ShoppingMallDirectionMapActivity.class);
        intent.putExtra("MapID", selectMall().getMapID());
        startActivity(intent);
    }
}
