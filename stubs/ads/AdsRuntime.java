// Stand-in for a play-services-ads runtime singleton (not served): holds the URI helper.
package ads;

import links.UriHelper;

public class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final UriHelper uriHelper = new UriHelper();
}
