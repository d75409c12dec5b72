/*
 * Callback receiving an event's origin, its name and its parameter bundle.
 */
package app.analytics;

import android.os.Bundle;

public interface EventListener {
   void onEvent(String origin, String name, Bundle params);
}
