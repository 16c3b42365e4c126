/*
 * Carries connection options as a safe parcel. The constructor stores each value as given, and
 * writeToParcel writes each field under its own numeric id inside one object header. CREATOR
 * rebuilds the object from a parcel, so the ids and types written here must match what that
 * creator reads.
 */
package com.android.launcher3;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Written as a safe parcel with field ids 1 to 15 (no 9), which ConnectionOptionsCreator reads.
 */
public final class ConnectionOptions extends AbstractSafeParcelable {
    /**
     * Android's Parcel machinery uses this creator to rebuild instances, so its reading side has
     * to follow the ids written below.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ConnectionOptions> CREATOR =
            new ConnectionOptionsCreator();

    public final int apiVersion2;
    public final int pageType;
    public final int internalApiVersion;
    public final String apiVersion;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle bundle;
    public final Account account;
    public final FeatureInfo[] defaultFeatures;
    public final FeatureInfo[] apiClients;
    public final boolean enabled;
    public final int specVersion;
    public final boolean extraEnabled;
    public final String packageNamePrefix;

    /**
     * Arrays, the Bundle and the binder are stored by reference, so changes the caller makes to
     * them later show up in the parcel.
     */
    public ConnectionOptions(int apiVersion2, int pageType, int internalApiVersion,
            String apiVersion, IBinder binder, Scope[] scopes, Bundle bundle, Account account,
            FeatureInfo[] defaultFeatures, FeatureInfo[] apiClients, boolean enabled,
            int specVersion, boolean extraEnabled, String packageNamePrefix) {
        this.apiVersion2 = apiVersion2;
        this.pageType = pageType;
        this.internalApiVersion = internalApiVersion;
        this.apiVersion = apiVersion;
        this.binder = binder;
        this.scopes = scopes;
        this.bundle = bundle;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.apiClients = apiClients;
        this.enabled = enabled;
        this.specVersion = specVersion;
        this.extraEnabled = extraEnabled;
        this.packageNamePrefix = packageNamePrefix;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader reserves space for the header and returns its position.
        // finishObjectHeader then writes the total length there, which lets a reader skip ids it
        // does not know; the two calls must always be paired.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, apiVersion2);
        SafeParcelWriter.writeInt(dest, 2, pageType);
        SafeParcelWriter.writeInt(dest, 3, internalApiVersion);
        // With false as the last argument, a null value writes nothing for its id, and the reader
        // keeps its default for that field.
        SafeParcelWriter.writeString(dest, 4, apiVersion, false);
        SafeParcelWriter.writeIBinder(dest, 5, binder, false);
        // flags are passed on to each nested Scope, FeatureInfo and the Account, so they write
        // themselves with the same parcelling flags.
        SafeParcelWriter.writeTypedArray(dest, 6, scopes, flags, false);
        SafeParcelWriter.writeBundle(dest, 7, bundle, false);
        SafeParcelWriter.writeParcelable(dest, 8, account, flags, false);
        // Id 9 is never written. Existing ids must keep their numbers, because readers match
        // fields by id and not by position.
        SafeParcelWriter.writeTypedArray(dest, 10, defaultFeatures, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 11, apiClients, flags, false);
        SafeParcelWriter.writeBoolean(dest, 12, enabled);
        SafeParcelWriter.writeInt(dest, 13, specVersion);
        SafeParcelWriter.writeBoolean(dest, 14, extraEnabled);
        SafeParcelWriter.writeString(dest, 15, packageNamePrefix, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
