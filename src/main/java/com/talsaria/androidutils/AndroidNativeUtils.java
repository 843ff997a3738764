/*
 * Bridges the Unity player to Android services: it reads push data left on the current activity's
 * intent, reports the open to Facebook app events and forwards the fields to a Unity object, reads
 * the music stream volume, and passes a push token to Facebook. The AudioManager is fetched once,
 * on the first volume read, and kept in a static field.
 */
package com.talsaria.androidutils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.unity3d.player.UnityPlayer;

public class AndroidNativeUtils {
	
	private static final int ID_NOTIFICATION = 1;
	private static final int REQUEST_CODE_UNITY_ACTIVITY = 1001;
	
	public static void ResumeEvent() {
		Log.v("Push", "ResumeEvent");
		Intent intent = UnityPlayer.currentActivity.getIntent();
		Log.v("Push", "ResumeEvent 2");
		
		if (intent == null) { return; }
		
		Bundle extras = intent.getExtras();
		if (extras == null) { return; }
		if (!intent.hasExtra("push")) { return; }

		Log.v("FBPush", "push data open");

		AppEventsLogger  logger = AppEventsLogger.newLogger(
		    UnityPlayer.currentActivity.getApplicationContext());

		Bundle data = intent.getBundleExtra("push");
		if (data == null) { return; }

		logger.logPushNotificationOpen(intent.getBundleExtra("push"), intent.getAction());

		// Fields are joined with slashes, so push_id 7, title Hi, body Yo and custom1 x arrive as
		// 7/Hi/Yo/x.
		UnityPlayer.UnitySendMessage("FacebookManager", "CallBackPushMessage",
				data.getString("push_id") + "/" + data.getString("title") + "/"
						+ data.getString("body") + "/" + data.getString("custom1"));
		intent.removeExtra("push"); // 한번만 받도록 설정한다.
	}
	
	static AudioManager myAudioManager = null;
	
	static void InitAudioManager() {
		if (myAudioManager == null) {
			myAudioManager = (AudioManager)UnityPlayer.currentActivity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		}
    }
	
	public static int getMediaVolume() {
		int result = 0;
		InitAudioManager();
        // The result stays 0 if no audio service was obtained.
        if (myAudioManager != null) {
        	result = myAudioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
        }
        return result;
	}
	
	public static void SendToFacebookPushToken( String token )
	{
		AppEventsLogger.setPushNotificationsRegistrationId(token);
	}
}
