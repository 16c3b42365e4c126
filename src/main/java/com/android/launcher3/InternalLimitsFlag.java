/*
 * Feature flag backed by a phenotype entry under the measurement package, defaulting to false.
 */
package com.android.launcher3;

public final class InternalLimitsFlag implements FeatureFlag {
    public static final FlagValue<Boolean> INTERNAL_LIMITS_FLAG =
            new FlagFactory(PhenotypeUriCache.getPhenotypeUri("com.google.android.gms.measurement")).
                    createFlag("measurement.validation.internal_limits_internal_event_params", false);

    @Override
    public final boolean isInternalLimitsEnabled() {
        // Reads the flag's current value on each call; the flag object itself is built once, when
        // the class loads.
        return INTERNAL_LIMITS_FLAG.get().booleanValue();
    }
}
