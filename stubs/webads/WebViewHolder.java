// Stand-in for play-services-ads' ad WebView holder (not served).
package webads;

import android.webkit.WebView;

public class WebViewHolder {
    public WebView webView;
}
