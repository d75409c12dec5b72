/*
 * Handles a tap in an app choice dialog. The tapped index picks a label, the label maps to a
 * stored component string, and that string becomes an explicit launcher intent. When the start
 * succeeds, okayClickedOnInfoDialog is set on the activity. When it fails, a toast is shown
 * instead.
 */
package app.mediaui;

import zennotec.launcher.jarvis.R;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import zennotec.launcher.jarvis.media.MediaWidgetActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppChoiceListener implements DialogInterface.OnClickListener {
    public final MediaWidgetActivity activity;
    public final Context context;
    public final HashMap componentMap;
    public final ArrayList labels;

    public AppChoiceListener(MediaWidgetActivity mediaWidgetActivity, ArrayList arrayList, HashMap hashMap, MediaWidgetActivity contextActivity) {
        this.activity = mediaWidgetActivity;
        this.labels = arrayList;
        this.componentMap = hashMap;
        this.context = contextActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        MediaWidgetActivity mediaWidgetActivity = this.activity;
        // The index i is taken as the label's position in labels, so the list must be in the same
        // order as the dialog items.
        String label = (String) this.labels.get(i);
        String component = (String) this.componentMap.get(label);
        // A label with no entry in componentMap is ignored without any feedback.
        if (component != null) {
            // stored as "package//activity"
            String[] parts = component.split("//");
            // parts[0] becomes the package and parts[1] the activity class of the explicit
            // component.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setComponent(new ComponentName(parts[0], parts[1]));
            intent.setFlags(268435456);
            try {
                context.startActivity(intent);
                // The flag is set only after startActivity returns normally.
                mediaWidgetActivity.okayClickedOnInfoDialog = true;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.player_open_failed), 0).show();
            }
        }
    }
}
