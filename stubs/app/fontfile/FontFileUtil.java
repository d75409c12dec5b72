// Stand-in for androidx.core's TypefaceCompatUtil (restricted internal): maps a font file into memory.
package app.fontfile;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

public final class FontFileUtil {
    private FontFileUtil() {
    }

    public static ByteBuffer mmap(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }
}
