/*
 * Turns a gesture or shortcut action name into launcher behaviour: performAction dispatches on the
 * string, returns false for unknown names or an unlaunchable custom_app package, and otherwise
 * calls LauncherUtils.commit() unless the call came from a task. Most branches reach the running
 * launcher through ActivityTracker.getInstanceNoCreate() and quietly do nothing when none exists.
 * Status bar expansion goes through reflection on StatusBarManager, lock_screen picks device
 * admin, accessibility or assistant from the settings mode, and the accessibility helper opens
 * system settings when its service is not running.
 */
package com.android.launcher3

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_WEB_SEARCH
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.PointF
import android.os.RemoteException
import android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat

import com.android.launcher3.views.OptionsPopupView

import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.fragments.behaviour.GesturesFragment
import projekt.launcher.utils.services.ProjektAccessibilityService

object LauncherActions {

    /**
     * allAppsAvailable only matters to all_apps and touchPosition only to show_overview; isTask
     * only decides whether the final commit runs.
     */
    fun performAction(
            context: Context,
            action: String,
            packageName: String? = null,
            allAppsAvailable: Boolean = false,
            touchPosition: PointF? = null,
            isTask: Boolean = false,
    ): Boolean {
        var force = isTask
        when (action) {
            "all_apps" -> {
                // Opens All Apps only when allAppsAvailable is false.
                if (!allAppsAvailable) openAllApps()
            }
            "qs_pulldown" -> expandNotificationsPanel()
            "qs_expand" -> expandQuickSettings()
            "show_recent_apps" -> {
                // isAccessibilityEnabled has side effects: with no service instance it opens
                // accessibility settings and shows a toast instead.
                if (isAccessibilityEnabled(context)) {
                    ProjektAccessibilityService.instance?.performGlobalAction(GLOBAL_ACTION_RECENTS)
                }
            }
            "lock_screen" -> lockScreen(context)
            "google_page" -> openGooglePage()
            "app_search" -> {
                if (App.appContext.settings.isAppSearchEnabled) {
                    val launcher = ActivityTracker.getInstanceNoCreate().launcher
                    if (launcher != null) {
                        // Animates the switch to All Apps only when the launcher is started and
                        // not forced invisible; otherwise the state changes without animation.
                        launcher.stateController.goToState(
                                LauncherStates.ALL_APPS,
                                !launcher.isForceInvisible && launcher.isStarted,
                                SearchCallback(launcher))
                    }
                }
            }
            "assistant" -> AssistantLauncher.open()
            "google_search" -> openGoogleSearch()
            "sesame_search" -> openSesameSearch()
            "custom_app" -> {
                // A missing package, or one with no launch intent, returns false before commit.
                packageName ?: return false
                val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                        ?: return false
                intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                // An intent without a component launches nothing yet still returns true.
                intent.component?.let {
                    Launcher.getLauncher(context).launchComponent(
                            it, ComponentLaunchCallback(context, intent))
                }
            }
            "launcher_settings" ->
                context.startActivity(Intent(context, SettingsActivity::class.java))
            "show_overview" ->
                if (touchPosition != null) {
                    // show_overview does nothing without a touch position; floating views are
                    // closed and action mode finished before the options popup is shown at the
                    // touch point.
                    val launcher = ActivityTracker.getInstanceNoCreate().launcher
                    if (launcher != null) {
                        WorkspaceUtils.closeFloatingViews(launcher, true, 1023)
                        launcher.finishAutoCancelActionMode()
                        OptionsPopupView.show(launcher, touchPosition.x, touchPosition.y)
                    }
                }
            "hide_content" -> {
                // Toggles each page's contents: hidden or fully transparent pages become visible,
                // fully opaque visible pages are hidden, and a visible page with alpha strictly
                // between 0 and 1 is left as is.
                val launcher = ActivityTracker.getInstanceNoCreate().launcher
                if (launcher != null) {
                    val workspace = launcher.workspace
                    val childCount = workspace.childCount
                    if (childCount > 0) {
                        for (i in 0 until childCount) {
                            val content = (workspace.getChildAt(i) as CellLayout).contents
                            val isCurrent = workspace.currentPage == i
                            if (content.visibility != View.VISIBLE || content.alpha == 0f) {
                                // Show if hidden
                                workspace.contentVisible = true
                                content.visibility = View.VISIBLE
                                if (isCurrent) {
                                    // Alpha is set to 0 first so the current page fades in from
                                    // fully transparent.
                                    content.alpha = 0f
                                    content.animate().alpha(1f).start()
                                } else {
                                    content.alpha = 1f
                                }
                            } else if (content.visibility == View.VISIBLE && content.alpha == 1f) {
                                if (isCurrent) {
                                    // The current page fades out, and FadeEndAction runs once the
                                    // animation ends.
                                    content
                                            .animate()
                                            .alpha(0f)
                                            .withEndAction(FadeEndAction(content, workspace))
                                            .start()
                                } else {
                                    // Don't fade for other pages
                                    content.alpha = 0f
                                    content.visibility = View.GONE
                                    workspace.contentVisible = false
                                }
                            }
                        }
                    }
                }
            }
            "edit_page" -> {
                // edit_page and show_iconpack set a workspace flag and then refresh the workspace.
                val launcher = Launcher.getLauncher(View(context).context)
                launcher.workspace.isEditMode = true
                launcher.workspace.refresh()
            }
            "show_iconpack" -> {
                val launcher = Launcher.getLauncher(View(context).context)
                launcher.workspace.isIconPackVisible = true
                launcher.workspace.refresh()
            }
            "default_page" -> {
                // No-op when there is no launcher.
                ActivityTracker.getInstanceNoCreate().launcher?.workspace?.showDefaultPage()
            }
            else -> return false
        }
        // Only handled actions reach this point; task-triggered calls skip the commit.
        if (!force) {
            LauncherUtils.commit()
        }
        return true
    }

