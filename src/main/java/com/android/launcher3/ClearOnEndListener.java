/*
 * Clears the owner's runningAnimator reference once an animation ends, so the owner stops holding
 * a finished animator.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ClearOnEndListener extends AnimatorListenerAdapter {
  public final AnimationOwner owner;

  public ClearOnEndListener(AnimationOwner owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.runningAnimator = null;
  }
}
