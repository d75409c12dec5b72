/*
 * Tests the splash screen's two launch paths under Robolectric. On a first launch, with no
 * "splash_shown" flag in the "mypref" preferences, the screen types its two titles, saves the flag
 * and hands over to MainActivity. Once the flag is set, the screen finishes during setup and types
 * nothing.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void firstStartTypesBothTitlesSavesTheFlagAndStartsMain() {
        // The launch intent carries MAIN/LAUNCHER, as the home screen's tap on the app icon would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The main looper is paused, so its clock is pushed on seven seconds to run every delayed
        // typing step and the delayed hand-off before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertEquals("J.A.R.V.I.S", ((TextView) splash.findViewById(R.id.textView1)).getText().toString());
        assertEquals("L A U N C H E R\n\nyour new android home UI",
                ((TextView) splash.findViewById(R.id.textView2)).getText().toString());
        // The same preferences are read back through the activity, which proves the flag was
        // written and not just held in memory.
        assertTrue(splash.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("splash_shown", false));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity consumes the recorded intent, so only one such check per start is
        // possible.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartGoesStraightToMain() {
        // This first controller is never set up, so no onCreate runs; it only lends a context to
        // write the flag, and commit() writes it synchronously before the second build reads it.
        Robolectric.buildActivity(SplashActivity.class).get()
                .getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("splash_shown", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Checked before any idling: the redirect happens inside setup itself.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After seven more seconds the first title is still empty, so this path posted no typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("", ((TextView) splash.findViewById(R.id.textView1)).getText().toString());
    }
}
