/*
 * Robolectric tests that drive a ProjektLauncher through real touch events and the swipe-up action
 * setting. fling sends a down, two moves and an up. swipeUp stores an action under
 * pref_swipe_up_action and then flings upward, so each test checks what the chosen action left
 * behind: the app drawer and its search, custom app launching, the options popup, hidden page
 * content and workspace page states. idle advances the main looper for delayed steps.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.launcher3.views.OptionsPopupView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.activities.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {
    private final ProjektLauncher launcher = SystemActionsTest.home();
    private final Workspace workspace = launcher.getWorkspace();

    private void fling(float dx, float dy) {
        // Events start at (40, 300); with dx 0 and dy -100 the points run y 300, 200, 100, 100 at
        // 0, 10, 20 and 30 ms, which makes a fast upward fling.
        float x = 40, y = 300;
        for (int i = 0; i < 4; i++) {
            // Action codes 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP, so the sequence
            // is down, move, move, up.
            launcher.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? 0 : i == 3 ? 1 : 2,
                    x + dx * Math.min(i, 2), y + dy * Math.min(i, 2), 0));
        }
    }

    private void swipeUp(String action) {
        // commit stores the value before the fling begins, so the fling sees the new action.
        App.getPreferences().edit().putString("pref_swipe_up_action", action).commit();
        fling(0, -100);
    }

    private boolean perform(String action, String packageName) {
        return LauncherActions.INSTANCE.performAction(launcher, action, packageName, false, null, false);
    }

    private void idle() {
        // Advances the main looper's clock by one second, running any task posted with a delay up
        // to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipeUpOpensTheDrawerListingAppsByLabel() {
        // The labels are added out of order and in mixed case; the expected "alpha Beta Zeta"
        // order shows the drawer sorts them without regard to case.
        for (String label : new String[] {"Zeta", "alpha", "Beta"}) {
            // Robolectric's Paint has no glyphs, so getLabel() trims any label away to the package name.
            ActivityInfo info = new ActivityInfo();
            info.packageName = label;
            info.name = "Main";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = label;
            // Each app is a LauncherActivityInfo built by reflection around an internal info and
            // registered for the current user.
            shadowOf(launcher.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(),
                    ReflectionHelpers.callConstructor(LauncherActivityInfo.class, from(Context.class, launcher),
                            from(LauncherActivityInfoInternal.class,
                                    new LauncherActivityInfoInternal(info, null, Process.myUserHandle()))));
        }
        fling(0, -100);
        assertEquals(View.VISIBLE, launcher.allAppsView.getVisibility());
        ListView list = launcher.findViewById(projekt.launcher.R.id.all_apps_list);
        assertEquals(3, list.getCount());
        assertEquals("alpha Beta Zeta", list.getItemAtPosition(0) + " " + list.getItemAtPosition(1)
                + " " + list.getItemAtPosition(2));
        launcher.allAppsSearch.setText("be");
        // Waits for the filter result: up to 300 rounds of a 10 ms sleep plus a main-looper idle,
        // about three seconds, until one row remains; "be" matches only Beta.
        for (int i = 0; i < 300 && list.getCount() != 1; i++) {
            SystemClock.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Beta", list.getItemAtPosition(0).toString());
        list.performItemClick(null, 0, 0);
        assertEquals(new ComponentName("Beta", "Main"), shadowOf(launcher).getNextStartedActivity().getComponent());
        launcher.onBackPressed();
        assertEquals(View.GONE, launcher.allAppsView.getVisibility());
    }

    @Test
    public void appSearchFocusesTheSearchFieldWhenEnabled() {
        // With app search off, the app_search action leaves the drawer closed.
        App.getPreferences().edit().putBoolean("pref_enable_app_search", false).commit();
        swipeUp("app_search");
        assertEquals(View.GONE, launcher.allAppsView.getVisibility());
        App.getPreferences().edit().putBoolean("pref_enable_app_search", true).commit();
        swipeUp("app_search");
        // Focus arrives only after idle, so right after the swipe it must still be false.
        assertFalse(launcher.allAppsSearch.isFocused());
        idle();
        assertEquals(View.VISIBLE, launcher.allAppsView.getVisibility());
        assertTrue(launcher.allAppsSearch.isFocused());
    }

    @Test
    public void customAppStartsItsLaunchIntentElseFalse() {
        ComponentName app = new ComponentName("p.app", "p.app.Main");
        // The fake package manager needs both the activity and a MAIN/LAUNCHER filter before p.app
        // has a launch intent.
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(app, filter);
        assertTrue(perform("custom_app", "p.app"));
        assertEquals(app, shadowOf(launcher).getNextStartedActivity().getComponent());
        // An unknown package, a null package and an unknown action all return false and start
        // nothing, which the null next-activity check confirms.
        assertFalse(perform("custom_app", "p.none"));
        assertFalse(perform("custom_app", null));
        assertFalse(perform("no_such_action", null));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void overviewPopupAtTheTouchPointLeadsToSettings() {
        boolean[] ended = {false};
        // An action mode is started first to check that the overview popup ends it.
        launcher.startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) { ended[0] = true; }
        });
        swipeUp("show_overview");
        // A single ACTION_DOWN at (60, 200) with no up; idling one second past it lets the
        // long-press timeout fire there.
        launcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 60, 200, 0)); // a long press
        idle();
        View popup = launcher.rootLayout.getChildAt(launcher.rootLayout.getChildCount() - 1);
        assertTrue(ended[0]);
        assertTrue(popup instanceof OptionsPopupView);
        // The child below the newest must not be another popup, so the earlier show_overview swipe
        // leaves no popup behind once the long press opens one.
        assertFalse(launcher.rootLayout.getChildAt(launcher.rootLayout.getChildCount() - 2)
                instanceof OptionsPopupView);
        // The popup sits exactly at the touch point (60, 200).
        assertEquals(60f, popup.getX(), 0f);
        assertEquals(200f, popup.getY(), 0f);
        assertEquals(1, ((OptionsPopupView) popup).getChildCount());
        ((OptionsPopupView) popup).getChildAt(0).performClick();
        // Clicking its single item removes the popup and starts SettingsActivity.
        assertNull(popup.getParent());
        assertEquals(new ComponentName(launcher, SettingsActivity.class),
                shadowOf(launcher).getNextStartedActivity().getComponent());
        swipeUp("launcher_settings");
        assertEquals(new ComponentName(launcher, SettingsActivity.class),
                shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void hideContentHidesThenShowsThePages() {
        View current = ((CellLayout) workspace.getChildAt(0)).contents;
        View other = ((CellLayout) workspace.getChildAt(1)).contents;
        swipeUp("hide_content");
        // Hiding is immediate for the other page but animated for the current one, which is gone
        // only after idle.
        assertEquals(View.GONE, other.getVisibility());
        assertEquals(View.VISIBLE, current.getVisibility());
        idle();
        assertEquals(View.GONE, current.getVisibility());
        assertFalse(workspace.contentVisible);
        swipeUp("hide_content");
        assertEquals(View.VISIBLE, other.getVisibility());
        // Showing again reverses this: the other page returns at full alpha at once, while the
        // current page starts from alpha 0 and reaches 1 after idle.
        assertEquals(1f, other.getAlpha(), 0f);
        assertEquals(0f, current.getAlpha(), 0f);
        idle();
        assertEquals(1f, current.getAlpha(), 0f);
        assertTrue(workspace.contentVisible);
    }

    @Test
    public void pageActionsSetTheWorkspaceState() {
        // A leftward horizontal fling moves from page 0 to page 1.
        fling(-100, 0);
        assertEquals(1, workspace.getCurrentPage());
        swipeUp("edit_page");
        swipeUp("show_iconpack");
        // edit_page and show_iconpack set two flags that can both be on at once.
        assertTrue(workspace.isEditMode() && workspace.isIconPackVisible());
        swipeUp("default_page");
        // default_page returns from page 1 to page 0.
        assertEquals(0, workspace.getCurrentPage());
    }
}
