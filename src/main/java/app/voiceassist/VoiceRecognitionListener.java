/*
 * Keeps the voice assistant UI in step with SpeechRecognizer callbacks. Ready-for-speech plays the
 * wave, starts the shimmer and shows the listening status. Partial results replace the title text
 * live. End of speech and errors shrink the mic icon, pause the wave, stop the shimmer and restore
 * the idle status. Final results show the top match and pass the full list to a DispatchTask after
 * 400 ms. Volume changes resize the mic icon continuously.
 */
package app.voiceassist;

import zennotec.launcher.jarvis.R;

import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.util.Log;
import android.view.View;

import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.tasks2.DispatchTask;

import java.util.ArrayList;

public final class VoiceRecognitionListener implements RecognitionListener {
    public final JarvisVoiceAssist assist;

    public VoiceRecognitionListener(JarvisVoiceAssist assist) {
        this.assist = assist;
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] bytes) {
    }

    @Override
    public final void onEndOfSpeech() {
        // Scaling both axes to 0 over 100 ms hides the mic icon without changing its visibility.
        assist.micIcon.animate().scaleY(0.0f).setDuration(100L);
        assist.micIcon.animate().scaleX(0.0f).setDuration(100L);
        // On end of speech the wave is dimmed to half opacity and paused but stays on screen; on
        // error it is only paused.
        View view = assist.waveAnimation;
        if (view != null) {
            view.animate().alpha(0.5F);
            assist.waveAnimation.pauseAnimation();
        }
        ShimmerFrameLayout titleShimmer = assist.titleShimmer;
        if (titleShimmer != null) {
            titleShimmer.stopShimmer();
        }
        assist.statusText.setText(assist.getString(R.string.voice_status_idle));
        MyApplication.getPreferences(assist.activity).getBoolean("voice_settings_show", false);
    }

    @Override
    public final void onError(int errorCode) {
        assist.micIcon.animate().scaleY(0.0f).setDuration(100L);
        assist.micIcon.animate().scaleX(0.0f).setDuration(100L);
        LottieAnimationView waveAnimation = assist.waveAnimation;
        if (waveAnimation != null) {
            waveAnimation.pauseAnimation();
        }
        ShimmerFrameLayout titleShimmer = assist.titleShimmer;
        if (titleShimmer != null) {
            titleShimmer.stopShimmer();
        }
        assist.statusText.setText(assist.getString(R.string.voice_status_idle));
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onPartialResults(Bundle results) {
        // Results are ignored once assist.recognizer is null; otherwise the first entry of the
        // partial list is shown.
        if (assist.recognizer == null) {
            return;
        }
        ArrayList stringArrayList = results.getStringArrayList("results_recognition");
        assist.titleText.setText((CharSequence) stringArrayList.get(0));
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
        assist.titleText.setText(assist.getString(R.string.voice_ready));
        View view = assist.waveAnimation;
        if (view != null) {
            view.animate().alpha(1.5F);
            assist.waveAnimation.playAnimation();
        }

        ShimmerFrameLayout titleShimmer = assist.titleShimmer;
        if (titleShimmer != null) {
            titleShimmer.startShimmer();
        }

        assist.statusText.setText(assist.getString(R.string.voice_status_listening));
    }

    @Override
    public final void onResults(Bundle results) {
        if (assist.recognizer == null) {
            return;
        }
        ArrayList<String> matches = results.getStringArrayList("results_recognition");
        assist.micIcon.animate().scaleY(0.0F).setDuration(100L);
        assist.micIcon.animate().scaleX(0.0F).setDuration(100L);
        // An empty match list leaves the title unchanged and dispatches nothing.
        if (matches.size() > 0) {
            // The top match is shown at once, and after 400 ms the whole list goes to
            // DispatchTask; new Handler() posts on the calling thread's looper.
            assist.titleText.setText(matches.get(0));
            (new Handler()).postDelayed(new DispatchTask(this, matches, 2, false), 400L);
        }
    }

    @Override
    public final void onRmsChanged(float rmsDB) {
        Log.e("speed_rms_change", String.valueOf(rmsDB));
        // The mic icon scale follows the input level: 10 dB gives 10 × 15 / 100 = 1.5, 4 dB gives
        // 0.6, and 0 dB hides it.
        float scale = rmsDB * (float) 15 / (float) 100;
        assist.micIcon.animate().scaleY(scale).setDuration(100L);
        assist.micIcon.animate().scaleX(scale).setDuration(100L);
    }
}
