package com.android.launcher3;

import android.view.View;
import android.view.ViewGroup;

public final class WorkspaceUtils {
    /** A view that floats over the launcher in its rootLayout, like a popup or a sheet. */
    public interface FloatingView {
        /** Its type bit: 1 for the options popup, 2 for the widgets sheet. */
        int getFloatingType();

        void close(boolean animate);
    }

    private WorkspaceUtils() {}

    /** Closes the floating views whose type is in {@code typeMask}. */
    public static void closeFloatingViews(Launcher launcher, boolean animate, int typeMask) {
        ViewGroup root = launcher.rootLayout;
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child instanceof FloatingView
                    && (((FloatingView) child).getFloatingType() & typeMask) != 0) {
                ((FloatingView) child).close(animate);
            }
        }
    }
}
