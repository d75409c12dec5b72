// Stand-in for play-services-ads' search-ad WebView loader (not served): holds what LoaderTask's ad case reads and writes.
package search;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.z4_2;

import common.SearchQueryParams;

import java.util.concurrent.Future;

public class SearchAdLoader {
    public Context context;
    public WebView webView;
    public SearchQueryParams queryParams = new SearchQueryParams();
    /** Ad signals, still being fetched; LoaderTask waits up to one second for them. */
    public Future adDataFuture;
    public z4_2 adData;
    /** The page the search-ad query is appended to, after a "#". */
    public String base = "";

    public String baseUrl() {
        return this.base;
    }
}
