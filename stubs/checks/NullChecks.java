// Stand-in for androidx.core's Preconditions (library internal copy): null checks with a message.
package checks;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
