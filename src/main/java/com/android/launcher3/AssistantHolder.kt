package com.android.launcher3

object AssistantHolder {

    fun interface Callback {
        fun onAssistantOpen()
    }

    /** Opens the assistant from the launcher last attached; null when none was. */
    var callback: Callback? = null
        private set

    fun attach(launcher: Launcher?) {
        callback = launcher?.let { Callback { AssistantLauncher.open(it) } }
    }
}
