/*
 * Schedules a one-time local notification through AlarmManager and posts it when the alarm fires.
 * schedule packs the title, message and badge count into the broadcast intent and sets an RTC
 * wakeup alarm for that minute. When the alarm fires, onReceive reads those extras back, creates
 * the channel on API 26 and later, and shows an auto-cancelling notification.
 */
package com.tj.union;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sy4399.yszj.R;

import java.util.Calendar;

/**
 * A one-time reminder: schedule sets the alarm, and when it fires the notification is posted.
 */
public class OnceEventReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "once_event";

	/** Wakes the app at that local date and time (month 1-12) to show title and msg. */
	public static void schedule(Context context, int year, int month, int day, int hour, int min, int count,
			String title, String msg) {
		Calendar when = Calendar.getInstance();
		// Clearing first zeroes the seconds and milliseconds, so the alarm fires on the exact
		// minute given.
		when.clear();
		when.set(year, month - 1, day, hour, min);
		Intent intent = new Intent(context, OnceEventReceiver.class).putExtra("title", title).putExtra("msg", msg)
				.putExtra("count", count);
		// The request code is minutes since the epoch. Two reminders set for the same minute
		// therefore share one PendingIntent, and the later call replaces the earlier one's extras
		// and alarm.
		int id = (int) (when.getTimeInMillis() / 60000);
		PendingIntent pending = PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), pending);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists has no further effect, so this runs on every
			// delivery.
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("msg")).setNumber(intent.getIntExtra("count", 0))
				.setAutoCancel(true);
		// The id is the current time truncated to int, so each delivery usually gets a new id and
		// posts a separate notification instead of replacing the last one.
		manager.notify((int) System.currentTimeMillis(), builder.build());
	}
}
