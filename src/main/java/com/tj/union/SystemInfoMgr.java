/*
 * Reports device state to the game: battery level, Wi-Fi signal, network type, storage sizes and
 * screen brightness. The battery level arrives through a receiver registered in the constructor
 * and is kept in a field until destroy unregisters it. Every other value is read fresh on each
 * call. The network type strings double as positions in NET_TYPES for GetNetTypeIndex.
 */
package com.tj.union;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

/**
 * Battery, network, storage and brightness of the device, for the game.
 */
@SuppressWarnings("deprecation")
public class SystemInfoMgr {
	/** GetNetType's values; GetNetTypeIndex is the position in this list. */
	private static final String[] NET_TYPES = { "NONE", "WIFI", "2G", "3G", "4G", "5G" };

	private final Activity activity;
	/**
	 * Stays 0 until the first battery broadcast. That broadcast is sticky, so registering usually
	 * delivers the current level at once.
	 */
	private float power = 0;

	private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// Extras missing from the intent read as -1 and are ignored, keeping the last level.
			// For example, level 45 of scale 100 gives 0.45.
			if (level >= 0 && scale > 0) {
				power = level / (float) scale;
			}
		}
	};

	public SystemInfoMgr(Activity activity) {
		this.activity = activity;
		// Registered against the activity, so destroy must run before the activity goes away, and
		// exactly once, because unregisterReceiver throws for a receiver that is not registered.
		activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	public void destroy() {
		activity.unregisterReceiver(batteryReceiver);
	}

	/** The last battery level, from 0 to 1. */
	public float getPower() {
		return power;
	}

	/** The Wi-Fi signal level 0-4 of the current connection, 0 when not on Wi-Fi. */
	public int getWifiStrength() {
		if (!"WIFI".equals(GetNetType())) {
			return 0;
		}
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// calculateSignalLevel with 5 levels maps the RSSI onto 0–4.
		return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
	}

	public boolean isSDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public long getSDCardFreeSize() {
		// Uses the primary shared storage directory, so the result is meaningful only when
		// isSDCardExist is true.
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}

	public long getSDCardTotleSize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getTotalBytes();
	}

	public long GetInternalStorageTotalSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getTotalBytes();
	}

	public long GetInternalStorageFreeSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getAvailableBytes();
	}

	/** The active network: "NONE", "WIFI", "2G", "3G", "4G" or "5G". */
	public String GetNetType() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is still connecting, counts as "NONE".
		if (info == null || !info.isConnected()) {
			return "NONE";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		// Mobile subtypes listed here become 2G, 4G or 5G. Every other subtype, including unknown
		// ones, falls to 3G.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_IWLAN:
			return "4G";
		case TelephonyManager.NETWORK_TYPE_NR:
			return "5G";
		default:
			return "3G";
		}
	}

	public int GetNetTypeIndex() {
		// GetNetType only returns entries of NET_TYPES, so this is 0–5 and never -1. For example,
		// "4G" gives 4.
		return java.util.Arrays.asList(NET_TYPES).indexOf(GetNetType());
	}

	/** The window's own brightness when the game set one, else the system setting; 0-255. */
	public int getBrightness() {
		float own = activity.getWindow().getAttributes().screenBrightness;
		// screenBrightness is negative (-1) when the window follows the system setting. For
		// example, 0.5 gives round(127.5) = 128.
		if (own >= 0) {
			return Math.round(own * 255);
		}
		// If the setting cannot be read, 255 is returned.
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	/** Sets this window's brightness, 0-255; the system setting is not touched. */
	public void setBrightness(int brightness) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// Values outside 0–255 are clamped first. For example, 300 becomes 1.0 and -5 becomes 0.
		params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
		activity.getWindow().setAttributes(params);
	}
}
