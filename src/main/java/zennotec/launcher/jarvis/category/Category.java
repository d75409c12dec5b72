package zennotec.launcher.jarvis.category;

import java.util.ArrayList;

public final class Category {
    public String name;
    public String title;
    /**
     * Must be non-null: AppLoadTask iterates it and CategoryReloadReceiver clears it.
     */
    public ArrayList<AppEntry> apps;
}
