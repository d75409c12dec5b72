/*
 * Opens the media screen from the home toolbar and checks it against a MediaSession registered
 * with the session manager shadow. Access is granted by writing this app's listener into the
 * secure setting for notification listeners. With access and a playing session, the screen shows
 * the title, the ring progress and the times, and its buttons send transport controls. Without
 * access, it shows the grant panel, which opens the listener settings. When no session plays, it
 * offers the installed players in a chooser.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowTransportControls;

import zennotec.launcher.jarvis.media.MediaWidgetActivity;
import zennotec.launcher.jarvis.recievers.MyNotificationService;

/** The media screen from the home toolbar: the playing session, its controls, the access panel and the player chooser. */
@RunWith(RobolectricTestRunner.class)
public class MediaWidgetTest extends HomeTestBase {
    /** A player that music.txt names. */
    private static final ComponentName PLAYER = new ComponentName("com.spotify.music", "com.spotify.music.MainActivity");

    private static ActivityController<MediaWidgetActivity> openMediaScreen() {
        MainActivity main = start();
        // Tapping toolbar_media starts MediaWidgetActivity, which startNext then picks up.
        tap(main.findViewById(R.id.toolbar_media), 1, 1);
        return startNext(MediaWidgetActivity.class);
    }

    /** The user lets the app read notifications (and so media sessions). */
    private static void giveNotificationAccess() {
        Context app = RuntimeEnvironment.getApplication();
        // The system reads this secure setting, a list of flattened component names, to decide
        // which listeners have notification access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MyNotificationService.class).flattenToString());
    }

    private static boolean shows(MediaWidgetActivity media, int drawable) {
        // Drawables from the same resource share a constant state, so comparing those tells which
        // icon the button shows.
        return media.mTogglePlayPause.getDrawable().getConstantState() == media.getDrawable(drawable).getConstantState();
    }

    @Test
    public void mediaScreenShowsThePlayingSessionAndSendsItsControls() {
        installApp(PLAYER, "Player", new ColorDrawable(Color.GREEN));
        giveNotificationAccess();
        Context app = RuntimeEnvironment.getApplication();
        MediaController controller = new MediaSession(app, "player").getController();
        ShadowMediaController session = Shadow.extract(controller);
        session.setPackageName(PLAYER.getPackageName());
        session.setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Band").putLong(MediaMetadata.METADATA_KEY_DURATION, 200000).build());
        // Playing at 60000 ms of a 200000 ms track, at speed 1.
        session.setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 60000, 1f).build());
        // Registering the controller makes it an active session that the screen can find.
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);

        MediaWidgetActivity media = openMediaScreen().get();
        idle(1000);
        assertEquals("Blue Song, The Band", media.mSubtitle.text);
        assertEquals(true, shows(media, R.drawable.ic_pause));
        // 60000 / 200000 = 30 percent of the ring.
        assertEquals(30, media.mRingTime.getProgress());
        assertEquals("1:00", media.mElapsedTime.getText().toString());
        // Remaining is 200000 − 60000 = 140000 ms, shown as -2:20.
        assertEquals("-2:20", media.mRemainingTime.getText().toString());

        ShadowTransportControls controls = Shadow.extract(controller.getTransportControls());
        media.mTogglePlayPause.performClick();
        assertEquals(PlaybackState.ACTION_PAUSE, controls.getLastPerformedAction());
        media.mPrev.performClick();
        assertEquals(PlaybackState.ACTION_SKIP_TO_PREVIOUS, controls.getLastPerformedAction());
        media.mNext.performClick();
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, controls.getLastPerformedAction());
        media.mStop.performClick();
        // 75000 is the 60000 ms position plus 15 s, and the next 45000 is 60000 minus 15 s, so
        // both jumps count from 60000.
        assertEquals(75000, controls.getSeekToPositionMs());
        media.mSettings.performClick();
        assertEquals(45000, controls.getSeekToPositionMs());
        // a touch at the top of the seek ring is half-way through the song
        tap(media.mRingTime, media.mRingTime.arcBounds.centerX(), media.mRingTime.arcBounds.centerY() - 10);
        assertEquals(100000, controls.getSeekToPositionMs());

        // the player pauses: the button turns to play, and a tap now plays
        session.executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 100000, 0f).build());
        idle(100);
        assertEquals(true, shows(media, R.drawable.ic_play));
        media.mTogglePlayPause.performClick();
        assertEquals(PlaybackState.ACTION_PLAY, controls.getLastPerformedAction());

        // the album art opens the player
        media.mAlbumArt.performClick();
        assertEquals(PLAYER, shadowOf(media).getNextStartedActivity().getComponent());
    }

    @Test
    public void withoutAccessThePanelOpensTheSettingsAndOnceGrantedTheChooserStartsAPlayer() {
        installApp(PLAYER, "Player", new ColorDrawable(Color.GREEN));
        ActivityController<MediaWidgetActivity> screen = openMediaScreen();
        MediaWidgetActivity media = screen.get();
        assertEquals(View.VISIBLE, media.mGrantPermissionLayout.getVisibility());
        assertEquals(View.GONE, media.mActiveAppNameLayout.getVisibility());

        media.mPermissionButton.performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(media).getNextStartedActivity().getAction());
        // Access is granted while paused, and the panel only changes once resume checks access
        // again.
        screen.pause();
        giveNotificationAccess();
        screen.resume();
        assertEquals(View.GONE, media.mGrantPermissionLayout.getVisibility());
        assertEquals(View.VISIBLE, media.mActiveAppNameLayout.getVisibility());

        // no session plays: the installed players of music.txt are offered
        idleUntil(() -> media.getString(R.string.select_music_player).contentEquals(media.mActiveAppNameTxt.getText()));
        media.mActiveAppNameTxt.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Only PLAYER is installed from the list, so the chooser has one entry.
        assertEquals(1, chooser.getListView().getCount());
        shadowOf(chooser).clickOnItem(0);
        assertEquals(PLAYER, shadowOf(media).getNextStartedActivity().getComponent());
    }
}
