/*
 * Tracks the running Launcher and the resumed activity through the app's activity lifecycle
 * callbacks, held in one lazily created instance. attach must run before
 * getInvariantDeviceProfile, because the profile is built from the stored Application. Launcher
 * code reads the tracked launcher through getInstanceNoCreate, which returns null until
 * getInstance has been called.
 */
package com.android.launcher3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the running launcher and the resumed activity, fed by the app's lifecycle callbacks. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Created on the first getInstance call; getInstanceNoCreate returns null before that.
     */
    private static ActivityTracker instance;

    public Launcher launcher;
    public Activity currentActivity;
    private Application app;
    private DeviceProfile deviceProfile;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public static ActivityTracker getInstanceNoCreate() {
        return instance;
    }

    public void attach(Application app) {
        this.app = app;
        // From here on, every activity of the app reports its lifecycle to this tracker.
        app.registerActivityLifecycleCallbacks(this);
    }

    public Launcher getActivity() {
        return launcher;
    }

    /** Worked out once from the app's screen. */
    public DeviceProfile getInvariantDeviceProfile() {
        if (deviceProfile == null) {
            deviceProfile = new DeviceProfile(app);
        }
        return deviceProfile;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only Launcher activities are kept, so starting settings or another activity leaves the
        // launcher field alone.
        if (activity instanceof Launcher) {
            launcher = (Launcher) activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The check leaves the field alone when a pause arrives for an activity that is no longer
        // the current one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying any other activity keeps the tracked launcher.
        if (launcher == activity) {
            launcher = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
