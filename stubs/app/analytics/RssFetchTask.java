// Stand-in (not served libraries): the RSS-Parser feed download task (url, client, charset) fetching the feed text with
package app.analytics;

// OkHttp; the same merged name is built by the Play Billing internals (billing manager, query, listener, kind, flag):
// kind 2 is the product-details query, answered by the billing stand-in; the other billing kinds return null.
import com.android.billingclient.api.BillingClient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zennotec.launcher.jarvis.utils.ServerUrl;

import billing.ProductQueryParams;
import billing.StatusCodes;
import zennotec.launcher.jarvis.BillingPageListener;

public final class RssFetchTask implements Callable<Object> {
    public final int kind;
    public final String url;
    public final OkHttpClient client;
    public final Charset charset;
    public final Object owner;
    public final Object query;
    public final Object listener;
    public final boolean flag;

    public RssFetchTask(String url, OkHttpClient client, Charset charset) {
        this.kind = 0;
        this.url = url;
        this.client = client;
        this.charset = charset;
        this.owner = null;
        this.query = null;
        this.listener = null;
        this.flag = false;
    }

    public RssFetchTask(Object owner, Object query, Object listener, int kind, boolean flag) {
        this.kind = kind;
        this.url = null;
        this.client = null;
        this.charset = null;
        this.owner = owner;
        this.query = query;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public Object call() throws IOException {
        if (kind == 2) {
            BillingClient client = (BillingClient) owner;
            ((BillingPageListener) listener).onSkuDetailsLoaded(StatusCodes.OK, client.queryProductDetails(((ProductQueryParams) query).products));
            return null;
        }
        if (kind != 0) {
            return null;
        }
        Request request = new Request.Builder().url(ServerUrl.of(url)).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Empty body for " + url);
            }
            return new String(body.bytes(), charset);
        }
    }
}
