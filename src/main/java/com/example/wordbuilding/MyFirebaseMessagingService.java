package com.example.wordbuilding;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives FCM messages while the app can handle them and shows each one as a high-importance
 * notification on a single channel.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM_TOKEN";
    private static final String CHANNEL_ID = "wordbuilding_fcm_channel";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The refreshed token is only logged here; nothing in this class stores it or sends it
        // anywhere.
        Log.d(TAG, "Refreshed token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String title = "Word Building";
        String body = "You have a new message.";

        // Backend එකෙන් එන දත්ත දෙයාකාරයකට එන්න පුළුවන්: එකක් Notification එකක් විදිහට,
        // අනෙක් එක Data Payload එකක් විදිහට.

        // 1. දත්ත Notification Payload එකක් ලෙස ස්වයංක්‍රීයව සැකසිලා තිබේ නම් (Automatic)
        if (remoteMessage.getNotification() != null) {
            // A notification block takes precedence; when a message carries both, the data keys
            // are never read.
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        // 2. දත්ත Data Payload එකක් ලෙස (Custom Key/Value) එවා තිබේ නම් (Manual)
        else if (remoteMessage.getData().size() > 0) {
            // Title සහ Body අවශ්‍යතාවයට අනුව තීරණය කරන්න
            if (remoteMessage.getData().containsKey("title")) {
                // A missing key keeps its default, so a data message with neither key still shows
                // the generic text.
                title = remoteMessage.getData().get("title");
            }
            if (remoteMessage.getData().containsKey("body")) {
                body = remoteMessage.getData().get("body");
            }
        }

        // 3. Notification එක පෙන්වීම
        sendNotification(title, body);
    }

    /**
     * ආනුභවද්ධ කළ Notification එක නිර්මාණය කර පෙන්වයි.
     */
    private void sendNotification(String title, String messageBody) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Creating one again with the same ID does not change
        // the existing channel, so doing it on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "WordBuilding Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // Notification Click කළ විට MainActivity විවෘත කිරීම
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed instead of a
        // second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_IMMUTABLE is required when targeting Android 12 or later. FLAG_ONE_SHOT means the
        // intent can fire only once, so each notification gets its own, keyed by its ID.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // This priority matters only below Android O; from O onward the channel's importance is
        // used instead.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent);

        // Android OS එකට අපේ Notification එක පෙන්වීමට සලස්වන්න
        notificationManager.notify(notificationId /* Unique ID */,
                notificationBuilder.build());
    }
}
