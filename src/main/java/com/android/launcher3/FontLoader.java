package com.android.launcher3;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;

public final class FontLoader {
    private FontLoader() {}

    /**
     * Loads the font resource and reports to the callback on the handler's thread, or on the main
     * thread when handler is null.
     */
    public static void load(Context context, int fontId, FontRequestCallback callback,
            Handler handler) throws Resources.NotFoundException {
        ResourcesCompat.getFont(context, fontId, callback, handler);
    }
}
