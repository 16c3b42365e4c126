/*
 * Turns each user action on a view into one debug log line tagged UserEvent. It keeps no state and
 * sends nothing anywhere.
 */
package com.android.launcher3;

import android.util.Log;
import android.view.View;

/** Logs user actions on launcher views. */
public final class UserEventDispatcher {
    public void logActionOnView(int action, int direction, View view, int container) {
        Log.d("UserEvent", "action " + action + " direction " + direction + " on " + view
                + " in container " + container);
    }
}
