package com.android.launcher3;

/**
 * Only marks a constructor signature; always passed as null.
 */
public final class ConstructorMarker {
}
