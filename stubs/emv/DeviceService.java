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

public interface DeviceService extends IInterface {
    IBinder getBeeper();

    IBinder getDeviceInfo();

    IBinder getEMV();

    IBinder getInsertCardReader();

    IBinder getLed();

    IBinder getPinpad(int keySet);

    IBinder getPrinter();

    abstract class Stub extends Binder implements DeviceService {
        static final String DESCRIPTOR = "com.urovo.smartpos.deviceservice.aidl.IDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DeviceService ? (DeviceService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
