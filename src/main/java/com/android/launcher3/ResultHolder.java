/*
 * Generic marker interface with no methods, typed by result type R.
 */
package com.android.launcher3;

public interface ResultHolder<R> {}
