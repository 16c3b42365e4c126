/*
 * Keeps a set of chosen calendar event values in step with a multi-choice dialog, saving the whole
 * set to launcher preferences after every check or uncheck.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Set;

import projekt.launcher.App;

public final class CalendarEventsSelectionListener
    implements DialogInterface.OnMultiChoiceClickListener {
  public final Set<String> selectedValues;
  public final String[] entries;

  public CalendarEventsSelectionListener(Set<String> selectedValues, String[] entries) {
    this.selectedValues = selectedValues;
    this.entries = entries;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    if (isChecked) {
      // The dialog index maps straight into entries, so entries must follow the dialog's item
      // order.
      selectedValues.add(entries[which]);
    } else {
      selectedValues.remove(entries[which]);
    }

    LauncherPrefs prefs = App.appContext.getLauncherPrefs();

    SharedPreferences.Editor edit = prefs.prefs.edit();
    edit.putStringSet("pref_calendar_events_values", selectedValues);
    // commit writes synchronously, so the stored set reflects this click before onClick returns.
    edit.commit();
  }
}
