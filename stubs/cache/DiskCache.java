// Stand-in for Glide's DiskLruCache journal state (internal of a served library, not public): trim and rebuild hooks.
package cache;

import java.io.Writer;

public class DiskCache {
    public Writer journalWriter;
    public int redundantOpCount;

    public void trimToSize() {
    }

    public boolean journalRebuildRequired() {
        // Glide also requires the count to reach the entry count; this stub skips that.
        return redundantOpCount >= 2000;
    }

    public void rebuildJournal() {
    }
}
