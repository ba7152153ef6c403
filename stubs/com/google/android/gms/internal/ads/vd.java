// Stand-in for the ads SDK's binder proxy base (shrunk name): writes the interface token, sends
// transactions to the remote IBinder and reads the replies.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class vd implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public vd(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new data parcel that starts with this interface's token. */
    public final Parcel p() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends transaction {@code code} with {@code data} (recycled here) and returns the reply, past
     * its exception header (the remote answers writeNoException, then its values); the caller
     * reads it and recycles it.
     */
    public final Parcel h0(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Sends transaction {@code code} with {@code data} when no reply value is wanted; both parcels are recycled. */
    public final void j0(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
