/*
 * Records microphone audio as AMR narrow band into the app's private files directory and plays
 * audio files back. Each start method first stops and releases any current recorder or player.
 * Only one recording and one playback exist at a time, and each object is released and nulled when
 * stopped or when setup fails.
 */
package com.tj.union;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.tj.union.logger.Logger;

import java.io.File;

/**
 * Records voice messages from the microphone (AMR narrow band) and plays them back.
 */
@SuppressWarnings("deprecation")
public class SpeechMgr {
	private final Activity activity;
	private MediaRecorder recorder;
	private MediaPlayer player;

	public SpeechMgr(Activity activity) {
		this.activity = activity;
	}

	/** The voice file's path; the recording itself is written beside it with ".amr". */
	public String audioPath() {
		return new File(activity.getFilesDir(), "voice.pcm").getPath();
	}

	public void StartRecord() {
		// A second StartRecord closes the running recording first. The new one then overwrites the
		// same file.
		StopRecord();
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// The file actually written swaps the ".pcm" of audioPath for ".amr".
			recorder.setOutputFile(audioPath().replace(".pcm", ".amr"));
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			Logger.logToLogCat("StartRecord: " + e);
			recorder.release();
			recorder = null;
		}
	}

	public void StopRecord() {
		if (recorder == null) {
			return;
		}
		try {
			// MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
			// example when stop follows start almost at once. The recorder is still released
			// afterwards.
			recorder.stop();
		} catch (RuntimeException e) {
			Logger.logToLogCat("StopRecord: " + e);
		}
		recorder.release();
		recorder = null;
	}

	public void PlayVoice(String path) {
		StopVoice();
		try {
			player = new MediaPlayer();
			// Takes a file path, so the ".amr" recording is played by passing that path rather
			// than audioPath().
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			Logger.logToLogCat("PlayVoice: " + e);
			player.release();
			player = null;
		}
	}

	public void StopVoice() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
