/*
 * Feeds MyFirebaseMessagingService one notification message and one data-only message. Each must
 * produce its own notification, with its title and body taken from the message and a content
 * intent that opens MainActivity.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Test
    public void notificationAndDataMessagesShowANotificationThatOpensMainActivity() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "New room").addData("gcm.n.body", "Join us").build());
        // If the clock were not moved, both notifications would get the same id, the second would
        // replace the first, and only one would be left.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000); // the id is the time
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Daily word").addData("body", "Play now").build());

        NotificationManager manager =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Map<String, String> texts = new HashMap<>();
        for (Notification notification : shown) {
            // The bodies are keyed by title, so they are checked whatever order the manager lists
            // the notifications in.
            texts.put(notification.extras.getString(Notification.EXTRA_TITLE),
                    notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Seeing two notifications proves the ids were different.
        assertEquals(2, shown.size());
        for (Notification notification : shown) notification.contentIntent.send(); // each opens once
        assertEquals("Join us", texts.get("New room"));
        assertEquals("Play now", texts.get("Daily word"));
    }
}
