package zennotec.launcher.jarvis.category;

/**
 * One app of a category, read from an "APP_PACK//package##activity[##...]" line of MAIN_CAT_LIST.
 */
public final class AppEntry {
    public final String packageName;
    public final String className;
    /**
     * Same value as className; saveCategories writes it back as the activity part of the line.
     */
    public final String activityName;
    public final String label;
    /**
     * User profile string as stored in the line, or null when the line has none.
     */
    public final String user;
    public final String userString;
    /**
     * The whole stored line, used to find this app in MAIN_CAT_LIST.
     */
    public final String key;
    /**
     * Optional middle field of a four-part line (the picker stores the label there); null if absent.
     */
    public String extra;

    /**
     * extra is not set here; the loader fills it after construction for four-part lines. key keeps
     * the "APP_PACK//" prefix.
     */
    public AppEntry(String packageName, String className, String label, String user, String key) {
        this.packageName = packageName;
        this.className = className;
        this.activityName = className;
        this.label = label;
        this.user = user;
        this.userString = user;
        this.key = key;
    }
}
