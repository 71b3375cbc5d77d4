/*
 * Defines a one-method Binder interface that carries an int result code and an optional Bundle
 * across processes. It pairs a Stub base class for the receiving side with a Proxy for a binder
 * that lives elsewhere. Callers turn a raw IBinder into an IResultReceiver through
 * Stub.asInterface. Stub.onTransact unpacks transactions with code 1 and hands them to the
 * subclass's send. The same descriptor string is attached, checked and reported in three places,
 * so all three must stay identical.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void send(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements IResultReceiver {

        /**
         * Registers this object under the descriptor so that asInterface, given this binder in the
         * same process, returns the object itself rather than a Proxy.
         */
        public Stub() {
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Returns null for a null binder, and the local object when the binder was created in this
         * process and implements the interface; any other binder is wrapped in a new Proxy.
         */
        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
                return (localInterface != null && localInterface instanceof IResultReceiver ? (IResultReceiver) localInterface : new Proxy(binder));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Throws if the sender wrote a different interface token, so the reads below
                    // only run on data laid out for this interface.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    Bundle resultData;
                    // The sender writes a flag int before the bundle: 0 means no bundle follows
                    // and send receives null, and any other value means a Bundle is unparceled
                    // next.
                    if (data.readInt() != 0) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }

                    this.send(resultCode, resultData);
                    return true;
                // The reply carries the descriptor.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                default:
                    // Unrecognised codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Wraps a binder that did not resolve to a local IResultReceiver; asBinder hands back that
         * binder, not the proxy object.
         */
        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void send(int resultCode, Bundle resultData) throws RemoteException {
                 //no-op
            }
        }
    }
}
