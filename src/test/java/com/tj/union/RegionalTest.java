/*
 * Checks the regional calls that depend on the fnsdk.pid property. Each pid enables its own set of
 * Unity replies and SDK special calls and leaves the rest silent, and pid 1001 enables none.
 * Native graphics mode lets the image upload really decode and re-encode files. The pid is read
 * when each call is made, not fixed at start(), as the switch to 5001 after start shows.
 */
package com.tj.union;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.unity3d.player.UnityPlayer;
import com.tj.union.wrapper.hk.FNHKWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegionalTest extends BridgeTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Sets the pid before start() and then logs in, so every regional call is tried with a
	 * signed-in user.
	 */
	private UnityMainActivity startSignedIn(String pid) {
		System.setProperty("fnsdk.pid", pid);
		start();
		activity.login();
		return activity;
	}

	@Test
	public void hongKongCalls() throws Exception {
		startSignedIn("2001");
		activity.hw_bindAccount();
		// A bind success carries four comma-separated fields, the first being "player".
		String[] bind = sent("OnHWBindAccountSucc").get(0).split(",");
		assertEquals(4, bind.length);
		assertEquals("player", bind[0]);

		File photo = BitmapUtilTest.jpeg(folder.newFile("head.jpg"), BitmapUtilTest.noise(300, 200));
		// The upload writes a compressed copy beside the original as head_cmpr.jpg and gives that
		// path to the SDK, while Unity's reply ends with the original path.
		activity.hw_uploadImage(photo.getPath(), "100");
		assertTrue(new File(folder.getRoot(), "head_cmpr.jpg").isFile());
		assertTrue(sent("OnHWUploadImageSucc").get(0).endsWith("," + photo.getPath()));
		assertTrue(sdkLog().contains("special hw_api_uploadHeadImage {hw_param_imagePath="
				+ new File(folder.getRoot(), "head_cmpr.jpg").getPath() + "}"));

		activity.hw_fbShare("r1", "s1");
		activity.hw_fbLike("r1", "s1");
		assertEquals(1, sent("OnFBShareSucc").size());
		assertEquals(1, sent("OnFBLikeSucc").size());

		activity.hw_getRegionInfo();
		Locale locale = Locale.getDefault();
		assertEquals(Arrays.asList(locale + "," + locale.getCountry() + "," + locale.getLanguage()),
				sent("OnHWGetRegionInfoSucc"));
		FNHKWrapper.getIpInfo(activity);
		// The -1 limit keeps trailing empty fields, so the reply must still count four fields when
		// some are blank.
		assertEquals(4, sent("OnHWGetIpInfoSucc").get(0).split(",", -1).length);

		activity.hw_logSelectServer("s1");
		assertTrue(sdkLog().contains("special hw_api_loginServerLog {hw_param_log_serverId=s1}"));
		activity.hw_translate("hello");
		// Under pid 2001 a translation sends no success reply.
		assertTrue(sent("OnTranslateSucc").isEmpty());
	}

	@Test
	public void koreaCalls() {
		startSignedIn("3001");
		activity.hw_translate("안녕");
		// An empty string is refused with "empty content", while other text is echoed back
		// unchanged.
		activity.hw_translate("");
		assertEquals(Arrays.asList("안녕"), sent("OnTranslateSucc"));
		assertEquals(Arrays.asList("empty content"), sent("OnTranslateFail"));

		activity.hw_fbShare("r1", "s1");
		assertEquals(1, sent("OnFBShareSucc").size());
		activity.hw_bindAccount();
		// Bind sends nothing under pid 3001.
		assertTrue(sent("OnHWBindAccountSucc").isEmpty());

		activity.hw_logRoleLoginWithNameId("hero", "r1");
		activity.selectLanguage("2");
		assertTrue(sdkLog().containsAll(Arrays.asList(
				"special hw_api_logRoleLoginLog {hw_param_log_roleName=hero, hw_param_log_roleId=r1}",
				"special kr_api_changeLanguage {kr_param_language=2}")));
	}

	@Test
	public void englishAndThaiCalls() {
		startSignedIn("4001");
		// A missing image fails with a reply that only has to start with "<path>,no image file".
		activity.hw_uploadImage(new File(folder.getRoot(), "missing.jpg").getPath(), "0");
		assertTrue(sent("OnHWUploadImageFail").get(0).startsWith(new File(folder.getRoot(), "missing.jpg").getPath() + ",no image file"));
		activity.hw_fbShare("r1", "s1");
		assertEquals(1, sent("OnFBShareSucc").size());
		activity.hw_logPaySuccess("6", "o1");
		assertTrue(sdkLog().contains("special hw_api_logPaySuccess {hw_param_log_money=6, hw_param_order_id=o1}"));

		// Changing the pid after start() takes effect at once: under 5001 bind succeeds.
		System.setProperty("fnsdk.pid", "5001");
		activity.hw_bindAccount();
		assertEquals(1, sent("OnHWBindAccountSucc").size());
	}

	@Test
	public void compressedUploadKeepsTheOriginalAndReportsAMissingFile() throws Exception {
		startSignedIn("2001");
		// Each pass clears Unity's messages so counts cover only that pid; file names carry the
		// pid so passes do not clash.
		for (String pid : new String[] {"2001", "3001", "4001"}) {
			System.setProperty("fnsdk.pid", pid);
			UnityPlayer.sentMessages.clear();
			File photo = folder.newFile("head" + pid + ".PNG");
			try (FileOutputStream output = new FileOutputStream(photo)) {
				BitmapUtilTest.noise(300, 200).compress(Bitmap.CompressFormat.PNG, 100, output);
			}
			// The original PNG must stay byte-identical, and the compressed copy gets a _cmpr.jpg
			// name even for an upper-case .PNG source.
			byte[] original = Files.readAllBytes(photo.toPath());
			activity.hw_uploadImage(photo.getPath(), "100");
			assertArrayEquals(pid, original, Files.readAllBytes(photo.toPath()));
			assertTrue(pid, new File(folder.getRoot(), "head" + pid + "_cmpr.jpg").isFile());
			assertEquals(1, sent("OnHWUploadImageSucc").size());

			File missing = new File(folder.getRoot(), "gone" + pid + ".jpg");
			activity.hw_uploadImage(missing.getPath(), "100");
			assertTrue(sent("OnHWUploadImageFail").get(0).startsWith(missing.getPath() + ",no image file"));
		}
	}

	@Test
	public void anotherRegionsPidSendsNothing() {
		startSignedIn("1001");
		// Counts the whole message list rather than one method, so any reply to Unity under pid
		// 1001 fails the test.
		int before = UnityPlayer.sentMessages.size();
		activity.hw_bindAccount();
		activity.hw_fbShare("r1", "s1");
		activity.hw_getRegionInfo();
		activity.hw_translate("hello");
		FNHKWrapper.getIpInfo(activity);
		activity.hw_logSelectServer("s1");
		assertEquals(before, UnityPlayer.sentMessages.size());
		assertTrue(sdkLog().stream().noneMatch(line -> line.contains("hw_api")));
	}
}
