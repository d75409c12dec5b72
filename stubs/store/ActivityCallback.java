// Stand-in for androidx.datastore's CorruptionHandler as merged into CallbackAdapter (datastore not served).
package store;

import androidx.datastore.core.CorruptionException;

public interface ActivityCallback {
    Object handleCorruption(CorruptionException exception);
}
