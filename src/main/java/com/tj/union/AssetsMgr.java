/*
 * Copies one bundled asset to a file path on a new thread while the caller polls for progress.
 * copyAssetToSDCard resets the shared volatile flag and byte counter, then starts a thread that
 * streams the asset in 8 KB chunks and adds each chunk's length to the counter. The thread clears
 * the flag in finally, whether the copy finished or failed.
 */
package com.tj.union;

import android.app.Activity;

import com.tj.union.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an asset to a file on a background thread; the game polls isCopying and getCopyedCount.
 */
public class AssetsMgr {
	private final Activity activity;
	/**
	 * Volatile because the copy thread writes these fields while the game's thread reads them.
	 */
	private volatile boolean copying = false;
	private volatile long copyedCount = 0;

	public AssetsMgr(Activity activity) {
		this.activity = activity;
	}

	public void copyAssetToSDCard(final String assets, final String targetPath) {
		// Set on the calling thread before the worker starts, so an isCopying poll made right
		// after this call already sees true.
		copying = true;
		copyedCount = 0;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream input = activity.getAssets().open(assets)) {
					File target = new File(targetPath);
					// A bare file name has no parent, so no directory is made for it.
					if (target.getParentFile() != null) {
						target.getParentFile().mkdirs();
					}
					try (OutputStream output = new FileOutputStream(target)) {
						byte[] buffer = new byte[8 * 1024];
						int len;
						while ((len = input.read(buffer)) != -1) {
							output.write(buffer, 0, len);
							// Only this thread writes the counter, so the non-atomic += on a
							// volatile field loses no updates. Readers may see a value between
							// chunks.
							copyedCount += len;
						}
					}
				} catch (IOException e) {
					Logger.logToFile("copy " + assets + " to " + targetPath + " failed: " + e.getMessage());
				} finally {
					copying = false;
				}
			}
		}).start();
	}

	public boolean isCopying() {
		return copying;
	}

	public long getCopyedCount() {
		return copyedCount;
	}
}
