/*
 * Defines a Binder interface for an inserted-card reader and its two sides. Stub is what a service
 * extends to receive calls, and Proxy is what a client gets from asInterface to send them. Each
 * Proxy method writes the interface token and its arguments into a Parcel, sends them under a
 * fixed transaction code, then reads an exception marker and the result. Stub.onTransact reads the
 * same fields in the same order, calls the abstract method and writes the reply, so codes and
 * field order on both sides must stay in step.
 */
package emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface InsertCardReader2 extends IInterface
{
	public abstract boolean activateCard(byte paramByte)
	  throws RemoteException;
	
	public abstract boolean checkSlot(byte paramByte)
	  throws RemoteException;
	
	public abstract boolean ejectCard(byte paramByte)
	  throws RemoteException;
	
	public abstract boolean isCardIn();
	
	public abstract byte[] readData(byte paramByte, int paramInt)
	  throws RemoteException;

	public abstract byte[] transmitApdu(byte paramByte, byte[] paramArrayOfByte)
	  throws RemoteException;
	
	public abstract class Stub extends Binder
	  implements InsertCardReader2
	{
	  public Stub()
	  {
	    // Registers this object under the descriptor string so that queryLocalInterface in the
	    // same process returns it and asInterface can skip the Proxy.
	    attachInterface(this, "com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	  }
	  
	  /**
	   * Returns null for a null binder, and the object itself when the binder lives in this
	   * process and implements this interface. Otherwise it returns a new Proxy that forwards each
	   * call through the binder.
	   */
	  public static InsertCardReader2 asInterface(IBinder paramIBinder)
	  {
	    if (paramIBinder == null)
	      return null;
	    IInterface localIInterface = paramIBinder.queryLocalInterface("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	    if ((localIInterface != null) && ((localIInterface instanceof InsertCardReader2)))
	      return (InsertCardReader2)localIInterface;
	    return new Proxy(paramIBinder);
	  }
	
	  public IBinder asBinder()
	  {
	    return this;
	  }
	
	  /**
	   * Dispatches an incoming call by code: 1 checkSlot, 2 activateCard, 3 isCardIn, 4
	   * transmitApdu, 5 readData, 6 ejectCard. Unknown codes go to Binder's default handling. Each
	   * case first calls enforceInterface, which rejects a parcel whose token differs, and writes
	   * the no-exception marker before the result because the Proxy reads them in that order.
	   */
	  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
	    throws RemoteException
	  {
	    switch (code)
	    {
	    default:
	      return super.onTransact(code, data, reply, flags);
	    case IBinder.INTERFACE_TRANSACTION:
	      reply.writeString("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	      return true;
	    case 1:
	    	data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	    	boolean slotChecked = checkSlot(data.readByte());
	    	reply.writeNoException();
	    	
	    	// Booleans travel as an int, true as 1 and false as 0; the Proxy treats any nonzero
	    	// value as true.
	    	reply.writeInt(slotChecked ? 1: 0);
	    	return true;
	    case 2:
	    	data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	    	boolean activated = activateCard(data.readByte());
	    	reply.writeNoException();
	    	reply.writeInt(activated ? 1: 0);
	    	return true;
	    case 3:
	    	data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	    	boolean cardIn = isCardIn();
	    	reply.writeNoException();
	    	reply.writeInt(cardIn ? 1: 0);
	    	return true;
	  	case 4:
	    	data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	    	// The slot byte is read before the APDU array because the Proxy writes them in that
	    	// order; swapping either side alone would misread the parcel.
	    	byte byte41 = data.readByte();
	    	byte[] apdu = data.createByteArray();
	    	byte[] response = transmitApdu(byte41, apdu);
	    	reply.writeNoException();
	    	reply.writeByteArray(response);
	    	return true;
	  	case 5:
	    	data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	    	byte byte51 = data.readByte();
	    	// The int follows the byte, matching the order readData's Proxy writes them.
	    	int int51 = data.readInt();
	    	byte[] readBytes = readData(byte51, int51);
	    	reply.writeNoException();
	    	reply.writeByteArray(readBytes);
	    	return true;
	    case 6:
	    	data.enforceInterface("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	    	boolean ejected = ejectCard(data.readByte());
	    	reply.writeNoException();
	    	reply.writeInt(ejected ? 1: 0);
	    	return true;
	    }
	    
	  }
	  
	  private static class Proxy
	    implements InsertCardReader2
	  {
	    /**
	     * Binder of the remote service; every Proxy call is sent through it.
	     */
	    private IBinder remote;
	
	    Proxy(IBinder paramIBinder)
	    {
	      this.remote = paramIBinder;
	    }
	
	    public boolean activateCard(byte paramByte)
	      throws RemoteException
	    {
	      // Both parcels come from the shared pool and are recycled in finally even when transact
	      // or readException throws, so neither may be used after the method returns.
	      Parcel localParcel1 = Parcel.obtain();
	      Parcel localParcel2 = Parcel.obtain();
	      try
	      {
	        localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	        localParcel1.writeByte(paramByte);
	        this.remote.transact(2, localParcel1, localParcel2, 0);
	        // Rethrows any exception the service recorded; it must come before readInt because the
	        // reply starts with that marker.
	        localParcel2.readException();
	        boolean bool = localParcel2.readInt() != 0;
	        return bool;
	      }
	      finally
	      {
	    	  localParcel2.recycle();
	    	  localParcel1.recycle();
	      }
	    }
	    
	    public IBinder asBinder()
	    {
	    	return this.remote;
	    }
	
	    public boolean checkSlot(byte paramByte)
	      throws RemoteException
	    {
	      Parcel localParcel1 = Parcel.obtain();
	      Parcel localParcel2 = Parcel.obtain();
	      try
	      {
	        localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
	        localParcel1.writeByte(paramByte);
	        this.remote.transact(1, localParcel1, localParcel2, 0);
	        localParcel2.readException();
	        boolean bool = localParcel2.readInt() != 0;
	        return bool;
	      }
	      finally
	      {
	    	  localParcel2.recycle();
	    	  localParcel1.recycle();
	      }
	    }

		public boolean ejectCard(byte paramByte)
		  throws RemoteException
		{
		  Parcel localParcel1 = Parcel.obtain();
		  Parcel localParcel2 = Parcel.obtain();
		  try
		  {
		    localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
		    localParcel1.writeByte(paramByte);
		    this.remote.transact(6, localParcel1, localParcel2, 0);
		    localParcel2.readException();
		    boolean bool = localParcel2.readInt() != 0;
		    return bool;
		  }
		  finally
		  {
			  localParcel2.recycle();
			  localParcel1.recycle();
		  }
		}

		/**
		 * isCardIn declares no RemoteException, so any Throwable, including a RemoteException from
		 * transact, passes through rethrow and leaves unchanged but unchecked. The inner finally
		 * has already recycled the parcels by then.
		 */
		@Override
		public boolean isCardIn() {
			try
		    {
		      Parcel localParcel1 = Parcel.obtain();
		      Parcel localParcel2 = Parcel.obtain();
		      try
		      {
		        localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
		        this.remote.transact(3, localParcel1, localParcel2, 0);
		        localParcel2.readException();
		        boolean bool = localParcel2.readInt() != 0;
		        return bool;
		      }
		      finally
		      {
		    	  localParcel2.recycle();
		    	  localParcel1.recycle();
		      }
		    }
		    catch (Throwable localThrowable)
		    {
		      throw rethrow(localThrowable);
		    }
		}

		public byte[] readData(byte paramByte, int paramInt)
		  throws RemoteException
		{
		  Parcel localParcel1 = Parcel.obtain();
		  Parcel localParcel2 = Parcel.obtain();
		  try
		  {
		    localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
		    localParcel1.writeByte(paramByte);
		    localParcel1.writeInt(paramInt);
		    this.remote.transact(5, localParcel1, localParcel2, 0);
		    localParcel2.readException();
		    // Returns whatever array the service wrote; if the service wrote null, null comes
		    // back.
		    byte[] arrayOfByte = localParcel2.createByteArray();
		    return arrayOfByte;
		  }
		  finally
		  {
			  localParcel2.recycle();
			  localParcel1.recycle();
		  }
		}

		public byte[] transmitApdu(byte paramByte, byte[] paramArrayOfByte)
		  throws RemoteException
		{
		  Parcel localParcel1 = Parcel.obtain();
		  Parcel localParcel2 = Parcel.obtain();
		  try
		  {
		    localParcel1.writeInterfaceToken("com.urovo.smartpos.deviceservice.aidl.IInsertCardReader");
		    localParcel1.writeByte(paramByte);
		    // The APDU array goes after the slot byte, the order case 4 of onTransact reads them.
		    localParcel1.writeByteArray(paramArrayOfByte);
		    this.remote.transact(4, localParcel1, localParcel2, 0);
		    localParcel2.readException();
		    byte[] arrayOfByte = localParcel2.createByteArray();
		    return arrayOfByte;
		  }
		  finally
		  {
			  localParcel2.recycle();
			  localParcel1.recycle();
		  }
		}

		// Rethrows a checked exception from a method that does not declare it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
		  // The cast to T is erased, so the compiler accepts throwing any Throwable here. The
		  // RuntimeException return type only lets callers write throw rethrow(...); the method
		  // never returns.
		  throw (T) thrown;
		}
	  }
	}
}
