package com.android.launcher3;

import android.content.Context;

public final class DeviceProfile {
    /** One column per 80dp of the screen's smallest width, from 4 to 6. */
    public final int numColumns;

    public DeviceProfile(Context context) {
        int smallestWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        numColumns = Math.min(6, Math.max(4, smallestWidthDp / 80));
    }
}
