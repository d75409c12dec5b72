/*
 * One callback object that implements many interfaces and picks its behaviour from the final int
 * kind fixed at construction. Most methods switch on kind, and any value a method doesn't list
 * falls to its default branch, so one number can mean different things to different interfaces.
 * The five static constants hold kinds 0 to 4 for dispatch, which forwards a transition event to
 * the matching TransitionCallback method. Callers choose other kinds to select an animated view
 * property, a version extractor, an inset padding rule, a task handler or a mapping function.
 */
package transition;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.diyfragments.WallpaperActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.settings.ThemeActivity;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class MultiFunction implements O3.y_2, Q1.h, a2.h, OnCompleteListener, OnApplyWindowInsetsListener, LibraryVersionComponent.VersionExtractor, Q1.e,
        ImmutableSortedMap.Builder.KeyTranslator, Continuation, SuccessContinuation {
    public static final MultiFunction CALLBACK_CANCEL;
    public static final MultiFunction CALLBACK_END;
    public static final MultiFunction CALLBACK_PAUSE;
    public static final MultiFunction CALLBACK_RESUME;
    public static final MultiFunction CALLBACK_START;
    /**
     * Read by every switch; a kind a method doesn't list takes that method's default, e.g. kind 0
     * in applyAnimatedValue sets alpha.
     */
    public final int kind;

    static {
        // Kinds 0 to 4 line up with the cases of dispatch, e.g. CALLBACK_PAUSE has kind 3 and
        // calls onPause.
        CALLBACK_START = new MultiFunction(0);
        CALLBACK_END = new MultiFunction(1);
        CALLBACK_CANCEL = new MultiFunction(2);
        CALLBACK_PAUSE = new MultiFunction(3);
        CALLBACK_RESUME = new MultiFunction(4);
    }

    public MultiFunction(int i) {
        this.kind = i;
    }

    /**
     * Discards the exception for every kind.
     */
    @Override
    public void a(Exception exc) {
    }

    /**
     * The animator must produce Float values or the cast throws ClassCastException; kinds 15 and
     * 16 translate on X and Y, 17 scales, anything else sets alpha.
     */
    public void applyAnimatedValue(ValueAnimator valueAnimator, View view) {
        switch (this.kind) {
            case 15:
                view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 16:
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 17:
                // The value is read once, so both axes get the same scale factor, e.g. 0.5 halves
                // width and height together.
                Float f = (Float) valueAnimator.getAnimatedValue();
                view.setScaleX(f.floatValue());
                view.setScaleY(f.floatValue());
                return;
            default:
                view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // Each kind casts its argument to Context; 19, 20 and 21 call FirebaseCommonRegistrar's c,
        // b and d, and every other kind calls a.
        switch (this.kind) {
            case 19:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 20:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 21:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Each case pads the view from the system-bar insets (type mask 7). Kinds 11, 13 and the default
        // halve the top value with integer division, so a top inset of 49 gives 24.
        switch (this.kind) {
            // Kinds 9 and 12 apply all four system-bar inset values unchanged.
            case 9:
                ConstraintLayout constraintLayout = MainActivity.mainLayout;
                Insets f = windowInsetsCompat.getInsets(7);
                view.setPadding(f.left, f.top, f.right, f.bottom);
                return WindowInsetsCompat.CONSUMED;
            case 11:
                int i = WallpaperActivity.DEFAULT_MODE;
                Insets f2 = windowInsetsCompat.getInsets(7);
                view.setPadding(f2.left, f2.top / 2, f2.right, f2.bottom);
                return WindowInsetsCompat.CONSUMED;
            case 12:
                int i2 = SettingsPage.NO_FLAGS;
                Insets f3 = windowInsetsCompat.getInsets(7);
                view.setPadding(f3.left, f3.top, f3.right, f3.bottom);
                return WindowInsetsCompat.CONSUMED;
            case 13:
                int i3 = ThemeActivity.UNSET;
                Insets f4 = windowInsetsCompat.getInsets(7);
                view.setPadding(f4.left, f4.top / 2, f4.right, f4.bottom);
                return WindowInsetsCompat.CONSUMED;
            default:
                int i4 = UnreadNotificationBadge.UNSET;
                Insets f5 = windowInsetsCompat.getInsets(7);
                view.setPadding(f5.left, f5.top / 2, f5.right, f5.bottom);
                return WindowInsetsCompat.CONSUMED;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 8 reads the result only when the task succeeded, because getResult throws on a
        // failed task; every other kind just logs the outcome.
        switch (this.kind) {
            case 8:
                ConstraintLayout constraintLayout = MainActivity.mainLayout;
                if (task.isSuccessful()) {
                    W3.a_2 result = (W3.a_2) task.getResult();
                }
                return;
            default:
                AppWidgetManager appWidgetManager = MyApplication.appWidgetManager;
                if (!task.isSuccessful()) {
                    // The failure is logged with the task's exception; on success only a fixed
                    // message is logged, not the token itself.
                    Log.w("FCM", "Fetching FCM registration token failed", task.getException());
                    return;
                } else {
                    Log.d("FCM", "Token received");
                    return;
                }
        }
    }

    @Override
    public Task then(Object obj) {
        // Kind 28 treats its input as a ConfigContainer and calls c; any other kind treats it as a
        // FetchResponse and calls e, so a wrong kind gives a ClassCastException.
        return this.kind != 28 ? FirebaseRemoteConfig.e((ConfigFetchHandler.FetchResponse) obj) : FirebaseRemoteConfig.c((ConfigContainer) obj);
    }

    @Override
    public Object then(Task task) {
        // Kind 25 calls FcmBroadcastProcessor.d with the finished task, every other kind calls c.
        switch (this.kind) {
            case 25:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 7 returns a boxed Boolean that is false for an empty cursor and true for one or
        // more rows; 23 maps a crash report; the default serializes a messaging event to bytes.
        switch (this.kind) {
            case 7:
                return ((Cursor) obj).getCount() > 0;
            case 23:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            default:
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
    }

    @Override // com.google.firebase.database.collection.ImmutableSortedMap.Builder.KeyTranslator
    public Object translate(Object obj) {
        // Ignores kind, so every instance translates keys the same way.
        return ImmutableSortedMap.Builder.a(obj);
    }

    /**
     * Pause and resume callbacks receive no transition argument, unlike start, end and cancel.
     */
    public void dispatch(TransitionCallback listener, AppPickerFragment transition) {
        switch (this.kind) {
            case 0:
                listener.onStart(transition);
                return;
            case 1:
                listener.onEnd(transition);
                return;
            case 2:
                listener.onCancel(transition);
                return;
            case 3:
                listener.onPause();
                return;
            // Kind 4, CALLBACK_RESUME, lands here, and so does any kind above 4.
            default:
                listener.onResume();
                return;
        }
    }
}
