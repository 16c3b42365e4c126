/*
 * Builds the dialog for one backup, titled with the file name less ".backup". Share and Delete get
 * the same listener class, told apart by its kind constant, and Restore gets its own listener.
 */
package com.android.launcher3;

import android.app.Dialog;
import android.view.View;

import projekt.launcher.R;
import projekt.launcher.activities.backupreset.BackupDialogClickListener;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.activities.backupreset.LaunchRestoreClickListener;

/**
 * Share, Delete and Restore for one backup.
 */
public final class BackupDialog extends Dialog {

    public BackupDialog(BackupResetActivity activity, BackupFile backup) {
        super(activity);
        // For example, "home.backup" gives "home". replace removes every occurrence, so
        // "a.backup.backup" gives "a".
        String name = backup.fileName().replace(".backup", "");
        setTitle(name);
        setContentView(R.layout.backup_dialog);
        findViewById(R.id.backup_share).setOnClickListener(new BackupDialogClickListener(
                BackupDialogClickListener.KIND_SHARE, this, activity, name, backup));
        View delete = findViewById(R.id.backup_delete);
        // Unlike share, the delete listener also receives its own button view.
        delete.setOnClickListener(new BackupDialogClickListener(
                BackupDialogClickListener.KIND_DELETE, backup, delete, activity, this));
        findViewById(R.id.backup_restore).setOnClickListener(
                new LaunchRestoreClickListener(activity, backup));
    }
}
