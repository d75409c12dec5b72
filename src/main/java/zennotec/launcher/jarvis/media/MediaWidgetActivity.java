/*
 * Drives a full-screen media controller for whichever app owns the first active media session,
 * sizing every view as a percentage of the screen's pixel width or height. onCreate binds views,
 * wires listeners and checks notification-listener access. With access it calls init; without it,
 * it shows a permission panel instead. init calls goToApp, which registers mSessionCallback on the
 * chosen MediaController, fills the app name, refreshes metadata and play state, and posts
 * mProgressRunnable on mHandler. updateUI, updatePlaybackStateSafe and updateProgressBar all read
 * from that single controller. onResume can rerun the check and init, and onDestroy detaches the
 * callback and the pending progress runnable.
 */
package zennotec.launcher.jarvis.media;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.AppPreloadTask;
import zennotec.launcher.jarvis.recievers.MyNotificationService;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import app.mediaui.AppChoiceListener;
import app.mediaui.ButtonClickListener;
import app.mediaui.ProgressRunnable;
import app.mediaui.RetryRunnable;
import app.mediaui.SeekBarListener;
import app.mediaui.SessionCallback;
import app.mediaui.ViewClickListener;

import app.apps.LauncherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are public, and the listener and runnable helpers are built with this activity plus an
 * int selector, so they share this activity's state through these fields.
 */
