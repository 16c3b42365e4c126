/*
 * Edits the drawer folders kept as a JSON string in the launcher preferences. refreshFolders reads
 * and sorts them into folders, copies that list to the drawer tab strip and redraws the list.
 * updateFolder writes folders back as JSON. FolderAdapter shows each title and opens a rename
 * dialog whose confirm handler is a FolderRenameListener. The adapter reads folders live, so
 * whoever changes the list must keep folders, the stored string and the adapter notifications in
 * step.
 */
package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.DrawerFolderComparator;
import com.android.launcher3.FolderRenameListener;
import com.android.launcher3.allapps.PersonalWorkSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * Lists the drawer folders stored under "drawer_folders" (a JSON array); tapping one renames it.
 */
public final class DrawerFolderFragment extends Fragment {
    /**
     * refreshFolders replaces this list rather than changing it; the adapter reads the field on
     * each call, so it follows the new list.
     */
    public List<DrawerFolderInfo> folders = new ArrayList<>();
    public FolderAdapter adapter;
    /** True while a rename dialog is showing. */
    public boolean dialogOpen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must exist before refreshFolders runs, because refreshFolders notifies it.
        adapter = new FolderAdapter(this);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        refreshFolders();
        return list;
    }

    /** Stores the folders; a non-null folder is one just added to the list. */
    public void updateFolder(@Nullable DrawerFolderInfo added) {
        // added must already be in folders; its index there tells the adapter where the new row
        // is.
        if (added != null) {
            adapter.notifyItemInserted(folders.indexOf(added));
        }
        // The whole list is written each time, in the current order of folders, with the same
        // title, position, contents and tab fields that readFolders parses.
        JSONArray array = new JSONArray();
        try {
            for (DrawerFolderInfo folder : folders) {
                array.put(new JSONObject()
                        .put("title", folder.title)
                        .put("position", folder.position)
                        .put("contents", new JSONArray(folder.contents))
                        .put("tab", folder.tabIdForFolder));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        App.appContext.getLauncherPrefs().setDrawerFolders(array.toString());
    }

    /** Reloads the stored folders, sorts them and publishes them to the drawer. */
    @SuppressWarnings("unchecked")
    public void refreshFolders() {
        folders = readFolders();
        // Sorting after each read keeps the rows in comparator order whatever order they were
        // stored in.
        folders.sort(DrawerFolderComparator.INSTANCE);
        // The drawer gets a copy, so later changes to folders do not reach it until the next
        // refresh.
        PersonalWorkSlidingTabStrip.drawerFolders = new ArrayList<>(folders);
        adapter.notifyDataSetChanged();
    }

    private static List<DrawerFolderInfo> readFolders() {
        List<DrawerFolderInfo> folders = new ArrayList<>();
        try {
            // A missing key reads as an empty array, which gives no folders.
            JSONArray array = new JSONArray(App.appContext.getLauncherPrefs().prefs
                    .getString("drawer_folders", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DrawerFolderInfo folder = new DrawerFolderInfo();
                folder.title = object.getString("title");
                folder.position = object.getInt("position");
                JSONArray contents = object.getJSONArray("contents");
                for (int j = 0; j < contents.length(); j++) {
                    folder.contents.add(contents.getString(j));
                }
                // A folder stored without a tab reads back with a null tabIdForFolder.
                folder.tabIdForFolder = object.optString("tab", null);
                folders.add(folder);
            }
        } catch (JSONException e) {
            // A malformed entry, or one missing its title, position or contents, fails the whole
            // read instead of skipping that entry.
            throw new IllegalStateException("Unreadable drawer_folders", e);
        }
        return folders;
    }

    public static final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final DrawerFolderFragment outerFragment;
        public final ChangeNotifier changeNotifier = new ChangeNotifier();

        public FolderAdapter(DrawerFolderFragment outerFragment) {
            this.outerFragment = outerFragment;
        }

        @Override
        public int getItemCount() {
            return outerFragment.folders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {};
            // The position is read when the row is clicked, not when it is created, because a
            // recycled holder moves between rows.
            row.setOnClickListener(v -> showRenameDialog(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(outerFragment.folders.get(position).title);
        }

        private void showRenameDialog(int position) {
            // Only one rename dialog opens at a time, and none opens for a row that has no adapter
            // position, such as one just removed.
            if (outerFragment.dialogOpen || position == RecyclerView.NO_POSITION) {
                return;
            }
            DrawerFolderInfo info = outerFragment.folders.get(position);
            EditText titleInput = new EditText(outerFragment.requireContext());
            titleInput.setText(info.title);
            // Set before the dialog shows and cleared by the dismiss listener, which runs after
            // confirm and cancel alike.
            outerFragment.dialogOpen = true;
            new AlertDialog.Builder(outerFragment.requireContext())
                    .setView(titleInput)
                    .setPositiveButton(R.string.confirm,
                            new FolderRenameListener(this, titleInput, info, position))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener(dialog -> outerFragment.dialogOpen = false)
                    .show();
        }

        /** Change notifications of this adapter, as FolderRenameListener sends them. */
        public final class ChangeNotifier {
            public void notifyItemsRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            public void notifyChanged() {
                notifyDataSetChanged();
            }
        }
    }
}
