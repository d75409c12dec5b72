/*
 * Runs many unrelated deferred UI and setup jobs through one Runnable. The kind number given at
 * construction picks a branch in run, and target is cast to the type that branch expects. Most
 * branches make one call on the target. The longer ones recreate an activity through reflection on
 * older platform versions, load an emoji font and report to registered callbacks, start the ads
 * SDK, and drive voice greetings, permission prompts and view animations. Instances share no state
 * with each other beyond the static fields the branches read on other classes, such as the
 * greeting stage and the helper's reflected members.
 */
package app.tasks4

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.AsyncTask
import android.os.Build
import android.os.RemoteException
import android.os.Trace
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.D_2
import androidx.lifecycle.Lifecycle
import zennotec.launcher.jarvis.DelayedRunnable
import zennotec.launcher.jarvis.LoaderTask
import zennotec.launcher.jarvis.dialer.DialerActivity
import zennotec.launcher.jarvis.diyfragments.ThemePickerFragment
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment
import zennotec.launcher.jarvis.GuideDismissListener
import zennotec.launcher.jarvis.settings.SettingsPage
import zennotec.launcher.jarvis.HomeFragment
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist
import zennotec.launcher.jarvis.JarvisUtils
import zennotec.launcher.jarvis.R
import zennotec.launcher.jarvis.jarviswidgets.ChildTranslationUpdateListener
import zennotec.launcher.jarvis.jarviswidgets.ChildLayerResetListener
import zennotec.launcher.jarvis.news.NewsHeaderFragment
import app.adsclient.AdsClient
import app.adsclient.AdsConfig
import app.adsclient.AdsSettingsManager
import app.adsinit.InitCompleteListener
import app.adsrunners.SettingsInitRunnable
import app.adstasks.SettingsInitTask
import app.adsutil.AdsExecutors
import app.adsutil.AdsLogger
import app.callbacks.FrameUpdateListener
import app.compat.ActivityRecreateHelper
import app.compat.RecreateCallbacks
import com.google.android.material.bottomsheet.BottomSheetDialog as AppDialog
import app.fontfile.FontFileUtil
import androidx.core.content.ContextCompat as PermissionHelper
import app.scheduling.Scheduler
import app.search.ui.SettingsHolder
import app.sheets.SettlingTracker
import app.state.StateController
import app.styleable.one.ClearIconDelegate
import listeners.ClickActionListener
import app.styleable.one.DropdownIconDelegate
import snackbar.ShortcutClickListener
import app.support.TaskRunnable
import app.support.TraceHelper
import app.tasks6.ScheduledTask
import app.typeface.TypefaceHelper
import app.voiceassist.VoiceAssistRunnable
import com.google.android.gms.internal.ads.G7
import com.google.android.gms.internal.ads.Tc
import com.google.android.gms.internal.ads.g7
import com.google.android.gms.internal.ads.im
import com.google.android.gms.internal.ads.ra
import com.google.android.gms.internal.ads.zx
import compat.CarouselHost as CarouselLayoutManager
import compat.SideSheetHost as SideSheetBehavior
import compat.TextInputHost as TextInputLayout
import com.google.firebase.installations.FirebaseInstallations
import java.util.ArrayList
import java.util.Calendar
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType

/**
 * Pairs a kind with a target. The target's runtime type must match the cast in that kind's branch,
 * or run throws ClassCastException.
 */
class PostRunnable(val kind: Int, val target: Any) : Runnable {

