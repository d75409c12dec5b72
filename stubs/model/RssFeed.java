// Stand-in for com.prof18.rssparser's RssChannel model (library not served): the parsed feed.
package model;

import java.util.List;

/**
 * Compares by identity, unlike the library's data class.
 */
public final class RssFeed {
    public final String title;
    public final String link;
    public final String description;
    public final FeedImage image;
    public final String lastBuildDate;
    public final String updatePeriod;
    public final List<Article> articles;
    public final ItunesChannelData itunesChannelData;

    public RssFeed(String title, String link, String description, FeedImage image, String lastBuildDate,
                   String updatePeriod, List<Article> articles, ItunesChannelData itunesChannelData) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.image = image;
        this.lastBuildDate = lastBuildDate;
        this.updatePeriod = updatePeriod;
        this.articles = articles;
        this.itunesChannelData = itunesChannelData;
    }
}
