/*
 * Click handler with three behaviors selected by kind; its untyped fields hold different things
 * depending on the constructor used. Kind 0 is built with an activity, a size, a package name and
 * a launch name. It opens a bottom sheet that previews the app and offers edit, lock or unlock,
 * and hide rows wired to ShortcutMenuClickListener. Kind 1 and the other kinds are built from a
 * settings activity, a list and a row. They remove the list entry at index, save the list as JSON
 * under the hidden-apps or app-locker key, and slide the row off screen.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import zennotec.launcher.jarvis.settings.HiddenAppsActivity;
import zennotec.launcher.jarvis.settings.LockedAppsActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.json.JSONArray;

public final class PopupActionListener implements View.OnClickListener {
    public final Object context;
    public final int index;
    public final Object rowView;
    public final Object settingsScreen;
    public final int kind;

    /**
     * Kind 0 constructor: rowView holds the package name and settingsScreen the launch name, which
     * ShortcutMenuClickListener later reads back.
     */
    public PopupActionListener(Activity activity, int i, String str, String str2) {
        this.kind = 0;
        this.context = activity;
        this.index = i;
        this.rowView = str;
        this.settingsScreen = str2;
    }

    /**
     * List constructor: context holds the list, index the position to remove and rowView the row
     * view. kind comes from the caller.
     */
    public PopupActionListener(AppCompatActivity gUIActivity, ArrayList arrayList, int i, RelativeLayout relativeLayout, int i2) {
        this.kind = i2;
        this.settingsScreen = gUIActivity;
        this.context = arrayList;
        this.index = i;
        this.rowView = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.rowView;
        SharedPreferences sharedPreferences = null;
        Object obj2 = this.settingsScreen;
        int i2 = this.index;
        Object obj3 = this.context;
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) obj3;
                if (activity != null) {
                    // pop_up_intro is recorded as true before the sheet is built.
                    MyApplication.getPreferences(activity).edit().putBoolean("pop_up_intro", true).apply();
                    BottomSheetDialog shortcutMenuDialog = new BottomSheetDialog(activity);
                    shortcutMenuDialog.setContentView(R.layout.activity_app_popup1);
                    shortcutMenuDialog.show();
                    ((ConstraintLayout) shortcutMenuDialog.findViewById(R.id.root_view)).setBackgroundColor(JarvisUtils.getScaledColor1(activity, 0.08f));
                    RoundedImageView roundedImageView = (RoundedImageView) shortcutMenuDialog.findViewById(R.id.im_preview);
                    TextView titleView = (TextView) shortcutMenuDialog.findViewById(R.id.tv_title);
                    // index acts as a size here. For 1080, the padding is 5 px on each side and
                    // the corner radius is 43 px.
                    roundedImageView.setPadding(i2 / 200, i2 / 200, i2 / 200, i2 / 200);
                    roundedImageView.setCornerRadius((float) ((i2 * 4) / 100));
                    roundedImageView.setImageDrawable(JarvisUtils.loadAppIcon(activity, (String) obj, (String) obj2, JarvisUtils.getIconPackString(activity), null));
                    PackageManager packageManager = activity.getPackageManager();
                    // "TAG_EMPTY" is the package marker for an empty home slot, which
                    // ShortcutMenuClickListener writes when an app is hidden. It shows a
                    // placeholder icon and title.
                    if (((String) obj).equalsIgnoreCase("TAG_EMPTY")) {
                        roundedImageView.setImageResource(R.drawable.all_apps_icon);
                        titleView.setText(R.string.none_placeholder);
                    } else {
                        try {
                            titleView.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo((String) obj, PackageManager.GET_META_DATA)));
                            roundedImageView.setImageDrawable(JarvisUtils.loadAppIcon(activity, (String) obj, (String) obj2, JarvisUtils.getIconPackString(activity), null));
                        } catch (PackageManager.NameNotFoundException e) {
                            // For an unknown package the sheet stays open with the placeholder
                            // icon and the "unknown" title, but the return skips the menu rows and
                            // dismissPopup.
                            roundedImageView.setImageResource(R.drawable.all_apps_icon);
                            titleView.setText("unknown");
                            return;
                        }
                    }
                    titleView.setMaxLines(1);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    titleView.setTypeface(JarvisUtils.getFont(activity));
                    titleView.setGravity(16);
                    titleView.setTextColor(-1);
                    Resources resources = activity.getResources();
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_info);
                    LinearLayout linearLayout = (LinearLayout) shortcutMenuDialog.findViewById(R.id.popup_element);
                    View menuItem1 = AppPopupHelper.createMenuItem(activity, drawable, R.string.action_edit_home_screen, false, true);
                    linearLayout.addView(menuItem1);
                    linearLayout.addView(AppPopupHelper.createDivider(activity));
                    View menuItem3;
                    // The lock row's icon and label follow AppPopupHelper.appLocked as it stands
                    // when the sheet opens.
                    if (AppPopupHelper.appLocked) {
                        menuItem3 = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.ic_unlocked, null), R.string.applock_unlock_text, false, true);
                        linearLayout.addView(menuItem3);
                    } else {
                        menuItem3 = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.ic_lock, null), R.string.action_lockthis, false, true);
                        linearLayout.addView(menuItem3);
                    }
                    linearLayout.addView(AppPopupHelper.createDivider(activity));
                    View menuItem2 = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.ic_hide, null), R.string.action_hide_home_screen, false, true);
                    linearLayout.addView(menuItem2);
                    linearLayout.addView(AppPopupHelper.createDivider(activity));
                    // Listener codes follow ShortcutMenuClickListener: 0 for the edit row, 1 for
                    // hide and 2 for the lock row. The rows themselves are added in edit, lock,
                    // hide order.
                    menuItem1.setOnClickListener(new ShortcutMenuClickListener(this, shortcutMenuDialog, 0));
                    menuItem2.setOnClickListener(new ShortcutMenuClickListener(this, shortcutMenuDialog, 1));
                    menuItem3.setOnClickListener(new ShortcutMenuClickListener(this, shortcutMenuDialog, 2));
                    // The earlier popup is closed through AppPopupHelper once the sheet has been
                    // filled.
                    AppPopupHelper.dismissPopup();
                    break;
                }
                break;
            // remove takes an int here, so it drops the element at that position, not a matching
            // value. The in-memory list shrinks even if nothing is saved.
            case 1:
                ((ArrayList) obj3).remove(i2);
                HiddenAppsActivity hiddenAppsActivity = (HiddenAppsActivity) obj2;
                HiddenAppsActivity context = hiddenAppsActivity.activity;
                SharedPreferences.Editor editor = null;
                // Without a context no editor is made, and the later null check skips the save.
                if (context != null) {
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    editor = sharedPreferences.edit();
                }
                JSONArray jSONArray = new JSONArray((ArrayList) obj3);
                if (sharedPreferences != null) {
                    // The key is removed and rewritten in one editor, and apply saves
                    // asynchronously.
                    editor.remove("hidden_apps_list");
                    editor.putString("hidden_apps_list", jSONArray.toString());
                    editor.apply();
                }
                ((RelativeLayout) obj).animate().withEndAction(new DelayedAction(27, this)).translationX((float) (-hiddenAppsActivity.screenWidth)).setDuration(500);
                // The row above slides left by the screen width over 500 ms, then DelayedAction 27
                // runs with this listener. The hidden-apps screen is then marked as changed; the
                // locked-apps path sets no such flag.
                hiddenAppsActivity.hasChanges = true;
                break;
            // Same flow as kind 1, except the list is saved under APP_LOCKER through the
            // locked-apps screen's self reference, and the end action is DelayedAction 29.
            default:
                ((ArrayList) obj3).remove(i2);
                LockedAppsActivity lockedAppsActivity = (LockedAppsActivity) obj2;
                LockedAppsActivity context2 = lockedAppsActivity.self;
                SharedPreferences.Editor editor2 = null;
                if (context2 != null) {
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context2);
                    editor2 = sharedPreferences.edit();
                }
                JSONArray jSONArray2 = new JSONArray((ArrayList) obj3);
                if (sharedPreferences != null) {
                    editor2.remove("APP_LOCKER");
                    editor2.putString("APP_LOCKER", jSONArray2.toString());
                    editor2.apply();
                }
                ((RelativeLayout) obj).animate().withEndAction(new DelayedAction(29, this)).translationX((float) (-lockedAppsActivity.screenWidth)).setDuration(500);
                break;
        }
    }
}
