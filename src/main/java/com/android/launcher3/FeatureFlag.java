/*
 * Declares one boolean query, isInternalLimitsEnabled, that every implementing class must answer.
 */
package com.android.launcher3;

public interface FeatureFlag {
    boolean isInternalLimitsEnabled();
}
