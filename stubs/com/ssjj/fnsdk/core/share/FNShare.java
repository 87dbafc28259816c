// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
// It shares to no real platform: a share succeeds when a platform it knows is named and the
// item is complete (a link has its url, and the image or icon file exists), and fails otherwise.
package com.ssjj.fnsdk.core.share;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FNShare {
	private static final String TAG = "FNSDK";
	private static final List<String> PLATFORMS = Arrays.asList("weixin", "weixin_friend", "qq");
	private static final FNShare instance = new FNShare();

	public static FNShare getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		Log.i(TAG, "share init");
	}

	public void release(Activity activity) {
		Log.i(TAG, "share release");
	}

	public List<String> getSurportList() {
		return PLATFORMS;
	}

	public void share(Activity activity, String platform, FNShareItem item, FNShareListener listener) {
		share(activity, Collections.singletonList(platform), item, listener);
	}

	public void share(Activity activity, List<String> platforms, FNShareItem item, FNShareListener listener) {
		Log.i(TAG, "share to " + platforms + " link=" + item.link + " icon=" + item.iconPath + " image=" + item.imagePath);
		String error = null;
		if (platforms == null || Collections.disjoint(platforms, PLATFORMS)) {
			error = "no supported platform in " + platforms;
		} else if (item.imagePath == null && (item.link == null || item.link.isEmpty())) {
			error = "the link has no url";
		} else if (item.imagePath != null && !new File(item.imagePath).isFile()) {
			error = "no image file " + item.imagePath;
		} else if (item.iconPath != null && !new File(item.iconPath).isFile()) {
			error = "no icon file " + item.iconPath;
		}
		if (error == null) {
			listener.onSucceed(item);
		} else {
			listener.onFail(item, error);
		}
	}
}
