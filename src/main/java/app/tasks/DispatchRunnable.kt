/*
 * Runs one of fifteen unrelated actions chosen by taskId, with receiver and argument cast to
 * whatever types that branch expects. The branches refresh fragment or activity views, finish a
 * scheduled job, forward token results to static helpers, run a task and then release a holder,
 * fetch and parse an RSS feed on a private thread pool, or, in the default branch, rebuild the
 * launcher's app list. The default branch reads every user profile, sorts the apps and puts two
 * shortcut entries first. It then posts the list to the all-apps layout. The object carries no
 * shared state beyond its three constructor values.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.UserManager
import android.util.Log
import android.view.View
import android.widget.Toast
import zennotec.launcher.jarvis.AllAppsFragment
import zennotec.launcher.jarvis.JarvisUtils
import zennotec.launcher.jarvis.HomeFragment
import zennotec.launcher.jarvis.MyApplication
import zennotec.launcher.jarvis.NewBillingPage
import zennotec.launcher.jarvis.R
import zennotec.launcher.jarvis.diyfragments.AppPreloadTask
import zennotec.launcher.jarvis.diyfragments.ThemePickerFragment
import zennotec.launcher.jarvis.diyfragments.WallpaperAdapter
import zennotec.launcher.jarvis.diyfragments.WallpaperItem
import zennotec.launcher.jarvis.jarviswidgets.ClockFragment
import zennotec.launcher.jarvis.jarviswidgets.ClockRefreshTask
import zennotec.launcher.jarvis.news.NewsFragment
import zennotec.launcher.jarvis.news.ValueExtractFunction
import app.analytics.RssFetchTask
import app.apps.AppEntry
import app.apps.IconRenderer
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.internal.InternalTokenResult
import com.leondzn.simpleanalogclock.SimpleAnalogClock
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import listeners.ClickActionListener
import app.tasks5.AppListUpdater
import comparators.NameComparator
import app.task.RequestTask
import app.compat.Releasable
import app.fonts.FontTarget
import model.RssFeed
import billing.PriceResult
import okhttp3.OkHttpClient
import zennotec.launcher.jarvis.utils.ServerUrl

/**
 * Nothing ties taskId to the runtime types of receiver and argument, so a mismatched pairing
 * throws ClassCastException at that branch's first cast.
 */
