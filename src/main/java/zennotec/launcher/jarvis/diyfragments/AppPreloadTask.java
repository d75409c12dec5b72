/*
 * Performs several unrelated background jobs in one AsyncTask, and the integer mode picks the
 * branch in every lifecycle callback. Each constructor fixes mode, host and payload.
 * doInBackground does the blocking work: it scales and sets a bitmap wallpaper, downloads an image
 * or video into the cache directory, matches installed apps against an asset list, or generates a
 * palette. onPostExecute then applies the result on the UI thread. Download modes chain into
 * scaling modes: mode 1's post step decodes the cached JPEG and starts a mode 0 task, and mode 5
 * starts a mode 4 task the same way, while publishProgress feeds percentages to onProgressUpdate.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.media.MediaWidgetActivity;
import zennotec.launcher.jarvis.settings.BitmapLoadCallback;
import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;
import app.apps.AppEntry;
import app.apps.LauncherUtils;
import snackbar.ShortcutClickListener;
import theme.ThemeRefresher;
import zennotec.launcher.jarvis.DelayedTask;
import app.search.ui.SettingsHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Runs one of several unrelated jobs, chosen by mode. Modes 0 and 1 expect a WallpaperActivity
 * host, mode 2 a LiveWallpaperActivity, mode 3 a MediaWidgetActivity, and modes 4 and 5 a
 * JarvisVoiceAssist. Any other mode, including 6, uses the Palette.Builder host. A mismatched host fails
 * with ClassCastException at the first cast.
 */
public final class AppPreloadTask extends AsyncTask {
    // Selects which of the task variants this instance runs.
    public final int mode;
    /**
     * The object the current mode works on; every callback casts it to the type that mode expects,
     * so it must match the mode chosen at construction.
     */
    public final Object host;
    /**
     * Input for the mode: a Bitmap for modes 0 and 4, a URL string for modes 1, 2 and 5, an asset
     * base name for mode 3 and a SettingsHolder for the palette mode.
     */
    public final Object payload;

    /**
     * Clears the host's shared mAppNames on the calling thread, before the task starts, so
     * doInBackground's appends begin from an empty list; the fixed payload makes doInBackground
     * open the asset music.txt.
     */
    public AppPreloadTask(MediaWidgetActivity mediaWidgetActivity) {
        super();
        this.mode = 3;
        this.host = mediaWidgetActivity;
        mediaWidgetActivity.mAppNames.clear();
        this.payload = "music";
    }

    /**
     * General constructor for modes 0, 1, 2, 4 and 5; nothing checks the pairing, so the caller
     * must pass a host and payload of the types that mode later casts to.
     */
    public AppPreloadTask(AppCompatActivity activity, Object payload, int mode) {
        super();
        this.mode = mode;
        this.host = activity;
        this.payload = payload;
    }

    /**
     * Palette constructor; mode 6 has no case of its own and lands in the default branch of each
     * switch, and the SettingsHolder payload supplies the callback whose activity receives the
     * derived colors.
     */
    public AppPreloadTask(Palette.Builder generator, SettingsHolder owner) {
        super();
        this.mode = 6;
        this.host = generator;
        this.payload = owner;
    }

