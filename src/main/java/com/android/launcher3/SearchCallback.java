package com.android.launcher3;

import android.view.inputmethod.InputMethodManager;

/** Once the drawer shows, puts its search field in focus with the keyboard up. */
public final class SearchCallback implements Runnable {
    public final Launcher launcher;

    public SearchCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.allAppsSearch.requestFocus();
        launcher.getSystemService(InputMethodManager.class)
                .showSoftInput(launcher.allAppsSearch, InputMethodManager.SHOW_IMPLICIT);
    }
}
