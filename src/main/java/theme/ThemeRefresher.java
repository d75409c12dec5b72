package theme;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import zennotec.launcher.jarvis.JarvisUtils;

/**
 * Tells the open screens to reload or repaint after a setting changed, by local broadcasts that
 * the screens register for:
 * <ul>
 * <li>"all_apps_load" (all-apps drawer: reload the list), "apply_changes_all_apps" (drawer: repaint),</li>
 * <li>"search_apps_update" (search: new app list), "global_search_apply_theme" (search: repaint),</li>
 * <li>"reload_cat" (categories: repaint), "main_activity_changes" (categories: font and repaint),
 * "load_home_icons" (categories and home: reload the icons),</li>
 * <li>"apply_theme_widget" (clock/weather widget), "apply_theme_widget_page" (widget page),
 * "relog_home_top" (the home top widget),</li>
 * <li>"RELOAD_RECENT_FRAGMENT" (recent apps),</li>
 * <li>"load_main_home" (home: reload the app slots), "apply_theme_home" (home: repaint),
 * "refresh_background" (main screen: background and dim).</li>
 * </ul>
 */
public final class ThemeRefresher {
    /**
     * These strings must match the actions the screens register for; renaming one here silently
     * stops that screen's update.
     */
    public static final String ALL_APPS_LOAD = "all_apps_load";
    public static final String ALL_APPS_APPLY = "apply_changes_all_apps";
    public static final String SEARCH_APPS_UPDATE = "search_apps_update";
    public static final String SEARCH_APPLY_THEME = "global_search_apply_theme";
    public static final String CATEGORY_APPLY_THEME = "reload_cat";
    public static final String CATEGORY_CHANGES = "main_activity_changes";
    public static final String LOAD_HOME_ICONS = "load_home_icons";
    public static final String WIDGET_APPLY_THEME = "apply_theme_widget";
    public static final String WIDGET_PAGE_APPLY_THEME = "apply_theme_widget_page";
    public static final String HOME_TOP_WIDGET = "relog_home_top";
    public static final String RECENT_RELOAD = "RELOAD_RECENT_FRAGMENT";
    public static final String HOME_LOAD = "load_main_home";
    public static final String HOME_APPLY_THEME = "apply_theme_home";
    public static final String BACKGROUND_REFRESH = "refresh_background";

    private ThemeRefresher() {
    }

    private static void send(Context context, String... actions) {
        // A null context sends nothing and raises no error.
        if (context == null) return;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        for (String action : actions) {
            // Each action is a separate broadcast, sent in the given order. LocalBroadcastManager
            // queues them, so receivers run later on the main thread, not inside this call.
            manager.sendBroadcast(new Intent(action));
        }
    }

    // ---- whole screens

    /** Everything reloads: drawer, search, recents, categories, widgets and home. */
    public static void refresh(Context context) {
        // Reloads plus the search, widget and category repaints. The drawer and home repaint
        // actions, the home top widget and the background are not sent.
        send(context, ALL_APPS_LOAD, SEARCH_APPS_UPDATE, RECENT_RELOAD, LOAD_HOME_ICONS, CATEGORY_CHANGES,
                WIDGET_APPLY_THEME, WIDGET_PAGE_APPLY_THEME, SEARCH_APPLY_THEME, HOME_LOAD);
    }

    /** Drops the cached icons so the next load draws them again. */
    public static void cleanUp(Context context) {
        // Only the cache is cleared and no screen is told, so icons change at their next load.
        JarvisUtils.iconCache.evictAll();
    }

    // ---- app lists and home slots

    /** The app list changed (hidden or installed apps): drawer, search and recents reload. */
    public static void reloadAppList(Context context) {
        // Home slots are not reloaded here.
        send(context, ALL_APPS_LOAD, SEARCH_APPS_UPDATE, RECENT_RELOAD);
    }

    public static void reloadApps(Context context) {
        reloadAppList(context);
    }

    public static void refreshAppList(Context context) {
        reloadAppList(context);
    }

    /** The home slots changed. */
    public static void reloadHome(Context context) {
        send(context, HOME_LOAD);
    }

    /**
     * Same as reloadHome: only the home slots reload.
     */
    public static void reloadHomeScreen(Context context) {
        reloadHome(context);
    }

