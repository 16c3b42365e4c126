package com.android.launcher3;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    /**
     * A leading int equal to this means no object follows.
     */
    public static final int NULL_FLAG = 0;

    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder( iInterface == null ? null : iInterface.asBinder());
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any other flag value hands the data that follows to creator.
        return parcel.readInt() == NULL_FLAG ? null : creator.createFromParcel(parcel);
    }
}
