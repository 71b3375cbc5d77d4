/*
 * Describes the navigation from the sale summary to the tax options screen, carrying one required
 * MerchantSettings value under the key "subsidiary". toTaxOptions builds the action, getArguments
 * turns the stored value into a Bundle, and getActionId names the navigation action.
 * TaxOptionsFragmentArgs reads the same key on the receiving side.
 */
package app.navargs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MerchantSettings;

import java.io.Serializable;
import java.util.HashMap;

public class SaleSummaryFragmentDirections {

    public static NavigateToTaxOptions toTaxOptions(MerchantSettings subsidiary) {
        return new NavigateToTaxOptions(subsidiary);
    }

    public static class NavigateToTaxOptions implements NavDirections {
        /**
         * Holds the arguments by name; the private constructor either puts "subsidiary" here or
         * throws, so the containsKey checks below are true for every instance.
         */
        private final HashMap arguments = new HashMap();

        private NavigateToTaxOptions(MerchantSettings subsidiary) {
            // A null subsidiary fails at creation, so no action exists without one.
            if (subsidiary == null) {
                throw new IllegalArgumentException("Argument \"subsidiary\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("subsidiary", subsidiary);
            }
        }

        @Override
        @NonNull
        @SuppressLint("NewApi")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("subsidiary")) {
                MerchantSettings subsidiary = (MerchantSettings) this.arguments.get("subsidiary");
                // The storage call follows the declared type: putParcelable when MerchantSettings
                // implements Parcelable, otherwise putSerializable when it implements
                // Serializable, otherwise an exception. A null value also goes through
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(MerchantSettings.class) || subsidiary == null) {
                    __result.putParcelable("subsidiary", (Parcelable) Parcelable.class.cast(subsidiary));
                } else if (Serializable.class.isAssignableFrom(MerchantSettings.class)) {
                    __result.putSerializable("subsidiary", (Serializable) Serializable.class.cast(subsidiary));
                } else {
                    throw new UnsupportedOperationException(MerchantSettings.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            return __result;
        }

        @Override
        @SuppressLint("NewApi")
        public int getActionId() {
            return R.id.navigateToTaxOptions;
        }

        @SuppressLint("NewApi")
        @Nullable
        public MerchantSettings getSubsidiary() {
            return (MerchantSettings) this.arguments.get("subsidiary");
        }

        @SuppressLint("NewApi")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                NavigateToTaxOptions that = (NavigateToTaxOptions)object;
                if (this.arguments.containsKey("subsidiary") != that.arguments.containsKey("subsidiary")) {
                    return false;
                } else {
                    if (this.getSubsidiary() != null) {
                        if (!this.getSubsidiary().equals(that.getSubsidiary())) {
                            return false;
                        }
                    } else if (that.getSubsidiary() != null) {
                        return false;
                    }

                    // Two actions are equal only with equal subsidiaries and the same action id,
                    // which is a constant here.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @SuppressLint("NewApi")
        public int hashCode() {
            int result = 1;
            // Example: with a subsidiary hash of h the result is 31 * (31 + h) + actionId; a null
            // subsidiary counts as 0.
            result = 31 * result + (this.getSubsidiary() != null ? this.getSubsidiary().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @SuppressLint("NewApi")
        public String toString() {
            return "NavigateToTaxOptions(actionId=" + this.getActionId() + "){subsidiary=" + this.getSubsidiary() + "}";
        }
    }
}
