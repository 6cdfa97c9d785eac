package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.prilebex.bean.res.Result;
import com.prilebex.bean.res.ShoppingMall;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.UpdataLatLong;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.MallListViewAdapter;
import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterShoppingMall;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Pager of the malls near the device, one page per mall, over a list of the same malls; the page
 * actions call back into this activity for the mall on the visible page.
 */
public class ShoppingMallListActivity extends BaseActivity {
    public static String DefaultAproximity = Constants.DefaultAproximity;
    public static String mgetImageId = "";

    private ShoppingMallListActivity mContext;
    private ViewPager mViewPager;
    private List<Result> mListResult;
    private double myStartLatitude, myStartLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_shoppingmall_list);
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
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            // An MHID extra (a mall tapped in MallListViewAdapter) asks for that mall.
            String mhid = getIntent().getStringExtra("MHID");
            LoadData(mhid == null ? "" : mhid);
        }
    }

    /**
     * Loads the malls: an empty MHID gets the nearby malls, any other the mall searched for.
     */
    public void LoadData(String mhid) {
        JsonObject input = new JsonObject();
        input.addProperty("Latitude", myStartLatitude);
        input.addProperty("Longitude", myStartLongitude);
        input.addProperty("MHID", mhid.equals("") ? "0" : mhid);
        String proximity = AppPreference.getInstance().getProximity();
        input.addProperty("Proximity", proximity.equals("") ? DefaultAproximity : proximity);
        String userId = AppPreference.getInstance().getUserID();
        input.addProperty("UserID", userId.equals("") ? "0" : userId);
        String cityId = AppPreference.getInstance().getCityId();
        input.addProperty("CityID", cityId.equals("") ? "0" : cityId);

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new UpdataLatLong(input, mhid, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                mProgressBarDialog.dismiss();
                ShoppingMall mShoppingMall = (ShoppingMall) data;
                if (mShoppingMall.getStatus().equalsIgnoreCase("success") && mShoppingMall.getResult() != null) {
                    mListResult = mShoppingMall.getResult();
                    mViewPager.setAdapter(new ViewPagerAdapterShoppingMall(mContext, mListResult));
                    ((ListView) findViewById(R.id.list_mall)).setAdapter(new MallListViewAdapter(mContext, mListResult));
                } else {
                    AlertUtils.showToast(mContext, mShoppingMall.getMessage());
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
    private Result selectMall() {
        Result mall = mListResult.get(mViewPager.getCurrentItem());
        AppPreference.getInstance().setMarketHubName(mall.getMarketHubName());
        AppPreference.getInstance().setMHID(mall.getMHID());
        return mall;
    }

    public void goDiscover() {
        Result mall = selectMall();
        AppPreference.getInstance().setShopCount(mall.getShopsCount());
        AppPreference.getInstance().setOfferCount(mall.getOfferCount());
        startActivity(new Intent(mContext, HomeActivity.class));
    }

    public void IndoorMapDirection() {
        Intent intent = new Intent(mContext, ShoppingMallDirectionMapActivity.class);
        intent.putExtra("MapID", selectMall().getMapID());
        startActivity(intent);
    }

    public void MapDirection() {
        Result mall = mListResult.get(mViewPager.getCurrentItem());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + myStartLatitude + ","
                + myStartLongitude + "&daddr=" + mall.getLatitude() + "," + mall.getLongitude())));
    }
}
