package com.android.launcher3;

public final class LauncherState {
    /** Whether the app drawer shows in this state. */
    public final boolean allAppsVisible;

    public LauncherState(boolean allAppsVisible) {
        this.allAppsVisible = allAppsVisible;
    }
}
