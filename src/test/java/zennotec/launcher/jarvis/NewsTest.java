/*
 * Opens the news panel from the home toolbar and reaches its NewsFragment through the home
 * fragment's nested child fragments. One test lists the default feed, opens an item, refreshes,
 * and switches source through the source dialog, which stores the choice as "name---url". Another
 * presets a failing source before start and checks that retries stop at five and the empty text
 * appears. Each wait watches news.items or retryCount, because loading is asynchronous.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zennotec.launcher.jarvis.news.NewsFragment;

/** The news panel from the home toolbar: the feeds and sources that the local server and database stand-in hold. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends HomeTestBase {
    /** Taps the home toolbar's news button and returns the feed the panel shows. */
    private static NewsFragment openNews(MainActivity main) {
        tap(main.findViewById(R.id.toolbar_news), 1, 1);
        idle(100);
        // The home fragment is page 1; the panel is its child "feed_wrapper", and the feed is that
        // fragment's child "feed_big".
        Fragment home = main.pagerAdapter.getFragment(1);
        Fragment panel = home.getChildFragmentManager().findFragmentByTag("feed_wrapper");
        return (NewsFragment) panel.getChildFragmentManager().findFragmentByTag("feed_big");
    }

    private static String title(NewsFragment news, int row) {
        return ((TextView) news.recyclerView.getChildAt(row).findViewById(R.id.title_article)).getText().toString();
    }

    @Test
    public void panelListsTheFeedOpensAnItemRefreshesAndSwitchesSource() {
        MainActivity main = start();
        NewsFragment news = openNews(main);
        idleUntil(() -> news.items.size() == 3);
        // Gives the panel time to grow to full height before its size is checked.
        idle(3000);

        // stubs/server/data/rss/index, the default source's feed, in the panel that grows to full height
        assertTrue(news.recyclerView.isShown());
        assertTrue(news.recyclerView.getHeight() > 0);
        assertEquals("City council opens the new river park", title(news, 0));
        // Row 1's click starts an ACTION_VIEW intent for that item's link.
        news.recyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/2026/12/night-trains", opened.getDataString());

        // Refresh clears the list at once and shows a toast, then loads the feed again.
        news.rightButton.performClick();
        assertEquals(main.getString(R.string.loading_news_now), ShadowToast.getTextOfLatestToast());
        assertEquals(0, news.items.size());
        idleUntil(() -> news.items.size() == 3);

        // the sources of the database stand-in's "News" node (stubs/com/google/firebase/database/database.json)
        news.leftButton.performClick();
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        LinearLayout sources = picker.findViewById(R.id.dialog_layout);
        assertEquals(2, sources.getChildCount());
        assertEquals("World Desk", ((TextView) sources.getChildAt(1)).getText().toString());
        sources.getChildAt(1).performClick();
        // A source is stored as "name---url".
        assertEquals("World Desk---https://news.example/rss/world",
                MyApplication.getPreferences(main).getString("news_source", null));
        idleUntil(() -> news.items.size() == 2);
        idle(100);
        assertEquals("Harbour cranes return after the storm", title(news, 0));
    }

    @Test
    public void sourceThatFailsShowsNoDataAfterFiveRetries() {
        // The source is set before start, so the panel's first load already uses the failing feed.
        MyApplication.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("news_source", "Gone---https://news.example/rss/gone").commit();
        MainActivity main = start();
        NewsFragment news = openNews(main);

        // the server answers 404: five retries two seconds apart, then the no-data text
        idleUntil(() -> news.retryCount == 3);
        idleUntil(() -> news.retryCount == 5);
        idleUntil(() -> news.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.all_no_data), news.emptyView.getText().toString());
        assertEquals(View.GONE, news.progressBar.getVisibility());
        idle(4000);
        // Four more seconds would allow two further retries, so a count still at 5 shows that
        // retrying has stopped.
        assertEquals(5, news.retryCount);
    }
}
