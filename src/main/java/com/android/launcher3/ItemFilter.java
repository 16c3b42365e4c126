/*
 * Decides whether an item, given a component name, passes the filter.
 */
package com.android.launcher3;

import android.content.ComponentName;

public abstract class ItemFilter {
    public abstract boolean matches(ItemInfo info, ComponentName cn);
}
