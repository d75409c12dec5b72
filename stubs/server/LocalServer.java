// Stand-in for the servers the app calls (weather, IP location, news feeds, the wallpaper and
// live-wallpaper hosts, the voice assistant's service), which this machine can't reach: a static HTTP
// server on this machine's loopback that answers each request from the files of one folder,
// stubs/server/data. A path names a file; a path that names a folder is answered from its file
// "index"; a request with a query is answered from the file that the value of its first parameter
// names inside the path's folder (/data/2.5/weather?q=London&units=metric is data/2.5/weather/London).
// GET and POST are answered alike (a body is not read); anything else that names no file is a 404.
// The weather files (data/2.5/weather/<city>) hold their temperatures in °C; they are answered in the
// units that the request asks for, as the weather service does: metric °C, imperial °F, else kelvin.
// The start and the tests call serve(), which points the app at it (utils.ServerUrl).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zennotec.launcher.jarvis.utils.ServerUrl;

public final class LocalServer {
    /** The data folder, relative to the project's folder, where the start and the tests run. */
    public static final File DATA = new File("stubs/server/data");

    private LocalServer() {
    }

    /**
     * Starts the server on a free loopback port and sets the app's server setting to it, once for
     * the whole run: when the setting is already given, that server is kept. Returns its base URL.
     */
    public static synchronized String serve() throws IOException {
        String running = System.getProperty(ServerUrl.PROPERTY);
        if (running != null) {
            return running;
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", LocalServer::answer);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "LocalServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        String base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        System.setProperty(ServerUrl.PROPERTY, base);
        return base;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        try {
            File file = find(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (exchange.getRequestURI().getPath().startsWith("/data/2.5/weather")) {
                body = inUnits(new String(body, StandardCharsets.UTF_8), exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** The weather answer with its °C temperatures in the query's units. */
    static String inUnits(String json, String query) {
        Matcher units = Pattern.compile("(?:^|&)units=([^&]*)").matcher(query == null ? "" : query);
        String unit = units.find() ? units.group(1) : "standard";
        Matcher temperature = Pattern.compile("\"(temp|feels_like|temp_min|temp_max)\":(-?[0-9.]+)").matcher(json);
        StringBuilder out = new StringBuilder();
        while (temperature.find()) {
            double celsius = Double.parseDouble(temperature.group(2));
            double value = unit.equals("metric") ? celsius : unit.equals("imperial") ? celsius * 9 / 5 + 32 : celsius + 273.15;
            temperature.appendReplacement(out, "\"" + temperature.group(1) + "\":" + Math.round(value * 100) / 100.0);
        }
        return temperature.appendTail(out).toString();
    }

    /** The file that answers a path and query, or null. */
    static File find(String path, String rawQuery) {
        File file = new File(DATA, path);
        if (rawQuery != null && !rawQuery.isEmpty()) {
            String first = rawQuery.split("&", 2)[0];
            int eq = first.indexOf('=');
            // Only the first parameter picks the file: ?units=metric&q=London looks for
            // weather/metric, while the weather service takes parameters in any order.
            file = new File(file, URLDecoder.decode(eq < 0 ? first : first.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (file.isDirectory()) {
            file = new File(file, "index");
        }
        return file.isFile() ? file : null;
    }
}
