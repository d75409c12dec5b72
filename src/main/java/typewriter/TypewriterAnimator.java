package typewriter;

import android.widget.TextView;

import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.SplashActivity;

/**
 * Types a text into a TextView one character at a time. Each start() shows the text up to
 * startIndex and, until the whole text shows, posts DelayedAction(12) to call start() again.
 * The per-character delay is the splash's delay at the time the animator is built.
 */
public final class TypewriterAnimator {
    public final SplashActivity splash;
    public final TextView textView;
    public final CharSequence text;
    public final long charDelay;
    public int startIndex;

    public TypewriterAnimator(SplashActivity splash, TextView textView, CharSequence text) {
        this.splash = splash;
        this.textView = textView;
        this.text = text;
        // Read once; a later change to splash.delay does not change this animator's speed.
        this.charDelay = splash.delay;
    }

    public void start() {
        // startIndex begins at 0, so the first call shows an empty text.
        textView.setText(text.subSequence(0, startIndex));
        startIndex++;
        // The check runs up to the length inclusive. A 3-character text gets 4 calls, showing 0,
        // 1, 2 and 3 characters.
        if (startIndex <= text.length()) {
            splash.handler.postDelayed(new DelayedAction(12, this), charDelay);
        }
    }
}
