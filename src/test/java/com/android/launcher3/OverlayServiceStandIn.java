package com.android.launcher3;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the overlay app's service (another app, absent here): records the commands sent to it. */
final class OverlayServiceStandIn extends Binder {
    final List<Integer> commands = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(OverlayClient.OverlayService.DESCRIPTOR);
        commands.add(data.readInt());
        return true;
    }
}
