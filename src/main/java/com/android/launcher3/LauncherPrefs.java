/*
 * Wraps one private SharedPreferences file of launcher settings and turns stored keys into typed
 * values with defaults. The constructor opens the file and migrates a legacy dock height toggle;
 * after that, getters read on demand, so each call sees the latest committed value. Many getters
 * sit behind an enable toggle and return a neutral value such as 1.0 or -1 when it is off. Scale
 * getters clamp a percentage to resource bounds and divide by 100. Some getters write: the grid
 * size getters persist the passed default, and the enum and icon shape getters remove unsupported
 * values.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import projekt.launcher.R;

public final class LauncherPrefs {

    /**
     * Used for resources, system services and theme colors; none of these are cached, so each
     * lookup goes through this context.
     */
    public final Context context;
    /**
     * Every getter and setter below reads or writes this one file, and listeners added through
     * registerPreferenceListener watch it too.
     */
    public final SharedPreferences prefs;

    public LauncherPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "projekt.launcher_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                "context.getSharedPreferences(SHARED_PREFERENCES_KEY, MODE_PRIVATE)");
        prefs = sharedPreferences;
        // Migrate the old dock height toggle: a disabled toggle drops the stored height
        if (prefs.contains("dock_height_toggle")) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            // A toggle stored as false removes the saved height, so getDockHeight falls back to
            // its default of 100 clamped to the dock bounds. A toggle stored as true keeps the
            // height.
            if (!prefs.getBoolean("dock_height_toggle", false)) {
                editor.remove("dock_height");
            }
            // The toggle key is removed in every case, so the contains check above is false on
            // later constructions and the migration runs only once.
            editor.remove("dock_height_toggle");
            // commit writes synchronously, so this constructor may do disk I/O on the calling
            // thread when the legacy key is present.
            editor.commit();
        }
    }

    public final boolean isPagesEnableDock() {
        return prefs.getBoolean("pages_enable_dock", true);
    }

    public final boolean isCustomDockIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_dock_icon_text_color", false);
    }

    /**
     * Gated by the dock icon text color toggle, not by a separate scale toggle. For example, a
     * stored 150 within bounds gives 1.5, while a value above the iconography maximum is clamped
     * to that maximum before dividing.
     */
    public final float getDockIconTextScale() {
        return !isCustomDockIconTextColorEnabled() ? 1.0F : RangesKt.coerceIn(
                prefs.getInt("pref_custom_dock_icon_text_scale", 100),
                getIconographyMin(), getIconographyMax()) / 100.0F;
    }

    /**
     * Uses the same clamp-and-divide scheme as the other icon scales, but is gated by the folder
     * tweaks toggle.
     */
    public final float getFolderIconScale() {
        return !isCustomFolderTweaksEnabled() ? 1.0F : RangesKt.coerceIn(
                prefs.getInt("pref_custom_folder_icon_size", 100),
                getIconographyMin(), getIconographyMax()) / 100.0F;
    }

    public final boolean isSesameWorkspaceSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_workspace_search", false);
    }

    public final boolean isSesameSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_search", false);
    }

    /**
     * Returns -1 when the gradient glow is off, otherwise the stored overflow with a default of
     * 100.
     */
    public final int getGlowOverflow() {
        return !isCustomGradientGlowEnabled() ? -1 : prefs.getInt("pref_glow_overflow", 100);
    }

    public final boolean isDockSearchBarShown() {
        return prefs.getBoolean("pref_show_dock_search_bar", true);
    }

    public final boolean isSmartspaceInDockShown() {
        return prefs.getBoolean("pref_show_smartspace_in_dock", false);
    }

    /**
     * The profile comes from ActivityTracker, and the check throws rather than returning null to
     * callers.
     */
    public final DeviceProfile getDeviceProfile() {
        DeviceProfile profile = ActivityTracker.getInstanceNoCreate().getInvariantDeviceProfile();
        Intrinsics.checkNotNullExpressionValue(profile, "getInstanceNoCreate().invariantDeviceProfile");
        return profile;
    }

    /**
     * With customization off, dock labels are shown. Once it is turned on, labels follow
     * pref_enable_dock_icon_text, which defaults to false, so they are hidden until that is
     * enabled.
     */
    public final boolean isDockIconTextShown() {
        return !isCustomDockIconTextColorEnabled() ? true : prefs.getBoolean(
                "pref_enable_dock_icon_text", false);
    }

    /**
     * The default is non-null, so the check only fails if null was explicitly stored.
     */
    public final String getSwipeUpAction() {
        String string = prefs.getString("pref_swipe_up_action", "all_apps");
        Intrinsics.checkNotNull(string);
        return string;
    }

    /**
     * The first call stores defaultValue, and later calls return that stored value. For example, a
     * first call with 5 stores 5, and a later call with 6 still returns 5.
     */
    public final int getDesktopColumns(int defaultValue) {
        if (!prefs.contains("pref_desktop_columns")) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt("pref_desktop_columns", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_desktop_columns", defaultValue);
    }

    /**
     * A stored shape must appear in icon_shape_override_paths_values. If it doesn't, it is removed
     * and the device default is returned. With nothing stored, the default itself is checked; if
     * the default is not listed, the remove does nothing and the default is still returned.
     */
    public final String getIconShapeOverride() {
        String string = prefs.getString("pref_override_icon_shape", getDefaultIconShape());
        Intrinsics.checkNotNull(string);
        String[] stringArray = context.getResources().getStringArray(
                R.array.icon_shape_override_paths_values);
        Intrinsics.checkNotNullExpressionValue(stringArray, "availableShape");
        // Drop a stored shape that is no longer offered
        if (ArraysKt.indexOf(stringArray, string) == -1) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.remove("pref_override_icon_shape");
            editor.commit();
            return getDefaultIconShape();
        }
        return string;
    }

    /**
     * The country is resolved in this order: no TelephonyManager gives null; an empty network
     * country gives the default Locale country; otherwise the network country is used.
     */
    public final String getTemperatureUnitPref() {
        String iso;
        TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
        if (telephonyManager == null) {
            iso = null;
        } else {
            String networkCountryIso = telephonyManager.getNetworkCountryIso();
            if (networkCountryIso == null) {
                iso = null;
            } else {
                if (networkCountryIso.length() == 0) {
                    iso = Locale.getDefault().getCountry();
                    Intrinsics.checkNotNullExpressionValue(iso, "getDefault().country");
                } else {
                    iso = networkCountryIso;
                }
            }
        }
        // Fahrenheit is the default only when iso is Locale.US's country code; the network gives
        // it in lower case, so case is ignored.
        String defaultUnit = Intrinsics.areEqual(iso == null ? null : iso.toUpperCase(Locale.ROOT),
                Locale.US.getCountry()) ? "use_fahrenheit" : "use_celsius";
        // A stored unit wins. The derived default is used only when nothing is stored, and it is
        // not written back.
        String string = prefs.getString("pref_temperature_unit", defaultUnit);
        Intrinsics.checkNotNull(string);
        return string;
    }

    /**
     * Returns an empty string when no pack has been stored.
     */
    public final String getIconPack() {
        String string = prefs.getString("pref_icon_pack", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    /**
     * Uses the same first-call persistence of defaultValue as getDesktopColumns.
     */
    public final int getDrawerRows(int defaultValue) {
        if (!prefs.contains("pref_drawer_rows")) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt("pref_drawer_rows", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_drawer_rows", defaultValue);
    }

    /**
     * Shares its toggle with getDrawerBackgroundColor. Returns -1 when that toggle is off,
     * otherwise the stored level with a default of 100.
     */
    public final int getDrawerOpacity() {
        if (!prefs.getBoolean("pref_enable_custom_drawer_background", false)) {
            return -1;
        }
        return prefs.getInt("pref_drawer_opacity_level", 100);
    }

    public final boolean isCustomIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_icon_text_color", false);
    }

    public final boolean isCustomFolderTweaksEnabled() {
        return prefs.getBoolean("pref_enable_custom_folder_tweaks", false);
    }

    /**
     * Returns -1 both when the toggle is off and when no color is stored, so callers cannot tell
     * the two cases apart.
     */
    public final int getDockIndicatorColor() {
        return !prefs.getBoolean("pref_dock_indicator_color_toggle", false) ? -1 :
                prefs.getInt("pref_dock_indicator_color", -1);
    }

    public final int getDrawerSearchBarColor() {
        int color;
        // Default search bar color follows the current theme
        switch (SearchBarTheme.fromContext(context).ordinal()) {
            case 0:
                color = ContextCompat.getColor(context,
                        R.color.qsb_background_hotseat_default);
                break;
            case 1:
                color = ContextCompat.getColor(context,
                        R.color.qsb_background_hotseat_dark);
                break;
            case 2:
                color = ContextCompat.getColor(context,
                        R.color.qsb_background_hotseat_black);
                break;
            case 3:
                color = ContextCompat.getColor(context,
                        R.color.qsb_background_hotseat_transparent);
                break;
            default:
                throw new UnknownThemeException();
        }
        // The theme color is computed even when the override is on, because it is the fallback for
        // a missing stored color.
        return prefs.getBoolean("pref_drawer_qsb_color_toggle", false)
                ? prefs.getInt("pref_drawer_qsb_color", color) : color;
    }

    /**
     * The style is stored as a string. parseInt throws NumberFormatException if the stored value
     * is not an integer.
     */
    public final int getTextStyle() {
        String string = prefs.getString("pref_text_style", "0");
        Intrinsics.checkNotNull(string);
        return Integer.parseInt(string);
    }

    /**
     * commit persists synchronously, so a read right after this returns the new pack.
     */
    public final void setIconPack(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("pref_icon_pack", value);
        editor.commit();
    }

    /**
     * Like getDockIconTextScale, this is gated by the dock icon text color toggle and clamped to
     * the iconography bounds.
     */
    public final float getDockIconScale() {
        return !isCustomDockIconTextColorEnabled() ? 1.0F : RangesKt.coerceIn(
                prefs.getInt("pref_custom_dock_icon_size", 100),
                getIconographyMin(), getIconographyMax()) / 100.0F;
    }

    /**
     * Unlike the icon scales, this value is not clamped. For example, a stored 250 gives 2.5.
     */
    public final float getNotificationDotScale() {
        if (!prefs.getBoolean("pref_enable_custom_notification_dot_size", false)) {
            return 1.0F;
        }
        return prefs.getInt("pref_notification_dot_size", 100) / 100.0F;
    }

    public final boolean isCondensedTextUsed() {
        return prefs.getBoolean("pref_use_condensed_text", true);
    }

    /**
     * Returns -1 when the toggle is off or nothing is stored.
     */
    public final int getDockBackgroundColor() {
        return !prefs.getBoolean("pref_dock_background_color_toggle", false) ? -1 :
                prefs.getInt("pref_dock_background_color", -1);
    }

    public final boolean isDockIconTextColorToggleOn() {
        return prefs.getBoolean("pref_custom_dock_icon_text_color_toggle", false);
    }

    /**
     * The workspace-independent icon size is gated by the general icon text color toggle.
     */
    public final float getIconScale() {
        return !isCustomIconTextColorEnabled() ? 1.0F : RangesKt.coerceIn(
                prefs.getInt("pref_custom_icon_size", 100),
                getIconographyMin(), getIconographyMax()) / 100.0F;
    }

    /**
     * Returns -1 when the gradient glow is off, otherwise the stored opacity with a default of
     * 100.
     */
    public final int getGlowOpacity() {
        return !isCustomGradientGlowEnabled() ? -1 : prefs.getInt("pref_glow_opacity", 100);
    }

    /**
     * Uses the same first-call persistence of defaultValue as getDesktopColumns.
     */
    public final int getDrawerColumns(int defaultValue) {
        if (!prefs.contains("pref_drawer_columns")) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt("pref_drawer_columns", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_drawer_columns", defaultValue);
    }

    /**
     * Maps "sb_only" to HIDE_NAVIGATION_BAR and "nav_only" to HIDE_STATUS_BAR.
     */
    public final ImmersiveMode getImmersiveMode() {
        ImmersiveMode immersiveMode = ImmersiveMode.DISABLED;
        String string = prefs.getString("status_navigation_bars", "show_both");
        if (string != null) {
            switch (string) {
                case "show_both":
                    return immersiveMode;
                case "hide_both":
                    return ImmersiveMode.ENABLED;
                case "sb_only":
                    return ImmersiveMode.HIDE_NAVIGATION_BAR;
                case "nav_only":
                    return ImmersiveMode.HIDE_STATUS_BAR;
            }
        }
        // Reached for an unknown stored string, or a stored null. The value is logged, the key is
        // handed to PrefsUtils.resetPref, and DISABLED is returned.
        Log.e("Prefs", "Immersive mode " + string + " not supported");
        PrefsUtils.resetPref(prefs, "editor", "status_navigation_bars");
        return immersiveMode;
    }

    /**
     * Replaces the whole drawer_tabs string, committed synchronously.
     */
    public final void setDrawerTabs(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("drawer_tabs", value);
        editor.commit();
    }

    /**
     * Lower bound shared by every clamped icon and text scale here.
     */
    public final int getIconographyMin() {
        return context.getResources().getInteger(R.integer.iconography_size_min);
    }

    /**
     * Seeds the stored desktop column count from the device profile's numColumns on first use.
     */
    public final int getDefaultDesktopColumns() {
        return getDesktopColumns(getDeviceProfile().numColumns);
    }

    /**
     * The default is 100 before clamping, so a resource range that excludes 100 moves even the
     * default to the nearest bound.
     */
    public final int getDockHeight() {
        int minHeight = context.getResources().getInteger(R.integer.dock_height_min);
        int maxHeight = context.getResources().getInteger(R.integer.dock_height_max);
        return RangesKt.coerceIn(prefs.getInt("dock_height", 100), minHeight,
                maxHeight);
    }

    /**
     * The default is the running launcher's allAppsScrimColor, or 0 when no launcher is tracked.
     * That default is used both when customization is off and when no custom color is stored.
     */
    public final int getDrawerBackgroundColor() {
        Launcher launcher = ActivityTracker.getInstanceNoCreate().launcher;
        int defaultColor = 0;
        if (launcher != null) {
            defaultColor = ThemeAttrs.getColorAttr(launcher, R.attr.allAppsScrimColor);
        }
        return !prefs.getBoolean("pref_enable_custom_drawer_background", false) ? defaultColor :
                prefs.getInt("pref_custom_drawer_background_color", defaultColor);
    }

    /**
     * getIdentifier returns 0 when the platform resource does not exist, which selects the bundled
     * shape instead.
     */
    public final String getDefaultIconShape() {
        // Prefer the system icon mask, fall back to the bundled round shape
        int identifier = context.getResources().getIdentifier("config_icon_mask", "string", "android");
        int resId = identifier == 0 ? R.string.round_icon_shape_path : identifier;
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
        return string;
    }

    public final boolean isColoredSearchBarShown() {
        return prefs.getBoolean("pref_show_search_bar_colored_g", false);
    }

    public final boolean isWorkspaceSearchBarShown() {
        return prefs.getBoolean("pref_show_workspace_search_bar", false);
    }

    /**
     * Gated by the workspace icon text color toggle and clamped like the other scales.
     */
    public final float getWorkspaceIconScale() {
        return !isWorkspaceIconTextColorEnabled() ? 1.0F : RangesKt.coerceIn(
                prefs.getInt("pref_custom_workspace_icon_size", 100),
                getIconographyMin(), getIconographyMax()) / 100.0F;
    }

    public final boolean isOriginalSearchBarShown() {
        return prefs.getBoolean("pref_show_search_bar_original_g", false);
    }

    public final boolean isCustomGradientGlowEnabled() {
        return prefs.getBoolean("pref_enable_custom_gradient_glow", false);
    }

    public final boolean isSesameLongPressEnabled() {
        return prefs.getBoolean("pref_enable_sesame_longpress", false);
    }

    /**
     * Returns null when no location has been stored.
     */
    public final String getWeatherLocation() {
        return prefs.getString("pref_weather_owm_location", null);
    }

    /**
     * Returns -1 when the toggle is off or nothing is stored.
     */
    public final int getIconTextColor() {
        int defaultColor = -1;
        return !prefs.getBoolean("pref_custom_icon_text_color_toggle", false) ? defaultColor :
                prefs.getInt("pref_custom_icon_text_color", -1);
    }

    public final boolean isWallpaperDimmerOn() {
        return prefs.getBoolean("wallpaper_dimmer_toggle", false);
    }

    public final boolean isDrawerSearchBarShown() {
        return prefs.getBoolean("pref_show_drawer_search_bar", true);
    }

    public final boolean isScrollWallpaperEnabled() {
        return prefs.getBoolean("key_scroll_wallpaper", false);
    }

    /**
     * An empty override, possible only if the empty string is among the allowed values, falls back
     * to the device default shape.
     */
    public final String getIconShape() {
        String s = getIconShapeOverride();
        if (s.length() == 0) {
            return getDefaultIconShape();
        }
        return s;
    }

    /**
     * Replaces the whole drawer_folders string, committed synchronously.
     */
    public final void setDrawerFolders(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("drawer_folders", value);
        editor.commit();
    }

    public final boolean isSmartspaceEventsShown() {
        return prefs.getBoolean("pref_smartspace_show_events", false);
    }

    /**
     * Any string other than the three known units is logged, its key is passed to
     * PrefsUtils.resetPref, and CELSIUS is returned.
     */
    public final TemperatureUnit getTemperatureUnit() {
        TemperatureUnit weatherUnits = TemperatureUnit.CELSIUS;
        String temperatureUnitPref = getTemperatureUnitPref();

        switch (temperatureUnitPref) {
            case "use_kelvin":
                return TemperatureUnit.KELVIN;
            case "use_fahrenheit":
                return TemperatureUnit.FAHRENHEIT;
            case "use_celsius":
                return weatherUnits;
        }
        Log.e("Prefs", "Weather unit {" + temperatureUnitPref + "} not supported");
        PrefsUtils.resetPref(prefs, "editor", "pref_temperature_unit");
        return weatherUnits;
    }

    /**
     * An unknown stored mode, or a stored null, is logged, its key is passed to
     * PrefsUtils.resetPref, and DEVICE_ADMIN is returned.
     */
    public final LockScreenMode getLockScreenMode() {
        LockScreenMode lockScreenMode = LockScreenMode.DEVICE_ADMIN;
        String string = prefs.getString("pref_lock_screen_mode",
                "screen_lock_device_admin");

        if (string != null) {
            switch (string) {
                case "screen_lock_rooted":
                    return LockScreenMode.ROOT;
                case "screen_lock_device_admin":
                    return lockScreenMode;
                case "screen_lock_accessibility":
                    return LockScreenMode.ACCESSIBILITY;
            }
        }

        Log.e("Prefs", "Screen lock mode {" + string + "} not supported");
        PrefsUtils.resetPref(prefs, "editor", "pref_lock_screen_mode");
        return lockScreenMode;
    }

    /**
     * Uses the same first-call persistence of defaultValue as getDesktopColumns.
     */
    public final int getDesktopRows(int defaultValue) {
        if (!prefs.contains("pref_desktop_rows")) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt("pref_desktop_rows", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_desktop_rows", defaultValue);
    }

    public final boolean isTwoRowDockEnabled() {
        return prefs.getBoolean("pages_two_row_dock", false);
    }

    /**
     * Upper bound shared by every clamped icon and text scale here.
     */
    public final int getIconographyMax() {
        return context.getResources().getInteger(R.integer.iconography_size_max);
    }

    public final boolean isWorkTabShown() {
        return prefs.getBoolean("pref_show_work_tab", true);
    }

    /**
     * Gated by the general icon text color toggle.
     */
    public final float getIconTextScale() {
        return !isCustomIconTextColorEnabled() ? 1.0F : RangesKt.coerceIn(
                prefs.getInt("pref_custom_icon_text_scale", 100),
                getIconographyMin(), getIconographyMax()) / 100.0F;
    }

    /**
     * Seeds drawer columns from the same numColumns value as the desktop.
     */
    public final int getDefaultDrawerColumns() {
        return getDrawerColumns(getDeviceProfile().numColumns);
    }

    public final boolean isMinusOneEnabled() {
        return prefs.getBoolean("pref_enable_minus_one", true);
    }

    /**
     * Gated by the folder tweaks toggle, like getFolderIconScale.
     */
    public final float getFolderIconTextScale() {
        return !isCustomFolderTweaksEnabled() ? 1.0F : RangesKt.coerceIn(
                prefs.getInt("pref_custom_folder_icon_text_scale", 100),
                getIconographyMin(), getIconographyMax()) / 100.0F;
    }

    public final int getFolderBackgroundColor() {
        return !prefs.getBoolean("pref_folder_background_color_toggle", false) ? -1 :
                prefs.getInt("pref_folder_background_color", -1);
    }

    public final boolean isIconBackShapeDrawn() {
        return prefs.getBoolean("pref_draw_icon_back_shape", false);
    }

    /**
     * SharedPreferences keeps no strong reference to registered listeners, so callers must hold
     * their own reference for it to keep firing.
     */
    public final void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public final boolean isWorkspaceIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_workspace_icon_text_color", false);
    }

    public final boolean isPredictionsShown() {
        return prefs.getBoolean("pref_show_predictions", false);
    }

    /**
     * The theme default is computed from SearchBarTheme in both branches; a stored color replaces
     * it only while the toggle is on.
     */
    public final int getDrawerScrollIndicator() {
        return !prefs.getBoolean("pref_drawer_scroll_indicator_toggle", false) ? SearchBarTheme.getDefaultColor(context) :
                prefs.getInt("pref_drawer_scroll_indicator", SearchBarTheme.getDefaultColor(context));
    }
}
