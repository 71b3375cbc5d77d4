/*
 * Builds the two navigation actions that lead to the DNI step of the payment additional-data flow,
 * each carrying an optional cvvNumber string. Callers obtain an action from a static factory
 * method, can chain setCvvNumber, and the navigation component then reads the action id and
 * argument bundle. The two action classes differ only in the resource id they return.
 */
package cvv;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

import java.util.HashMap;

public class PaymentAdditionalDataDirections {

    /**
     * The action constructors are private, so these methods are the only way to create the
     * actions.
     */
    public static PopUpToPaymentAdditionDataDniAction popUpToPaymentAdditionDataDni() {
        return new PopUpToPaymentAdditionDataDniAction();
    }

    public static ToPaymentAdditionDataDniAction toPaymentAdditionDataDni() {
        return new ToPaymentAdditionDataDniAction();
    }

    public static class PopUpToPaymentAdditionDataDniAction implements NavDirections {
        /**
         * Holds cvvNumber only after setCvvNumber is called; until then the map is empty.
         */
        private final HashMap arguments;

        private PopUpToPaymentAdditionDataDniAction() {
            this.arguments = new HashMap();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                PopUpToPaymentAdditionDataDniAction popUpToPaymentAdditionDataDniAction = (PopUpToPaymentAdditionDataDniAction) obj;
                // An action whose cvvNumber was set explicitly to null is not equal to one where
                // it was never set, because key presence is compared first.
                if (this.arguments.containsKey("cvvNumber") != popUpToPaymentAdditionDataDniAction.arguments.containsKey("cvvNumber")) {
                    return false;
                }
                if (getCvvNumber() == null ? popUpToPaymentAdditionDataDniAction.getCvvNumber() == null : getCvvNumber().equals(popUpToPaymentAdditionDataDniAction.getCvvNumber())) {
                    return getActionId() == popUpToPaymentAdditionDataDniAction.getActionId();
                }
                return false;
            }
            return false;
        }

        @Override
        public int getActionId() {
            return R.id.popUpToPaymentAdditionDataDni;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("cvvNumber")) {
                bundle.putString("cvvNumber", (String) this.arguments.get("cvvNumber"));
            } else {
                // The cvvNumber key is always written to the bundle, holding null when it was
                // never set, so the destination always finds the key.
                bundle.putString("cvvNumber", null);
            }
            return bundle;
        }

        public String getCvvNumber() {
            return (String) this.arguments.get("cvvNumber");
        }

        @Override
        public int hashCode() {
            // With no cvvNumber this gives (0+31)*31 = 961 plus the action id.
            return (((getCvvNumber() != null ? getCvvNumber().hashCode() : 0) + 31) * 31) + getActionId();
        }

        /**
         * Stores the value, null included, and returns this so calls can be chained after the
         * factory method.
         */
        public PopUpToPaymentAdditionDataDniAction setCvvNumber(String cvvNumber) {
            this.arguments.put("cvvNumber", cvvNumber);
            return this;
        }

        @Override
        public String toString() {
            return "PopUpToPaymentAdditionDataDni(actionId=" + getActionId() + "){cvvNumber=" + getCvvNumber() + "}";
        }
    }

    /**
     * Same argument handling as the pop-up action; only the action id differs.
     */
    public static class ToPaymentAdditionDataDniAction implements NavDirections {
        private final HashMap arguments;

        private ToPaymentAdditionDataDniAction() {
            this.arguments = new HashMap();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                ToPaymentAdditionDataDniAction toPaymentAdditionDataDniAction = (ToPaymentAdditionDataDniAction) obj;
                if (this.arguments.containsKey("cvvNumber") != toPaymentAdditionDataDniAction.arguments.containsKey("cvvNumber")) {
                    return false;
                }
                // A null cvvNumber matches only another null; otherwise strings are compared with
                // equals, then the action ids.
                if (getCvvNumber() == null ? toPaymentAdditionDataDniAction.getCvvNumber() == null : getCvvNumber().equals(toPaymentAdditionDataDniAction.getCvvNumber())) {
                    return getActionId() == toPaymentAdditionDataDniAction.getActionId();
                }
                return false;
            }
            return false;
        }

        @Override
        public int getActionId() {
            return R.id.toPaymentAdditionDataDni;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("cvvNumber")) {
                bundle.putString("cvvNumber", (String) this.arguments.get("cvvNumber"));
            } else {
                // As in the pop-up action, the key is present in the bundle even when unset, with
                // a null value.
                bundle.putString("cvvNumber", null);
            }
            return bundle;
        }

        public String getCvvNumber() {
            return (String) this.arguments.get("cvvNumber");
        }

        @Override
        public int hashCode() {
            // Same formula as the pop-up action, so the two actions hash apart only through their
            // action ids.
            return (((getCvvNumber() != null ? getCvvNumber().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public ToPaymentAdditionDataDniAction setCvvNumber(String cvvNumber) {
            this.arguments.put("cvvNumber", cvvNumber);
            return this;
        }

        @Override
        public String toString() {
            return "ToPaymentAdditionDataDni(actionId=" + getActionId() + "){cvvNumber=" + getCvvNumber() + "}";
        }
    }
}
