/*
 * Shows each launchable app as a checkable row labelled with its name, pre-ticking those that
 * getInitialComponents returns. Confirm passes the ticked apps to onSelectionConfirmed. The list
 * of apps fetched in onViewCreated fixes the row positions, and the labels, initial ticks and
 * confirmed selection are all indexed by those same positions.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.R;

/**
 * Lists the launchable apps by label with a tick each; confirm hands the ticked apps on.
 */
public abstract class ComponentSelectFragment extends Fragment {

    public ComponentSelectFragment() {
        // Passing the layout to the Fragment constructor makes the default onCreateView inflate
        // it.
        super(R.layout.component_select);
    }

    public abstract List<ComponentName> getInitialComponents();

    public abstract void onSelectionConfirmed(List<? extends LauncherActivityInfo> selectedList);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This order defines the row positions; the three loops below rely on it staying
        // unchanged.
        List<LauncherActivityInfo> apps = LauncherUtils.getLaunchableApps(requireContext());
        List<CharSequence> labels = new ArrayList<>(apps.size());
        for (LauncherActivityInfo app : apps) {
            labels.add(app.getLabel());
        }
        ListView list = view.findViewById(R.id.component_list);
        list.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_multiple_choice, labels));
        List<ComponentName> initial = getInitialComponents();
        // A component in the initial list that is not launchable has no row, so it drops out of
        // the confirmed selection.
        for (int i = 0; i < apps.size(); i++) {
            list.setItemChecked(i, initial.contains(apps.get(i).getComponentName()));
        }
        view.findViewById(R.id.component_confirm).setOnClickListener(v -> {
            // A position that was never ticked reads as false.
            SparseBooleanArray checked = list.getCheckedItemPositions();
            List<LauncherActivityInfo> selected = new ArrayList<>();
            // For example, with apps A, B and C and only B ticked, selected becomes [B]; with
            // nothing ticked it is empty.
            for (int i = 0; i < apps.size(); i++) {
                if (checked.get(i)) {
                    selected.add(apps.get(i));
                }
            }
            onSelectionConfirmed(selected);
        });
    }
}
