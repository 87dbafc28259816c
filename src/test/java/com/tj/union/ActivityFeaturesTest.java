/*
 * Robolectric tests of UnityMainActivity features that use the helpers of BridgeTestBase: start,
 * idle, sdkLog and sent. They cover the back-key exit dialog, httpGet against a local server,
 * saved event preferences, the album folder and media scan, clipboard copy, toasts and the one-
 * and two-button dialogs.
 */
package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ActivityFeaturesTest extends BridgeTestBase {

	@Test
	public void backKeyShowsTheOwnExitDialogWhoseExitButtonExits() {
		start();
		// Both the down and the up event are sent, so an activity that reacts to either one gets
		// it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定退出吗？", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		// Showing the dialog must not finish the activity. Only the positive button does.
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets queued main-thread work from the click run before the exit is checked.
		idle();
		assertTrue(sdkLog().contains("exit"));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Runs httpGet on a separate thread and waits up to 20 s. If the call has not finished by
	 * then, the result is null.
	 */
	private static String getOffMainThread(UnityMainActivity activity, String url) throws Exception {
		AtomicReference<String> body = new AtomicReference<String>();
		Thread thread = new Thread(() -> body.set(activity.httpGet(url)));
		thread.start();
		thread.join(20000);
		return body.get();
	}

	@Test
	public void httpGetReturnsTheBodyOrNothing() throws Exception {
		start();
		// Port 0 binds a free loopback port, read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/notice", exchange -> {
			byte[] body = "line one\nline two".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			// The body's two lines come back each ending in a newline, so httpGet appends one
			// after every line it reads.
			assertEquals("line one\nline two\n", getOffMainThread(activity, url + "/notice"));
			// The server has no handler for /missing and answers 404, which httpGet turns into an
			// empty string.
			assertEquals("", getOffMainThread(activity, url + "/missing"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void openEventSavesPathAndLoginTime() {
		start();
		long before = System.currentTimeMillis();
		activity.openEvent("events/spring");
		SharedPreferences prefs = activity.getSharedPreferences("com.sy4399.yszj", Context.MODE_PRIVATE);
		assertEquals("events/spring", prefs.getString("eventPath", null));
		// The login time must be no earlier than the moment before openEvent ran.
		assertTrue(prefs.getLong("loginTime", 0) >= before);
	}

	@Test
	public void albumIsTheCameraFolderAndAFileInItIsScanned() {
		start();
		assertTrue(activity.getAlbumDir().endsWith("/DCIM/Camera"));
		// scanFile takes a name inside the album folder, and the full path is what reaches the
		// media scanner.
		activity.scanFile("shot.jpg");
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(activity.getAlbumDir() + "/shot.jpg"));
	}

	@Test
	public void copyToClipboardSetsTheTextAndToasts() {
		start();
		activity.copyToClipboard("invite-code-42");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("invite-code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toastAndDialogs() {
		start();
		activity.androidToast("hello");
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		activity.showDialog("Title", "Sure?", "Yes", "No");
		AlertDialog two = ShadowAlertDialog.getLatestAlertDialog();
		two.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Each button of the two-button dialog sends its own callback exactly once.
		two.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(1, sent("OnDialogOK").size());
		assertEquals(1, sent("OnDialogCancel").size());

		// new String("") is a distinct empty string, so showDialog must test the text by content,
		// not by reference, to hide the second button.
		activity.showDialog("Title", "Done", "OK", new String(""));
		AlertDialog one = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.VISIBLE, one.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, one.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}
}
