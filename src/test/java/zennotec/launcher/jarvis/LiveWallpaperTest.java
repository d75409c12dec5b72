/*
 * Drives the live wallpaper screen from settings row 6 through HomeTestBase helpers. A test
 * purchase unlocks every item, except in the test that checks a locked item. One test follows a
 * tap through the download into the cache, the picker intent and the wallpaper engine's playback.
 * Another checks the theme colour taken from a preview. The rest cover a failing download, no
 * network, and the customisation menu's way in. The tests share the system property that ServerUrl
 * reads, the activity's prefs and static views, and each waits with idle or idleUntil for delayed
 * work.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import zennotec.launcher.jarvis.diyfragments.LiveWallEngine;
import zennotec.launcher.jarvis.diyfragments.LiveWallService;
import zennotec.launcher.jarvis.diyfragments.ThemeCustomizeFragment;
import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.utils.ServerUrl;

/** The live wallpapers (settings row 6, the customisation menu), their download and the wallpaper service. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest extends HomeTestBase {
    /**
     * Reads the label of the i-th child of catLay; it throws ClassCastException if that child is
     * not a TextView.
     */
    private static String tab(LiveWallpaperActivity live, int i) {
        return ((TextView) live.catLay.getChildAt(i)).getText().toString();
    }

    @Test
    public void aLiveWallpaperIsDownloadedWithProgressHandedToThePickerAndPlayedByTheService() {
        // ad-free (a restored purchase): every live wallpaper is unlocked
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-live");
        // startNext on the next line picks up the activity that this click starts.
        openSettings().findViewById(R.id.settings_option_6).performClick();
        ActivityController<LiveWallpaperActivity> screen = startNext(LiveWallpaperActivity.class);
        LiveWallpaperActivity live = screen.get();
        // The adapter is only assigned once the catalogue has loaded, so a non-null adapter is the
        // signal that the list is ready.
        idleUntil(() -> live.adapter != null);

        // stubs/server/data/api/get/livewall: three videos in two categories
        assertEquals(3, live.adapter.getItemCount());
        assertEquals("#all", tab(live, 0));
        assertEquals("#shuffle all", tab(live, 1));
        assertEquals("space", tab(live, 3));
        // Tab 3 filters the list to its single video; the idle gives the filter time to apply
        // before the count is read.
        live.catLay.getChildAt(3).performClick();
        idle(100);
        assertEquals(1, live.adapter.getItemCount());

        // In the filtered list, position 0 is the space category's only video, whose downloaded
        // bytes are later compared with stars.mp4.
        live.wallpaperRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the wave progress takes the grid's place while the video downloads
        assertEquals(View.VISIBLE, live.offlineProgress.getVisibility());
        assertEquals(View.GONE, live.wallpaperRecycler.getVisibility());
        // The cache file name is fixed, so each download overwrites the one before.
        String livePath = live.getCacheDir() + "/jarvis_live.mp4";
        // live_path is only written once the download has finished, so its value is what marks
        // completion.
        idleUntil(() -> livePath.equals(live.prefs.getString("live_path", "")));
        // Equal lengths show the whole response body was written to the cache file.
        assertEquals(new File("stubs/server/data/live/stars.mp4").length(), new File(livePath).length());
        assertEquals(View.GONE, live.offlineProgress.getVisibility());
        assertEquals(View.VISIBLE, live.wallpaperRecycler.getVisibility());

        // a second later the system's live-wallpaper picker is asked for LiveWallService
        idle(1100);
        Intent picker = shadowOf(live).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName service = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallService.class.getName(), service.getClassName());
        // Pausing and resuming stands for the user coming back from the system picker; the
        // confirmation toast is checked only after that resume.
        screen.pause().resume();
        assertEquals(live.getString(R.string.live_wall_set_now), ShadowToast.getTextOfLatestToast());

        // the system starts the chosen service; its engine plays the downloaded file, muted, for 5 s
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(livePath), new ShadowMediaPlayer.MediaInfo(20000, 10));
        LiveWallEngine engine = (LiveWallEngine) Robolectric.buildService(LiveWallService.class).create().get().onCreateEngine();
        // Calls the engine in the order the system would: create, surface created, then visible.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        idle(100);
        ShadowMediaPlayer player = shadowOf(engine.player);
        assertEquals(DataSource.toDataSource(livePath), player.getDataSource());
        assertTrue(engine.player.isPlaying());
        assertEquals(0f, player.getLeftVolume(), 0f);
        // The media lasts 20 s, so stopping after 5 s comes from the engine and not from the end
        // of the file.
        idle(5000);
        assertFalse(engine.player.isPlaying());
    }

    @Test
    public void settingALiveWallpaperRecoloursTheThemeFromItsPreview() {
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-live");
        openSettings().findViewById(R.id.settings_option_6).performClick();
        LiveWallpaperActivity live = startNext(LiveWallpaperActivity.class).get();
        idleUntil(() -> live.adapter != null);
        // Kept so the wait below can tell when the theme colour has changed.
        int before = JarvisUtils.getColor1(live);

        // "rain", free: its preview (live/thumbs/rain.png) is a solid #505a6e, a greyish blue of hue 220°
        live.wallpaperRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits on both the saved path and a changed colour, because the two may not land in the
        // same step.
        idleUntil(() -> live.prefs.contains("live_path") && JarvisUtils.getColor1(live) != before);
        int color1 = JarvisUtils.getColor1(live);
        float[] hsv = new float[3];
        Color.colorToHSV(color1, hsv);
        // Allows 2 degrees either side of the 220° hue of the preview's colour.
        assertEquals(220f, hsv[0], 2f);
        assertEquals(0xff, Color.alpha(color1));
        // The pulse colour is color1 with its alpha set to 120.
        assertEquals(JarvisUtils.withAlpha(color1, 120), live.prefs.getInt(JarvisUtils.KEY_PULSE_COLOR, 0));
    }

    @Test
    public void failedDownloadKeepsTheWallpaperAndAsksForNoLiveWallpaper() {
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-live");
        openSettings().findViewById(R.id.settings_option_6).performClick();
        LiveWallpaperActivity live = startNext(LiveWallpaperActivity.class).get();
        idleUntil(() -> live.adapter != null);

        // the server has no file under this folder, so the video's request is answered 404
        String server = System.getProperty(ServerUrl.PROPERTY);
        // This is a JVM-wide system property, so it is restored in the finally block even if the
        // wait fails, keeping the folder swap from leaking into other tests.
        System.setProperty(ServerUrl.PROPERTY, server + "/missing");
        try {
            live.wallpaperRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
            idleUntil(() -> live.offlineProgress.getVisibility() == View.GONE);
        } finally {
            System.setProperty(ServerUrl.PROPERTY, server);
        }
        // Waits past the one-second delay that starts the picker after a successful download, to
        // show that no picker is asked for.
        idle(1100);
        assertEquals(View.VISIBLE, live.wallpaperRecycler.getVisibility());
        assertFalse(live.prefs.contains("live_path"));
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void lockedLiveWallpaperOfAnUnpaidUserAsksForTheAdAndDownloadsNothing() {
        // No test purchase here, so item 0 stays locked.
        openSettings().findViewById(R.id.settings_option_6).performClick();
        LiveWallpaperActivity live = startNext(LiveWallpaperActivity.class).get();
        idleUntil(() -> live.adapter != null);

        live.wallpaperRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the ads stand-in has no fill, so no ad is ready to unlock it
        assertEquals("Ad not ready yet. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, live.offlineProgress.getVisibility());
        assertEquals(View.VISIBLE, live.wallpaperRecycler.getVisibility());
    }

    @Test
    public void withoutAConnectedNetworkTheScreenSaysSoAndAsksTheServerNothing() {
        SettingsPage settings = openSettings();
        // Marks every network info as disconnected, so the activity's connectivity check fails
        // before any request.
        for (NetworkInfo info : settings.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        settings.findViewById(R.id.settings_option_6).performClick();
        LiveWallpaperActivity live = startNext(LiveWallpaperActivity.class).get();
        idle(1000);
        assertEquals(View.VISIBLE, live.statusText.getVisibility());
        assertEquals(View.GONE, live.pDialog.getVisibility());
        // A null adapter shows the catalogue was never loaded.
        assertNull(live.adapter);
    }

    @Test
    public void customisationMenusLiveWallpaperRowOpensTheLiveWallpapers() {
        ActivityController<MainActivity> main = startMain();
        // The subtitle opens settings; main is paused while settings row 3 is clicked and then
        // resumed, which brings up ThemeCustomizeFragment.
        HomeFragment.subtitleText.performClick();
        main.pause();
        startNext(SettingsPage.class).get().findViewById(R.id.settings_option_3).performClick();
        main.resume();
        idle(500);
        // Row 9 of the customisation menu is the live wallpaper row; startNext then takes the
        // LiveWallpaperActivity it started.
        ThemeCustomizeFragment.menuList.getChildAt(9).performClick();
        startNext(LiveWallpaperActivity.class);
    }
}
