/*
 * Checks that the activity forwards location fixes to Unity as "latitude,longitude" while started,
 * and that it reports why it cannot start, by driving the LocationManager shadow after start().
 */
package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocationTest extends BridgeTestBase {

	private ShadowLocationManager locations() {
		return shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
	}

	/**
	 * Builds a GPS fix stamped with the current time.
	 */
	private static Location at(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void locationsReachUnityUntilStopped() {
		start();
		// Permission and an enabled provider must be in place before startLocation().
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		locations().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		activity.startLocation();
		locations().simulateLocation(at(31.25, 121.5));
		idle();
		// The fix 31.25, 121.5 arrives as the single string "31.25,121.5".
		assertEquals(Arrays.asList("31.25,121.5"), sent("OnLocationChanged"));

		activity.stopLocation();
		// After stopLocation() a new fix must not be forwarded, so the count stays at 1.
		locations().simulateLocation(at(1.5, 2.5));
		assertEquals(1, sent("OnLocationChanged").size());
	}

	@Test
	public void noProviderOrNoPermissionFails() {
		start();
		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		activity.startLocation();
		// The first attempt fails on permission; granting only coarse permission passes that
		// check, so the second attempt fails on providers, giving the two reasons in this order.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		locations().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		activity.startLocation();
		assertEquals(Arrays.asList("no location permission", "no location provider enabled"), sent("OnLocationFailed"));
		assertTrue(sent("OnLocationChanged").isEmpty());
	}
}
