package com.android.launcher3;

import android.net.Uri;

/**
 * Makes the flags of one phenotype configuration source.
 */
public final class FlagFactory {
    public final Uri configUri;

    public FlagFactory(Uri configUri) {
        this.configUri = configUri;
    }

    public FlagValue<Boolean> createFlag(String name, boolean defaultValue) {
        return new FlagValue<>(name, defaultValue);
    }
}
