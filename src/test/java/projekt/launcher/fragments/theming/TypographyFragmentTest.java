/*
 * Tests font picking on the typography settings screen. Clicking the font preference starts an
 * activity for a result, and pick() answers it with a file URI for bytes written to the cache. A
 * valid font is installed as files/primary_font.ttf, and the preference summary becomes the family
 * name read from the font. Because that summary can update later, awaitSummary polls for it.
 * Changing the text style clears the cached typeface and name, and a confirmed reset deletes the
 * installed file. A non-font shows a failure toast and installs nothing.
 */
package projekt.launcher.fragments.theming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import com.android.launcher3.TypefaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class TypographyFragmentTest {
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    private final File installed = new File(activity.getFilesDir(), "primary_font.ttf");
    private TypographyFragment fragment;
    private Preference font;

    @Before
    public void open() throws Exception {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        host.getNavController().navigate(R.id.typographyFragment);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (TypographyFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        font = fragment.findPreference("pref_font_primary");
        // Waiting for the default summary makes every test start from the uninstalled state.
        awaitSummary(activity.getString(R.string.theming_category_font_title));
    }

    /** A minimal sfnt: one 'name' table holding a Windows Unicode family name. */
    private static byte[] font(String family) {
        byte[] name = family.getBytes(StandardCharsets.UTF_16BE);
        return ByteBuffer.allocate(46 + name.length).putInt(0x10000).putInt(1 << 16).putInt(0)
                .putInt(0x6E616D65).putInt(0).putInt(28).putInt(18 + name.length)
                .putInt(1).putInt(18 << 16 | 3).putInt(0x10409).putInt(1 << 16 | name.length)
                .putShort((short) 0).put(name).array();
    }

    /**
     * Writes the content to cache/picked, clicks the preference to start the picker, and delivers
     * RESULT_OK with that file's URI to the started intent, as a real picker would.
     */
    private void pick(byte[] content) throws Exception {
        File file = new File(activity.getCacheDir(), "picked");
        Files.write(file.toPath(), content);
        font.performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Polls up to 200 times at 10 ms (about 2 seconds), idling the main looper between checks.
     * String.valueOf turns a null summary into "null" so the comparison never throws, and the
     * final assertion reports the last value seen.
     */
    private void awaitSummary(String summary) throws InterruptedException {
        for (int i = 0; i < 200 && !summary.equals(String.valueOf(font.getSummary())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(summary, String.valueOf(font.getSummary()));
    }

    @Test
    public void pickedFontIsNamedStyleChangeDropsCachesResetRemovesIt() throws Exception {
        pick(font("Tiny Sans"));
        assertTrue(installed.exists());
        awaitSummary("Tiny Sans");
        assertNotNull(TypefaceUtils.INSTANCE.getPrimaryTypeface());
        // Calls the style preference's change listener directly with "1", as choosing a style
        // would.
        fragment.findPreference("pref_text_style").callChangeListener("1");
        assertNull(TypefaceUtils.INSTANCE.getPrimaryTypeface());
        assertNull(TypefaceUtils.INSTANCE.getPrimaryFontName());
        // Reset asks for confirmation first, so the positive button of the latest dialog is
        // pressed.
        fragment.findPreference("pref_font_reset_primary").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSummary(activity.getString(R.string.theming_category_font_title));
        assertFalse(installed.exists());
    }

    @Test
    public void nonFontShowsFailureAndInstallsNothing() throws Exception {
        pick("plain text, no font".getBytes(StandardCharsets.UTF_8));
        // The failure toast reuses this existing string resource.
        assertEquals(activity.getString(R.string.home_category_get_plus_play_failed_try_again),
                ShadowToast.getTextOfLatestToast());
        assertFalse(installed.exists());
    }
}
