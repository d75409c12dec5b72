// Stand-in for com.prof18.rssparser's iTunes item data (library not served).
package model;

import java.util.List;

/**
 * No equals or hashCode here, unlike the library's data class, so equality is identity.
 */
public final class ItunesArticleData {
    public final String author;
    public final String duration;
    public final String episode;
    public final String episodeType;
    public final String explicit;
    public final String image;
    public final List<String> keywords;
    public final String subtitle;
    public final String summary;

    public ItunesArticleData(String author, String duration, String episode, String episodeType, String explicit,
                             String image, List<String> keywords, String subtitle, String summary) {
        this.author = author;
        this.duration = duration;
        this.episode = episode;
        this.episodeType = episodeType;
        this.explicit = explicit;
        this.image = image;
        this.keywords = keywords;
        this.subtitle = subtitle;
        this.summary = summary;
    }
}
