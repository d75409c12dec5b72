/*
 * Routes many unrelated callback interfaces through one class: the constructor stores a kind code
 * and a target object, and each override casts target to the type it expects and forwards the
 * call. Methods that serve several roles, such as onPair and onApplyWindowInsets, branch on kind,
 * so kind and target must be set as a matching pair or the cast throws ClassCastException. The
 * session methods share state through the StatsHelper target: checkForegroundStart and
 * endSessionIfExpired set the startNewSession flag, and startSession clears it after it logs the
 * session start.
 */
package app.analytics

import ads.client.TestDeviceHolder
import android.app.ActivityManager
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.datastore.core.CorruptionException
import compat.DrawerHost as DrawerLayout
import androidx.recyclerview.widget.AppHelpers
import app.apps.PairCallback
import zennotec.launcher.jarvis.HomeFragment
import zennotec.launcher.jarvis.JarvisUtils
import zennotec.launcher.jarvis.MyApplication
import zennotec.launcher.jarvis.diyfragments.PulseSettingsFragment
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment
import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment
import zennotec.launcher.jarvis.jarviswidgets.WidgetClickListener2
import arch.FunctionInput
import checks.NullChecks
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.lF
import compat.AppBarInsetsHost as AppBarLayout
import compat.CollapsingInsetsHost as CollapsingToolbarLayout
import compat.ScrimInsetsHost as ScrimInsetsFrameLayout
import com.google.android.material.internal.f_2
import compat.InsetsListener
import compat.WindowInsetsData
import config.ValuesBuilder
import enums.Ordinals
import graphics.InsetValues
import host.ConfigListener
import kotlinx.coroutines.flow.Flow
import scroll.ScrollListener
import store.ActivityCallback
import store.FlowSource
import tasks.PendingTask
import tasks.TaskSource
import java.util.Collections
import java.util.HashMap
import java.util.Objects

