/*
 * Starts the device's assistant with ACTION_ASSIST from a given activity. A null activity starts
 * nothing, and a device with no assistant is skipped without an error.
 */
package com.android.launcher3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

object AssistantLauncher {

    /** Starts the device's assistant from the tracked launcher. */
    fun open() = open(ActivityTracker.getInstanceNoCreate().launcher)

    fun open(activity: Activity?) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_ASSIST))
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}
