/*
 * Builds the navigation action that moves from bill selection to payment confirmation, carrying
 * the company, account id, service, bill and login data. actionConfirmServiceBillPayment creates
 * an Action with a fixed action id and stores each argument in the Action's map, rejecting nulls.
 * The navigation component then reads getActionId and getArguments, and getArguments turns the map
 * into a Bundle. Equality and hash cover both the id and the arguments, so two actions with the
 * same destination and values compare equal.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.mitaVan.model.BillToPay;
import com.model.ixvaza.mitaVan.model.Service;
import com.model.ixvaza.mitaVan.model.ServicesCompany;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions of the bill selection screen.
 */
public class ServiceBillSelectionDirections {
    private ServiceBillSelectionDirections() {
    }

    @NonNull
    public static Action actionConfirmServiceBillPayment(ServicesCompany company, String accountId, Service service, BillToPay bill, MaterialLoginData loginData) {
        // Every argument is passed with nullable false, so a null for any of the five throws
        // IllegalArgumentException here, before any navigation starts.
        Action action = new Action(R.id.action_confirmServiceBillPayment);
        action.put("company", company, false);
        action.put("accountId", accountId, false);
        action.put("service", service, false);
        action.put("bill", bill, false);
        action.put("loginData", loginData, false);
        return action;
    }

    /**
     * One action of this screen with its arguments, written to the bundle the destination reads.
     */
    public static class Action implements NavDirections {
        private final int actionId;
        /**
         * Keyed by the argument names the destination reads. Values keep their own type until
         * getArguments picks the Bundle setter for each one.
         */
        private final HashMap<String, Object> arguments = new HashMap<>();

        private Action(int actionId) {
            this.actionId = actionId;
        }

        /**
         * The nullable flag only decides whether a null is rejected. A non-null value is always
         * stored, replacing any earlier value under the same key.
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
            // Integers and Strings get their typed Bundle setters. Every other value, here the
            // company, service, bill and login data, is cast to Serializable, so a model class
            // that does not implement it fails with ClassCastException at this point.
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
            return actionId == that.actionId && arguments.equals(that.arguments);
        }

        @Override
        public int hashCode() {
            // Combines the map's hash with the action id, matching equals, which compares both.
            return 31 * arguments.hashCode() + actionId;
        }

        @Override
        public String toString() {
            return "Action(actionId=" + actionId + ")" + arguments;
        }
    }
}
