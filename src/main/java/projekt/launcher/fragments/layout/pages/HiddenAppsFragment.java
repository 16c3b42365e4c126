/*
 * Edits the set of hidden apps kept in launcher preferences under "all_apps_hide" as flattened
 * component-name strings. getInitialComponents turns the stored strings back into component names
 * to preselect them in the picker. onSelectionConfirmed flattens the confirmed selection, replaces
 * the whole stored set, asks the tracked launcher to change its page, and goes back. The stored
 * set is the only state the two methods share.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.ActivityTracker;
import com.android.launcher3.ComponentSelectFragment;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.App;

public final class HiddenAppsFragment extends ComponentSelectFragment {

    @Override
    public List<ComponentName> getInitialComponents() {
        // An absent key yields the empty default set, so nothing is preselected the first time.
        Set<String> stringSet = App.Companion.getLauncherPrefs().prefs
                .getStringSet("all_apps_hide", new LinkedHashSet<>());
        Intrinsics.checkNotNull(stringSet);
        ArrayList<ComponentName> components = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stringSet, 10));
        for (String flattened : stringSet) {
            components.add(ComponentName.unflattenFromString(flattened));
        }
        return components;
    }

    @Override
    public void onSelectionConfirmed(List<? extends LauncherActivityInfo> selectedList) {
        Intrinsics.checkNotNullParameter(selectedList, "selectedList");
        ArrayList<String> flattened = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedList, 10));
        Iterator<? extends LauncherActivityInfo> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            flattened.add(iterator.next().getComponentName().flattenToString());
        }
        // toSet drops duplicate components; an empty selection stores an empty set, clearing the
        // stored list.
        Set<String> set = CollectionsKt.toSet(flattened);
        LauncherPrefs launcherPrefs = App.Companion.getLauncherPrefs();
        SharedPreferences.Editor editor = launcherPrefs.prefs.edit();
        editor.putStringSet("all_apps_hide", set);
        // commit writes synchronously, so the new set is stored before the launcher is touched
        // below.
        editor.commit();

        var tracker = ActivityTracker.getInstance();
        // Either the tracker or its launcher may be absent, in which case only the back navigation
        // happens.
        if (tracker != null) {
            Launcher launcher = tracker.launcher;
            if (launcher != null) {
                launcher.setCurrentPage(-1);
            }
        }

        requireActivity().onBackPressed();
    }
}
