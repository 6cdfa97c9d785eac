package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.prilebex.bean.res.Country.CountryList;
import com.prilebex.bean.res.Filter.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.Master.Country;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.CommonJSONResponceService;
import com.prilebex.service.user.GetProfileDetailService;
import com.prilebex.service.user.Notification;
import com.prilebex.utils.Constants;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.fcm.FCMUtilities;
import wellelix.fiftyone.luck.retrofit.request.model.CountryResponseList;
import wellelix.fiftyone.luck.utils.CommonUtility;

/**
 * Launcher. Stores the device id, asks for the push token, loads the country list (with the dial
 * code of the device's country), then opens the tutorial on the first run, the home screen for a
 * verified user, or the mobile verification otherwise.
 */
public class SplashActivity extends BaseActivity {

    public static int currentapiVersion = Build.VERSION.SDK_INT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        AppPreference.getInstance().setDeviceId(DeviceUtils.getAndroidID(mContext));
        FCMUtilities.getFCMDeviceToken(this);
        GetCountry();
    }

    @Override
    protected void setUpHeaderView() {
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void setupData() {
    }

    // Fills Constants.mCountryList as NearbyHomeActivity does; the next screen opens either way.
    private void GetCountry() {
        new Country(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                CountryList countryList = (CountryList) response;
                if (countryList.getStatus().equalsIgnoreCase("success") && countryList.getResult() != null) {
                    Constants.mCountryList = new ArrayList<>();
                    for (CountryResponseList country : countryList.getResult()) {
                        Result result = new Result();
                        result.setName(country.getCountryName());
                        result.setCode("+" + country.getCountryCode() + " " + country.getIsoCode());
                        Constants.mCountryList.add(result);
                        if (country.getIsoCode().equalsIgnoreCase(CommonUtility.getCountryISOCode(currActivity))) {
                            Constants.mDailNo = "+" + country.getCountryCode();
                            AppPreference.getInstance().setDialNo(Constants.mDailNo);
                        }
                    }
                }
                openNextScreen();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                openNextScreen();
            }
        }).execute();
    }

    private void openNextScreen() {
        if (AppPreference.getInstance().getTutorials().equals("")) {
            startActivity(new Intent(mContext, HelpTutorialActivity.class));
        } else if (!AppPreference.getInstance().getUserID().equals("")
                && !AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("false")) {
            startActivity(new Intent(mContext, NearbyHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            MobileVerificationActivity.start(currActivity);
        }
        finish();
    }

    /**
     * Sends the user's current city, state, country and position.
     */
    public static void UpdateUserProfile() {
        JsonObject params = new JsonObject();
        params.addProperty("UserID", AppPreference.getInstance().getUserID());
        params.addProperty("CityID", AppPreference.getInstance().getCityId());
        params.addProperty("StateID", AppPreference.getInstance().getStateId());
        params.addProperty("CountryID", AppPreference.getInstance().getCountryId());
        params.addProperty("Latitude", AppPreference.getInstance().getLatitude());
        params.addProperty("Longitude", AppPreference.getInstance().getLongitude());
        new CommonJSONResponceService(params, "UpdateProfile", LOG_CALLBACK).execute();
    }

    /**
     * Registers the push token of this device for the user.
     */
    public static void NotificationServiceCall() {
        JsonObject params = new JsonObject();
        params.addProperty("UserID", AppPreference.getInstance().getUserID());
        params.addProperty("DeviceID", AppPreference.getInstance().getDeviceId());
        params.addProperty("GcmRegisterationID", AppPreference.getInstance().getPushId());
        params.addProperty("PlatformID", 1);
        new Notification(params, LOG_CALLBACK).execute();
    }

    /**
     * Reloads the user's profile; the service stores it through ProfileDAO.
     */
    public static void UserDetails() {
        new GetProfileDetailService(LOG_CALLBACK).execute();
    }

    private static final ServiceCallback LOG_CALLBACK = new ServiceCallback() {
        @Override
        public void handleOnSuccess(Object response) {
        }

        @Override
        public void handleOnFailure(ServiceException e, Object response) {
            if (e != null && e.getErrorMessage() != null) {
                LogUtils.error(e.getErrorMessage());
            }
        }
    };
}
