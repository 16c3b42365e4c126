package com.android.launcher3;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import projekt.billing.ProStore;
import projekt.launcher.R;

/**
 * Asks the store again whether Pro was bought and tells the user the answer.
 */
public final class RefreshClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RefreshClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, ProStore.isProPurchased() ? R.string.pro_paid : R.string.pro_unpaid,
                Toast.LENGTH_SHORT).show();
    }
}
