/*
 * Wraps another TypefaceResultCallback so that a resolved typeface is first applied to the given
 * paint through the TextAppearance, then passed on unchanged. Failures are forwarded as they come,
 * and the paint is left untouched.
 */
package com.android.launcher3;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a resolved typeface to the paint, then hands the result on to the caller's callback.
 */
public final class PaintApplier implements TypefaceResultCallback {
    public final TextAppearance appearance;
    public final TextPaint paint;
    public final TypefaceResultCallback callback;

    public PaintApplier(TextAppearance appearance, TextPaint paint, TypefaceResultCallback callback) {
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onTypefaceResolved(Typeface typeface, boolean immediate) {
        // The paint is updated before the wrapped callback runs, so that callback already sees the
        // new font on the paint.
        appearance.applyFontToPaint(paint, typeface);
        callback.onTypefaceResolved(typeface, immediate);
    }

    @Override
    public void onTypefaceFailed(int reason) {
        callback.onTypefaceFailed(reason);
    }
}
