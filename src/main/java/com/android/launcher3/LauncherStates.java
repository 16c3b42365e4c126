/*
 * Holds the two shared LauncherState instances: NORMAL hides the app drawer and ALL_APPS shows it.
 */
package com.android.launcher3;

public final class LauncherStates {
    public static final LauncherState NORMAL = new LauncherState(false);
    public static final LauncherState ALL_APPS = new LauncherState(true);

    private LauncherStates() {}
}
