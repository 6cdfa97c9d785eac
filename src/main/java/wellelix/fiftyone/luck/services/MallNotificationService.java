/*
 * Reports the device's position to a backend through UpdateLocationService, sending a JSON body
 * with Latitude, Longitude and DeviceID. Each start command spawns a background thread that reads
 * the last known fix from the provider LocationManager picks, reverse-geocodes it to one address
 * and sends that address's coordinates. onLocationChanged sends a fresh fix's raw coordinates the
 * same way and also shows them in a toast. The context field must be set by onStartCommand before
 * get_current_location runs.
 */
package wellelix.fiftyone.luck.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.UpdateLocationService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DeviceUtils;
import com.google.gson.JsonObject;

import java.util.List;

public class MallNotificationService extends Service implements LocationListener {

    Location location = null;
    /**
     * Written both by get_current_location on its worker thread and by onLocationChanged; the
     * getters fall back to these values when the location field is null.
     */
    double latitude;
    double longitude;
    String bestProvider;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 200;
    private static final long MIN_TIME_BW_UPDATES1 = 1000 * 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    private static final int TWO_MINUTES = 1000;
    protected LocationManager locationManager;
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    Geocoder geocoder;
    List<Address> addresses = null;
    private Context context;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // get_current_location reads this field for getSystemService and DeviceUtils, so it has to
        // be assigned before the thread is started.
        context = this;
        // The geocoder lookup can wait on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                get_current_location();
            }
        }).start();
        // START_STICKY asks Android to recreate the service after it is killed for memory and call
        // onStartCommand again with a null intent, which repeats the location lookup.
        return Service.START_STICKY;

    }

    @Override
    public void onLocationChanged(Location location) {

        // A coordinate of exactly 0 counts as no fix: a reading of lat 0.0, long 12.5 returns here
        // and is neither shown nor sent.
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0)
            return;

        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Double[] latlng = new Double[2];
        latlng[0] = location.getLatitude();
        latlng[1] = location.getLongitude();
        AlertUtils.showToast(getApplication(), "lat: " + latitude + ",  long: " + longitude);

        // Same request shape as in get_current_location, but it carries the fix's raw coordinates
        // rather than geocoded ones.
        JsonObject updateLocationReqObj = new JsonObject();
        updateLocationReqObj.addProperty("Latitude", latitude);
        updateLocationReqObj.addProperty("Longitude", longitude);
        updateLocationReqObj.addProperty("DeviceID", DeviceUtils.getAndroidID(context));
        getChangeLocation(updateLocationReqObj);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Returns the raw last-known fix, or null when the provider has none; the report goes out as a
     * side effect, and only when geocoding yields an address.
     */
    public Location get_current_location() {

        locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // Default Criteria set no requirements, and passing false lets a disabled provider be
        // chosen, whose last-known fix may be old or null.
        bestProvider = locationManager.getBestProvider(criteria, false);
        Location location = locationManager.getLastKnownLocation(bestProvider);

        if (location != null) {
            geocoder = new Geocoder(this);
            try {
                // At most one address is requested; an empty result makes get(0) throw, and that
                // exception, like a network IOException, lands in the catch, so nothing is sent.
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                // The reported coordinates are those of the geocoded address, which can differ
                // from the fix itself.
                latitude = addresses.get(0).getLatitude();
                longitude = addresses.get(0).getLongitude();

                JsonObject updateLocationReqObj = new JsonObject();
                updateLocationReqObj.addProperty("Latitude", latitude);
                updateLocationReqObj.addProperty("Longitude", longitude);
                updateLocationReqObj.addProperty("DeviceID", DeviceUtils.getAndroidID(context));
                getChangeLocation(updateLocationReqObj);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return location;
    }

    public double getLatitude() {

        // Refreshes the cached latitude from the location field only when that field is non-null;
        // otherwise the last stored value is returned.
        if (location != null) {
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    @Override
    public void onDestroy() {

        // locationManager is assigned only inside get_current_location, so it is still null if the
        // service is destroyed before that thread has run.
        if (locationManager != null) {
            locationManager.removeUpdates(MallNotificationService.this);
        }
        super.onDestroy();
    }

    private void getChangeLocation(final JsonObject locationReqObj) {

        // Both callback methods are empty, so the outcome of the update is dropped whether it
        // succeeds or fails, and nothing retries it.
        UpdateLocationService updateLocationService = new UpdateLocationService(locationReqObj, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object object) {
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
            }

        });
        updateLocationService.execute();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; bindService clients get no interface.
        return null;
    }
}
