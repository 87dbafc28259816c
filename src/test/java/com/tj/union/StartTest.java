/*
 * Checks that launching UnityMainActivity reports SDK init to Unity, and that its log calls write
 * to a file and to logcat and obey the on/off switch.
 */
package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BridgeTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void launchSendsInitSuccessToTheObjectNamedAfterwards() {
		start();
		assertEquals(1, sent("FnSdkInitSuccess").size());
		// The SDK answers init from a handler posted 100 ms later, so the first message already
		// goes to the object named after launch; element 0 of an entry is its target.
		assertEquals(UNITY_OBJECT, UnityPlayer.sentMessages.get(0)[0]);
		assertTrue(activity.GetSdkInitSucc());
		assertTrue(sdkLog().contains("share init"));
	}

	@Test
	public void logLinesGoToTheFileAndLogcatUntilDisabled() throws Exception {
		start();
		// The logs folder does not exist yet, so the file logging must create it.
		File log = new File(folder.getRoot(), "logs/game.log");
		activity.setLogPathInAndroid(log.getPath());
		activity.gameLogToFileInAndroid("boss defeated");
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		// trim drops the trailing line break, and the message follows a prefix, so only the end is
		// compared.
		assertTrue(text.trim().endsWith(" boss defeated"));

		activity.logToLogCat("visible line");
		activity.setLogEnabled(false);
		activity.logToLogCat("hidden line");
		activity.setLogEnabled(true);
		String logcat = ShadowLog.getLogsForTag(Config.LOG_TAG).toString();
		assertTrue(logcat.contains("visible line"));
		assertFalse(logcat.contains("hidden line"));
	}
}
