// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
// Special and regional calls (codes: 1 success, 0 failure). Answers come from the signed-in
// account of SsjjFNSDK, the fnsdk.phone setting (a bound phone, none by default), the files it is
// given and this device's locale; there is no translation service here, so a translation
// answers the content as given. Log calls are only logged under "FNSDK".
package com.ssjj.fnsdk.core;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.ssjj.fnsdk.core.entity.SsjjFNUser;

import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SsjjFNSpecial {
	private static final SsjjFNSpecial instance = new SsjjFNSpecial();
	private static final Set<String> ANSWERED = new HashSet<String>(Arrays.asList("4399SenselessIsSupportPay",
			"4399SenselessGetBindInfo", "4399SenselessAccountSetFunc", "4399AssiSupportFunc", "xk_setCoinNum",
			"setGameUserInfo", "ht_upadateRole", "api_showWebKefu"));

	public static SsjjFNSpecial getInstance() {
		return instance;
	}

	public boolean isSurportApi(String name) {
		return ANSWERED.contains(name) || name.startsWith("hw_") || name.startsWith("kr_");
	}

	public void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener listener) {
		Log.i(SsjjFNSDK.TAG, "special " + name + " " + params);
		if (params == null) {
			params = new SsjjFNParams();
		}
		SsjjFNUser user = SsjjFNSDK.currentUser;
		SsjjFNParams out = new SsjjFNParams();
		int code = 1;
		String msg = "";
		switch (name) {
		case "4399SenselessIsSupportPay":
			code = user != null ? 1 : 2;
			break;
		case "4399SenselessGetBindInfo":
		case "4399SenselessAccountSetFunc":
			String phone = System.getProperty("fnsdk.phone", "");
			if (user == null) {
				code = 0;
				msg = "nobody is signed in";
			} else if (phone.isEmpty()) {
				code = 4;
			} else {
				code = 5;
				out.putObj("4399_param_get_bindinfo", phone);
			}
			break;
		case "hw_api_bindTempAccount":
			if (user == null) {
				code = 0;
				msg = "nobody is signed in";
				break;
			}
			String timestamp = Long.toString(System.currentTimeMillis() / 1000);
			out.put("hw_param_bind_username", user.name);
			out.put("hw_param_bind_timestamp", timestamp);
			out.put("hw_param_bind_suid", user.uid);
			out.put("hw_param_bind_suidSignStr", sign(user.uid + "|" + user.name + "|" + timestamp));
			break;
		case "hw_api_uploadHeadImage":
			File image = new File(String.valueOf(params.get("hw_param_imagePath")));
			if (!image.isFile()) {
				code = 0;
				msg = "no image file " + image;
				break;
			}
			out.put("hw_param_imageId", sign(image.getPath() + image.length()).substring(0, 12));
			out.put("hw_param_imageUrl", Uri.fromFile(image).toString());
			break;
		case "hw_api_getRegionInfo":
			Locale locale = Locale.getDefault();
			out.put("hw_param_location", locale.toString());
			out.put("hw_param_country", locale.getCountry());
			out.put("hw_param_lang", locale.getLanguage());
			break;
		case "hw_api_translateContent":
			String content = params.get("hw_param_translate_content");
			code = content == null || content.isEmpty() ? 0 : 1;
			msg = code == 1 ? content : "empty content";
			break;
		case "hw_api_fbShowShareDialog":
		case "hw_api_fbShowLikeDialog":
		case "hw_api_facebookShareAndLike":
		case "kr_api_facebookApiInvites":
			out.put("type_shared", "fb_shared");
			break;
		default:
			if (!isSurportApi(name)) {
				code = 0;
				msg = "unsupported: " + name;
			}
		}
		if (listener != null) {
			Log.i(SsjjFNSDK.TAG, "answer " + name + " " + code + " " + msg + " " + out);
			listener.onCallback(code, msg, out);
		}
	}

	private static String sign(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
