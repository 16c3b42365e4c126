package com.android.launcher3;

import android.net.Uri;

import androidx.collection.ArrayMap;

/**
 * This class caches the content URI for phenotype.
 */
public final class PhenotypeUriCache {
    public static final ArrayMap<String, Uri> uriCache =
            new ArrayMap<>();

    /**
     * @return phenotype Uri for the measurement package; the given name is not used.
     */
    public static synchronized Uri getPhenotypeUri(String packageName) {
        // The method is synchronized, so the URI is built and stored at most once.
        Uri uri = uriCache.getOrDefault("com.google.android.gms.measurement", null);
        if (uri == null) {
            String encodedPackageName = String.valueOf(Uri.encode("com.google.android.gms.measurement"));
            // The encoded name is never empty here, so the prefix is always followed by it.
            uri = Uri.parse(encodedPackageName.length() != 0
                    ? "content://com.google.android.gms.phenotype/".concat(encodedPackageName)
                    : new String("content://com.google.android.gms.phenotype/"));
            uriCache.put("com.google.android.gms.measurement", uri);
        }
        return uri;
    }
}
