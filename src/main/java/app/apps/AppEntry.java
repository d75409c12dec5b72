/*
 * Holds one launchable activity's label, icon, user and display flags, plus a static shared list
 * of entries and a flag marking it dirty.
 */
package app.apps;

import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.util.ArrayList;

/**
 * Model representing a single launchable app entry.
 */
public final class AppEntry {

    /**
     * Static, so every caller shares this one list.
     */
    public final static ArrayList<AppEntry> entries = new ArrayList<>();
    public static boolean entriesDirty = false;
    public String label = "";
    public String packageName = "";
    public String activityName = "";
    public Drawable icon;
    public boolean hidden = false;
    public boolean selected = false;
    public boolean pinned = false;
    public UserHandle user;
}
