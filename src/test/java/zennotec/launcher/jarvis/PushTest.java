/*
 * Robolectric tests of push messages. deliver() wraps extras in a messaging-event intent, starts
 * MyFirebaseMessagingService with it and waits until the service stops itself. The notifications
 * the service posted are then read back through Robolectric's ShadowNotificationManager.
 * Notification messages carry gcm.notification.* extras: a message with only data extras posts
 * nothing, and one with an image posts its picture in big-picture style.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import zennotec.launcher.jarvis.utils.MyFirebaseMessagingService;

/** Push messages delivered through the Firebase Messaging stand-in to MyFirebaseMessagingService. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends HomeTestBase {
    /** Delivers a message intent as Firebase does and waits until the service (on its own thread) has handled it. */
    private static void deliver(Intent message) {
        // startCommand(0, 1) passes no flags and start id 1; the action is set to
        // ACTION_MESSAGING_EVENT, the action Firebase uses for message intents.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class,
                message.setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT)).create().startCommand(0, 1).get();
        // The service stopping itself marks the message as handled, so the wait needs no fixed
        // delay.
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void messageWithTextShowsItsNotificationOnTheJarvisChannelAndADataOnlyMessageNone() throws Exception {
        MainActivity main = start();
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);

        deliver(new Intent().putExtra("gcm.notification.title", "Jarvis").putExtra("gcm.notification.body", "New themes are here"));
        assertEquals(1, notifications.getAllNotifications().size());
        Notification shown = notifications.getAllNotifications().get(0);
        // The notification goes on jarvis_channel, and that channel has high importance.
        assertEquals("jarvis_channel", shown.getChannelId());
        assertEquals("Jarvis", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New themes are here", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("jarvis_channel").getImportance());

        // A message with only a data key posts nothing, so the count stays at one.
        deliver(new Intent().putExtra("theme", "dark"));
        assertEquals(1, notifications.getAllNotifications().size());
    }

    @Test
    public void messageWithAnImageShowsTheImageThatTheServerGivesAsItsBigPicture() throws Exception {
        NotificationManager manager = start().getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);

        deliver(new Intent().putExtra("gcm.notification.title", "Jarvis").putExtra("gcm.notification.body", "A new wallpaper")
                .putExtra("gcm.notification.image", "https://images.example/wallpapers/thumbs/sea.png"));
        // Posting can come after the service has stopped, so the test waits again until a
        // notification appears.
        idleUntil(() -> !notifications.getAllNotifications().isEmpty());

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("jarvis_channel", shown.getChannelId());
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        // In big-picture style the body is shown as the summary text.
        assertEquals("A new wallpaper", shown.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }
}
