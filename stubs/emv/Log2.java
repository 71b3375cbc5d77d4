// STAND-IN: the smart POS device service (a device, not available here) hands its parts out as binder
// interfaces; the tree holds some of them (EmvService, Printer2, Led2, InsertCardReader2) and this file
// stands in for one it lacks, with only the members the app calls. Its Stub is a local binder: asInterface
// returns the object behind a binder of this process and null for any other.
package emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface Log2 extends IInterface {
    void onProccessResult(int result, Bundle data);

    abstract class Stub extends Binder implements Log2 {
        static final String DESCRIPTOR = "com.urovo.smartpos.deviceservice.aidl.IOnlineResultHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Log2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof Log2 ? (Log2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The callback the app hands to startOnlineProcess. */
    abstract class OnlineResultCallback extends Stub {
    }
}
