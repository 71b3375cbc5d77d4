/*
 * Holds the two arguments of the services screen, a company selection string and a boolean flag,
 * in a map keyed by argument name. Instances come either from fromBundle, which reads a navigation
 * Bundle, or from Builder, which takes both values directly. toBundle writes the same keys back,
 * so a round trip gives an equal object. equals and hashCode compare the stored values, letting
 * two argument sets built from the same data match.
 */
package app.services.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ServicesFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; filled only by fromBundle or by the Builder's copy, and never
     * changed afterwards.
     */
    private final HashMap arguments = new HashMap();

    private ServicesFragmentArgs() {
    }

    private ServicesFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Checks companySelection first and then mustShowTransportCarriers, so a bundle with only
     * companySelection fails with the second message; the string itself may be null and is stored
     * as is.
     */
    public static ServicesFragmentArgs fromBundle(Bundle bundle) {
        ServicesFragmentArgs servicesFragmentArgs = new ServicesFragmentArgs();
        // The class loader is set before any value is read, as Bundle requires for unmarshalling
        // app-defined values.
        bundle.setClassLoader(ServicesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("companySelection")) {
            String string = bundle.getString("companySelection");
            servicesFragmentArgs.arguments.put("companySelection", string);
            if (bundle.containsKey("mustShowTransportCarriers")) {
                boolean z = bundle.getBoolean("mustShowTransportCarriers");
                servicesFragmentArgs.arguments.put("mustShowTransportCarriers", z);
                return servicesFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"mustShowTransportCarriers\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"companySelection\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServicesFragmentArgs servicesFragmentArgs = (ServicesFragmentArgs) obj;
        // Both sides must agree on whether the key is present before their values are compared.
        if (!this.arguments.containsKey("companySelection") != !servicesFragmentArgs.arguments.containsKey("companySelection")) {
            return false;
        }
        if (getCompanySelection() != null ? !getCompanySelection().equals(servicesFragmentArgs.getCompanySelection()) : servicesFragmentArgs.getCompanySelection() != null) {
            return false;
        }
        return this.arguments.containsKey("mustShowTransportCarriers") == servicesFragmentArgs.arguments.containsKey("mustShowTransportCarriers") && getMustShowTransportCarriers() == servicesFragmentArgs.getMustShowTransportCarriers();
    }

    public String getCompanySelection() {
        return (String) this.arguments.get("companySelection");
    }

    public boolean getMustShowTransportCarriers() {
        // Unboxes the stored Boolean; both construction paths always store this key, so the lookup
        // never returns a missing entry.
        return (Boolean) this.arguments.get("mustShowTransportCarriers");
    }

    @Override
    public int hashCode() {
        // A null selection counts as 0, so a null selection with the flag true hashes to (0 + 31)
        // * 31 + 1 = 962.
        return (((getCompanySelection() != null ? getCompanySelection().hashCode() : 0) + 31) * 31) + (getMustShowTransportCarriers() ? 1 : 0);
    }

    /**
     * Writes only the keys present, using the same names fromBundle reads.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("companySelection")) {
            bundle.putString("companySelection", (String) this.arguments.get("companySelection"));
        }
        if (this.arguments.containsKey("mustShowTransportCarriers")) {
            bundle.putBoolean("mustShowTransportCarriers", (Boolean) this.arguments.get("mustShowTransportCarriers"));
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "ServicesFragmentArgs{companySelection=" + getCompanySelection() + ", mustShowTransportCarriers=" + getMustShowTransportCarriers() + "}";
    }

    public static final class Builder {
        private final HashMap values;

        /**
         * Stores both values without a null check, so a null company selection is kept.
         */
        public Builder(String str, boolean z) {
            HashMap hashMap = new HashMap();
            this.values = hashMap;
            hashMap.put("companySelection", str);
            this.values.put("mustShowTransportCarriers", z);
        }

        public ServicesFragmentArgs build() {
            // The private constructor copies the values with putAll, so each built instance gets
            // its own map.
            return new ServicesFragmentArgs(this.values);
        }
    }
}
