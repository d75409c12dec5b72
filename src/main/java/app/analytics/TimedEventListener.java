/*
 * Event callback like EventListener, but also given the event's timestamp.
 */
package app.analytics;

import android.os.Bundle;

public interface TimedEventListener {
   void onEvent(String origin, String name, Bundle params, long timestamp);
}
