// Stand-in for a library-internal throw helper the shrinker named g.F_2 (library unknown).
package g;

/**
 * Library-internal helper that the shrinker named g.F_2; only ValueExtractFunction case 0 calls it,
 * and that case is never constructed. What it did is unknown; the call never returns normally, so
 * it throws.
 */
public final class F_2 {
    private F_2() {
    }

    public static void g(Object obj) {
        throw new IllegalStateException(String.valueOf(obj));
    }
}
