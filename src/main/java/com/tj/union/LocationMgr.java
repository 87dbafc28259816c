/*
 * Starts and stops location updates for the game and forwards each fix to Unity. startLocation
 * checks the permissions and picks a provider on the UI thread, then registers the one shared
 * listener. stopLocation removes that same listener. Failures go to Unity as OnLocationFailed with
 * a reason text.
 */
package com.tj.union;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Location updates for the game: each location goes to Unity as "latitude,longitude".
 */
public class LocationMgr {
	private final Activity activity;
	private final LocationManager manager;

	/**
	 * One listener instance is kept so stopLocation can remove exactly what startLocation
	 * registered. Calling start twice re-registers it rather than adding a second one.
	 */
	private final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			UnityCallBack.getInstance().Callback("OnLocationChanged",
					location.getLatitude() + "," + location.getLongitude());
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
	};

	public LocationMgr(Activity activity) {
		this.activity = activity;
		this.manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	public void startLocation() {
		// requestLocationUpdates without a Looper argument delivers callbacks on the calling
		// thread's Looper, so it is called from the main thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Updates start if either the fine or the coarse permission is held. The request
				// fails only when both are missing.
				if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
						&& activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					UnityCallBack.getInstance().Callback("OnLocationFailed", "no location permission");
					return;
				}
				// GPS is preferred. The network provider is used only when GPS is off, and null
				// means neither is enabled.
				String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
						: manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
				if (provider == null) {
					UnityCallBack.getInstance().Callback("OnLocationFailed", "no location provider enabled");
					return;
				}
				// Asks for a fix at most every 1000 ms with no minimum distance, so even a
				// stationary device keeps reporting.
				manager.requestLocationUpdates(provider, 1000, 0, listener);
			}
		});
	}

	public void stopLocation() {
		manager.removeUpdates(listener);
	}
}
