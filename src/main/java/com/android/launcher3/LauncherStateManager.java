package com.android.launcher3;

import android.view.View;

/** Moves the launcher between its states by showing or hiding the app drawer. */
public final class LauncherStateManager {
    private final Launcher launcher;
    private LauncherState state = LauncherStates.NORMAL;

    public LauncherStateManager(Launcher launcher) {
        this.launcher = launcher;
    }

    public LauncherState getState() {
        return state;
    }

    public void setState(LauncherState state) {
        goToState(state, false, null);
    }

    /** {@code onReached} runs once the state shows: after the drawer's fade-in when animated. */
    public void goToState(LauncherState state, boolean animate, Runnable onReached) {
        if (state.allAppsVisible && !this.state.allAppsVisible) {
            launcher.loadAllApps();
        }
        this.state = state;
        View allApps = launcher.allAppsView;
        allApps.setVisibility(state.allAppsVisible ? View.VISIBLE : View.GONE);
        if (animate && state.allAppsVisible) {
            allApps.setAlpha(0f);
            allApps.animate().alpha(1f).withEndAction(onReached).start();
        } else {
            allApps.setAlpha(1f);
            if (onReached != null) {
                onReached.run();
            }
        }
    }
}