    /**
     * Calls the hidden StatusBarManager.expandNotificationsPanel by reflection on the statusbar
     * system service; any exception, such as a missing method, is swallowed so the gesture does
     * nothing.
     */
    fun expandNotificationsPanel() {
        val launcher = ActivityTracker.getInstanceNoCreate().launcher
                ?: return
        try {
            val statusbarManager = Class.forName("android.app.StatusBarManager")
            val expand = statusbarManager.getMethod("expandNotificationsPanel")
            val statusBar = launcher.getSystemService("statusbar")
            expand.invoke(statusBar)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same reflective route as expandNotificationsPanel, but opens the quick settings panel via
     * expandSettingsPanel.
     */
    fun expandQuickSettings() {
        val launcher = ActivityTracker.getInstanceNoCreate().launcher
                ?: return
        try {
            val statusbarManager = Class.forName("android.app.StatusBarManager")
            val expand = statusbarManager.getMethod("expandSettingsPanel")
            val statusBar = launcher.getSystemService("statusbar")
            expand.invoke(statusBar)
        } catch (ignored: Exception) {
        }
    }

    fun lockScreen(context: Context) {
        when (App.appContext.settings.mode) {
            Settings.SystemShortcutModes.PROJEKT -> {
                val launcher = ActivityTracker.getInstanceNoCreate().launcher ?: return
                // The !! throws if the device policy service is unavailable.
                val dpm = ContextCompat.getSystemService(launcher, DevicePolicyManager::class.java)!!
                val adminComponent = ComponentName(launcher, GesturesFragment.DeviceAdminHandler::class.java)
                // Without active admin rights the first request only opens the system dialog to
                // grant them; the screen locks on a later call once granted.
                if (!dpm.isAdminActive(adminComponent)) {
                    val lockIntent = Intent(
                            DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                    lockIntent.putExtra(
                            DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                            adminComponent)
                    lockIntent.putExtra(
                            DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            String.format(
                                    launcher.getString(R.string.device_admin_request_desc),
                                    launcher.getString(R.string.app_name)))
                    launcher.startActivity(lockIntent)
                } else {
                    dpm.lockNow()
                }
            }
            Settings.SystemShortcutModes.ACCESSIBILITY -> {
                // Needs both LauncherUtils.lockScreenSupported and a running accessibility
                // service; the global lock action itself requires API 28 or later.
                if (LauncherUtils.lockScreenSupported) {
                    if (isAccessibilityEnabled(context)) {
                        ProjektAccessibilityService.instance?.performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN)
                    }
                }
            }
            Settings.SystemShortcutModes.ASSISTANT -> {
                // The launcher may be null here and is passed to attach as is; the callback call
                // is skipped when no callback is set.
                val launcher = ActivityTracker.getInstanceNoCreate().launcher
                AssistantHolder.attach(launcher)
                AssistantHolder.callback?.onAssistantOpen()
            }
        }
    }

    /** @return if accessibility service is enabled or not */
    fun isAccessibilityEnabled(context: Context): Boolean {
        // A null service instance counts as disabled; the user is sent to accessibility settings
        // with a toast, and a new-task flag is added since the context may not be an activity.
        if (ProjektAccessibilityService.instance == null) {
            context.startActivity(Intent(ACTION_ACCESSIBILITY_SETTINGS).addFlags(FLAG_ACTIVITY_NEW_TASK))
            Toast.makeText(context, R.string.accessibility_service_toast, Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    fun openAllApps() {
        // Silently does nothing when no launcher is running.
        ActivityTracker.getInstanceNoCreate().launcher?.stateController?.setState(LauncherStates.ALL_APPS)
    }

    fun openGoogleSearch() {
        try {
            // Targets the Google app's search activity explicitly; if it is not installed, the
            // ActivityNotFoundException is swallowed.
            val intent = Intent(ACTION_WEB_SEARCH)
            intent.setClassName(
                    "com.google.android.googlequicksearchbox",
                    "com.google.android.googlequicksearchbox.SearchActivity")
            val launcher = ActivityTracker.getInstanceNoCreate().launcher
            launcher?.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    fun openSesameSearch() {
        try {
            // Same pattern for Sesame's search action, restricted to its package.
            val intent = Intent("ninja.sesame.app.action.OPEN_SEARCH")
            intent.setPackage("ninja.sesame.app.edge")
            val launcher = ActivityTracker.getInstanceNoCreate().launcher
            launcher?.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    fun openGooglePage() {
        val launcher = ActivityTracker.getInstanceNoCreate().launcher
        if (launcher != null) {
            val workspace = launcher.workspace
            // Skipped while the workspace is scrolling, or when there is no launcher, overlay
            // callbacks, client or bound service.
            if (workspace != null && !workspace.isScrolling) {
                val callbacks = workspace.overlay.callbacks
                if (callbacks != null) {
                    // Reach the overlay's remote service through its client
                    val client = (callbacks as LauncherOverlay.Callbacks).client
                    if (client != null) {
                        val service = client.service
                        if (service != null) {
                            try {
                                // Any RemoteException from the remote call is ignored.
                                service.sendCommand(1)
                            } catch (ignored: RemoteException) {
                            }
                        }
                    }
                }
            }
        }
    }
}
