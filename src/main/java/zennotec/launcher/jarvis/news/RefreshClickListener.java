package zennotec.launcher.jarvis.news;

import android.view.View;
import android.widget.Toast;

import zennotec.launcher.jarvis.R;

/**
 * Click handler shared by two buttons of the news fragment, chosen by caseId.
 */
public final class RefreshClickListener implements View.OnClickListener {
    // selects which action this listener performs
    public final int caseId;
    public final NewsFragment feeder;

    public RefreshClickListener(NewsFragment newsFragment, int i) {
        this.caseId = i;
        this.feeder = newsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                this.feeder.showNewsDialog();
                return;
            // Any id other than 0 spins the refresh button once, shows a loading toast and reloads
            // the news.
            default:
                NewsFragment newsFragment2 = this.feeder;
                newsFragment2.rightButton.animate().rotationBy(360.0f).setDuration(500L);
                Toast.makeText(newsFragment2.context, R.string.loading_news_now, 0).show();
                // A fresh load gets a full set of five retries; a retry (FeederAnimRunnable) keeps the count.
                newsFragment2.retryCount = 0;
                newsFragment2.loadNews();
                return;
        }
    }
}
