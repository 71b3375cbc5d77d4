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

public interface PinPadService extends IInterface {
    void getDukptPinBlock(boolean isOnlinePin, byte keyIndex, byte minLen, byte maxLen, byte cardLen,
            byte[] cardNo, boolean bypass, int waitTimeoutMs, Bundle param, PinInputListener listener);

    String getLastError();

    int encryptWithPek(int keyType, int keySetNum, byte[] rawData, int rawDataLen, byte[] outData,
            int[] outDataLen, byte[] outKsn, int[] outKsnLen) throws RemoteException;

    abstract class Stub extends Binder implements PinPadService {
        static final String DESCRIPTOR = "com.urovo.smartpos.deviceservice.aidl.IPinpad";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PinPadService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PinPadService ? (PinPadService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
