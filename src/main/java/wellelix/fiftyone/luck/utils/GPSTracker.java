package wellelix.fiftyone.luck.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.widget.SettingsDialog;

/**
 * The device's position from LocationManager. A location can be had when the location permission
 * is granted and the GPS or network provider is on; the position is then the last known fix of
 * those providers, and one fresh fix from each is asked for and taken when it comes. Latitude and
 * longitude stay 0.0 until a fix is known.
 */
public class GPSTracker implements LocationListener {

	private final Context mContext;
	private boolean canGetLocation;
	private double latitude, longitude;

	public GPSTracker(Context context) {
		mContext = context;
		getLocation();
	}

	private void getLocation() {
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// The network fix is read first, so a GPS fix, when there is one, wins.
		for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
			if (locationManager.isProviderEnabled(provider)) {
				canGetLocation = true;
				locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					onLocationChanged(location);
				}
			}
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Asks the user to turn location on: Settings opens the system location settings, Cancel
	 * only closes the dialog. The context must be an Activity.
	 */
	public void showSettingsAlert() {
		final SettingsDialog dialog = new SettingsDialog(mContext);
		dialog.setCancelId(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setSettingsId(R.id.txt_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		dialog.show();
	}

	@Override
	public void onLocationChanged(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
