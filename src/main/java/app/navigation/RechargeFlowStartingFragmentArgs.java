/*
 * Keeps the company and loginData arguments of the recharge flow's starting destination in a map.
 * The map is filled either from a Bundle by fromBundle or from values by the Builder. Both paths
 * throw IllegalArgumentException on a missing or null value, so the getters return exactly what
 * was stored. toBundle writes each value back with putParcelable or putSerializable depending on
 * its runtime type, and equals and hashCode compare only the map.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.mitaVan.model.Company;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Typed view of the company and loginData arguments of the recharge flow's starting destination
 * (recharge_service_navigation_graph). Both are required and non-null.
 */
public class RechargeFlowStartingFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private RechargeFlowStartingFragmentArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map, so the built args do not share
     * the builder's map.
     */
    private RechargeFlowStartingFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static RechargeFlowStartingFragmentArgs fromBundle(Bundle bundle) {
        RechargeFlowStartingFragmentArgs args = new RechargeFlowStartingFragmentArgs();
        bundle.setClassLoader(RechargeFlowStartingFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("company")) {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        // Checks by reflection that Company can go in a Bundle at all. If it is neither Parcelable
        // nor Serializable, the read throws UnsupportedOperationException before the bundle value
        // is fetched.
        if (!Parcelable.class.isAssignableFrom(Company.class) && !Serializable.class.isAssignableFrom(Company.class)) {
            throw new UnsupportedOperationException(Company.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // bundle.get returns whatever object is stored under the key, so a value of another type
        // fails this cast with ClassCastException.
        Company company = (Company) bundle.get("company");
        if (company == null) {
            throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("company", company);
        if (!bundle.containsKey("loginData")) {
            throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(MaterialLoginData.class) && !Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
            throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        MaterialLoginData loginData = (MaterialLoginData) bundle.get("loginData");
        if (loginData == null) {
            throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("loginData", loginData);
        return args;
    }

    public Company getCompany() {
        return (Company) this.arguments.get("company");
    }

    public MaterialLoginData getLoginData() {
        return (MaterialLoginData) this.arguments.get("loginData");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        putValue(bundle, "company", this.arguments.get("company"));
        putValue(bundle, "loginData", this.arguments.get("loginData"));
        return bundle;
    }

    /**
     * Parcelable is tried first, and any other value is cast to Serializable. A value that is
     * neither throws ClassCastException, while null is not Parcelable and goes to putSerializable
     * as null.
     */
    private static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            bundle.putSerializable(key, (Serializable) value);
        }
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        return this.arguments.equals(((RechargeFlowStartingFragmentArgs) object).arguments);
    }

    public int hashCode() {
        return this.arguments.hashCode();
    }

    public String toString() {
        // Builds the text from the getters rather than from the raw map, so the two fields always
        // print in the same fixed order.
        return "RechargeFlowStartingFragmentArgs{company=" + getCompany() + ", loginData=" + getLoginData() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * company is stored before loginData is checked. A null loginData still throws from the
         * constructor, so no builder exists to call build on.
         */
        public Builder(Company company, MaterialLoginData materialLoginData) {
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("company", company);
            if (materialLoginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("loginData", materialLoginData);
        }

        public RechargeFlowStartingFragmentArgs build() {
            return new RechargeFlowStartingFragmentArgs(this.arguments);
        }
    }
}
