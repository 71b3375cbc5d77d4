/*
 * Defines a Binder IPC contract for driving an EMV card transaction in a separate service: a
 * client starts card reading or processing, feeds in the amount, application choice, card
 * confirmation and PIN, and reads TLV data and results back. Stub.asInterface gives a caller
 * either the in-process implementation or a Proxy. Each Proxy method marshals its arguments into a
 * Parcel under a fixed transaction code, and Stub.onTransact on the service side switches on that
 * same code, reads the arguments back in the same order and calls the concrete implementation. The
 * code numbers and the write/read order on the two sides must stay in step, or arguments are
 * misread. Callback objects cross the boundary as binders and are rewrapped through their own
 * Stub.asInterface.
 */
package emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Each method maps to one transaction code in Stub.onTransact and Proxy; methods declared without
 * RemoteException still see transport failures, because Proxy rethrows them unchecked through
 * sneakyThrow.
 */
public interface EmvService extends IInterface {
    /**
     * Sent as transaction 23: the card type int, then a presence flag and the Bundle; the boolean
     * comes back as an int where any nonzero value means true.
     */
    boolean checkCardData(int cardType, Bundle bundle) throws RemoteException;

    /**
     * Sent as transaction 24 with the same layout as checkCardData: card type, flagged Bundle,
     * boolean result returned as an int.
     */
    boolean checkPinCondition(int cardType, Bundle bundle) throws RemoteException;

    void resetEmv() throws RemoteException;

    /**
     * Transaction 8; keyIndex then value are written, and the reply int is read as the boolean
     * result.
     */
    boolean setKeyValue(int keyIndex, String value) ;

    void setTimeout(int timeout) throws RemoteException;

    void setAidList(List<String> aidList) throws RemoteException;

    /**
     * Transaction 6; the three arguments travel in the order tag, len, value, and the reply is a
     * 1/0 int.
     */
    boolean setTlvValue(int tag, int len, String value);
    EmvResult getEmvResult() throws RemoteException;

    String getEMVData(String tag) ;

    void stopCheckCard();
    void abortEMV();


    byte[] getTlvBytes(String tag) throws RemoteException;

    /**
     * Transaction 1; the listener is sent as a binder and rebuilt on the service side with
     * ContactlessDialogFragment.Stub.asInterface, so a null listener arrives as null.
     */
    void startTransaction(Bundle bundle, int timeout, ContactlessDialogFragment listener);

    String getTagValues(String[] tags) throws RemoteException;

    String getErrorInfo(int code) throws RemoteException;

    void setEventListener(EventListener eventListener) throws RemoteException;

    /**
     * Transaction 4; type is written before the optional Bundle, and the callback binder goes
     * last.
     */
    void startProcess(int type, Bundle bundle, ProcessCallback processCallback);

    void startOnlineProcess(Bundle bundle, Log2 log);

    String getAppTLVList(String[] tags);

    void importAmount(long amount, long otherAmount);

    void importAppSelect(int index);

    void importCardConfirmResult(boolean confirmed);

    /**
     * Transaction 11; the PIN bytes are written with writeByteArray, so a null array reaches the
     * service as null rather than an empty array.
     */
    void importPin(int option, byte[] pin);

    /**
     * Transaction 20; only the single byte is sent, with no reply payload beyond the exception
     * header.
     */
    void procActAnaly(byte type);

    /**
     * Service-side base class: a concrete subclass supplies the EMV methods, while this class
     * turns incoming Binder transactions into calls on them; the nested Proxy is the matching
     * client side.
     */
    abstract class Stub extends Binder implements EmvService {


        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it when client and service share a process.
            attachInterface(this, "com.urovo.smartpos.deviceservice.aidl.IEMV");
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process (calls
         * then run directly with no parceling), and otherwise a new Proxy that sends every call
         * across the binder.
         */
        public static EmvService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
            // A local interface that is registered under the descriptor but is not an EmvService
            // is not cast; the binder is wrapped in a Proxy instead, which avoids a
            // ClassCastException.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof EmvService)) {
                return new Proxy(iBinder);
            }

