/*
 * Checks the sharing calls. Images are written under fixed folders of external storage, share
 * links are built from the role's details, and a link icon is downloaded from a local HTTP server.
 * Each outcome is reported to Unity under its own method. Native graphics mode lets bitmaps
 * written by the activity be decoded here.
 */
package com.tj.union;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends BridgeTestBase {
	/**
	 * Resolves a path under Robolectric's external storage directory, where the activity writes
	 * its share files.
	 */
	private static File external(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	/**
	 * The launcher icon must be written as a decodable PNG under XSZTShare when the link is
	 * shared, and exactly one OnShareBack must follow.
	 */
	@Test
	public void linkToWeiXinWritesTheLauncherIconAndShares() {
		start();
		activity.shareURLToWeiXin("https://game.invalid/invite", "Join", "Come play");
		assertNotNull(BitmapFactory.decodeFile(external("XSZTShare/icon.png").getPath()));
		assertEquals(Arrays.asList("分享成功"), sent("OnShareError"));
		assertEquals(1, sent("OnShareBack").size());
	}

	@Test
	public void photoThatExistsIsReencodedAndShared() throws Exception {
		start();
		File photo = external("photo.jpg");
		BitmapUtilTest.jpeg(photo, BitmapUtilTest.noise(120, 80));
		// The JPEG is re-encoded to XianWuShare/screenShot.png and keeps its 120-pixel width.
		activity.sharePhotoToWeiXin(photo.getPath());
		Bitmap shared = BitmapFactory.decodeFile(external("XianWuShare/screenShot.png").getPath());
		assertEquals(120, shared.getWidth());
		assertEquals(1, sent("OnShareBack").size());

		activity.sharePhotoUseFN("weixin", photo.getPath());
		assertEquals(1, sent("OnShareSucceed").size());
	}

	@Test
	public void photoThatDoesNotExistFails() {
		start();
		String missing = external("none.jpg").getPath();
		activity.sharePhotoUseFN("weixin", missing);
		// The FN path reports the missing file by its path, while the WeiXin path sends no
		// OnShareBack at all.
		assertEquals(Arrays.asList("no image file " + missing), sent("OnShareFailed"));
		activity.sharePhotoToWeiXin(missing);
		assertTrue(sent("OnShareBack").isEmpty());
	}

	@Test
	public void shareUrlFillsTheGettersAndHandsTheQrOutOnce() {
		start();
		activity.getShareUrl("u1", "r1", "hero", "9", "s1", "Server 1");
		// The reply carries the built URL, which must include uid=u1 and is then also returned by
		// getShareUrl().
		String url = sent("OnGetShareUrl").get(0);
		assertTrue(url.contains("uid=u1"));
		assertEquals(url, activity.getShareUrl());
		assertTrue(activity.getShareFullUrl().startsWith(url));
		// The title joins role and server names with @ and the description prefixes the level,
		// giving "hero@Server 1" and "level 9".
		assertEquals("hero@Server 1", activity.getShareTitle());
		assertEquals("level 9", activity.getShareDesc());
		assertNotNull(activity.getShareIconUrl());
		byte[] qr = activity.getShareQRData();
		assertNotNull(BitmapFactory.decodeByteArray(qr, 0, qr.length));
		// The QR bytes are handed out once; a second read returns an empty array.
		assertEquals(0, activity.getShareQRData().length);

		activity.getSharePuzzleUrl("u1", "r1", "hero", "9", "s1", "Server 1", "p3");
		assertTrue(sent("OnGetSharePuzzleUrl").get(0).contains("getPuzzleUrl"));
		// Asking for a puzzle URL leaves the stored share URL unchanged, and an empty uid is
		// refused with "uid missing".
		assertEquals(url, activity.getShareUrl());
		activity.getShareUrl("", "r1", "hero", "9", "s1", "Server 1");
		assertEquals(Arrays.asList("uid missing"), sent("OnGetShareUrlFailed"));
	}

	@Test
	public void linkShareDownloadsItsIconFirst() throws Exception {
		start();
		byte[] icon = Files.readAllBytes(new File("src/main/res/drawable/ic_launcher.png").toPath());
		// Port 0 lets the system pick a free loopback port.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/icon.png", exchange -> {
			exchange.sendResponseHeaders(200, icon.length);
			exchange.getResponseBody().write(icon);
			exchange.close();
		});
		server.start();
		try {
			String iconUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
			activity.shareLinkUseFN("u1", "r1", "hero", "s1", "scene", "invite", "pvp", "https://game.invalid/x",
					"Join", "Come play", iconUrl, "qq");
		} finally {
			// The server stops right after the call, so the icon must be downloaded before
			// shareLinkUseFN returns.
			server.stop(0);
		}
		// The saved icon must match the served bytes exactly.
		assertArrayEquals(icon, Files.readAllBytes(external("CheCheXiaShare/shareIcon.png").toPath()));
		assertEquals(1, sent("OnShareSucceed").size());
	}

	@Test
	public void shareConfigAndCombinedImages() throws Exception {
		start();
		activity.loadShareConfig("u1", "r1", "hero", "9", "s1", "Server 1");
		activity.loadShareConfig("", "r1", "hero", "9", "s1", "Server 1");
		// An empty uid makes loading the share config report false.
		assertEquals(Arrays.asList("true", "false"), sent("OnLoadShareCfg"));

		activity.shareCombineImage();
		assertTrue(new File(sent("OnShareCombineImage").get(0)).isFile());

		activity.shareCombineImageText();
		// Without test/test_1.jpg nothing is sent; once that file exists, the combined image is
		// written as test/testshare.jpg.
		assertTrue(sent("OnShareCombineImageText").isEmpty());
		File image = external("test/test_1.jpg");
		image.getParentFile().mkdirs();
		BitmapUtilTest.jpeg(image, BitmapUtilTest.noise(30, 30));
		activity.shareCombineImageText();
		assertEquals(Arrays.asList(external("test/testshare.jpg").getPath()), sent("OnShareCombineImageText"));
	}
}
