/*
 * Shows a splash screen unless the "splash_shown" flag in the "mypref" preferences is already
 * true, in which case it finishes and starts MainActivity at once. Otherwise it paints the status
 * and navigation bars black, sets two titles in fonts loaded from assets, plays the raw
 * splashscreen video and posts a DelayedAction to the main-thread handler 1500 ms later. The video
 * is restarted in onResume and stopped in onStop, and onDestroy removes any pending handler
 * callbacks so the delayed action cannot run after the activity is gone.
 */
package zennotec.launcher.jarvis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "Splash";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView jarvisTitle;
    public Typeface jarvisTypeface;
    public TextView launcherTitle;
    public Typeface launcherTypeface;
    public SharedPreferences prefs;
    public long delay = 150;
    public SplashActivity context = null;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.context = this;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("mypref", 0);
        this.prefs = sharedPreferences;
        // finish() only marks the activity to close, so the rest of onCreate still runs; the later
        // splash_shown check keeps the delayed action from being posted in that case.
        if (sharedPreferences.getBoolean("splash_shown", false)) {
            finish();
            this.context.startActivity(new Intent(this.context, (Class<?>) MainActivity.class));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        // 1 is SYSTEM_UI_FLAG_LOW_PROFILE, which dims the system bars.
        getWindow().getDecorView().setSystemUiVisibility(1);
        // If either font is missing both titles fall back to the default typeface, because both
        // fields are reset together in the catch.
        try {
            this.jarvisTypeface = Typeface.createFromAsset(getAssets(), "jarvis_typeface.otf");
            this.launcherTypeface = Typeface.createFromAsset(getAssets(), "launcher_typeface.ttf");
        } catch (Exception e) {
            Log.e(TAG, "Typeface not found", e);
            this.launcherTypeface = Typeface.DEFAULT;
            this.jarvisTypeface = Typeface.DEFAULT;
        }
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        this.videoView = videoView;
        this.jarvisTitle = (TextView) findViewById(R.id.textView1);
        this.launcherTitle = (TextView) findViewById(R.id.textView2);
        this.jarvisTitle.setTypeface(this.jarvisTypeface);
        this.launcherTitle.setTypeface(this.launcherTypeface);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from inside the app package.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splashscreen));
        videoView.setOnPreparedListener(new MutePreparedListener(0));
        // The controller attached above is detached again, so the video plays with no on-screen
        // playback controls.
        videoView.setMediaController(null);
        videoView.start();
        if (!this.prefs.getBoolean("splash_shown", false)) {
            // Posted only on the first showing; onDestroy removes it if the activity is destroyed
            // within the 1.5 s.
            this.handler.postDelayed(new DelayedAction(11, this), 1500L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the delayed action.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // Also runs right after onCreate, so the first launch calls start twice.
            videoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // Stops playback and releases the media player whenever the activity leaves the
            // screen.
            videoView.stopPlayback();
        }
    }
}
