package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import projekt.launcher.App;

/** A workspace page; its items sit in {@code contents}, a grid of the desktop's columns. */
public class CellLayout extends FrameLayout {
    public final GridLayout contents;

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        contents = new GridLayout(context);
        contents.setColumnCount(App.appContext.getLauncherPrefs().getDefaultDesktopColumns());
        addView(contents, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
