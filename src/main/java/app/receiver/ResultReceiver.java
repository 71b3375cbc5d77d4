/*
 * Lets a result code and Bundle be sent back to whoever created this object, by parceling it as a
 * binder. On the creating side, writeToParcel lazily creates a ReceiverBinder. Its send either
 * posts a ResultDispatch to the handler or calls onReceiveResult directly. The receiving side
 * rebuilds a ResultReceiver whose receiver is the IResultReceiver read from the parcel.
 */
package app.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    final boolean local;
    final Handler handler;
    IResultReceiver receiver;
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    /**
     * Side rebuilt from a parcel: it has no handler, and its receiver is the binder read back,
     * which in the same process resolves to the original ReceiverBinder.
     */
    ResultReceiver(Parcel parcel) {
        this.local = false;
        this.handler = null;
        this.receiver = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The lock means concurrent writes create at most one ReceiverBinder, so each parcel
        // written from this object carries the same binder; a receiver that came back null from a
        // parcel is replaced by a new local one here.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiver.ReceiverBinder();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle a result.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    class ReceiverBinder extends IResultReceiver.Stub {
        ReceiverBinder() {
        }

        @Override
        public void send(int resultCode, Bundle resultData) {
            // With a handler the result is posted and handled later on that handler's thread;
            // without one it runs at once on the thread that called send, which for a remote call
            // is a binder thread.
            Handler targetHandler = ResultReceiver.this.handler;
            if (targetHandler != null) {
                targetHandler.post(ResultReceiver.this.new ResultDispatch(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }

        }
    }

    /**
     * Holds one result's values until the handler runs it.
     */
    class ResultDispatch implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultDispatch(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }
}
