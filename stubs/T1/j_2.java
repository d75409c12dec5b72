// Stand-in for datatransport's EventInternal (obfuscated, not served): name and metadata; c() starts a copy.
package T1;

import java.util.HashMap;
import java.util.Map;

public class j_2 {
    public final String name;
    public final Map<String, String> metadata;

    public j_2(String name, Map<String, String> metadata) {
        this.name = name;
        this.metadata = metadata;
    }

    public i_2 c() {
        return new i_2(name, new HashMap<>(metadata));
    }
}
