// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging not served): a message read from the
package com.google.firebase.messaging;

// extras of the delivery intent (gcm.notification.* keys form the notification, the other keys the data).
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // message_type and collapse_key stay in the data here, unlike the library.
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        // The library tests the gcm.n.e flag, not a title or body.
        if (bundle.getString("gcm.notification.title") == null && bundle.getString("gcm.notification.body") == null) {
            return null;
        }
        return new Notification(bundle);
    }

    /** The notification fields of a message. */
    public static class Notification {
        private final String title;
        private final String body;
        private final String image;

        Notification(Bundle bundle) {
            this.title = bundle.getString("gcm.notification.title");
            this.body = bundle.getString("gcm.notification.body");
            this.image = bundle.getString("gcm.notification.image");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return image != null ? Uri.parse(image) : null;
        }
    }
}
