/*
 * Animates an object's property along a Path with no type converter, so that property must hold
 * PointF values.
 */
package transition;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class PathAnimatorHelper {
    public static <T, V> ObjectAnimator createPathAnimator(T obj, Property<T, V> property, Path path) {
        return ObjectAnimator.ofObject(obj, property, null, path);
    }
}
