/*
 * Parcelable value holding one long timestamp and used as a range validator; its parcel form is
 * just that long, and equality and hashing depend on it alone.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class TimestampValue implements RangeConstraints.Validator {

    public static final Parcelable.Creator<TimestampValue> CREATOR =
            new Parcelable.Creator<TimestampValue>() {
                @Override
                public TimestampValue createFromParcel(Parcel in) {
                    // Reads back the single long that writeToParcel writes, so the two must stay
                    // in step.
                    return new TimestampValue(in.readLong());
                }

                @Override
                public TimestampValue[] newArray(int size) {
                    return new TimestampValue[size];
                }
            };

    public final long timestamp;

    public TimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean isAtLeast(long other) {
        // True when the given value is at or above timestamp; with timestamp 100, 100 passes and
        // 99 fails.
        return other >= timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof TimestampValue) {
            TimestampValue that = (TimestampValue) o;
            return this.timestamp == that.timestamp;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(timestamp)});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
    }
}
