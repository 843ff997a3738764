/*
 * Turns each incoming Firebase data message into a local notification. The message's key/value
 * pairs are copied into a Bundle, and its title and body become the notification text. Tapping the
 * notification opens the Unity activity with the whole Bundle under the push extra, which
 * AndroidNativeUtils.ResumeEvent reads back.
 */
package com.talsaria.facebookpushcampaign;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Map;

public class FacebookPushCampaignFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.v("FB Push", "onMessageReceived");
			Bundle data = new Bundle();

		for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
			data.putString(entry.getKey(), entry.getValue());
		}

			Context context = getApplicationContext();
			NotificationCompat.Builder builder;
			Intent pushIntent = new Intent(context, UnityPlayerActivity.class).setAction(Intent.ACTION_VIEW).putExtra("push", data);
			String title = data.getString("title");
			String message = data.getString("body");

			Resources resources = context.getResources();
			builder = new NotificationCompat.Builder(context).setSmallIcon(resources.getIdentifier("app_icon", "drawable", context.getPackageName()));

			if (title == null) {
				title = "";
			}
			builder = builder.setContentTitle(title);

			if (message == null) {
				message = "Hello world";
			}
			builder = builder.setContentText(message);

			builder.setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(context, 0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT));
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 123 makes each new message replace the previous notification instead of
			// stacking.
			notificationManager.notify(123, builder.build());
	}
}