class DispatchRunnable(val receiver: Any?, val taskId: Int, val argument: Any?) : Runnable {
    override fun run() {
        // Only branch 5 writes or reads this; starting empty sends that branch to the
        // disabled-button path when the first result has no price details.
        var priceString = ""
        when (taskId) {
            0 -> {
                val keys = receiver as ViewTagKeys
                val k1 = keys.timestampKey
                val views = argument as Array<View>
                // A key of -1 means "not used", and the two keys are checked separately, so a call
                // can stamp views, clear them, do both or do neither.
                if (k1 != -1) {
                    for (view in views) {
                        // nanoTime is read once per view inside the loop, so views in the same
                        // batch get slightly different values.
                        view.setTag(keys.timestampKey, System.nanoTime())
                    }
                }
                if (keys.clearKey != -1) {
                    for (view in views) {
                        view.setTag(keys.clearKey, null)
                    }
                }
            }
            1 -> {
                (receiver as FontTarget).onFontLoaded(argument as Typeface?)
            }
            2 -> {
                val jobServiceValue = JobInfoSchedulerService.q
                val service = receiver as JobInfoSchedulerService
                // Passing false tells the job scheduler that this job does not need to be
                // rescheduled.
                service.jobFinished(argument as JobParameters?, false)
            }
            3 -> {
                JarvisUtils.applyAdaptiveShape(receiver as Context, argument as ShapeableImageView?)
            }
            4 -> {
                val homeFragment = receiver as HomeFragment
                // The result can arrive after the fragment has left its host, and then there is no
                // context to work with, so nothing is stored or refreshed.
                if (!homeFragment.isAttached() || homeFragment.context == null) {
                    return
                }
                homeFragment.homeStore.putList("home_array_new", argument as ArrayList<AppEntry?>?)
                homeFragment.refreshHomeApps()
            }
            5 -> {
                val i = NewBillingPage.DEFAULT_FLAG
                val billing = receiver as NewBillingPage
                // A billing page that is closing or already destroyed is left untouched; otherwise
                // the loading indicator is swapped for the content.
                if (!billing.isFinishing && !billing.isDestroyed) {
                    billing.progressBar.setVisibility(View.GONE)
                    billing.contentLayout.setVisibility(View.VISIBLE)
                    billing.payButton.isEnabled = true
                    if (billing.payButton != null) {
                        // The shake starts 1500 ms after this call and lasts 1000 ms.
                        YoYo.with(Techniques.Shake).delay(1500).duration(1000).playOn(billing.payButton)
                    }
                    // Clearing before addAll replaces the earlier product list rather than
                    // appending to it.
                    billing.productList.clear()
                    val results = argument as MutableList<PriceResult?>
                    billing.productList.addAll(results)
                    // Only the first result is used to work out the displayed and cached price.
                    val first = results[0] as PriceResult
                    if (first.priceDetails() != null) {
                        priceString = first.priceDetails()!!.formattedPrice
                        val appUtilsReady = JarvisUtils.isReady
                        val prefs = MyApplication.getPreferences(billing.page)
                        // The formatted price is saved under "in_app_price" in the app
                        // preferences.
                        prefs.edit().putString("in_app_price", priceString).apply()
                    }
                    if (priceString.isNotEmpty()) {
                        // The button label is the buy_now string, a space, then the formatted
                        // price, e.g. the label followed by " 4.99" when the price text is "4.99".
                        val displayText = billing.getString(R.string.buy_now) + " " + priceString
                        billing.payButton.text = displayText
                    } else {
                        // With no price text the purchase button stays disabled and a toast shows
                        // the resource string instead.
                        billing.payButton.isEnabled = false
                        Toast.makeText(billing.page, billing.getString(2131820653), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            6 -> {
                val picker = receiver as ThemePickerFragment
                picker.previewImage.setImageBitmap(argument as Bitmap?)
                val ctx = picker.context
                // After the new preview bitmap is shown, the avatar shape is reapplied at the
                // current icon size, with false as the third argument.
                HomeFragment.applyAvatarShape(JarvisUtils.getIconSize(ctx), ctx, false)
            }
            7 -> {
                val adapter = receiver as WallpaperAdapter
                val appUtilsReady3 = JarvisUtils.isReady
                val item = argument as WallpaperItem
                // The request address is a fixed base joined with the item's relative path, passed
                // through ServerUrl.of.
                val fullUrl = ServerUrl.of("https://assets.example/" + item.path)
                val wallpaperActivity = adapter.activity
                val task = AppPreloadTask(wallpaperActivity, fullUrl, 1)
                // The task is stored on the activity before it is started, so the activity holds a
                // reference to the running load.
                wallpaperActivity.loadTask = task
                task.execute(*emptyArray<String>())
            }
            8 -> {
                val founderFragment = receiver as ClockRefreshTask
                // The shared static calendar is replaced with the current time, so later readers
                // of ClockFragment.calendar see this tick's values.
                ClockFragment.calendar = Calendar.getInstance()
                // Calendar.HOUR is on the 12-hour scale (0 to 11), so the first rotation wraps
                // every 12 hours.
                val hours = ClockFragment.calendar.get(Calendar.HOUR)
                val minutes = ClockFragment.calendar.get(Calendar.MINUTE)
                val seconds = ClockFragment.calendar.get(Calendar.SECOND)
                val minutesMs = minutes.toLong() * 60000L
                val secondsMs = seconds.toLong() * 1000L
                val millis = 0L
                val clock = argument as SimpleAnalogClock
                // Each factor turns elapsed milliseconds into degrees. At 3:15:30, r gets
                // (10,800,000 + 900,000 + 30,000) × 8.3e-6 ≈ 97.4, s gets 930,000 × 0.0001 = 93,
                // and t gets 30,000 × 0.006 = 180.
                clock.r.setRotation((hours.toLong() * 3600000L + minutesMs + secondsMs + millis) * 8.3e-6f)
                clock.s.setRotation((minutesMs + secondsMs + millis) * 0.0001f)
                clock.t.setRotation((secondsMs + millis) * 0.006f)
                ClockFragment.updateTimeText(founderFragment.fragment.context)
            }
            9 -> {
                val idable = receiver as Q1_2
                val newsFragment = idable.s as NewsFragment
                // The fragment's views are only touched while it is added; otherwise the branch
                // returns.
                if (!newsFragment.isAdded) {
                    return
                }
                newsFragment.progressBar!!.setVisibility(View.GONE)
                newsFragment.recyclerView!!.setVisibility(View.VISIBLE)
                newsFragment.emptyView!!.setVisibility(View.VISIBLE)
                // The message is a resource string, " : ", then the argument; a null argument
                // appears as the text "null" under Kotlin string concatenation.
                newsFragment.emptyView!!.setText((newsFragment.getString(2131820782) + " : " + (argument as String?)))
                // The empty view gets a ClickActionListener with code 9 bound to the same Q1_2
                // object.
                newsFragment.emptyView!!.setOnClickListener(ClickActionListener(9, idable))
                newsFragment.adapter!!.notifyDataSetChanged()
            }
            10 -> {
                // Branches 10 and 11 do no work of their own; they pass the listener and token
                // result to static helpers on the two provider classes.
                AndroidAppCheckTokenProvider.f(receiver as TokenProvider.TokenChangeListener, argument as AppCheckTokenResult?)
            }
            11 -> {
                AndroidAuthTokenProvider.c(receiver as TokenProvider.TokenChangeListener, argument as InternalTokenResult?)
            }
            12 -> {
                val task = argument as Runnable
                val listenable = receiver as Releasable
                // release runs in finally, so it happens even when the task throws, and the
                // exception still propagates to the caller.
                try {
                    task.run()
                } finally {
                    listenable.release()
                }
            }
            13 -> {
                val loader = receiver as RssLoader
                val url = argument as String
                // A new two-thread pool is created on every run and stored on the loader,
                // replacing any earlier one there.
                loader.service = Executors.newFixedThreadPool(2)
                val fetcher = RssFetchTask(url, loader.client as OkHttpClient, loader.charset as Charset)
                // The fetch and parse run as separate submissions, but each future's get() blocks
                // this thread, so the two steps happen one after the other.
                val fetchFuture = (loader.service as ExecutorService).submit(fetcher)
                try {
                    val xmlContent = fetchFuture.get() as String
                    val worker = loader.service as ExecutorService
                    // The fetched text is handed to a RequestTask built with code 4, and its
                    // result is later cast to RssFeed.
                    val handler = RequestTask(4)
                    handler.obj = xmlContent
                    val parseFuture = worker.submit(handler)
                    // With no listener the parse is still submitted, but its result is never
                    // awaited.
                    val listener = loader.listener as Q1_2?
                    if (listener != null) {
                        val rssFeed = parseFuture.get()
                        listener.y(rssFeed as RssFeed)
                    }
                } catch (e: Exception) {
                    // This catch covers fetch or parse failures wrapped by get(), interruption,
                    // and failed casts.
                    val listener = loader.listener as Q1_2?
                    if (listener != null) {
                        // As a feed is (Q1_2.y), the failure is handed to the main thread, which owns the views.
                        Handler(Looper.getMainLooper()).post { NewsFragment.retry(listener.s as NewsFragment) }
                    }
                } finally {
                    (loader.service as ExecutorService).shutdown()
                }
            }
            else -> {
                // The application context is used so the long scan does not hold on to the passed
                // context.
                val ctx = (argument as Context).applicationContext
                val isTextOnly = JarvisUtils.isTextOnlyMode(ctx)
                val isSyncMode = MyApplication.getPreferences(ctx).getBoolean("icon_sync_mode", false)
                // The launcher colour defaults to a fixed parsed hex colour when "COLOR_2" has
                // never been stored.
                val launcherColor = MyApplication.getPreferences(ctx).getInt("COLOR_2", Color.parseColor("#9E6D4F"))
                val appList = ArrayList<AppEntry?>()
                val iconPack = JarvisUtils.getIconPackString(ctx)
                // These service names are the values of Context.LAUNCHER_APPS_SERVICE and
                // Context.USER_SERVICE; if either service is missing, the scan is skipped and only
                // an error is logged.
                val launcherApps = ctx.getSystemService("launcherapps") as LauncherApps?
                val userManager = ctx.getSystemService("user") as UserManager?
                if (launcherApps != null && userManager != null) {
                    val hiddenApps = JarvisUtils.getHiddenAppsList(ctx)
                    for (userHandle in userManager.userProfiles) {
                        // Failures are caught per profile and per package, so one bad profile or
                        // package is logged and skipped while the rest are still listed.
                        try {
                            val packages = JarvisUtils.getLauncherPackageNames(ctx, userHandle)
                            // A null package list throws here and is handled by the per-profile
                            // catch.
                            for (pkg in packages!!) {
                                try {
                                    val activities = launcherApps.getActivityList(pkg, userHandle)
                                    for (activity in activities) {
                                        val entry = AppEntry()
                                        entry.label = activity.label.toString()
                                        entry.packageName = activity.componentName.packageName
                                        entry.activityName = activity.componentName.className
                                        // Text-only mode leaves icons null. Sync mode renders
                                        // every icon with the launcher colour, and otherwise icons
                                        // come from the selected icon pack for that user.
                                        if (isTextOnly) {
                                            entry.icon = null
                                        } else {
                                            if (isSyncMode) {
                                                entry.icon = IconRenderer.createAppIcon(ctx, launcherColor, entry.packageName)
                                            } else {
                                                entry.icon = JarvisUtils.loadAppIcon(ctx, entry.packageName, entry.activityName, iconPack, userHandle!!)
                                            }
                                        }
                                        Date(activity.firstInstallTime)
                                        entry.user = userHandle
                                        // Any profile other than the calling process's own user
                                        // counts as a clone: its label gets " (Clone)" and its
                                        // icon goes through makeRoundIcon.
                                        val isClone = userHandle != Process.myUserHandle()
                                        if (isClone) {
                                            entry.label = entry.label + " (Clone)"
                                            entry.icon = JarvisUtils.makeRoundIcon(ctx, entry.icon)
                                        }
                                        // Hidden entries are matched by package name, so every
                                        // activity of a hidden package is left out.
                                        if (!hiddenApps.contains(entry.packageName)) {
                                            appList.add(entry)
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.w("PInfo", "Error getting activities for package " + pkg, e)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("PInfo", "Error getting apps for profile " + userHandle, e)
                        }
                    }
                    // Sorting uses the key from ValueExtractFunction(1), ordered by
                    // NameComparator(5), and runs before the shortcuts are added so they are not
                    // moved by it.
                    Collections.sort(appList, Comparator.comparing(ValueExtractFunction(1), NameComparator(5)))
                    val settingsEntry = AppEntry()
                    settingsEntry.label = ctx.getString(R.string.app_settings)
                    // Fixed package names with an empty activity name set these two shortcut
                    // entries apart from real installed activities.
                    settingsEntry.packageName = "orbit_settings_shortcut"
                    settingsEntry.activityName = ""
                    Date()
                    settingsEntry.user = Process.myUserHandle()
                    settingsEntry.hidden = true
                    settingsEntry.icon = ctx.getDrawable(R.drawable.ic_orbit_settings)

                    val diyEntry = AppEntry()
                    diyEntry.label = ctx.getString(R.string.diy)
                    diyEntry.packageName = "orbit_diy_shortcut"
                    diyEntry.activityName = ""
                    Date()
                    diyEntry.user = Process.myUserHandle()
                    diyEntry.selected = true
                    diyEntry.icon = ctx.getDrawable(R.drawable.ic_verse_paint)

                    // Both shortcuts are inserted at index 0, DIY first, so the final order is
                    // settings, DIY, then the sorted apps.
                    appList.add(0, diyEntry)
                    appList.add(0, settingsEntry)
                    val finalMainLay = AllAppsFragment.rootLayout
                    val finalSearchLay = AllAppsFragment.searchPanel
                    // Without the root layout the freshly built list is dropped and only a warning
                    // is logged.
                    if (finalMainLay == null) {
                        Log.w("PInfo", "mainLay is null, aborting UI update")
                    } else {
                        // Posting to the layout makes AppListUpdater run on that view's UI thread,
                        // not on the thread that did the scan.
                        finalMainLay.post(AppListUpdater(appList, finalMainLay, finalSearchLay, ctx, 2))
                    }
                } else {
                    Log.e("PInfo", "LauncherApps or UserManager not available")
                }
            }
        }
    }
}
