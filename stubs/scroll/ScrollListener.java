// Stand-in for a library listener interface merged into CallbackAdapter: receives an event (origin, name, params).
package scroll;

import app.analytics.EventListener;

public interface ScrollListener extends EventListener {
}
