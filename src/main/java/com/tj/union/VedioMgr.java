/*
 * Forwards screen-recording commands to the platform SDK by name and relays its events to Unity.
 * Each public method builds an optional parameter set and calls invoke, which passes the stored
 * activity and no listener. Only AddVedioEventListener registers a listener, which turns every SDK
 * callback into an OnVedioEvent message.
 */
package com.tj.union;

import android.app.Activity;

import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;

/**
 * Screen recording through the platform SDK; its events go to Unity as OnVedioEvent "flag,message".
 */
public class VedioMgr {
	private final Activity activity;

	public VedioMgr(Activity activity) {
		this.activity = activity;
	}

	private void invoke(String name, SsjjFNParams params) {
		// No listener is attached, so these commands report back only through the listener that
		// AddVedioEventListener installs.
		SsjjFNSDK.getInstance().invoke(activity, name, params, null);
	}

	/**
	 * All settings are passed through as strings, unchanged.
	 */
	public void configVedioSettings(String openAudio, String landScape, String resolution, String watermark) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("openAudio", openAudio);
		params.put("landScape", landScape);
		params.put("resolution", resolution);
		params.put("watermark", watermark);
		invoke("configVedioSettings", params);
	}

	public void startRecord() {
		invoke("startRecord", null);
	}

	public void stopRecord() {
		invoke("stopRecord", null);
	}

	public void pauseRecord() {
		invoke("pauseRecord", null);
	}

	public void resumeRecord() {
		invoke("resumeRecord", null);
	}

	public void chooseVedioPath() {
		invoke("chooseVedioPath", null);
	}

	public void showVedioFloatBar() {
		invoke("showVedioFloatBar", null);
	}

	public void hideVedioFloatBar() {
		invoke("hideVedioFloatBar", null);
	}

	public void uploadVedio(String tagId, String filePath, String uploaderGid, String uploaderGnick, String intervalValue) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("tagId", tagId);
		params.put("filePath", filePath);
		params.put("uploaderGid", uploaderGid);
		params.put("uploaderGnick", uploaderGnick);
		params.put("intervalValue", intervalValue);
		invoke("uploadVedio", params);
	}

	public void stopUploadVedio() {
		invoke("stopUploadVedio", null);
	}

	public void AddVedioEventListener() {
		SsjjFNSDK.getInstance().invoke(activity, "AddVedioEventListener", null, new SsjjFNListener() {
			@Override
			public void onCallback(int flag, String msg, SsjjFNParams params) {
				// For example, flag 1 with message "done" reaches Unity as "1,done".
				UnityCallBack.getInstance().Callback("OnVedioEvent", flag + "," + msg);
			}
		});
	}
}
