/*
 * Describes the navigation from the account input screen to the amount input screen, carrying a
 * service id and an account id. toInputAmount creates the directions object, which keeps both ids
 * in a map. When the navigation component asks for its arguments, it turns them into a Bundle and
 * pairs them with the toInputAmount action id. equals, hashCode and toString all work on the two
 * ids plus the action id.
 */
package valtaTor;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.digitalWallet.selreRen.AccountId;
import com.model.ixvaza.digitalWallet.selreRen.ServiceId;

import java.io.Serializable;
import java.util.HashMap;

public class InputAccountFragmentDirections {

    @NonNull
    public static ToInputAmount toInputAmount(@Nullable ServiceId serviceId,
                                              @Nullable AccountId accountId) {
        return new ToInputAmount(serviceId, accountId);
    }

    public static class ToInputAmount implements NavDirections {
        /**
         * Raw map keyed by argument name; once construction succeeds it holds both keys with
         * non-null values.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Although the parameters are annotated nullable, a null for either id throws
         * IllegalArgumentException. serviceId is checked first, so a call with both null reports
         * serviceId.
         */
        private ToInputAmount(@Nullable ServiceId serviceId, @Nullable AccountId accountId) {
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serviceId", serviceId);
            if (accountId == null) {
                throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("accountId", accountId);
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("serviceId")) {
                ServiceId serviceId = (ServiceId) this.arguments.get("serviceId");
                // The branch is chosen from the declared class, not the value. A Parcelable type
                // goes in through putParcelable and a Serializable one through putSerializable;
                // any other type cannot be carried and throws. A null value would take the
                // parcelable path.
                if (Parcelable.class.isAssignableFrom(ServiceId.class) || serviceId == null) {
                    __result.putParcelable("serviceId", Parcelable.class.cast(serviceId));
                } else if (Serializable.class.isAssignableFrom(ServiceId.class)) {
                    __result.putSerializable("serviceId", Serializable.class.cast(serviceId));
                } else {
                    throw new UnsupportedOperationException(ServiceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The account id follows the same rule as the service id.
            if (this.arguments.containsKey("accountId")) {
                AccountId accountId = (AccountId) this.arguments.get("accountId");
                if (Parcelable.class.isAssignableFrom(AccountId.class) || accountId == null) {
                    __result.putParcelable("accountId", Parcelable.class.cast(accountId));
                } else if (Serializable.class.isAssignableFrom(AccountId.class)) {
                    __result.putSerializable("accountId", Serializable.class.cast(accountId));
                } else {
                    throw new UnsupportedOperationException(AccountId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Identifies the navigation action these arguments belong to; equals and hashCode
            // include it.
            return R.id.toInputAmount;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToInputAmount that = (ToInputAmount) object;
            // Key presence is compared first, then each value, then the action id; all must match
            // for two instances to be equal.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the two hashes and the action id with the usual 31 multiplier, counting a null
            // as 0. With hashes 2 and 3 and an action id of 5, the result is ((31 + 2) * 31 + 3) *
            // 31 + 5 = 31811.
            int result = 1;
            result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
            result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public ServiceId getServiceId() {
            return (ServiceId) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public AccountId getAccountId() {
            return (AccountId) arguments.get("accountId");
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
