/*
 * Filter built from two other filters, consulted in order against the same item and component.
 */
package com.android.launcher3;

import android.content.ComponentName;

/**
 * Matches items that pass both of the given filters.
 */
public class AndItemFilter extends ItemFilter {

    public final ItemFilter firstFilter;
    public final ItemFilter secondFilter;

    public AndItemFilter(ItemFilter previous, ItemFilter first, ItemFilter second) {
        this.firstFilter = first;
        this.secondFilter = second;
    }

    @Override
    public boolean matches(ItemInfo info, ComponentName cn) {
        // Short-circuits: when the first filter rejects, the second is never asked.
        return firstFilter.matches(info, cn) && secondFilter.matches(info, cn);
    }
}
