/*
 * Carries one required MaterialSaleCart under the key saleCart between a private map, a Bundle and
 * a SavedStateHandle, with a Builder for creating or editing a copy. The read paths reject a
 * missing or null cart with IllegalArgumentException. The write paths store the cart as Parcelable
 * or Serializable depending on which interface MaterialSaleCart implements, and throw
 * UnsupportedOperationException if it implements neither. Since the stored cart is never null,
 * equality and hashing follow MaterialSaleCart's own equals and hashCode.
 */
package com.ixvaza.featurePaymentWithId.ui.inputId.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.MaterialSaleCart;

import java.io.Serializable;
import java.util.HashMap;

public class PayWithIdInputIdFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private PayWithIdInputIdFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private PayWithIdInputIdFragmentArgs(HashMap hashMap) {
        arguments.putAll(hashMap);
    }

    /**
     * The key check runs before the type check, so a missing key always reports
     * IllegalArgumentException even when MaterialSaleCart implements neither interface.
     */
    public static PayWithIdInputIdFragmentArgs fromBundle(Bundle bundle) {
        PayWithIdInputIdFragmentArgs payWithIdInputIdFragmentArgs = new PayWithIdInputIdFragmentArgs();
        // Set before reading so that the cart's class is resolved through the loader that loaded
        // this class when the bundle is unparcelled.
        bundle.setClassLoader(PayWithIdInputIdFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("saleCart")) {
            // Tests the declared class rather than the stored value, so it gives the same answer
            // on every call.
            if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
                // bundle.get returns whatever was stored, and the cast fails with
                // ClassCastException if that is not a MaterialSaleCart.
                MaterialSaleCart materialSaleCart = (MaterialSaleCart) bundle.get("saleCart");
                if (materialSaleCart != null) {
                    payWithIdInputIdFragmentArgs.arguments.put("saleCart", materialSaleCart);
                } else {
                    throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"saleCart\" is missing and does not have an android:defaultValue");
        }
        return payWithIdInputIdFragmentArgs;
    }

    /**
     * Unlike fromBundle, it makes no interface check and sets no class loader; the handle's stored
     * object is cast directly.
     */
    public static PayWithIdInputIdFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        PayWithIdInputIdFragmentArgs payWithIdInputIdFragmentArgs = new PayWithIdInputIdFragmentArgs();
        if (savedStateHandle.contains("saleCart")) {
            MaterialSaleCart materialSaleCart = (MaterialSaleCart) savedStateHandle.get("saleCart");
            if (materialSaleCart != null) {
                payWithIdInputIdFragmentArgs.arguments.put("saleCart", materialSaleCart);
            } else {
                throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"saleCart\" is missing and does not have an android:defaultValue");
        }
        return payWithIdInputIdFragmentArgs;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PayWithIdInputIdFragmentArgs payWithIdInputIdFragmentArgs = (PayWithIdInputIdFragmentArgs) obj;
        // Key presence is compared first; with non-null stored values, a null getter result means
        // the key is absent.
        if (this.arguments.containsKey("saleCart") != payWithIdInputIdFragmentArgs.arguments.containsKey("saleCart")) {
            return false;
        }
        if (getSaleCart() == null ? payWithIdInputIdFragmentArgs.getSaleCart() != null : !getSaleCart().equals(payWithIdInputIdFragmentArgs.getSaleCart())) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public MaterialSaleCart getSaleCart() {
        return (MaterialSaleCart) this.arguments.get("saleCart");
    }

    @Override
    public int hashCode() {
        // Yields 31 plus the cart's hash, or exactly 31 when no cart is present.
        return 31 + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("saleCart")) {
            MaterialSaleCart materialSaleCart = (MaterialSaleCart) this.arguments.get("saleCart");
            // Parcelable takes priority, so a type implementing both interfaces is written with
            // putParcelable; Serializable is used only when the type implements Serializable
            // alone.
            if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || materialSaleCart == null) {
                bundle.putParcelable("saleCart", (Parcelable) Parcelable.class.cast(materialSaleCart));
            } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
                bundle.putSerializable("saleCart", (Serializable) Serializable.class.cast(materialSaleCart));
            } else {
                throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("saleCart")) {
            MaterialSaleCart materialSaleCart = (MaterialSaleCart) this.arguments.get("saleCart");
            // Uses the same choice as toBundle, so the handle and the bundle hold the cart in the
            // same form.
            if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || materialSaleCart == null) {
                savedStateHandle.set("saleCart", (Parcelable) Parcelable.class.cast(materialSaleCart));
            } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
                savedStateHandle.set("saleCart", (Serializable) Serializable.class.cast(materialSaleCart));
            } else {
                throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "PayWithIdInputIdFragmentArgs{saleCart=" + getSaleCart() + "}";
    }

    /**
     * Staging map for an args object; both constructors leave a non-null cart in place, and
     * setSaleCart replaces it under the same check.
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(PayWithIdInputIdFragmentArgs payWithIdInputIdFragmentArgs) {
            // Copies the entry, so replacing the cart here does not change the source args.
            this.arguments.putAll(payWithIdInputIdFragmentArgs.arguments);
        }

        public Builder(MaterialSaleCart saleCart) {
            if (saleCart != null) {
                this.arguments.put("saleCart", saleCart);
                return;
            }
            throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
        }

        public PayWithIdInputIdFragmentArgs build() {
            // Each call wraps a copy of the current map, so the builder can be reused after
            // building.
            return new PayWithIdInputIdFragmentArgs(this.arguments);
        }

        @SuppressWarnings("unchecked")
        public MaterialSaleCart getSaleCart() {
            return (MaterialSaleCart) this.arguments.get("saleCart");
        }

        @SuppressWarnings("unchecked")
        public Builder setSaleCart(MaterialSaleCart saleCart) {
            // A null cart throws and keeps the previous one; on success it returns this for
            // chaining.
            if (saleCart != null) {
                this.arguments.put("saleCart", saleCart);
                return this;
            }
            throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
        }
    }
}
