/*
 * Carries one optional argument of a tip screen, a custom tip amount, between navigation Bundles,
 * SavedStateHandles and code. Both factory methods read the value into a private map and always
 * store the key, so an absent amount reads back as null. toBundle and toSavedStateHandle write the
 * value back out. The Builder copies the map, so an edited copy can be built without touching the
 * source instance. Equality compares key presence and then the amount, while hashing looks only at
 * the amount.
 */
package com.ixvaza.featureSocialTip.presentation.main.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.MaterialMoney;

import java.io.Serializable;
import java.util.HashMap;

public class TipFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; it holds at most the single "customTipAmount" entry, whose
     * value may be null. Whether the key is present matters on its own, since equals and both
     * writers branch on containsKey rather than on the value.
     */
    private final HashMap arguments = new HashMap();

    private TipFragmentArgs() {
    }

    private TipFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static TipFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TipFragmentArgs tipFragmentArgs = new TipFragmentArgs();
        // The class loader is set before reading so that a Parcelable value can be rebuilt with
        // this app's classes when the Bundle is unmarshalled.
        bundle.setClassLoader(TipFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("customTipAmount")) {
            // This tests the declared class, not the stored value, so it gives the same answer on
            // every call; a null entry still passes and is cast as null.
            if (Parcelable.class.isAssignableFrom(MaterialMoney.class) || Serializable.class.isAssignableFrom(MaterialMoney.class)) {
                MaterialMoney materialMoney = (MaterialMoney) bundle.get("customTipAmount");
                tipFragmentArgs.arguments.put("customTipAmount", materialMoney);
            } else {
                throw new UnsupportedOperationException(MaterialMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Storing an explicit null keeps containsKey true, so an instance read from an empty
            // Bundle equals one read from a Bundle holding a null amount.
            tipFragmentArgs.arguments.put("customTipAmount", null);
        }
        return tipFragmentArgs;
    }

    @NonNull
    public static TipFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        TipFragmentArgs tipFragmentArgs = new TipFragmentArgs();
        // Mirrors fromBundle: a missing key becomes an explicit null entry rather than an absent
        // one.
        if (savedStateHandle.contains("customTipAmount")) {
            MaterialMoney materialMoney = (MaterialMoney) savedStateHandle.get("customTipAmount");
            tipFragmentArgs.arguments.put("customTipAmount", materialMoney);
        } else {
            tipFragmentArgs.arguments.put("customTipAmount", null);
        }
        return tipFragmentArgs;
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
        TipFragmentArgs that = (TipFragmentArgs) object;
        // An instance from an empty Builder has no key at all, so it differs here from one read
        // from an empty Bundle, even though both return a null amount.
        if (arguments.containsKey("customTipAmount") != that.arguments.containsKey("customTipAmount")) {
            return false;
        }
        return getCustomTipAmount() != null ? getCustomTipAmount().equals(that.getCustomTipAmount()) : that.getCustomTipAmount() == null;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MaterialMoney getCustomTipAmount() {
        return (MaterialMoney) arguments.get("customTipAmount");
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With result starting at 1, a null amount hashes to 31; otherwise the hash is 31 plus the
        // amount's own hash.
        result = 31 * result + (getCustomTipAmount() != null ? getCustomTipAmount().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("customTipAmount")) {
            MaterialMoney materialMoney = (MaterialMoney) arguments.get("customTipAmount");
            // The null check sends a null value down the Parcelable branch whatever interfaces the
            // class has, because casting null to any type succeeds.
            if (Parcelable.class.isAssignableFrom(MaterialMoney.class) || materialMoney == null) {
                __result.putParcelable("customTipAmount", (Parcelable) Parcelable.class.cast(materialMoney));
            } else if (Serializable.class.isAssignableFrom(MaterialMoney.class)) {
                __result.putSerializable("customTipAmount", (Serializable) Serializable.class.cast(materialMoney));
            } else {
                throw new UnsupportedOperationException(MaterialMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key is still written as a null entry, so reading this Bundle back with
            // fromBundle gives the key present with a null value.
            __result.putSerializable("customTipAmount", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("customTipAmount")) {
            MaterialMoney materialMoney = (MaterialMoney) arguments.get("customTipAmount");
            if (Parcelable.class.isAssignableFrom(MaterialMoney.class) || materialMoney == null) {
                __result.set("customTipAmount", (Parcelable) Parcelable.class.cast(materialMoney));
            } else if (Serializable.class.isAssignableFrom(MaterialMoney.class)) {
                __result.set("customTipAmount", (Serializable) Serializable.class.cast(materialMoney));
            } else {
                throw new UnsupportedOperationException(MaterialMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.set("customTipAmount", null);
        }
        return __result;
    }

    @Override
    public String toString() {
        return "TipFragmentArgs{"
                + "customTipAmount=" + getCustomTipAmount()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(TipFragmentArgs original) {
            // Copies the source's map, so later setters on this Builder do not change the original
            // instance.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public TipFragmentArgs build() {
            // The private constructor copies the map again, so calling setters after build does
            // not change instances already built.
            TipFragmentArgs result = new TipFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public MaterialMoney getCustomTipAmount() {
            return (MaterialMoney) arguments.get("customTipAmount");
        }

        @NonNull
        public Builder setCustomTipAmount(@Nullable MaterialMoney customTipAmount) {
            this.arguments.put("customTipAmount", customTipAmount);
            return this;
        }
    }
}