    /**
     * Runs on the worker thread; modes 0, 1, 4 and 5 always return null, mode 2 returns null on
     * success and the caught exception on failure, mode 3 returns the host's mAppNames list, and
     * the default mode returns the generated Palette or null.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        WallpaperManager instance;
        switch (this.mode) {
            case 0:
                // A null bitmap skips all scaling and setting, and the post step still runs with a
                // null result.
                Bitmap bitmap = (Bitmap) this.payload;
                if (bitmap != null) {
                    WallpaperActivity wallpaperActivity = (WallpaperActivity) this.host;
                    float width = (float) bitmap.getWidth();
                    float height = (float) bitmap.getHeight();
                    float f = (float) wallpaperActivity.getResources().getDisplayMetrics().widthPixels;
                    float f2 = (float) wallpaperActivity.getResources().getDisplayMetrics().heightPixels;
                    Log.i("TAG", "bitmap_width " + width);
                    Log.i("TAG", "bitmap_height " + height);
                    // Comparing image and screen aspect ratios decides which side is matched
                    // exactly, so the scaled bitmap covers the whole display and overflows on one
                    // axis only.
                    width /= height;
                    float f3 = f / f2;
                    Log.i("TAG", "bitmap_ratio " + width);
                    Log.i("TAG", "screen_ratio " + f3);
                    int newWidth;
                    int newHeight;
                    // Screen relatively wider than the image: match widths. A 400x1000 image
                    // (ratio 0.4) on a 1080x2400 screen (ratio 0.45) becomes 1080 wide and 1080 /
                    // 0.4 = 2700 tall.
                    if (f3 > width) {
                        newWidth = (int) f;
                        newHeight = (int) (((float) newWidth) / width);
                    } else {
                        // Otherwise match heights: a 2000x1000 image (ratio 2.0) on the same
                        // screen becomes 2400 tall and 4800 wide.
                        newHeight = (int) f2;
                        newWidth = (int) (((float) newHeight) * width);
                    }
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                    Log.i("TAG", "screenWidth " + f);
                    Log.i("TAG", "screenHeight " + f2);
                    Log.i("TAG", "bitmapNewWidth " + newWidth);
                    Log.i("TAG", "bitmapNewHeight " + newHeight);
                    // Center-crop offsets split the overflow evenly; for the 4800x2400 case gapX
                    // is (4800 - 1080) / 2 = 1860 and gapY is 0, so the crop below cuts out
                    // exactly one screen-sized region.
                    int gapX = (int) ((((float) newWidth) - f) / 2.0f);
                    int gapY = (int) ((((float) newHeight) - f2) / 2.0f);
                    Log.i("TAG", "bitmapGapX " + gapX);
                    Log.i("TAG", "bitmapGapY " + gapY);
                    createScaledBitmap = Bitmap.createBitmap(createScaledBitmap, gapX, gapY, (int) f, (int) f2);
                    // With blur sync enabled (default true) the crop is blurred before it is set;
                    // with it disabled the crop is set unchanged.
                    if (MyApplication.getPreferences(wallpaperActivity.activity).getBoolean("wallpaper_blurr_sync", true)) {
                        if (MyApplication.getPreferences(wallpaperActivity.activity).getBoolean("wallpaper_blurr_sync", true)) {
                            WallpaperActivity wallpaperActivity2 = wallpaperActivity.activity;
                            try {
                                // The copy becomes the blur's output target while the crop stays
                                // the input, so the two allocations never alias.
                                bitmap = Bitmap.createBitmap(createScaledBitmap);
                                RenderScript instance2 = RenderScript.create(wallpaperActivity2);
                                Allocation createFromBitmap = Allocation.createFromBitmap(instance2, createScaledBitmap);
                                Allocation createFromBitmap2 = Allocation.createFromBitmap(instance2, bitmap);
                                Element u8_4 = Element.U8_4(instance2);
                                ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(instance2, u8_4);
                                // The radius works out to min(25, 20) = 20; ScriptIntrinsicBlur
                                // accepts radii only up to 25.
                                create.setRadius(Math.min(25.0f, (float) 20));
                                create.setInput(createFromBitmap);
                                create.forEach(createFromBitmap2);
                                // The blurred pixels land in the copy, which replaces the crop
                                // only when every RenderScript step succeeded; if any step throws,
                                // the unblurred crop is still set below.
                                createFromBitmap2.copyTo(bitmap);
                                instance2.destroy();
                                createScaledBitmap = bitmap;
                            } catch (Exception e) {
                                Log.e("Blur", "Error blurring bitmap", e);
                            }
                            instance = WallpaperManager.getInstance(wallpaperActivity.activity);
                            try {
                                instance.setBitmap(createScaledBitmap);
                            } catch (IOException e2) {
                                // On this blur path a failed setBitmap ends the task with an
                                // unchecked exception, while the non-blur path below only prints
                                // the stack trace.
                                throw new RuntimeException(e2);
                            }
                        }
                    } else if (createScaledBitmap != null) {
                        try {
                            instance = WallpaperManager.getInstance(((WallpaperActivity) this.host).activity);
                            instance.setBitmap(createScaledBitmap);
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                return null;
            case 1:
                try {
                    // Downloads the image at the payload URL into a fixed cache file;
                    // onPostExecute reads that same path, so both must keep the name in step.
                    long j = 0;
                    URL url = new URL((String) this.payload);
                    URLConnection openConnection = url.openConnection();
                    openConnection.connect();
                    // getContentLength returns -1 when the server sends no length, and progress is
                    // then simply not published.
                    int contentLength = openConnection.getContentLength();
                    File file = new File(((WallpaperActivity) this.host).activity.getCacheDir(), "/jarvis_wallpaper.jpeg");
                    // try-with-resources closes both streams even when a read or write throws part
                    // way.
                    try (InputStream bufferedInputStream = new BufferedInputStream(url.openStream());
                         OutputStream fileOutputStream = new FileOutputStream(file)) {
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = bufferedInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            j += (long) read;
                            if (contentLength > 0) {
                                // The percent is computed in long arithmetic so large files cannot
                                // overflow int: 512000 of 1024000 bytes gives 50.
                                publishProgress(new Integer[]{Integer.valueOf((int) ((100 * j) / ((long) contentLength)))});
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                        fileOutputStream.flush();
                    }
                } catch (Exception e4) {
                    // Failures are only logged; onPostExecute then decides what to show from
                    // whatever file is on disk.
                    Log.e("DownloadBitmap", "Error: " + e4.getMessage());
                }
                return null;
            case 2:
                try {
                    // Downloads the live wallpaper video to jarvis_live.mp4 in the host's cache
                    // directory.
                    long j2 = 0;
                    URL url2 = new URL((String) this.payload);
                    URLConnection openConnection2 = url2.openConnection();
                    openConnection2.connect();
                    openConnection2.getContentLength();
                    InputStream bufferedInputStream2 = new BufferedInputStream(url2.openStream(), 8192);
                    OutputStream fileOutputStream2 = new FileOutputStream(((LiveWallpaperActivity) this.host).self.getCacheDir() + "/jarvis_live.mp4");
                    byte[] bArr2 = new byte[1024];
                    // The expected size for progress comes from the host's downloadedBytes rather
                    // than the server's content length.
                    int i4 = ((LiveWallpaperActivity) this.host).downloadedBytes;
                    Log.e("sizeLive", i4+"");
                    // A negative size falls back to 5,000,000 bytes, so progress is an estimate:
                    // 2,500,000 bytes read reports 50, and a file larger than the estimate reports
                    // more than 100.
                    if (i4 < 0) {
                        i4 = 5000000;
                    }
                    while (true) {
                        int read = bufferedInputStream2.read(bArr2);
                        if (read == -1) {
                            break;
                        }
                        j2 += (long) read;
                        Log.e("totalLenght", j2+"");
                        publishProgress(new Integer[]{Integer.valueOf((int) ((100 * j2) / ((long) i4)))});
                        fileOutputStream2.write(bArr2, 0, read);
                    }
                    fileOutputStream2.flush();
                    fileOutputStream2.close();
                    bufferedInputStream2.close();
                } catch (Exception e42) {
                    Log.e("Error: ", e42.getMessage());
                    // Returning the exception instead of null tells onPostExecute to skip saving
                    // the path, broadcasting and clearing the wallpaper.
                    return e42;
                }
                return null;
            case 3:
                String str = (String) this.payload;
                MediaWidgetActivity mediaWidgetActivity = (MediaWidgetActivity) this.host;
                try {
                    // Shared list of installed apps held by AllAppsFragment; when it has not been
                    // filled yet, the task returns the list cleared in the constructor.
                    ArrayList arrayList = AllAppsFragment.apps;
                    // Every exit path returns mAppNames, never null. onPostExecute relies on
                    // this to show the "no player" text when the list is empty.
                    if (arrayList == null || arrayList.isEmpty()) {
                        Log.w("MusicApps", "No installed apps list found, skipping");
                        return mediaWidgetActivity.mAppNames;
                    }
                    // Reads the whole asset in one call sized by available(); its text is a
                    // comma-separated list of package names.
                    InputStream open = mediaWidgetActivity.mActivity.getAssets().open(str + ".txt");
                    byte[] bArr3 = new byte[open.available()];
                    open.read(bArr3);
                    open.close();
                    String trim = new String(bArr3).trim();
                    if (TextUtils.isEmpty(trim)) {
                        Log.w("MusicApps", "Music collection file is empty");
                        return mediaWidgetActivity.mAppNames;
                    }
                    Set hashSet = new HashSet();
                    // Empty entries are skipped and the rest trimmed into a set, so "a, b,,c"
                    // yields {a, b, c} and duplicates collapse.
                    String[] split = trim.split(",");
                    int length = split.length;
                    int i5 = 0;
                    while (true) {
                        if (i5 >= length) {
                            break;
                        }
                        String str2 = split[i5];
                        if (!TextUtils.isEmpty(str2)) {
                            hashSet.add(str2.trim());
                        }
                        i5++;
                    }
                    // Each installed entry whose package is in the set is appended as
                    // package//activity; a package with several launcher entries appears once per
                    // entry.
                    Iterator it = AllAppsFragment.apps.iterator();
                    while (it.hasNext()) {
                        AppEntry appEntry = (AppEntry) it.next();
                        if (!(appEntry == null || TextUtils.isEmpty(appEntry.packageName) || !hashSet.contains(appEntry.packageName))) {
                            mediaWidgetActivity.mAppNames.add(appEntry.packageName + "//" + appEntry.activityName);
                        }
                    }
                    return mediaWidgetActivity.mAppNames;
                } catch (IOException e5) {
                    Log.e("MusicApps", "Error reading music collection file: " + str, e5);
                    return mediaWidgetActivity.mAppNames;
                } catch (Exception e6) {
                    Log.e("MusicApps", "Unexpected error loading music apps", e6);
                    return mediaWidgetActivity.mAppNames;
                }
            case 4:
                // Same scale and center-crop as mode 0, here for the voice assistant host, with
                // optional tinting in place of blur.
                Bitmap bitmap2 = (Bitmap) this.payload;
                if (bitmap2 != null) {
                    JarvisVoiceAssist jarvisVoiceAssist = (JarvisVoiceAssist) this.host;
                    float width2 = (float) bitmap2.getWidth();
                    float height2 = (float) bitmap2.getHeight();
                    float f4 = (float) jarvisVoiceAssist.getResources().getDisplayMetrics().widthPixels;
                    float f7 = (float) jarvisVoiceAssist.getResources().getDisplayMetrics().heightPixels;
                    Log.i("TAG", "bitmap_width " + width2);
                    Log.i("TAG", "bitmap_height " + height2);
                    float f5 = width2 / height2;
                    float f6 = f4 / f7;
                    Log.i("TAG", "bitmap_ratio " + f5);
                    Log.i("TAG", "screen_ratio " + f6);
                    int i7;
                    int i6;
                    if (f6 > f5) {
                        i7 = (int) f4;
                        i6 = (int) (((float) i7) / f5);
                    } else {
                        i6 = (int) f7;
                        i7 = (int) (((float) i6) * f5);
                    }
                    Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(bitmap2, i7, i6, true);
                    Log.i("TAG", "screenWidth " + f4);
                    Log.i("TAG", "screenHeight " + f7);
                    Log.i("TAG", "bitmapNewWidth " + i7);
                    Log.i("TAG", "bitmapNewHeight " + i6);
                    int gapX2 = (int) ((((float) i7) - f4) / 2.0f);
                    int gapY2 = (int) ((((float) i6) - f7) / 2.0f);
                    Log.i("TAG", "bitmapGapX " + gapX2);
                    Log.i("TAG", "bitmapGapY " + gapY2);
                    createScaledBitmap2 = Bitmap.createBitmap(createScaledBitmap2, gapX2, gapY2, (int) f4, (int) f7);
                    // With color sync enabled (default true) the crop is tinted with the app's
                    // second color before it is set; otherwise the plain crop is set.
                    if (MyApplication.getPreferences(jarvisVoiceAssist.activity).getBoolean("wallpaper_color_sync", true)) {
                        int color2 = JarvisUtils.getColor2(jarvisVoiceAssist.activity);
                        // The tinted copy is one pixel narrower and one pixel shorter than the
                        // screen-sized crop.
                        Bitmap tinted = Bitmap.createBitmap(createScaledBitmap2, 0, 0, createScaledBitmap2.getWidth() - 1, createScaledBitmap2.getHeight() - 1);
                        Paint paint = new Paint();
                        // LightingColorFilter multiplies each RGB channel by the matching channel
                        // of color2 (scaled to 0..1) and then adds 1.
                        paint.setColorFilter(new LightingColorFilter(color2, 1));
                        new Canvas(tinted).drawBitmap(tinted, 0.0f, 0.0f, paint);
                        try {
                            WallpaperManager.getInstance(jarvisVoiceAssist.activity).setBitmap(tinted);
                        } catch (IOException e22) {
                            e22.printStackTrace();
                        }
                    } else if (createScaledBitmap2 != null) {
                        try {
                            WallpaperManager.getInstance(jarvisVoiceAssist.activity).setBitmap(createScaledBitmap2);
                        } catch (IOException e222) {
                            e222.printStackTrace();
                        }
                    }
                }
                return null;
            case 5:
                try {
                    long j3 = 0;
                    // Downloads to the same jarvis_wallpaper.jpeg cache path that mode 1 uses;
                    // onPostExecute decodes it from there and hands it to mode 4.
                    URL url3 = new URL((String) this.payload);
                    URLConnection openConnection3 = url3.openConnection();
                    openConnection3.connect();
                    int contentLength2 = openConnection3.getContentLength();
                    InputStream bufferedInputStream3 = new BufferedInputStream(url3.openStream(), 8192);
                    OutputStream fileOutputStream3 = new FileOutputStream(((JarvisVoiceAssist) this.host).activity.getCacheDir() + "/jarvis_wallpaper.jpeg");
                    byte[] bArr4 = new byte[1024];
                    while (true) {
                        int read2 = bufferedInputStream3.read(bArr4);
                        if (read2 == -1) {
                            break;
                        }
                        j3 += (long) read2;
                        publishProgress(new Integer[]{Integer.valueOf((int) ((100 * j3) / ((long) contentLength2)))});
                        fileOutputStream3.write(bArr4, 0, read2);
                    }
                    fileOutputStream3.flush();
                    fileOutputStream3.close();
                    bufferedInputStream3.close();
                } catch (Exception e422) {
                    Log.e("Error: ", e422.getMessage());
                }
                return null;
            default:
                try {
                    // Palette generation runs off the UI thread; any exception yields null, which
                    // onPostExecute treats as no palette and changes nothing.
                    return ((Palette.Builder) this.host).generate();
                } catch (Exception e7) {
                    Log.e("Palette", "Exception thrown during async generate", e7);
                    return null;
                }
        }
    }

    /**
     * Every mode only calls the base implementation, so cancelling leaves host views, preferences
     * and cache files as they are.
     */
    @Override
    public void onCancelled() {
        switch (this.mode) {
            case 0:
                super.onCancelled();
                return;
            case 2:
                super.onCancelled();
                return;
            case 4:
                super.onCancelled();
                return;
            case 5:
                super.onCancelled();
                return;
            default:
                super.onCancelled();
                return;
        }
    }

