package emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for the EMV service. Each method maps to a fixed transaction code that
 * Stub.onTransact and Stub.Proxy must agree on, from 1 for startTransaction to 24 for
 * checkPinCondition. Methods that declare RemoteException pass it on normally. The others can
 * still let it out unchecked through the proxy's sneakyThrow.
 */
public interface EmvService extends IInterface {
    boolean checkCardData(int cardType, Bundle bundle) throws RemoteException;

    boolean checkPinCondition(int cardType, Bundle bundle) throws RemoteException;

    void resetEmv() throws RemoteException;

    boolean setKeyValue(int keyIndex, String value) ;

    void setTimeout(int timeout) throws RemoteException;

    void setAidList(List<String> aidList) throws RemoteException;

    boolean setTlvValue(int tag, int len, String value);
    EmvResult getEmvResult() throws RemoteException;

    String getEMVData(String tag) ;

    void stopCheckCard();
    void abortEMV();


    byte[] getTlvBytes(String tag) throws RemoteException;

    void startTransaction(Bundle bundle, int timeout, ContactlessDialogFragment listener);

    String getTagValues(String[] tags) throws RemoteException;

    String getErrorInfo(int code) throws RemoteException;

    void setEventListener(EventListener eventListener) throws RemoteException;

    void startProcess(int type, Bundle bundle, ProcessCallback processCallback);

    void startOnlineProcess(Bundle bundle, Log2 log);

    String getAppTLVList(String[] tags);

    void importAmount(long amount, long otherAmount);

    void importAppSelect(int index);

    void importCardConfirmResult(boolean confirmed);

    void importPin(int option, byte[] pin);

    void procActAnaly(byte type);

    /**
     * Server-side base class. A subclass supplies the method bodies, and onTransact turns incoming
     * transaction codes into calls on them.
     */
    abstract class Stub extends Binder implements EmvService {


        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it.
            // In-process callers of asInterface then get the object itself instead of a Proxy that
            // marshals every call.
            attachInterface(this, "com.urovo.smartpos.deviceservice.aidl.IEMV");
        }

