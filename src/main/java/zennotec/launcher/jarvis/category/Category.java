package zennotec.launcher.jarvis.category;

import java.util.ArrayList;

public final class Category {
    /**
     * The stored header line, "CAT_NAME//" + name, used to find the category in MAIN_CAT_LIST.
     */
    public String id;
    public String name;
    public String title;
    /**
     * Must be non-null: AppLoadTask iterates it and CategoryReloadReceiver clears it.
     */
    public ArrayList<AppEntry> apps;
}
