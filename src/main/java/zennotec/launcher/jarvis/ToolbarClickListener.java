/*
 * Click handler for toolbar buttons of an AppSearchFragment, with the button chosen by kind. Kind
 * 0 starts voice search: it tries the system voice command first, then a fixed fallback app, then
 * shows a toast. Kind 1 hides the keyboard and posts UiActionRunnable 3. The remaining kinds
 * shrink the pressed view, hide the keyboard and post a follow-up runnable with code 20, 22 or 21
 * after 100 ms.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.internal.ads.zx;

import tasks.ConfigRunnable;
import app.analytics.UiActionRunnable;

public final class ToolbarClickListener implements View.OnClickListener {
    public final AppSearchFragment mainScreen;
    public final int kind;

    public ToolbarClickListener(AppSearchFragment mainActivity, int i) {
        this.kind = i;
        this.mainScreen = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        AppSearchFragment mainActivity = this.mainScreen;
        switch (this.kind) {
            case 0:
                if (mainActivity.getActivity() != null) {
                    JarvisUtils.hideKeyboard(mainActivity.getActivity());
                }
                JarvisUtils.animatePress(view);
                Context context = mainActivity.context;
                try {
                    Intent intent = new Intent("android.intent.action.VOICE_COMMAND");
                    intent.setFlags(268435456);
                    // resolveActivity checks that some activity handles the intent before it is
                    // started, avoiding the not-found exception that startActivity would throw.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox");
                        if (launchIntentForPackage != null) {
                            launchIntentForPackage.setFlags(268435456);
                            context.startActivity(launchIntentForPackage);
                        } else {
                            Toast.makeText(context, context.getString(R.string.voice_search_not_found_message), 0).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from startActivity, ends in the not-supported
                    // toast rather than the not-found one.
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.voice_search_not_supported_message), 0).show();
                }
                return;
            case 1:
                Activity activity = mainActivity.getActivity();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                View currentFocus = activity.getCurrentFocus();
                // With nothing focused, a new unattached View is used so that getWindowToken is
                // called on a non-null object.
                if (currentFocus == null) {
                    currentFocus = new View(activity);
                }
                if (imm != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // UiActionRunnable 3 runs 200 ms later, after the keyboard hide has been
                // requested.
                new Handler().postDelayed(new UiActionRunnable(3), 200L);
                return;
            case 2:
                // The view is left at 95% scale here. The 100 ms delay lets that pressed look show
                // before the posted runnable, which receives the view, runs.
                view.setScaleX(0.95f);
                view.setScaleY(0.95f);
                JarvisUtils.hideKeyboard(mainActivity.getActivity());
                new Handler().postDelayed(new ConfigRunnable(this, view, 20, false), 100L);
                return;
            case 3:
                view.setScaleX(0.95f);
                view.setScaleY(0.95f);
                JarvisUtils.hideKeyboard(mainActivity.getActivity());
                // Kind 3 uses a different runnable class, with code 22.
                new Handler().postDelayed(new zx(this, view, 22, false), 100L);
                return;
            default:
                view.setScaleX(0.95f);
                view.setScaleY(0.95f);
                JarvisUtils.hideKeyboard(mainActivity.getActivity());
                new Handler().postDelayed(new ConfigRunnable(this, view, 21, false), 100L);
                return;
        }
    }
}
