/*
 * A generic interface that declares no methods; the type parameter S is not used.
 */
package com.android.launcher3;

public interface Observer<S> {
}
