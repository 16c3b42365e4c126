package com.android.launcher3;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

/**
 * Creates {@code ConnectionOptions} from parcels.
 */
public final class ConnectionOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader gives the position where this object's data ends; reading stops there.
        int jsonParserPosition = ThemeAttrs.readHeader(parcel);
        // Fields missing from the parcel keep these null, zero or false defaults.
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
        // Each field starts with a header int, and fields may arrive in any order.
        while (parcel.dataPosition() < jsonParserPosition) {
            int isForRnotArtifactID = parcel.readInt();
            // The low 16 bits of the header pick the field; the whole header goes to the reader.
            switch (65535 & isForRnotArtifactID) {
                case 1:
                    apiVersion2 = ThemeAttrs.readIntValue(parcel, isForRnotArtifactID);
                    break;
                case 2:
                    pageType = ThemeAttrs.readIntValue(parcel, isForRnotArtifactID);
                    break;
                case 3:
                    internalApiVersion = ThemeAttrs.readIntValue(parcel, isForRnotArtifactID);
                    break;
                case 4:
                    apiVersion = ThemeAttrs.readString(parcel, isForRnotArtifactID);
                    break;
                case 5:
                    binder = ThemeAttrs.readBinder(parcel, isForRnotArtifactID);
                    break;
                case 6:
                    scopes = ThemeAttrs.readTypedArray(parcel, isForRnotArtifactID, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ThemeAttrs.readBundle(parcel, isForRnotArtifactID);
                    break;
                case 8:
                    account = ThemeAttrs.readParcelableValue(parcel, isForRnotArtifactID, Account.CREATOR);
                    break;
                // Ids with no case, such as 9, are skipped, so parcels with extra fields still
                // read.
                default:
                    ThemeAttrs.skipUnknownField(parcel, isForRnotArtifactID);
                    break;
                case 10:
                    defaultFeatures = ThemeAttrs.readTypedArray(parcel, isForRnotArtifactID, FeatureInfo.CREATOR);
                    break;
                case 11:
                    apiClients = ThemeAttrs.readTypedArray(parcel, isForRnotArtifactID, FeatureInfo.CREATOR);
                    break;
                case 12:
                    enabled = ThemeAttrs.readBoolean(parcel, isForRnotArtifactID);
                    break;
                case 13:
                    specVersion = ThemeAttrs.readIntValue(parcel, isForRnotArtifactID);
                    break;
                case 14:
                    extraEnabled = ThemeAttrs.readBoolean(parcel, isForRnotArtifactID);
                    break;
                case 15:
                    packageNamePrefix = ThemeAttrs.readString(parcel, isForRnotArtifactID);
                     break;
            }
        }
        // Checks that reading finished at the end position taken from the header.
        ThemeAttrs.checkEnd(parcel, jsonParserPosition);
        // Arguments follow field id order, 1 through 15 without 9.
        return new ConnectionOptions(apiVersion2, pageType, internalApiVersion, apiVersion, binder, scopes, bundle, account, defaultFeatures, apiClients, enabled, specVersion, extraEnabled, packageNamePrefix);
    }

    @Override
    public final Object[] newArray(int i) {
        // The raw Creator types this as Object[], but the array holds ConnectionOptions.
        return new ConnectionOptions[i];
    }

}
