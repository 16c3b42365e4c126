/*
 * A feature name paired with a long version, parcelled as a plain string followed by a long.
 * CREATOR reads the two values back in the same order that writeToParcel writes them, so any
 * change to one side must be made to the other.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named feature of a service at a version, as listed in ConnectionOptions.
 */
public final class FeatureInfo implements Parcelable {
    public static final Parcelable.Creator<FeatureInfo> CREATOR =
            new Parcelable.Creator<FeatureInfo>() {
                @Override
                public FeatureInfo createFromParcel(Parcel in) {
                    // The read order (name, then version) must mirror writeToParcel; swapping the
                    // two would misread the bytes.
                    return new FeatureInfo(in.readString(), in.readLong());
                }

                @Override
                public FeatureInfo[] newArray(int size) {
                    // Used when a typed array of these is read, such as the feature lists in
                    // ConnectionOptions.
                    return new FeatureInfo[size];
                }
            };

    public final String name;
    public final long version;

    public FeatureInfo(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(version);
    }
}
