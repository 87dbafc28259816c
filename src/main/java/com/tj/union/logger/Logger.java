/*
 * Logs game messages to logcat when Config.isLogEnabled is set and appends them to a file once
 * setLogPath has given one. logToFile first calls logToLogCat, then writes a time-stamped line in
 * append mode. It is synchronized, so lines from different threads are not interleaved.
 */
package com.tj.union.logger;

import android.util.Log;

import com.tj.union.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the game's log lines to logcat and, once a path is set, to a file.
 */
public class Logger {
	private static String logPath;

	public static void logToLogCat(String msg) {
		if (Config.isLogEnabled) {
			Log.i(Config.LOG_TAG, String.valueOf(msg));
		}
	}

	public static void setLogPath(String path) {
		logPath = path;
	}

	/** Appends one time-stamped line to the log file, and logs it to logcat. */
	public static synchronized void logToFile(String msg) {
		logToLogCat(msg);
		// Without a path, messages only go to logcat.
		if (logPath == null) {
			return;
		}
		File file = new File(logPath);
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write(time + " " + msg + "\n");
		} catch (IOException e) {
			// A write failure is logged with Log.e directly, which ignores Config.isLogEnabled.
			Log.e(Config.LOG_TAG, "logToFile: " + e.getMessage());
		}
	}
}
