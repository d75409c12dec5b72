/*
 * Builds and shows the launcher's long-press menus for apps: a floating PopupWindow of app
 * shortcuts and actions placed at the touch point, a bottom-sheet action list chosen by a tag, a
 * full-screen grid dialog of all apps, and the lock/unlock toggle. Shared view factories size
 * every row, icon and divider as percentages of the screen, so layouts scale with the display. The
 * current popup, its auto-dismiss runnable and the lock flag live in static fields. Each new popup
 * therefore replaces the last, and dismissPopup acts on whichever one showAppPopup created most
 * recently. Click handling is passed to listener classes built with integer action codes.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.analytics.UiActionRunnable;
import app.apps.LauncherUtils;

import zennotec.launcher.jarvis.utils.UnLockAppActivity;

import com.google.android.gms.internal.ads.ListStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import anim.AnimateRunnable;
import snackbar.ShortcutClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Helper class for managing the app item menu popup.
 * This handles popup display, menu item creation, and action handling for app menus.
 */
public abstract class AppPopupHelper {

    /**
     * The one popup this helper currently owns; showAppPopup dismisses it before assigning a new
     * one, and dismissPopup reads it, so it may still refer to a popup that has already closed.
     */
    public static PopupWindow popupWindow;
    public static Dialog gridDialog;
    /**
     * Bound to the main looper, so the auto-dismiss runnable posted here runs on the UI thread
     * whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first popup and then reused, so removeCallbacks with this same instance
     * cancels the pending auto-dismiss left by any earlier popup.
     */
    public static UiActionRunnable dismissTask;
    /**
     * Uptime in milliseconds when showAppPopup last showed a popup; uptime excludes deep sleep and
     * ignores wall-clock changes.
     */
    public static long lastShownTime = 0;
    /**
     * Weak handle to the latest popup, replaced on each show; it starts empty, so get() returns
     * null until a popup exists.
     */
    public static WeakReference<PopupWindow> popupRef = new WeakReference<>(null);
    /**
     * Overwritten from the locked-apps list by both toggleAppLock and showAppPopup each time they
     * run; in showAppPopup a true value skips the shortcut lookup.
     */
    public static boolean appLocked = false;

    // These are used for percentage calculations in createMenuItem and showAppPopup
    public static final int menuWidthPercent = 55;
    /**
     * On a 2400 px tall screen one row is 2400 * 6 / 100 = 144 px; showAppPopup multiplies this by
     * its child count to size the whole popup.
     */
    public static final int rowHeightPercent = 6;

    /**
     * Creates a thin horizontal divider line.
     *
     * @param activity The activity context used for getting display metrics
     * @return A View that serves as a horizontal divider line
     */
    public static View createDivider(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        View divider = new View(activity);
        divider.setBackgroundColor(JarvisUtils.getScaledColor1(activity, 0.5f));

        // Thickness is one three-hundredth of the screen width: a 1080 px wide screen gives a 3 px
        // line, with integer division dropping any remainder.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 300);

        // The left inset and the bottom gap are both 5% of width, 54 px on a 1080 px screen; the
        // line still runs to the right edge.
        int hiMargin = screenWidth * 5 / 100;
        params.setMargins(hiMargin, 0, 0, hiMargin); // Left and bottom margins

        divider.setLayoutParams(params);
        return divider;
    }


    /**
     * Creates a single menu item for app item popups.
     * Each menu item consists of an icon and text label in a horizontal layout.
     *
     * @param activity   The activity context for resource access and creating views
     * @param iconDrawable The drawable resource to use as the menu item icon
     * @param stringResId  The string resource ID for the menu item text
     * @param isDestructive Whether this action is destructive (affects text color)
     * @param fullWidthMenu Whether the item fills the parent's width instead of the menu width
     * @return A configured LinearLayout containing the icon and text
     */
    public static LinearLayout createMenuItem(Activity activity, Drawable iconDrawable, int stringResId, boolean isDestructive, boolean fullWidthMenu) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        Typeface font = JarvisUtils.getFont(activity);

