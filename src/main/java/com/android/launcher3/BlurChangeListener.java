package com.android.launcher3;

import androidx.preference.Preference;

import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment;

/**
 * Listens to the overview blur switch: the strength slider is listed in the recent tasks category
 * only while blur is on, as InterfaceRecentsFragment sets it up.
 */
public final class BlurChangeListener implements Preference.OnPreferenceChangeListener {
    private final InterfaceRecentsFragment fragment;

    public BlurChangeListener(InterfaceRecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (Boolean.TRUE.equals(newValue)) {
            fragment.recentTasksCategory.addPreference(fragment.blurStrengthPref);
        } else {
            fragment.recentTasksCategory.removePreference(fragment.blurStrengthPref);
        }
        // The switch takes the new state.
        return true;
    }
}