public class MediaWidgetActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    public RelativeLayout mCenterLayout, mButton;
    public RoundedImageView mAlbumArt;
    public RelativeLayout mImageLayout;
    public TextView mSongName, mElapsedTime, mRemainingTime;
    public ArcLayout mArcLayout;
    public ArcTextView mSubtitle;
    public ImageButton mTogglePlayPause, mPrev, mNext, mStop, mSettings;
    public ArcSeekBar mRingTime, mVolumeSeekBar;
    public ImageView mSettingsIcon;
    public RelativeLayout mVolumeLayout;
    public LinearLayout mGrantPermissionLayout;
    public TextView mPermissionTxt;
    public Button mPermissionButton;
    public RelativeLayout mActiveAppNameLayout;
    public LinearLayout mAppListLayout;
    public MediaController mMediaController;
    /**
     * Built while the activity is constructed on the main thread, so it posts to the main looper;
     * onDestroy removes the progress runnable from this same handler.
     */
    public final Handler mHandler = new Handler();
    /**
     * One instance is both registered in goToApp and unregistered in onDestroy, so both calls must
     * use this same object.
     */
    public final SessionCallback mSessionCallback = new SessionCallback(this);
    public final ProgressRunnable mProgressRunnable = new ProgressRunnable(this, 1);
    public MediaWidgetActivity mActivity;
    /**
     * True from onCreate until onDestroy; updateUI only starts a Glide load while it is true.
     */
    public boolean sIsMediaWidgetActivityancuhVisible = false;
    public boolean sHasResumed = false;
    public AudioManager mAudioManager;
    public int mDeviceWidth, mDeviceHeight;
    public final ArrayList<String> mAppNames = new ArrayList<>();
    /**
     * When onResume finds this true, it clears it and reruns init.
     */
    public boolean okayClickedOnInfoDialog = false;
    public TextView mActiveAppNameTxt;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view work, so an updateUI triggered during setup may load album art.
        sIsMediaWidgetActivityancuhVisible = true;
        setContentView(R.layout.activity_media_widget);

        mActivity = this;
        // Captured once; all later offsets and sizes are integer percentages of these two values.
        mDeviceWidth = getResources().getDisplayMetrics().widthPixels;
        mDeviceHeight = getResources().getDisplayMetrics().heightPixels;

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Make status bar transparent
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // loaded after getting permission
        mActiveAppNameLayout = findViewById(R.id.active_app_name_layout);
        // Integer math multiplies before dividing, e.g. a 2000 px tall screen gives 15 * 2000 /
        // 100 = 300 px downward.
        mActiveAppNameLayout.setTranslationY(15 * mDeviceHeight / 100);
        mActiveAppNameLayout.setScaleX(1.2f);
        mActiveAppNameLayout.setScaleY(1.2f);
        mActiveAppNameLayout.setOnClickListener(new ViewClickListener(this, 0));

        mButton = findViewById(R.id.button);
        // Built in code rather than found in the layout, and added to mActiveAppNameLayout further
        // down, so its text and style are all set here.
        mActiveAppNameTxt = new TextView(mActivity);
        mCenterLayout = findViewById(R.id.center_layout);
        mAlbumArt = findViewById(R.id.album_art);
        mSubtitle = findViewById(R.id.subtitle); // title + artist
        mSongName = findViewById(R.id.song_name);
        mSongName.setVisibility(View.GONE);
        mElapsedTime = findViewById(R.id.elapsed_time);
        mRemainingTime = findViewById(R.id.remaining_time);
        mTogglePlayPause = findViewById(R.id.toggle_button);
        mPrev = findViewById(R.id.prev);
        mNext = findViewById(R.id.next);
        mSettingsIcon = findViewById(R.id.settings_icon);
        mStop = findViewById(R.id.stop);
        mSettings = findViewById(R.id.settings);
        mRingTime = findViewById(R.id.seekbar);
        mVolumeSeekBar = findViewById(R.id.arc_seekbar_volume_control);
        mVolumeLayout = findViewById(R.id.volume_layout);
        mGrantPermissionLayout = findViewById(R.id.enable_permission_layout);
        mPermissionTxt = findViewById(R.id.permission_txt);
        mImageLayout = findViewById(R.id.image_layout);
        mArcLayout = findViewById(R.id.arc_layout);
        mPermissionButton = findViewById(R.id.permission_button);
        mAppListLayout = findViewById(R.id.layout_app_list);

        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        appNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Top margin of 75 percent of the height, e.g. 1500 px on a 2000 px screen.
        appNameParams.setMargins(0, 75 * mDeviceHeight / 100, 0, 0);
        mActiveAppNameTxt.setLayoutParams(appNameParams);
        mActiveAppNameTxt.setTextColor(JarvisUtils.getTextColor(mActivity));
        mActiveAppNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        GradientDrawable appNameBackground = new GradientDrawable();
        // On a 1080 px wide screen the corner radius is 21 px, since 2 * 1080 / 100 truncates
        // 21.6, and the stroke is 1080 / 300 = 3 px.
        appNameBackground.setCornerRadius(2 * mDeviceWidth / 100);
        appNameBackground.setStroke(mDeviceWidth / 300, JarvisUtils.getStrokeColor(mActivity));
        mActiveAppNameTxt.setBackground(appNameBackground);
        int horizontalPadding = 3 * mDeviceWidth / 100;
        int verticalPadding = 2 * mDeviceWidth / 100;
        mActiveAppNameTxt.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        mActiveAppNameLayout.addView(mActiveAppNameTxt);

        mSettingsIcon.setTranslationY(5 * mDeviceHeight / 100);

        mSettingsIcon.setTranslationX((2 * mDeviceWidth / 100));

        // Initialize AudioManager
        mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // The arc bar's range is the music stream's own steps, so its progress maps one to one
        // onto stream volume indices.
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Set up the SeekBar for volume control
        mVolumeSeekBar.setMax(maxVolume);
        mVolumeSeekBar.setProgress(currentVolume);

        // Set the listener for SeekBar to adjust volume
        mVolumeSeekBar.setOnArcSeekBarChangeListener(new SeekBarListener(this, 0));

        // Every button shares ButtonClickListener, told apart by an int: 0 to 5 here and 6 and 7
        // in showPermissionLayout.
        mTogglePlayPause.setOnClickListener(new ButtonClickListener(this, 0));

        mPrev.setOnClickListener(new ButtonClickListener(this, 1));

        mNext.setOnClickListener(new ButtonClickListener(this, 2));

        mStop.setOnClickListener(new ButtonClickListener(this, 3));

        mSettings.setOnClickListener(new ButtonClickListener(this, 4));

        mAlbumArt.setScaleX(0.8f);mAlbumArt.setScaleY(0.8f);

        mAlbumArt.setOnClickListener(new ButtonClickListener(this, 5));

        mRingTime.setOnArcSeekBarChangeListener(new SeekBarListener(this, 1));
        mButton.setOnClickListener(new ViewClickListener(this, 1));

        // Check notification listener access
        String pkgName = mActivity.getPackageName();
        // The setting holds the enabled listener components as a single string; a substring test
        // for this package name decides whether the session API can be used.
        final String flat = Settings.Secure.getString(mActivity.getContentResolver(),
                "enabled_notification_listeners");
        if (flat != null && flat.contains(pkgName)) {
            init();
        } else {
            showPermissionLayout();
            mActiveAppNameLayout.setVisibility(View.GONE);
        }
        // Runs after the code-built TextView has been added, so the recursive walk reaches it too.
        applyTypeface(mActiveAppNameLayout, JarvisUtils.getFont(mActivity));
    }

    /**
     * Call only once listener access is granted: goToApp's session query throws SecurityException
     * without it, which is turned into a toast. Layout still continues after any failure.
     */
    public final void init() {
        try {
            goToApp();
        } catch (SecurityException e) {
            Toast.makeText(mActivity, mActivity.getString(R.string.toast_enable_notification), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mActivity, "Unexpected error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Preload the app list
        AppPreloadTask appPreloadTask = new AppPreloadTask(this);
        appPreloadTask.execute();

        mActiveAppNameLayout.setVisibility(View.VISIBLE);
        mActiveAppNameTxt.setOnClickListener(new ViewClickListener(this, 2));

        // On a 1080 by 2000 px screen the app list is 702 px wide, 65 percent of the width, and
        // starts 640 px down.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams((65 * mDeviceWidth / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, (32 * mDeviceHeight / 100), 0, 0);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAppListLayout.setLayoutParams(buttonParams);

        // Height also comes from the width, so this area keeps a 60:50 ratio of the width on any
        // aspect ratio, e.g. 648 by 540 px at 1080 px wide.
        RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams((60 * mDeviceWidth / 100), (50 * mDeviceWidth / 100));
        centerLayoutParams.setMargins(0, (25 * mDeviceHeight / 100), 0, 0);
        centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mCenterLayout.setLayoutParams(centerLayoutParams);

        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams((60 * mDeviceWidth / 100), (50 * mDeviceWidth / 100));
        bottomLayoutParams.setMargins(0, 0, 0, (25 * mDeviceHeight / 100));
        bottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mVolumeLayout.setLayoutParams(bottomLayoutParams);

        mRingTime.setTranslationY(12 * mDeviceHeight / 100);
        mVolumeSeekBar.setTranslationY(-8 * mDeviceHeight / 100);

        // A square 50 percent of the width, centred in its parent.
        RelativeLayout.LayoutParams albumArtLayoutParams = new RelativeLayout.LayoutParams((50 * mDeviceWidth / 100), (50 * mDeviceWidth / 100));
        albumArtLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImageLayout.setLayoutParams(albumArtLayoutParams);
        mImageLayout.setAlpha(0.8f);
        mImageLayout.setTranslationY(2 * mDeviceHeight / 100);

        // A square as wide as the screen, placed below the image layout.
        RelativeLayout.LayoutParams arcLayoutParams = new RelativeLayout.LayoutParams(mDeviceWidth, mDeviceWidth);
        arcLayoutParams.addRule(RelativeLayout.BELOW, mImageLayout.getId());
        mArcLayout.setLayoutParams(arcLayoutParams);
        mArcLayout.setRadius(30 * mDeviceWidth / 100);
        mArcLayout.setSweepAngle(-180);
        mArcLayout.setStartAngle(180);
        mArcLayout.setScaleY(0.65f);
        mArcLayout.setTranslationY(-25 * mDeviceHeight / 100);

        RelativeLayout.LayoutParams elapsedTimeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        elapsedTimeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        elapsedTimeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        elapsedTimeParams.setMargins(0, 0, 0, mDeviceHeight / 100);
        mElapsedTime.setLayoutParams(elapsedTimeParams);

        RelativeLayout.LayoutParams remainingTimeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remainingTimeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        remainingTimeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        remainingTimeParams.setMargins(0, 0, 0, mDeviceHeight / 100);
        mRemainingTime.setLayoutParams(remainingTimeParams);

        mSubtitle.setTranslationY(3 * mDeviceHeight / 100);

        // Each child is cast to ImageButton, so the arc layout must hold only ImageButtons or this
        // throws ClassCastException.
        for (int i = 0; i < mArcLayout.getChildCount(); i++) {
            ImageButton imageButton = (ImageButton) mArcLayout.getChildAt(i);
            imageButton.setScaleY(2f);
        }

        // Starts hidden at alpha 0; the runnable with selector 0 is queued on this view's message
        // queue.
        mActiveAppNameLayout.setAlpha(0f);
        mActiveAppNameLayout.post(new ProgressRunnable(this, 0));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LauncherUtils.countToastAndShowAd(this);
    }

    /**
     * Turns "package//activity" strings into a dialog of installed app labels and hands the choice
     * to AppChoiceListener with the label-to-entry map. If nothing resolves, it shows a toast and
     * no dialog.
     */
    public final void showAppSelectionDialog(MediaWidgetActivity mediaWidgetActivity, ArrayList<String> activities) {
        ArrayList<String> appNames = new ArrayList<>();
        HashMap<String, String> appActivityMap = new HashMap<>();
        PackageManager pm = mediaWidgetActivity.getPackageManager();

        for (String activity : activities) {
            // Only entries with exactly one "//" split into two parts, e.g. "pkg.a//pkg.a.Main";
            // any other shape is skipped silently.
            String[] parts = activity.split("//");
            if (parts.length == 2) {
                String appPackageName = parts[0];
                String appActivityName = parts[1];
                try {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(appPackageName, 0);
                    String appName = pm.getApplicationLabel(applicationInfo).toString();
                    appNames.add(appName);
                    // Keyed by label, so if two apps share a label both appear in the list but the
                    // map keeps only the last entry.
                    appActivityMap.put(appName, appPackageName + "//" + appActivityName);
                } catch (PackageManager.NameNotFoundException e) {
                    // skip apps that are not installed
                }
            }
        }

        // Empty either because the input was empty or because no listed package is installed.
        if (appNames.isEmpty()) {
            Toast.makeText(mediaWidgetActivity, mediaWidgetActivity.getString(R.string.toast_app_not_found), Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mediaWidgetActivity);
        builder.setTitle(R.string.chooseMusicPlayer);

        // The array order matches appNames, so the listener can map a clicked index back to a
        // label and then through the map.
        builder.setItems(appNames.toArray(new String[0]), new AppChoiceListener(this, appNames, appActivityMap, mediaWidgetActivity));
        builder.show();
    }

    /**
     * Requires notification-listener access, since the session query names MyNotificationService.
     * With no active session it shows the chooser prompt and schedules RetryRunnable 3.5 seconds
     * later instead.
     */
    public final void goToApp() {
        ComponentName cn = new ComponentName(mActivity, MyNotificationService.class);
        MediaSessionManager mediaManager = (MediaSessionManager) mActivity.getSystemService(Context.MEDIA_SESSION_SERVICE);

        // Get the list of active media sessions
        List<MediaController> pref = mediaManager.getActiveSessions(cn);

        // Only the first controller returned is used; any other active sessions are ignored.
        if (!pref.isEmpty()) {
            mMediaController = pref.get(0);
            // Registered before the UI reads, so changes after this point reach the callback.
            mMediaController.registerCallback(mSessionCallback);

            // Get the package name of the active media session (music player app)
            String packageName = mMediaController.getPackageName();

            // Falls back to the raw package name when the label lookup throws
            // NameNotFoundException.
            String appName = packageName;
            try {
                // Check if the application is installed
                PackageManager pm = mActivity.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
                // Get the app name
                appName = pm.getApplicationLabel(ai).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Log the active music app package name and name
            Log.d("ActiveMusicApp", "Package: " + packageName + ", Name: " + appName);

            mActiveAppNameTxt.setText(appName);

            updateUI();
            // updateUI already does this, but it returns early when metadata is null, so this call
            // keeps the play/pause icon right even without metadata.
            updatePlaybackStateSafe(mMediaController.getPlaybackState());

            // Starts the progress runnable on mHandler; onDestroy removes it from the same
            // handler.
            mHandler.post(mProgressRunnable);
        } else {
            // if no app is selected. Prompt him to play any song and try again.
            new Handler().postDelayed(new RetryRunnable(this), 3500);

            mActiveAppNameTxt.setText(mActivity.getString(R.string.chooseMusicPlayer));
        }
    }

    /**
     * Each call builds new listeners with selectors 6 and 7, replacing the previous ones.
     */
    public final void showPermissionLayout() {
        if (mGrantPermissionLayout != null) {
            mPermissionTxt.setTypeface(JarvisUtils.getFont(mActivity));
            mPermissionButton.setTypeface(JarvisUtils.getFont(mActivity));
            mGrantPermissionLayout.setTranslationY(15 * mDeviceHeight / 100);
            mGrantPermissionLayout.setVisibility(View.VISIBLE);
            mGrantPermissionLayout.setOnClickListener(new ButtonClickListener(this, 6));
            mPermissionButton.setOnClickListener(new ButtonClickListener(this, 7));
        }
    }

    /**
     * Returns without change if there is no controller or no metadata. Otherwise it sets "title,
     * artist", loads the album art or the app icon, syncs the play icon and reapplies the font.
     */
    public final void updateUI() {

        if (mMediaController == null) return;
        MediaMetadata mediaMetadata = mMediaController.getMetadata();
        if (mediaMetadata == null) return;
        // Update subtitle and album art
        mSubtitle.setText((mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE) + ", " + mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST)));
        mSubtitle.setTextColor(Color.WHITE);
        Bitmap albumArt = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);

        if (albumArt != null) {
            // Glide is only asked to load while the visibility flag set in onCreate is still true.
            if (sIsMediaWidgetActivityancuhVisible) {
                Glide.with(this)
                        .load(albumArt)
                        .centerCrop()
                        .into(mAlbumArt);
            }
        } else {
            if (sIsMediaWidgetActivityancuhVisible) {
                Glide.with(this)
                        .load(R.drawable.app_icon)
                        .into(mAlbumArt);
            }
        }

        updatePlaybackStateSafe(mMediaController.getPlaybackState());

        // Set font
        Typeface typeface = JarvisUtils.getFont(mActivity);
        mSubtitle.setTypeface(typeface);
        mSongName.setTypeface(typeface);
        mElapsedTime.setTypeface(typeface);
        mRemainingTime.setTypeface(typeface);
    }

    /**
     * Null state leaves the icon unchanged; any state other than playing, including paused,
     * stopped or buffering, shows the play icon.
     */
    public final void updatePlaybackStateSafe(@Nullable PlaybackState state) {
        if (state == null) return;
        // Update play/pause button icon
        if (state.getState() == PlaybackState.STATE_PLAYING) {
            mTogglePlayPause.setImageResource(R.drawable.ic_pause);
        } else {
            mTogglePlayPause.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Static helper that takes the activity explicitly. It needs the controller, metadata and
     * playback state all present, or it returns without touching the views.
     */
    public static void updateProgressBar(MediaWidgetActivity mediaWidgetActivity) {
        if (mediaWidgetActivity.mMediaController == null || mediaWidgetActivity.mMediaController.getMetadata() == null || mediaWidgetActivity.mMediaController.getPlaybackState() == null) {
            return;
        }

        // Duration is read as milliseconds; a missing duration reads as 0 and the duration check
        // below skips the update.
        long duration = mediaWidgetActivity.mMediaController.getMetadata().getLong(MediaMetadata.METADATA_KEY_DURATION);
        long position = mediaWidgetActivity.mMediaController.getPlaybackState().getPosition();

        if (duration > 0) {
            // Progress is a truncated percentage, e.g. position 65000 ms of 200000 ms gives
            // 6500000 / 200000 = 32; the multiply happens in long before the int cast.
            int progress = (int) ((position * 100) / duration);
            mediaWidgetActivity.mRingTime.setProgress(progress);
            // Minutes and seconds come from whole seconds: 65000 ms gives 65 s, shown as 1:05, and
            // the remaining 135000 ms is shown as -2:15.
            mediaWidgetActivity.mElapsedTime.setText(String.format("%d:%02d", (int) (position / 1000) / 60, (int) (position / 1000) % 60));
            mediaWidgetActivity.mRemainingTime.setText("-" + String.format("%d:%02d", (int) ((duration - position) / 1000) / 60, (int) ((duration - position) / 1000) % 60));
        }
    }

    /**
     * Each child resets to scale 0 and alpha 0 and then grows to 0.95 over 300 ms, starting i *
     * 100 ms later, e.g. the third child after 200 ms. Nested groups restart their delays from 0.
     */
    public static void animateChildViews(ViewGroup layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layout.getChildAt(i);

            // Reset initial state
            child.setScaleX(0f);
            child.setScaleY(0f);
            child.setAlpha(0f);

            // Animate each child with alpha and scale
            child.animate()
                    .scaleX(0.95f)
                    .scaleY(0.95f)
                    .alpha(0.95f)
                    .setDuration(300)     // Duration of animation
                    .setStartDelay(i * 100) // Delay each child's animation
                    .start();

            // Recursively apply to child ViewGroups if needed
            if (child instanceof ViewGroup) {
                animateChildViews((ViewGroup) child);
            }
        }
    }

    // Sets the typeface on every TextView inside the given view tree
    public static void applyTypeface(View view, Typeface typeface) {
        // Groups are checked first, so the walk recurses through containers and only leaf
        // TextViews, including Buttons as TextView subclasses, get the font.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    /**
     * Clears the visibility flag, detaches the session callback when a controller was found, stops
     * pending progress updates and reports the panel closed to HomeFragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        sIsMediaWidgetActivityancuhVisible = false;
        if (mMediaController != null)
            mMediaController.unregisterCallback(mSessionCallback);
        // Removes every pending post of this runnable from mHandler so it stops running after
        // destroy.
        mHandler.removeCallbacks(mProgressRunnable);
         HomeFragment.setPanelOpen(mActivity, false);
    }

    /**
     * Does nothing extra unless one of two flags is set. Each flag is cleared before use, so each
     * request runs at most once per set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean hasPermission;

        if (sHasResumed) {
            // re-check notification listener access
            sHasResumed = false;
            String pkgName = mActivity.getPackageName();
            final String flat = Settings.Secure.getString(mActivity.getContentResolver(),
                    "enabled_notification_listeners");
            // Same substring test as onCreate, repeated because access may have changed while the
            // activity was not in front.
            hasPermission = flat != null && flat.contains(pkgName);

            if (!hasPermission) {
                showPermissionLayout();
                mActiveAppNameLayout.setVisibility(View.GONE);
                return;
            }
            mActiveAppNameLayout.setVisibility(View.VISIBLE);
            mGrantPermissionLayout.setVisibility(View.GONE);
            init();
        }

        // Independent of the permission branch, so if both flags were set init runs twice in one
        // resume.
        if (okayClickedOnInfoDialog){
            okayClickedOnInfoDialog = false;
            init();
        }
    }
}
