package projekt.launcher.utils.services

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/** Performs the global actions (recents, lock screen) of the launcher's gestures. */
class ProjektAccessibilityService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
    }

    override fun onDestroy() {
        instance = null
        super.onDestroy()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    companion object {
        /** The connected service, null while none is. */
        var instance: ProjektAccessibilityService? = null
    }
}
