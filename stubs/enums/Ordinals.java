// Stand-in for the shrinker's enum-ordinal helper (library internal): maps a 1-based level to an index.
package enums;

public final class Ordinals {
    private Ordinals() {
    }

    public static int ordinal(int level) {
        return level - 1;
    }
}
