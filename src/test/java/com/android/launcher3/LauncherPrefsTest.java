/*
 * Checks the launcher preference wrapper against the app's shared preference store under
 * Robolectric. It confirms that every access route yields one wrapper, then checks how each getter
 * turns stored keys into values. Each test writes raw keys with commit, so the write is complete
 * before the getter under test reads it. It then compares the getter's result and, where a stored
 * value is dropped, checks that the key is gone from the store. The dock height test builds a
 * fresh LauncherPrefs for each read, so the constructor runs again against the keys just written.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import projekt.launcher.App;
import projekt.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherPrefsTest {
    /**
     * Both fields come from the App singleton, so the tests read and write the same store the app
     * itself uses.
     */
    private final LauncherPrefs prefs = App.appContext.getLauncherPrefs();
    private final SharedPreferences store = App.getPreferences();

    @Test
    public void everyRouteReachesTheOneStore() {
        // The companion accessors, the settings holder and the Kotlin extension must all return
        // the very same object, and its prefs field must be the store from App.getPreferences, so
        // a write through one route is seen by all.
        assertSame(prefs, App.Companion.getLauncherPrefs());
        assertSame(prefs, App.Companion.getSettingsHolder());
        assertSame(prefs, LauncherPrefsExtKt.getLauncherPrefs(App.appContext));
        assertSame(store, prefs.prefs);
    }

    @Test
    public void dockHeightToggleMigration() {
        // With the toggle on and a stored height, the fresh instance reports 120 and the toggle
        // key itself is removed.
        store.edit().putInt("dock_height", 120).putBoolean("dock_height_toggle", true).commit();
        assertEquals(120, new LauncherPrefs(App.appContext).getDockHeight());
        assertFalse(store.contains("dock_height_toggle"));
        // With the toggle off, the stored height of 120 is ignored, 100 comes back, and the
        // dock_height key is removed as well.
        store.edit().putBoolean("dock_height_toggle", false).commit();
        assertEquals(100, new LauncherPrefs(App.appContext).getDockHeight());
        assertFalse(store.contains("dock_height"));
    }

    @Test
    public void gridGetterKeepsItsFirstDefault() {
        // The first call with default 5 returns 5, and a later call with default 4 still returns
        // 5, so the value settled on first read is what later reads return.
        assertEquals(5, prefs.getDesktopColumns(5));
        assertEquals(5, prefs.getDesktopColumns(4));
        // The drawer default is taken from the invariant device profile held by ActivityTracker,
        // not from a fixed number.
        assertEquals(ActivityTracker.getInstance().getInvariantDeviceProfile().numColumns,
                prefs.getDefaultDrawerColumns());
    }

    @Test
    public void percentScalesAreGatedAndOnlyIconScalesClamped() {
        // Sizes are stored as percents: 300 and 250 are written while neither enable flag is set,
        // so the icon scale stays at 1.
        store.edit().putInt("pref_custom_icon_size", 300).putInt("pref_notification_dot_size", 250).commit();
        assertEquals(1f, prefs.getIconScale(), 0f);
        // The icon scale is gated by the key pref_enable_custom_icon_text_color and the dot scale
        // by pref_enable_custom_notification_dot_size. Once both are set, 300 percent is clamped
        // to 1.5 while 250 percent passes through as 2.5.
        store.edit().putBoolean("pref_enable_custom_icon_text_color", true)
                .putBoolean("pref_enable_custom_notification_dot_size", true).commit();
        assertEquals(1.5f, prefs.getIconScale(), 0f);
        assertEquals(2.5f, prefs.getNotificationDotScale(), 0f);
    }

    @Test
    public void iconShapeNoLongerOfferedIsDropped() {
        // offered is the resource array of accepted shape paths; index 1 is returned unchanged by
        // the getter.
        String[] offered = App.appContext.getResources().getStringArray(R.array.icon_shape_override_paths_values);
        store.edit().putString("pref_override_icon_shape", offered[1]).commit();
        assertEquals(offered[1], prefs.getIconShape());
        // A path that is not in that array makes getIconShapeOverride return the default shape and
        // delete the stored key.
        store.edit().putString("pref_override_icon_shape", "M0,0 Z").commit();
        assertEquals(prefs.getDefaultIconShape(), prefs.getIconShapeOverride());
        assertFalse(store.contains("pref_override_icon_shape"));
    }

    @Test
    public void temperatureUnitFollowsCountryAndResetsUnknown() {
        // The shadow supplies the network country ISO that the getter reads when no unit is
        // stored: DE gives Celsius and US gives Fahrenheit.
        ShadowTelephonyManager telephony = shadowOf(App.appContext.getSystemService(TelephonyManager.class));
        telephony.setNetworkCountryIso("DE");
        assertEquals(TemperatureUnit.CELSIUS, prefs.getTemperatureUnit());
        telephony.setNetworkCountryIso("US");
        assertEquals(TemperatureUnit.FAHRENHEIT, prefs.getTemperatureUnit());
        // An unrecognised stored unit yields Celsius even though the country is still US, and the
        // key is removed.
        store.edit().putString("pref_temperature_unit", "use_rankine").commit();
        assertEquals(TemperatureUnit.CELSIUS, prefs.getTemperatureUnit());
        assertFalse(store.contains("pref_temperature_unit"));
    }

    @Test
    public void unknownModesAreReset() {
        // Neither stored string names a mode, so each getter returns its default (DISABLED,
        // DEVICE_ADMIN) and removes its key.
        store.edit().putString("status_navigation_bars", "sideways")
                .putString("pref_lock_screen_mode", "screen_lock_nfc").commit();
        assertEquals(ImmersiveMode.DISABLED, prefs.getImmersiveMode());
        assertEquals(LockScreenMode.DEVICE_ADMIN, prefs.getLockScreenMode());
        assertFalse(store.contains("status_navigation_bars") || store.contains("pref_lock_screen_mode"));
        // A recognised value such as sb_only maps to its mode, HIDE_NAVIGATION_BAR, instead of
        // being reset.
        store.edit().putString("status_navigation_bars", "sb_only").commit();
        assertEquals(ImmersiveMode.HIDE_NAVIGATION_BAR, prefs.getImmersiveMode());
    }

    @Test
    public void drawerSearchBarColourFollowsThemeThenToggle() {
        // With no toggle set, the colour follows the theme: the default hotseat colour in day mode
        // and the dark one after the night qualifier is added.
        assertEquals(App.appContext.getColor(R.color.qsb_background_hotseat_default), prefs.getDrawerSearchBarColor());
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(App.appContext.getColor(R.color.qsb_background_hotseat_dark), prefs.getDrawerSearchBarColor());
        // Once the toggle is on, the stored colour takes precedence over the theme colour.
        store.edit().putBoolean("pref_drawer_qsb_color_toggle", true).putInt("pref_drawer_qsb_color", 0xFF123456).commit();
        assertEquals(0xFF123456, prefs.getDrawerSearchBarColor());
    }

    @Test
    public void textStyleMustBeANumber() {
        // The style is stored as a string and parsed as an integer, so a non-numeric value makes
        // getTextStyle throw NumberFormatException instead of falling back.
        store.edit().putString("pref_text_style", "bold").commit();
        assertThrows(NumberFormatException.class, prefs::getTextStyle);
    }
}
