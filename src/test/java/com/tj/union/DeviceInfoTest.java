/*
 * Checks the device queries the activity offers Unity (battery, network, brightness, storage, SIM,
 * camera and CPU) by planting values in Robolectric's system-service shadows and reading them
 * back. It also checks that an asset copy running off the test thread fills the target file and
 * the byte count. Most shadows are set after start() through the live activity, while the battery
 * broadcast has to come before it.
 */
package com.tj.union;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest extends BridgeTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Installs a connected active network of the given type and subtype; a negative type clears
	 * it, so the activity sees no network at all.
	 */
	private void network(int type, int subtype) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
						NetworkInfo.State.CONNECTED));
	}

	@Test
	public void deviceInformation() {
		// Level 40 of scale 200 must come back as 40 / 200 = 0.2, so getPower() yields a fraction
		// of the scale, not a percentage.
		activityWithBattery(40, 200);
		assertEquals(0.2f, activity.getPower(), 0.0001f);

		network(ConnectivityManager.TYPE_WIFI, 0);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// An RSSI of -50 must read as strength 4 while on WiFi; the same call returns 0 once the
		// active network is mobile.
		shadowOf(wifi).setRssi(-50);
		shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("WIFI", activity.getNetType());
		assertEquals(1, activity.GetNetTypeIndex());
		assertEquals(4, activity.getWifiStrength());
		// An LTE subtype under TYPE_MOBILE must be reported as "4G" with index 4, next to WIFI at
		// 1 and NONE at 0.
		network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		assertEquals("4G", activity.getNetType());
		assertEquals(4, activity.GetNetTypeIndex());
		assertEquals(0, activity.getWifiStrength());
		network(-1, 0);
		assertEquals("NONE", activity.getNetType());
		assertEquals(0, activity.GetNetTypeIndex());

		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
		assertEquals(77, activity.getBrightness());
		// setBrightness takes a string; afterwards getBrightness() reads 128 while the system
		// setting stays 77, so the new value is not written to system settings.
		activity.setBrightness("128");
		assertEquals(128, activity.getBrightness());
		assertEquals(77, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(activity.isSDCardExist());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(activity.isSDCardExist());
		// Stats are total, free and available blocks; the free-size getters must return the
		// available count, 20 blocks for external and 5 for internal, not the free 30 and 10.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 30, 20);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 50, 10, 5);
		assertEquals(100L * ShadowStatFs.BLOCK_SIZE, activity.getSDCardTotleSize());
		assertEquals(20L * ShadowStatFs.BLOCK_SIZE, activity.getSDCardFreeSize());
		assertEquals(50L * ShadowStatFs.BLOCK_SIZE, activity.getInternalStorageTotalSize());
		assertEquals(5L * ShadowStatFs.BLOCK_SIZE, activity.getInternalStorageFreeSize());

		assertEquals(String.valueOf(Build.VERSION.SDK_INT), activity.getAndroidVersion());
		assertEquals(Build.MODEL, activity.getModelName());
		// The operator code is set on the telephony shadow after start(); getSimOperatorName() is
		// expected to map 46001 to its carrier name.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
		assertEquals("46001", activity.getSimOperator());
		assertEquals("联通", activity.getSimOperatorName());

		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Only a back camera at id 0 is registered, so asking for a front camera must fail.
		ShadowCamera.addCameraInfo(0, back);
		assertTrue(activity.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK));
		assertFalse(activity.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT));

		// CPU values depend on the host, so only non-negative frequencies and a non-null name are
		// required.
		assertTrue(activity.getCPUMaxFreq() >= 0 && activity.getCPUMinFreq() >= 0 && activity.getCPUCurrentFreq() >= 0);
		assertTrue(activity.getCPUName() != null);
		// Runs the rest of the lifecycle so the activity is torn down within the test.
		controller.pause().stop().destroy();
	}

	private void activityWithBattery(int level, int scale) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, scale);
		// Sent as a sticky broadcast before start(), so the last battery state is already held
		// when the activity reads it.
		org.robolectric.RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		start();
	}

	@Test
	public void assetCopyArrivesWithItsCount() throws Exception {
		start();
		// The expected bytes come straight from the asset on disk; the target sits under a res/
		// folder that does not exist yet, so copyFile has to create it.
		byte[] asset = Files.readAllBytes(new File("src/test/assets/data/level1.bin").toPath());
		File target = new File(folder.getRoot(), "res/level1.bin");
		activity.copyFile("data/level1.bin", target.getPath());
		awaitCopy();
		assertArrayEquals(asset, Files.readAllBytes(target.toPath()));
		assertEquals(asset.length, activity.getCurrentCount());

		File missing = new File(folder.getRoot(), "res/none.bin");
		// A missing asset must leave no target file and reset the count to 0.
		activity.copyFile("data/none.bin", missing.getPath());
		awaitCopy();
		assertFalse(missing.exists());
		assertEquals(0, activity.getCurrentCount());
	}

	private void awaitCopy() throws InterruptedException {
		// Polls isCopying() for up to 200 × 20 ms, about 4 s, because the copy runs off the test
		// thread; the final assert fails the test if it is still running.
		for (int i = 0; i < 200 && activity.isCopying(); i++) {
			Thread.sleep(20);
		}
		assertFalse(activity.isCopying());
	}
}