        /**
         * A null binder gives null. An in-process Stub registered under the same descriptor is
         * returned directly, and anything else is wrapped in a Proxy. The descriptor here must
         * match the one used in attachInterface character for character.
         */
        public static EmvService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
            // A local object registered under this descriptor that does not implement EmvService
            // is treated like a remote binder and wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof EmvService)) {
                return new Proxy(iBinder);
            }

            return (EmvService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            boolean t;
            String q;
            int cardType;
            switch (i) {
                case 1:
                    // enforceInterface checks the token the proxy wrote with writeInterfaceToken.
                    // A caller using another descriptor gets a SecurityException before any
                    // argument is read.
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");

                    Bundle bundle = null;
                    // A nullable Bundle travels as an int presence flag: 0 for null, and any other
                    // value means the bundle body follows. Every Proxy method that sends a Bundle
                    // writes 1 or 0 in the same position.
                    if (parcel.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel);
                    }
                    // Java evaluates arguments left to right, so the timeout int is read after the
                    // optional bundle and the binder is read last. This matches the write order in
                    // Proxy.startTransaction. Reordering these arguments would change the wire
                    // format.
                    startTransaction(bundle, parcel.readInt(), ContactlessDialogFragment.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    stopCheckCard();
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    setEventListener(EventListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // The type int is read before the bundle presence flag, unlike
                    // startTransaction, where the bundle comes first. Each method keeps its own
                    // order.
                    startProcess(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, ProcessCallback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 5:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    abortEMV();
                    parcel2.writeNoException();
                    return true;
                case 6:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // Reads tag, length and value in that order, matching Proxy.setTlvValue. The
                    // boolean result goes back as an int after the no-exception header.
                    t = setTlvValue(parcel.readInt(), parcel.readInt(), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(t ? 1 : 0);
                    return true;
                case 7:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    q = getTagValues(parcel.createStringArray());
                    parcel2.writeNoException();
                    parcel2.writeString(q);
                    return true;
                case 8:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    t = setKeyValue(parcel.readInt(), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(t ? 1 : 0);
                    return true;
                case 9:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    importAmount(parcel.readLong(), parcel.readLong());
                    parcel2.writeNoException();
                    return true;
                case 10:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    importAppSelect(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 11:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    importPin(parcel.readInt(), parcel.createByteArray());
                    parcel2.writeNoException();
                    return true;
                case 12:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    setTimeout(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 13:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // Any nonzero int counts as confirmed, although Proxy.importCardConfirmResult
                    // only ever writes 1 or 0.
                    if (parcel.readInt() != 0) {
                        cardType = 1;

                    } else {
                        cardType = 0;
                    }
                    importCardConfirmResult(cardType == 1);
                    parcel2.writeNoException();
                    return true;
                case 14:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    startOnlineProcess(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, Log2.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 15:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    setAidList(parcel.createStringArrayList());
                    parcel2.writeNoException();
                    return true;
                case 16:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    q = getAppTLVList(parcel.createStringArray());
                    parcel2.writeNoException();
                    parcel2.writeString(q);
                    return true;
                case 17:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    byte[] tlv = getTlvBytes(parcel.readString());
                    parcel2.writeNoException();
                    // A null array is written with length -1, so createByteArray on the proxy side
                    // returns null rather than an empty array.
                    parcel2.writeByteArray(tlv);
                    return true;
                case 18:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    q = getEMVData(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(q);
                    return true;
                case 19:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    EmvResult emvResult = getEmvResult();
                    parcel2.writeNoException();
                    // A null result is sent as a 0 flag with no body. Proxy.getEmvResult checks
                    // the same flag and returns null in that case.
                    if (emvResult != null) {
                        parcel2.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // object as being written as a call's return value.
                        emvResult.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 20:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // One byte on the wire, written by Proxy.procActAnaly with writeByte.
                    procActAnaly(parcel.readByte());
                    parcel2.writeNoException();
                    return true;
                case 21:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    resetEmv();
                    parcel2.writeNoException();
                    return true;
                case 22:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    q = getErrorInfo(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeString(q);
                    return true;
                case 23:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // cardType is read before the bundle flag, matching the write order in
                    // Proxy.checkCardData.
                    boolean cardData = checkCardData(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(cardData ? 1 : 0);
                    return true;
                case 24:
                    parcel.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    t = checkPinCondition(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(t ? 1 : 0);
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION. It answers descriptor queries from
                // remote callers, so no interface token is enforced here: the request does not
                // carry one.
                case 1598968902:
                    parcel2.writeString("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * Client-side wrapper around a remote binder. Every method follows the same steps: obtain
         * two pooled parcels, write the token and arguments, transact, read the exception header,
         * read any result, then recycle.
         */
        private static class Proxy implements EmvService{
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void startTransaction(Bundle bundle, int i, ContactlessDialogFragment pinState) {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        if (bundle != null) {
                            parcel.writeInt(1);
                            bundle.writeToParcel(parcel, 0);
                        } else {
                            parcel.writeInt(0);
                        }
                        parcel.writeInt(i);
                        // A null listener is sent as a null binder.
                        parcel.writeStrongBinder(pinState != null ? pinState.asBinder() : null);
                        // Flags 0 make this a blocking call that waits for the reply parcel. A
                        // oneway call would return no reply, and readException would then have
                        // nothing to read.
                        this.remote.transact(1, parcel, parcel2, 0);
                        // readException has to run before any result is read. It consumes the
                        // success header, or rethrows an exception the service reported through
                        // the reply.
                        parcel2.readException();
                    } finally {
                        // Recycling in finally returns both parcels to the pool whether the call
                        // succeeds or throws. Any result is read into a local first, because Java
                        // evaluates the return value before the finally block runs.
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    // Any Throwable, including a RemoteException from transact or readException,
                    // is rethrown unchanged rather than wrapped. This method does not declare
                    // RemoteException, so a caller who wants to handle it has to catch Exception
                    // or Throwable.
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void stopCheckCard() {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        this.remote.transact(2, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void setEventListener(EventListener eventListener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // A null listener is sent as a null binder.
                    parcel.writeStrongBinder(eventListener != null ? eventListener.asBinder() : null);
                    this.remote.transact(3, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void startProcess(int i, Bundle bundle, ProcessCallback processCallback) {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        parcel.writeInt(i);
                        if (bundle != null) {
                            parcel.writeInt(1);
                            bundle.writeToParcel(parcel, 0);
                        } else {
                            parcel.writeInt(0);
                        }
                        parcel.writeStrongBinder(processCallback != null ? processCallback.asBinder() : null);
                        this.remote.transact(4, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void abortEMV() {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        this.remote.transact(5, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public boolean setTlvValue(int i, int i2, String str){
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        parcel.writeInt(i);
                        parcel.writeInt(i2);
                        parcel.writeString(str);
                        this.remote.transact(6, parcel, parcel2, 0);
                        parcel2.readException();
                        // Any nonzero reply counts as true. The stub side writes 1 or 0.
                        boolean z = parcel2.readInt() != 0;
                        return z;
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public String getTagValues(String[] strArr) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // A null array is written with length -1, so createStringArray in case 7 hands
                    // null to getTagValues.
                    parcel.writeStringArray(strArr);
                    this.remote.transact(7, parcel, parcel2, 0);
                    parcel2.readException();
                    String readString = parcel2.readString();
                    return readString;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean setKeyValue(int i, String str){
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        parcel.writeInt(i);
                        parcel.writeString(str);
                        this.remote.transact(8, parcel, parcel2, 0);
                        parcel2.readException();
                        boolean z = parcel2.readInt() != 0;
                        return z;
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void importAmount(long j, long j2) {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // amount comes before otherAmount. Both are 64-bit values, and case 9
                        // reads them in the same order.
                        parcel.writeLong(j);
                        parcel.writeLong(j2);
                        this.remote.transact(9, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void importAppSelect(int i) {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        parcel.writeInt(i);
                        this.remote.transact(10, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void importPin(int i, byte[] bArr) {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        parcel.writeInt(i);
                        // The pin bytes are sent as given. A null array goes out with length -1
                        // and arrives as null in case 11.
                        parcel.writeByteArray(bArr);
                        this.remote.transact(11, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void setTimeout(int i) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    parcel.writeInt(i);
                    this.remote.transact(12, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void importCardConfirmResult(boolean z) {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // The boolean is sent as 1 or 0, and case 13 accepts any nonzero value as
                        // true.
                        parcel.writeInt(z ? 1 : 0);
                        this.remote.transact(13, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void startOnlineProcess(Bundle bundle, Log2 log) {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        if (bundle != null) {
                            parcel.writeInt(1);
                            bundle.writeToParcel(parcel, 0);
                        } else {
                            parcel.writeInt(0);
                        }
                        // A null log listener is sent as a null binder, read back in case 14 with
                        // readStrongBinder.
                        parcel.writeStrongBinder(log != null ? log.asBinder() : null);
                        this.remote.transact(14, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }

            }

            @Override
            public void setAidList(List<String> list) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // A null list is sent as length -1. createStringArrayList in case 15 then
                    // passes null to setAidList rather than an empty list.
                    parcel.writeStringList(list);
                    this.remote.transact(15, parcel, parcel2, 0);
                    parcel2.readException();

                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getAppTLVList(String[] strArr){
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // As in getTagValues, a null array reaches the service as null, not as an
                        // empty array.
                        parcel.writeStringArray(strArr);
                        this.remote.transact(16, parcel, parcel2, 0);
                        parcel2.readException();
                        String readString = parcel2.readString();
                        return readString;
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public byte[] getTlvBytes(String str) throws RemoteException{
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    parcel.writeString(str);
                    this.remote.transact(17, parcel, parcel2, 0);
                    parcel2.readException();
                    byte[] createByteArray = parcel2.createByteArray();
                    return createByteArray;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getEMVData(String str){
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        parcel.writeString(str);
                        this.remote.transact(18, parcel, parcel2, 0);
                        parcel2.readException();
                        String readString = parcel2.readString();
                        return readString;
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public EmvResult getEmvResult() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    this.remote.transact(19, parcel, parcel2, 0);
                    parcel2.readException();
                    // The presence flag is read first, and the body is parsed only when the flag
                    // is nonzero, mirroring case 19.
                    EmvResult createFromParcel = parcel2.readInt() != 0 ? EmvResult.CREATOR.createFromParcel(parcel2) : null;
                    return createFromParcel;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }

            }

            @Override
            public void procActAnaly(byte b){
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // Exactly one byte goes on the wire, and case 20 reads it with readByte.
                        parcel.writeByte(b);
                        this.remote.transact(20, parcel, parcel2, 0);
                        parcel2.readException();
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void resetEmv() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    this.remote.transact(21, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getErrorInfo(int i) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    parcel.writeInt(i);
                    this.remote.transact(22, parcel, parcel2, 0);
                    parcel2.readException();
                    String readString = parcel2.readString();
                    return readString;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean checkCardData(int i, Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    parcel.writeInt(i);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    this.remote.transact(23, parcel, parcel2, 0);
                    parcel2.readException();
                    // The result is read before the finally block recycles the reply parcel.
                    return parcel2.readInt() != 0;


                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean checkPinCondition(int i, Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    parcel.writeInt(i);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    this.remote.transact(24, parcel, parcel2, 0);
                    parcel2.readException();

                    // Any nonzero reply counts as true. The stub writes 1 or 0.
                    return parcel2.readInt() != 0;

                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            // Rethrows a checked exception (e.g. RemoteException) from methods that do not declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast is unchecked and erased at runtime, so the original throwable is thrown
                // as-is. The RuntimeException return type only lets callers write "throw
                // sneakyThrow(th)", so the compiler treats the calling method as ending there.
                throw (T) thrown;
            }
        }
    }
}
