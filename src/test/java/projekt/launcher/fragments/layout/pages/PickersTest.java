/*
 * Drives the settings picker screens hosted in SettingsActivity's navigation host. app() registers
 * a launchable activity with the shadow LauncherApps so that pickers list it. open() navigates to
 * a destination and returns the shown fragment's root view. tickAndConfirm() toggles a row,
 * confirms, and checks that navigation returned to the settings root. The tests cover hidden apps
 * stored as flattened component strings and honoured by the app drawer, the drawer-tab picker's
 * fragment result, folder renaming that keeps contents, and the calendar selection listener.
 */
package projekt.launcher.fragments.layout.pages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.*;
import com.android.launcher3.allapps.PersonalWorkSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.providers.DrawerFolderInfo;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private final SharedPreferences prefs = App.getPreferences();
    private NavHostFragment host;

    /**
     * Builds an ActivityInfo whose activity name is pkg + ".Main" and wraps it in a
     * LauncherActivityInfo through ReflectionHelpers.callConstructor. It registers that activity
     * for the current user and returns the matching ComponentName that the pickers store.
     */
    private static ComponentName app(String pkg) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        UserHandle user = Process.myUserHandle();
        shadowOf(App.appContext.getSystemService(LauncherApps.class)).addActivity(user,
                ReflectionHelpers.callConstructor(LauncherActivityInfo.class, from(Context.class, App.appContext),
                        from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info, null, user))));
        return new ComponentName(pkg, info.name);
    }

    /**
     * Creates a fresh SettingsActivity on every call; idling the looper lets the navigation finish
     * before the primary navigation fragment is read.
     */
    private ViewGroup open(int destination, Bundle args) {
        host = (NavHostFragment) Robolectric.setupActivity(SettingsActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        host.getNavController().navigate(destination, args);
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private void tickAndConfirm(ViewGroup screen, int position) {
        ((ListView) screen.findViewById(R.id.component_list)).performItemClick(null, position, 0);
        screen.findViewById(R.id.component_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming is expected to pop back to the settings root destination.
        assertEquals(R.id.settingsRootFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void hiddenAppsStoredFromTicks() {
        // b is registered before "A", yet the list shows A at row 0 and b at row 1, so the rows do
        // not follow registration order.
        ComponentName b = app("b"), a = app("A");
        prefs.edit().putStringSet("all_apps_hide", Set.of(b.flattenToString())).commit();
        ViewGroup screen = open(R.id.hiddenAppsFragment, null);
        // Row 1 (b) starts ticked because b is already stored as hidden.
        assertTrue(((ListView) screen.findViewById(R.id.component_list)).isItemChecked(1));
        ((ListView) screen.findViewById(R.id.component_list)).performItemClick(null, 1, 0);
        tickAndConfirm(screen, 0);
        assertEquals(Set.of(a.flattenToString()), prefs.getStringSet("all_apps_hide", null));
        // The home screen's all-apps list is expected to hold only b once the drawer opens.
        ListView drawer = SystemActionsTest.home().findViewById(R.id.all_apps_list);
        LauncherActions.INSTANCE.openAllApps();
        assertEquals(1, drawer.getCount());
        assertEquals(b, ((ItemInfo) drawer.getItemAtPosition(0)).componentName);
    }

    @Test
    public void drawerTabResultCarriesTickedComponents() {
        ComponentName a = app("a"), b = app("b");
        Bundle args = new Bundle();
        // b arrives preselected and ticking row 0 adds a, so the result is expected to list a
        // before b.
        args.putParcelableArray("selected_items", new ComponentName[] {b});
        ViewGroup screen = open(R.id.drawerTabSelectFragment, args);
        Bundle[] result = {null};
        // The result goes into a one-element array because the lambda can only capture effectively
        // final locals.
        host.getChildFragmentManager().setFragmentResultListener("selected_items", host, (k, r) -> result[0] = r);
        tickAndConfirm(screen, 0);
        assertEquals(List.of(a, b), result[0].getSerializable("selected_items"));
    }

    @Test
    public void renamingAFolderKeepsItsContentsAndOrder() {
        // Three folders are stored: Z at position 3, and b and C both at position 0. Row 0 is b,
        // as shown by the p/q contents and tab t that survive its rename.
        prefs.edit().putString("drawer_folders", "[{title:Z,position:3,contents:[]},"
                + "{title:b,position:0,contents:['p/q'],tab:t},{title:C,position:0,contents:[]}]").commit();
        RecyclerView list = (RecyclerView) open(R.id.drawerFolderFragment, null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("a");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Published by the reload of the stored folders.
        List<DrawerFolderInfo> folders = PersonalWorkSlidingTabStrip.drawerFolders;
        // After renaming b to "a", the reloaded order is expected to be a, C, Z.
        assertEquals("a C Z", folders.get(0).title + " " + folders.get(1).title + " " + folders.get(2).title);
        assertEquals(List.of("p/q"), folders.get(0).contents);
        assertEquals("t", folders.get(0).tabIdForFolder);
    }

    @Test
    public void calendarTicksAndUnticksStored() {
        // The listener starts from an empty set, and each click index picks the value at that
        // index in the array.
        CalendarEventsSelectionListener listener =
                new CalendarEventsSelectionListener(new HashSet<>(), new String[] {"x", "y"});
        // Each tick is written to pref_calendar_events_values straight away, with no separate
        // confirm step.
        listener.onClick(null, 0, true);
        listener.onClick(null, 1, true);
        assertEquals(Set.of("x", "y"), prefs.getStringSet("pref_calendar_events_values", null));
        listener.onClick(null, 0, false);
        assertEquals(Set.of("y"), prefs.getStringSet("pref_calendar_events_values", null));
    }
}
