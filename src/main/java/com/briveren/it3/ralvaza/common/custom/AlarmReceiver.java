/*
 * Alarm broadcast receiver that plays a short beep and posts a notification for a medicine
 * reminder. It reads the notification id, the text and a serialized reminder from the intent. It
 * then rebuilds a bundle so that tapping the notification opens the splash screen in a fresh task
 * with the same reminder.
 */
package com.briveren.it3.ralvaza.common.custom;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.ui.main.SplashActivity_;

import app.dialog2.FormatUtils;

public class AlarmReceiver extends BroadcastReceiver { 
	
  @Override  
  public final void onReceive(Context context, Intent intent) {
	  int notificationId = intent.getIntExtra("notificationId", 0);
	  String contentText = intent.getStringExtra("contentText");
	  MediaPlayer mPlayer = MediaPlayer.create(context, R.raw.zxing_beep);
	  mPlayer.setOnCompletionListener(MediaPlayer::release);
	  mPlayer.start();
	  // The intent must carry a bundle under bundleKey; if it is absent, getBundleExtra returns
	  // null and this line throws.
	  LichNhacThuoc lichNhacThuoc = (LichNhacThuoc) intent.getBundleExtra("bundleKey").getSerializable("lichNhacThuoc");
	  Intent notificationIntent = new Intent(context, SplashActivity_.class);
	  notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

	Bundle data = new Bundle();
	data.putSerializable("lichNhacThuoc", lichNhacThuoc);
	notificationIntent.putExtra("bundleKey", data);


	  // Using notificationId as the request code gives each reminder its own PendingIntent; for a
	  // repeated id, FLAG_UPDATE_CURRENT replaces the extras of the earlier one.
	  PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

	  String channelId = "my_channel_id";
	  NotificationCompat.Builder builder =
			  new NotificationCompat.Builder(context, channelId)
					  .setSmallIcon(R.drawable.ic_notify_logo2)
					  .setContentTitle((lichNhacThuoc != null && !FormatUtils.isNullOrEmpty(lichNhacThuoc.getNoiDung()) ? lichNhacThuoc.getNoiDung() : ""))
					  .setContentText(contentText)
					  .setPriority(NotificationCompat.PRIORITY_DEFAULT)
					  .setContentIntent(pendingIntent)
					  .setAutoCancel(true);
	  NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
	  // Posting with an id that is already shown replaces that notification rather than adding
	  // another.
	  notificationManager.notify(notificationId, builder.build());
  }
}
