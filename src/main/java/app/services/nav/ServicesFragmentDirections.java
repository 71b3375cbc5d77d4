/*
 * Builds the navigation actions that leave the services screen, one factory per destination, each
 * returning a NavDirections object. Every action holds a ServiceId that must not be null, and the
 * carrier-list action also holds a boolean. The navigation component reads the destination from
 * getActionId and the payload from getArguments. Equality and hashing include the action id, so
 * actions with the same ServiceId but different destinations never compare equal.
 */
package app.services.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.digitalWallet.selreRen.ServiceId;

import java.io.Serializable;
import java.util.HashMap;

public class ServicesFragmentDirections {
    /**
     * A null serviceId makes the action's constructor throw IllegalArgumentException, so the
     * factory never returns an action without one.
     */
    public static AddCardAction addCardAction(ServiceId serviceId) {
        return new AddCardAction(serviceId);
    }

    public static ToInputAccountAction toInputAccountAction(ServiceId serviceId) {
        return new ToInputAccountAction(serviceId);
    }

    /**
     * The boolean is stored as the mustGoToCarrierList argument.
     */
    public static ToTordeTiaAction toTordeTiaAction(ServiceId serviceId, boolean z) {
        return new ToTordeTiaAction(serviceId, z);
    }

    public static class AddCardAction implements NavDirections {
        /**
         * Argument name to value; written only in the constructor.
         */
        private final HashMap arguments = new HashMap();

