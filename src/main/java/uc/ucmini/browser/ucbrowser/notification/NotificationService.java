/*
 * Turns each incoming Firebase message into a system notification. A message whose data holds a
 * "url" opens the webview activity with that url as the "link" extra; any other message opens
 * SplashActivity. Title and body come from the message's notification part. On Android O and later
 * the "Default" channel is created before posting.
 */
package uc.ucmini.browser.ucbrowser.notification;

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

import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.view.SplashActivity;
import uc.ucmini.browser.ucbrowser.view.webview;

public class NotificationService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        // The new token is passed to the superclass only and is not stored here.
        super.onNewToken(s);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("msg", "onMessageReceived: " + remoteMessage.getData().get("message"));
        Intent intent;
        // The url key decides the target screen, and its value is forwarded as the "link" extra.
        if (remoteMessage.getData()!=null && remoteMessage.getData().get("url")!=null) {
            intent = new Intent(this, webview.class);
            intent.putExtra("link", remoteMessage.getData().get("url"));
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        // If the target activity is already running, the activities above it in the task are
        // cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT means the pending intent fires once; FLAG_UPDATE_CURRENT puts this
        // message's extras in it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        String NOTIFICATION_CHANNEL_ID = "Default";
        // Title and body come from the notification payload. A message with data alone has none,
        // and its notification is shown without them.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_browser)
                .setContentTitle(notification != null ? notification.getTitle() : null)
                .setContentText(notification != null ? notification.getBody() : null).setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, so older versions skip this step.
        // Creating a channel with an existing id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Every message uses id 0, so each new notification replaces the one shown before it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
