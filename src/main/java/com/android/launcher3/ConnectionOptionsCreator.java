/*
 * Rebuilds a ConnectionOptions object from a parcel laid out as an object header followed by
 * tagged fields. createFromParcel walks the fields one at a time, storing each recognised id in a
 * local variable. It then checks that the read position lands exactly on the object's end and
 * passes the locals to the constructor. newArray supplies typed arrays for the Parcelable
 * machinery.
 */
package com.android.launcher3;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@code ConnectionOptions} from parcels.
 */
public final class ConnectionOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader gives the position where this object's data ends; reading stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every local starts at null, zero or false, so a field id that never appears in the
        // parcel reaches the constructor with that default.
        Account account = null;
        Scope[] scopes = null;
        String apiVersion = null;
        String packageNamePrefix = null;
        Bundle bundle = null;
        FeatureInfo[] defaultFeatures = null;
        IBinder binder = null;
        FeatureInfo[] apiClients = null;
        int apiVersion2 = 0;
        int pageType = 0;
        int internalApiVersion = 0;
        int specVersion = 0;
        boolean enabled = false;
        boolean extraEnabled = false;
        while (parcel.dataPosition() < end) {
            // Each field starts with an int header that carries its id and lets the read call find
            // how much data the field holds.
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    apiVersion2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    pageType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    internalApiVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    apiVersion = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                // Ids with no case here, 9 among them, are skipped over whole so later fields
                // still line up; placing default before case 10 does not change which case runs.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 10:
                    defaultFeatures = SafeParcelReader.createTypedArray(parcel, header, FeatureInfo.CREATOR);
                    break;
                case 11:
                    apiClients = SafeParcelReader.createTypedArray(parcel, header, FeatureInfo.CREATOR);
                    break;
                case 12:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    specVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    extraEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    packageNamePrefix = SafeParcelReader.createString(parcel, header);
                     break;
            }
        }
        // Throws if reading stopped anywhere other than end, for example when a field's data ran
        // past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ascending field id, 1 through 8 then 10 through 15; a new field belongs
        // at its id's place in both the switch and this call.
        return new ConnectionOptions(apiVersion2, pageType, internalApiVersion, apiVersion, binder, scopes, bundle, account, defaultFeatures, apiClients, enabled, specVersion, extraEnabled, packageNamePrefix);
    }

    /**
     * Lets Parcelable code allocate a ConnectionOptions array of length i.
     */
    @Override
    public final Object[] newArray(int i) {
        return new ConnectionOptions[i];
    }

}
