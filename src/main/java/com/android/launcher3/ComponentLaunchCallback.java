package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Starts {@code intent} from {@code context}, aimed at the component the launcher hands it. */
public final class ComponentLaunchCallback {
    public final Context context;
    public final Intent intent;

    public ComponentLaunchCallback(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public void launch(ComponentName component) {
        context.startActivity(intent.setComponent(component));
    }
}
