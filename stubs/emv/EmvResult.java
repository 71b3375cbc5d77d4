// STAND-IN: the smart POS device service (a device, not available here) hands its parts out as binder
// interfaces; the tree holds some of them (EmvService, Printer2, Led2, InsertCardReader2) and this file
// stands in for one it lacks, with only the members the app calls. Its Stub is a local binder: asInterface
// returns the object behind a binder of this process and null for any other.
package emv;

import android.os.Parcel;
import android.os.Parcelable;

/** The outcome of an EMV process as the service parcels it: a result code and its TLV data. */
public class EmvResult implements Parcelable {
    private final int result;
    private final String tlvData;

    public EmvResult(int result, String tlvData) {
        this.result = result;
        this.tlvData = tlvData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(tlvData);
    }

    public static final Creator<EmvResult> CREATOR = new Creator<EmvResult>() {
        @Override
        public EmvResult createFromParcel(Parcel source) {
            return new EmvResult(source.readInt(), source.readString());
        }

        @Override
        public EmvResult[] newArray(int size) {
            return new EmvResult[size];
        }
    };
}
