// Stand-in for com.prof18.rssparser's Article model (library not served): one parsed RSS item.
package model;

import java.util.List;

/**
 * Has no equals or hashCode, so two articles with equal fields stay unequal, unlike the library's
 * data class.
 */
public final class Article {
    public final String guid;
    public final String title;
    public final String author;
    public final String link;
    public final String pubDate;
    public final String description;
    public final String content;
    public final String image;
    public final String audio;
    public final String video;
    public final String sourceName;
    public final String sourceUrl;
    public final List<String> categories;
    public final ItunesArticleData itunesArticleData;

    public Article(String guid, String title, String author, String link, String pubDate, String description,
                   String content, String image, String audio, String video, String sourceName, String sourceUrl,
                   List<String> categories, ItunesArticleData itunesArticleData) {
        this.guid = guid;
        this.title = title;
        this.author = author;
        this.link = link;
        this.pubDate = pubDate;
        this.description = description;
        this.content = content;
        this.image = image;
        this.audio = audio;
        this.video = video;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.categories = categories;
        this.itunesArticleData = itunesArticleData;
    }
}
