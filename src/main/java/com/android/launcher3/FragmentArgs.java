package com.android.launcher3;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * The arguments of an app picker: the preselected components under "selected_items".
 */
public final class FragmentArgs {
    private final Parcelable[] selectedItems;

    private FragmentArgs(Parcelable[] selectedItems) {
        this.selectedItems = selectedItems;
    }

    public static FragmentArgs fromBundle(Bundle bundle) {
        return new FragmentArgs(bundle.getParcelableArray("selected_items"));
    }

    /** The ComponentName array, or null when the bundle has none. */
    public Parcelable[] getSelectedItems() {
        return selectedItems;
    }
}
