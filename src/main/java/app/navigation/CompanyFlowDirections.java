/*
 * Builds the two navigation actions of the company flow, each carrying an action id and the
 * arguments the destination will read. The static factories are the only entry points, because
 * both action constructors are private. The constructors reject a null company or loginData and
 * store serviceId as an Integer. When navigation runs, getArguments turns the stored map into a
 * Bundle under the same keys, writing each model object as Parcelable or Serializable according to
 * what its class implements. Two actions compare equal only when their arguments and action ids
 * match.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.mitaVan.model.Company;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds no state; each factory call returns a new action object.
 */
public class CompanyFlowDirections {
    /**
     * Throws IllegalArgumentException if company or loginData is null. serviceId is passed through
     * unchanged, so 0 or a negative value is accepted.
     */
    public static ActionToAccountSelection toAccountSelection(
            Company company,
            int serviceId,
            MaterialLoginData loginData) {
        return new ActionToAccountSelection(company, serviceId, loginData);
    }

    public static ActionToServiceSelection toServiceSelection(Company company,
                                                              MaterialLoginData loginData) {
        return new ActionToServiceSelection(company, loginData);
    }

    /**
     * Action toward account selection that carries company, serviceId and loginData. Once the
     * action is built, no shown method changes its arguments.
     */
    public static class ActionToAccountSelection implements NavDirections {
        /**
         * The constructor fills this map with all three keys before the object reaches any caller.
         */
        private final HashMap arguments = new HashMap();

        private ActionToAccountSelection(Company company,
                                         int serviceId,
                                         MaterialLoginData loginData) {
            // company is checked and stored before loginData, so a call where both are null
            // reports company.
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("company", company);
            // Stored boxed, because getArguments and getServiceId both unbox it from the shared
            // map.
            this.arguments.put("serviceId", Integer.valueOf(serviceId));
            if (loginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("loginData", loginData);
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes made to it do not reach this action's
            // map.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("company")) {
                Company company = (Company)this.arguments.get("company");
                // Parcelable is chosen when the class implements it; a null value would also go
                // here, but the constructor never stores one. Serializable is the next choice, and
                // a class that implements neither throws UnsupportedOperationException every time
                // arguments are requested.
                if (Parcelable.class.isAssignableFrom(Company.class) || company == null) {
                    bundle.putParcelable("company", (Parcelable) Parcelable.class.cast(company));
                } else if (Serializable.class.isAssignableFrom(Company.class)) {
                    bundle.putSerializable("company", (Serializable) Serializable.class.cast(company));
                } else {
                    throw new UnsupportedOperationException(Company.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("serviceId")) {
                // The constructor always stores serviceId, so this unboxing never meets null.
                bundle.putInt("serviceId", ((Integer)this.arguments.get("serviceId")).intValue());
            }
            if (this.arguments.containsKey("loginData")) {
                MaterialLoginData loginData = (MaterialLoginData)this.arguments.get("loginData");
                if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
                    bundle.putParcelable("loginData", (Parcelable) Parcelable.class.cast(loginData));
                } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                    bundle.putSerializable("loginData", (Serializable) Serializable.class.cast(loginData));
                } else {
                    throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // The id comes from the resource class R and is the same for every instance, so
            // including it in equals and hashCode does not tell two instances of this class apart.
            return R.id.action_toAccountSelection;
        }

        @SuppressWarnings("unchecked")
        public Company getCompany() {
            return (Company) arguments.get("company");
        }

        @SuppressWarnings("unchecked")
        public int getServiceId() {
            // The cast from Object to int unboxes the stored Integer.
            return (int) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        public MaterialLoginData getLoginData() {
            return (MaterialLoginData) arguments.get("loginData");
        }

        @Override
        @SuppressWarnings("RedundantIfStatement")
        public boolean equals(Object object) {
            // Checks key presence and null-aware value equality for each argument, then the action
            // id. serviceId is compared as an int.
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;

            ActionToAccountSelection that = (ActionToAccountSelection) object;

            if (arguments.containsKey("company") != that.arguments.containsKey("company")) {
                return false;
            }
            if (getCompany() != null ? !getCompany().equals(that.getCompany()) : that.getCompany() != null) {
                return false;
            }
            if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
                return false;
            }
            if (getServiceId() != that.getServiceId()) {
                return false;
            }
            if (arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
                return false;
            }
            if (getLoginData() != null ? !getLoginData().equals(that.getLoginData()) : that.getLoginData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds company, serviceId, loginData and the action id with multiplier 31 from a
            // start of 1, using 0 for a null value. Example: with company and loginData hashing to
            // 0 and serviceId 2, the steps give 31, 963 and 29853, and the result is 925443 plus
            // the action id.
            int result = 1;
            result = 31 * result + (getCompany() != null ? getCompany().hashCode() : 0);
            result = 31 * result + getServiceId();
            result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionToAccountSelection(actionId=" + getActionId() + "){company=" + getCompany() + ", serviceId=" + getServiceId() + ", loginData=" + getLoginData() + "}";
        }
    }

    /**
     * Action toward service selection. Unlike ActionToAccountSelection it carries no serviceId, so
     * its Bundle holds only company and loginData.
     */
    public static class ActionToServiceSelection implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Same null checks in the same order as ActionToAccountSelection, with company checked
         * first.
         */
        private ActionToServiceSelection(Company company,
                                         MaterialLoginData loginData) {
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("company", company);
            if (loginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("loginData", loginData);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("company")) {
                Company company = (Company)this.arguments.get("company");
                // Same choice as in ActionToAccountSelection: Parcelable if the class implements
                // it, else Serializable, else UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(Company.class) || company == null) {
                    bundle.putParcelable("company", (Parcelable) Parcelable.class.cast(company));
                } else if (Serializable.class.isAssignableFrom(Company.class)) {
                    bundle.putSerializable("company", (Serializable) Serializable.class.cast(company));
                } else {
                    throw new UnsupportedOperationException(Company.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("loginData")) {
                MaterialLoginData loginData = (MaterialLoginData)this.arguments.get("loginData");
                if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
                    bundle.putParcelable("loginData", (Parcelable) Parcelable.class.cast(loginData));
                } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                    bundle.putSerializable("loginData", (Serializable) Serializable.class.cast(loginData));
                } else {
                    throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_serviceSelection;
        }

        @SuppressWarnings("unchecked")
        public Company getCompany() {
            return (Company) arguments.get("company");
        }

        @SuppressWarnings("unchecked")
        public MaterialLoginData getLoginData() {
            return (MaterialLoginData) arguments.get("loginData");
        }

        @Override
        @SuppressWarnings("RedundantIfStatement")
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;

            ActionToServiceSelection that = (ActionToServiceSelection) object;

            if (arguments.containsKey("company") != that.arguments.containsKey("company")) {
                return false;
            }
            if (getCompany() != null ? !getCompany().equals(that.getCompany()) : that.getCompany() != null) {
                return false;
            }
            if (arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
                return false;
            }
            if (getLoginData() != null ? !getLoginData().equals(that.getLoginData()) : that.getLoginData() != null) {
                return false;
            }
            // The action id is a constant, so it always matches for two instances that get this
            // far.
            if (getActionId() != that.getActionId()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds company, loginData and the action id with 31 from a start of 1. With both
            // values hashing to 0, the result is 29791 plus the action id.
            int result = 1;
            result = 31 * result + (getCompany() != null ? getCompany().hashCode() : 0);
            result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the action id ahead of both arguments.
            return "ActionToServiceSelection(actionId=" + getActionId() + "){company=" + getCompany() + ", loginData=" + getLoginData() + "}";
        }
    }
}
