/*
 * Checks voice recording and playback through SpeechMgr, vibration, and the one-shot reminder
 * alarm with its notification. The voice test reads SpeechMgr's private recorder and player fields
 * by reflection so that Robolectric's shadows can report their state.
 */
package com.tj.union;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class VoiceVibrateReminderTest extends BridgeTestBase {

	/**
	 * Reads a private field declared on the owner's own class, not on a superclass; a renamed
	 * field throws NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void voiceIsRecordedReadAndPlayed() throws Exception {
		start();
		SpeechMgr speech = (SpeechMgr) field(activity, "mSpeech");
		// Recording goes to the .amr twin of audioPath, which itself names a .pcm file.
		String amr = speech.audioPath().replace(".pcm", ".amr");
		assertTrue(speech.audioPath().endsWith(".pcm"));

		activity.startVoiceMessage();
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field(speech, "recorder"));
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, recorder.getOutputFormat());
		assertEquals(amr, recorder.getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		activity.stopVoiceMessage();
		// Stopping releases the recorder, not merely stops it.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());

		// Robolectric's recorder writes no file, so until bytes are written at the .amr path
		// getVoiceBytes answers null.
		assertNull(activity.getVoiceBytes());
		byte[] voice = { 0x23, 0x21, 0x41, 0x4d, 0x52, 0x0a, 7, 7 };
		// The test writes the bytes itself and expects getVoiceBytes to return them unchanged.
		Files.write(new File(amr).toPath(), voice);
		assertArrayEquals(voice, activity.getVoiceBytes());

		// ShadowMediaPlayer must know a data source before it can play it; MediaInfo(1000, 0)
		// gives a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(amr), new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity.playVoice(amr);
		MediaPlayer player = (MediaPlayer) field(speech, "player");
		assertTrue(player.isPlaying());
		activity.stopVoice();
		// stopVoice leaves the player field null.
		assertNull(field(speech, "player"));
	}

	@Test
	public void vibrateRunsTheVibrator() {
		start();
		activity.vibrate();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// One vibration of 300 ms.
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void reminderAlarmPostsTheNotification() throws Exception {
		start();
		// The month is one-based: 3 is checked as Calendar.MARCH below, and the 2 before the texts
		// comes back as the notification number.
		activity.setOnceEvent(2027, 3, 4, 10, 30, 2, "Raid", "Boss at 10:30");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		Calendar when = Calendar.getInstance();
		// clear zeroes seconds and milliseconds, so the trigger time can match to the millisecond.
		when.clear();
		when.set(2027, Calendar.MARCH, 4, 10, 30);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(when.getTimeInMillis(), alarm.getTriggerAtMs());

		// Sending the PendingIntent does what the alarm would at its trigger time; idle lets the
		// resulting work run before the notification is read.
		alarm.operation.send();
		idle();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Raid", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Boss at 10:30", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(2, notification.number);
	}
}
