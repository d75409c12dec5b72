/*
 * Runs one stage of the voice assistant screen, chosen by step, so callers can post each stage to
 * a handler. Steps 0 to 3 reveal the commands panel, bring the controls back into place, set up
 * the background video, and darken the system bars while showing the video. Step 4 re-posts a
 * PostRunnable on the main looper. Any other step starts speech recognition and falls back to
 * LauncherUtils.startVoiceSearch if that throws.
 */
package app.voiceassist;

import zennotec.launcher.jarvis.R;

import app.tasks4.PostRunnable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import zennotec.launcher.jarvis.MutePreparedListener;
import zennotec.launcher.jarvis.jarviswidgets.PlaybackRestartListener;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import app.apps.LauncherUtils;

import app.tasks5.AppListUpdater;

public final class VoiceAssistRunnable implements Runnable {
    public final int step;
    public final JarvisVoiceAssist assist;

    public VoiceAssistRunnable(JarvisVoiceAssist assist, int step) {
        this.step = step;
        this.assist = assist;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                // Scale is reset to 0 before animating to 1, so the panel grows vertically from a
                // collapsed state every time.
                assist.commandsPanel.setVisibility(View.VISIBLE);
                assist.commandsPanel.setScaleY(0.0F);
                assist.commandsPanel.animate().scaleY(1.0F);
                break;
            }
            case 1: {
                // The controls animate back to zero offset and full opacity.
                assist.centerLayout.animate().translationY(0.0F);
                assist.statusText.animate().translationY(0.0F);
                assist.closeIcon.animate().alpha(1.0F);
                assist.hintText.animate().alpha(1.0F);
                assist.micContainer.animate().alpha(1.0F);
                break;
            }
            case 2: {
                // Both null checks make this step do nothing when the activity or the video view
                // is missing.
                if (assist.activity == null) {
                    break;
                }
                VideoView backgroundVideo = assist.backgroundVideo;
                if (backgroundVideo == null) {
                    break;
                }
                backgroundVideo.setOnPreparedListener(new MutePreparedListener(2));
                assist.backgroundVideo.setOnCompletionListener(new PlaybackRestartListener(1, this));
                // A null media controller keeps playback controls from appearing over the
                // background video.
                assist.backgroundVideo.setMediaController(null);
                break;
            }
            case 3: {
                // Unlike step 2, this step does not check backgroundVideo, so the video view must
                // exist before it runs.
                assist.getWindow().setNavigationBarColor(Color.parseColor("#000000"));
                assist.getWindow().setStatusBarColor(Color.parseColor("#000000"));
                assist.backgroundVideo.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                // Posting to the main looper delays the PostRunnable until the current main-thread
                // work has finished.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable postTask = new PostRunnable(23, this);
                mainHandler.post(postTask);
                break;
            }
            default:
                if (assist.activity == null) {
                    break;
                }

                if (assist.recognizer == null) {
                    break;
                }

                // Stays false only if starting fails and the startVoiceSearch fallback also
                // returns false.
                boolean isSuccess = false;

                try {
                    assist.recognizer.setRecognitionListener(assist.commandListener);

                    // Standard recognizer intent requesting free-form language, with the calling
                    // package identified.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("calling_package", assist.getPackageName());

                    // the recognizer must be started from the main thread
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Off the main thread, the recognizer, intent and activity go to a task
                        // posted to the main looper, and success is assumed once it is posted.
                        SpeechRecognizer recognizer = assist.recognizer;
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        AppListUpdater listenTask = new AppListUpdater(recognizer, intent, assist);
                        mainHandler.post(listenTask);
                    } else {
                        assist.recognizer.startListening(intent);
                    }

                    isSuccess = true;
                } catch (SecurityException se) {
                    Log.e("SpeechUtils", "startListening SecurityException", se);
                    isSuccess = LauncherUtils.startVoiceSearch(assist, null);
                } catch (Throwable t) {
                    Log.e("SpeechUtils", "startListening failed", t);
                    isSuccess = LauncherUtils.startVoiceSearch(assist, null);
                }

                if (!isSuccess) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(assist.activity, assist.getString(R.string.speech_unavailable), 0).show();
                }

                break;
        }
    }
}
