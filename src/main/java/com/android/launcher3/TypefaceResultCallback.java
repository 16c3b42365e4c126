package com.android.launcher3;

import android.graphics.Typeface;

public interface TypefaceResultCallback {
    /** immediate is true when the typeface was at hand without loading a font. */
    void onTypefaceResolved(Typeface typeface, boolean immediate);

    void onTypefaceFailed(int reason);
}
