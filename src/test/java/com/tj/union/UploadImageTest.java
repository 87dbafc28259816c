/*
 * Runs image upload, state check and report through UnityMainActivity against a local ImageServer,
 * and checks the camera pick path. startServer must follow start() because it reads the manifest
 * meta-data through the activity. The server is stopped after each test; the camera test never
 * starts one, so server stays null there. Each answer is awaited by message name, and sentMessages
 * is cleared where an earlier message of the same name would otherwise meet the wait.
 */
package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.tj.union.imageserver.ImageServer;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UploadImageTest extends BridgeTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ImageServer server;

	/** Starts the stand-in image server on the port that the manifest names. */
	private void startServer() throws Exception {
		String url = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("image_server_url");
		// Only the port of image_server_url is used.
		server = new ImageServer(Uri.parse(url).getPort());
		server.start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void uploadCheckAndReport() throws Exception {
		start();
		startServer();
		File photo = BitmapUtilTest.jpeg(folder.newFile("shot.jpg"), BitmapUtilTest.noise(160, 120));
		activity.setOauthData("token-1");
		activity.upLoadImage(photo.getPath(), "7");
		// The success payload is "id,url", and the url must end with /image/ followed by that id.
		String[] uploaded = awaitSent("OnUpLoadImageSucc").split(",");
		assertTrue(uploaded[1].endsWith("/image/" + uploaded[0]));

		activity.CheckImageState(uploaded[0]);
		// A fresh upload reads as checking; after the report the same id reads as reported.
		assertEquals(uploaded[0] + ",checking", awaitSent("OnCheckImageState"));
		activity.ReportImage("u1", uploaded[0], "7", "spam");
		assertEquals(uploaded[0], awaitSent("OnReportImageSucc"));
		UnityPlayer.sentMessages.clear();
		activity.CheckImageState(uploaded[0]);
		assertEquals(uploaded[0] + ",reported", awaitSent("OnCheckImageState"));
		// An id the server never issued gets the fail message, which starts with the id and then
		// the reason.
		activity.CheckImageState("999");
		assertTrue(awaitSent("OnCheckImageStateFail").startsWith("999,unknown image"));
	}

	@Test
	public void uploadWithoutOauthOrFileFails() throws Exception {
		start();
		startServer();
		File photo = BitmapUtilTest.jpeg(folder.newFile("shot.jpg"), BitmapUtilTest.noise(40, 40));
		activity.upLoadImage(photo.getPath(), "7");
		// Without setOauthData even a valid file fails, with the bare text "no oauth".
		assertEquals("no oauth", awaitSent("OnUpLoadImageFail"));
		UnityPlayer.sentMessages.clear();
		activity.setOauthData("token-1");
		// A missing file fails with a message that names its path.
		activity.upLoadImage(new File(folder.getRoot(), "none.jpg").getPath(), "7");
		assertTrue(awaitSent("OnUpLoadImageFail").contains("none.jpg"));
	}

	@Test
	public void cameraPickSendsTheCapturedFilesPath() throws Exception {
		start();
		activity.pickImageFromCamera(false);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
		assertEquals(UnityMainActivity.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
		Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The result Intent is empty, so the path sent in OnPickImage must come from the
		// EXTRA_OUTPUT Uri the activity chose when it started the camera.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		assertEquals(output.getPath(), awaitSent("OnPickImage"));
	}
}
