package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Binds the overlay app's service; {@code service} is set while it is connected. */
public final class OverlayClient implements ServiceConnection {
    public static final String ACTION = "com.android.launcher3.WINDOW_OVERLAY";
    public static final String PACKAGE = "com.google.android.googlequicksearchbox";

    private final Context context;
    private final boolean bound;
    public OverlayService service;

    /** Binding fails, and nothing is sent, where the overlay app is missing. */
    public OverlayClient(Context context) {
        this.context = context;
        bound = context.bindService(new Intent(ACTION).setPackage(PACKAGE), this,
                Context.BIND_AUTO_CREATE);
    }

    public void disconnect() {
        if (bound) {
            context.unbindService(this);
        }
        service = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder == null ? null : new OverlayService(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /** Proxy of the remote service: each command is one one-way transaction. */
    public static final class OverlayService {
        public static final String DESCRIPTOR = "com.android.launcher3.ILauncherOverlay";
        private final IBinder remote;

        public OverlayService(IBinder remote) {
            this.remote = remote;
        }

        /** Sends {@code command} as FIRST_CALL_TRANSACTION: the interface token, then the int. */
        public void sendCommand(int command) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(command);
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
