package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.tasks.DispatchRunnable;
import model.RssFeed;
import zennotec.launcher.jarvis.news.NewsFragment;

/**
 * Result listener of a news load (kind 20): s is the NewsFragment, r the source name. It also
 * serves as a plain holder of two views (r, s) of an ad slot.
 */
public final class Q1_2 {
    public final Object s;
    public final Object r;
    public final int kind;

    public Q1_2(Object s, Object r, int kind, boolean unused) {
        this.s = s;
        this.r = r;
        this.kind = kind;
    }

    /**
     * The feed arrived (on the loader's thread): on the main thread the articles replace the list;
     * a feed without articles shows the error text (DispatchRunnable 9) with the source name.
     */
    public final void y(RssFeed feed) {
        // The feed arrives on the loader's thread; views may only be changed on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            NewsFragment fragment = (NewsFragment) s;
            // The fragment may be detached before the post runs; the result is then dropped.
            if (!fragment.isAdded()) {
                return;
            }
            // A null feed, a null article list and an empty one all show the error.
            if (feed == null || feed.articles == null || feed.articles.isEmpty()) {
                // Runs inline because this code is already on the main thread.
                new DispatchRunnable(this, 9, String.valueOf(r)).run();
                return;
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            // Clearing first replaces the old articles instead of appending to them.
            fragment.items.clear();
            fragment.items.addAll(feed.articles);
            fragment.adapter.notifyDataSetChanged();
        });
    }
}
