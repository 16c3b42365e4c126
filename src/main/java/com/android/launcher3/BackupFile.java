package com.android.launcher3;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import projekt.launcher.App;

/**
 * A ".backup" file in the app's backups folder.
 */
public final class BackupFile {
    public final File file;

    public BackupFile(File file) {
        this.file = file;
    }

    /** A content URI that other apps can be granted, served by the manifest's FileProvider. */
    public Uri uri() {
        return FileProvider.getUriForFile(App.appContext, "projekt.launcher.backups", file);
    }

    public String fileName() {
        return file.getName();
    }

    /** Deletes the file and answers whether it is gone. */
    public boolean isRemoved() {
        file.delete();
        return !file.exists();
    }
}
