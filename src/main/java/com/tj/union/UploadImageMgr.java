/*
 * Picks images and exchanges them with the image server, reporting every outcome to Unity through
 * UnityCallBack. Uploads, state checks and reports each run on a new thread and share request,
 * which builds the URL from the manifest address, the action, the oauth token and name/value
 * pairs. Picking goes camera or gallery, then optionally the crop screen, and ends in
 * onActivityResult, where the crop flag from the last pick call decides whether to crop before
 * reporting the path.
 */
package com.tj.union;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tj.union.logger.Logger;
import com.tj.union.utils.BitmapData;
import com.tj.union.utils.BitmapUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Picks images (camera, gallery, crop) and talks to the game's image server: upload, state and
 * report. The server's address is the manifest meta-data "image_server_url".
 */
public class UploadImageMgr {
	/**
	 * Request codes the hosting activity must pass through to onActivityResult. The camera uses
	 * UnityMainActivity's own code.
	 */
	public static final int PICK_IMAGE_REQUEST_CODE = 102;
	public static final int CROP_IMAGE_REQUEST_CODE = 103;
	/**
	 * Passed to BitmapUtil.GetBitmapByte as the longest side in pixels and the size cap in KB for
	 * the upload.
	 */
	private static final int MAX_SIDE = 1280;
	private static final int MAX_SIZE_KB = 300;

	private final Activity activity;
	/**
	 * Sent as the oauth query parameter on every request. It is empty until SetOauthData is
	 * called.
	 */
	private String oauth = "";
	/**
	 * Set by each pick call and read when its result returns. A stray pick result uses whatever
	 * the last pick set.
	 */
	private boolean crop;

	public UploadImageMgr(Activity activity) {
		this.activity = activity;
	}

	public void SetOauthData(String oauth) {
		this.oauth = oauth;
	}

	public void UpLoadImage(final String path, final String areaId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BitmapData image = BitmapUtil.GetBitmapByte(path, MAX_SIDE, MAX_SIDE, MAX_SIZE_KB);
					// The body is the compressed JPEG, while width and height are the source
					// image's original size as reported by GetBitmapByte.
					JSONObject answer = request("upload", image.data, "areaId", areaId,
							"width", String.valueOf(image.width), "height", String.valueOf(image.height));
					UnityCallBack.getInstance().Callback("OnUpLoadImageSucc",
							answer.getString("imageId") + "," + answer.getString("url"));
				} catch (Exception e) {
					Logger.logToLogCat("UpLoadImage " + path + ": " + e);
					// String.valueOf turns a missing exception message into the text "null".
					UnityCallBack.getInstance().Callback("OnUpLoadImageFail", String.valueOf(e.getMessage()));
				}
			}
		}).start();
	}

	public void CheckImageState(final String imageId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject answer = request("state", null, "imageId", imageId);
					UnityCallBack.getInstance().Callback("OnCheckImageState", imageId + "," + answer.getString("state"));
				} catch (Exception e) {
					UnityCallBack.getInstance().Callback("OnCheckImageStateFail", imageId + "," + e.getMessage());
				}
			}
		}).start();
	}

	public void ReportImage(final String uid, final String imageId, final String areaId, final String reason) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					request("report", null, "uid", uid, "imageId", imageId, "areaId", areaId, "reason", reason);
					UnityCallBack.getInstance().Callback("OnReportImageSucc", imageId);
				} catch (Exception e) {
					UnityCallBack.getInstance().Callback("OnReportImageFail", imageId + "," + e.getMessage());
				}
			}
		}).start();
	}

	/** Sends one request (a POST when body is given) and returns the answer; a refusal throws. */
	private JSONObject request(String action, byte[] body, String... query) throws Exception {
		ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA);
		// Throws if the meta-data entry is missing. The exception then reaches the caller's catch
		// as a failure callback.
		StringBuilder url = new StringBuilder(info.metaData.getString("image_server_url"));
		url.append('/').append(action).append("?oauth=").append(URLEncoder.encode(oauth, "UTF-8"));
		// query must hold name/value pairs. An odd count throws on the missing value, and a null
		// value is sent as the text "null".
		for (int i = 0; i < query.length; i += 2) {
			url.append('&').append(query[i]).append('=').append(URLEncoder.encode(String.valueOf(query[i + 1]), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "image/jpeg");
			OutputStream output = conn.getOutputStream();
			output.write(body);
			output.close();
		}
		int status = conn.getResponseCode();
		// Error statuses are read from the error stream, which can be null. The loop then reads
		// nothing and the empty text fails the JSON parse below.
		InputStream input = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while (input != null && (len = input.read(buffer)) != -1) {
			text.write(buffer, 0, len);
		}
		conn.disconnect();
		JSONObject answer = new JSONObject(text.toString("UTF-8"));
		// Only "code": 0 counts as success, and a missing code reads as -1. For example,
		// {"code":1,"msg":"busy"} throws "busy", and {"code":1} with status 500 throws "refused
		// (500)".
		if (answer.optInt("code", -1) != 0) {
			throw new Exception(answer.optString("msg", "refused (" + status + ")"));
		}
		return answer;
	}

	private File imageFile(String name) {
		// Lives under the app's external files directory. The names used are fixed, so each
		// capture or crop overwrites the previous file.
		File dir = new File(activity.getExternalFilesDir(null), "images");
		dir.mkdirs();
		return new File(dir, name);
	}

	public void PickImageFromCamera(boolean crop) {
		this.crop = crop;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the full picture to capture.jpg instead of returning a thumbnail,
		// so onActivityResult reads the file rather than the intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile("capture.jpg")));
		activity.startActivityForResult(intent, UnityMainActivity.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	public void PickImageFromLocal(boolean crop) {
		this.crop = crop;
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
	}

	public void PickImageFromCrop(String path) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("crop", "true");
		// Asks for a square crop written as JPEG to crop.jpg.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile("crop.jpg")));
		intent.putExtra("outputFormat", "JPEG");
		activity.startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE);
	}

	/** Handles the results of the pick and crop screens; others are left alone. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns early for unrelated request codes, so the activity can forward every result
		// here.
		if (requestCode != UnityMainActivity.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& requestCode != PICK_IMAGE_REQUEST_CODE && requestCode != CROP_IMAGE_REQUEST_CODE) {
			return;
		}
		// A cancel at any step, including the crop screen, reports OnPickImageCancel.
		if (resultCode != Activity.RESULT_OK) {
			UnityCallBack.getInstance().Callback("OnPickImageCancel", "");
			return;
		}
		String path;
		if (requestCode == CROP_IMAGE_REQUEST_CODE) {
			path = imageFile("crop.jpg").getPath();
		} else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
			path = pathOf(data.getData());
		} else {
			path = imageFile("capture.jpg").getPath();
		}
		// When crop was requested, the first result opens the crop screen and its own result later
		// reports the cropped path. Otherwise the picked path goes straight to Unity.
		if (crop && requestCode != CROP_IMAGE_REQUEST_CODE) {
			PickImageFromCrop(path);
		} else {
			UnityCallBack.getInstance().Callback("OnPickImage", path);
		}
	}

	private String pathOf(Uri uri) {
		// file: URIs carry the path directly. Other URIs are looked up through the media DATA
		// column, and the URI text itself is returned when the lookup yields no row.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
				null, null, null);
		if (cursor == null) {
			return uri.toString();
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : uri.toString();
		} finally {
			cursor.close();
		}
	}
}
