// Stand-in for play-services-basement's Preconditions (obfuscated): i() checks not null.
package H2;

public final class E_2 {
    private E_2() {
    }

    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
