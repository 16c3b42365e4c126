package com.android.launcher3;

/**
 * A named flag. Nothing in this app serves the phenotype source its factory names, so get()
 * gives the flag's default value.
 */
public final class FlagValue<T> {
    public final String name;
    public final T defaultValue;

    public FlagValue(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }
}
