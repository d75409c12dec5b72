// Stand-in for play-services-basement's Preconditions as used by measurement (not served): argument checks.
package validation;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static String checkString(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
