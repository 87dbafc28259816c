/*
 * Static image helpers that turn files or bitmaps into JPEG bytes, shrink images, and draw an icon
 * over a QR code. GetBitmapByte first reads only the file's bounds, then decodes it subsampled
 * toward a target size, rotates it by the EXIF angle from GetRotation, and lowers JPEG quality one
 * step per pass until the bytes fit. compressBitmap writes a subsampled JPEG to the path that
 * compressedPath builds, while bmpToByteArray runs a coarser quality search on a bitmap already in
 * memory. No state is kept between calls.
 */
package com.tj.union.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.Log;

import com.tj.union.Config;
import com.tj.union.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

	/**
	 * Maps the EXIF orientation tag to a clockwise angle of 0, 90, 180 or 270. Mirrored tags take
	 * the angle of the rotation they include, and the flip is dropped. A file whose EXIF cannot be
	 * read is logged and gives 0.
	 */
	public static int GetRotation(String filepath) {
		int rot = 0;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
				case ExifInterface.ORIENTATION_TRANSVERSE:
					rot = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:
					rot = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
				case ExifInterface.ORIENTATION_TRANSPOSE:
					rot = 270;
					break;

				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
					rot = 0;
					break;
				default:
					break;
			}
		} catch (IOException e) {
			Log.e(Config.LOG_TAG, e.getMessage());
		}
		return rot;
	}

	/**
	 * Throws if the file cannot be opened or decoded. The returned width and height are the
	 * source's full bounds, not the size of the subsampled, rotated image whose bytes are
	 * returned.
	 */
	public static BitmapData GetBitmapByte(String path, int width, int height, int maxSizeKB) throws Exception {
		BitmapData data = new BitmapData();
		data.path = path;

		// 读取原始宽高
		InputStream is = new FileInputStream(path);
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, option);
		// This is integer division, so width and height must be nonzero. Example: a 4000x3000
		// source with a 1000x1000 target gives factors 4 and 3, so scale is 3, which the decoder
		// rounds down to 2. A source smaller than the target gives 0 and is decoded at full size.
		int wscale = option.outWidth / width;
		int hscale = option.outHeight / height;
		data.width = option.outWidth;
		data.height = option.outHeight;

		int scale = Math.min(wscale, hscale);
		// The bounds pass has read the stream, so a fresh stream is opened for the real decode.
		is.close();

		// 读取新图
		InputStream isDec = new FileInputStream(path);
		BitmapFactory.Options optionDec = new BitmapFactory.Options();
		optionDec.inJustDecodeBounds = false;
		optionDec.inSampleSize = scale;
		Bitmap bmpDec = BitmapFactory.decodeStream(isDec, null, optionDec);
		if (bmpDec == null) {
			Logger.logToLogCat("bmpDec == null " + path);
			isDec.close();
			throw new NullPointerException("解码图片失败 " + path);
		}
		isDec.close();

		// 旋转图片
		int r = GetRotation(path);
		Matrix m = new Matrix();
		m.postRotate(r);
		Bitmap bmpRot = Bitmap.createBitmap(bmpDec, 0, 0, bmpDec.getWidth(),
				bmpDec.getHeight(), m, true);
		// createBitmap can return the same bitmap when the matrix changes nothing, as with angle
		// 0. Recycling it then would destroy bmpRot.
		if (bmpRot != bmpDec) {
			bmpDec.recycle();
		}

		// 最终新图
		ByteArrayOutputStream baosFinal = new ByteArrayOutputStream();
		bmpRot.compress(Bitmap.CompressFormat.JPEG, 100, baosFinal);

		byte[] result = baosFinal.toByteArray();

		// 逐步降低质量直到不超过 maxSizeKB
		// Quality 0 is the last try; its result is returned even when it is still larger.
		int maxSize = maxSizeKB * 1024;
		int rate = 100;
		// Each pass re-encodes the rotated bitmap one quality step lower. A limit of 200 KB means
		// 204800 bytes and at most 100 more encodes.
		while (result.length > maxSize && rate > 0) {
			baosFinal.reset();
			rate -= 1;

			bmpRot.compress(Bitmap.CompressFormat.JPEG, rate, baosFinal);
			result = baosFinal.toByteArray();
		}
		baosFinal.close();

		data.data = result;

		return data;
	}

	/**
	 * Encodes at quality 100, then, while the result is over maxByte, tries 90, 80 and so on down
	 * to 10, stopping at the first fit. The last try is kept even when it is still too large. With
	 * needRecycle the bitmap is recycled after encoding, so the caller must not use it again.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
										 final boolean needRecycle, Bitmap.CompressFormat compressFormat,
										 int maxByte) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(compressFormat, 100, output);
		int quality = 90;
		while (output.size() > maxByte) {
			output.reset();
			bmp.compress(compressFormat, quality, output);
			quality -= 10;
			if (quality < 10)
				break;
		}
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Base64.decode throws IllegalArgumentException on malformed input, and bytes that are not an
	 * image make decodeByteArray return null.
	 */
	public static Bitmap base64ToBitmap(String base64Str) {
		byte[] data = Base64.decode(base64Str, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}


	/**
	 * 给二维码添加图标
	 *
	 * @param qrcode 二维码原始图
	 * @param icon   二维码中间的图标
	 * @return 合成后的新的二维码
	 */

	public static Bitmap addQRCodeIcon(Bitmap qrcode, Bitmap icon) {
		return addQRCodeIcon(qrcode, icon, 0.25F);
	}

	/**
	 * Returns qrcode itself when qrcode or icon is null or scale lies outside (0, 1]. Otherwise it
	 * draws on a mutable ARGB_8888 copy and leaves qrcode untouched.
	 */
	public static Bitmap addQRCodeIcon(Bitmap qrcode, Bitmap icon, float scale) {

		Bitmap output = qrcode;

		if (qrcode == null)
			return output;

		if (icon != null) {
			if (scale <= 0 || scale > 1)
				return qrcode;

			output = qrcode.copy(Bitmap.Config.ARGB_8888, true);

			// 图片打底合成
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			paint.setAntiAlias(true);

			int out_w = output.getWidth();
			int out_h = output.getHeight();

			// The whole icon is stretched into this box, centered on the code. A 400x400 code with
			// scale 0.25 gives a 100x100 box at left 150, top 150.
			int icon_w = (int) (out_w * scale);
			int icon_h = (int) (out_h * scale);

			Rect src = new Rect();
			src.left = 0;
			src.right = icon.getWidth();
			src.top = 0;
			src.bottom = icon.getHeight();

			Rect dst = new Rect();
			dst.left = (out_w - icon_w) / 2;
			dst.right = dst.left + icon_w;
			dst.top = (out_h - icon_h) / 2;
			dst.bottom = dst.top + icon_h;
			canvas.drawBitmap(icon, src, dst, paint);

			canvas.save();
			canvas.restore();
		}

		return output;
	}


	/**
	 * The name compressBitmap's output gets beside the source: the file's extension, if any, is
	 * replaced by "_cmpr.jpg", so the source is never overwritten.
	 */
	public static String compressedPath(String path) {
		// Only a dot in the last path segment counts as an extension. photo.tar.gz becomes
		// photo.tar_cmpr.jpg, and /a.b/file becomes /a.b/file_cmpr.jpg.
		return path.replaceFirst("(\\.[^./]*)?$", "_cmpr.jpg");
	}

	/**
	 * Writes a JPEG at quality 100 to targetPath. File errors, and a source that does not decode,
	 * are printed, not thrown, so the caller gets no sign of failure.
	 */
	public static void compressBitmap(String imgPath, String targetPath, float maxPx) {

		BitmapFactory.Options optionsBitmap = new BitmapFactory.Options();
		optionsBitmap.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, optionsBitmap);
		float l = optionsBitmap.outWidth;
		float h = optionsBitmap.outHeight;

		// Both branches reduce to the longest side divided by maxPx. A 4000x3000 source with maxPx
		// 1000 gives ratio 4 and a 1000x750 result. A ratio of 3 is rounded down by the decoder to
		// 2, so a side can end up larger than maxPx. A source smaller than maxPx truncates to 0
		// and decodes at full size, and no EXIF rotation is applied.
		float ratio = 1;
		if (l > h) { // 横图
			float w = maxPx;
			float ratio_w_h = l / h;
			h = maxPx / ratio_w_h;
			ratio = l / w;
		} else { // 竖图和正方形图
			float w = maxPx / h * l;
			ratio = l / w;
		}

		// 计算尺寸和比例
		optionsBitmap.inSampleSize = (int) ratio;
		optionsBitmap.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, optionsBitmap);
		if (bitmap == null) {
			Logger.logToLogCat("compressBitmap: cannot decode " + imgPath);
			return;
		}

		// 保存
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The whole JPEG is built in memory before the target file is opened, and the try block
		// closes the file even when the write fails.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		try (FileOutputStream fos = new FileOutputStream(new File(targetPath))) {
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
