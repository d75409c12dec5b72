// Stand-in for the KwabenBerko OpenWeatherMap Android library (not served): asks the
// OpenWeatherMap current-weather endpoint for a city over HTTP on a background thread, parses the
// JSON answer and hands the result to the callback on the main thread. Only the members the app
// uses are here.
package com.kwabenaberko.openweathermaplib.implementation;

import android.os.Handler;
import android.os.Looper;

import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import zennotec.launcher.jarvis.utils.ServerUrl;

public class OpenWeatherMapHelper {

    /** Base address of the OpenWeatherMap API; every request is built from it. */
    public static final String BASE_URL = "https://api.openweathermap.org/data/2.5/";

    private final String apiKey;
    private String units = "standard";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OpenWeatherMapHelper(String apiKey) {
        this.apiKey = apiKey;
    }

    /** "metric", "imperial" or "standard", as the API takes them. */
    public void setUnits(String units) {
        this.units = units;
    }

    public void getCurrentWeatherByCityName(final String city, final CurrentWeatherCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final CurrentWeather weather = CurrentWeather.fromJson(request("weather?q=" + URLEncoder.encode(city, "UTF-8")));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(weather);
                        }
                    });
                } catch (final Throwable error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(error);
                        }
                    });
                }
            }
        }, "OpenWeatherMap").start();
    }

    private JSONObject request(String query) throws Exception {
        URL url = new URL(ServerUrl.of(BASE_URL) + query + "&units=" + URLEncoder.encode(units, "UTF-8") + "&appid=" + URLEncoder.encode(apiKey, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : readAll(in);
            if (code >= 400) {
                // The API explains failures in a "message" field, e.g. "city not found".
                String message = "HTTP " + code;
                try {
                    message = new JSONObject(body).optString("message", message);
                } catch (Exception ignored) {
                }
                throw new Exception(message);
            }
            return new JSONObject(body);
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
