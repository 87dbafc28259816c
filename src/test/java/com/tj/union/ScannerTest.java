/*
 * Follows a QR scan end to end: the activity starts ScannerActivity for a result and preview
 * frames are fed to its camera. The scanned text then goes back through the main activity's result
 * handling and reaches Unity as OnCameraScanBack.
 */
package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends BridgeTestBase {

	/** An NV21 preview frame whose luminance is the given QR code, or plain grey without one. */
	private static byte[] frame(Camera.Size size, String text) throws Exception {
		// NV21 holds a full-size luminance plane followed by half-size chroma, so a 4×2 frame
		// needs 8 + 4 = 12 bytes; grey 128 everywhere means no code.
		byte[] data = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(data, (byte) 128);
		if (text != null) {
			BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					// Only the luminance plane is drawn, with dark modules as 0 and light ones as
					// 255, while chroma stays at 128.
					data[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
				}
			}
		}
		return data;
	}

	@Test
	public void aScannedCodeReachesUnity() throws Exception {
		start();
		activity.openScannerQrCode();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(UnityMainActivity.SCANNING_REQUEST_CODE, started.requestCode);
		assertEquals(ScannerActivity.class.getName(), started.intent.getComponent().getClassName());

		ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
		// The scanner's camera is private, so it is read by reflection to reach the shadow's
		// preview callback.
		Field field = ScannerActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scanner);
		// Frames are built at the camera's own preview size so their byte count matches the
		// preview the scanner set up.
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame(size, null));
		// A frame without a code must leave the scanner open.
		assertFalse(scanner.isFinishing());
		shadowOf(camera).invokePreviewCallback(frame(size, "https://game.invalid/gift/42"));
		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
		Intent result = shadowOf(scanner).getResultIntent();
		assertEquals("https://game.invalid/gift/42", result.getStringExtra("result"));

		// Feeding the scanner's result intent back to the main activity is what sends the text on
		// to Unity.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
		assertEquals(Arrays.asList("https://game.invalid/gift/42"), sent("OnCameraScanBack"));
	}
}
