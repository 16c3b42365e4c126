/*
 * Resolves the HOME intent within the app's own package, checks that it resolves to
 * ProjektLauncher, starts that activity and prints a one-line summary of its workspace pages,
 * drawer visibility and swipe-up action.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.android.launcher3.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start in its host: App from the manifest, then the HOME activity, and what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
    @Test
    public void startsTheHomeScreen() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(App.appContext.getPackageName());
        // resolveActivity returns null when nothing matches, so reading activityInfo would then
        // throw.
        ActivityInfo info = App.appContext.getPackageManager().resolveActivity(home, 0).activityInfo;
        assertEquals(ProjektLauncher.class.getName(), info.name);
        ProjektLauncher launcher = Robolectric.buildActivity(ProjektLauncher.class,
                home.setClassName(info.packageName, info.name)).setup().get();
        Workspace workspace = launcher.getWorkspace();
        // The page index is zero-based, so 1 is added for display; the printed line itself is not
        // asserted.
        System.out.println(launcher.getString(R.string.app_name) + " home screen: page "
                + (workspace.getCurrentPage() + 1) + " of " + workspace.getChildCount()
                + ", app drawer " + (launcher.allAppsView.getVisibility() == View.VISIBLE ? "open" : "closed")
                + ", swipe up runs " + App.Companion.getLauncherPrefs().getSwipeUpAction());
    }
}
