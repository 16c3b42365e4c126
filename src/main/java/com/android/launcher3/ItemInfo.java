package com.android.launcher3;

import android.content.ComponentName;

/**
 * An item on the home screen or in the drawer, known by the component it launches.
 */
public class ItemInfo {
    public final ComponentName componentName;

    public ItemInfo(ComponentName componentName) {
        this.componentName = componentName;
    }
}
