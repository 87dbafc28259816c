// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
// The screen-recording part: it records no screen (that is a renderer and a device). It keeps the
// settings and the recording state and reports each step to the listener registered through
// "AddVedioEventListener"; a stop writes an empty recording file in the app's own storage.
package com.ssjj.fnsdk.core;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

class FNRecorder {
	static final List<String> NAMES = Arrays.asList("configVedioSettings", "startRecord", "stopRecord",
			"pauseRecord", "resumeRecord", "chooseVedioPath", "showVedioFloatBar", "hideVedioFloatBar",
			"uploadVedio", "stopUploadVedio", "AddVedioEventListener");

	/** Event flags reported to the listener. */
	static final int ERROR = -1, CONFIGURED = 0, STARTED = 1, PAUSED = 2, RESUMED = 3, STOPPED = 4,
			PATH = 5, FLOAT_BAR_SHOWN = 6, FLOAT_BAR_HIDDEN = 7, UPLOAD_PROGRESS = 8, UPLOAD_DONE = 9,
			UPLOAD_FAILED = 10, UPLOAD_STOPPED = 11;

	private enum State { IDLE, RECORDING, PAUSED }

	private State state = State.IDLE;
	private SsjjFNListener listener;
	private SsjjFNParams settings = new SsjjFNParams();
	private String lastPath;

	void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener given) {
		switch (name) {
		case "AddVedioEventListener":
			listener = given;
			break;
		case "configVedioSettings":
			settings = params;
			report(CONFIGURED, settings.toString());
			break;
		case "startRecord":
			step(State.IDLE, State.RECORDING, STARTED, "recording");
			break;
		case "pauseRecord":
			step(State.RECORDING, State.PAUSED, PAUSED, "paused");
			break;
		case "resumeRecord":
			step(State.PAUSED, State.RECORDING, RESUMED, "recording");
			break;
		case "stopRecord":
			if (state == State.IDLE) {
				report(ERROR, "stopRecord while not recording");
				break;
			}
			state = State.IDLE;
			File file = new File(activity.getFilesDir(), "records/record_" + System.currentTimeMillis() + ".mp4");
			file.getParentFile().mkdirs();
			try {
				file.createNewFile();
				lastPath = file.getPath();
				report(STOPPED, lastPath);
			} catch (IOException e) {
				report(ERROR, "stopRecord: " + e.getMessage());
			}
			break;
		case "chooseVedioPath":
			report(lastPath == null ? ERROR : PATH, lastPath == null ? "no recording yet" : lastPath);
			break;
		case "showVedioFloatBar":
			report(FLOAT_BAR_SHOWN, "float bar shown");
			break;
		case "hideVedioFloatBar":
			report(FLOAT_BAR_HIDDEN, "float bar hidden");
			break;
		case "uploadVedio":
			String tagId = params.get("tagId");
			String path = params.get("filePath");
			if (path == null || !new File(path).isFile()) {
				report(UPLOAD_FAILED, tagId + ",no file " + path);
				break;
			}
			report(UPLOAD_PROGRESS, tagId + ",50");
			report(UPLOAD_PROGRESS, tagId + ",100");
			report(UPLOAD_DONE, tagId);
			break;
		case "stopUploadVedio":
			report(UPLOAD_STOPPED, "upload stopped");
			break;
		}
	}

	private void step(State from, State to, int flag, String msg) {
		if (state != from) {
			report(ERROR, "cannot go from " + state + " to " + to);
		} else {
			state = to;
			report(flag, msg);
		}
	}

	private void report(int flag, String msg) {
		Log.i(SsjjFNSDK.TAG, "record event " + flag + " " + msg);
		if (listener != null) {
			listener.onCallback(flag, msg, null);
		}
	}
}
