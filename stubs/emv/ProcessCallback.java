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

public interface ProcessCallback extends IInterface {
    void onRequestAmount();

    void onSelectApplication(java.util.List<String> appList);

    void onConfirmCertInfo(String certType, String certInfo);

    void onRequestInputPIN(boolean isOnlinePin, int retryCount);

    void onRequestData(Bundle data);

    void onRequestFinalConfirm();

    void onRequestCardRemoval();

    void onRequestTransactionInfo(Bundle transaction);

    void onTransactionResult(int result, Bundle data);

    void onShowMessage(String message);

    abstract class Stub extends Binder implements ProcessCallback {
        static final String DESCRIPTOR = "com.urovo.smartpos.deviceservice.aidl.IEMVProcessListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ProcessCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ProcessCallback ? (ProcessCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
