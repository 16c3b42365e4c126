package com.android.launcher3;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The live user agent tokens; the set is also the lock that guards it.
 */
public class TokenStore {
    public final Set<Token> values = new LinkedHashSet<>();
}
