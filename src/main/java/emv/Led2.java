/*
 * Defines a Binder interface for switching LEDs identified by an int, with Stub receiving calls in
 * the service and Proxy sending them from a client. turnOn and turnOff each send the interface
 * token and the int under codes 1 and 2. The Stub reads the int back, calls the method and replies
 * with only a no-exception marker.
 */
package emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface Led2 extends IInterface
{
	public abstract void turnOn(int code);
	public abstract void turnOff(int code);
	
	public static abstract class Stub extends Binder implements Led2
	{
		/**
		 * Transaction codes shared by onTransact's cases and the Proxy's transact calls;
		 * renumbering one side alone would route a call to the wrong method.
		 */
		static final int TRANSACTION_turnOn = 1;
		static final int TRANSACTION_turnOff = 2;

		public Stub(){
			attachInterface(this, "com.urovo.smartpos.deviceservice.aidl.ILed");
		}
		
		/**
		 * Returns null for a null binder, the local object when the binder is in this process and
		 * implements Led2, and otherwise a Proxy.
		 */
		public static Led2 asInterface(IBinder paramIBinder)
		{
			if (paramIBinder == null)
				return null;
			IInterface localIInterface = paramIBinder.queryLocalInterface("com.urovo.smartpos.deviceservice.aidl.ILed");
			if ((localIInterface != null) && ((localIInterface instanceof Led2)))
				return (Led2)localIInterface;
			return new Proxy(paramIBinder);
		}
		
		public IBinder asBinder()
		{
			return this;
		}
		
		/**
		 * Unknown codes fall through to Binder's default handling. Each known case checks the
		 * token with enforceInterface before reading the int, then writes the no-exception marker
		 * the Proxy expects.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			  String descriptor = "com.urovo.smartpos.deviceservice.aidl.ILed";
			  switch (code)
			  {
			  default:
			    return super.onTransact(code, data, reply, flags);
			  case IBinder.INTERFACE_TRANSACTION:
				  reply.writeString(descriptor);
				  return true;
			  case 1:
				  data.enforceInterface(descriptor);
				  int ledToTurnOn = data.readInt(); 
				  turnOn(ledToTurnOn);
				  reply.writeNoException();
				  return true;
			  case 2:
				  data.enforceInterface(descriptor);
				  int ledToTurnOff = data.readInt(); 
				  turnOff(ledToTurnOff);
				  reply.writeNoException();
				  return true;
			  }
		}

		private static class Proxy implements Led2{
			private IBinder remote;
			
			Proxy(IBinder paramIBinder)
		    {
		      this.remote = paramIBinder;
		    }
			
			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public void turnOn(int led) {
				// turnOn declares no checked exception, so any Throwable from transact or
				// readException, including RemoteException, is rethrown unchecked. The inner
				// finally has recycled both parcels before that happens.
				try {
			      Parcel localParcel1 = Parcel.obtain();
			      Parcel localParcel2 = Parcel.obtain();
			      try
			      {
			        localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.ILed");
			        localParcel1.writeInt(led);
			        this.remote.transact(TRANSACTION_turnOn, localParcel1, localParcel2, 0);
			        // Only the exception marker is read because the service writes no result for
			        // this call.
			        localParcel2.readException();
			      }
			      finally
			      {
			    	  localParcel2.recycle();
			    	  localParcel1.recycle();
			      }
				} catch (Throwable localThrowable) {
					throw rethrow(localThrowable);
				}
			}

			@Override
			public void turnOff(int led) {
				try {
			    	  Parcel localParcel1 = Parcel.obtain();
			    	  Parcel localParcel2 = Parcel.obtain();
			      try
			      {
			        localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.ILed");
			        localParcel1.writeInt(led);
			        this.remote.transact(TRANSACTION_turnOff, localParcel1, localParcel2, 0);
			        localParcel2.readException();
			      }
			      finally
			      {
			    	  localParcel2.recycle();
			    	  localParcel1.recycle();
			      }
				} catch (Throwable localThrowable) {
					throw rethrow(localThrowable);
				}
			}

			// Rethrows a checked exception from a method that does not declare it
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				// Never returns: the erased cast lets a checked Throwable leave a method that does
				// not declare it.
				throw (T) thrown;
			}
		}
	}
}
