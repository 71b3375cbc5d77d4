/*
 * Rebuilds the two required navigation arguments of the amount-input screen, a ServiceId and an
 * AccountId, from a Bundle. The constructor is private, so fromBundle is the only way to get an
 * instance. It checks that each key is present and non-null, then stores the value in the shared
 * arguments map. The getters, equals, hashCode and toString all read back from that map. The key
 * strings "serviceId" and "accountId" must match the keys the sending side put into the bundle.
 */
package app.quatezo;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.digitalWallet.selreRen.AccountId;
import com.model.ixvaza.digitalWallet.selreRen.ServiceId;

import java.io.Serializable;
import java.util.HashMap;

public class ServicesInputAmountFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; only fromBundle fills it, and the getters cast entries
     * back to their types.
     */
    private final HashMap arguments = new HashMap();

    private ServicesInputAmountFragmentArgs() {
    }

    public static ServicesInputAmountFragmentArgs fromBundle(Bundle bundle) {
        ServicesInputAmountFragmentArgs servicesInputAmountFragmentArgs = new ServicesInputAmountFragmentArgs();
        // The class loader is set before any get, so that custom Parcelable or Serializable values
        // are unmarshalled with this class's loader rather than a default one that may not see
        // ServiceId or AccountId.
        bundle.setClassLoader(ServicesInputAmountFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("serviceId")) {
            // The check is on the class, not the value, so it fails the same way on every call if
            // ServiceId implements neither interface.
            if (!Parcelable.class.isAssignableFrom(ServiceId.class) && !Serializable.class.isAssignableFrom(ServiceId.class)) {
                throw new UnsupportedOperationException(ServiceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The cast throws ClassCastException if the bundle holds a value of another type under
            // this key.
            ServiceId serviceId = (ServiceId) bundle.get("serviceId");
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            servicesInputAmountFragmentArgs.arguments.put("serviceId", serviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        // Same rules for accountId; it is checked after serviceId, so a bundle missing both keys
        // reports only serviceId.
        if (bundle.containsKey("accountId")) {
            if (!Parcelable.class.isAssignableFrom(AccountId.class) && !Serializable.class.isAssignableFrom(AccountId.class)) {
                throw new UnsupportedOperationException(AccountId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            AccountId accountId = (AccountId) bundle.get("accountId");
            if (accountId == null) {
                throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            servicesInputAmountFragmentArgs.arguments.put("accountId", accountId);
        } else {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        return servicesInputAmountFragmentArgs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServicesInputAmountFragmentArgs servicesInputAmountFragmentArgs = (ServicesInputAmountFragmentArgs) obj;
        // Key presence is compared before values; instances from fromBundle always hold both keys,
        // so in practice only the values decide equality.
        if (this.arguments.containsKey("serviceId") != servicesInputAmountFragmentArgs.arguments.containsKey("serviceId")) {
            return false;
        }
        if (getServiceId() != null) {
            if (!getServiceId().equals(servicesInputAmountFragmentArgs.getServiceId())) {
                return false;
            }
        } else if (servicesInputAmountFragmentArgs.getServiceId() != null) {
            return false;
        }
        if (this.arguments.containsKey("accountId") != servicesInputAmountFragmentArgs.arguments.containsKey("accountId")) {
            return false;
        }
        if (getAccountId() != null) {
            if (!getAccountId().equals(servicesInputAmountFragmentArgs.getAccountId())) {
                return false;
            }
        } else if (servicesInputAmountFragmentArgs.getAccountId() != null) {
            return false;
        }
        return true;
    }

    public AccountId getAccountId() {
        return (AccountId) this.arguments.get("accountId");
    }

    public ServiceId getServiceId() {
        return (ServiceId) this.arguments.get("serviceId");
    }

    public int hashCode() {
        int i = 0;
        // The result is (31 + serviceHash) * 31 + accountHash, with a null counting as 0, matching
        // how equals treats nulls; e.g. hashes 2 and 5 give 33 * 31 + 5 = 1028.
        int hashCode = 31 + (getServiceId() != null ? getServiceId().hashCode() : 0);
        if (getAccountId() != null) {
            i = getAccountId().hashCode();
        }
        return (hashCode * 31) + i;
    }

    public String toString() {
        return "ServicesInputAmountFragmentArgs{serviceId=" + getServiceId() + ", accountId=" + getAccountId() + "}";
    }
}
