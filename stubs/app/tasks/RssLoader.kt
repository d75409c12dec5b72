// Stand-in for com.prof18.rssparser's Parser (library not served): holds the HTTP client, charset, executors, coroutine
// job and result listener that DispatchRunnable kind 13 uses to fetch and parse a feed. NewsFragment builds it.
package app.tasks

import android.content.Context
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import java.nio.charset.Charset

class RssLoader(
    client: OkHttpClient?,
    charset: Charset?,
    @JvmField val context: Context?,
    @JvmField val cacheExpirationMillis: Long?
) {
    // Like the library, a missing client or charset falls back to a default one.
    @JvmField val client: OkHttpClient = client ?: OkHttpClient()
    @JvmField val charset: Charset = charset ?: Charset.forName("UTF-8")

    /** Result listener (a measurement.Q1_2 holding the news fragment). */
    @JvmField var listener: Any? = null

    /** Pool of the current fetch and parse, shut down after each run. */
    @JvmField var service: Any? = null

    /** Single-thread executor that runs the loads. */
    @JvmField var executor: Any? = null

    /** Job of the library's coroutine API, cancelled when the loader is dropped. */
    @JvmField var job: Any? = Job()
}
