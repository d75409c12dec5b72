// Stand-in for datatransport's TransportContext (obfuscated, not served): backend name, extras b and priority c.
package T1;

import Q1.d_2;

public class k_2 {
    public final String a;
    public final byte[] extras;
    public final d_2 c;

    public k_2(String backendName, byte[] extras, d_2 priority) {
        this.a = backendName;
        this.extras = extras;
        this.c = priority;
    }

    /** The same context with another priority. */
    public k_2 b(d_2 priority) {
        return new k_2(a, extras, priority);
    }
}
