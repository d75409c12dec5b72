package zennotec.launcher.jarvis.diyfragments;

/**
 * One wallpaper of a server list, used by both wallpaper screens: the file path on the server, its
 * category, the preview (thumbnail) path, the price ("free" or a price) and the size in MB.
 */
public final class WallpaperItem {
    /**
     * The path is also the value added to the "unlocked_live_walls" set when a live wallpaper is
     * unlocked.
     */
    public String path;
    public String category;
    public String previewPath;
    public String price;
    public String sizeMb;

    public WallpaperItem(String path, String category, String previewPath, String price, String sizeMb) {
        this.path = path;
        this.category = category;
        this.previewPath = previewPath;
        this.price = price;
        this.sizeMb = sizeMb;
    }
}
