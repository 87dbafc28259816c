/*
 * Robolectric tests of BitmapUtil, run with native graphics so real JPEG and PNG encoding happens.
 * Seeded noise images make sizes depend on quality in a repeatable way. The tests cover fitting an
 * image into a size cap, quality reduction, downscaled compression to a file, centering a QR icon
 * and base64 decoding.
 */
package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.tj.union.utils.BitmapData;
import com.tj.union.utils.BitmapUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A noisy picture, so JPEG quality changes its size. */
	static Bitmap noise(int width, int height) {
		// A fixed seed gives the same pixels, and so the same JPEG sizes, on every run.
		Random random = new Random(3);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
			}
		}
		return bitmap;
	}

	static File jpeg(File file, Bitmap bitmap) throws Exception {
		try (FileOutputStream output = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
		}
		return file;
	}

	private static boolean isJpeg(byte[] bytes) {
		// A JPEG stream starts with the bytes FF D8.
		return (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
	}

	@Test
	public void getBitmapByteKeepsTheOriginalSizeAndFitsTheCap() throws Exception {
		File file = jpeg(folder.newFile("photo.jpg"), noise(400, 300));
		// Bounds of 100×100 and a 20 KB cap on a 400×300 source. The original size must still be
		// reported, while the bytes decode to something narrower.
		BitmapData data = BitmapUtil.GetBitmapByte(file.getPath(), 100, 100, 20);
		assertEquals(400, data.width);
		assertEquals(300, data.height);
		assertTrue(isJpeg(data.data));
		assertTrue(data.data.length <= 20 * 1024);
		Bitmap decoded = BitmapFactory.decodeByteArray(data.data, 0, data.data.length);
		assertTrue(decoded.getWidth() < 400);

		// A cap of 0 still yields a valid JPEG, smaller than the 20 KB result, so the lowest
		// quality is used rather than failing.
		BitmapData lowest = BitmapUtil.GetBitmapByte(file.getPath(), 100, 100, 0);
		assertTrue(isJpeg(lowest.data));
		assertTrue(lowest.data.length < data.data.length);
	}

	@Test
	public void bmpToByteArrayLowersQualityUntilItFits() {
		Bitmap bitmap = noise(200, 200);
		// An unlimited cap with recycling off gives the full-quality reference size.
		byte[] full = BitmapUtil.bmpToByteArray(bitmap, false, Bitmap.CompressFormat.JPEG, Integer.MAX_VALUE);
		// Capping at a third of that size forces lower quality, and passing true recycles the
		// bitmap afterwards.
		byte[] fitted = BitmapUtil.bmpToByteArray(bitmap, true, Bitmap.CompressFormat.JPEG, full.length / 3);
		assertTrue(fitted.length <= full.length / 3);
		assertTrue(bitmap.isRecycled());
	}

	@Test
	public void compressBitmapWritesASmallerJpeg() throws Exception {
		File source = jpeg(folder.newFile("big.jpg"), noise(400, 200));
		File target = new File(folder.getRoot(), "big_cmpr.jpg");
		// The 400×200 source, scaled to width 100, must also come out smaller on disk.
		BitmapUtil.compressBitmap(source.getPath(), target.getPath(), 100);
		Bitmap written = BitmapFactory.decodeFile(target.getPath());
		assertEquals(100, written.getWidth());
		assertTrue(target.length() < source.length());
	}

	@Test
	public void qrIconIsDrawnInTheMiddleOfACopy() {
		Bitmap qr = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		qr.eraseColor(Color.WHITE);
		// A null icon returns the same bitmap unchanged.
		assertSame(qr, BitmapUtil.addQRCodeIcon(qr, null));
		Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		icon.eraseColor(Color.RED);
		Bitmap out = BitmapUtil.addQRCodeIcon(qr, icon);
		assertNotSame(qr, out);
		// The 8×8 icon sits in the middle of the 40×40 copy, so the center is red while a corner
		// stays white and the original keeps its white center.
		assertEquals(Color.RED, out.getPixel(20, 20));
		assertEquals(Color.WHITE, out.getPixel(2, 2));
		assertEquals(Color.WHITE, qr.getPixel(20, 20));
	}

	@Test
	public void base64ToBitmapDecodesAPng() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(6, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Base64.DEFAULT output includes line breaks, which base64ToBitmap must accept.
		Bitmap decoded = BitmapUtil.base64ToBitmap(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
		assertEquals(6, decoded.getWidth());
		assertEquals(5, decoded.getHeight());
	}
}
