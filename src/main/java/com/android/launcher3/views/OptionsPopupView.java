/*
 * Builds a vertical popup holding one settings entry and adds it to the launcher's rootLayout at
 * the touch point, pushed back inside the root's bounds. Tapping the entry closes the popup first,
 * then runs the launcher_settings action. Its type bit is 1, so WorkspaceUtils.closeFloatingViews
 * closes it whenever the mask includes bit 1. Closing always removes it at once, whatever animate
 * says.
 */
package com.android.launcher3.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherActions;
import com.android.launcher3.WorkspaceUtils;

import projekt.launcher.R;

/** The launcher's options (settings) in a small popup at a touch point. */
public final class OptionsPopupView extends LinearLayout implements WorkspaceUtils.FloatingView {

    public OptionsPopupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.drawable.dialog_holo_dark_frame);
    }

    /** Shows the popup at (x, y) in the launcher's rootLayout, kept inside it. */
    public static OptionsPopupView show(Launcher launcher, float x, float y) {
        OptionsPopupView popup = new OptionsPopupView(launcher);
        TextView settings = new TextView(launcher);
        settings.setText(R.string.settings);
        // Converts 16 dp to pixels. At a density of 2.75 this gives 44.
        int padding = (int) (16 * launcher.getResources().getDisplayMetrics().density);
        settings.setPadding(padding, padding, padding, padding);
        settings.setOnClickListener(v -> {
            // The popup is removed before the settings action runs, so it is gone whatever that
            // action opens.
            popup.close(false);
            LauncherActions.INSTANCE.performAction(launcher, "launcher_settings", null, false, null, false);
        });
        popup.addView(settings);
        ViewGroup root = launcher.rootLayout;
        root.addView(popup, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A spec of 0 is UNSPECIFIED, so the popup measures to its natural size right away, before
        // any layout, which the clamping below needs.
        popup.measure(0, 0);
        // Keeps the popup inside the root. At root width 1080, popup width 300 and x 900, it goes
        // to 780. A negative x, or a popup wider than the root, gives 0.
        popup.setX(Math.max(0, Math.min(x, root.getWidth() - popup.getMeasuredWidth())));
        popup.setY(Math.max(0, Math.min(y, root.getHeight() - popup.getMeasuredHeight())));
        return popup;
    }

    @Override
    public int getFloatingType() {
        return 1;
    }

    /** Removes the popup at once; it has no open or close animation. */
    @Override
    public void close(boolean animate) {
        ViewGroup parent = (ViewGroup) getParent();
        // The parent is null once the popup has been removed, so a second close does nothing.
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
