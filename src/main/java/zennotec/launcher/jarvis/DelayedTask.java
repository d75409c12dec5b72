package zennotec.launcher.jarvis;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

import app.tasks3.ActionRunnable;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

/**
 * A task run later, by a Timer or a Handler; kind tells what it does with target:
 * 0 search typing pause (target SearchTextWatcher): update the results on the main thread
 *   (ActionRunnable 28);
 * 1 clock tick (target ClockWeatherFragment): update the time on the main thread (DelayedAction 23);
 * 3 voice call (target JarvisVoiceAssist, arg "name//number" split): call the number;
 * other kinds (11, the end of the wallpaper fade-in) do nothing.
 */
public final class DelayedTask extends TimerTask {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DelayedTask(int kind) {
        this(kind, null);
    }

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = null;
    }

    /**
     * The boolean is never read. Only kind 3 uses arg.
     */
    public DelayedTask(Object target, Object arg, int kind, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // A Timer runs this on its own thread, so view work for kinds 0 and 1 is posted to
                // the main looper.
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(28, this));
                return;
            case 1:
                new Handler(Looper.getMainLooper()).post(new DelayedAction(23, this));
                return;
            case 3: {
                JarvisVoiceAssist assist = (JarvisVoiceAssist) target;
                // arg must be a String[] of at least two items, with the number at index 1. A
                // shorter array throws on the timer thread and no call is made.
                String[] contact = (String[]) arg;
                Intent call = new Intent(Intent.ACTION_CALL);
                call.setData(Uri.parse("tel:" + contact[1]));
                assist.startActivity(call);
                return;
            }
            default:
        }
    }
}
