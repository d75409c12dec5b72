// Stand-in for play-services-ads' search-ad query parameters (not served): query, publisher id, app version and extra parameters.
package common;

import java.util.TreeMap;

public class SearchQueryParams {
    public Object query;
    public Object pubId;
    public Object appVersion;
    public Object extraParams = new TreeMap<String, String>();
}
