/*
 * Posts incoming Firebase Cloud Messaging notification payloads as system notifications on a
 * channel that the service registers in onCreate. onMessageReceived prefixes the payload title
 * with the app name and posts the notification on CHANNEL_ID. The channel must therefore exist
 * before the first message, which the call in onCreate provides.
 */
package com.dravitro.elitedoublechancebettips;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "channel_id";
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages carry no notification payload
        if (notification == null) {
            return;
        }
        String title = notification.getTitle();
        String message = notification.getBody();

        String appName = getString(R.string.app_name);
        // A missing title is concatenated as the text null, giving "<app name> - null".
        String customTitle = appName + " - " + title;

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(customTitle)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSmallIcon(R.drawable.ic_notification);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 makes each new message replace the notification still shown instead of
        // stacking beside it.
        notificationManager.notify(0, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        createNotificationChannel();
    }

    private void createNotificationChannel() {
        CharSequence channelName = getString(R.string.channel_name);
        String channelDescription = getString(R.string.channel_description);
        // On Android 8 and later the channel's importance, not setPriority, decides how the
        // notification is presented. Creating a channel again with the same ID does not add a
        // second channel.
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
        channel.setDescription(channelDescription);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }
}
