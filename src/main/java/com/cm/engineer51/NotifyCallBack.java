/*
 * Defines a one-method Binder interface that carries a single string message across processes. A
 * caller turns an IBinder into a NotifyCallBack with Stub.asInterface and gets the object itself
 * when it lives in the same process, or a Proxy otherwise. The Proxy writes the interface token
 * and then the message into a Parcel and calls transact. The receiving Stub checks the token,
 * reads the string in the same order and calls the implementation's notifyMainUiThread.
 */
package com.cm.engineer51;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 消息通知接口
 */
public interface NotifyCallBack extends IInterface {
    /**
     * Implementations subclass Stub and supply notifyMainUiThread; the constructor registers the
     * object under DESCRIPTOR so that a same-process queryLocalInterface finds it.
     */
    public static abstract class Stub extends Binder implements NotifyCallBack {
        private static final String DESCRIPTOR = "com.cm.engineer51.NotifyCallBack";
        static final int TRANSACTION_notifyMainUiThread = Binder.FIRST_CALL_TRANSACTION;
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static NotifyCallBack asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj
                    .queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof NotifyCallBack))) {
                return ((NotifyCallBack) iin);
            }
            // A binder from another process, or one registered under a different descriptor, is
            // wrapped so that calls go through transact.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifyMainUiThread: {
                    // Rejects a parcel whose leading token is not DESCRIPTOR before anything else
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    String msg = data.readString();
                    this.notifyMainUiThread(msg);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements NotifyCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void notifyMainUiThread(String msg)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    // Flag 0 makes the call synchronous, so transact waits for the reply;
                    // readException then rethrows any exception the other side wrote.
                    mRemote.transact(Stub.TRANSACTION_notifyMainUiThread,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void notifyMainUiThread(String msg)
            throws RemoteException;
}