    // Starts the mobile ads SDK for the owner's activity; a run already in progress only gets the listener queued.
    private fun initializeAds() {
        // The target must be a DelayedRunnable. A null activity makes the whole call do nothing,
        // so its listener is never queued.
        val activity = (this.target as DelayedRunnable).owner.mainActivity
        if (activity != null) {
            val listener = InitCompleteListener()
            val settingsManager = AdsSettingsManager.getInstance()
            // The listener lock decides who starts. A caller that arrives while a start is in
            // progress only queues its listener. Once initialization is done, the call goes to
            // initializationStatus and the new listener is dropped without being added.
            synchronized(settingsManager.listenerLock) {
                if (settingsManager.initializing) {
                    (settingsManager.listeners as ArrayList<Any?>).add(listener)
                    return
                }
                if (settingsManager.initialized) {
                    settingsManager.initializationStatus()
                    return
                }
                // Setting initializing before the lock is released sends any concurrent caller
                // down the queue-only path above.
                settingsManager.initializing = true
                (settingsManager.listeners as ArrayList<Any?>).add(listener)
            }
            synchronized(settingsManager.settingsLock) {
                // A RemoteException is only logged. The code below still runs and still picks a
                // thread to initialize on.
                try {
                    settingsManager.createClient(activity)
                    (settingsManager.client as AdsClient).setInitListener(im(1, settingsManager))
                    (settingsManager.client as AdsClient).setAdapterProvider(ra())
                } catch (e: RemoteException) {
                    AdsLogger.error("MobileAdsSettingManager initialization failed", e)
                }
                g7.a(activity)
                // Thread choice works as follows. If G7.a and the g7.ha flag are both true, the
                // work goes to the background executor. If G7.b is true, the g7.ha flag chooses
                // between the sequential executor and the calling thread. Otherwise it runs on the
                // calling thread.
                if (G7.a.q() as Boolean && AdsConfig.instance.flags.read(g7.ha) as Boolean) {
                    AdsLogger.debug("Initializing on bg thread")
                    AdsExecutors.background.execute(SettingsInitTask(settingsManager, 4, activity))
                } else if (G7.b.q() as Boolean) {
                    if (AdsConfig.instance.flags.read(g7.ha) as Boolean) {
                        AdsExecutors.sequential.execute(SettingsInitRunnable(settingsManager, 5, activity))
                    } else {
                        AdsLogger.debug("Initializing on calling thread")
                        settingsManager.initializeOnCallingThread(activity)
                    }
                } else {
                    AdsLogger.debug("Initializing on calling thread")
                    settingsManager.initializeOnCallingThread(activity)
                }
            }
        }
    }

