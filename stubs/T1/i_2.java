// Stand-in for datatransport's EventInternal.Builder (obfuscated, not served): adds metadata (a) and builds (f).
package T1;

import java.util.Map;

public class i_2 {
    private final String name;
    private final Map<String, String> metadata;

    public i_2(String name, Map<String, String> metadata) {
        this.name = name;
        this.metadata = metadata;
    }

    public i_2 a(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    public j_2 f() {
        return new j_2(name, metadata);
    }
}
