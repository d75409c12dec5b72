// Stand-in for a library map builder (CallbackAdapter kind 16 copies its values).
package config;

import java.util.HashMap;
import java.util.Map;

public final class ValuesBuilder {
    public final Map<Object, Object> values = new HashMap<>();
}
