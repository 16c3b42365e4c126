/*
 * AutoValue type pairing a flag name with its entry value.
 */
package com.android.launcher3;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FlagKey {
  public abstract String getName();

  public abstract EntryValue getValue();
}
