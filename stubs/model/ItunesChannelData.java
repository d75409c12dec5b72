// Stand-in for com.prof18.rssparser's iTunes channel data (library not served).
package model;

import java.util.List;

/**
 * Lacks the equals and hashCode of the library's data class, so two equal channels compare unequal
 * here.
 */
public final class ItunesChannelData {
    public final String author;
    public final List<String> categories;
    public final String duration;
    public final String explicit;
    public final String image;
    public final List<String> keywords;
    public final String newsFeedUrl;
    public final ItunesOwner owner;
    public final String subtitle;
    public final String summary;
    public final String type;

    public ItunesChannelData(String author, List<String> categories, String duration, String explicit, String image,
                             List<String> keywords, String newsFeedUrl, ItunesOwner owner, String subtitle,
                             String summary, String type) {
        this.author = author;
        this.categories = categories;
        this.duration = duration;
        this.explicit = explicit;
        this.image = image;
        this.keywords = keywords;
        this.newsFeedUrl = newsFeedUrl;
        this.owner = owner;
        this.subtitle = subtitle;
        this.summary = summary;
        this.type = type;
    }
}
