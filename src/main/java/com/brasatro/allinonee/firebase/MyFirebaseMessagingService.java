/*
 * Turns incoming Firebase Cloud Messaging messages into high-priority system notifications that
 * open the splash screen when tapped. onMessageReceived takes a title and body from the data map,
 * under the keys title and body, and from the notification payload, and hands each pair to
 * sendNotification. On Android O and later, sendNotification first registers the channel it posts
 * to. Every notification uses one fixed id, so a message carrying both payloads leaves only the
 * second one visible, and each new message replaces the one shown before.
 */
package com.brasatro.allinonee.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brasatro.allinonee.R;
import com.brasatro.allinonee.splash.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Corona Live data: " + remoteMessage.getData().toString());
            try {
                sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "VehicleTypeMessage data: " + remoteMessage.getData().toString());
            try {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

        }

    }

    /**
     * Every exception is logged and swallowed here, so the catch blocks in onMessageReceived see
     * none from this method.
     */
    private void sendNotification(String title, String message) {

        try {
            Intent notificationIntent = new Intent(this, SplashActivity.class);
            // The same target and request code 0 give the same PendingIntent on every call;
            // FLAG_UPDATE_CURRENT refreshes it instead of creating another.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.logo);

            // The same id names the channel created below and is given to the builder; on O and
            // later a notification is shown only if its channel exists.
            String CHANNEL_ID = "All in One";// The id of the channel.

            Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            NotificationManager mNotificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Creating a channel whose id already exists keeps
            // the existing one, so repeating this on every message adds no channels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level

                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Example Studio", importance);

                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // On O and later, the channel's importance decides how the notification alerts; the
            // priority, sound and defaults set here take effect on earlier versions.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(icon)
                    .setAutoCancel(true)
                    .setBadgeIconType(android.app.Notification.BADGE_ICON_SMALL)
                    .setNumber(123)
                    .setSound(notificationSoundUri)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setColor(this.getResources().getColor(R.color.colorPrimary))
                    .setDefaults(android.app.Notification.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(message));

            if (pendingIntent != null) {
                mBuilder.setContentIntent(pendingIntent);
            }


            mNotificationManager.notify(223, mBuilder.build());

        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("TAG", e.getMessage());
        }
    }

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
}