        private AddCardAction(ServiceId serviceId) {
            if (serviceId != null) {
                this.arguments.put("serviceId", serviceId);
                return;
            }
            // The check runs before any put, so a rejected call leaves no partial action behind.
            throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            AddCardAction addCardAction = (AddCardAction) obj;
            if (!this.arguments.containsKey("serviceId") != !addCardAction.arguments.containsKey("serviceId")) {
                return false;
            }
            // The ternary is true when the ServiceIds differ, with two nulls counting as equal;
            // negated, it requires equal ServiceIds and the same action id.
            if (!(getServiceId() == null ? addCardAction.getServiceId() != null : !getServiceId().equals(addCardAction.getServiceId())) && getActionId() == addCardAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int getActionId() {
            return R.id.deServiceAAgregarTarjeta;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("serviceId")) {
                ServiceId serviceId = (ServiceId) this.arguments.get("serviceId");
                // The branch depends only on the declared ServiceId class, so every call takes the
                // same one: Parcelable if the class implements it, otherwise Serializable,
                // otherwise UnsupportedOperationException. The null case never arises here because
                // the constructor rejects null.
                if (Parcelable.class.isAssignableFrom(ServiceId.class) || serviceId == null) {
                    bundle.putParcelable("serviceId", (Parcelable) Parcelable.class.cast(serviceId));
                } else if (Serializable.class.isAssignableFrom(ServiceId.class)) {
                    bundle.putSerializable("serviceId", (Serializable) Serializable.class.cast(serviceId));
                } else {
                    throw new UnsupportedOperationException(ServiceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public ServiceId getServiceId() {
            return (ServiceId) this.arguments.get("serviceId");
        }

        @Override
        public int hashCode() {
            // With a ServiceId hash of 2 this gives (2 + 31) * 31 = 1023, plus the action id.
            return (((getServiceId() != null ? getServiceId().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // Names the destination and its action id, followed by the argument values.
            return "DeServiceAAgregarTarjeta(actionId=" + getActionId() + "){serviceId=" + getServiceId() + "}";
        }
    }

    /**
     * Carries the same single ServiceId argument as AddCardAction but targets the toInputAccount
     * destination, so it differs from it only in getActionId and toString.
     */
    public static class ToInputAccountAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToInputAccountAction(ServiceId serviceId) {
            if (serviceId != null) {
                this.arguments.put("serviceId", serviceId);
                return;
            }
            throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToInputAccountAction toInputAccountAction = (ToInputAccountAction) obj;
            if (!this.arguments.containsKey("serviceId") != !toInputAccountAction.arguments.containsKey("serviceId")) {
                return false;
            }
            // Same comparison as AddCardAction; the action id part always holds between two
            // instances of this class, since both return the same constant.
            if (!(getServiceId() == null ? toInputAccountAction.getServiceId() != null : !getServiceId().equals(toInputAccountAction.getServiceId())) && getActionId() == toInputAccountAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int getActionId() {
            return R.id.toInputAccount;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("serviceId")) {
                ServiceId serviceId = (ServiceId) this.arguments.get("serviceId");
                // Uses the same class-based choice of Parcelable or Serializable as AddCardAction.
                if (Parcelable.class.isAssignableFrom(ServiceId.class) || serviceId == null) {
                    bundle.putParcelable("serviceId", (Parcelable) Parcelable.class.cast(serviceId));
                } else if (Serializable.class.isAssignableFrom(ServiceId.class)) {
                    bundle.putSerializable("serviceId", (Serializable) Serializable.class.cast(serviceId));
                } else {
                    throw new UnsupportedOperationException(ServiceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public ServiceId getServiceId() {
            return (ServiceId) this.arguments.get("serviceId");
        }

        @Override
        public int hashCode() {
            return (((getServiceId() != null ? getServiceId().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToInputAccount(actionId=" + getActionId() + "){serviceId=" + getServiceId() + "}";
        }
    }

    /**
     * Like the other actions, but it also carries the mustGoToCarrierList flag for the toTordeTia
     * destination.
     */
    public static class ToTordeTiaAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToTordeTiaAction(ServiceId serviceId, boolean z) {
            if (serviceId != null) {
                this.arguments.put("serviceId", serviceId);
                // The flag is stored only after serviceId passes its check, so both keys are
                // always present together.
                this.arguments.put("mustGoToCarrierList", z);
                return;
            }
            throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToTordeTiaAction toTordeTiaAction = (ToTordeTiaAction) obj;
            if (!this.arguments.containsKey("serviceId") != !toTordeTiaAction.arguments.containsKey("serviceId")) {
                return false;
            }
            if (getServiceId() != null ? !getServiceId().equals(toTordeTiaAction.getServiceId()) : toTordeTiaAction.getServiceId() != null) {
                return false;
            }
            // Besides the ServiceId, both the presence and the value of the flag must match, then
            // the action id.
            return this.arguments.containsKey("mustGoToCarrierList") == toTordeTiaAction.arguments.containsKey("mustGoToCarrierList") && getMustGoToCarrierList() == toTordeTiaAction.getMustGoToCarrierList() && getActionId() == toTordeTiaAction.getActionId();
        }

        @Override
        public int getActionId() {
            return R.id.toTordeTia;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("serviceId")) {
                ServiceId serviceId = (ServiceId) this.arguments.get("serviceId");
                if (Parcelable.class.isAssignableFrom(ServiceId.class) || serviceId == null) {
                    bundle.putParcelable("serviceId", (Parcelable) Parcelable.class.cast(serviceId));
                } else if (Serializable.class.isAssignableFrom(ServiceId.class)) {
                    bundle.putSerializable("serviceId", (Serializable) Serializable.class.cast(serviceId));
                } else {
                    throw new UnsupportedOperationException(ServiceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // Written as a plain boolean under the same name the constructor used.
            if (this.arguments.containsKey("mustGoToCarrierList")) {
                bundle.putBoolean("mustGoToCarrierList", (Boolean) this.arguments.get("mustGoToCarrierList"));
            }
            return bundle;
        }

        public boolean getMustGoToCarrierList() {
            // Unboxes the stored Boolean, which the constructor always puts.
            return (Boolean) this.arguments.get("mustGoToCarrierList");
        }

        public ServiceId getServiceId() {
            return (ServiceId) this.arguments.get("serviceId");
        }

        @Override
        public int hashCode() {
            // Adds the flag as a third term: for ServiceId hash 0 and flag true, ((0 + 31) * 31 +
            // 1) * 31 = 29822, plus the action id.
            return (((((getServiceId() != null ? getServiceId().hashCode() : 0) + 31) * 31) + (getMustGoToCarrierList() ? 1 : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToTordeTia(actionId=" + getActionId() + "){serviceId=" + getServiceId() + ", mustGoToCarrierList=" + getMustGoToCarrierList() + "}";
        }
    }
}
