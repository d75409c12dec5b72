package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.ArrayList;

import github.chenupt.dragtoplayout.DragTopLayout;
import zennotec.launcher.jarvis.AppPopupHelper;
import zennotec.launcher.jarvis.ClickActionListener2;
import zennotec.launcher.jarvis.DelayedClickListener;
import zennotec.launcher.jarvis.FolderFragment;
import zennotec.launcher.jarvis.GenericClickListener;
import zennotec.launcher.jarvis.HomeButtonClickListener;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.SearchContactsAdapter;
import zennotec.launcher.jarvis.ToolbarClickListener;
import zennotec.launcher.jarvis.dialer.ContactInfo;
import zennotec.launcher.jarvis.settings.UnreadBadgeClickListener;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;

/**
 * Deferred step of a click, run after the press animation; kind picks the action and how owner
 * and arg are read:
 * 20 all-apps "plus" button: the list-order popup;
 * 21 folder (owner FolderFragment): show the folder's apps again after a change;
 * 22 search tile "library" (owner ToolbarClickListener): open the file manager;
 * 23 search contact (owner GenericClickListener mode 1, second the ContactInfo): open the contact, remember it in
 *    RECENT_CONTACTS and close the search panel;
 * 24 badge screen (owner UnreadBadgeClickListener): show or hide the colour picker;
 * 25 badge screen (owner ClickActionListener2 mode 9): switch the badge on or off.
 * For the kinds with a pressed view, the view is first scaled back to full size.
 */
public final class zx implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int kind;

    /**
     * The boolean is ignored.
     */
    public zx(Object owner, Object arg, int kind, boolean unused) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    /** Used by PostRunnable kind 1 (androidx.core's activity recreate helper) with (application, 3, callbacks). */
    public zx(Object owner, int kind, Object arg) {
        // kind comes second here, but it fills the same fields as the other form.
        this(owner, arg, kind, false);
    }

    private void restoreScale() {
        restoreScale(arg);
    }

    /** Scales a pressed view back to full size (also used by tasks.ConfigRunnable). */
    public static void restoreScale(Object pressed) {
        // Values that are not views, such as the callbacks given to the other form, are skipped.
        // This lets every kind call it.
        if (pressed instanceof View) {
            ((View) pressed).animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
        }
    }

    /** Starts an activity from any context, or tells that no app handles it (also used by tasks.ConfigRunnable). */
    public static void start(Context context, Intent intent) {
        try {
            // NEW_TASK is needed when the context is not an Activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.core_no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 20: {
                restoreScale();
                // The list-order choice under the pressed button, in the shared app popup: A-Z
                // with the index bar (DelayedAction 4) or without it (5).
                Activity activity = ((HomeButtonClickListener) owner).host.getActivity();
                // A detached host has no Activity, and the popup is not shown then.
                if (activity == null) return;
                LinearLayout rows = new LinearLayout(activity);
                rows.setOrientation(LinearLayout.VERTICAL);
                rows.setBackgroundColor(JarvisUtils.getScaledColor1(activity, 0.1f));
                int[] labels = {R.string.list_order_index, R.string.list_order_plain};
                for (int i = 0; i < labels.length; i++) {
                    View row = AppPopupHelper.createMenuItem(activity, activity.getDrawable(R.drawable.list2), labels[i], false, false);
                    // Row i gets listener mode 4 + i: the first row 4 (with index bar), the second
                    // 5.
                    row.setOnClickListener(new DelayedClickListener(activity, 4 + i));
                    rows.addView(row);
                }
                // Focusable, so a tap outside or the back key closes it. The shared static field
                // holds it so other code can dismiss it.
                AppPopupHelper.popupWindow = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Drops down from the pressed button's left edge, 10 px below it.
                AppPopupHelper.popupWindow.showAsDropDown((View) arg, 0, 10);
                return;
            }
            case 21: {
                FolderFragment folder = (FolderFragment) owner;
                // The folder may have been detached by the time this runs.
                if (folder.isAdded()) {
                    folder.populateApps();
                }
                return;
            }
            case 22: {
                restoreScale();
                Context context = ((ToolbarClickListener) owner).mainScreen.context;
                if (context == null) return;
                // The selector lets the system pick any app in the files category.
                start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_FILES));
                return;
            }
            case 23: {
                restoreScale();
                GenericClickListener listener = (GenericClickListener) owner;
                ContactInfo contact = (ContactInfo) listener.second;
                SearchContactsAdapter adapter = (SearchContactsAdapter) listener.third;
                Context context = adapter.host.context;
                if (context == null) return;
                ListStore store = new ListStore(context);
                ArrayList<String> recent = store.getList("RECENT_CONTACTS");
                String id = String.valueOf(contact.id);
                // Remove then add moves an existing id to the end, so each id is kept once with
                // the newest last: [3, 7, 9] with 7 gives [3, 9, 7].
                recent.remove(id);
                recent.add(id);
                store.putList("RECENT_CONTACTS", recent);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id));
                start(context, intent);
                DragTopLayout dragTopLayout = HomeFragment.dragTopLayout;
                if (dragTopLayout != null) {
                    dragTopLayout.a(true);
                }
                return;
            }
            case 24: {
                restoreScale();
                UnreadNotificationBadge badge = ((UnreadBadgeClickListener) owner).badge;
                View picker = badge.colorPickerLayout;
                // Each tap toggles the picker between shown and gone.
                picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            case 25: {
                restoreScale();
                UnreadNotificationBadge badge = (UnreadNotificationBadge) ((ClickActionListener2) owner).second;
                // Inverts the switch's current state.
                badge.badgeSwitch.setChecked(!badge.badgeSwitch.isChecked());
                return;
            }
            default:
                // Unknown kinds still undo the press scale.
                restoreScale();
        }
    }
}