            return (EmvService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own Binder, so handing it to another process passes this object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean success;
            String result;
            int cardType;
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the token in the request does
                    // not match the descriptor, so a request built for another interface is not
                    // misread as this one.
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");

                    Bundle bundle = null;
                    // A nullable Bundle travels as a flag int: 0 means null, any other value means
                    // the Bundle's contents follow.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    // Java evaluates arguments left to right, so the Bundle is read before the
                    // timeout int and the listener binder comes last, matching the order
                    // Proxy.startTransaction writes them.
                    startTransaction(bundle, data.readInt(), ContactlessDialogFragment.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    stopCheckCard();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    setEventListener(EventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // The three reads are ordered type, Bundle flag plus Bundle, then callback
                    // binder; reordering these arguments would shift every value that follows.
                    startProcess(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, ProcessCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    abortEMV();
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // Booleans have no native form here, so the result is written as 1 for true
                    // and 0 for false; Proxy.setTlvValue reads it back with != 0.
                    success = setTlvValue(data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(success ? 1 : 0);
                    return true;
                case 7:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // createStringArray rebuilds the array Proxy wrote with writeStringArray, so a
                    // null array on the client arrives as null.
                    result = getTagValues(data.createStringArray());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 8:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    success = setKeyValue(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(success ? 1 : 0);
                    return true;
                case 9:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // Both amounts are 64-bit longs, read as amount then otherAmount.
                    importAmount(data.readLong(), data.readLong());
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    importAppSelect(data.readInt());
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    importPin(data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    setTimeout(data.readInt());
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // The flag int becomes a 0/1 value in the reused local cardType, and only 1
                    // counts as confirmed; for example, Proxy sends 1 for true, which yields
                    // cardType 1 and so importCardConfirmResult(true).
                    if (data.readInt() != 0) {
                        cardType = 1;

                    } else {
                        cardType = 0;
                    }
                    importCardConfirmResult(cardType == 1);
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // Same nullable-Bundle pattern as case 1, followed by the Log2 callback
                    // binder, rebuilt through Log2.Stub.asInterface.
                    startOnlineProcess(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, Log2.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // createStringArrayList mirrors the writeStringList in Proxy.setAidList,
                    // giving the implementation a List rather than an array.
                    setAidList(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    result = getAppTLVList(data.createStringArray());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 17:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    byte[] tlv = getTlvBytes(data.readString());
                    reply.writeNoException();
                    // writeByteArray stores a length before the bytes, so a null result reaches
                    // the client as null through createByteArray.
                    reply.writeByteArray(tlv);
                    return true;
                case 18:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    result = getEMVData(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 19:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    EmvResult emvResult = getEmvResult();
                    reply.writeNoException();
                    // The nullable result is prefixed with a 1/0 presence flag;
                    // PARCELABLE_WRITE_RETURN_VALUE tells EmvResult it is being written as a
                    // return value.
                    if (emvResult != null) {
                        reply.writeInt(1);
                        emvResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 20:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // A single byte is read, matching Proxy.procActAnaly's writeByte.
                    procActAnaly(data.readByte());
                    reply.writeNoException();
                    return true;
                case 21:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    resetEmv();
                    reply.writeNoException();
                    return true;
                case 22:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    result = getErrorInfo(data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 23:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // The card type int is read before the Bundle flag, matching
                    // Proxy.checkCardData, which writes cardType first.
                    boolean cardData = checkCardData(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(cardData ? 1 : 0);
                    return true;
                case 24:
                    data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // Same layout as case 23; the reply carries the boolean result as a 1/0 int.
                    success = checkPinCondition(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(success ? 1 : 0);
                    return true;
                // IBinder.INTERFACE_TRANSACTION answers descriptor queries from
                // remote callers, so no interface token is enforced here: the request does not
                // carry one.
                case IBinder.INTERFACE_TRANSACTION:
                    // Only the descriptor string is written here, with no writeNoException header
                    // ahead of it, unlike the numbered cases.
                    reply.writeString("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    return true;
                default:
                    // Any code outside 1 to 24 and the descriptor query goes to Binder.onTransact,
                    // which handles the framework's own transactions and reports the rest as
                    // unhandled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that wraps the service binder. Each method obtains a data and
         * a reply Parcel, writes the interface token and arguments, calls transact synchronously,
         * lets readException rethrow any exception the service reported, reads the result, and
         * recycles both Parcels in a finally block.
         */
        private static class Proxy implements EmvService{
            /**
             * The remote service binder; every transaction in this class goes through it.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this object, so passing this proxy
                // to another call sends the service's own binder.
                return this.remote;
            }

            @Override
            public void startTransaction(Bundle bundle, int timeout, ContactlessDialogFragment listener) {
                // The outer catch takes any Throwable, including the RemoteException that transact
                // can throw, and rethrows it unchanged; startTransaction does not declare
                // RemoteException, so sneakyThrow lets the checked exception through.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        if (bundle != null) {
                            data.writeInt(1);
                            // Flag 1 precedes the Bundle so the service knows to read it; flags 0
                            // means no special write behaviour.
                            bundle.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(timeout);
                        // A null listener is sent as a null binder, which the service's
                        // asInterface turns back into null.
                        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        // Flags 0 makes the call two-way: transact blocks until the service has
                        // written its reply.
                        this.remote.transact(1, data, reply, 0);
                        // readException must run before any result is read, because the reply
                        // starts with the exception header the service wrote.
                        reply.readException();
                    } finally {
                        // Recycling in finally returns both Parcels to the pool even when transact
                        // or readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void stopCheckCard() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void setEventListener(EventListener eventListener) throws RemoteException {
                // Because this method declares RemoteException, it has no outer catch: transport
                // failures from transact propagate to the caller as the checked exception.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // The listener travels as a binder; null is sent as a null binder.
                    data.writeStrongBinder(eventListener != null ? eventListener.asBinder() : null);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startProcess(int type, Bundle bundle, ProcessCallback processCallback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // type goes first, as case 4 in onTransact reads it before the Bundle
                        // flag.
                        data.writeInt(type);
                        if (bundle != null) {
                            data.writeInt(1);
                            bundle.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeStrongBinder(processCallback != null ? processCallback.asBinder() : null);
                        this.remote.transact(4, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void abortEMV() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        this.remote.transact(5, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public boolean setTlvValue(int tag, int len, String value){
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // Write order tag, len, value must match the three reads in case 6.
                        data.writeInt(tag);
                        data.writeInt(len);
                        data.writeString(value);
                        this.remote.transact(6, data, reply, 0);
                        reply.readException();
                        // The service writes 1 or 0, so any nonzero int counts as true.
                        boolean z = reply.readInt() != 0;
                        return z;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public String getTagValues(String[] tags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // writeStringArray handles a null array by writing a negative length, which
                    // the service reads back as null.
                    data.writeStringArray(tags);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    String readString = reply.readString();
                    return readString;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setKeyValue(int keyIndex, String value){
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        data.writeInt(keyIndex);
                        data.writeString(value);
                        this.remote.transact(8, data, reply, 0);
                        reply.readException();
                        boolean z = reply.readInt() != 0;
                        return z;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void importAmount(long amount, long otherAmount) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // Both amounts are sent as longs in the order the service reads them.
                        data.writeLong(amount);
                        data.writeLong(otherAmount);
                        this.remote.transact(9, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void importAppSelect(int index) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        data.writeInt(index);
                        this.remote.transact(10, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void importPin(int option, byte[] pin) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        data.writeInt(option);
                        // The byte array goes after the option int, matching case 11.
                        data.writeByteArray(pin);
                        this.remote.transact(11, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void setTimeout(int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    data.writeInt(timeout);
                    this.remote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void importCardConfirmResult(boolean confirmed) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // The boolean is sent as 1 or 0; the service treats any nonzero value as
                        // confirmed.
                        data.writeInt(confirmed ? 1 : 0);
                        this.remote.transact(13, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void startOnlineProcess(Bundle bundle, Log2 log) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        if (bundle != null) {
                            data.writeInt(1);
                            // Same nullable-Bundle encoding as startTransaction: a 1 flag, then
                            // the Bundle contents.
                            bundle.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeStrongBinder(log != null ? log.asBinder() : null);
                        this.remote.transact(14, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }

            }

            @Override
            public void setAidList(List<String> aidList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // writeStringList pairs with createStringArrayList on the service side.
                    data.writeStringList(aidList);
                    this.remote.transact(15, data, reply, 0);
                    reply.readException();

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAppTLVList(String[] tags){
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        data.writeStringArray(tags);
                        this.remote.transact(16, data, reply, 0);
                        reply.readException();
                        // The reply holds the service's single string result after the exception
                        // header; it may be null if the service returned null.
                        String readString = reply.readString();
                        return readString;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public byte[] getTlvBytes(String tag) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    data.writeString(tag);
                    this.remote.transact(17, data, reply, 0);
                    reply.readException();
                    // createByteArray reads the length-prefixed array written by case 17,
                    // returning null when the service sent null.
                    byte[] createByteArray = reply.createByteArray();
                    return createByteArray;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getEMVData(String tag){
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        data.writeString(tag);
                        this.remote.transact(18, data, reply, 0);
                        reply.readException();
                        String readString = reply.readString();
                        return readString;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public EmvResult getEmvResult() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    this.remote.transact(19, data, reply, 0);
                    reply.readException();
                    // The leading int says whether an EmvResult follows; 0 gives null without
                    // reading further.
                    EmvResult createFromParcel = reply.readInt() != 0 ? EmvResult.CREATOR.createFromParcel(reply) : null;
                    return createFromParcel;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void procActAnaly(byte type){
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                        // Only the low byte is sent, matching readByte in case 20.
                        data.writeByte(type);
                        this.remote.transact(20, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void resetEmv() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // No arguments beyond the token are needed; the reply carries only the
                    // exception header.
                    this.remote.transact(21, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getErrorInfo(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    data.writeInt(code);
                    this.remote.transact(22, data, reply, 0);
                    reply.readException();
                    // The service answers with one string for the given code, which may be null.
                    String readString = reply.readString();
                    return readString;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkCardData(int cardType, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // cardType is written before the Bundle flag; case 23 reads in that order.
                    data.writeInt(cardType);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(23, data, reply, 0);
                    reply.readException();
                    // The reply int is decoded as a boolean with nonzero meaning true.
                    return reply.readInt() != 0;


                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkPinCondition(int cardType, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IEMV");
                    // Same layout as checkCardData, sent under code 24 instead of 23.
                    data.writeInt(cardType);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(24, data, reply, 0);
                    reply.readException();

                    // As in checkCardData, the result is a 1/0 int in the reply.
                    return reply.readInt() != 0;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows a checked exception (e.g. RemoteException) from methods that do not declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // At each call site T is inferred as RuntimeException, so Java's type checking
                // accepts the throw without a throws clause, while the generic cast performs no
                // runtime check and the original exception object is thrown as it is. The
                // RuntimeException return type is never produced; it lets callers write throw
                // sneakyThrow(th) so the method visibly ends there.
                throw (T) thrown;
            }
        }
    }
}
