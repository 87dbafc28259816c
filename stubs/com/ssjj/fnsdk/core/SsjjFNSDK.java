// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
// Sign-in, pay (it answers unpaid unless a test's own call sets it to pay) and the invoke calls
// are answered from what it is given and from this device; every call is logged under "FNSDK".
// Settings: fnsdk.user (the account that signs in), fnsdk.cutout (a screen with a cutout).
package com.ssjj.fnsdk.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.entity.SsjjFNUser;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNInitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SsjjFNSDK {
	static final String TAG = "FNSDK";
	private static final SsjjFNSDK instance = new SsjjFNSDK();
	private static final Set<String> SUPPORTED = new HashSet<String>(Arrays.asList("logout", "switchUser",
			"showBBS", "showGameCenter", "showFloatBar", "hideFloatBar", "showUserCenter", "hasCutout",
			"adaptCutout", "getStatusBarHeight", "checkUpdate", "checkPermissions", "getMnqTag", "getMetaData",
			"getShareUrl", "getPuzzleUrl", "loadShareConfig", "createShareImage", "mergeTextToImage", "getIpInfo",
			"showWebView", "logGameEvent", "func_logPayFinish", "onRequestPermissionsResult",
			"onSaveInstanceState", "onRestoreInstanceState", "onConfigurationChanged", "onAttachedToWindow"));
	static {
		SUPPORTED.addAll(FNRecorder.NAMES);
	}
	private static final Map<String, Boolean> supportSetByTest = new HashMap<String, Boolean>();
	private static boolean paidByTest;

	/** The signed-in account, null when nobody is signed in. */
	static SsjjFNUser currentUser;
	private SsjjFNUserListener userListener;
	private final FNRecorder recorder = new FNRecorder();

	public static SsjjFNSDK getInstance() {
		return instance;
	}

	/** For tests alone: makes pay succeed (true) or answer unpaid again (false). */
	public static void setPaidForTest(boolean paid) {
		paidByTest = paid;
	}

	/** For tests alone: overrides what isSurportFunc answers for name; null restores it. */
	public static void setSupportForTest(String name, Boolean supported) {
		if (supported == null) {
			supportSetByTest.remove(name);
		} else {
			supportSetByTest.put(name, supported);
		}
	}

	private static void log(String msg) {
		Log.i(TAG, msg);
	}

	public void init(Activity activity, final SsjjFNInitListener listener) {
		log("init");
		// Answers after its own start-up, not inside the call.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onSucceed();
			}
		}, 100);
	}

	public void setUserListener(SsjjFNUserListener listener) {
		log("setUserListener");
		userListener = listener;
	}

	private static SsjjFNUser signIn() {
		String name = System.getProperty("fnsdk.user", "player");
		if (name.trim().isEmpty()) {
			return null;
		}
		SsjjFNUser user = new SsjjFNUser();
		user.name = name;
		user.uid = Long.toString(name.hashCode() & 0xffffffffL);
		String token = name + "|" + user.uid + "|" + System.currentTimeMillis();
		user.ext = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
		return user;
	}

	public void login(Activity activity) {
		log("login");
		if (userListener == null) {
			return;
		}
		currentUser = signIn();
		if (currentUser == null) {
			userListener.onLoginFailed("empty user name");
		} else {
			userListener.onLoginSucceed(currentUser);
		}
	}

	public void logout(Activity activity) {
		log("logout");
		if (userListener == null) {
			return;
		}
		if (currentUser == null) {
			userListener.onLogoutException("nobody is signed in");
		} else {
			currentUser = null;
			userListener.onLogout();
		}
	}

	public void switchUser(Activity activity) {
		log("switchUser");
		currentUser = signIn();
		if (userListener != null && currentUser != null) {
			userListener.onSwitchUser(currentUser);
		}
	}

	public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
		log("pay " + product.productId + " " + product.price + " uid=" + product.uid);
		if (paidByTest) {
			listener.onSucceed();
		} else {
			listener.onFailed("unpaid");
		}
	}

	public void exit(SsjjFNExitListener listener) {
		log("exit");
		listener.onCompleted();
	}

	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		log("showPlatformExitDialog");
		if (isSurportFunc("showPlatformExitDialog")) {
			listener.onExit();
		}
	}

	public boolean isSurportFunc(String name) {
		Boolean set = supportSetByTest.get(name);
		return set != null ? set : SUPPORTED.contains(name);
	}

	public void showBBS(Activity activity) {
		log("showBBS");
	}

	public void showGameCenter(Activity activity) {
		log("showGameCenter");
	}

	public void showFloatBar(Activity activity) {
		log("showFloatBar");
	}

	public void hideFloatBar(Activity activity) {
		log("hideFloatBar");
	}

	public void logLoginFinish(String uid) {
		log("logLoginFinish " + uid);
	}

	public void logSelectServer(String roleLevel, String userName, String serverId) {
		log("logSelectServer " + roleLevel + "," + userName + "," + serverId);
	}

	public void logCreateRole(String userId, String userName, String serverId, String serverName) {
		log("logCreateRole " + userId + "," + userName + "," + serverId + "," + serverName);
	}

	public void logEnterGame(String userId, String userName, String roleLevel, String serverId, String serverName) {
		log("logEnterGame " + userId + "," + userName + "," + roleLevel + "," + serverId + "," + serverName);
	}

	public void logRoleLevel(String roleLevel, String serverId) {
		log("logRoleLevel " + roleLevel + "," + serverId);
	}

	public void onStart() {
		log("onStart");
	}

	public void onResume() {
		log("onResume");
	}

	public void onPause() {
		log("onPause");
	}

	public void onStop() {
		log("onStop");
	}

	public void onRestart() {
		log("onRestart");
	}

	public void onDestroy() {
		log("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		log("onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode + "," + resultCode);
	}

	public void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener listener) {
		log("invoke " + name + " " + params);
		if (params == null) {
			params = new SsjjFNParams();
		}
		SsjjFNParams out = new SsjjFNParams();
		int flag = 0;
		String msg = "";
		try {
			switch (name) {
			case "hasCutout":
				flag = Boolean.getBoolean("fnsdk.cutout") ? 0 : 1;
				break;
			case "getStatusBarHeight":
				int orientation = activity.getResources().getConfiguration().orientation;
				out.put("direction", orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
				int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
				out.put("statusBarHeight", String.valueOf(id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0));
				break;
			case "checkUpdate":
				flag = 1;
				msg = "no new version";
				break;
			case "checkPermissions":
				List<String> missing = new ArrayList<String>();
				for (String permission : params.get("permissions").split(",")) {
					if (activity.checkSelfPermission(permission.trim()) != PackageManager.PERMISSION_GRANTED) {
						missing.add(permission.trim());
					}
				}
				flag = missing.isEmpty() ? 0 : 1;
				msg = missing.isEmpty() ? "" : "denied: " + String.join(",", missing);
				out.put("permissions", String.join(",", missing));
				break;
			case "getMnqTag":
				boolean emulator = Build.FINGERPRINT.contains("generic") || Build.HARDWARE.contains("goldfish")
						|| Build.HARDWARE.contains("ranchu");
				out.put("mnqTag", emulator ? "1" : "0");
				break;
			case "getMetaData":
				ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
						PackageManager.GET_META_DATA);
				Bundle meta = info.metaData;
				String key = params.get("key");
				out.put(key, meta == null ? null : meta.getString(key));
				break;
			case "getShareUrl":
			case "getPuzzleUrl":
				String uid = params.get("uid");
				if (uid == null || uid.isEmpty()) {
					flag = 1;
					msg = "uid missing";
					break;
				}
				String url = "https://share.invalid/" + name + "?uid=" + uid + "&server=" + params.get("serverId")
						+ "&role=" + params.get("roleId");
				out.put("url", url);
				out.put("fullurl", url + "&channel=" + FNInfo.getFNChannel());
				out.put("iconurl", "https://share.invalid/icon.png");
				out.put("title", params.get("roleName") + "@" + params.get("serverName"));
				out.put("desc", "level " + params.get("roleLevel"));
				out.put("qrdata", qrPngBase64(url));
				break;
			case "loadShareConfig":
				String shareUid = params.get("uid");
				flag = shareUid == null || shareUid.isEmpty() ? 1 : 0;
				break;
			case "createShareImage":
			case "mergeTextToImage":
				Bitmap image;
				if (name.equals("mergeTextToImage")) {
					image = BitmapFactory.decodeFile(params.get("shareImagePath"));
					if (image == null) {
						flag = 1;
						msg = "no image at " + params.get("shareImagePath");
						break;
					}
				} else {
					image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
					image.eraseColor(Color.rgb(46, 125, 50));
				}
				File target = new File(params.get("savePath"));
				target.getParentFile().mkdirs();
				FileOutputStream output = new FileOutputStream(target);
				image.compress(Bitmap.CompressFormat.JPEG, 90, output);
				output.close();
				out.put("savePath", target.getPath());
				break;
			case "getIpInfo":
				Locale locale = Locale.getDefault();
				out.put("ipaddress", localAddress());
				out.put("country", locale.getDisplayCountry(Locale.ENGLISH));
				out.put("countryCode", locale.getCountry());
				out.put("city", "");
				break;
			default:
				if (FNRecorder.NAMES.contains(name)) {
					recorder.invoke(activity, name, params, listener);
					return;
				}
				if (!SUPPORTED.contains(name)) {
					flag = -1;
					msg = "unsupported: " + name;
				}
			}
		} catch (Exception e) {
			flag = -2;
			msg = String.valueOf(e);
		}
		if (listener != null) {
			log("answer " + name + " " + flag + " " + msg + " " + out);
			listener.onCallback(flag, msg, out);
		}
	}

	private static String qrPngBase64(String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 64, 64);
		Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
	}

	private static String localAddress() throws Exception {
		for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(nic.getInetAddresses())) {
				if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
					return address.getHostAddress();
				}
			}
		}
		return InetAddress.getLoopbackAddress().getHostAddress();
	}
}
