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

public interface DeviceInfo2 extends IInterface {
    String getSerialNo();

    String getHardwareVersion();

    String getFirmwareVersion();

    String getAndroidOSVersion() throws RemoteException;

    String getAndroidKernelVersion() throws RemoteException;

    String getIccId() throws RemoteException;

    String getImei() throws RemoteException;

    String getUniqueId() throws RemoteException;

    String getManufacture() throws RemoteException;

    String getModel() throws RemoteException;

    String getBuildId() throws RemoteException;

    boolean isOnDock() throws RemoteException;

    abstract class Stub extends Binder implements DeviceInfo2 {
        static final String DESCRIPTOR = "com.urovo.smartpos.deviceservice.aidl.IDeviceInfo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceInfo2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DeviceInfo2 ? (DeviceInfo2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
