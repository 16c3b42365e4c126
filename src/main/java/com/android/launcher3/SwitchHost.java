package com.android.launcher3;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A row with a switch; SwitchClickListener toggles it and refreshes the view that depends on it.
 */
public abstract class SwitchHost {
    public interface Dependency {
        boolean shouldEnable();
    }

    public View dependentView;
    public Dependency dependency;
    public CompoundButton switchWidget;

    public abstract void onSwitchChanged(CompoundButton switchWidget);

    public abstract void notifyChanged();
}
