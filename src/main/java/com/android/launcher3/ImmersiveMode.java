/*
 * Four immersive modes: off, on, or hiding just one system bar.
 */
package com.android.launcher3;

public enum ImmersiveMode { DISABLED, ENABLED, HIDE_NAVIGATION_BAR, HIDE_STATUS_BAR }
