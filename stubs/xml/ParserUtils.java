// Stand-in for com.prof18.rssparser's pull-parser helpers (library not served): reads element text and attributes.
package xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ParserUtils {
    private ParserUtils() {
    }

    /** Reads the text of the current element, trimmed. */
    public static String nextTrimmedText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = parser.nextText();
        return text == null ? null : text.trim();
    }

    /** Reads the named attribute of the current start tag, trimmed; null when absent. */
    public static String attributeValue(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? null : value.trim();
    }
}
