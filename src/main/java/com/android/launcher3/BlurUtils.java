package com.android.launcher3;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public final class BlurUtils {
    private BlurUtils() {}

    /**
     * Whether windows can blur what lies behind them right now: Android 12 or later with
     * cross-window blur switched on (it goes off e.g. in battery saver).
     */
    public static boolean isBlurSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        WindowManager windowManager = ContextCompat.getSystemService(context, WindowManager.class);
        return windowManager != null && windowManager.isCrossWindowBlurEnabled();
    }

    /**
     * Whether the device's compositor declares background blur, read from the system property
     * ro.surface_flinger.supports_background_blur (android.os.SystemProperties is hidden, hence
     * the reflection). False when the property cannot be read.
     */
    public static boolean isBlurHardwareEnabled() {
        try {
            Object enabled = Class.forName("android.os.SystemProperties")
                    .getMethod("getBoolean", String.class, boolean.class)
                    .invoke(null, "ro.surface_flinger.supports_background_blur", false);
            return Boolean.TRUE.equals(enabled);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
