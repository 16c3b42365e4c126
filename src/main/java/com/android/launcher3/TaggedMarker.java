/*
 * Empty subtype of BaseMarker, usable only as an additional type tag.
 */
package com.android.launcher3;

public interface TaggedMarker extends BaseMarker {
}
