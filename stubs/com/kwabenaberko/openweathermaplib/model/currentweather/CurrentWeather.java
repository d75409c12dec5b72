// Stand-in for the KwabenBerko OpenWeatherMap Android library (not served): the parts of a
// current-weather answer the app reads (temperature and conditions).
package com.kwabenaberko.openweathermaplib.model.currentweather;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CurrentWeather {
    private Main main;
    private final List<Weather> weather = new ArrayList<>();

    public Main getMain() {
        return main;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public static CurrentWeather fromJson(JSONObject json) {
        CurrentWeather result = new CurrentWeather();
        result.main = Main.fromJson(json.optJSONObject("main"));
        JSONArray list = json.optJSONArray("weather");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) result.weather.add(Weather.fromJson(item));
            }
        }
        return result;
    }
}
