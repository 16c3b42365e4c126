/*
 * Runs the backup list screen under Robolectric and drives it the way a user would. Each test
 * writes backup files into the app's backups directory and then starts the activity, which lists
 * them. It then clicks a list row and a button in the BackupDialog that the click opens. The share
 * test checks the chooser intent and that its content URI reads back the file's bytes. The delete
 * test covers a failed delete and a successful one. The restore test waits for the progress dialog
 * to close and then checks the restored preferences.
 */
package projekt.launcher.activities.backupreset;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.*;

import com.android.launcher3.BackupDialog;
import com.android.launcher3.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class BackupResetActivityTest {
    /**
     * This is the directory the activity lists, so any file the tests expect to see must be
     * written here before the activity starts.
     */
    private final File dir = new File(App.appContext.getFilesDir(), "backups");
    private BackupResetActivity activity;

    private void open(String name, String content) throws IOException {
        dir.mkdirs();
        Files.writeString(new File(dir, name).toPath(), content);
        // The activity is started only after the file exists because the list is built when the
        // activity is set up.
        activity = Robolectric.setupActivity(BackupResetActivity.class);
    }

    /**
     * Clicks row position of the list (the activity's content root is cast to a ListView), presses
     * the given button on the dialog that the click opened, and returns that dialog so the caller
     * can check whether the action closed it.
     */
    private BackupDialog tap(int position, int button) {
        ((ListView) activity.getContent().root).performItemClick(null, position, 0);
        BackupDialog dialog = (BackupDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void shareOffersTheFileToOtherApps() throws IOException {
        open("home.backup", "x");
        assertFalse(tap(0, R.id.backup_share).isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://projekt.launcher.backups/backups/home.backup", uri.toString());
        // Reading the first byte through the content resolver proves the URI resolves to the
        // written file, whose content is "x".
        assertEquals('x', activity.getContentResolver().openInputStream(uri).read());
    }

    @Test
    public void deleteRemovesTheFileAndReloadsUnlessItFails() throws IOException {
        // a.backup is made a non-empty directory, so deleting it fails; the list shows a.backup at
        // row 0 and b.backup at row 1.
        new File(dir, "a.backup/keep").mkdirs();
        File preview = new File(App.appContext.getCacheDir(), "prof_previews/b.backup");
        preview.getParentFile().mkdirs();
        preview.createNewFile();
        open("b.backup", "");
        ListView list = (ListView) activity.getContent().root;
        ListAdapter shown = list.getAdapter();
        // A failed delete leaves the dialog open, keeps the same adapter instance and shows no
        // toast.
        assertTrue(tap(0, R.id.backup_delete).isShowing());
        assertSame(shown, list.getAdapter());
        assertNull(ShadowToast.getLatestToast());
        // Deleting b.backup closes the dialog, removes the file and its cached preview, and
        // reloads the list with a new adapter.
        assertFalse(tap(1, R.id.backup_delete).isShowing());
        assertFalse(preview.exists() || new File(dir, "b.backup").exists());
        assertEquals("a.backup", list.getAdapter().getItem(0));
        assertEquals(1, list.getAdapter().getCount());
        // The toast names the backup without its ".backup" suffix: "b".
        assertEquals(activity.getString(R.string.backup_delete_successful, "b"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreReplacesThePreferencesAndClosesTheProgress() throws Exception {
        // The dimmer is switched on before the restore and is absent from the backup, so the false
        // value checked afterwards shows the restore replaces the stored preferences instead of
        // merging into them.
        App.getPreferences().edit().putBoolean("wallpaper_dimmer_toggle", true).commit();
        // Each value is stored as a pair of a type name and a value, covering Boolean, Integer,
        // Float, String and Set.
        open("home.backup", "{pref_show_smartspace_in_dock:[Boolean,true],pref_desktop_columns:[Integer,6],"
                + "wallpaper_dimmer_strength:[Float,0.5],pref_swipe_up_action:[String,none],all_apps_hide:[Set,['a/b']]}");
        tap(0, R.id.backup_restore);
        // Idling runs the work posted by the button click so that the progress dialog appears.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // Polls up to 500 times at 10 ms (about 5 seconds), idling the main looper each round so
        // that a dismissal posted from background work can run.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        LauncherPrefs prefs = App.appContext.getLauncherPrefs();
        assertTrue(prefs.isSmartspaceInDockShown());
        assertFalse(prefs.isWallpaperDimmerOn());
        // The default argument is 5, so getting 6 proves the restored value is read.
        assertEquals(6, prefs.getDesktopColumns(5));
        assertEquals(0.5f, prefs.prefs.getFloat("wallpaper_dimmer_strength", 0), 0);
        assertEquals("none", prefs.getSwipeUpAction());
        assertEquals(Set.of("a/b"), prefs.prefs.getStringSet("all_apps_hide", null));
    }
}
