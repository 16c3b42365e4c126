/*
 * Drives the settings activity's preference screens through its navigation host and checks
 * navigation, dependent preferences and effects on a running launcher. Each step clicks a
 * preference by key on the current screen, lets the main looper run so the navigation completes,
 * then reads the new primary fragment.
 */
package projekt.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.android.launcher3.SystemActionsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.fragments.behaviour.GesturesFragment;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.fragments.layout.pages.HiddenAppsFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDesktopFragment;
import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment;
import projekt.launcher.fragments.layout.widgets.Qsb;
import projekt.launcher.fragments.theming.TypographyFragment;
import projekt.launcher.preferences.SeekBarPreference;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Each test builds its own resumed activity, so navigation starts from the root list.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T current() {
        // The primary navigation fragment of the host's child manager is the screen on top; the
        // cast is unchecked, so a wrong T fails only where the result is used.
        return (T) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.settings_nav_host)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends Fragment> T click(String key) {
        ((PreferenceFragmentCompat) current()).findPreference(key).performClick();
        // Idling lets the posted navigation work run before current is read; otherwise the old
        // screen could still be on top.
        shadowOf(Looper.getMainLooper()).idle();
        return current();
    }

    @Test
    public void rootListOpensEachScreen() {
        for (Class<?> screen : new Class<?>[] {InterfaceDesktopFragment.class, InterfaceRecentsFragment.class,
                Qsb.class, TypographyFragment.class, HiddenAppsFragment.class, DrawerFolderFragment.class,
                GesturesFragment.class}) {
            String name = screen.getSimpleName();
            // Root keys are the class names with a lowercased first letter, such as
            // interfaceDesktopFragment; popping returns to the root list for the next screen.
            assertSame(screen, click(Character.toLowerCase(name.charAt(0)) + name.substring(1)).getClass());
            NavHostFragment.findNavController(current()).popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((PreferenceFragmentCompat) current()).getPreferenceScreen().getPreference(7).performClick();
        assertEquals(BackupResetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentsStrengthFollowsBlurSwitch() {
        InterfaceRecentsFragment recents = click("interfaceRecentsFragment");
        // The change listener is called directly instead of clicking the switch: true adds the
        // strength preference to the screen and false removes it again.
        Preference.OnPreferenceChangeListener listener = recents.blurSwitch.getOnPreferenceChangeListener();
        // The strength preference starts out absent from the recent tasks category.
        assertNull(recents.recentTasksCategory.findPreference("pref_enable_overview_blur_strength"));
        listener.onPreferenceChange(recents.blurSwitch, true);
        assertSame(recents.blurStrengthPref, recents.findPreference("pref_enable_overview_blur_strength"));
        listener.onPreferenceChange(recents.blurSwitch, false);
        assertNull(recents.findPreference("pref_enable_overview_blur_strength"));
    }

    @Test
    public void desktopDimmerReachesLauncherAndOverviewOpensRecents() {
        // A launcher started through home() holds the dimmer view that the settings screen
        // changes.
        View dim = SystemActionsTest.home().findViewById(R.id.wallpaper_dimmer);
        PreferenceFragmentCompat desktop = click("interfaceDesktopFragment");
        SeekBarPreference strength = desktop.findPreference("wallpaper_dimmer_strength");
        // With the dimmer off, both the strength slider and the zoom option start disabled.
        assertFalse(strength.isEnabled() || desktop.findPreference("wallpaper_zoom").isEnabled());
        desktop.findPreference("wallpaper_dimmer_toggle").performClick();
        assertEquals(View.VISIBLE, dim.getVisibility());
        assertTrue(strength.isEnabled());
        // Progress 41 yields alpha 0.59, which fits 1 minus 41/100.
        strength.onProgressChanged(null, 41, true);
        assertEquals(0.59f, dim.getAlpha(), 1e-6f);
        NavHostFragment.findNavController(desktop).popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        // With key_scroll_wallpaper written and the dimmer toggle still on, the reopened screen
        // shows zoom enabled and keeps the strength at 41.
        App.getPreferences().edit().putBoolean("key_scroll_wallpaper", true).commit();
        desktop = click("interfaceDesktopFragment");
        strength = desktop.findPreference("wallpaper_dimmer_strength");
        assertEquals(41, strength.getValue());
        assertTrue(desktop.findPreference("wallpaper_zoom").isEnabled());
        desktop.findPreference("wallpaper_dimmer_toggle").performClick();
        // A second click turns the toggle off and hides the dimmer view.
        assertEquals(View.GONE, dim.getVisibility());
        // The overview entry on the desktop screen navigates to the recents screen.
        assertSame(InterfaceRecentsFragment.class, click("pages_overview_customization").getClass());
    }

    @Test
    public void checkingOneGSwitchDisablesTheOther() {
        PreferenceFragmentCompat qsb = click("qsb");
        TwoStatePreference colored = qsb.findPreference("pref_show_search_bar_colored_g");
        TwoStatePreference original = qsb.findPreference("pref_show_search_bar_original_g");
        // Checking the colored G disables the original. After unchecking it and checking the
        // original, the colored one is disabled in turn.
        colored.performClick();
        assertFalse(original.isEnabled());
        colored.performClick();
        original.performClick();
        assertTrue(original.isChecked());
        assertFalse(colored.isEnabled());
    }
}
