/*
 * Applies one weather reading to a SmartspaceView, on whichever of its two layouts is active. It
 * is built with the view, the temperature text and the icon, and run() then hides one view of that
 * layout, shows its container, gives the container the view's click listener, sets the text and
 * sets the icon. Each target view is null-checked, so a layout lacking some of them is partly
 * updated instead of failing. Since it changes views, it is meant to run on the UI thread.
 */
package com.android.launcher3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import projekt.launcher.views.smartspace.SmartspaceView;

public final class WeatherUpdateRunnable implements Runnable {
    public final SmartspaceView smartspaceView;
    public final String tempString;
    public final Drawable weatherIcon;

    public WeatherUpdateRunnable(SmartspaceView smartspaceView, String tempString, Drawable weatherIcon) {
        this.smartspaceView = smartspaceView;
        this.tempString = tempString;
        this.weatherIcon = weatherIcon;
    }

    @Override
    public final void run() {
        ImageView imageView;
        // The flag picks which group of view fields is used; both branches take the same steps in
        // the same order.
        if (smartspaceView.isAlternateLayout) {
            View view = smartspaceView.alternateDefaultView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = smartspaceView.alternateContainer;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            ViewGroup viewGroup = smartspaceView.alternateContainer;
            if (viewGroup != null) {
                // Clicks on the container, now visible, go to the SmartspaceView's own
                // clickListener.
                viewGroup.setOnClickListener(smartspaceView.clickListener);
            }
            TextView textView = smartspaceView.alternateTextView;
            if (textView != null) {
                textView.setText(this.tempString);
            }
            imageView = smartspaceView.alternateIconView;
        } else {
            View view3 = smartspaceView.defaultHiddenView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            View view4 = smartspaceView.defaultContainer;
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
            ViewGroup viewGroup2 = smartspaceView.defaultContainer;
            if (viewGroup2 != null) {
                viewGroup2.setOnClickListener(smartspaceView.clickListener);
            }
            TextView textView2 = smartspaceView.defaultTextView;
            if (textView2 != null) {
                textView2.setText(this.tempString);
            }
            imageView = smartspaceView.defaultIconView;
        }
        // The icon view picked by either branch is filled here, so the drawable step is written
        // once for both layouts.
        if (imageView != null) {
            imageView.setImageDrawable(this.weatherIcon);
        }
    }
}
