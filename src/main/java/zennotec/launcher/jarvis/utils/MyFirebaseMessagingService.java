/*
 * Turns incoming push messages that carry a notification payload into system notifications.
 * Messages with an image URL are handed to AppListUpdater, which is built with this service, the
 * URL, title, body and 1, and run on a new thread. All others go straight to showNotification,
 * which registers a high-importance channel and posts a notification that dismisses on tap.
 * Data-only messages, whose getNotification is null, produce nothing.
 */
package zennotec.launcher.jarvis.utils;

import app.tasks5.AppListUpdater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import zennotec.launcher.jarvis.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

   public static final int defaultNotificationId = 0;

   public final void showNotification(String title, String message) {
      String id = "jarvis_channel";

      NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      // Registering an existing channel id again does not create a second channel, so this runs on
      // every call.
      NotificationChannel channel = new NotificationChannel(
            id, "Jarvis Alerts", NotificationManager.IMPORTANCE_HIGH);
      manager.createNotificationChannel(channel);

      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, id);
      notificationBuilder.setSmallIcon(R.drawable.notification);
      notificationBuilder.setContentTitle(title);
      notificationBuilder.setContentText(message);
      notificationBuilder.setAutoCancel(true);
      notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

      // The cast keeps the low 32 bits of the millisecond clock. Notifications posted at different
      // milliseconds therefore get different ids and do not replace each other.
      int notificationId = (int) System.currentTimeMillis();
      manager.notify(notificationId, notificationBuilder.build());
   }

   @Override
   public final void onMessageReceived(RemoteMessage remoteMessage) {
      RemoteMessage.Notification notification = remoteMessage.getNotification();
      if (notification == null) return;

      String title = notification.getTitle();
      String message = notification.getBody();
      String imageUrl = (notification.getImageUrl() != null) ? notification.getImageUrl().toString() : null;

      if (imageUrl != null && !imageUrl.isEmpty()) {
         new Thread(new AppListUpdater(this, imageUrl, title, message, 1)).start();
      } else {
         showNotification(title, message);
      }
   }

   @Override
   public final void onNewToken(String token) {
      // The token is only logged; nothing here sends it anywhere.
      Log.d("FCM", "Refreshed token: " + token);
   }

}
