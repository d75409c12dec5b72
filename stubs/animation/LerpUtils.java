// Stand-in for Material's AnimationUtils.lerp (library internal copy): linear interpolation.
package animation;

public final class LerpUtils {
    private LerpUtils() {
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}
