// Stand-in for com.prof18.rssparser's iTunes item data builder (library not served).
package model;

import java.util.ArrayList;
import java.util.List;

public final class ItunesArticleDataBuilder {
    public String author;
    public String duration;
    public String episode;
    public String episodeType;
    public String explicit;
    public String image;
    public List<String> keywords = new ArrayList<>();
    public String subtitle;
    public String summary;
}
