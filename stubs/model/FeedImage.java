// Stand-in for com.prof18.rssparser's channel image model (library not served).
package model;

public final class FeedImage {
    public final String title;
    public final String url;
    public final String link;
    public final String description;

    public FeedImage(String title, String url, String link, String description) {
        this.title = title;
        this.url = url;
        this.link = link;
        this.description = description;
    }
}
