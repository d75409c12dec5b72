// Stand-in for the KwabenBerko OpenWeatherMap Android library (not served): result callback of a
// current-weather request.
package com.kwabenaberko.openweathermaplib.implementation.callback;

import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

public interface CurrentWeatherCallback {
    void onSuccess(CurrentWeather currentWeather);

    void onFailure(Throwable throwable);
}
