/*
 * Declares an empty interface that adds no methods or behavior to the types implementing it.
 */
package com.android.launcher3;

public interface Marker {
}
