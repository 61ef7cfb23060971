/*
 * Feeds the notification service messages built as bundles and reads back what it posted through
 * Robolectric's shadow of NotificationManager. The helper notify checks the posted title, body and
 * small icon. It then returns the intent saved in the content PendingIntent, which shows the
 * screen a tap opens.
 */
package uc.ucmini.browser.ucbrowser.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uc.ucmini.browser.ucbrowser.view.SplashActivity;
import uc.ucmini.browser.ucbrowser.view.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private static Intent notify(NotificationService service, String url) {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Title");
        message.putString("gcm.n.body", "Body");
        if (url != null) {
            message.putString("url", url);
        }
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each message is read at notification id 0; the second url read back below shows that a
        // later post takes that same id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.getSmallIcon());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aMessageBecomesANotificationOpeningItsUrlOrTheSplash() {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        Intent link = notify(service, "https://news.example/");
        assertEquals(webview.class.getName(), link.getComponent().getClassName());
        assertEquals("https://news.example/", link.getStringExtra("link"));
        assertEquals("https://news.example/2", notify(service, "https://news.example/2").getStringExtra("link"));
        // Without a url the tap opens SplashActivity instead of the web screen.
        assertEquals(SplashActivity.class.getName(), notify(service, null).getComponent().getClassName());

        // A message with data alone still gets a notification opening its url.
        Bundle data = new Bundle();
        data.putString("url", "https://news.example/3");
        // This bundle has only the url, with no title or body keys.
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("https://news.example/3", shadowOf(shadowOf(manager).getNotification(0).contentIntent)
                .getSavedIntent().getStringExtra("link"));
    }
}
