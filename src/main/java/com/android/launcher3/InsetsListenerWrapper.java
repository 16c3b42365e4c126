/*
 * Window-insets listener that swaps in a calculator-chosen top system inset, then hands the insets
 * to the view's default handling.
 */
package com.android.launcher3;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class InsetsListenerWrapper implements OnApplyWindowInsetsListener {
    public final InsetsCalculator calculator;

    public InsetsListenerWrapper(InsetsCalculator insetsCalculator) {
        this.calculator = insetsCalculator;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int currentTop = windowInsetsCompat.getSystemWindowInsetTop();
        int targetTop = this.calculator.computeTopInset(windowInsetsCompat, null);
        // Only rebuild the insets when the top inset needs to change
        if (currentTop != targetTop) {
            // Left, right and bottom are kept; for example, insets (0,24,0,48) with a target top
            // of 0 become (0,0,0,48).
            windowInsetsCompat = windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), targetTop, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
        }
        // The view's own inset handling runs on the adjusted values, and its result is returned.
        return ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
    }
}
