/*
 * Handles taps on an icon-shape and icon-pack settings screen, with one listener class serving
 * many views through the type code passed to its constructor. Shape codes save a fixed shape
 * string through JarvisUtils.saveIconShape, call loadPreviewIcons and set the activity's
 * needsCacheClear flag. Codes 0 to 3 do this for every user, while codes 4, 5, 9 to 14 and every
 * unlisted code first require isPremium and otherwise show the premium dialog. Code 6 builds an
 * icon-pack picker dialog, code 7 plays a press animation on cancelView, and code 8 finishes the
 * activity.
 */
package zennotec.launcher.jarvis.diyfragments;

import zennotec.launcher.jarvis.R;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.JarvisUtils;

import java.util.ArrayList;
import java.util.List;

public final class IconPackClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is fixed at construction, so each view that needs a
     * different action needs its own listener instance.
     */
    public final int type;
    public final IconPackActivity activity;

    public IconPackClickListener(IconPackActivity iconPackActivity, int i) {
        this.type = i;
        this.activity = iconPackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // All state read or changed below lives on this activity: self as the context, the screen
        // size, typeface, iconPackPackage and needsCacheClear.
        IconPackActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Codes 0 to 3 differ only in the string saved and need no premium check.
                JarvisUtils.saveIconShape(activity.self, "0//80//80//80//80");
                activity.loadPreviewIcons();
                activity.needsCacheClear = true;
                return;
            case 1:
                JarvisUtils.saveIconShape(activity.self, "0//70//70//70//70");
                activity.loadPreviewIcons();
                activity.needsCacheClear = true;
                return;
            case 2:
                JarvisUtils.saveIconShape(activity.self, "0//60//60//60//60");
                activity.loadPreviewIcons();
                activity.needsCacheClear = true;
                return;
            case 3:
                JarvisUtils.saveIconShape(activity.self, "0//40//40//40//40");
                activity.loadPreviewIcons();
                activity.needsCacheClear = true;
                return;
            case 4:
                // A user who is not premium only gets the dialog; nothing is saved, so the current
                // shape and the flag stay as they were.
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    JarvisUtils.saveIconShape(activity.self, "0//20//20//20//20");
                    activity.loadPreviewIcons();
                    activity.needsCacheClear = true;
                }
                return;
            case 5:
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    JarvisUtils.saveIconShape(activity.self, "0//10//10//10//10");
                    activity.loadPreviewIcons();
                    activity.needsCacheClear = true;
                }
                return;
            case 6:
                {
                    // dialog listing the default icons, installed icon packs and a "get more" entry
                    Dialog dialog = new Dialog(activity.self);
                    dialog.setContentView(R.layout.icon_pack_dialog);
                    // The dialog is shown before its list is filled; rows added to icon_pack_list
                    // below appear in the dialog that is already visible.
                    dialog.show();
                    ViewGroup container = (LinearLayout) dialog.findViewById(R.id.icon_pack_list);
                    new ArrayList<>();
                    ArrayList items = new ArrayList<>();
                    items.clear();
                    // Entries go in this order: the default marker first, then the installed packs
                    // in query order, then the get_more marker last. Both marker names also drive
                    // special handling further down.
                    ArrayList packageNames = new ArrayList<>();
                    packageNames.add("Default_APP");
                    ArrayList iconPacks = new ArrayList<>();
                    // Each activity that answers the theme intent action counts as an icon pack,
                    // and its package name is added once per such activity.
                    List<ResolveInfo> themeActivities = activity.self.getPackageManager()
                            .queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 128);
                    // A null result is guarded, and packages with a null name are skipped.
                    if (themeActivities != null) {
                        for (int i = 0; i < themeActivities.size(); i++) {
                            String packageName = themeActivities.get(i).activityInfo.packageName;
                            if (packageName != null) {
                                iconPacks.add(packageName);
                            }
                        }
                    }
                    packageNames.addAll(iconPacks);
                    // Always appended, so the dialog has at least two rows even when no packs are
                    // installed.
                    packageNames.add("get_more");
                    for (int i = 0; i < packageNames.size(); i++) {
                        String name = (String) packageNames.get(i);
                        IconPackEntry item = new IconPackEntry();
                        // equalsIgnoreCase makes the marker match in any casing, which the row
                        // code below also relies on.
                        boolean isDefault = name.equalsIgnoreCase("Default_APP");
                        Drawable drawable = null;
                        if (isDefault) {
                            Resources resources = activity.self.getResources();
                            item.icon = resources.getDrawable(R.drawable.ic_default_icons, null);
                            item.label = activity.getString(R.string.icon_pack_default);
                            item.packageName = name;
                        } else if (name.equalsIgnoreCase("get_more")) {
                            Resources resources = activity.self.getResources();
                            item.icon = resources.getDrawable(R.drawable.ic_get_more, null);
                            item.label = activity.getString(R.string.icon_pack_get_more);
                            item.packageName = name;
                        } else {
                            // If the package cannot be found, getApplicationIcon throws and the
                            // icon stays null, so the ImageView is empty. A failed label lookup
                            // likewise leaves the label unset, and the entry is still added.
                            try {
                                drawable = activity.self.getPackageManager().getApplicationIcon(name);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            item.icon = drawable;
                            PackageManager packageManager = activity.self.getApplicationContext().getPackageManager();
                            try {
                                item.label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(name,
                                        128)).toString();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            item.packageName = name;
                        }
                        items.add(item);
                    }
                    for (int i = 0; i < items.size(); i++) {
                        // Rows are built in the same order as items, so the index i passed to the
                        // click listener is the entry's position in that list.
                        Drawable icon = ((IconPackEntry) items.get(i)).icon;
                        String packageName = ((IconPackEntry) items.get(i)).packageName;
                        String label = ((IconPackEntry) items.get(i)).label;
                        LinearLayout row = new LinearLayout(activity.self);
                        // Orientation 0 is horizontal and gravity 1 centers the content
                        // horizontally. On a 1080-pixel-wide screen the row is 972 pixels wide,
                        // with 54 pixels of start padding and a 108-pixel square icon.
                        row.setOrientation(0);
                        row.setGravity(1);
                        row.setLayoutParams(new LinearLayout.LayoutParams(activity.screenWidth * 90 / 100, -2));
                        int paddingStart = activity.screenWidth * 5 / 100;
                        // The other padding sides use 1% of the screen height, for example 21
                        // pixels on a 2160-pixel-tall screen.
                        int padding = activity.screenHeight / 100;
                        row.setPadding(paddingStart, padding, padding, padding);
                        ImageView iconView = new ImageView(activity.self);
                        iconView.setImageDrawable(icon);
                        int iconSize;
                        iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize = activity.screenWidth * 10 / 100, iconSize));
                        row.addView(iconView);
                        TextView labelView = new TextView(activity.self);
                        // The label fills the remaining width (-1 is MATCH_PARENT) and is as tall
                        // as the icon, 10% of the screen width.
                        labelView.setLayoutParams(new LinearLayout.LayoutParams(-1, activity.screenWidth * 10 / 100));
                        labelView.setText(label);
                        labelView.setTextColor(Color.parseColor("#fbfbfb"));
                        row.addView(labelView);
                        labelView.setTypeface(activity.typeface);
                        // Gravity 16 centers the text vertically; with one line and an end
                        // ellipsis, long pack names are cut off instead of wrapping.
                        labelView.setGravity(16);
                        int width = activity.screenWidth;
                        labelView.setPadding(width * 4 / 100, 0, 0, width / 100);
                        labelView.setEllipsize(TextUtils.TruncateAt.END);
                        // Unit 2 is scaled pixels, so the size 13 follows the user's font scale.
                        labelView.setTextSize(2, 13.0F);
                        labelView.setMaxLines(1);
                        container.addView(row);
                        if (packageName.equalsIgnoreCase("get_more")) {
                            row.setBackgroundColor(Color.parseColor("#10efefef"));
                        }
                        // The lowercase compare still matches the Default_APP marker because
                        // equalsIgnoreCase ignores case.
                        if (packageName.equalsIgnoreCase("default_app")) {
                            labelView.setText(labelView.getText().toString() + " - " + activity.getString(R.string.icon_pack_default_suffix));
                        }
                        // Receives the package name, row index, dialog and row, so the selection
                        // made from a row is acted on outside this class.
                        DelayedDismissClickListener selectListener = new DelayedDismissClickListener(activity, packageName, i, dialog, row);
                        View rowView = row;
                        rowView.setOnClickListener(selectListener);
                        // highlight the icon pack currently in use
                        if (packageName.equalsIgnoreCase(activity.iconPackPackage)) {
                            // Set after the get_more tint, so this background replaces it if both
                            // apply; a null iconPackPackage never matches because equalsIgnoreCase
                            // returns false for null.
                            GradientDrawable background = new GradientDrawable();
                            background.setColor(JarvisUtils.getAccentColor(activity.self, 0.3F));
                            rowView.setBackground(background);
                        }
                    }
                    return;
                }
            case 7:
                {
                    // Both animate calls return the view's single animator, so scaleX and scaleY
                    // run together over 150 ms. The DelayedAction built with code 16 and this
                    // listener runs when that animation ends.
                    activity.cancelView.animate().scaleX(0.95F).setDuration(150L);
                    activity.cancelView.animate().withEndAction(new DelayedAction(16, this)).scaleY(0.95F).setDuration(150L);
                    return;
                }
            // Closes the activity without saving anything.
            case 8:
                activity.finish();
                return;
            case 9:
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    activity.needsCacheClear = true;
                    JarvisUtils.saveIconShape(activity.self, "0//60//60//60//0");
                    activity.loadPreviewIcons();
                }
                return;
            case 10:
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    JarvisUtils.saveIconShape(activity.self, "0//90//17//90//90");
                    activity.needsCacheClear = true;
                    activity.loadPreviewIcons();
                }
                return;
            case 11:
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    JarvisUtils.saveIconShape(activity.self, "0//90//90//32//32");
                    activity.loadPreviewIcons();
                    activity.needsCacheClear = true;
                }
                return;
            case 12:
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    JarvisUtils.saveIconShape(activity.self, "1//41//41//69//69");
                    activity.loadPreviewIcons();
                    activity.needsCacheClear = true;
                }
                return;
            case 13:
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    JarvisUtils.saveIconShape(activity.self, "1//40//40//40//40");
                    activity.loadPreviewIcons();
                    activity.needsCacheClear = true;
                }
                return;
            case 14:
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    JarvisUtils.saveIconShape(activity.self, "1//20//20//20//20");
                    activity.loadPreviewIcons();
                    activity.needsCacheClear = true;
                }
                return;
            // Any code not listed above lands here and saves the last premium shape, so an unknown
            // code still acts as a premium shape choice.
            default:
                if (!JarvisUtils.isPremium(activity.self)) {
                    JarvisUtils.showPremiumDialog(activity);
                } else {
                    JarvisUtils.saveIconShape(activity.self, "1//10//10//10//10");
                    activity.loadPreviewIcons();
                    activity.needsCacheClear = true;
                }
                return;
        }
    }
}
