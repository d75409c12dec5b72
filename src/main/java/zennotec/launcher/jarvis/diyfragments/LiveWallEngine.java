/*
 * Plays a muted video file as live wallpaper, with one MediaPlayer per surface. onSurfaceCreated
 * builds and asynchronously prepares the player, MediaPreparedListener sets prepared and starts
 * playback if the wallpaper is visible or a start was requested, and onVisibilityChanged starts or
 * pauses it; prepared and playPending carry state between these callbacks. startPlayback restarts
 * from the first frame and schedules playRunnable five seconds later. Two receivers registered in
 * onCreate let broadcasts change the volume or refresh the wallpaper, and onDestroy unregisters
 * them.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import zennotec.launcher.jarvis.DelayedAction;

import java.io.IOException;

import receivers.RefreshReceiver;

public final class LiveWallEngine extends WallpaperService.Engine {
    public final LiveWallService service;
    public String livePath;
    public MediaPlayer player;
    public BroadcastReceiver receiver;
    private BroadcastReceiver refreshReceiver;
    /**
     * True only after the current player has finished preparing; reset whenever the surface is
     * created or destroyed.
     */
    public boolean prepared = false;
    /**
     * Remembers a request to play that arrived before the player was ready.
     */
    public boolean playPending = false;
    public final Handler handler;
    /**
     * Posted five seconds after each playback start and removed when the wallpaper hides or the
     * surface or engine goes away.
     */
    public final DelayedAction playRunnable;

    public LiveWallEngine(LiveWallService service) {
        // Engine is an inner class of WallpaperService, so it is built on the given service
        // instance.
        service.super();
        this.handler = new Handler(Looper.getMainLooper());
        this.playRunnable = new DelayedAction(19, this);
        this.service = service;
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        Context context = service;
        // The video path comes from the Mypref preferences, falling back to jarvis_live.mp4 in the
        // cache directory.
        this.livePath = context.getApplicationContext().getSharedPreferences("Mypref", Context.MODE_PRIVATE).getString("live_path", context.getCacheDir() + "/jarvis_live.mp4");
        Log.e("wallpaper_string", livePath);

        // volume command receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both branches register the same kind of receiver; the kind argument does not change
            // how VolumeReceiver behaves.
            context.registerReceiver(receiver = new VolumeReceiver(this, 0), new IntentFilter("com.zhy.livewallpaper"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver = new VolumeReceiver(this, 1), new IntentFilter("com.zhy.livewallpaper"));
        }

        // wallpaper refresh receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This receiver is kept in a field so onDestroy can unregister it.
            context.registerReceiver(refreshReceiver = new RefreshReceiver(this, surfaceHolder), new IntentFilter("wallpaper_refresh"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(refreshReceiver = new RefreshReceiver(this, surfaceHolder), new IntentFilter("wallpaper_refresh"));
        }
    }

    @Override
    public final void onDestroy() {
        if (receiver != null) {
            service.unregisterReceiver(receiver);
        }
        if (refreshReceiver != null) {
            service.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        // Null removes every pending callback and message, so playRunnable cannot fire after the
        // engine is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        Log.d("LiveWallService", "onSurfaceCreated");
        // A fresh player will be prepared, so the old ready and pending states no longer apply.
        prepared = false;
        playPending = false;
        handler.removeCallbacksAndMessages(null);

        if (player != null) {
            // stop throws IllegalStateException in some player states, so it is caught and release
            // still runs.
            try {
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
        }

        player = new MediaPlayer();
        // Video frames are drawn straight onto the wallpaper surface.
        player.setSurface(holder.getSurface());
        try {
            Uri videoUri = Uri.parse(livePath);
            player.setDataSource(String.valueOf(videoUri));
            // Playback starts muted and does not loop; VolumeReceiver can raise the volume later.
            player.setLooping(false);
            player.setVolume(0f, 0f);

            player.setOnPreparedListener(new MediaPreparedListener(this));

            // Returns at once; MediaPreparedListener marks the player ready when preparation ends.
            player.prepareAsync();
            // do NOT start here — wait for onPrepared
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        Log.d("LiveWallService", "onSurfaceDestroyed");
        handler.removeCallbacksAndMessages(null);

        prepared = false;
        playPending = false;

        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
            // Nulling the field makes onVisibilityChanged and VolumeReceiver skip the released
            // player.
            player = null;
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        Log.d("LiveWallService", "onVisibilityChanged: " + visible);

        // With no player there is nothing to start or pause, so only the visibility is kept in
        // playPending.
        if (player == null) {
            playPending = visible;
            return;
        }

        if (visible) {
            // An unprepared player cannot start yet, so the request waits in playPending for
            // onPrepared.
            if (prepared) {
                playPending = false;
                startPlayback();
            } else {
                playPending = true;
            }
        } else {
            playPending = false;
            // cancel the callback scheduled by startPlayback
            handler.removeCallbacks(playRunnable);
            // Pause is called only while playing, since pausing from other states can throw.
            if (player.isPlaying()) {
                try {
                    player.pause();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing until a prepared player exists. Seeks to 0 first so every start plays from the
     * beginning; if start fails the timer is not scheduled, and removing before posting keeps at
     * most one playRunnable queued from here.
     */
    public final void startPlayback() {
        if (player == null) return;
        if (!prepared) return;

        try {
            player.seekTo(0);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }

        handler.removeCallbacks(playRunnable);
        handler.postDelayed(playRunnable, 5000);

        Log.d("LiveWallService", "startWithTimeout -> playing");
    }
}
