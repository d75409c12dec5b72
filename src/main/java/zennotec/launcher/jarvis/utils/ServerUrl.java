package zennotec.launcher.jarvis.utils;

/**
 * Where the app's server requests go. On a device every URL stays as the code gives it; a run on a
 * machine without those hosts sets the system property {@code jarvis.server} to a base URL (such as
 * {@code http://127.0.0.1:8080}), which then replaces each URL's scheme and host, keeping its path
 * and query.
 */
public final class ServerUrl {
    public static final String PROPERTY = "jarvis.server";

    private ServerUrl() {
    }

    public static String of(String url) {
        String base = System.getProperty(PROPERTY);
        int host = url == null ? -1 : url.indexOf("://");
        // The URL is returned unchanged when the property is missing or empty, the URL is null, or
        // it has no "://".
        if (base == null || base.isEmpty() || host < 0) {
            return url;
        }
        int path = url.indexOf('/', host + 3);
        return base + (path < 0 ? "" : url.substring(path));
    }
}
