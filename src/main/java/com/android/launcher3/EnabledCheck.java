/*
 * Declares a single check reporting whether something is currently enabled.
 */
package com.android.launcher3;

public interface EnabledCheck {
  boolean isEnabled();
}
