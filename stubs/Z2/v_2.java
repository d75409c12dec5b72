// Stand-in for play-services-measurement's flag definitions (obfuscated, not served).
package Z2;

public final class v_2 {
    public static final Flag G0 = new Flag(Boolean.FALSE);
    public static final Flag f0 = new Flag(0L);

    private v_2() {
    }

    /** One flag with its default value. */
    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object a(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
