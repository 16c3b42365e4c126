package com.android.launcher3;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsCalculator {
    /** The top inset the view should get for these insets; view may be null. */
    int computeTopInset(WindowInsetsCompat insets, View view);
}
