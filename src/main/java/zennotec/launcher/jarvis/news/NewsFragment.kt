/*
 * Shows a news feed in a scrolling list. When its view is created it sets up the list, the two
 * refresh buttons and the progress bar, then hands the configured feed URL to an RssLoader that
 * runs on a background executor, with a listener that holds this fragment. The items list is
 * shared with FeedAdapter, so loadNews clears it and notifies the adapter before each request.
 * newsTask keeps the latest loader so onDestroyView can stop its executor or cancel its job. The
 * shared handler carries the delayed retries that retry schedules and that onDestroyView removes.
 */
package zennotec.launcher.jarvis.news

import app.tasks.DispatchRunnable
import app.tasks.RssLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import zennotec.launcher.jarvis.MyApplication
import zennotec.launcher.jarvis.JarvisUtils
import zennotec.launcher.jarvis.R

import com.google.android.gms.internal.ads.zj
import com.google.android.gms.internal.measurement.Q1_2
import com.google.firebase.database.FirebaseDatabase

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class NewsFragment : Fragment() {
    @JvmField var dialog: Dialog? = null
    /**
     * Set in onAttach, and used by the adapter, preference reads and dialog in place of
     * requireContext().
     */
    @JvmField var context: Context? = null
    /**
     * Both sizes are read in onAttach from the resource display metrics, in pixels.
     */
    @JvmField var screenWidth = 0
    @JvmField var screenHeight = 0
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var adapter: FeedAdapter? = null
    @JvmField var emptyView: TextView? = null
    @JvmField var typeface: Typeface? = null
    @JvmField var layout: RelativeLayout? = null
    @JvmField var leftButton: ImageView? = null
    @JvmField var rightButton: ImageView? = null
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Kept so onDestroyView can stop the request that the latest loadNews started; each call to
     * loadNews replaces it.
     */
    @JvmField var newsTask: RssLoader? = null
    /**
     * Backing list handed to FeedAdapter in onCreateView, so the adapter sees every change made
     * here and must be notified after one.
     */
    @JvmField val items: ArrayList<Any> = ArrayList()
    /**
     * The no-argument constructor binds it to the looper of the thread that built the fragment;
     * retry posts here and onDestroyView clears it.
     */
    @JvmField val handler = Handler()
    /**
     * Incremented by retry; once it reaches 5, further calls show the no-data message instead of
     * retrying.
     */
    @JvmField var retryCount = 0
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news, container, false)
        typeface = Typeface.DEFAULT_BOLD
        progressBar = view.findViewById(R.id.progress_bar)
        // Shown as soon as the view exists, so the first load has a visible progress state.
        progressBar!!.visibility = View.VISIBLE
        progressBar!!.indeterminateDrawable.setColorFilter(-0x1, PorterDuff.Mode.MULTIPLY)
        leftButton = view.findViewById(R.id.button_left)
        rightButton = view.findViewById(R.id.button_right)
        emptyView = view.findViewById(R.id.empty_view)
        recyclerView = view.findViewById(R.id.recycler_view)
        layout = view.findViewById(R.id.layout)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.setLayoutManager(layoutManager)
        // The adapter wraps the same items list that loadNews clears, so it has to exist before
        // loadNews runs below.
        adapter = FeedAdapter(this, context, items)
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.addItemDecoration(DividerItemDecoration(context, (layoutManager as LinearLayoutManager).orientation))
        // Both buttons share one listener class, and the second argument tells them apart.
        leftButton!!.setOnClickListener(RefreshClickListener(this, 0))
        rightButton!!.setOnClickListener(RefreshClickListener(this, 1))
        // Has to run after the adapter and empty view are set, because loadNews dereferences both
        // with !!.
        loadNews()
        if (layout != null && layout!!.layoutParams != null) {
            try {
                // Collapses the layout to zero height; if that throws, the view is returned
                // without scheduling FeederAnimRunnable.
                layout!!.layoutParams.height = 0
                layout!!.requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
                return view
            }
            // Posted 500 ms later, after the zero-height layout pass has been requested.
            layout!!.postDelayed(FeederAnimRunnable(this, 0), 500L)
        }
        return view
    }

    fun loadNews() {
        // Emptying the list and notifying first removes stale rows while the new request is
        // pending.
        items.clear()
        adapter!!.notifyDataSetChanged()
        val prefs = MyApplication.getPreferences(context)
        // Default for the news_source preference, in the form name---url.
        val sLV = "Yahoo News---https://news.yahoo.com/rss/"
        val newsSource = prefs!!.getString("news_source", sLV)
        var source = ""
        val url: String
        // limit = 2 splits only at the first separator, so a URL that contains --- stays whole:
        // Name---feed gives source Name and url feed. A value without the separator gives one
        // part, leaving both empty.
        val parts = newsSource?.split("---", limit = 2)
        if (parts != null && parts.size == 2) {
            source = parts[0]
            url = parts[1]
        } else {
            url = ""
        }
        emptyView!!.visibility = View.GONE
        // The feed is decoded as UTF-8, and the loader is stored before submission so
        // onDestroyView can reach it while the request is still queued.
        val task = RssLoader(null, Charset.forName("UTF-8"), null, null)
        newsTask = task
        // The listener gets this fragment and the source name parsed above.
        task.listener = Q1_2(this, source, 20, false)
        // The loader keeps a single-thread executor that is created on first use
        if (task.executor == null) {
            task.executor = Executors.newSingleThreadExecutor()
        }
        val executor = task.executor as ExecutorService
        // The runnable executes on the loader's executor, so the load runs off the calling thread.
        executor.submit(DispatchRunnable(task, 13, url))
    }

    fun showNewsDialog() {
        if (context == null) return
        // Returns early when the fragment is detached or its activity is finishing, so no dialog
        // is built for a closing window.
        if (!isActive) return
        val hostActivity = activity ?: return
        dialog = Dialog(context!!)
        dialog!!.setContentView(R.layout.layout_news_dialog)
        val typeface = JarvisUtils.getFont(context!!)
        // If the dialog layout lacks this view, the method returns with the dialog created but
        // never shown.
        val layout = dialog!!.findViewById<LinearLayout>(R.id.dialog_layout) ?: return
        // addListenerForSingleValueEvent reads the News node once and does not go on listening for
        // later changes.
        FirebaseDatabase.getInstance().getReference("News").addListenerForSingleValueEvent(
            zj(this, hostActivity, typeface, layout)
        )
        // isActive is checked again because the fragment may have lost its activity during the
        // setup above.
        if (isActive) dialog!!.show()
    }

    val isActive: Boolean
        get() = isAdded && activity != null && !activity!!.isFinishing

    override fun onDestroyView() {
        super.onDestroyView()
        val task = newsTask
        if (task != null) {
            // Stops the running feed request, either on its executor or on its coroutine job
            val service = task.service as ExecutorService?
            if (service != null) {
                try {
                    // shutdownNow interrupts running tasks and drops queued ones; if it throws,
                    // the failure is routed through retry.
                    if (!service.isShutdown) {
                        (task.service as ExecutorService).shutdownNow()
                    }
                } catch (e: Exception) {
                    val callback = task.listener as Q1_2?
                    if (callback != null) {
                        retry(callback.s as NewsFragment)
                    }
                }
            } else {
                val job: CoroutineContext = task.job as Job
                // Dispatchers.Default is never EmptyCoroutineContext, so both branches below join
                // the dispatcher with the task's job, and the Job lookup gives back that job.
                val dispatcher: CoroutineContext = Dispatchers.Default
                val jobContext: CoroutineContext =
                    if ((dispatcher as Any) === EmptyCoroutineContext) job else dispatcher.plus(job)
                val current = jobContext[Job]
                // Cancels when the job is still active, or when the context holds no Job.
                if (current?.isActive ?: true) {
                    val cancelContext: CoroutineContext =
                        if ((dispatcher as Any) !== EmptyCoroutineContext) dispatcher.plus(job) else job
                    val runningJob = cancelContext[Job]
                    runningJob?.cancel(null)
                }
            }
        }
        // Drops pending retry runnables so none of them fires after the view, progress bar and
        // empty view are gone.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        // Retries loading up to five times, then shows the "no data" message
        @JvmStatic
        fun retry(fragment: NewsFragment) {
            // With the count starting at 0, calls that see 0 through 4 each schedule a retry two
            // seconds later, and the call that sees 5 shows the message.
            if (fragment.retryCount < 5) {
                fragment.retryCount++
                fragment.handler.postDelayed(FeederAnimRunnable(fragment, 1), 2000L)
            } else if (fragment.isAdded) {
                fragment.progressBar!!.visibility = View.GONE
                fragment.emptyView!!.visibility = View.VISIBLE
                fragment.emptyView!!.setText(R.string.all_no_data)
            }
        }
    }
}
