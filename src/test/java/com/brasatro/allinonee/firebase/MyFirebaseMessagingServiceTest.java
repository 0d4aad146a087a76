package com.brasatro.allinonee.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.brasatro.allinonee.splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** Hands the service a message as Firebase delivers it and returns the notification posted. */
    private static Notification deliver(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(223);
    }

    private static void assertNotification(Notification notification, String title, String text) {
        assertEquals("All in One", notification.getChannelId());
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataMessageBecomesNotification() {
        Bundle message = new Bundle();
        message.putString("title", "Offer");
        message.putString("body", "New tools are here");
        assertNotification(deliver(message), "Offer", "New tools are here");
    }

    @Test
    public void notificationMessageBecomesNotification() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Update");
        message.putString("gcm.n.body", "Version 2 is out");
        assertNotification(deliver(message), "Update", "Version 2 is out");
    }
}
