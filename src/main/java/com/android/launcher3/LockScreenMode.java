/*
 * An enum of three constants with no fields or methods of their own.
 */
package com.android.launcher3;

public enum LockScreenMode { DEVICE_ADMIN, ROOT, ACCESSIBILITY }