class CallbackAdapter : ViewCallback, ConfigListener, ColorPickerClickListener,
    PairCallback, ActivityCallback, f_2, InsetsListener, FlowSource, TaskSource,
    ScrollListener {
    /**
     * Chooses which role this instance plays; it is read by onPair and onApplyWindowInsets, and
     * set by every constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Object that every callback forwards to; its expected type depends on kind and on the method
     * called.
     */
    @JvmField
    var target: Any? = null

    /**
     * Only kind 23 builds its own target, a TestDeviceHolder that starts with one fixed test
     * device id; every other kind leaves target null until it is assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                val holder = TestDeviceHolder()
                target = holder
                // recordBundle may later remove this same id again.
                holder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
        }
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 16 keeps an unmodifiable copy of the builder's values, so later changes to the
     * builder's map are not seen through target.
     */
    constructor(builder: ValuesBuilder) {
        kind = 16
        target = Collections.unmodifiableMap(HashMap(builder.values))
    }

    /**
     * Kind 14 stores the function that handleCorruption invokes with the exception and whose
     * result it returns.
     */
    constructor(produceNewData: (CorruptionException) -> Any?) {
        kind = 14
        target = produceNewData
    }

    /**
     * Kind 20 stores the view group's overlay rather than the group itself.
     */
    constructor(viewGroup: ViewGroup) {
        kind = 20
        target = viewGroup.overlay
    }

    /**
     * Kind 29 rejects a null editText before wrapping it.
     */
    constructor(editText: EditText) {
        kind = 29
        NullChecks.checkNotNull(editText, "editText cannot be null")
        target = lF(editText)
    }

    override fun invalidateHost() {
        (target as androidx.fragment.app.a0_2).a()
    }

    override suspend fun collectWith(transform: suspend (Any?) -> Any?): Any? {
        return (target as FlowSource).collectWith { transform(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleCorruption(exception: CorruptionException): Any? {
        return (target as (CorruptionException) -> Any?).invoke(exception)
    }

    /**
     * Kind 10 and kind 11 update a weather fragment with the paired city; every other kind treats
     * target as a WidgetClickListener2 and drives its widget's dialog.
     */
    override fun onPair(city: String?, countryCode: String?) {
        when (kind) {
            10 -> {
                val fragment = target as HomeDashboardFragment
                // Work only goes ahead while the fragment is added and has a context; otherwise
                // the result is dropped without any change.
                if (city != null) {
                    val added = fragment.isAdded
                    if ((fragment.context != null) and added) {
                        fragment.cityText.setText(city)
                        JarvisUtils.saveCity(fragment.context, city)
                        val context = fragment.context
                        fragment.fetchWeather(context, JarvisUtils.getCity(context))
                        AppHelpers.putBoolean(fragment.context, "weather_city_fetch", true)
                        MyApplication.prefs(fragment.context).edit().putString("country_code", countryCode).apply()
                    }
                } else {
                    // With no city, the fallback "New Delhi" is saved and fetched, but neither the
                    // weather_city_fetch flag nor the country code is written.
                    val added = fragment.isAdded
                    val context = fragment.context
                    if (added and (context != null)) {
                        JarvisUtils.saveCity(context, "New Delhi")
                        fragment.cityText.setText("New Delhi")
                        val currentContext = fragment.context
                        fragment.fetchWeather(currentContext, JarvisUtils.getCity(currentContext))
                    }
                }
            }
            11 -> {
                val fragment = target as ClockWeatherFragment
                if (city != null) {
                    val added = fragment.isAdded
                    if ((fragment.context != null) and added) {
                        // Unlike kind 10, this branch reaches the text field and fetch through
                        // static members of ClockWeatherFragment and stores no country code.
                        ClockWeatherFragment.cityText.setText(city)
                        JarvisUtils.saveCity(fragment.context, city)
                        val context = fragment.context
                        ClockWeatherFragment.fetchWeather(context, JarvisUtils.getCity(context))
                        AppHelpers.putBoolean(fragment.context, "weather_city_fetch", true)
                    }
                } else {
                    // Same null-city fallback as kind 10, applied through the static members.
                    val added = fragment.isAdded
                    val context = fragment.context
                    if (added and (context != null)) {
                        JarvisUtils.saveCity(context, "New Delhi")
                        ClockWeatherFragment.cityText.setText("New Delhi")
                        val currentContext = fragment.context
                        ClockWeatherFragment.fetchWeather(currentContext, JarvisUtils.getCity(currentContext))
                    }
                }
            }
            else -> {
                val listener = target as WidgetClickListener2
                val owner = listener.widget
                // Nothing happens unless the widget has a pending task and an activity.
                if (owner.pendingTask != null) {
                    val context = owner.activity
                    if (context != null) {
                        JarvisUtils.saveCity(context, city)
                        val activity = listener.widget
                        activity.fetchWeather(JarvisUtils.getCity(activity.activity))
                        // The second fetch uses the trimmed text typed in the dialog, not the
                        // saved city, so the two fetches can use different names.
                        ClockWeatherFragment.fetchWeather(activity.activity, listener.cityInput.text.toString().trim())
                        if (activity.pendingTask.isShowing) {
                            activity.pendingTask.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true, after calling b(view, true), only when both checks on the view pass; otherwise
     * it leaves the drawer untouched.
     */
    override fun e(view: View): Boolean {
        val drawer = target as DrawerLayout
        if (DrawerLayout.k(view) && drawer.g(view) != 2) {
            drawer.b(view, true)
            return true
        }
        return false
    }

    fun recordBundle(bundle: Bundle?) {
        val holder = target as TestDeviceHolder
        val name: String = AdMobAdapter::class.java.name
        // The bundle is stored under AdMobAdapter's class name as the key.
        holder.networkExtras.putBundle(name, bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle!!.getBoolean("_emulatorLiveAds")) {
            holder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * The input argument is not read; the host's registry wins when the host owns one, otherwise
     * requireActivity supplies it and throws if the fragment is not attached.
     */
    fun getRegistryHandler(input: FunctionInput?): Any? {
        val fragment = target as androidx.fragment.app.Fragment
        val host = fragment.host
        return if (host is androidx.activity.result.ActivityResultRegistryOwner) host.activityResultRegistry else fragment.requireActivity().activityResultRegistry
    }

    override val data: Flow<Any?>
        get() = (target as FlowSource).data

    fun notifyHost() {
        (target as androidx.fragment.app.u_2).t.N()
    }

    /**
     * Does nothing unless the session has timed out at the current time; then it flags a new
     * session and starts one at once only for the importance value the log message reports as
     * foreground.
     */
    fun checkForegroundStart() {
        val helper = target as StatsHelper
        helper.checkOnWorkerThread()
        val prefs = helper.prefs()
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            helper.prefs().startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // When this check fails the startNewSession flag stays set, so the next
            // endSessionIfExpired call starts the session.
            if (info.importance == 100) {
                helper.log().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * The level's ordinal goes through LevelSwitchMap to a channel index, and the origin flags
     * choose between the error and warning variants.
     */
    fun logEvent(
        level: Int,
        message: String,
        args: List<*>,
        fromService: Boolean,
        isInternal: Boolean
    ) {
        val channelIndex = LevelSwitchMap.mapping[Ordinals.ordinal(level)]
        val component: ServiceComponent = target as AppMeasurementImpl
        // Picks the log channel for the level and origin of the message
        val channel: LogChannel = when (channelIndex) {
            1 -> component.log().debug
            2 -> if (fromService) component.log().serviceError else if (!isInternal) component.log().error else component.log().internalError
            3 -> if (fromService) component.log().serviceWarning else if (!isInternal) component.log().warning else component.log().internalWarning
            4 -> component.log().verbose
            else -> component.log().info
        }
        // Only 1, 2 or 3 arguments are passed through; with 0 or more than 3, just the message is
        // logged and the arguments are dropped.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message)
                    return
                }
                channel.logThreeArgs(message, args[0], args[1], args[2])
                return
            }
            // The two-argument form takes its arguments before the message, unlike the
            // three-argument form.
            channel.logTwoArgs(args[0], args[1], message)
            return
        }
        channel.logOneArg(args[0], message)
    }

    fun endSessionIfExpired(fromForeground: Boolean, timestamp: Long) {
        val helper = target as StatsHelper
        helper.checkOnWorkerThread()
        helper.checkInitialized()
        // The timeout check runs before lastInteraction is overwritten below, so it sees the value
        // stored before this call.
        if (helper.prefs().isSessionTimedOut(timestamp)) {
            helper.prefs().startNewSession.set(true)
            (helper.runtime as AnalyticsRuntime).activityTracker().resetState()
        }
        // Records the timestamp whether or not a session starts, then starts one if either this
        // call or an earlier one set the flag.
        helper.prefs().lastInteraction.set(timestamp)
        if (helper.prefs().startNewSession.get()) {
            startSession(timestamp)
        }
    }

    fun startSession(timestamp: Long) {
        val helper = target as StatsHelper
        helper.checkOnWorkerThread()
        val runtime = helper.runtime as AnalyticsRuntime
        // A disabled runtime leaves every stored value unchanged, including the startNewSession
        // flag.
        if (!runtime.isEnabled()) {
            return
        }
        helper.prefs().lastInteraction.set(timestamp)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val log = helper.log()
        log.verbose.logOneArg(elapsedRealtime, "Session started, time")
        // Session id is the start time in seconds
        val sessionId = timestamp / 1000L
        // For a timestamp of 12345678 ms the id is 12345; it is written as the _sid user property,
        // stored in prefs and sent with the _s event.
        helper.events().setUserProperty(timestamp, sessionId, "auto", "_sid")
        helper.prefs().sessionId.set(sessionId)
        // Clearing the flag stops endSessionIfExpired from starting another session until a
        // timeout sets it again.
        helper.prefs().startNewSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        helper.events().logEvent("auto", "_s", bundle, timestamp)
        val rollouts = helper.prefs().featureRollouts.get()
        // The _ssr event is only logged when a non-empty rollouts string is stored.
        if (!TextUtils.isEmpty(rollouts)) {
            val rolloutBundle = Bundle()
            rolloutBundle.putString("_ffr", rollouts)
            helper.events().logEvent("auto", "_ssr", rolloutBundle, timestamp)
        }
    }

    /**
     * Kind 19 and the default branch consume the system window insets, while kind 27 returns them
     * unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        when (kind) {
            19 -> {
                val layout = target as ScrimInsetsFrameLayout
                // The rect is created on first use and then reused on later calls.
                if (layout.r == null) {
                    layout.r = Rect()
                }
                layout.r.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                layout.e(insets)
                val impl = insets.impl
                // Drawing is skipped when the system insets are all zero or layout.q is null.
                layout.setWillNotDraw(impl.systemWindowInsets().equals(InsetValues.NONE) || layout.q == null)
                layout.postInvalidateOnAnimation()
                return impl.consumeSystemWindowInsets()
            }
            27 -> {
                val appBar = target as AppBarLayout
                var newInsets: WindowInsetsData? = null
                // Insets are kept only when the view fits system windows; otherwise null is
                // stored.
                if (appBar.fitsSystemWindows) {
                    newInsets = insets
                }
                // Layout is requested only when the stored insets change, so passing equal insets
                // again costs no layout pass.
                if (!Objects.equals(appBar.w, newInsets)) {
                    appBar.w = newInsets
                    appBar.setWillNotDraw(!(appBar.L != null && appBar.getTopInset() > 0))
                    appBar.requestLayout()
                }
                return insets
            }
            else -> {
                val toolbarLayout = target as CollapsingToolbarLayout
                var newInsets: WindowInsetsData? = null
                if (toolbarLayout.fitsSystemWindows) {
                    newInsets = insets
                }
                if (!Objects.equals(toolbarLayout.Q, newInsets)) {
                    toolbarLayout.Q = newInsets
                    toolbarLayout.requestLayout()
                }
                // Uses the same store-on-change rule as kind 27 but consumes the system insets.
                return insets.impl.consumeSystemWindowInsets()
            }
        }
    }

    /**
     * Saves the picked color, updates the preview and the home screen, then closes the dialog;
     * allColors is not read.
     */
    override fun onClick(dialog: DialogInterface, lastSelectedColor: Int, allColors: Array<Int>?) {
        val fragment = target as PulseSettingsFragment
        JarvisUtils.setPulseColor(fragment.context, lastSelectedColor)
        fragment.applyPreviewStyle()
        HomeFragment.refreshPulseColor(fragment.context)
        dialog.dismiss()
    }

    /**
     * Copies the target collection into a new list, so the caller's collection is not handed to
     * a_2.q.
     */
    override fun then(task: PendingTask): Any? {
        val list = ArrayList<Any?>()
        list.addAll(target as Collection<*>)
        return a_2.q(list)
    }

    /**
     * Only calls with an empty or null origin are accepted; the params are logged as an _err event
     * with origin auto.
     */
    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val stats = target as AppStats
        // Target is cast before this check, so a wrong target type throws ClassCastException even
        // for a non-empty origin.
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        stats.logEventChecked("auto", "_err", params, true, true, System.currentTimeMillis())
    }
}
