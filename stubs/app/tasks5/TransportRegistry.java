// Stand-in for datatransport's DefaultScheduler state (not served): backend registry, scheduler and logger.
package app.tasks5;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import backends.TransportBackend;

public class TransportRegistry {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public Object scheduler;
}
