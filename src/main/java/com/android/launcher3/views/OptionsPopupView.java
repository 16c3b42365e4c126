package com.android.launcher3.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherActions;
import com.android.launcher3.WorkspaceUtils;

import projekt.launcher.R;

/** The launcher's options (settings, wallpaper) in a small popup at a touch point. */
public final class OptionsPopupView extends LinearLayout implements WorkspaceUtils.FloatingView {

    public OptionsPopupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.drawable.dialog_holo_dark_frame);
    }

    /** Shows the popup at (x, y) in the launcher's rootLayout, kept inside it. */
    public static OptionsPopupView show(Launcher launcher, float x, float y) {
        OptionsPopupView popup = new OptionsPopupView(launcher);
        popup.addOption(R.string.settings, v -> LauncherActions.INSTANCE.performAction(
                launcher, "launcher_settings", null, false, null, false));
        popup.addOption(R.string.wallpaper, v -> launcher.startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SET_WALLPAPER), launcher.getString(R.string.wallpaper))));
        ViewGroup root = launcher.rootLayout;
        root.addView(popup, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        popup.measure(0, 0);
        popup.setX(Math.max(0, Math.min(x, root.getWidth() - popup.getMeasuredWidth())));
        popup.setY(Math.max(0, Math.min(y, root.getHeight() - popup.getMeasuredHeight())));
        return popup;
    }

    private void addOption(int textRes, OnClickListener action) {
        TextView option = new TextView(getContext());
        option.setText(textRes);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setOnClickListener(v -> {
            close(false);
            action.onClick(v);
        });
        addView(option);
    }

    @Override
    public int getFloatingType() {
        return 1;
    }

    /** Removes the popup at once; it has no open or close animation. */
    @Override
    public void close(boolean animate) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
