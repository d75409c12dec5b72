package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.IOException;
import java.net.ServerSocket;

import zennotec.launcher.jarvis.diyfragments.WallpaperActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.utils.ServerUrl;

/** The wallpaper gallery (settings row 5), its list from the local server, and setting a wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.ColorReportingWallpaperManager.class)
public class WallpaperTest extends HomeTestBase {
    /** Robolectric's wallpaper service, which also reports the colours of the wallpaper that is set, as Android's does. */
    @Implements(WallpaperManager.class)
    public static class ColorReportingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected WallpaperColors getWallpaperColors(int which) {
            Bitmap wallpaper = getBitmap(which);
            return wallpaper == null ? null : WallpaperColors.fromBitmap(wallpaper);
        }
    }

    private static Bitmap systemWallpaper() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private static void tapItem(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void galleryListsTheServersWallpapersByCategorySetsAFreeOneAndGatesAPaidOne() {
        openSettings().findViewById(R.id.settings_option_5).performClick();
        WallpaperActivity gallery = startNext(WallpaperActivity.class).get();
        idleUntil(() -> gallery.adapter != null);

        // stubs/server/data/api/get/wall: four wallpapers in two categories
        assertEquals(4, gallery.adapter.getItemCount());
        assertEquals(3, gallery.categoryList.getChildCount());
        assertEquals("#all", ((TextView) gallery.categoryList.getChildAt(0)).getText().toString());
        assertEquals("space", ((TextView) gallery.categoryList.getChildAt(2)).getText().toString());
        gallery.categoryList.getChildAt(2).performClick();
        idle(100);
        assertEquals(2, gallery.adapter.getItemCount());

        // "sun" is priced premium: an unpaid user gets the upgrade dialog, and nothing is set
        tapItem(gallery.recyclerView, 1);
        idle(500);
        assertEquals(gallery.getString(R.string.prime_dialog_title), dialogTitle());
        assertNull(systemWallpaper());

        // "nebula" is free: downloaded, cropped to the screen and set; the theme takes its colour
        tapItem(gallery.recyclerView, 0);
        idleUntil(() -> gallery.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        Bitmap set = systemWallpaper();
        assertEquals(gallery.getResources().getDisplayMetrics().widthPixels, set.getWidth());
        assertEquals(gallery.getResources().getDisplayMetrics().heightPixels, set.getHeight());
        assertEquals(Color.parseColor("#6e2896"), set.getPixel(set.getWidth() / 2, set.getHeight() / 2));
        assertEquals(2, MainActivity.getBackgroundMode(gallery));
        assertEquals(Color.parseColor("#6e2896"), JarvisUtils.getColor1(gallery));
    }

    /** Opens the gallery from settings with its list asked of the given server, set only for that request. */
    private WallpaperActivity openGalleryAt(SettingsPage settings, String listServer) {
        String server = System.getProperty(ServerUrl.PROPERTY);
        System.setProperty(ServerUrl.PROPERTY, listServer);
        try {
            settings.findViewById(R.id.settings_option_5).performClick();
            return startNext(WallpaperActivity.class).get();
        } finally {
            System.setProperty(ServerUrl.PROPERTY, server);
        }
    }

    @Test
    public void failedListStopsTheSpinnerAndShowsTheStatusText() throws IOException {
        // stubs/server/data/refused/api/get/wall: the server answers that it has no list
        SettingsPage settings = openSettings();
        WallpaperActivity refused = openGalleryAt(settings, System.getProperty(ServerUrl.PROPERTY) + "/refused");
        idleUntil(() -> refused.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, refused.statusText.getVisibility());
        assertNull(refused.adapter);

        // a port that was just freed on this machine: the request gets no reply at all
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        WallpaperActivity unreachable = openGalleryAt(settings, "http://127.0.0.1:" + port);
        idleUntil(() -> unreachable.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, unreachable.statusText.getVisibility());
        assertNull(unreachable.adapter);
    }
}
