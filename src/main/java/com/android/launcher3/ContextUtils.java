package com.android.launcher3;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {}

    /** Returns the system service of that class, or null where the device has none. */
    public static <T> T getService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
