// Stand-in for WorkManager's ConstraintTrackingWorker as SettingsRunnable case 10 uses it: the members it
// reads (A tag, v parameters, w lock, x constraints-unmet flag, y result future, z delegate, the obfuscated
// Data/WorkerFactory calls) are private or renamed in the served work-runtime. It only holds them.
package compat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public static final String A = "ConstraintTrkngWrkr";

    public final Context context;
    public final UUID id = UUID.randomUUID();
    public final Data inputData = new Data();
    public final Object v = new Object();
    public final Object w = new Object();
    public boolean x;
    public final ResultFuture y = new ResultFuture();
    public Delegate z;
    public final WorkerFactory workerFactory = new WorkerFactory();
    public final Executor backgroundExecutor = Runnable::run;

    public ConstraintTrackingWorker(Context context) {
        this.context = context;
    }

    public Data getInputData() {
        return inputData;
    }

    public WorkerFactory getWorkerFactory() {
        return workerFactory;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public UUID getId() {
        return id;
    }

    public Object getTaskExecutor() {
        return backgroundExecutor;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    /** The worker's input values; b reads a string. */
    public static class Data {
        public final Map<String, String> values = new HashMap<>();

        public String b(String key) {
            return values.get(key);
        }
    }

    /** The future that receives the work result. */
    public static class ResultFuture {
        public Object result;

        public void i(Object value) {
            result = value;
        }

        /** Follows another future (DispatchTask case 1). */
        public void k(Object future) {
            result = future;
        }
    }

    /** Makes the delegate worker named by the input; none is known here. */
    public static class WorkerFactory {
        /**
         * Always null here; WorkManager's factory builds the worker named by the class name.
         */
        public Delegate a(Context context, String className, Object parameters) {
            return null;
        }
    }

    /** The delegate worker. */
    public interface Delegate {
        c4.d_2 startWork();
    }
}
