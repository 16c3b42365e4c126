package com.android.launcher3;

/**
 * Owns the controller that ActionRunnable drives.
 */
public class ActionHost {
    public interface Controller {
        void performAction(int action);
    }

    public Controller controller;
}
