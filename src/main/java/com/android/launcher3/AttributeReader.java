/*
 * Reads colour attributes from a TypedArray. A colour given as a resource reference goes through
 * AppCompatResources first, which can load colour state list XML on every API level.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class AttributeReader {
    private AttributeReader() {}

    /** Reads a colour attribute that may name a colour state list resource; null when unset. */
    public static ColorStateList readColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        // Reached for a plain colour value (resource id 0) or when AppCompat gives null;
        // TypedArray returns null when the index is unset.
        return a.getColorStateList(index);
    }
}
