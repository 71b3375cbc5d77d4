/*
 * Defines a Binder interface for a printer service covering status, paper feed, gray level, text,
 * template, barcode and image printing, and listener callbacks. Stub.onTransact in the service and
 * the nested Proxy in the client share ten transaction codes and must write and read each call's
 * fields in the same order. A Bundle argument is sent as an int flag followed by the bundle when
 * present, so null survives the trip. A listener is sent as its binder and turned back into a
 * PrinterListener on the service side.
 */
package emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface Printer2 extends IInterface {
	public abstract void addImage(Bundle configBundle, byte[] image);

	public abstract void feedPaper(int param) throws RemoteException;

	public abstract int getStatus() throws RemoteException;

	public abstract void printBarcode(Bundle fontOption, String content) throws RemoteException;

	public abstract void printText(Bundle fontOption, String content) throws RemoteException;

	public abstract void printTemplate(Bundle fontOption, String content) throws RemoteException;

	public abstract void setCallback(PrinterListener callBack);
	
	public abstract void setGray(int paramInt) throws RemoteException;

	public abstract void registerCallback(PrinterListener listener) throws RemoteException;

	public abstract void unregisterCallback(PrinterListener listener) throws RemoteException;
	
	public abstract class Stub extends Binder implements Printer2 {
		/**
		 * Codes 1 to 10 are used both by onTransact's cases and by the Proxy's transact calls;
		 * renumbering one side alone would route a call to the wrong method.
		 */
		static final int TRANSACTION_addImage = 6;
		static final int TRANSACTION_feedPaper = 2;
		static final int TRANSACTION_getStatus = 1;
		static final int TRANSACTION_printBarcode = 5;
		static final int TRANSACTION_printText = 3;
		static final int TRANSACTION_printTemplate = 4;
		  static final int TRANSACTION_registerCallback = 9;
		  static final int TRANSACTION_setCallback = 8;
		  static final int TRANSACTION_setGray = 7;
		  static final int TRANSACTION_unregisterCallback = 10;

		public Stub() {
			attachInterface(this, "com.urovo.smartpos.deviceservice.aidl.IPrinter");
		}

		/**
		 * Returns null for a null binder, and the local object when the binder is in this process
		 * and implements Printer2. Otherwise it returns a Proxy that forwards calls through the
		 * binder.
		 */
		public static Printer2 asInterface(IBinder paramIBinder) {
			if (paramIBinder == null)
				return null;
			IInterface localIInterface = paramIBinder.queryLocalInterface("com.urovo.smartpos.deviceservice.aidl.IPrinter");
			if ((localIInterface != null) && ((localIInterface instanceof Printer2)))
				return (Printer2) localIInterface;
			return new Proxy(paramIBinder);
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Unknown codes go to Binder's default handling, and INTERFACE_TRANSACTION answers with
		 * the descriptor. Every other case checks the token with enforceInterface, reads its
		 * arguments and calls the abstract method. It then writes the no-exception marker, and for
		 * getStatus also the status int.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			String descriptor = "com.urovo.smartpos.deviceservice.aidl.IPrinter";
			switch (code) {
			default:
				return super.onTransact(code, data, reply, flags);
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString(descriptor);
				return true;
			case 1: {
				data.enforceInterface(descriptor);
				int status = getStatus();
				reply.writeNoException();
				reply.writeInt(status);
				return true;
			}
			case 2: {
				data.enforceInterface(descriptor);
				int lines = data.readInt();
				feedPaper(lines);
				reply.writeNoException();
				return true;
			}
			case 3: {
				data.enforceInterface(descriptor);
				Bundle localBundle1;
				// A nonzero flag means a Bundle follows; zero means the caller passed null and no
				// bundle data was written, so reading one would misalign the string after it.
				if (data.readInt() != 0)
					localBundle1 = Bundle.CREATOR.createFromParcel(data);
				else
					localBundle1 = null;
				String text = data.readString();
				printText(localBundle1, text);
				reply.writeNoException();
				return true;
			}
			case 4: {
				data.enforceInterface(descriptor);
				Bundle localBundle2;
				if (data.readInt() != 0)
					localBundle2 = Bundle.CREATOR.createFromParcel(data);
				else
					localBundle2 = null;
				// The string comes after the optional bundle, as printTemplate's Proxy writes it.
				String templateName = data.readString();
				printTemplate(localBundle2, templateName);
				reply.writeNoException();
				return true;
			}
			case 5: {
				data.enforceInterface(descriptor);
				Bundle localBundle3;
				if (data.readInt() != 0)
					localBundle3 = Bundle.CREATOR.createFromParcel(data);
				else
					localBundle3 = null;
				String text = data.readString();
				printBarcode(localBundle3, text);
				reply.writeNoException();
				return true;
			}
			case 6: {
				data.enforceInterface(descriptor);
				Bundle localBundle4;
				if (data.readInt() != 0)
					localBundle4 = Bundle.CREATOR.createFromParcel(data);
				else
					localBundle4 = null;
				// The image bytes come after the optional bundle, matching addImage's Proxy.
				byte[] arrayOfByte = data.createByteArray();
				addImage(localBundle4, arrayOfByte);
				reply.writeNoException();
				return true;
			}
			case 7: {
				data.enforceInterface(descriptor);
				int level = data.readInt();
				setGray(level);
				reply.writeNoException();
				return true;
			}
			case 9: {
				data.enforceInterface(descriptor);
				// The listener arrives as a binder and is wrapped by
				// PrinterListener.Stub.asInterface before registerCallback sees it; cases 8 and 10
				// do the same for setCallback and unregisterCallback.
				registerCallback(PrinterListener.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			case 8: {
				data.enforceInterface(descriptor);
				setCallback(PrinterListener.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			case 10: {
				data.enforceInterface(descriptor);
				unregisterCallback(PrinterListener.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			}

		}

		private static class Proxy implements Printer2 {
			/**
			 * Binder of the remote printer service; every Proxy call is sent through it.
			 */
			private IBinder remote;

			Proxy(IBinder paramIBinder) {
				this.remote = paramIBinder;
			}

			public void addImage(Bundle cfgBundle, byte[] data) {
				// addImage declares no RemoteException, so the outer catch sends any Throwable,
				// including one from transact, through rethrow unchanged. The inner finally has
				// already recycled both parcels.
				try {
					Parcel localParcel1 = Parcel.obtain();
					Parcel localParcel2 = Parcel.obtain();
					try {
						localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
						// Writes 1 and the bundle, or 0 alone for null; case 6 tests this flag
						// before reading a bundle.
						if (cfgBundle != null) {
							localParcel1.writeInt(1);
							cfgBundle.writeToParcel(localParcel1, 0);
						} else {
							localParcel1.writeInt(0);
						}
						localParcel1.writeByteArray(data);
						this.remote.transact(TRANSACTION_addImage, localParcel1, localParcel2, 0);
						localParcel2.readException();
						return;
					} finally {
						localParcel2.recycle();
						localParcel1.recycle();
					}
				} catch (Throwable localThrowable) {
					throw rethrow(localThrowable);
				}
			}

			public IBinder asBinder() {
				return this.remote;
			}

			public void feedPaper(int lines) throws RemoteException {
				// Obtains request and reply parcels from the pool; finally recycles both even if
				// transact or readException throws.
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
					localParcel1.writeInt(lines);
					this.remote.transact(TRANSACTION_feedPaper, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public int getStatus() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
					this.remote.transact(TRANSACTION_getStatus, localParcel1, localParcel2, 0);
					localParcel2.readException();
					// The status int follows the exception marker, the order case 1 writes them.
					int status = localParcel2.readInt();
					return status;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public void printBarcode(Bundle cfgBundle, String content) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
					if (cfgBundle != null) {
						localParcel1.writeInt(1);
						cfgBundle.writeToParcel(localParcel1, 0);
					} else {
						localParcel1.writeInt(0);
					}
					// The content string goes after the optional bundle, the order case 5 reads
					// them.
					localParcel1.writeString(content);
					this.remote.transact(TRANSACTION_printBarcode, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public void printText(Bundle fontOption, String text) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
					if (fontOption != null) {
						localParcel1.writeInt(1);
						fontOption.writeToParcel(localParcel1, 0);
					} else {
						localParcel1.writeInt(0);
					}
					// For text the order is the same: optional bundle first, then the string case
					// 3 reads.
					localParcel1.writeString(text);
					this.remote.transact(TRANSACTION_printText, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public void printTemplate(Bundle model, String format) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
					if (model != null) {
						localParcel1.writeInt(1);
						model.writeToParcel(localParcel1, 0);
					} else {
						localParcel1.writeInt(0);
					}
					localParcel1.writeString(format);
					this.remote.transact(TRANSACTION_printTemplate, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			/**
			 * Sends the listener's binder under code 8, or a null binder when the listener is
			 * null. Because setCallback declares no RemoteException, any Throwable is rethrown
			 * unchecked.
			 */
			public void setCallback(PrinterListener call) {
				try {
					Parcel localParcel1 = Parcel.obtain();
					Parcel localParcel2 = Parcel.obtain();
					try {
						localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
						IBinder localIBinder = null;
						if (call != null) {
							localIBinder = call.asBinder();
						}
						localParcel1.writeStrongBinder(localIBinder);
						this.remote.transact(TRANSACTION_setCallback, localParcel1, localParcel2, 0);
						localParcel2.readException();
						return;
					} finally {
						localParcel2.recycle();
						localParcel1.recycle();
					}
				} catch (Throwable localThrowable) {
					throw rethrow(localThrowable);
				}
			}

			public void setGray(int level) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
					localParcel1.writeInt(level);
					this.remote.transact(TRANSACTION_setGray, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			@Override
			public void registerCallback(PrinterListener listener)
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
					// Sends the listener as a binder under code 9, or a null binder for a null
					// listener. This method declares RemoteException, so it needs no rethrow.
					localParcel1.writeStrongBinder(listener!=null ? listener.asBinder() : null);
					this.remote.transact(TRANSACTION_registerCallback, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			@Override
			public void unregisterCallback(PrinterListener listener)
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IPrinter");
					// Sends the listener the same way under code 10, so the service receives it
					// through the same binder-to-listener conversion as registration.
					localParcel1.writeStrongBinder(listener!=null ? listener.asBinder() : null);
					this.remote.transact(TRANSACTION_unregisterCallback, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}				
			}

			// Rethrows a checked exception from a method that does not declare it
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				// Never returns: the erased cast lets a checked Throwable leave addImage or
				// setCallback, which do not declare it.
				throw (T) thrown;
			}
		}
	}
}
