// Stand-in for com.prof18.rssparser's attribute names (library not served): XML attribute keys read by the parser.
package attributes;

public final class Attribute {
    public static final String URL = "url";

    private Attribute() {
    }
}
