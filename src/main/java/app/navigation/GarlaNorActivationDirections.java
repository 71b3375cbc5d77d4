/*
 * Builds the navigation action that carries a RechargeCompany and a GarlaNorData to the activation
 * success summary destination. The static factory is the only way to create the action, because
 * its constructor is private. The constructor rejects nulls and stores the two values under
 * "company" and "cardData". Through NavDirections the action exposes a fixed resource id and a
 * Bundle rebuilt from the map on each getArguments call.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.mitaVan.model.RechargeCompany;
import com.model.ixvaza.mitaVan.model.GarlaNorData;

import java.io.Serializable;
import java.util.HashMap;

public class GarlaNorActivationDirections {
    /**
     * Passes both values straight to the private constructor, so a null for either argument throws
     * IllegalArgumentException from this call.
     */
    public static ActionGarlaNorActivationSuccessSummary toGarlaNorActivationSuccessSummary(RechargeCompany rechargeCompany, GarlaNorData garlaNorData) {
        return new ActionGarlaNorActivationSuccessSummary(rechargeCompany, garlaNorData);
    }

    public static class ActionGarlaNorActivationSuccessSummary implements NavDirections {
        /**
         * Holds only "company" and "cardData". The constructor fills it, and nothing else changes
         * it.
         */
        private final HashMap arguments = new HashMap();

        private ActionGarlaNorActivationSuccessSummary(RechargeCompany rechargeCompany, GarlaNorData garlaNorData) {
            // company is checked and stored before garlaNorData is looked at. When both are null,
            // the error names company.
            if (rechargeCompany == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("company", rechargeCompany);
            if (garlaNorData != null) {
                // The GarlaNorData parameter is stored under the key "cardData", and getArguments
                // and getCardData use the same key.
                this.arguments.put("cardData", garlaNorData);
                return;
            }
            throw new IllegalArgumentException("Argument \"cardData\" is marked as non-null but was passed a null value.");
        }

        /**
         * Compares key presence and value for company, then for cardData, and finally the action
         * ids. Any mismatch returns false.
         */
        public boolean equals(Object obj) {
            boolean z = false;
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionGarlaNorActivationSuccessSummary actionGarlaNorActivationSuccessSummary = (ActionGarlaNorActivationSuccessSummary) obj;
            if (this.arguments.containsKey("company") != actionGarlaNorActivationSuccessSummary.arguments.containsKey("company")) {
                return false;
            }
            if (getCompany() == null ? actionGarlaNorActivationSuccessSummary.getCompany() == null : getCompany().equals(actionGarlaNorActivationSuccessSummary.getCompany())) {
                if (this.arguments.containsKey("cardData") != actionGarlaNorActivationSuccessSummary.arguments.containsKey("cardData")) {
                    return false;
                }
                if (getCardData() == null ? actionGarlaNorActivationSuccessSummary.getCardData() == null : getCardData().equals(actionGarlaNorActivationSuccessSummary.getCardData())) {
                    // Both sides return the same resource constant, so this test can fail only if
                    // getActionId is overridden in a subclass. The getClass check above still
                    // requires identical classes.
                    if (getActionId() == actionGarlaNorActivationSuccessSummary.getActionId()) {
                        z = true;
                    }
                    return z;
                }
                return false;
            }
            return false;
        }

        /**
         * A fixed resource id, shared by every instance of this action.
         */
        public int getActionId() {
            return R.id.action_garlaNorActivationSuccessSummary;
        }

        /**
         * Builds a fresh Bundle on every call from the two map entries. Both values are non-null
         * after construction, so each one takes whichever put branch matches its declared type.
         */
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("company")) {
                RechargeCompany rechargeCompany = (RechargeCompany) this.arguments.get("company");
                if (Parcelable.class.isAssignableFrom(RechargeCompany.class) || rechargeCompany == null) {
                    bundle.putParcelable("company", (Parcelable) Parcelable.class.cast(rechargeCompany));
                } else if (Serializable.class.isAssignableFrom(RechargeCompany.class)) {
                    bundle.putSerializable("company", (Serializable) Serializable.class.cast(rechargeCompany));
                } else {
                    throw new UnsupportedOperationException(RechargeCompany.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("cardData")) {
                GarlaNorData garlaNorData = (GarlaNorData) this.arguments.get("cardData");
                if (Parcelable.class.isAssignableFrom(GarlaNorData.class) || garlaNorData == null) {
                    bundle.putParcelable("cardData", (Parcelable) Parcelable.class.cast(garlaNorData));
                } else if (Serializable.class.isAssignableFrom(GarlaNorData.class)) {
                    bundle.putSerializable("cardData", (Serializable) Serializable.class.cast(garlaNorData));
                } else {
                    throw new UnsupportedOperationException(GarlaNorData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public GarlaNorData getCardData() {
            return (GarlaNorData) this.arguments.get("cardData");
        }

        public RechargeCompany getCompany() {
            return (RechargeCompany) this.arguments.get("company");
        }

        public int hashCode() {
            // Computes (company hash + 31) × 31, adds the cardData hash, multiplies by 31 and adds
            // the action id. With both values null this is 29791 plus the action id.
            return (((((getCompany() != null ? getCompany().hashCode() : 0) + 31) * 31) + (getCardData() != null ? getCardData().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            // The action id is printed in parentheses before the argument list, so the output
            // tells actions apart.
            return "ActionGarlaNorActivationSuccessSummary(actionId=" + getActionId() + "){company=" + getCompany() + ", cardData=" + getCardData() + "}";
        }
    }
}
