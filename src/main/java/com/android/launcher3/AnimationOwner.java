package com.android.launcher3;

import android.animation.Animator;

/**
 * Holds the animator that is running, if any; ClearOnEndListener clears it when it ends.
 */
public class AnimationOwner {
    public Animator runningAnimator;
}
