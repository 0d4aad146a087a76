/*
 * deliver finds the service registered for the messaging event action rather than naming its
 * class. It creates that service, passes it a RemoteMessage built from a bundle and fetches the
 * notification it posted. Both tests require the same channel, title, text and a tap intent aimed
 * at the splash screen. One sends a data message with title and body keys, the other a
 * notification message in gcm.n. keys.
 */
package com.brasatro.allinonee.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brasatro.allinonee.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Creates the service that the manifest registers for Firebase's messages, hands it a message
     * as Firebase delivers it and returns the notification posted.
     */
    private static Notification deliver(Bundle message) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // get(0) takes the first match; if no service matches it throws IndexOutOfBoundsException,
        // which fails the test.
        String name = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        FirebaseMessagingService service = Robolectric.buildService(
                Class.forName(name).asSubclass(FirebaseMessagingService.class), event).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification looks up by id, so the service must post under 223; under any other id
        // this returns null and assertNotification fails on it.
        return shadowOf(manager).getNotification(223);
    }

    private static void assertNotification(Notification notification, String title, String text) {
        assertEquals("All in One", notification.getChannelId());
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent wrapped inside the PendingIntent, which the notification
        // does not otherwise expose.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataMessageBecomesNotification() throws Exception {
        Bundle message = new Bundle();
        message.putString("title", "Offer");
        message.putString("body", "New tools are here");
        assertNotification(deliver(message), "Offer", "New tools are here");
    }

    @Test
    public void notificationMessageBecomesNotification() throws Exception {
        Bundle message = new Bundle();
        // With gcm.n.e set to 1, RemoteMessage treats the bundle as a notification message whose
        // title and body come from the gcm.n. keys. The service must therefore handle both this
        // form and the plain data keys.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Update");
        message.putString("gcm.n.body", "Version 2 is out");
        assertNotification(deliver(message), "Update", "Version 2 is out");
    }
}