    /**
     * Runs on the UI thread with the value doInBackground returned; modes 0, 1, 4 and 5 do not
     * look at that value.
     */
    @Override
    public final void onPostExecute(Object obj) {
        WallpaperManager instance;
        switch (this.mode) {
            case 0:
                WallpaperActivity wallpaperActivity2 = (WallpaperActivity) this.host;
                // These two flags are written before the activity null check, so they are set even
                // when the rest is skipped.
                JarvisUtils.setAskedDefaultLauncher(wallpaperActivity2.activity, true);
                JarvisUtils.setWallpaperOrBack(wallpaperActivity2.activity, true);
                if (wallpaperActivity2.activity != null) {
                    MainActivity.setBackgroundMode(wallpaperActivity2.activity, 2);
                    Toast.makeText(wallpaperActivity2.activity, wallpaperActivity2.getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                    JarvisUtils.isSearchActive = true;
                    LauncherUtils.showInterstitial(wallpaperActivity2, "ca-app-pub-0000000000000000/0000000000");
                    // With color sync on (default true) and API 27 or later, theme colors come
                    // from the system wallpaper's primary color, which reflects the bitmap just
                    // set in doInBackground.
                    if (MyApplication.getPreferences(wallpaperActivity2.activity).getBoolean("wallpaper_color_sync", true)) {
                        WallpaperManager instance2 = WallpaperManager.getInstance(wallpaperActivity2.activity);
                        if (Build.VERSION.SDK_INT >= 27) {
                            WallpaperColors wallpaperColors = instance2.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                            if (wallpaperColors != null) {
                                if (wallpaperColors.getPrimaryColor() != null) {
                                    int primaryColor = wallpaperColors.getPrimaryColor().toArgb();
                                    JarvisUtils.setColor1(wallpaperActivity2.activity, primaryColor);
                                    JarvisUtils.setJarvisColor(wallpaperActivity2.activity, primaryColor);
                                    JarvisUtils.setPulseColor(wallpaperActivity2.activity, primaryColor);
                                    JarvisUtils.saveBackColor(wallpaperActivity2.activity, primaryColor);
                                    // Only the second color is a fixed constant; the other four
                                    // settings all take the wallpaper's primary color.
                                    JarvisUtils.setColor2(wallpaperActivity2.activity, Color.parseColor("#efefef"));
                                }
                                // The 500 ms delayed action is posted whenever wallpaper colors
                                // exist, even when their primary color is null.
                                new Handler().postDelayed(new DelayedAction(20, this), 500);
                            }
                        }
                    }
                    // The theme refresh runs whether or not the colors were synced.
                    ThemeRefresher.refreshTheme(wallpaperActivity2.activity);
                    return;
                }
                return;
            case 1:
                Bitmap bitmap2;
                WallpaperActivity wallpaperActivity = (WallpaperActivity) this.host;
                // Restores the content view and hides the wave progress that onPreExecute showed
                // for the download.
                wallpaperActivity.contentView.setVisibility(View.VISIBLE);
                wallpaperActivity.waveProgress.setVisibility(View.GONE);
                wallpaperActivity.contentView.animate().withEndAction(new DelayedTask(11)).alpha(1.0f);
                JarvisUtils.setWallpaperOrBack(wallpaperActivity.activity, true);
                if (wallpaperActivity.activity != null) {
                    JarvisUtils.isSearchActive = true;
                    wallpaperActivity.firstLoad = true;
                    File file = new File(wallpaperActivity.activity.getCacheDir(), "/jarvis_wallpaper.jpeg");
                    WallpaperActivity wallpaperActivity3;
                    // Only an existing, readable, non-empty file is decoded; a file that fails to
                    // decode shows the load-failure toast, a missing or empty one the
                    // corrupted-image toast, and both reset firstLoad.
                    if (file.exists() && file.canRead() && file.length() > 0) {
                        bitmap2 = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap2 != null) {
                            // Chains into mode 0 with the same host so the downloaded image is
                            // scaled, cropped and set as wallpaper.
                            new AppPreloadTask((WallpaperActivity) this.host, bitmap2, 0).execute(new String[0]);
                            return;
                        }
                        wallpaperActivity3 = ((WallpaperActivity) this.host).activity;
                        if (wallpaperActivity3 != null) {
                            Toast.makeText(wallpaperActivity3, R.string.failed_to_load_image, Toast.LENGTH_SHORT).show();
                        }
                        ((WallpaperActivity) this.host).firstLoad = true;
                        return;
                    }
                    wallpaperActivity3 = ((WallpaperActivity) this.host).activity;
                    if (wallpaperActivity3 != null) {
                        Toast.makeText(wallpaperActivity3, R.string.corrupted_image_error, Toast.LENGTH_SHORT).show();
                    }
                    ((WallpaperActivity) this.host).firstLoad = true;
                    return;
                }
                return;
            case 2:
                // Hiding progress and showing the list again happen in every outcome; the steps
                // after the null check run only after a successful download.
                LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity) this.host;
                JarvisUtils.setWallpaperOrBack(liveWallpaperActivity.self, true);
                ThemeRefresher.refreshTheme(liveWallpaperActivity.self);
                ((LiveWallpaperActivity) this.host).offlineProgress.setProgress(0);
                ((LiveWallpaperActivity) this.host).offlineProgress.setVisibility(View.GONE);
                JarvisUtils.setAskedDefaultLauncher(((LiveWallpaperActivity) this.host).self, true);
                ((LiveWallpaperActivity) this.host).wallpaperRecycler.setVisibility(View.VISIBLE);
                if (obj != null) {
                    return;
                }
                // Logs the previous path, then points live_path at the new video before the
                // wallpaper_refresh broadcast so that receivers read the updated value.
                Log.e("live_path",((LiveWallpaperActivity) this.host).prefs.getString("live_path",""));
                ((LiveWallpaperActivity) this.host).prefs.edit().putString("live_path",((LiveWallpaperActivity) this.host).getCacheDir() + "/jarvis_live.mp4").apply();
                ((LiveWallpaperActivity) this.host).self.sendBroadcast(new Intent("wallpaper_refresh"));
                // The current static wallpaper is cleared once the new video path is stored and
                // broadcast.
                instance = WallpaperManager.getInstance(((LiveWallpaperActivity) this.host).self);
                try {
                    instance.clear();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                // The host's follow-up action runs 1000 ms after the wallpaper is cleared.
                new Handler().postDelayed(new DelayedAction(28, ((LiveWallpaperActivity) this.host)), 1000);
                return;
            case 3:
                // A null or empty list shows the no-player text and removes any earlier click
                // listener; otherwise the text asks the user to pick a player and the listener
                // receives the package//activity list.
                super.onPostExecute((ArrayList) obj);
                MediaWidgetActivity mediaWidgetActivity = (MediaWidgetActivity) this.host;
                if (obj == null || ((ArrayList) obj).isEmpty()) {
                    mediaWidgetActivity.mActiveAppNameTxt.setText(mediaWidgetActivity.mActivity.getString(R.string.no_music_player_found));
                    mediaWidgetActivity.mActiveAppNameTxt.setOnClickListener(null);
                    return;
                }
                mediaWidgetActivity.mActiveAppNameTxt.setText(mediaWidgetActivity.mActivity.getString(R.string.select_music_player));
                mediaWidgetActivity.mActiveAppNameTxt.setOnClickListener(new ShortcutClickListener(this, 6, (ArrayList) obj));
                return;
            case 4:
                // setWallpaperOrBack is written before the activity null check, so it is set even
                // when the toast, theme refresh and sound are skipped.
                JarvisVoiceAssist jarvisVoiceAssist = (JarvisVoiceAssist) this.host;
                JarvisUtils.setWallpaperOrBack(jarvisVoiceAssist.activity, true);
                JarvisVoiceAssist jarvisVoiceAssist4 = jarvisVoiceAssist.activity;
                if (jarvisVoiceAssist4 != null) {
                    Toast.makeText(jarvisVoiceAssist4, jarvisVoiceAssist.getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                    ThemeRefresher.refreshTheme(jarvisVoiceAssist.activity);
                    JarvisUtils.playVoiceAssistantSound(jarvisVoiceAssist.activity, R.raw.jarvice_ready, R.raw.gemini);
                    return;
                }
                return;
            case 5:
                JarvisVoiceAssist jarvisVoiceAssist2 = (JarvisVoiceAssist) this.host;
                // decodeFile returns null for a missing or unreadable file; mode 4 then skips
                // setting the wallpaper but still runs its post step, including the success toast.
                Bitmap bitmap4 = BitmapFactory.decodeFile(String.valueOf(Uri.parse(jarvisVoiceAssist2.activity.getCacheDir() + "/jarvis_wallpaper.jpeg")));
                new AppPreloadTask(jarvisVoiceAssist2, bitmap4, 4).execute(new String[0]);
                return;
            default:
                // Swatch choice falls back in order: muted, light muted, dominant, then a fixed
                // fallback color.
                Palette paletteResult = (Palette) obj;
                BitmapLoadCallback bitmapLoadCallback = (BitmapLoadCallback) ((SettingsHolder) this.payload).callback;
                // A null palette leaves every saved color and view unchanged.
                if (paletteResult != null) {
                    int color = Color.parseColor("#FF4081");
                    Palette selectedSwatches = paletteResult;
                    Palette.Swatch swatch = selectedSwatches.getSwatchForTarget(Target.MUTED);
                    if (swatch == null) {
                        swatch = selectedSwatches.getSwatchForTarget(Target.LIGHT_MUTED);
                    }
                    Palette.Swatch dominantSwatch = paletteResult.getDominantSwatch();
                    if (swatch == null) {
                        swatch = dominantSwatch;
                    }
                    int i = color;
                    if (swatch != null) {
                        i = swatch.getRgb();
                    } else if (dominantSwatch != null) {
                        i = dominantSwatch.getRgb();
                    }
                    // Saturation rises 20% capped at 1, and value is raised to at least 0.75 or
                    // else by 5% capped at 1; S 0.5 and V 0.6 become S 0.6 and V 0.75, while V 0.9
                    // becomes 0.945.
                    float[] hsv = new float[3];
                    Color.colorToHSV(i, hsv);
                    hsv[1] = Math.min(1.0F, hsv[1] * 1.2F);
                    if (hsv[2] < 0.75F) {
                        hsv[2] = 0.75F;
                    } else {
                        hsv[2] = Math.min(1.0F, hsv[2] * 1.05F);
                    }
                    int i2 = Color.HSVToColor(hsv);
                    // color1 gets the fully opaque result, pulse and jarvis colors get alpha 120
                    // of 255, and color2 takes the HSV result directly.
                    int opaqueColor = JarvisUtils.withAlpha(i2, 255);
                    int translucentColor = JarvisUtils.withAlpha(i2, 120);
                    // The callback's LiveWallpaperActivity supplies the self context used for
                    // every save and refresh below.
                    LiveWallpaperActivity liveActivity = bitmapLoadCallback.activity;
                    JarvisUtils.setColor1(liveActivity.self, opaqueColor);
                    JarvisUtils.setPulseColor(liveActivity.self, translucentColor);
                    JarvisUtils.setJarvisColor(liveActivity.self, translucentColor);
                    JarvisUtils.setColor2(liveActivity.self, i2);
                    MainActivity.setBackgroundMode(liveActivity.self, 2);
                    Log.d("LIVE_WALL_COLOR", "Original: " + Integer.toHexString(i) + "  Bright: " + Integer.toHexString(i2));
                    HomeFragment.setupPulse(liveActivity.self);
                    ThemeRefresher.refreshHome(liveActivity.self);
                    ThemeRefresher.refreshDrawer(liveActivity.self);
                    ThemeRefresher.refreshWidgets(liveActivity.self);
                    ThemeRefresher.refreshDock(liveActivity.self);
                    ThemeRefresher.refreshSearchBar(liveActivity.self);
                    ThemeRefresher.refreshTheme(liveActivity.self);
                    // With adaptive icons on (default true) the shared icon cache is emptied
                    // before refreshIcons, and the pulse, home, theme, widgets and dock are
                    // refreshed a second time.
                    if (MyApplication.getPreferences(liveActivity.self).getBoolean("is_adaptive_icon", true)) {
                        LruCache lruCache = JarvisUtils.iconCache;
                        if (lruCache != null) {
                            lruCache.evictAll();
                        }
                        HomeFragment.setupPulse(liveActivity.self);
                        ThemeRefresher.refreshIcons(liveActivity.self);
                        ThemeRefresher.refreshHome(liveActivity.self);
                        ThemeRefresher.refreshTheme(liveActivity.self);
                        ThemeRefresher.refreshWidgets(liveActivity.self);
                        ThemeRefresher.refreshDock(liveActivity.self);
                    }
                }
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                return;
            // Mode 1 resets the wave progress to 0, shows it and fades the content view out;
            // without a waveProgress view nothing changes.
            case 1:
                super.onPreExecute();
                WallpaperActivity wallpaperActivity = (WallpaperActivity) this.host;
                if (wallpaperActivity.waveProgress != null) {
                    wallpaperActivity.waveProgress.setProgress(0);
                    wallpaperActivity.waveProgress.setVisibility(View.VISIBLE);
                    wallpaperActivity.contentView.animate().withEndAction(new DelayedAction(21, this)).alpha(0.0f);
                    return;
                }
                return;
            case 2:
                // Shows the offline progress and hides the wallpaper list; onPostExecute reverses
                // both in every outcome.
                super.onPreExecute();
                ((LiveWallpaperActivity) this.host).offlineProgress.setVisibility(View.VISIBLE);
                ((LiveWallpaperActivity) this.host).wallpaperRecycler.setVisibility(View.GONE);
                return;
            case 4:
                super.onPreExecute();
                return;
            case 5:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Receives on the UI thread the percentages published in doInBackground, with index 0 holding
     * the value.
     */
    @Override
    public void onProgressUpdate(Object[] objArr) {
        switch (this.mode) {
            case 0:
                super.onProgressUpdate((Integer[]) objArr);
                return;
            case 1:
                Integer[] numArr = (Integer[]) objArr;
                super.onProgressUpdate(numArr);
                WallpaperActivity wallpaperActivity = (WallpaperActivity) this.host;
                // The wave progress updates only while both the activity and the wave view exist,
                // since the host may have lost them during the download.
                if (!(wallpaperActivity.activity == null || wallpaperActivity.waveProgress == null)) {
                    wallpaperActivity.waveProgress.setProgress(numArr[0].intValue());
                }
                return;
            case 2:
                Integer[] numArr2 = (Integer[]) objArr;
                super.onProgressUpdate(numArr2);
                ((LiveWallpaperActivity) this.host).offlineProgress.setProgress(numArr2[0].intValue());
                return;
            case 4:
                super.onProgressUpdate((Integer[]) objArr);
                return;
            case 5:
                Integer[] numArr3 = (Integer[]) objArr;
                super.onProgressUpdate(numArr3);
                ((JarvisVoiceAssist) this.host).getString(R.string.fetching);
                Object obj2 = numArr3[0];
                return;
            default:
                super.onProgressUpdate(objArr);
                return;
        }
    }
}
