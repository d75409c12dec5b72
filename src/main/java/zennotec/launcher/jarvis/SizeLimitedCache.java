/*
 * LruCache whose entries are weighed in kilobytes, so the maxSize given to the constructor is a KB
 * budget, and mode picks the entry type.
 */
package zennotec.launcher.jarvis;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

public final class SizeLimitedCache extends LruCache {
    public final int mode;

    public SizeLimitedCache(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    @Override
    public final int sizeOf(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                Drawable drawable = (Drawable) obj2;
                // Mode 0 holds Drawables keyed by String; drawables that are not bitmaps count 1,
                // and a bitmap under 1024 bytes counts 0.
                return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getByteCount() / 1024 : 1;
            default:
                Long l = (Long) obj;
                Bitmap bitmap = (Bitmap) obj2;
                // Other modes hold Bitmaps keyed by Long, with a floor of 1; e.g. a 100x100
                // ARGB_8888 bitmap takes 40000 bytes and counts as 39.
                return Math.max(1, bitmap.getAllocationByteCount() / 1024);
        }
    }
}
