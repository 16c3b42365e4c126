/*
 * Drives LauncherActions.performAction on a launcher started through its HOME intent and checks
 * which system effect each action string produces. Results are read back from Robolectric shadows:
 * started activities, global actions done by the accessibility service, toasts, keyguard state,
 * and commands received by a bound overlay binder. The pref_system_shortcut_mode key selects how
 * lock_screen works, so tests that change it commit the key before performing the action.
 */
package com.android.launcher3;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.fragments.behaviour.GesturesFragment;
import projekt.launcher.utils.services.ProjektAccessibilityService;

@RunWith(RobolectricTestRunner.class)
public class SystemActionsTest {
    /**
     * Each test gets its own launcher from home(), which the settings tests also call to get a
     * running launcher.
     */
    private final ProjektLauncher launcher = home();

    /** The launcher started through its HOME intent, as the system starts it. */
    public static ProjektLauncher home() {
        // setup runs create, start and resume, so the activity is resumed before any action is
        // performed.
        return Robolectric.buildActivity(ProjektLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
    }

    private boolean perform(String action) {
        // Only the action string varies; every other argument is fixed at null or false for every
        // call in this class.
        return LauncherActions.INSTANCE.performAction(launcher, action, null, false, null, false);
    }

    private void lockMode(String mode) {
        // commit makes the mode visible before the next perform call reads it.
        App.getPreferences().edit().putString("pref_system_shortcut_mode", mode).commit();
    }

    private Intent started() {
        // Pops the next started intent from the shadow, so each call sees a new one and null means
        // nothing was started since the last call.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void statusBarPanelsDoNotCrash() {
        // Both panel actions must return true on the launcher without throwing.
        assertTrue(perform("qs_pulldown") && perform("qs_expand"));
    }

    @Test
    public void recentsAndAccessibilityLockGoThroughTheConnectedService() {
        ServiceController<ProjektAccessibilityService> service =
                Robolectric.buildService(ProjektAccessibilityService.class).create();
        // Calls onServiceConnected by reflection so that the service counts as connected before
        // any action is performed.
        ReflectionHelpers.callInstanceMethod(service.get(), "onServiceConnected");
        lockMode("ACCESSIBILITY");
        assertTrue(perform("show_recent_apps") && perform("lock_screen"));
        // Both actions reach the service as global actions in order, and no activity is started
        // for them.
        assertEquals(Arrays.asList(GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service.get()).getGlobalActionsPerformed());
        assertNull(started());
        // Once the service is destroyed, recents instead opens the accessibility settings screen
        // and shows the accessibility_service_toast text.
        service.destroy();
        perform("show_recent_apps");
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
        assertEquals(launcher.getString(R.string.accessibility_service_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockScreenAsksForDeviceAdminThenLocks() {
        ComponentName admin = new ComponentName(launcher, GesturesFragment.DeviceAdminHandler.class);
        // Without an active admin, lock_screen starts the add-device-admin request. The request
        // names the handler component and carries an explanation built from the app name.
        perform("lock_screen");
        Intent request = started();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName.class));
        assertEquals(launcher.getString(R.string.device_admin_request_desc, launcher.getString(R.string.app_name)),
                request.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
        KeyguardManager keyguard = launcher.getSystemService(KeyguardManager.class);
        assertFalse(keyguard.isDeviceLocked());
        // Once the shadow reports the handler as the active admin, the same action locks the
        // device and starts nothing.
        shadowOf(launcher.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        perform("lock_screen");
        assertTrue(keyguard.isDeviceLocked());
        assertNull(started());
    }

    @Test
    public void assistantOpensFromItsActionAndAsTheLockWay() {
        // With ASSISTANT as the mode, lock_screen opens the assistant with the same ACTION_ASSIST
        // intent as the assistant action.
        perform("assistant");
        assertEquals(Intent.ACTION_ASSIST, started().getAction());
        lockMode("ASSISTANT");
        perform("lock_screen");
        assertEquals(Intent.ACTION_ASSIST, started().getAction());
    }

    @Test
    public void feedPageCommandReachesTheOverlayServiceWhenNotScrolling() {
        OverlayServiceStandIn overlay = new OverlayServiceStandIn();
        // Binding an intent with the overlay action and package now yields the overlay binder,
        // whose onTransact records the int from each transaction.
        shadowOf(launcher.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(OverlayClient.ACTION).setPackage(OverlayClient.PACKAGE),
                new ComponentName(OverlayClient.PACKAGE, "Overlay"), overlay);
        // setCurrentPage is called on a second launcher built by home(), not on the field launcher
        // that perform uses.
        home().setCurrentPage(1);
        perform("google_page");
        // The first feed command delivers nothing to the binder.
        assertTrue(overlay.commands.isEmpty());
        // Advancing the main looper by one second lets posted work run, after which the same
        // action delivers command 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        perform("google_page");
        assertEquals(Arrays.asList(1), overlay.commands);
    }

    @Test
    public void searchesStartTheirAppsOrDoNothingWithoutThem() {
        perform("google_search");
        // The web search intent targets the expected package through its component, while the
        // second search sets only a package.
        Intent search = started();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("com.google.android.googlequicksearchbox", search.getComponent().getPackageName());
        perform("sesame_search");
        assertEquals("ninja.sesame.app.edge", started().getPackage());
        // checkActivities(true) makes the shadow reject intents that no activity matches. Both
        // actions must still return true, so a missing app is handled without throwing.
        shadowOf(launcher.getApplication()).checkActivities(true);
        assertTrue(perform("google_search") && perform("sesame_search"));
    }
}
