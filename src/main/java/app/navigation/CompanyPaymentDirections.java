/*
 * Builds the navigation actions that leave the account selection screen of a company payment, with
 * one factory per destination. Each factory fills an Action with that destination's arguments
 * through Action.put, which throws IllegalArgumentException when a non-nullable argument is null.
 * A bad call therefore fails before any navigation happens. The Action turns its map into a Bundle
 * only when getArguments is called, picking the Bundle method from each value's runtime type.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.mitaVan.model.CardlessConfirmation;
import com.model.ixvaza.mitaVan.model.Company;
import com.model.ixvaza.mitaVan.model.GarlaNorData;
import com.model.ixvaza.mitaVan.model.RechargeCompany;
import com.model.ixvaza.mitaVan.model.ServicesCompany;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions of the account selection screen of a company payment.
 */
public class CompanyPaymentDirections {
    private CompanyPaymentDirections() {
    }

    @NonNull
    public static Action actionToAmountInput(String accountId, RechargeCompany company, MaterialLoginData loginData, GarlaNorData garlaNorData) {
        Action action = new Action(R.id.action_toAmountInput);
        action.put("accountId", accountId, false);
        action.put("company", company, false);
        action.put("loginData", loginData, false);
        // garlaNorData is the only argument of this action that may be null. It is stored as a
        // null entry and is still written to the bundle.
        action.put("garlaNorData", garlaNorData, true);
        return action;
    }

    @NonNull
    public static Action actionToServiceBillSelection(String accountId, ServicesCompany company, int serviceId, MaterialLoginData loginData) {
        Action action = new Action(R.id.action_toServiceBillSelection);
        action.put("accountId", accountId, false);
        action.put("company", company, false);
        // serviceId is boxed to an Integer here, which is what lets getArguments write it with
        // putInt.
        action.put("serviceId", serviceId, true);
        action.put("loginData", loginData, false);
        return action;
    }

    @NonNull
    public static Action actionToCardlessConfirmation(Company company, int serviceId, CardlessConfirmation confirmation) {
        Action action = new Action(R.id.action_toCardlessConfirmation);
        action.put("company", company, false);
        action.put("serviceId", serviceId, true);
        action.put("confirmation", confirmation, false);
        return action;
    }

    @NonNull
    public static Action actionToGarlaNorActivation(RechargeCompany company, GarlaNorData cardData, MaterialLoginData loginData) {
        Action action = new Action(R.id.action_toGarlaNorActivation);
        action.put("company", company, false);
        action.put("cardData", cardData, false);
        action.put("loginData", loginData, false);
        return action;
    }

    /**
     * One action of this screen with its arguments, written to the bundle the destination reads.
     */
    public static class Action implements NavDirections {
        private final int actionId;
        private final HashMap<String, Object> arguments = new HashMap<>();

        private Action(int actionId) {
            this.actionId = actionId;
        }

        /**
         * Checks one argument against its nullability and records it. A later put with the same
         * key replaces the earlier value.
         */
        private void put(String key, Object value, boolean nullable) {
            if (value == null && !nullable) {
                throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
            }
            arguments.put(key, value);
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Example: actionToServiceBillSelection("123", company, 5, loginData) writes accountId
            // with putString as "123" and serviceId with putInt as 5. It writes company and
            // loginData with putSerializable. A null value matches neither instanceof test, so it
            // goes to putSerializable as null.
            for (String key : arguments.keySet()) {
                Object value = arguments.get(key);
                if (value instanceof Integer) {
                    __result.putInt(key, (Integer) value);
                } else if (value instanceof String) {
                    __result.putString(key, (String) value);
                } else {
                    __result.putSerializable(key, (Serializable) value);
                }
            }
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            Action that = (Action) object;
            // Two actions are equal only when they lead to the same destination with equal
            // argument maps, which matches hashCode below.
            return actionId == that.actionId && arguments.equals(that.arguments);
        }

        @Override
        public int hashCode() {
            return 31 * arguments.hashCode() + actionId;
        }

        @Override
        public String toString() {
            return "Action(actionId=" + actionId + ")" + arguments;
        }
    }
}