        // Create the main horizontal layout container for this menu item
        LinearLayout itemLayout = new LinearLayout(activity);
        // Set layout width to occupy the calculated menu width and a fixed height
        if (fullWidthMenu) {
            // Full-width rows, used by the bottom-sheet menu, take the parent's width, and only
            // the height is fixed: 144 px on a 2400 px tall screen.
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    screenHeight * rowHeightPercent / 100));
        } else {
            // Fixed-width rows are 55% of screen width, 1080 * 55 / 100 = 594 px, so they do not
            // depend on the width of the container they go into.
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    screenWidth * menuWidthPercent / 100,
                    screenHeight * rowHeightPercent / 100));
        }


        // Add internal padding around the icon and text within the item
        int iconTextMargin = screenWidth * 3 / 100;
        // The same 3% value, 32 px at 1080 wide after truncating 32.4, pads both ends of the row
        // and later separates the text from the icon.
        itemLayout.setPadding(iconTextMargin, 0, iconTextMargin, 0);

        // Create the icon ImageView
        ImageView iconView = new ImageView(activity);
        // Square icon at 7% of width, 75 px on a 1080 px screen.
        int iconSize = screenWidth * 7 / 100; // Set a fixed size for icons
        iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        iconView.setImageDrawable(iconDrawable);

        // Create the text TextView
        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(iconTextMargin, 0, 0, 0); // Left margin to separate from icon
        textView.setLayoutParams(textParams);
        textView.setText(stringResId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // Set text size in scaled pixels
        textView.setTypeface(font);
        textView.setTextColor(Color.parseColor("#FBFBFB")); // Set text color

        // Add icon and text to the item layout
        itemLayout.addView(iconView);
        itemLayout.addView(textView);

        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Special formatting for destructive actions
        if (isDestructive) {
            textView.setTextColor(Color.RED); // Set text color to red for destructive actions
            iconView.getDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY); // Also tint the icon
        }
        return itemLayout;
    }

    /**
     * Dismisses the currently displayed popup window if it's showing.
     * Also cancels any pending auto-dismiss task.
     */
    public static void dismissPopup() {
        // Does nothing when no popup was ever created. The pending auto-dismiss is cancelled even
        // if the popup had already closed, so a leftover timer cannot fire later.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Remove any pending auto-dismiss task when manually dismissing
            if (dismissTask != null) {
                mainHandler.removeCallbacks(dismissTask);
            }
        }
    }

    /**
     * Acts on the current state. A locked package opens UnLockAppActivity with the package in the
     * package_name extra. An unlocked one is added to the stored APP_LOCKER list, but only for
     * ad-free users; others get the upgrade dialog and nothing is stored. The static appLocked
     * flag is overwritten as a side effect.
     */
    public static void toggleAppLock(Activity activity,String packageName){
        ArrayList<String> locked_apps = JarvisUtils.getLockedApps(activity);
        if(locked_apps.contains(packageName)){
            appLocked = true;
        }else{
            appLocked = false;
        }
        if (appLocked) {
            Intent i = new Intent(activity, UnLockAppActivity.class);
            i.putExtra("package_name",packageName);
            activity.startActivity(i);
        } else {
            if(!JarvisUtils.isAdFree(activity)){
                JarvisUtils.showPrimeDialog(activity);
                return;
            }
            // Reads the list, appends to it and writes it back under the same key; the only guard
            // on the append is the getLockedApps check above, and APP_LOCKER itself is not
            // searched first.
            ListStore prefs = new ListStore(activity);
            ArrayList<String> list = prefs.getList("APP_LOCKER");

            list.add(packageName);
            prefs.putList("APP_LOCKER", list);
            Toast.makeText(activity, R.string.unlock_hide_success, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fills a bottom-sheet list with full-width rows chosen by tag: TAG_EMPTY gives settings and
     * add, TAG_FOLDER gives only create-folder, and any other tag, used as a package name, gives
     * nine app actions. It returns at once if the activity is finishing or destroyed, before any
     * view is built on it.
     */
    public static void fillActionMenu(Activity activity, BottomSheetDialog appDialog, LinearLayout menulist,int id,String tag,String name) {
        if(activity.isFinishing() || activity.isDestroyed()){return;}
        ArrayList<String> locked_apps = JarvisUtils.getLockedApps(activity);

        LinearLayout open =  AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.open_app, null), R.string.transparent_launch, false,true);

        LinearLayout settings = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.settings, null), R.string.core_settings, false,true);

        LinearLayout add_icon = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.add_computer, null), R.string.transparent_add_layout, false,true);


        // The lock row's label depends on whether the tag is already in the locked list, so the
        // same row reads unlock or lock; its click handler receives the tag either way.
        LinearLayout lock = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.lock, null), locked_apps.contains(tag)?R.string.transparent_unlock:R.string.transparent_lock, false,true);

        LinearLayout move = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.move, null), R.string.transparent_move, false,true);

        LinearLayout edit = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.edit, null), R.string.transparent_rename, false,true);

        LinearLayout uninstall = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.uninstall, null), R.string.hvy_uninstall, false,true);

        LinearLayout share =  AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.share, null), R.string.transparent_share, false,true);

        LinearLayout create_folder = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.folder, null), R.string.transparent_create_folder, false,true);

        LinearLayout reset_home_apps = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.reset_and_scan, null), R.string.transparent_reset_home_apps, true,true);


        // Tags are compared without regard to case, so tag_folder also selects the folder menu.
        if(tag.equalsIgnoreCase("TAG_EMPTY")){
            menulist.addView(settings);
            menulist.addView(add_icon);
        }else if(tag.equalsIgnoreCase("TAG_FOLDER")){
            menulist.addView(create_folder);
        }else{
            menulist.addView(open);
            menulist.addView(add_icon);
            menulist.addView(lock);
            menulist.addView(move);
            menulist.addView(edit);
            menulist.addView(share);
            menulist.addView(uninstall);
            menulist.addView(create_folder);
            menulist.addView(reset_home_apps);
        }


        // Listeners are set on every row, whether or not the tag added it; ItemActionListener
        // receives the numeric id, while the AppMenuClickListener and EditIconClickListener
        // handlers receive the tag, each along with the dialog.
        open.setOnClickListener(new ItemActionListener(activity, id,appDialog,1));
        settings.setOnClickListener(new ItemActionListener(activity, id,appDialog,2));
        add_icon.setOnClickListener(new ItemActionListener(activity, id,appDialog,3));

        lock.setOnClickListener(new AppMenuClickListener(appDialog,activity,tag,5));
        move.setOnClickListener(new AppMenuClickListener(activity,appDialog,tag));
        edit.setOnClickListener(new EditIconClickListener(appDialog,activity,tag,name,1));
        share.setOnClickListener(new AppMenuClickListener(appDialog,activity,tag,7));
        uninstall.setOnClickListener(new AppMenuClickListener(appDialog,tag,activity,3));
        create_folder.setOnClickListener(new ItemActionListener(appDialog,activity, id));
        reset_home_apps.setOnClickListener(new AppMenuClickListener(appDialog,activity,tag,4));
    }

    /**
     * Shows every app from AllAppsFragment.apps in a screen-sized dialog with a four-column
     * fast-scroll grid, and keeps the dialog in gridDialog. If that list is still null, the dialog
     * opens with no adapter and so shows no items.
     */
    public static void showAppGrid(Context context,int layoutType) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        JarvisUtils.getIconPackString(context);

        // Create a new Dialog and set its content view to the prepared layout
        gridDialog = new Dialog(context);
        gridDialog.setContentView(R.layout.activity_grid_scroll);

        // Make the dialog window fill the whole screen
        if (gridDialog.getWindow() != null) {
            // Sizes the window to the raw display metrics, for example 1080 x 2400 px.
            gridDialog.getWindow().setLayout(screenWidth, screenHeight);
        }
        RelativeLayout alphaSlider = gridDialog.findViewById(R.id.alpha_slider);
        alphaSlider.setBackgroundColor(JarvisUtils.getScaledColor1(context,0.1f));
        TextView search_grid = gridDialog.findViewById(R.id.search_grid);
        search_grid.setTypeface(JarvisUtils.getFont(context));

        IndexFastScrollRecyclerView modeRecyclerView = gridDialog.findViewById(R.id.mode_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        modeRecyclerView.setLayoutManager(gridLayoutManager);
        if(AllAppsFragment.apps != null){
            boolean is_word_only_mode = JarvisUtils.isTextOnlyMode(context);
            // The adapter gets the shared list reference itself, plus text-only mode, the
            // requested layoutType and the app font.
            ArrayList appsTobind = AllAppsFragment.apps;
            AppListAdapter2 adapter = new AppListAdapter2();
            adapter.apps = appsTobind;
            adapter.context = context;
            adapter.compactMode = is_word_only_mode;
            adapter.layoutType = layoutType;
            adapter.nativeAd = new ListStore(context);
            adapter.typeface = JarvisUtils.getFont(context);
            modeRecyclerView.setAdapter(adapter);
        }
        // Show the dialog
        gridDialog.show();
    }
    /**
     * Builds the long-press popup in three parts. First a header with the app icon and name, plus
     * info and lock buttons when canShowFolders is false. Then up to four app shortcuts, when this
     * launcher is the default and the app is not locked. Then action rows, when canShowFolders is
     * false. With canShowFolders true and only the header to show, no popup is made. It is placed
     * near (x, y), moved left or up near screen edges, scales in, and closes after 2 seconds.
     */
    public static void showAppPopup(Activity activity, View anchorView, int appPosition, float x, float y, String packageName, String activityName, String title, boolean canShowFolders,boolean is_header) {        if(activity == null || activity.isFinishing()){return;}

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        JarvisUtils.hideKeyboard(activity);
        // Create the main container that holds all menu items
        LinearLayout mainContainer = new LinearLayout(activity);
        // 5% of screen height, 120 px on a 2400 px screen; it sets the header row's height, the
        // name label's height and the lock button's end margin.
        int padding = screenHeight * 5 / 100;


        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(JarvisUtils.getScaledColor1(activity, 0.08f));
        gd2.setCornerRadius(screenWidth * 3 / 100);
        // The stroke is one four-hundredth of the screen width, 2 px at 1080 wide after truncating
        // 2.7.
        gd2.setStroke(screenWidth/400, Color.parseColor("#20efefef"));
        mainContainer.setBackground(gd2);


        RelativeLayout labels_layout = new RelativeLayout(activity);
        labels_layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                padding));

        View titleDivider = new View(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                screenWidth / 300  // Thickness of the line
        );

        // The divider under the header is inset 3% of width from both sides and pinned to the
        // header's bottom edge.
        params.setMargins((screenWidth * 3 / 100),0,(screenWidth * 3 / 100),0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        titleDivider.setLayoutParams(params);
        titleDivider.setLayoutParams(params);
        titleDivider.setBackgroundColor(Color.parseColor("#90fbfbfb"));

        mainContainer.addView(labels_layout);
        TextView packageNameTextView = new TextView(activity);
        // The name is capped at 30% of width, 324 px at 1080 wide, and held to one ellipsized
        // line, so long labels end in an ellipsis.
        RelativeLayout.LayoutParams pText = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 30 / 100),
                // Set the height for the text label
                padding);

        // Text-only mode has no visible icon, so the name's left margin drops from 10% to 5% of
        // width (108 to 54 px at 1080 wide).
        if(JarvisUtils.isTextOnlyMode(activity)){
            pText.setMargins((screenWidth * 5 / 100),0,0,0);
        }else{
            pText.setMargins((screenWidth * 10 / 100),0,0,0);
        }

        packageNameTextView.setMaxLines(1);
        packageNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        packageNameTextView.setLayoutParams(pText);
        packageNameTextView.setTypeface(JarvisUtils.getFont(activity));
        packageNameTextView.setGravity(Gravity.CENTER_VERTICAL);
        packageNameTextView.setTextColor(Color.WHITE);

        // A package that is not installed yields the label (unknown) instead of an exception; its
        // icon is still requested below.
        ApplicationInfo ai;
        PackageManager pm = activity.getPackageManager();
        try {
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        final String applicationName = ai != null ? pm.getApplicationLabel(ai).toString() : "(unknown)";

        packageNameTextView.setText(applicationName);

        RoundedImageView appIcon = new RoundedImageView(activity);
        RelativeLayout.LayoutParams iconParams;

        // In text-only mode the icon view is kept but sized 0 x 0, so it takes no space while the
        // header's views stay the same in both modes.
        if(JarvisUtils.isTextOnlyMode(activity)){
            // If text-only mode is enabled, set icon size to zero
            iconParams = new RelativeLayout.LayoutParams(
                    0,
                    0);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconParams.setMargins((screenWidth * 3 / 100), 0, 0, 0);
            appIcon.setLayoutParams(iconParams);
        }else{
            // Otherwise, set icon size to maintain its visual representation
            iconParams = new RelativeLayout.LayoutParams(
                    (int) (screenHeight * 3 / 100),
                    (int) (screenHeight * 3 / 100));

            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconParams.setMargins((screenWidth * 3 / 100), 0, 0, 0);
            appIcon.setLayoutParams(iconParams);
        }

        // Padding is 0.5% of width and the corner radius 8%, 5 px and 86 px at 1080 wide, against
        // a 72 px icon on a 2400 px tall screen.
        appIcon.setPadding((screenWidth / 200),(screenWidth / 200),(screenWidth / 200),(screenWidth / 200));
        appIcon.setCornerRadius((float) (screenWidth * 8 / 100));


        // The icon comes from the current icon pack, looked up by package and activity name.
        Drawable appIconDrawable = JarvisUtils.loadAppIcon(activity,packageName,activityName,JarvisUtils.getIconPackString(activity),null);
        appIcon.setImageDrawable(appIconDrawable);
        labels_layout.addView(appIcon);

        ImageView appSettings = new ImageView(activity);

        RelativeLayout.LayoutParams appSettingsParams = new RelativeLayout.LayoutParams(
                (screenHeight * 4 / 100),
                (screenHeight * 4 / 100));

        // The info button is 4% of height square, 96 px at 2400 tall, pinned to the end with a 21
        // px (2% of 1080) margin, so it spans 21 to 117 px from the right edge.
        appSettingsParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        appSettingsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        appSettingsParams.setMargins(0, 0, (screenWidth * 2 / 100), 0);
        appSettings.setLayoutParams(appSettingsParams);
        appSettings.setImageResource(R.drawable.info);
        appSettings.setPadding((screenWidth / 100),(screenWidth / 100),(screenWidth / 100),(screenWidth / 100));




        ImageView removeApp = new ImageView(activity);

        RelativeLayout.LayoutParams removeAppParams = new RelativeLayout.LayoutParams(
                (screenHeight * 4 / 100),
                (screenHeight * 4 / 100));

        removeAppParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        // The lock button uses the same end alignment but takes the 120 px header padding as its
        // margin, so it sits just left of the info button, which ends 117 px from the edge.
        removeAppParams.setMargins(0, 0, (padding), 0);
        removeAppParams.addRule(RelativeLayout.CENTER_VERTICAL);

        removeApp.setLayoutParams(removeAppParams);
        removeApp.setImageResource(R.drawable.locked);
        removeApp.setPadding((screenWidth / 100),(screenWidth / 100),(screenWidth / 100),(screenWidth / 100));

        labels_layout.addView(packageNameTextView);
        labels_layout.addView(titleDivider);
        // The info and lock buttons are added only when canShowFolders is false, but their
        // listeners below are set either way.
        if(!canShowFolders){
            labels_layout.addView(appSettings);
            labels_layout.addView(removeApp);
        }
        // Refreshes the shared appLocked flag for this package; the flag decides below whether
        // shortcuts are fetched.
        ArrayList<String> locked_apps = JarvisUtils.getLockedApps(activity);
        if(locked_apps.contains(packageName)){
            appLocked = true;
        }else{
            appLocked = false;
        }


        appSettings.setOnClickListener(new PopupActionListener(activity,screenWidth,packageName,activityName));

        removeApp.setOnClickListener(new ClickActionListener2(packageName,2,activity));

        // Starts true, so a failed shortcut query still lets the menu show; only an empty result,
        // a locked app, or a non-default launcher with canShowFolders sets it to false.
        boolean showApps = true;
        if(!appLocked){
            // LauncherApps grants shortcut access only to the default launcher, so the query is
            // tried only then; a SecurityException is still caught below.
            if (LauncherUtils.isDefaultLauncher(activity)) {
                try {
                    LauncherApps launcherApps = (LauncherApps)
                            activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);

                    // The package's uid is turned into the UserHandle that the shortcut query
                    // needs.
                    int uid = activity.getPackageManager().getPackageUid(packageName, PackageManager.GET_META_DATA);

                    // Dynamic, pinned and manifest shortcuts are all matched, so static shortcuts
                    // declared in the manifest are listed too.
                    LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery()
                            .setPackage(packageName)
                            .setQueryFlags(
                                    LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC |
                                            LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED |
                                            LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                            );

                    List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query,
                            UserHandle.getUserHandleForUid(uid));

                    if (shortcuts == null || shortcuts.isEmpty()) {
                        // Only an empty result hides the menu; a null result keeps it
                        showApps = shortcuts == null;
                    } else {
                        // Show only up to 4 shortcuts
                        if (shortcuts.size() >= 4) {
                            // Trims the list in place through a subList view: a list of 6 keeps
                            // indices 0 to 3 and drops 4 and 5, and a list of exactly 4 clears an
                            // empty range.
                            shortcuts.subList(4, shortcuts.size()).clear();
                        }
                        for (ShortcutInfo shortcut : shortcuts) {
                            // Each shortcut is rendered in its own try block, so a failing icon or
                            // label only drops that one row.
                            try {
                                Drawable icon = launcherApps.getShortcutIconDrawable(
                                        shortcut,
                                        activity.getResources().getDisplayMetrics().densityDpi
                                );

                                // Concatenating with an empty string turns the CharSequence into a
                                // String, and a null label into the text null.
                                String title_string = shortcut.getShortLabel() + "";
                                View appRow = JarvisUtils.createAppRowLayout(activity, icon, title_string);
                                mainContainer.addView(appRow);

                                appRow.setOnClickListener(new ShortcutClickListener(launcherApps,1, shortcut));

                            } catch (Exception e) {
                                Log.w("ShortcutIcon", "Failed to render shortcut", e);
                            }
                        }

                    }
                } catch (SecurityException | PackageManager.NameNotFoundException e) {
                    // These catches leave showApps true, so the popup still appears, only without
                    // shortcut rows.
                    Log.w("ShortcutAccess", "Permission denied or app not found", e);
                } catch (Exception e) {
                    Log.e("ShortcutError", "Unexpected error fetching shortcuts", e);
                }
            } else if (canShowFolders) {
                // Without default-launcher access there are no shortcuts, so a popup with
                // canShowFolders true is dropped at the early return below.
                showApps = false; // No shortcuts
            }
        } else {
            // Locked apps never list shortcuts; with canShowFolders true this also drops the
            // popup, otherwise only the action rows appear.
            showApps = false;
        }
        // Action rows are added only when canShowFolders is false; with it true, the popup holds
        // just the header and any shortcuts.
        if(showApps || !canShowFolders){
            if (!canShowFolders){

                LinearLayout open = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.open_app, null), R.string.transparent_launch, false,false);
                if(canShowFolders){
                    mainContainer.addView(open);
                    open.setOnClickListener(new RemoveItemClickListener(activity,appPosition,1));
                }



                // Share is always added in this branch, and its listener receives the package,
                // activity name and title.
                LinearLayout share = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.share_app, null), R.string.transparent_share_app, false,false);
                if(!canShowFolders){
                    mainContainer.addView(share);
                    share.setOnClickListener(new DialogClickListener(activity,packageName,activityName,title));
                }


                LinearLayout create_folder = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.folder, null), R.string.transparent_create_folder, false,false);
                if(canShowFolders){
                    mainContainer.addView(create_folder);
                    create_folder.setOnClickListener(new RemoveItemClickListener(activity,appPosition,2));
                }

                // For a header item the create-folder row is added with action code 0.
                if(is_header){
                    mainContainer.addView(create_folder);
                    create_folder.setOnClickListener(new RemoveItemClickListener(activity,appPosition,0));
                }

                // The last row uses the reset icon and label, drawn in red as destructive, and its
                // listener receives the row view itself and the package.
                LinearLayout app_info = AppPopupHelper.createMenuItem(activity, activity.getResources().getDrawable(R.drawable.reset_and_scan, null), R.string.transparent_reset_home_apps, true,false);
                mainContainer.addView(app_info);
                app_info.setOnClickListener(new GenericClickListener(app_info,activity,packageName));



            }
        }

        // Only the header would be shown, so no popup is created, and any earlier popup and its
        // auto-dismiss are left as they are.
        if(!showApps && canShowFolders){return;}

        int rowHeight = rowHeightPercent;
        int width = 60;


        int menuWidthPixels = screenWidth * width / 100;
        // Height is one row per child, header included: a header, share and last row on a 2400 px
        // screen give 144 * 3 = 432 px. The width is 60%, 648 px at 1080 wide, wider than the 594
        // px rows inside it.
        int menuHeightPixels = rowHeight * screenHeight / 100 * mainContainer.getChildCount();
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.setLayoutParams(new ViewGroup.LayoutParams(
                menuWidthPixels,
                menuHeightPixels));

        mainContainer.setPivotX(0);  // Set X pivot to 0 (Top-Left)
        mainContainer.setPivotY(0);  // Set Y pivot to 0 (Top-Left)

        float adjustedX = x;
        float adjustedY = y;

        // The edge test and the shift use 40% of width, 432 px at 1080 wide, not the 648 px menu
        // width. A touch at x = 700 gives 1132 > 1080, so the menu starts at 268.
        if (x + (screenWidth*40/100) > screenWidth) {
            // If the menu goes off the right edge, shift left
            adjustedX = x - (screenWidth*40/100);
            mainContainer.setPivotX(screenWidth); // Expand from the right
        }
        int topItemHeight = JarvisUtils.getHomeAppsSize(activity);
        // Vertical gap from the touch point: topItemHeight * 40 / 100 is truncated first and then
        // scaled by width, so a size of 12 gives 4 * 1080 / 100 = 43 px.
        int contentPadding = (topItemHeight * 40 / 100) * screenWidth/100;


        // With a 432 px menu, a touch at y = 2100 overflows 2400, so the top becomes 2100 - 432 -
        // 43 = 1625; a touch at y = 500 puts it at 543, just below the finger.
        if (y + menuHeightPixels > screenHeight) {
            // If the menu goes off the bottom edge, shift up
            adjustedY = y - menuHeightPixels - contentPadding; // Offset so it doesn't touch the edge
            mainContainer.setPivotY(screenHeight); // Expand from the bottom
        }else{
            adjustedY = y+contentPadding;
        }

        // Dismiss any popup that is already showing
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
        // Only a non-header popup with canShowFolders false takes focus and can receive key input
        // such as Back; the other kinds leave focus where it was.
        boolean is_focusable = false;
        if(is_header){
            is_focusable = false;
        }else if(!canShowFolders){
            is_focusable = true;
        }else{
            is_focusable = false;
        }
        // Create the popup window containing the menu items
        popupWindow = new PopupWindow(
                mainContainer,
                menuWidthPixels,
                menuHeightPixels,
                is_focusable);

        // Show the popup window at the calculated position
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, (int) adjustedX, (int) adjustedY);

        // Starts at zero scale so the first frame is not drawn full size; both axes then grow over
        // 300 ms from the pivot set above.
        mainContainer.setScaleY(0);
        mainContainer.setScaleX(0);
        mainContainer.animate().scaleX(1f).setDuration(300);
        mainContainer.animate().scaleY(1f).setDuration(300);

        // These delayed posts use a Handler on the calling thread's looper, not mainHandler, so
        // dismissPopup does not cancel them.
        new Handler().postDelayed(new AnimateRunnable(activity,removeApp,appSettings,20),1000);
        new Handler().postDelayed(new DelayedViewAction(anchorView,2),300);
        new Handler().postDelayed(new DelayedViewAction(anchorView,3),300);
        // The weak reference and the dismiss listener are attached to the new window only after it
        // is shown.
        popupRef = new WeakReference<>(popupWindow);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        lastShownTime = SystemClock.uptimeMillis();

        // Auto-dismiss after 2 seconds
        if (dismissTask == null) {
            dismissTask = new UiActionRunnable(10);
        }

        // Removing before posting keeps a single pending auto-dismiss: a second popup within 2
        // seconds restarts the countdown rather than adding a second timer.
        mainHandler.removeCallbacks(dismissTask); // Remove any previous callback
        mainHandler.postDelayed(dismissTask, 2000);
    }
}
