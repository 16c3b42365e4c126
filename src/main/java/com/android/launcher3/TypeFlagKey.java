/*
 * Value key pairing a class with a boolean flag, so keys with equal type and flag are equal and
 * hash alike.
 */
package com.android.launcher3;

public class TypeFlagKey {
  public final Class<?> type;
  public final boolean flag;

  // The marker argument is not used.
  public TypeFlagKey(Class<?> type, boolean flag, ConstructorMarker marker) {
    this.type = type;
    this.flag = flag;
  }

  @Override
  public boolean equals(Object any) {
    return any instanceof TypeFlagKey &&
        ((TypeFlagKey) any).type.equals(type) &&
        ((TypeFlagKey) any).flag == flag;
  }

  @Override
  public int hashCode() {
    // Mixes the type's hash with a prime multiplier, then XORs in the flag's hash.
    return 1000003 * (type.hashCode() ^ 1000003) ^ Boolean.valueOf(flag).hashCode();
  }
}
