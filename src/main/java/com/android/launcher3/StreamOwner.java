/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.android.launcher3;

public class StreamOwner {
}
