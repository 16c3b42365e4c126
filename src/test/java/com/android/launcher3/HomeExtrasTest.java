/*
 * Robolectric tests for home-screen extras outside the gestures. They cover weather reaching the
 * smartspace layout chosen by the dock setting, the widgets sheet filtering providers by an item's
 * package, a framework text appearance applied to a paint, and the pro dialog's store and refresh
 * buttons in SettingsActivity.
 */
package com.android.launcher3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextPaint;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import projekt.launcher.*;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.views.smartspace.SmartspaceView;

@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest {
    @Test
    public void weatherReachesTheLayoutInUse() {
        Launcher launcher = SystemActionsTest.home();
        ColorDrawable icon = new ColorDrawable();
        // Each pass stores the dock setting before building the view, because SmartspaceView reads
        // it only in its constructor.
        for (boolean dock : new boolean[] {false, true}) {
            App.getPreferences().edit().putBoolean("pref_show_smartspace_in_dock", dock).commit();
            SmartspaceView view = new SmartspaceView(launcher, null);
            new WeatherViewUpdater(view).showWeather("21°", icon);
            ViewGroup shown = dock ? view.alternateContainer : view.defaultContainer;
            assertEquals(View.VISIBLE, shown.getVisibility());
            // The icon is expected as the container's first child and the text as its second.
            assertEquals("21°", ((TextView) shown.getChildAt(1)).getText().toString());
            assertSame(icon, ((ImageView) shown.getChildAt(0)).getDrawable());
            // The layout not in use must stay hidden.
            assertEquals(View.GONE, (dock ? view.defaultContainer : view.alternateContainer).getVisibility());
        }
    }

    @Test
    public void widgetsSheetListsTheItemsAppWidgets() {
        Launcher launcher = SystemActionsTest.home();
        // Two providers are installed, but only clock matches the item's package, so the sheet
        // lists one row.
        for (String pkg : new String[] {"clock", "other"}) {
            AppWidgetProviderInfo widget = new AppWidgetProviderInfo();
            widget.provider = new ComponentName(pkg, pkg + ".Widget");
            widget.providerInfo = new ActivityInfo();
            widget.providerInfo.nonLocalizedLabel = pkg;
            shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(widget);
        }
        new WidgetsSheetClickListener(launcher, new ItemInfo(new ComponentName("clock", "clock.Main")))
                .onClick(launcher.rootLayout);
        ViewGroup root = launcher.rootLayout;
        // The sheet is taken to be the newest child of the root layout.
        ViewGroup list = root.getChildAt(root.getChildCount() - 1).findViewById(R.id.widgets_list);
        assertEquals(1, list.getChildCount());
        assertEquals("clock", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void frameworkTextAppearanceOnAPaint() {
        TextAppearance appearance = new TextAppearance(App.appContext, android.R.style.TextAppearance_WindowTitle);
        // setFakeBoldText is overridden to record the flag so the test can read it back.
        var paint = new TextPaint() {
            boolean fakeBold;

            @Override
            public void setFakeBoldText(boolean fake) {
                fakeBold = fake;
            }
        };
        // Set from the callback; true means the typeface was resolved within applyToPaint itself.
        boolean[] immediate = {false};
        appearance.applyToPaint(App.appContext, paint, new TypefaceResultCallback() {
            public void onTypefaceResolved(Typeface typeface, boolean now) {
                immediate[0] = now;
            }

            public void onTypefaceFailed(int reason) {
                fail();
            }
        });
        assertTrue(immediate[0]);
        // Size 14, white and a bold typeface are the values expected from
        // TextAppearance_WindowTitle, and a true bold face needs no fake bold.
        assertEquals(14, paint.getTextSize(), 0);
        assertEquals(0xFFFFFFFF, paint.getColor());
        assertEquals(Typeface.BOLD, paint.getTypeface().getStyle());
        assertFalse(paint.fakeBold);
        // With a default typeface that lacks bold, the same appearance falls back to fake bold,
        // with no skew.
        appearance.applyFontToPaint(paint, Typeface.DEFAULT);
        assertTrue(paint.fakeBold);
        assertEquals(0, paint.getTextSkewX(), 0);
    }

    @Test
    public void proDialogOpensTheStorePageAndRefreshSaysUnpaid() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ProPreferenceClickListener pro = new ProPreferenceClickListener(activity);
        // The dialog is opened twice, once for each button, and the looper is idled after each
        // click.
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL}) {
            pro.onPreferenceClick(null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The positive button must have opened the store page for projekt.launcher, and the
        // neutral one must have shown the unpaid toast.
        assertEquals(Uri.parse("market://details?id=projekt.launcher"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(activity.getString(R.string.pro_unpaid), ShadowToast.getTextOfLatestToast());
    }
}
