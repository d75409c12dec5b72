// Stand-in for com.prof18.rssparser's image extraction (library not served): finds the first <img src> in HTML text.
package html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlImages {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    private HtmlImages() {
    }

    public static String findImageUrl(String html) {
        if (html == null) {
            return null;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }
}
