// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
// Its values come from Java system properties (fnsdk.pid, fnsdk.ptag, fnsdk.gid, fnsdk.channel,
// fnsdk.sychannel, and fnsdk.<key> for getValue), so a run can choose them with -D.
package com.ssjj.fnsdk.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FNInfo {
	/** A domestic pid: none of the regional wrappers targets it. */
	public static final String DEFAULT_PID = "1001";

	public static String getRawFNPid() {
		return System.getProperty("fnsdk.pid", DEFAULT_PID);
	}

	public static String getFNPid() {
		return getRawFNPid();
	}

	public static String getRawFNPTag() {
		return System.getProperty("fnsdk.ptag", "fn_" + getRawFNPid());
	}

	public static String getFNPTag() {
		return getRawFNPTag();
	}

	public static String getFNGid() {
		return System.getProperty("fnsdk.gid", "1");
	}

	public static String getFNChannel() {
		return System.getProperty("fnsdk.channel", getRawFNPid());
	}

	public static String getSYChannel() {
		return System.getProperty("fnsdk.sychannel", "0");
	}

	public static String getValue(String key) {
		return System.getProperty("fnsdk." + key);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static String getDeviceType() {
		return Build.MANUFACTURER + " " + Build.DEVICE;
	}
}
