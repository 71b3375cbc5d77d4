/*
 * Builds the navigation action from the tip screen to the custom tip screen, carrying a currency
 * and a tip configuration that must both be non-null. The static factory passes both to the
 * action's private constructor, which validates them and stores them in a map; the fluent setters
 * replace them under the same null check. getArguments turns the map into a Bundle and getActionId
 * supplies the fixed action id. equals, hashCode and toString all read the same map plus that id.
 */
package com.ixvaza.featureSocialTip.presentation.main.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.featureSocialTip.R;
import com.ixvaza.featureSocialTip.presentation.customTip.main.model.TipConfigurationModel;
import com.model.ixvaza.model.MaterialCurrency;

import java.io.Serializable;
import java.util.HashMap;

public class TipFragmentDirections {
    /**
     * Private constructor, so no instance of this holder can be created outside it; callers use
     * the static factory only.
     */
    private TipFragmentDirections() {
    }

    @NonNull
    public static ActionTipFragmentToCustomTipFragment actionTipFragmentToCustomTipFragment(@NonNull MaterialCurrency materialCurrency, @NonNull TipConfigurationModel tipConfigurationModel) {
        // Either argument being null makes the private constructor throw IllegalArgumentException,
        // so a returned action always holds both values.
        return new ActionTipFragmentToCustomTipFragment(materialCurrency, tipConfigurationModel);
    }

    public static class ActionTipFragmentToCustomTipFragment implements NavDirections {
        /**
         * Holds exactly two entries after construction, "materialCurrency" and
         * "tipConfigurationModel", and neither can later become null because every writer checks
         * before putting.
         */
        private final HashMap arguments = new HashMap();

        private ActionTipFragmentToCustomTipFragment(@NonNull MaterialCurrency materialCurrency, @NonNull TipConfigurationModel tipConfigurationModel) {
            // The @NonNull annotation only informs tools, so this explicit check is what rejects a
            // null at runtime; the currency is stored before the configuration is checked, but a
            // throw discards the half-built object anyway.
            if (materialCurrency == null) {
                throw new IllegalArgumentException("Argument \"materialCurrency\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("materialCurrency", materialCurrency);
            if (tipConfigurationModel == null) {
                throw new IllegalArgumentException("Argument \"tipConfigurationModel\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tipConfigurationModel", tipConfigurationModel);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionTipFragmentToCustomTipFragment setMaterialCurrency(@NonNull MaterialCurrency materialCurrency) {
            if (materialCurrency == null) {
                throw new IllegalArgumentException("Argument \"materialCurrency\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("materialCurrency", materialCurrency);
            // Returns this so calls can be chained, for example
            // setMaterialCurrency(a).setTipConfigurationModel(b).
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionTipFragmentToCustomTipFragment setTipConfigurationModel(@NonNull TipConfigurationModel tipConfigurationModel) {
            if (tipConfigurationModel == null) {
                throw new IllegalArgumentException("Argument \"tipConfigurationModel\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tipConfigurationModel", tipConfigurationModel);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always present here because the constructor stores them, so these
            // guards never skip an entry; each value goes in as Parcelable if its class implements
            // Parcelable, else as Serializable, else the call throws.
            if (arguments.containsKey("materialCurrency")) {
                MaterialCurrency materialCurrency = (MaterialCurrency) arguments.get("materialCurrency");
                if (Parcelable.class.isAssignableFrom(MaterialCurrency.class) || materialCurrency == null) {
                    __result.putParcelable("materialCurrency", (Parcelable) Parcelable.class.cast(materialCurrency));
                } else if (Serializable.class.isAssignableFrom(MaterialCurrency.class)) {
                    __result.putSerializable("materialCurrency", (Serializable) Serializable.class.cast(materialCurrency));
                } else {
                    throw new UnsupportedOperationException(MaterialCurrency.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("tipConfigurationModel")) {
                TipConfigurationModel tipConfigurationModel = (TipConfigurationModel) arguments.get("tipConfigurationModel");
                if (Parcelable.class.isAssignableFrom(TipConfigurationModel.class) || tipConfigurationModel == null) {
                    __result.putParcelable("tipConfigurationModel", (Parcelable) Parcelable.class.cast(tipConfigurationModel));
                } else if (Serializable.class.isAssignableFrom(TipConfigurationModel.class)) {
                    __result.putSerializable("tipConfigurationModel", (Serializable) Serializable.class.cast(tipConfigurationModel));
                } else {
                    throw new UnsupportedOperationException(TipConfigurationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed id for this action that does not depend on the arguments; equals and hashCode
            // include it as well.
            return R.id.action_TipFragment_to_CustomTipFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public MaterialCurrency getMaterialCurrency() {
            // Cast from the raw map; it cannot return null, because every path that writes this
            // key rejects null first.
            return (MaterialCurrency) arguments.get("materialCurrency");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public TipConfigurationModel getTipConfigurationModel() {
            return (TipConfigurationModel) arguments.get("tipConfigurationModel");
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
            ActionTipFragmentToCustomTipFragment that = (ActionTipFragmentToCustomTipFragment) object;
            // Key presence is compared before values so that a present-but-null entry would not
            // match an absent one; given the constructor's checks, both sides always hold both
            // keys.
            if (arguments.containsKey("materialCurrency") != that.arguments.containsKey("materialCurrency")) {
                return false;
            }
            if (getMaterialCurrency() != null ? !getMaterialCurrency().equals(that.getMaterialCurrency()) : that.getMaterialCurrency() != null) {
                return false;
            }
            if (arguments.containsKey("tipConfigurationModel") != that.arguments.containsKey("tipConfigurationModel")) {
                return false;
            }
            if (getTipConfigurationModel() != null ? !getTipConfigurationModel().equals(that.getTipConfigurationModel()) : that.getTipConfigurationModel() != null) {
                return false;
            }
            // For two instances of this class the id is the same constant, so equality in practice
            // rests on the two argument values.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With currency hash c, configuration hash t and action id a, the result is
            // 31*(31*(31+c)+t)+a, and int arithmetic wraps on overflow.
            result = 31 * result + (getMaterialCurrency() != null ? getMaterialCurrency().hashCode() : 0);
            result = 31 * result + (getTipConfigurationModel() != null ? getTipConfigurationModel().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Embeds the values' own toString output, so the text is only as descriptive as those
            // classes make it.
            return "ActionTipFragmentToCustomTipFragment(actionId=" + getActionId() + "){"
                    + "materialCurrency=" + getMaterialCurrency()
                    + ", tipConfigurationModel=" + getTipConfigurationModel()
                    + "}";
        }
    }
}
