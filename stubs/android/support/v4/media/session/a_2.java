// Stand-in for two library helpers the shrinker moved here (not served): Tasks.whenAllSuccess's result list (q) and
package android.support.v4.media.session;

// emoji2's MetadataListReader.read (E), which this stand-in cannot read (it fails like an unreadable font).
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private a_2() {
    }

    public static Object q(List<?> list) {
        return new ArrayList<Object>(list);
    }

    public static Object E(ByteBuffer buffer) throws IOException {
        throw new IOException("Emoji metadata reading is not available");
    }
}
