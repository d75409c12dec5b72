// Stand-in for the Worker member ActionRunnable kind 9 uses (its result future v), package-private in WorkManager.
package compat;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class WorkerHost extends Worker {
    public final ResultFuture v = new ResultFuture();

    public WorkerHost(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Holds the work result or failure. */
    public static class ResultFuture {
        public ListenableWorker.Result result;
        public Throwable error;

        public void i(ListenableWorker.Result result) {
            this.result = result;
        }

        public void j(Throwable error) {
            this.error = error;
        }
    }
}