    public static void refreshHome(Context context) {
        reloadHome(context);
    }

    /**
     * Dock, folders and layout have no action of their own; all three use the home reload.
     */
    public static void refreshDock(Context context) {
        reloadHome(context);
    }

    public static void refreshFolders(Context context) {
        reloadHome(context);
    }

    public static void refreshLayout(Context context) {
        reloadHome(context);
    }

    /** The category list changed. */
    public static void reloadCategories(Context context) {
        // The same action also reloads the home icons.
        send(context, LOAD_HOME_ICONS);
    }

    // ---- icons, shapes and labels

    /** Icon pack, custom icon, size or shape changed: every list of icons reloads. */
    public static void refreshIcons(Context context) {
        // Reload actions only, with no repaint actions; a change to colours alone goes through
        // refreshColors.
        send(context, ALL_APPS_LOAD, SEARCH_APPS_UPDATE, RECENT_RELOAD, LOAD_HOME_ICONS, HOME_LOAD);
    }

    public static void refreshAppIcons(Context context) {
        refreshIcons(context);
    }

    public static void resetIcons(Context context) {
        // The cache is emptied before the broadcasts are queued, so the reloads draw new icons
        // rather than cached ones.
        JarvisUtils.iconCache.evictAll();
        refreshIcons(context);
    }

    public static void refreshShapes(Context context) {
        refreshIcons(context);
    }

    /** The font changed. */
    public static void refreshLabels(Context context) {
        // A font change sends CATEGORY_CHANGES, which carries the font, instead of
        // CATEGORY_APPLY_THEME.
        send(context, ALL_APPS_APPLY, SEARCH_APPLY_THEME, CATEGORY_CHANGES, WIDGET_APPLY_THEME,
                WIDGET_PAGE_APPLY_THEME, HOME_APPLY_THEME);
    }

    // ---- colours

    /** Colours changed: every screen repaints. */
    public static void refreshColors(Context context) {
        // Recents, the home top widget and the background are not reached.
        send(context, ALL_APPS_APPLY, SEARCH_APPLY_THEME, CATEGORY_APPLY_THEME, WIDGET_APPLY_THEME,
                WIDGET_PAGE_APPLY_THEME, HOME_APPLY_THEME);
    }

    public static void refreshTheme(Context context) {
        refreshColors(context);
    }

    public static void notifyThemeChanged(Context context) {
        refreshColors(context);
    }

    public static void refreshAccents(Context context) {
        refreshColors(context);
    }

    public static void updateHomeColors(Context context) {
        // A subset: the drawer, search and the clock widget are not repainted.
        send(context, HOME_APPLY_THEME, CATEGORY_APPLY_THEME, WIDGET_PAGE_APPLY_THEME);
    }

    public static void updateDrawerColors(Context context) {
        send(context, ALL_APPS_APPLY);
    }

    public static void refreshDrawer(Context context) {
        updateDrawerColors(context);
    }

    public static void updateSearchColors(Context context) {
        send(context, SEARCH_APPLY_THEME);
    }

    public static void refreshSearchBar(Context context) {
        updateSearchColors(context);
    }

    public static void updateClockColors(Context context) {
        send(context, WIDGET_APPLY_THEME);
    }

    public static void refreshBackground(Context context) {
        // Only the main screen's background and dim; nothing else repaints.
        send(context, BACKGROUND_REFRESH);
    }

    public static void updateBackgroundColors(Context context) {
        refreshBackground(context);
    }

    // ---- widgets

    /** Widget look or type changed. */
    public static void refreshWidgets(Context context) {
        // Only the three widget screens are told.
        send(context, WIDGET_APPLY_THEME, WIDGET_PAGE_APPLY_THEME, HOME_TOP_WIDGET);
    }

    public static void updateWidgets(Context context) {
        refreshWidgets(context);
    }

    /**
     * Widget icons, shapes, colours and backgrounds all send the same three widget actions.
     */
    public static void updateWidgetIcons(Context context) {
        refreshWidgets(context);
    }

    public static void updateWidgetShapes(Context context) {
        refreshWidgets(context);
    }

    public static void updateWidgetColors(Context context) {
        refreshWidgets(context);
    }

    public static void updateWidgetBackgrounds(Context context) {
        refreshWidgets(context);
    }
}
