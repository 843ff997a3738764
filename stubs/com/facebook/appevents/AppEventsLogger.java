// Stand-in for Facebook's app events: logs what it receives.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Only logs; Facebook's real logger sends app events.
 */
public class AppEventsLogger {
	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logPushNotificationOpen(Bundle payload, String action) {
		Log.i("AppEventsLogger", "push open " + action + " " + payload);
	}

	public static void setPushNotificationsRegistrationId(String registrationId) {
		Log.i("AppEventsLogger", "push token " + registrationId);
	}
}
