package com.android.launcher3;

/** The page left of the workspace, shown by another app through {@link OverlayClient}. */
public final class LauncherOverlay {
    /** Null while the overlay is turned off (pref_enable_minus_one). */
    public Callbacks callbacks;

    public static final class Callbacks {
        public final OverlayClient client;

        public Callbacks(OverlayClient client) {
            this.client = client;
        }
    }
}
