/*
 * Weather listener that forwards each reading to a SmartspaceView, posting the update onto the UI
 * thread of the activity ActivityTracker currently reports.
 */
package com.android.launcher3;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.views.smartspace.SmartspaceView;

public final class WeatherViewUpdater implements WeatherProvider.WeatherListener {
    public final SmartspaceView smartspaceView;

    public WeatherViewUpdater(SmartspaceView smartspaceView) {
        this.smartspaceView = smartspaceView;
    }

    @Override
    public void showWeather(String tempString, Drawable weatherIcon) {
        Intrinsics.checkNotNullParameter(tempString, "tempString");
        Intrinsics.checkNotNullParameter(weatherIcon, "weatherIcon");
        Activity act = ActivityTracker.getInstance().currentActivity;
        // With no current activity the reading is dropped, not queued.
        if (act != null) {
            act.runOnUiThread(new WeatherUpdateRunnable(smartspaceView, tempString, weatherIcon));
        }
    }

    /**
     * Does nothing, so the views keep the last text and icon applied.
     */
    @Override
    public void onWeatherCleared() {
    }
}
