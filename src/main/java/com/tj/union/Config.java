/*
 * Project-wide logging settings read by Logger.
 */
package com.tj.union;

public class Config {
	/** The tag the project logs under. */
	public static final String LOG_TAG = "Unity";
	/** Whether Logger writes to logcat. */
	public static boolean isLogEnabled = true;
}
