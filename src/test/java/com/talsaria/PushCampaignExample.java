/*
 * Runs one push delivery and open by hand. The push fields and the extras come from system
 * properties. It prints the notification text and the resulting music volume.
 */
package com.talsaria;

import static com.talsaria.PushCampaignTest.*;
import static com.talsaria.androidutils.AndroidNativeUtils.*;

import android.app.Notification;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushCampaignExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		// Each FIELDS name is read as a system property. Unset ones give null, which deliver
		// leaves out of the message.
		Notification notification = deliver(Arrays.stream(FIELDS).map(System::getProperty).toArray(String[]::new));
		System.out.println(shown(notification));
		open(notification);
		ResumeEvent();
		// Without a volume property, the volume is set to its current value.
		setMusicVolume(Integer.getInteger("volume", getMediaVolume()));
		System.out.println(getMediaVolume());
		SendToFacebookPushToken(System.getProperty("token"));
	}
}
