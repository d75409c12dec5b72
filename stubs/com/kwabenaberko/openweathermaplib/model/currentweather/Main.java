// Stand-in for the KwabenBerko OpenWeatherMap Android library (not served): the "main" block of a
// current-weather answer (the temperature in the requested units).
package com.kwabenaberko.openweathermaplib.model.currentweather;

import org.json.JSONObject;

public class Main {
    private double temp;

    public double getTemp() {
        return temp;
    }

    static Main fromJson(JSONObject json) {
        Main result = new Main();
        if (json != null) {
            result.temp = json.optDouble("temp", 0);
        }
        return result;
    }
}
