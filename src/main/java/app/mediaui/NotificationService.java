/*
 * Declares an empty abstract notification listener service base with no behavior of its own.
 */
package app.mediaui;

import android.service.notification.NotificationListenerService;

public abstract class NotificationService extends NotificationListenerService {
}
