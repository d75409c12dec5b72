package app.apps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Utility class that loads an icon pack and resolves app icons from it.
 * <p>
 * The manager reads "appfilter.xml" (or equivalent resource XML) and builds
 * a mapping from component identifiers ("ComponentInfo{pkg/Activity}") to icon names,
 * then loads those drawables from the icon pack's resources.
 * <p>
 * Usage:
 * - Call {@link #getIcon(Context, String, String, String, Drawable)} to retrieve an icon.
 * - The first call will trigger loading and caching of the icon pack mapping and
 * resources; subsequent calls reuse cached data.
 */
public abstract class IconPackManager {

    /**
     * Raw map from "ComponentInfo{pkg/activity}" strings to drawable names. It is static, so it is
     * shared by every icon pack.
     */
    public static final HashMap iconMap = new HashMap<>();

    public static Resources iconPackResources = null;

    /**
     * Set only after a load finishes without an exception; once true, later getIcon calls reload
     * only for a different iconPack.
     */
    public static boolean loaded;

    private static String loadedPack;

    /**
     * Resolves a themed icon from the icon pack for the given application component.
     * <p>
     * If the icon pack has a matching entry for {@code packageName/activityName},
     * this method will attempt to load the corresponding drawable from {@code iconPack}.
     * If no themed icon can be found (or loading fails), the provided {@code defaultDrawable}
     * is returned instead.
     * <p>
     * Fallback detection heuristics avoid loading icons that are themed but intended to act
     * as "default" icons (filenames containing "default", "fallback", "appfilter", "placeholder",
     * "unknown", "generic"), to prevent using generic placeholder artwork.
     *
     * @param context         context used for accessing package manager and resources
     * @param iconPack        package name of the icon pack to use
     * @param packageName     package name of the target application
     * @param activityName    activity (component) name of the target application
     * @param defaultDrawable drawable to return when no themed icon is available
     * @return themed drawable if available, otherwise {@code defaultDrawable}
     */
    public static Drawable getIcon(Context context, String iconPack, String packageName, String activityName, Drawable defaultDrawable) {
        // The first call loads the pack. If the load fails, loaded stays false and every call
        // retries it.
        if (!loaded || !Objects.equals(iconPack, loadedPack)) loadIconPack(context, iconPack);

        // The key must match appfilter's component attribute exactly, e.g.
        // "ComponentInfo{com.a/com.a.Main}".
        String componentName = "ComponentInfo{" + packageName + "/" + activityName + "}";
        String iconResource = (String) iconMap.get(componentName);

        if (iconResource != null) {
            // Avoid treating themed default/fallback icons as real
            String lower = iconResource.toLowerCase();
            // Match on substrings, case-insensitively: "ic_default_phone" is rejected as well as
            // "default".
            if (lower.contains("default")
                    || lower.contains("fallback")
                    || lower.contains("appfilter")
                    || lower.contains("placeholder")
                    || lower.contains("unknown")
                    || lower.contains("generic")) {
                iconResource = null;
            }
        }

        Drawable themedIcon = null;

        if (iconResource != null && iconPackResources != null) {
            // Zero means the drawable name was not found in the pack.
            int id = iconPackResources.getIdentifier(iconResource, "drawable", iconPack);
            if (id > 0) {
                try {
                    themedIcon = iconPackResources.getDrawable(id);
                } catch (Resources.NotFoundException ignored) {
                    // fallback to default
                }
            }
        }

        return themedIcon != null ? themedIcon : defaultDrawable;
    }

    /**
     * Loads the icon pack mapping and resources into cache.
     * <p>
     * Attempts to find an "appfilter.xml" resource either from the icon pack's resources
     * or from the icon pack's assets. Parses "item" entries with "component" and "drawable"
     * attributes and stores them in {@link #iconMap}.
     *
     * @param context  context used for package manager queries
     * @param iconPack package name of the icon pack to load
     */
    public static void loadIconPack(Context context, String iconPack) {
        if (context == null) return;
        iconMap.clear();
        loaded = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser appfilter = factory.newPullParser();

            // Throws NameNotFoundException if the pack is not installed, which skips the whole
            // load.
            iconPackResources = context.getPackageManager().getResourcesForApplication(iconPack);
            int resId = iconPackResources.getIdentifier("appfilter", "xml", iconPack);

            // The compiled res/xml/appfilter is tried first, and assets/appfilter.xml only when
            // there is none.
            if (resId > 0) {
                appfilter = iconPackResources.getXml(resId);
            } else {
                try {
                    iconPackResources = context.getPackageManager().getResourcesForApplication(iconPack);
                    InputStream in = iconPackResources.getAssets().open("appfilter.xml");

                    factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    appfilter = factory.newPullParser();
                    // If the asset is missing, appfilter stays an unset parser, so the following
                    // getEventType call may throw an XmlPullParserException that is caught below.
                    appfilter.setInput(in, "utf-8");
                } catch (IOException ignored) {
                    Log.d("IconPackManager", "No appfilter.xml file");
                }
            }

            if (appfilter != null) {
                int eventType = appfilter.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Only <item> tags count; other tags in the file are ignored.
                    if (eventType == XmlPullParser.START_TAG && appfilter.getName().equals("item")) {
                        String component = null;
                        String drawable = null;

                        for (int i = 0; i < appfilter.getAttributeCount(); i++) {
                            if (appfilter.getAttributeName(i).equals("component")) {
                                component = appfilter.getAttributeValue(i);
                            } else if (appfilter.getAttributeName(i).equals("drawable")) {
                                drawable = appfilter.getAttributeValue(i);
                            }
                        }

                        // On a duplicate component the first entry wins. An item without a
                        // component attribute is stored under a null key.
                        if (!iconMap.containsKey(component)) {
                            iconMap.put(component, drawable);
                        }
                    }
                    eventType = appfilter.next();
                }
            }

            // Reached even when the file held no items, so an empty mapping is cached as loaded.
            loaded = true;
            loadedPack = iconPack;
        } catch (PackageManager.NameNotFoundException ignored) {
            Log.d("IconPackManager", "Cannot load icon pack");
        } catch (XmlPullParserException ignored) {
            Log.d("IconPackManager", "Cannot parse icon pack appfilter.xml");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
