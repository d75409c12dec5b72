// Stand-in for Material's SnackbarManager as the library-internal CustomSnackbar copy uses it (package-private in the
package queues;

// served library): the current and next records, their timeouts and showing the next one.
import android.os.Handler;
import android.os.Looper;

import snackbar.SnackbarRecord;
import snackbar.SnackbarWrapper;
import snackbar.TransientBar;

public class RetryQueue {
    private static RetryQueue instance;
    public final Object lock = new Object();
    public final Object handler = new Handler(Looper.getMainLooper());
    public Object currentRecord;
    public Object nextRecord;

    public static synchronized RetryQueue getInstance() {
        if (instance == null) {
            instance = new RetryQueue();
        }
        return instance;
    }

    public boolean isCurrent(SnackbarWrapper wrapper) {
        return currentRecord != null && wrapper != null && ((SnackbarRecord) currentRecord).callbackRef.get() == wrapper;
    }

    public void scheduleTimeout(SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        // Material clears the record's pending timeout before posting a new one; this stub does
        // not.
        int duration = record.duration > 0 ? record.duration : (record.duration == 0 ? 2750 : 1500);
        ((Handler) handler).postAtTime(() -> cancelRecord(record, 2), record, android.os.SystemClock.uptimeMillis() + duration);
    }

    public boolean cancelRecord(SnackbarRecord record, int event) {
        SnackbarWrapper wrapper = (SnackbarWrapper) record.callbackRef.get();
        if (wrapper == null) {
            return false;
        }
        ((Handler) handler).removeCallbacksAndMessages(record);
        wrapper.snackbar.dismissWithEvent(event);
        return true;
    }

    public void showNextRecord() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;
            SnackbarRecord record = (SnackbarRecord) currentRecord;
            SnackbarWrapper wrapper = (SnackbarWrapper) record.callbackRef.get();
            if (wrapper == null) {
                currentRecord = null;
                return;
            }
            // Material asks the bar to show itself and starts the timeout only once it is shown;
            // this stub adds the view and starts the timeout at once.
            TransientBar bar = wrapper.snackbar;
            if (bar.view.getParent() == null) {
                bar.parent.addView(bar.view);
            }
            scheduleTimeout(record);
        }
    }
}
