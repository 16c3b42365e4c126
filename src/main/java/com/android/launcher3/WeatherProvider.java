/*
 * Holds WeatherListener, which is told a temperature text and icon to show, or that the weather
 * was cleared.
 */
package com.android.launcher3;

import android.graphics.drawable.Drawable;

public interface WeatherProvider {
    interface WeatherListener {
        void showWeather(String tempString, Drawable weatherIcon);

        void onWeatherCleared();
    }
}
