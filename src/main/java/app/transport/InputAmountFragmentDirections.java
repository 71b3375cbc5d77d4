/*
 * Creates the navigation action that opens the amount input screen, carrying a ServiceId and an
 * AccountId. Both values go into a map at construction, after null checks. getArguments later
 * copies them into a Bundle, choosing the Parcelable or Serializable put by the declared type of
 * each. The same map backs equals, hashCode and toString, and getActionId supplies the fixed
 * destination id that equals and hashCode also include.
 */
package app.transport;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.digitalWallet.selreRen.AccountId;
import com.model.ixvaza.digitalWallet.selreRen.ServiceId;

import java.io.Serializable;
import java.util.HashMap;

public class InputAmountFragmentDirections {
    public static ToInputAmount toInputAmount(ServiceId serviceId, AccountId accountId) {
        return new ToInputAmount(serviceId, accountId);
    }

    public static class ToInputAmount implements NavDirections {
        private final HashMap arguments = new HashMap<>();

        /**
         * Either null argument throws IllegalArgumentException, so no instance is returned with a
         * missing value.
         */
        private ToInputAmount(ServiceId serviceId, AccountId accountId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("serviceId", serviceId);
            if (accountId == null) {
                throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("accountId", accountId);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ToInputAmount that = (ToInputAmount) o;
            // Each key is compared by presence and then by value with a null-aware equals, and the
            // action ids are compared last.
            if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
                return false;
            }
            if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
                return false;
            }
            if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
                return false;
            }
            if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) : that.getAccountId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        public AccountId getAccountId() {
            return (AccountId) arguments.get("accountId");
        }

        @Override
        public int getActionId() {
            return R.id.toInputAmount;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("serviceId")) {
                ServiceId serviceId = (ServiceId) arguments.get("serviceId");
                // The choice is made from the declared class ServiceId, not from the runtime
                // object. Parcelable wins when both interfaces apply, and a null value also takes
                // this branch, since Class.cast passes null through.
                if (Parcelable.class.isAssignableFrom(ServiceId.class) || serviceId == null) {
                    bundle.putParcelable("serviceId", (Parcelable) Parcelable.class.cast(serviceId));
                } else if (Serializable.class.isAssignableFrom(ServiceId.class)) {
                    bundle.putSerializable("serviceId", (Serializable) Serializable.class.cast(serviceId));
                } else {
                    // This branch is reached only when ServiceId implements neither interface;
                    // building the bundle then fails instead of dropping the argument.
                    throw new UnsupportedOperationException(ServiceId.class.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("accountId")) {
                AccountId accountId = (AccountId) arguments.get("accountId");
                // The same rule as for serviceId applies: the declared type AccountId decides
                // between putParcelable and putSerializable.
                if (Parcelable.class.isAssignableFrom(AccountId.class) || accountId == null) {
                    bundle.putParcelable("accountId", (Parcelable) Parcelable.class.cast(accountId));
                } else if (Serializable.class.isAssignableFrom(AccountId.class)) {
                    bundle.putSerializable("accountId", (Serializable) Serializable.class.cast(accountId));
                } else {
                    throw new UnsupportedOperationException(AccountId.class.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public ServiceId getServiceId() {
            return (ServiceId) arguments.get("serviceId");
        }

        @Override
        public int hashCode() {
            // Example: with service hash s, account hash a and action id d, the result is 31 * (31
            // * (31 + s) + a) + d, computed in int so that large values wrap around.
            int result = 31 + (getServiceId() != null ? getServiceId().hashCode() : 0);
            result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToInputAmount(actionId=" + getActionId() + "){"
                    + "serviceId=" + getServiceId()
                    + ", accountId=" + getAccountId()
                    + "}";
        }
    }
}
