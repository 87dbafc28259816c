/*
 * Base for the bridge tests: each test calls start() to run UnityMainActivity through its
 * lifecycle, then drives it and reads results back through sent(), awaitSent() and sdkLog().
 * Messages to Unity and SDK log lines sit in static state shared across the JVM, so the @Before
 * method empties them before each test. The @After method drops the fnsdk system properties that
 * tests set before start().
 */
package com.tj.union;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts UnityMainActivity as Android does and reads what reached Unity and the SDK. */
public abstract class BridgeTestBase {
	/**
	 * Name handed to the activity in start(); sent() filters only by method, never by this object.
	 */
	protected static final String UNITY_OBJECT = "GameRoot";
	protected ActivityController<UnityMainActivity> controller;
	protected UnityMainActivity activity;

	@Before
	public void resetStandIns() {
		UnityPlayer.sentMessages.clear();
		ShadowLog.clear();
		SsjjFNSDK.setPaidForTest(false);
	}

	@After
	public void clearSettings() {
		System.clearProperty("fnsdk.pid");
		System.clearProperty("fnsdk.user");
		System.clearProperty("fnsdk.phone");
		System.clearProperty("fnsdk.cutout");
	}

	/** Launches the activity, names Unity's object and lets the SDK's init answer. */
	protected UnityMainActivity start() {
		// setup() takes the activity through create, start and resume before the object name is
		// set.
		controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
		activity = controller.get();
		activity.setAndroidCallbackUnityObjectName(UNITY_OBJECT);
		idle();
		return activity;
	}

	/**
	 * Runs main-looper tasks due within 500 ms of simulated time; work on other threads is not
	 * waited for, which is what awaitSent() is for.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The messages sent to Unity under method, oldest first. */
	protected static List<String> sent(String method) {
		idle();
		List<String> found = new ArrayList<String>();
		// Locked on the list itself so a sender on another thread cannot change it while it is
		// being read.
		synchronized (UnityPlayer.sentMessages) {
			for (String[] message : UnityPlayer.sentMessages) {
				// Index 1 is compared with method and index 2 is collected; index 0 is not
				// checked.
				if (message[1].equals(method)) {
					found.add(message[2]);
				}
			}
		}
		return found;
	}

	/** What reached the platform SDK stand-in, in order. */
	protected static List<String> sdkLog() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FNSDK")) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** Waits for a message that a background thread sends to Unity. */
	protected static String awaitSent(String method) throws InterruptedException {
		// Polls up to 200 times with 50 ms sleeps, about 10 s in all, and returns the first
		// matching payload; sent() idles the main looper on every round.
		for (int i = 0; i < 200; i++) {
			List<String> found = sent(method);
			if (!found.isEmpty()) {
				return found.get(0);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("nothing sent to Unity as " + method);
	}
}
