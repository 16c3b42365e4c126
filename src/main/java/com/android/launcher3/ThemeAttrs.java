package com.android.launcher3;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The theme colour lookup.
 */
public final class ThemeAttrs {
    private ThemeAttrs() {}

    /** The colour that the context's theme gives the attribute, or 0 when it gives none. */
    public static int getColorAttr(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
