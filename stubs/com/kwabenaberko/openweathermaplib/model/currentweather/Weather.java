// Stand-in for the KwabenBerko OpenWeatherMap Android library (not served): one entry of the
// "weather" list of a current-weather answer (the condition description).
package com.kwabenaberko.openweathermaplib.model.currentweather;

import org.json.JSONObject;

public class Weather {
    private String description;

    public String getDescription() {
        return description;
    }

    static Weather fromJson(JSONObject json) {
        Weather result = new Weather();
        result.description = json.optString("description", "");
        return result;
    }
}
