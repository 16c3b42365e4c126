package com.android.launcher3;

import android.content.DialogInterface;

/**
 * A dialog button that only dismisses the dialog.
 */
public enum DialogDismissAction implements DialogInterface.OnClickListener {
    NONE;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
