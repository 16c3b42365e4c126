/*
 * Holds Validator, a Parcelable check of whether a value is at least a given long.
 */
package com.android.launcher3;

import android.os.Parcelable;

public interface RangeConstraints {
    interface Validator extends Parcelable {
        boolean isAtLeast(long other);
    }
}
