/*
 * A generic Runnable that adds no methods of its own; T is not used.
 */
package com.android.launcher3;

public interface Task<T> extends Runnable {
}
