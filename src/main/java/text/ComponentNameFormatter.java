package text;

/**
 * String joining helpers, used for component keys such as "ComponentInfo{pkg/activity}".
 */
public final class ComponentNameFormatter {
    private ComponentNameFormatter() {
    }

    /** The parts joined with nothing between them. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as the text "null".
            builder.append(part);
        }
        return builder.toString();
    }

    /** first + separator + second. */
    public static String join(String first, String separator, String second) {
        // Null operands become "null" through string concatenation.
        return first + separator + second;
    }

    /** text + suffix. */
    public static String format(String text, String suffix) {
        return text + suffix;
    }

    /** The builder's text followed by the two parts. */
    public static String formatFromBuilder(StringBuilder builder, String part, String end) {
        // The caller's builder is changed; its content stays extended after the call.
        return builder.append(part).append(end).toString();
    }
}
