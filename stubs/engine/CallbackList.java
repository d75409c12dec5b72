// Stand-in for Glide's EngineJob callback list (not public).
package engine;

import java.util.ArrayList;
import java.util.List;

public class CallbackList {
    public final List<CallbackEntry> entries = new ArrayList<>();
}
