/*
 * Reads the CVV screen's navigation arguments from a Bundle into a map with fixed defaults, and
 * exposes them through typed getters. Instances come only from fromBundle, because the constructor
 * is private. equals, hashCode and toString are built from the same three values.
 */
package cvv;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaymentAdditionalDataCvvFragmentArgs implements NavArgs {
    /**
     * After fromBundle every key is present, so the getters' casts and unboxing never see a
     * missing entry.
     */
    private final HashMap arguments = new HashMap();

    private PaymentAdditionalDataCvvFragmentArgs() {
    }

    public static PaymentAdditionalDataCvvFragmentArgs fromBundle(Bundle bundle) {
        PaymentAdditionalDataCvvFragmentArgs paymentAdditionalDataCvvFragmentArgs = new PaymentAdditionalDataCvvFragmentArgs();
        // The class loader is set on the bundle before any values are read from it.
        bundle.setClassLoader(PaymentAdditionalDataCvvFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("cvvLength")) {
            paymentAdditionalDataCvvFragmentArgs.arguments.put("cvvLength", Integer.valueOf(bundle.getInt("cvvLength")));
        } else {
            // A missing cvvLength defaults to 3; both DNI flags default to true when absent, as
            // below.
            paymentAdditionalDataCvvFragmentArgs.arguments.put("cvvLength", 3);
        }
        if (bundle.containsKey("isDniRequired")) {
            paymentAdditionalDataCvvFragmentArgs.arguments.put("isDniRequired", Boolean.valueOf(bundle.getBoolean("isDniRequired")));
        } else {
            paymentAdditionalDataCvvFragmentArgs.arguments.put("isDniRequired", Boolean.TRUE);
        }
        // dniRequired and isDniRequired are separate keys read independently, so a bundle can set
        // them to different values.
        if (bundle.containsKey("dniRequired")) {
            paymentAdditionalDataCvvFragmentArgs.arguments.put("dniRequired", Boolean.valueOf(bundle.getBoolean("dniRequired")));
        } else {
            paymentAdditionalDataCvvFragmentArgs.arguments.put("dniRequired", Boolean.TRUE);
        }
        return paymentAdditionalDataCvvFragmentArgs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PaymentAdditionalDataCvvFragmentArgs paymentAdditionalDataCvvFragmentArgs = (PaymentAdditionalDataCvvFragmentArgs) obj;
        // Key presence is compared before values, but since fromBundle always fills all three
        // keys, in practice only the values decide equality.
        if (this.arguments.containsKey("cvvLength") != paymentAdditionalDataCvvFragmentArgs.arguments.containsKey("cvvLength")) {
            return false;
        }
        if (getCvvLength() != paymentAdditionalDataCvvFragmentArgs.getCvvLength()) {
            return false;
        }
        if (this.arguments.containsKey("isDniRequired") != paymentAdditionalDataCvvFragmentArgs.arguments.containsKey("isDniRequired")) {
            return false;
        }
        if (getIsDniRequired() != paymentAdditionalDataCvvFragmentArgs.getIsDniRequired()) {
            return false;
        }
        if (this.arguments.containsKey("dniRequired") != paymentAdditionalDataCvvFragmentArgs.arguments.containsKey("dniRequired")) {
            return false;
        }
        return getDniRequired() == paymentAdditionalDataCvvFragmentArgs.getDniRequired();
    }

    public int getCvvLength() {
        return ((Integer) this.arguments.get("cvvLength")).intValue();
    }

    public boolean getDniRequired() {
        return ((Boolean) this.arguments.get("dniRequired")).booleanValue();
    }

    public boolean getIsDniRequired() {
        return ((Boolean) this.arguments.get("isDniRequired")).booleanValue();
    }

    @Override
    public int hashCode() {
        // Folds the three values with a multiplier of 31; for cvvLength 3 with both flags true:
        // (3+31)*31=1054, +1=1055, *31=32705, +1=32706.
        return ((((getCvvLength() + 31) * 31) + (getIsDniRequired() ? 1 : 0)) * 31) + (getDniRequired() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PaymentAdditionalDataCvvFragmentArgs{cvvLength=" + getCvvLength() + ", isDniRequired=" + getIsDniRequired() + ", dniRequired=" + getDniRequired() + "}";
    }
}
