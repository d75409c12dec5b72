// Stand-in for Firebase Cloud Messaging's client event log message (firebase-messaging not served).
package com.google.firebase.messaging.reporting;

public class MessagingClientEventExtension {
    public byte[] toByteArray() {
        return new byte[0];
    }
}
