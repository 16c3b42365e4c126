/*
 * Lets an animation run its inner curve over only a sub-window of overall progress, holding 0
 * before that window and 1 after it.
 */
package com.android.launcher3;

import android.view.animation.Interpolator;

/**
 * Clamps the input to [rangeStart, rangeEnd] and maps that range onto the inner interpolator.
 */
public final class RangeInterpolator implements Interpolator {
    public final float rangeStart;
    public final float rangeEnd;
    public final Interpolator innerInterpolator;

    public RangeInterpolator(float rangeStart, float rangeEnd, Interpolator innerInterpolator) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.innerInterpolator = innerInterpolator;
    }

    @Override
    public final float getInterpolation(float input) {
        if (input < rangeStart) {
            return 0f;
        } else if (input > rangeEnd) {
            return 1f;
        } else {
            // Rescales to 0..1 for the inner curve: with range 0.2 to 0.6, input 0.4 becomes 0.2 /
            // 0.4 = 0.5; inputs equal to either bound also land here.
            return innerInterpolator.getInterpolation((input - rangeStart) / (rangeEnd - rangeStart));
        }
    }
}
