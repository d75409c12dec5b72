/*
 * Radio-group listener shared by two settings screens; the mode decides how parent and the untyped
 * obj are cast. Mode 0 treats parent as MainActivity and obj as a Context, saves one of six dim
 * color strings for the checked button and refreshes the main background. Other modes treat parent
 * as SettingsPage and obj as the BottomSheetDialog holding the radio group. They toggle the
 * swipe_down_to_search preference together with the static MainActivity.swipeDownToSearch flag.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import zennotec.launcher.jarvis.settings.DialogDismissRunnable;
import zennotec.launcher.jarvis.settings.SettingsPage;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final int mode;
    public final AppCompatActivity parent;
    /**
     * Declared as Object because its meaning depends on the mode: a Context in mode 0, a
     * BottomSheetDialog otherwise. A mismatch fails with a ClassCastException when a button is
     * checked.
     */
    public final Object parentObj;

    public RadioCheckListener(AppCompatActivity parent, Object obj, int mode) {
        this.mode = mode;
        this.parent = parent;
        this.parentObj = obj;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Object obj = this.parentObj;
        AppCompatActivity parent = this.parent;

        switch (this.mode) {
            // --- CASE 0: dim level of the main screen ---
            case 0: {
                MainActivity mainActivity = (MainActivity) parent;
                Context context = (Context) obj;
                // A checked id not listed here leaves both the stored color and the background
                // unchanged.
                switch (checkedId) {
                    case R.id.radioButton:
                        JarvisUtils.setMainDimColor(context, "#00000000");
                        mainActivity.refreshBackground("oncreate");
                        break;
                    case R.id.radioButtonAll:
                        JarvisUtils.setMainDimColor(context, "#25000000");
                        mainActivity.refreshBackground("oncreate");
                        break;
                    case R.id.radioButtonBubble:
                        JarvisUtils.setMainDimColor(context, "#50000000");
                        mainActivity.refreshBackground("oncreate");
                        break;
                    case R.id.radioButtonClick:
                        JarvisUtils.setMainDimColor(context, "#75000000");
                        mainActivity.refreshBackground("oncreate");
                        break;
                    case R.id.radioButtonNotification:
                        JarvisUtils.setMainDimColor(context, "#90000000");
                        mainActivity.refreshBackground("oncreate");
                        break;
                    case R.id.radioButtonSlide:
                        JarvisUtils.setMainDimColor(context, "#99000000");
                        mainActivity.refreshBackground("oncreate");
                        break;
                }
                break;
            }

            // --- Other modes: swipe down to search setting ---
            default: {
                SettingsPage settingsPage = (SettingsPage) parent;
                SettingsPage activity = settingsPage.activity;

                switch (checkedId) {
                    case R.id.enable_radio: // Enable Swipe
                    {
                        boolean isReady = JarvisUtils.isReady;

                        SharedPreferences prefs = MyApplication.getPreferences(activity);
                        // The preference keeps the choice across restarts, while the static field
                        // is set in the same step so the running MainActivity matches what is
                        // stored.
                        prefs.edit().putBoolean("swipe_down_to_search", true).apply();
                        MainActivity.swipeDownToSearch = true;

                        // The dialog is closed through a DialogDismissRunnable after 200 ms rather
                        // than at once; each branch passes its own mode, 0 here and 1 for
                        // disabling.
                        new Handler().postDelayed(new DialogDismissRunnable(this, 0), 200L);
                        break;
                    }

                    case R.id.disable_radio: // Disable Swipe
                    {
                        // Disabling only goes through when the accessibility service is enabled.
                        // Otherwise nothing is saved, the dialog is dismissed at once and an info
                        // dialog opens on the settings page, so swipe-to-search stays as it was.
                        if (JarvisUtils.isAccessibilityServiceEnabled(activity)) {
                            SharedPreferences prefs = MyApplication.getPreferences(activity);
                            prefs.edit().putBoolean("swipe_down_to_search", false).apply();
                            MainActivity.swipeDownToSearch = false;

                            new Handler().postDelayed(new DialogDismissRunnable(this, 1), 200L);
                        } else {
                            BottomSheetDialog dialog = (BottomSheetDialog) obj;
                            dialog.dismiss();
                            JarvisUtils.showInfoDialog(settingsPage);
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}
