package com.android.launcher3;

import android.view.View;

/**
 * The root view that a ViewSource shows.
 */
public final class ViewContent {
    public final View root;

    public ViewContent(View root) {
        this.root = root;
    }
}
