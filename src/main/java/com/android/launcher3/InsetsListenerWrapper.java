package com.android.launcher3;

import android.view.View;

public class InsetsListenerWrapper implements WindowInsetsListener {
    public final InsetsCalculator calculator;

    public InsetsListenerWrapper(InsetsCalculator insetsCalculator) {
        this.calculator = insetsCalculator;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int currentTop = windowInsetsCompat.getInsetTop();
        int targetTop = this.calculator.computeTopInset(windowInsetsCompat, null);
        // Only rebuild the insets when the top inset needs to change
        if (currentTop != targetTop) {
            // Left, right and bottom are copied unchanged, so the replacement differs from the
            // incoming insets only in its top value.
            windowInsetsCompat = windowInsetsCompat.replaceInsets(windowInsetsCompat.getInsetLeft(), targetTop, windowInsetsCompat.getInsetRight(), windowInsetsCompat.getInsetBottom());
        }
        // Insets reach the view whether or not the top was replaced.
        return ViewCompat.applyInsets(view, windowInsetsCompat);
    }
}
