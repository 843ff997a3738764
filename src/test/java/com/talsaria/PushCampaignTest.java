/*
 * Robolectric tests of the push campaign flow. deliver feeds a data message to the messaging
 * service, and open starts the Unity activity with the notification's intent. The tests then check
 * the stubs' log lines to see what reached Unity and the Facebook logger.
 */
package com.talsaria;

import static com.talsaria.androidutils.AndroidNativeUtils.*;
import static org.junit.Assert.*;

import android.app.*;
import android.media.AudioManager;
import com.google.firebase.messaging.RemoteMessage;
import com.talsaria.facebookpushcampaign.FacebookPushCampaignFirebaseMessagingService;
import com.talsaria.sr.Manifest;
import com.unity3d.player.UnityPlayerActivity;
import java.util.*;
import java.util.stream.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushCampaignTest {
	/**
	 * Position matters: deliver puts its i-th value under FIELDS[i], so deliver("7") sets only
	 * push_id.
	 */
	static final String[] FIELDS = {"push_id", "title", "body", "custom1"};

	static Notification deliver(String... values) {
		Map<String, String> data = new HashMap<>();
		for (int i = 0; i < values.length; i++) {
			// Null values are skipped, so the key is absent rather than mapped to null.
			if (values[i] != null) { data.put(FIELDS[i], values[i]); }
		}
		Robolectric.setupService(FacebookPushCampaignFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
		// Reads the notification posted under id 123, or null if none was posted under that id.
		return Shadows.shadowOf(app().getSystemService(NotificationManager.class)).getNotification(123);
	}

	static void open(Notification notification) {
		// setup() runs onCreate, which sets UnityPlayer.currentActivity. A null notification
		// starts the activity as if it were not opened from a push.
		Robolectric.buildActivity(UnityPlayerActivity.class, notification == null ? null : Shadows.shadowOf(notification.contentIntent).getSavedIntent()).setup();
	}

	static void setMusicVolume(int volume) {
		app().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String shown(Notification notification) {
		return Shadows.shadowOf(notification).getContentTitle() + "/" + Shadows.shadowOf(notification).getContentText();
	}

	static String logged(String tag) {
		// Joins every message under one tag with newlines, so the equality checks also fix how
		// many lines were logged.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void pushOpensGameAndReachesUnityOnce() {
		Notification notification = deliver("7", "Hi", "Sale", "x");
		assertNotEquals(0, notification.icon);
		assertEquals("Hi/Sale", shown(notification));
		assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(UnityPlayerActivity.class.getName(), Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		open(notification);
		// Resuming twice must still give one Unity callback, so the payload is delivered only
		// once.
		ResumeEvent();
		ResumeEvent();
		assertEquals("FacebookManager.CallBackPushMessage(7/Hi/Sale/x)", logged("Unity"));
		assertTrue(logged("AppEventsLogger").contains("action.VIEW"));
	}

	@Test
	public void missingFieldsAndExtra() {
		Notification notification = deliver("7");
		// With no title the text is empty, and with no body it falls back to "Hello world".
		assertEquals("/Hello world", shown(notification));
		open(notification);
		ResumeEvent();
		// A later launch without a push must send nothing more to Unity.
		open(null);
		ResumeEvent();
		assertEquals("FacebookManager.CallBackPushMessage(7/null/null/null)", logged("Unity"));
	}

	@Test
	public void mediaVolume() {
		// Sets UnityPlayer.currentActivity before the volume is changed and read.
		open(null);
		setMusicVolume(5);
		assertEquals(5, getMediaVolume());
	}

	@Test
	public void pushTokenGoesToFacebook() {
		SendToFacebookPushToken("abc");
		assertEquals("push token abc", logged("AppEventsLogger"));
	}

	@Test
	public void manifestsNameTheDeclaredPermission() throws Exception {
		assertEquals(com.bugsnag.android.Manifest.permission.C2D_MESSAGE, Manifest.permission.C2D_MESSAGE);
		// Throws NameNotFoundException, and so fails the test, if the manifest does not declare
		// the permission.
		app().getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
	}
}
