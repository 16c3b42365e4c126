/*
 * Applies a folder rename from a dialog by replacing the folder at a list position with a fresh
 * copy that carries the typed title and the old contents and tab id. After the swap it clears the
 * fragment's current folder, tells both adapters to redraw, reloads the folders, marks the dialog
 * closed and dismisses it.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Objects;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

public final class FolderRenameListener implements DialogInterface.OnClickListener {
    public final DrawerFolderFragment.FolderAdapter fragmentHolder;
    public final EditText titleInput;
    public final DrawerFolderInfo sourceInfo;
    public final int position;

    public FolderRenameListener(DrawerFolderFragment.FolderAdapter fragmentHolder, EditText titleInput, DrawerFolderInfo sourceInfo, int position) {
        this.fragmentHolder = fragmentHolder;
        this.titleInput = titleInput;
        this.sourceInfo = sourceInfo;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Fails before any list change if the adapter is missing.
        Objects.requireNonNull(fragmentHolder);
        DrawerFolderInfo info = new DrawerFolderInfo();
        info.setTitle(titleInput.getText().toString());
        info.contents = sourceInfo.contents;
        info.tabIdForFolder = sourceInfo.tabIdForFolder;
        // Appending first leaves earlier indices untouched, so position still names the old folder
        // when it is removed; with three folders, renaming position 1 adds index 3, removes index
        // 1, and the renamed folder ends at index 2, last in the list.
        fragmentHolder.outerFragment.folders.add(info);
        fragmentHolder.outerFragment.updateFolder(info);
        if (position < fragmentHolder.outerFragment.folders.size()) {
            fragmentHolder.outerFragment.folders.remove(position);
            fragmentHolder.changeNotifier.notifyItemsRemoved(position, 1);
        }
        fragmentHolder.outerFragment.updateFolder(null);
        fragmentHolder.outerFragment.adapter.changeNotifier.notifyChanged();
        fragmentHolder.outerFragment.refreshFolders();
        fragmentHolder.outerFragment.dialogOpen = false;
        dialogInterface.dismiss();
    }
}
