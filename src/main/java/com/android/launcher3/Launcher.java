/*
 * The home activity. onCreate inflates the layout, looks up the workspace, drawer list and search
 * field, and wires taps and search filtering. loadAllApps fills the drawer adapter, which both the
 * tap handler and the search filter use. launchComponent starts apps and sets forceInvisible,
 * which onResume clears again. Back resets the workspace modes and returns to NORMAL instead of
 * finishing the activity. The overlay client is attached only when the minus-one page is enabled
 * and is disconnected in onDestroy.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.R;

/** The home screen: the workspace pages and, in ALL_APPS, the app drawer over them. */
public class Launcher extends Activity {
    private static final String TAG = "Launcher";

    public ViewGroup rootLayout;
    public View allAppsView;
    public EditText allAppsSearch;
    private ListView appList;
    private ArrayAdapter<ItemInfo> apps;
    private Workspace workspace;
    private LauncherStateManager stateController;
    /**
     * Created with the activity, so getUserEventDispatcher never returns null.
     */
    private final UserEventDispatcher userEventDispatcher = new UserEventDispatcher();
    private ActionMode actionMode;
    /**
     * True from onStart until onStop.
     */
    private boolean started;
    private boolean forceInvisible;

    /** The launcher behind {@code context}, else the tracked one. */
    public static Launcher getLauncher(Context context) {
        // Views usually hold a ContextThemeWrapper around the activity, so the loop unwraps base
        // contexts until it reaches a Launcher. A context that is not a ContextWrapper ends the
        // search.
        while (context instanceof ContextWrapper) {
            if (context instanceof Launcher) {
                return (Launcher) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Falls back to the tracked launcher, which may be null when no launcher is alive.
        return ActivityTracker.getInstanceNoCreate().launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        rootLayout = findViewById(R.id.root_layout);
        workspace = findViewById(R.id.workspace);
        allAppsView = findViewById(R.id.all_apps);
        allAppsSearch = findViewById(R.id.all_apps_search);
        stateController = new LauncherStateManager(this);
        appList = findViewById(R.id.all_apps_list);
        // A tap opens the app, also from a list filtered by the search field.
        appList.setOnItemClickListener((parent, view, position, id) -> {
            ComponentName component = apps.getItem(position).componentName;
            // makeMainActivity targets the app's main entry point, and NEW_TASK is needed to start
            // it into its own task.
            launchComponent(component, new ComponentLaunchCallback(this,
                    Intent.makeMainActivity(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        });
        allAppsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // apps is null until loadAllApps has run, so text typed before that is not
                // applied.
                if (apps != null) {
                    // ArrayAdapter's filter matches each entry's toString, which is its label, by
                    // lowercase prefix of the whole label or of any word. For example, "cam"
                    // matches both "Camera" and "Open Camera".
                    apps.getFilter().filter(s);
                }
            }
        });
        // The pref is read only once, here; onDestroy disconnects the client only if it was set at
        // this point.
        if (App.appContext.getLauncherPrefs().isMinusOneEnabled()) {
            workspace.overlay.callbacks = new LauncherOverlay.Callbacks(new OverlayClient(this));
        }
    }

    /**
     * Fills the drawer with the launchable apps, sorted by label, less the hidden ones, and clears
     * the search.
     */
    public void loadAllApps() {
        // Clearing the field first runs afterTextChanged against the old adapter; the adapter
        // created below starts unfiltered.
        allAppsSearch.setText(null);
        // The hidden set holds flattened component names in "package/class" form; when the pref is
        // missing it is empty and every app is listed.
        Set<String> hidden = App.getPreferences()
                .getStringSet("all_apps_hide", Collections.emptySet());
        List<ItemInfo> items = new ArrayList<>();
        for (LauncherActivityInfo info : LauncherUtils.getLaunchableApps(this)) {
            if (hidden.contains(info.getComponentName().flattenToString())) {
                continue;
            }
            String label = info.getLabel().toString();
            // The list shows and filters each entry by its label.
            items.add(new ItemInfo(info.getComponentName()) {
                @Override
                public String toString() {
                    return label;
                }
            });
        }
        // A new adapter replaces the old one on every call, so any earlier filter state is dropped
        // with it.
        apps = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        appList.setAdapter(apps);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the launcher ends the period that launchComponent started.
        forceInvisible = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless the minus-one page was enabled in onCreate.
        LauncherOverlay.Callbacks callbacks = workspace.overlay.callbacks;
        if (callbacks != null) {
            callbacks.client.disconnect();
        }
    }

    /** Back closes floating views, leaves edit and icon pack modes and the drawer. */
    @Override
    public void onBackPressed() {
        // Floating views are closed before the edit and icon pack modes are cleared and the
        // workspace is refreshed. super is never called, so Back never finishes the home activity.
        WorkspaceUtils.closeFloatingViews(this, true, 1023);
        workspace.setEditMode(false);
        workspace.setIconPackVisible(false);
        workspace.refresh();
        stateController.setState(LauncherStates.NORMAL);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Kept until onActionModeFinished so that finishAutoCancelActionMode can end it.
        actionMode = mode;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        actionMode = null;
    }

    /** Ends an action mode, such as the search field's text selection. */
    public void finishAutoCancelActionMode() {
        // finish triggers onActionModeFinished, which clears the field again.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public LauncherStateManager getStateController() {
        return stateController;
    }

    public UserEventDispatcher getUserEventDispatcher() {
        return userEventDispatcher;
    }

    public boolean isStarted() {
        return started;
    }

    /** True from launching an app until the launcher resumes. */
    public boolean isForceInvisible() {
        return forceInvisible;
    }

    public void setCurrentPage(int page) {
        workspace.setCurrentPage(page);
    }

    public void launchComponent(ComponentName component, ComponentLaunchCallback callback) {
        // Only ActivityNotFoundException is caught and logged; any other exception from
        // startActivity reaches the caller.
        try {
            callback.launch(component);
            // Set only after the launch call returned without throwing, so a failed launch leaves
            // the flag unchanged.
            forceInvisible = true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Cannot launch " + component, e);
        }
    }
}
