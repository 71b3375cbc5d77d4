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

public interface PinInputListener extends IInterface {
    void onInput(int length, int key);

    void onConfirm(byte[] data, boolean forceCancelled);

    void onCancel();

    void onError(int errorCode);

    void onConfirmDukpt(byte[] pinBlock, byte[] ksn);

    abstract class Stub extends Binder implements PinInputListener {
        static final String DESCRIPTOR = "com.urovo.smartpos.deviceservice.aidl.PinInputListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PinInputListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PinInputListener ? (PinInputListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