    override fun run() {
        when (this.kind) {
            0 -> (this.target as StateController).setActive(true)
            1 -> {
                val _activity = this.target as Activity
                // A finishing activity is left alone. From API 28 up, recreate() is called
                // directly. Below that, the helper's reflected members are tried first.
                if (!_activity.isFinishing) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        _activity.recreate()
                    } else {
                        var shouldRecreateOnConfigChange = false
                        // On API 26 and 27 the relaunch path also needs the reflected relaunch
                        // method. On other older versions, one of the two performStop methods is
                        // enough.
                        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                            shouldRecreateOnConfigChange = true
                        }
                        // Relaunches through the activity thread where possible; any failure falls back to recreate().
                        do {
                            // The loop body runs only once. Each break leaves it and reaches the
                            // plain recreate() after the loop.
                            val _relaunchMethod = ActivityRecreateHelper.requestRelaunchMethod
                            if ((!shouldRecreateOnConfigChange || _relaunchMethod != null) && (ActivityRecreateHelper.performStop2ParamsMethod != null || ActivityRecreateHelper.performStop3ParamsMethod != null)) {
                                try {
                                    val _token = ActivityRecreateHelper.tokenField.get(_activity)
                                    // A null token cannot identify the activity to the activity
                                    // thread, so the code falls back to recreate().
                                    if (_token == null) {
                                        break
                                    }

                                    val _activityThread = ActivityRecreateHelper.mainThreadField.get(_activity)
                                    // With no activity thread there is nothing to invoke the
                                    // relaunch on, so the code falls back as well.
                                    if (_activityThread == null) {
                                        break
                                    }

                                    val application = _activity.application
                                    val _callback = RecreateCallbacks(_activity)
                                    // The callbacks are registered before the relaunch.
                                    // TaskRunnable is posted with the token before the relaunch
                                    // call, so it runs on the main handler only after this branch
                                    // returns.
                                    application.registerActivityLifecycleCallbacks(_callback)
                                    val postHandler = ActivityRecreateHelper.mainHandler

                                    postHandler.post(TaskRunnable(_callback, 3, _token))
                                    try {
                                        // Outside 26 and 27 the activity still uses recreate(),
                                        // wrapped by the registered callbacks and the posted task.
                                        // On 26 and 27 the reflected relaunch method is invoked on
                                        // the activity thread with the token and fixed arguments.
                                        if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
                                            _activity.recreate()
                                        } else {
                                            _relaunchMethod?.invoke(_activityThread, _token, null, null, 0, false, null, null, false, false)
                                        }
                                    } catch (_error: Throwable) {
                                        // On failure, zx is posted with the same callbacks and the
                                        // error is rethrown. The outer catch then breaks, so the
                                        // fallback recreate() after the loop also runs.
                                        postHandler.post(zx(application, 3, _callback))
                                        throw _error
                                    }
                                    // On success, zx is also posted, and the method returns
                                    // without reaching the fallback recreate().
                                    postHandler.post(zx(application, 3, _callback))
                                    return
                                } catch (_error: Throwable) {
                                    break
                                }
                            }
                            break
                        } while (true)

                        _activity.recreate()
                    }
                }
            }
            2 -> {
                val _task = this.target as SettlingTracker
                // posted is cleared before anything else, so the tracker no longer reports this
                // run as pending.
                _task.posted = false
                val _behavior = _task.behavior as SideSheetBehavior<*>
                val _dragHelper = _behavior.y
                // While the object read from y reports that settling continues, the tracker is
                // asked to keep going toward the same targetState. Once it stops, x(targetState)
                // is applied only if x currently equals 2.
                if (_dragHelper !== null && _dragHelper.continueSettling()) {
                    _task.continueSettlingToState(_task.targetState)
                } else {
                    if (_behavior.x == 2) {
                        _behavior.x(_task.targetState)
                    }
                }
            }
            3 -> (this.target as ClearIconDelegate).animateIcon(true)
            4 -> {
                val _textView = this.target as DropdownIconDelegate
                // The end icon's checked state and popupDirty both copy whether the popup is open
                // right now. For example, an open popup sets both to true.
                val _isPopupShowing = _textView.autoCompleteView.isPopupShowing
                _textView.setEndIconChecked(_isPopupShowing)
                _textView.popupDirty = _isPopupShowing
            }
            5 -> (this.target as TextInputLayout).t.requestLayout()
            6 -> {
                val _timeSelection = this.target as ScheduledTask
                (_timeSelection.dispatcher as Scheduler).schedule(SettingsHolder(6, _timeSelection))
            }
            7 -> (this.target as androidx.activity.ComponentActivity).invalidateOptionsMenu()
            8 -> {
                val _button = this.target as androidx.activity.i_2
                // r runs at most once. It is cleared right after, so a later run of this branch
                // finds null and does nothing.
                if (_button.r != null) {
                    _button.r!!.run()
                    _button.r = null as Runnable?
                }
            }
            9 -> androidx.activity.k_2.b(this.target as androidx.activity.k_2)
            10 -> {
                val _config = this.target as androidx.emoji2.text.r_2
                // If x is null when checked under lock t, there is nobody to notify, so no fetch
                // is made at all.
                synchronized(_config.t) {
                    if (_config.x == null) {
                        return
                    }
                }
                try {
                    val _fontInfo = _config.d()
                    val _resultCode = _fontInfo.resultCode
                    if (_resultCode == 2) {
                        // only enters and leaves the lock
                        synchronized(_config.t) {}
                    }
                    // Any result code other than 0 is thrown here and ends up reported through
                    // onFailed below.
                    if (_resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($_resultCode)")
                    }

                    // Each trace section is ended in a finally, so a step that throws still ends
                    // its section before the outer catch reports the failure.
                    val _metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        TraceHelper.beginSection("TypefaceCompat.createFromFontInfo")
                        val _typeface = try {
                            TypefaceHelper.impl.createFromFontInfo(_config.q, arrayOf(_fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }

                        // The load needs both the typeface and the memory-mapped font file. If
                        // either is null, it fails with an exception.
                        val _buffer = FontFileUtil.mmap(_config.q, _fontInfo.uri)
                        if (_buffer == null || _typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            Tc(_typeface, android.support.v4.media.session.a_2.E(_buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // x is read again under lock t, so callbacks cleared while the font was
                    // loading are not called.
                    synchronized(_config.t) {
                        val _loaderCallbacks = _config.x
                        if (_loaderCallbacks != null) {
                            _loaderCallbacks.onLoaded(_metadataRepo)
                        }
                    }
                    // a() runs after success here and after failure in the catch below.
                    _config.a()
                } catch (_failure: Throwable) {
                    // Any throwable from fetching, the result check, building the typeface or
                    // mapping the file goes to onFailed, if callbacks are still set.
                    synchronized(_config.t) {
                        val _loaderCallbacks = _config.x
                        if (_loaderCallbacks != null) {
                            _loaderCallbacks.onFailed(_failure)
                        }
                    }
                    _config.a()
                }
            }
            11 -> {
                val _task = this.target as D_2
                // The ON_PAUSE check comes first. So when r and q are both 0 in the same run,
                // ON_STOP follows it in order. ON_STOP also requires s, which the pause step sets.
                if (_task.r == 0) {
                    _task.s = true
                    _task.v.d(Lifecycle.Event.ON_PAUSE)
                }

                if (_task.q == 0 && _task.s) {
                    _task.v.d(Lifecycle.Event.ON_STOP)
                    _task.t = true
                }
            }
            12 -> {
                val _homeFragment = this.target as HomeFragment
                // Shows a one-off guide on HomeFragment.guideTarget that closes on a tap anywhere.
                // GuideDismissListener receives the fragment.
                GuideView.Builder(_homeFragment.getContext()).setTitle(_homeFragment.getString(2131821267)).setContentText(_homeFragment.getString(2131820797)).setTargetView(HomeFragment.guideTarget).setDismissType(DismissType.anywhere).setGuideListener(GuideDismissListener(_homeFragment)).build().show()
            }
            13 -> this.initializeAds()
            14 -> {
                val _dialer = this.target as DialerActivity
                try {
                    if (!_dialer.isFinishing && !_dialer.isDestroyed) {
                        // Nothing happens unless both permission views exist. checkSelfPermission
                        // returns 0 when the permission is granted, so any other value shows the
                        // prompt and wires its button.
                        if (_dialer.permissionView != null && _dialer.permissionButton != null) {
                            if (PermissionHelper.checkSelfPermission(
                                    _dialer,
                                    "android.permission.READ_CONTACTS"
                                ) != 0
                            ) {
                                _dialer.permissionView.visibility = View.VISIBLE
                                _dialer.permissionButton.setOnClickListener(ClickActionListener(8, _dialer))
                            } else {
                                _dialer.permissionView.visibility = View.GONE
                                try {
                                    // With READ_CONTACTS granted, the prompt is hidden and
                                    // LoaderTask runs on the shared thread pool. A failure to
                                    // start it is only printed.
                                    LoaderTask(1, _dialer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            15 -> {
                val _themePicker = this.target as ThemePickerFragment
                // Shows a short toast with a fixed string, using the fragment's appContext.
                Toast.makeText(
                    _themePicker.appContext,
                    _themePicker.getString(2131820863),
                    Toast.LENGTH_SHORT
                ).show()
            }
            16 -> {
                val _clockWeatherFragment = this.target as ClockWeatherFragment
                // The offset is 10 dp converted to pixels. For example, at density 2.0 it is 20
                // px, so the animator swings from -20 to 20 and settles at 0 over 900 ms.
                val _animationDistance =
                    10.0f * _clockWeatherFragment.context.resources.displayMetrics.density
                _clockWeatherFragment.animator = ValueAnimator.ofFloat(-_animationDistance, _animationDistance, 0.0f)
                _clockWeatherFragment.animator.setDuration(900L)
                _clockWeatherFragment.animator.setInterpolator(AccelerateDecelerateInterpolator())
                _clockWeatherFragment.animator.addUpdateListener(ChildTranslationUpdateListener())

                // Every child of weekStrip is switched to layer type 2 (hardware) before the
                // animation starts. ChildLayerResetListener is then attached to the same animator.
                for (_childIndex in 0 until ClockWeatherFragment.weekStrip.childCount) {
                    ClockWeatherFragment.weekStrip.getChildAt(_childIndex)
                        .setLayerType(2, null)
                }

                _clockWeatherFragment.animator.addListener(ChildLayerResetListener())
                _clockWeatherFragment.animator.start()
            }
            17 -> {
                val _newsHeaderFragment = this.target as NewsHeaderFragment
                // The bottom container is made visible first. Then both images move 45% of the top
                // image's height in opposite directions over 400 ms. For example, with a 200 px
                // top image, it moves up 90 px and the bottom image moves down 90 px.
                val _imageViewHeight = NewsHeaderFragment.topImage.height.toFloat()
                NewsHeaderFragment.bottomContainer.setVisibility(View.VISIBLE)
                NewsHeaderFragment.topImage.animate().translationY(-0.45f * _imageViewHeight).setDuration(400L).start()
                NewsHeaderFragment.bottomImage.animate().translationY(0.45f * _imageViewHeight).setDuration(400L).start()
            }
            18 -> {
                (this.target as SettingsPage).refresh()
            }
            19 -> {
                // Animates between the two packed ARGB ints over 1500 ms. FrameUpdateListener of
                // kind 6 is given the image view and receives each frame.
                val _colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), -1, -16777216)
                _colorAnimator.setDuration(1500L)
                val _imageView = this.target as ImageView
                _colorAnimator.addUpdateListener(FrameUpdateListener(6, _imageView))
                _colorAnimator.start()
            }
            20 -> (this.target as com.google.android.material.timepicker.e).p()
            // Runs FirebaseInstallations.d on the target instance.
            21 -> FirebaseInstallations.d(this.target as FirebaseInstallations)
            22 -> {
                val _voiceAssist = this.target as JarvisVoiceAssist
                if (_voiceAssist.activity != null) {
                    // greetingStage cycles 0 to 1 to 2 to 3 and back to 0, one step per run. Stage
                    // 3 only resets and speaks nothing. A null activity leaves the stage
                    // unchanged.
                    when (JarvisUtils.greetingStage) {
                        0 -> {
                            JarvisUtils.greetingStage = 1
                            // Calendar field 11 is HOUR_OF_DAY. Hours 12 to 16 pick the last pair,
                            // hours 17 to 20 the first, and any other hour, such as 9 or 22, the
                            // second.
                            val _hourOfDay = Calendar.getInstance()[11]
                            if (_hourOfDay < 12 || _hourOfDay >= 17) {
                                if (_hourOfDay >= 17 && _hourOfDay < 21) {
                                    JarvisUtils.speakRandom(
                                        _voiceAssist.activity,
                                        2131755050,
                                        2131755030
                                    )
                                } else {
                                    JarvisUtils.speakRandom(
                                        _voiceAssist.activity,
                                        2131755051,
                                        2131755031
                                    )
                                }
                            } else {
                                JarvisUtils.speakRandom(_voiceAssist.activity, 2131755049, 2131755029)
                            }
                        }
                        1 -> {
                            JarvisUtils.greetingStage = 2
                            JarvisUtils.speakRandom(_voiceAssist.activity, 2131755052, 2131755032)
                        }
                        2 -> {
                            JarvisUtils.greetingStage = 3
                            JarvisUtils.speakRandom(_voiceAssist.activity, 2131755054, 2131755034)
                        }
                        3 -> JarvisUtils.greetingStage = 0
                    }
                }
            }
            23 -> {
                val _assist = (this.target as VoiceAssistRunnable).assist
                // The dialog is built only when RECORD_AUDIO is not granted and the activity is
                // neither finishing nor destroyed.
                if (_assist.activity != null
                    && PermissionHelper.checkSelfPermission(_assist.activity, "android.permission.RECORD_AUDIO") != 0
                    && !_assist.isFinishing
                    && !_assist.isDestroyed
                ) {
                    val _dialog = AppDialog(_assist)
                    _dialog.setContentView(2131492982)
                    val _changeVoiceEngine = _dialog.findViewById<TextView>(R.id.change_voice_engine)
                    val _switchToUSA = _dialog.findViewById<TextView>(R.id.switch_to_usa)
                    val _cancel = _dialog.findViewById<TextView>(R.id.cannel)!!
                    _cancel.setBackgroundColor(JarvisUtils.getThemeColor(_assist.activity, 0.5f))

                    // The typeface is applied only when one is set. The two optional views are
                    // skipped when the layout lacks them.
                    if (_assist.typeface != null) {
                        _cancel.setTypeface(_assist.typeface)
                        _switchToUSA?.setTypeface(_assist.typeface)
                        _changeVoiceEngine?.setTypeface(_assist.typeface)
                    }

                    // The dialog cannot be cancelled by back or an outside touch, which leaves it
                    // to the three buttons. They all share one ShortcutClickListener of kind 7
                    // that holds the dialog.
                    _dialog.setCancelable(false)
                    val _shortcut = ShortcutClickListener(_assist, 7, _dialog)
                    _changeVoiceEngine?.setOnClickListener(_shortcut)

                    _switchToUSA?.setOnClickListener(_shortcut)

                    _cancel.setOnClickListener(_shortcut)
                    // Finishing and destroyed state is checked again right before show, after the
                    // dialog has been built.
                    if (!_assist.isFinishing && !_assist.isDestroyed) {
                        _dialog.show()
                    }
                }
            }
            else -> (this.target as CarouselLayoutManager).c1()
        }
    }
}
