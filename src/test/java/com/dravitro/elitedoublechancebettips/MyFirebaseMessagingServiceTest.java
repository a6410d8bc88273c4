/*
 * Drives the messaging service directly with hand-built RemoteMessages. Two notification messages
 * must leave a single posted notification, on the service's channel, carrying the second message's
 * content. A data-only message must post nothing.
 */
package com.dravitro.elitedoublechancebettips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void postsEachNotificationMessageOnItsChannelInPlaceOfThePreviousOne() {
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // The channel must already exist after create, before any message arrives.
        assertNotNull(manager.getNotificationChannel("channel_id"));
        ShadowNotificationManager notifications = shadowOf(manager);

        service.onMessageReceived(message("Match", "PSG - OM"));
        service.onMessageReceived(message("Live", "2 - 0"));

        // Two messages but one notification: the second is posted in place of the first rather
        // than beside it.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(0);
        assertEquals("channel_id", notification.getChannelId());
        assertEquals(service.getString(R.string.app_name) + " - Live",
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("2 - 0", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("tip", "1X");
        // Without the gcm.n.e flag the bundle carries no notification part, so the service has
        // nothing to show.
        service.onMessageReceived(new RemoteMessage(data));

        assertEquals(0, shadowOf(service.getSystemService(NotificationManager.class)).size());
    }

    private static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        // RemoteMessage reads its notification part from these keys: gcm.n.e set to 1 marks the
        // message as carrying one, and gcm.n.title and gcm.n.body become the posted title and
        // text.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }
}
