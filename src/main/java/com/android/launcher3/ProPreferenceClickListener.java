/*
 * Answers a preference click with a dialog offering three buttons: one opens the store, one
 * refreshes and one cancels. The store and refresh buttons get their own listeners, each built
 * from the same activity, and cancel uses DialogDismissAction.NONE.
 */
package com.android.launcher3;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import projekt.launcher.R;

public final class ProPreferenceClickListener
        implements Preference.OnPreferenceClickListener {
    public final Activity activity;

    public ProPreferenceClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.pro_title);
        builder.setMessage(R.string.pro_title_description);
        builder.setPositiveButton(R.string.play_store, new PlayStoreClickListener(activity))
                .setNegativeButton(android.R.string.cancel, DialogDismissAction.NONE)
                .setNeutralButton(R.string.pro_title_refresh, new RefreshClickListener(activity))
                .show();
        // Returning false reports the click as unhandled, so the preference's own click handling
        // still runs after the dialog is shown.
        return false;
    }
}
