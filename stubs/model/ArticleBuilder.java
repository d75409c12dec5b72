// Stand-in for com.prof18.rssparser's Article builder (library not served): collects one item's fields while parsing.
package model;

import java.util.ArrayList;
import java.util.List;

public final class ArticleBuilder {
    public String guid;
    public String title;
    public String author;
    public String link;
    public String pubDate;
    public String description;
    public String content;
    public String image;
    public String audio;
    public String video;
    public String sourceName;
    public String sourceUrl;
    public final List<String> categories = new ArrayList<>();
    public ItunesArticleData itunesArticleData;
}
