/*
 * Click listener that opens either an article's source URL or its article link through an
 * ACTION_VIEW intent. The activity is started from the adapter's NewsFragment, so the link opens
 * in whichever installed app handles it.
 */
package zennotec.launcher.jarvis.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.Article;

public final class OpenLinkListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final Article article;
    // 0 opens the source link, any other value the article link
    public final int caseId;

    public OpenLinkListener(FeedAdapter feedAdapter, Article article, int i) {
        this.caseId = i;
        this.adapter = feedAdapter;
        this.article = article;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                FeedAdapter feedAdapter = this.adapter;
                feedAdapter.getClass();
                // Any failure is swallowed, so the click simply does nothing. Examples are a null
                // URL making Uri.parse throw, or no installed app handling the link.
                try {
                    feedAdapter.feeder.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.article.sourceUrl)));
                } catch (Exception unused) {
                }
                break;
            default:
                FeedAdapter feedAdapter2 = this.adapter;
                feedAdapter2.getClass();
                try {
                    feedAdapter2.feeder.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.article.link)));
                } catch (Exception unused2) {
                }
                break;
        }
    }
}
