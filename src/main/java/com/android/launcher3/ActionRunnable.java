/*
 * Runnable that, when run, asks its owner's controller to perform action 3.
 */
package com.android.launcher3;

public class ActionRunnable implements Runnable {
    public final ActionHost owner;

    public ActionRunnable(ActionHost owner) { this.owner = owner; }

    @Override
    public void run() { owner.controller.performAction(3); }
}
