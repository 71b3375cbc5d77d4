package com.model.ixvaza.settings.electronic_bill.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * The Parcelable that Parceler's Parcels.wrap and unwrap find for a BillingAccountState (by this
 * name), as its annotation processor would write it: the account's status and whether it is
 * linked.
 */
public class BillingAccountState$$Parcelable implements Parcelable, ParcelWrapper<BillingAccountState> {

    private final BillingAccountState billingAccountState;

    public static final Parcelable.Creator<BillingAccountState$$Parcelable> CREATOR = new Parcelable.Creator<BillingAccountState$$Parcelable>() {

        public BillingAccountState$$Parcelable createFromParcel(Parcel parcel) {
            return new BillingAccountState$$Parcelable(new BillingAccountState(
                    BillingAccountState.AccountStatus.valueOf(parcel.readString()), 1 == parcel.readInt()));
        }

        public BillingAccountState$$Parcelable[] newArray(int size) {
            return new BillingAccountState$$Parcelable[size];
        }
    };

    public BillingAccountState$$Parcelable(BillingAccountState billingAccountState) {
        this.billingAccountState = billingAccountState;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(billingAccountState.getAccountStatus().name());
        parcel.writeInt(billingAccountState.isLinked() ? 1 : 0);
    }

    public BillingAccountState getParcel() {
        return billingAccountState;
    }
}
