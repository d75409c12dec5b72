// Stand-in for the ProfileInstaller entry BackgroundActionRunnable case 3 calls (writeProfile with its
// "force" flag, package-private in the served profileinstaller): start() runs the public writeProfile; the
// flag cannot be passed on. defaultCallback ignores every report, like ProfileInstaller's EMPTY_DIAGNOSTICS.
package work;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

import callback.ResultCallback;

public final class BackgroundRunner {
    public static final ResultCallback defaultCallback = new ResultCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    private BackgroundRunner() {
    }

    public static void start(Context context, Executor executor, ResultCallback callback, boolean forceWrite) {
        ProfileInstaller.writeProfile(context, executor, callback);
    }
}
