// Stand-in for androidx.arch.core's SafeIterableMap iterator (obfuscated internal).
package o;

import java.util.Iterator;
import java.util.Map;

public abstract class b_2 implements Iterator<Map.Entry<Object, Object>> {
}
