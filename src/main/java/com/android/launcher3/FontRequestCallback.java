/*
 * Adapts ResourcesCompat.FontCallback for FontLoader requests. Each retrieval result is forwarded
 * to onFontLoaded or onFailed, so subclasses implement only those two methods.
 */
package com.android.launcher3;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Receives the result of a FontLoader request.
 */
public abstract class FontRequestCallback extends ResourcesCompat.FontCallback {
    public abstract void onFontLoaded(Typeface typeface);

    public abstract void onFailed(int reason);

    @Override
    public void onFontRetrieved(Typeface typeface) {
        onFontLoaded(typeface);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // reason is the failure code that FontCallback reports, passed on unchanged.
        onFailed(reason);
    }
}
