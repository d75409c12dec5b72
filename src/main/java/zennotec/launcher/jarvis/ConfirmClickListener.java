/*
 * Click handler whose five untyped fields mean different things depending on kind. Kind 0 treats
 * owner as an AppListAdapter2: it presses the row, stores input and dialog joined by "//" into the
 * home slot at the adapter's layoutType, then schedules two DelayedTask2 steps. Any other kind
 * treats owner as JarvisVoiceAssist and appends a pair of values from two EditTexts to a stored
 * list.
 */
package zennotec.launcher.jarvis;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import com.google.android.gms.internal.ads.ListStore;

import java.util.ArrayList;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object holder;
    public final Object input;
    public final Object dialog;
    public final Object parentDialog;
    public final int kind;

    public ConfirmClickListener(Object owner, Object holder, Object input, Object dialog, Object parentDialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.input = input;
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The row shrinks to 85% over 200 ms, and DelayedTask2 kind 0 scales it back when the
            // animation ends.
            case 0: {
                ((MyPopUpWindow$AllAppsAdapter$MyViewHolder) holder).single_list.animate().scaleY(0.85f).scaleX(0.85f).withEndAction(new DelayedTask2(this, 0)).setDuration(200);
                String str = (String) input + "//" + ((String) dialog);
                AppListAdapter2 appListAdapterParent = (AppListAdapter2) owner;
                ArrayList list = appListAdapterParent.nativeAd.getList("home_array_new");
                // layoutType must be a valid index into the stored home list, or set throws.
                list.set(appListAdapterParent.layoutType, str);
                appListAdapterParent.nativeAd.putList("home_array_new", list);
                // After 250 ms, DelayedTask2 kind 1 registers the home app, reloads the home
                // screen and closes the grid dialog.
                new Handler().postDelayed(new DelayedTask2(this, 1), 250L);
                return;
            }
            default: {
                JarvisVoiceAssist jarvisVoiceAssistParent = (JarvisVoiceAssist) owner;
                ListStore sharedPrefRepositoryParent = new ListStore(jarvisVoiceAssistParent.activity);
                ArrayList list = sharedPrefRepositoryParent.getList("voice_assistant_contacts");
                String trim = ((EditText) holder).getText().toString().trim();
                String replace = trim.replace(" ", "");
                String trim2 = ((EditText) input).getText().toString().trim();
                String replace2 = trim2.replace(" ", "");
                // Emptiness is checked on the trimmed text, but the stored values drop every
                // space. For example, "A B" and " 1 2 " are saved as "AB//12".
                if (trim.length() == 0 || trim2.length() == 0) {
                    Toast.makeText(jarvisVoiceAssistParent.activity, jarvisVoiceAssistParent.getString(R.string.contact_error), 0).show();
                    return;
                }
                // No duplicate check is made, so the same pair can be appended again.
                list.add(replace + "//" + replace2);
                sharedPrefRepositoryParent.putList("voice_assistant_contacts", list);
                ((Dialog) dialog).dismiss();
                Dialog dialog2 = (Dialog) parentDialog;
                // Only when a parent dialog was given is it closed and the contacts dialog shown
                // again.
                if (dialog2 != null) {
                    dialog2.dismiss();
                    jarvisVoiceAssistParent.showContactsDialog();
                    return;
                }
                return;
            }
        }
    }
}
