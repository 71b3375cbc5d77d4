/*
 * Builds the navigation action that opens the success screen of a service payment, carrying one
 * required SuccessfulServiceOperationPayment under the key "operation". The static factory wraps
 * the payment in a ToSuccessServicePay. The navigation component then calls getActionId to pick
 * the destination and getArguments to get the Bundle passed to it. The stored map is written only
 * in the constructor, so an action never changes after it is built.
 */
package app.quatezo;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment;

import java.io.Serializable;
import java.util.HashMap;

public class SuccessServicePayDirections {
    /**
     * A null payment is passed on to the constructor, which rejects it with
     * IllegalArgumentException.
     */
    public static ToSuccessServicePay toSuccessServicePay(SuccessfulServiceOperationPayment successfulServiceOperationPayment) {
        return new ToSuccessServicePay(successfulServiceOperationPayment);
    }

    public static class ToSuccessServicePay implements NavDirections {
        private final HashMap arguments;

        private ToSuccessServicePay(SuccessfulServiceOperationPayment successfulServiceOperationPayment) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // Rejecting null here means getArguments never has to write a null operation into the
            // bundle.
            if (successfulServiceOperationPayment != null) {
                hashMap.put("operation", successfulServiceOperationPayment);
            } else {
                throw new IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.");
            }
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToSuccessServicePay toSuccessServicePay = (ToSuccessServicePay) obj;
            if (this.arguments.containsKey("operation") != toSuccessServicePay.arguments.containsKey("operation")) {
                return false;
            }
            if (getOperation() != null) {
                if (!getOperation().equals(toSuccessServicePay.getOperation())) {
                    return false;
                }
            } else if (toSuccessServicePay.getOperation() != null) {
                return false;
            }
            // The action id is the same constant for every instance, so in practice only the
            // operation decides equality.
            return getActionId() == toSuccessServicePay.getActionId();
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            // Constant from the imported R class; equals, hashCode and toString all include it.
            return R.id.toSuccessServicePay;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("operation")) {
                SuccessfulServiceOperationPayment successfulServiceOperationPayment = (SuccessfulServiceOperationPayment) this.arguments.get("operation");
                // The test is on the class, so every instance takes the same branch. A
                // non-Parcelable type with a value goes to Serializable, or throws if it is
                // neither. A Parcelable type, or a null value, falls through to putParcelable.
                if (!Parcelable.class.isAssignableFrom(SuccessfulServiceOperationPayment.class) && successfulServiceOperationPayment != null) {
                    if (Serializable.class.isAssignableFrom(SuccessfulServiceOperationPayment.class)) {
                        // Class.cast checks the value at runtime before it is stored as
                        // Serializable.
                        bundle.putSerializable("operation", (Serializable) Serializable.class.cast(successfulServiceOperationPayment));
                    } else {
                        throw new UnsupportedOperationException(SuccessfulServiceOperationPayment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    bundle.putParcelable("operation", (Parcelable) Parcelable.class.cast(successfulServiceOperationPayment));
                }
            }
            return bundle;
        }

        public SuccessfulServiceOperationPayment getOperation() {
            return (SuccessfulServiceOperationPayment) this.arguments.get("operation");
        }

        public int hashCode() {
            // The result is (31 + operationHash) * 31 + actionId; e.g. an operation hash of 7
            // gives 38 * 31 = 1178 plus the action id.
            return ((31 + (getOperation() != null ? getOperation().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ToSuccessServicePay(actionId=" + getActionId() + "){operation=" + getOperation() + "}";
        }
    }
}
