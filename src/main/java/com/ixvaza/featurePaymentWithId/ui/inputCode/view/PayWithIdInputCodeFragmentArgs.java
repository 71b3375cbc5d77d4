/*
 * Holds the two required string arguments, documentNumber and referenceNumber, in a private map
 * and moves them between that map, a Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read and validate incoming values, toBundle and toSavedStateHandle write
 * them back under the same keys, and the Builder creates or edits a separate copy. Every shown
 * path that fills a map rejects null first, so a stored value is never null. equals, hashCode and
 * toString all read through the getters.
 */
package com.ixvaza.featurePaymentWithId.ui.inputCode.view;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PayWithIdInputCodeFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private PayWithIdInputCodeFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private PayWithIdInputCodeFragmentArgs(HashMap hashMap) {
        arguments.putAll(hashMap);
    }

    /**
     * Reads documentNumber before referenceNumber, and the first key that is missing or null ends
     * the call with IllegalArgumentException, so a bundle lacking both reports documentNumber.
     */
    public static PayWithIdInputCodeFragmentArgs fromBundle(Bundle bundle) {
        PayWithIdInputCodeFragmentArgs payWithIdInputCodeFragmentArgs = new PayWithIdInputCodeFragmentArgs();
        // Set before any read so that unparcelling resolves classes through the loader that loaded
        // this class.
        bundle.setClassLoader(PayWithIdInputCodeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("documentNumber")) {
            String string = bundle.getString("documentNumber");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"documentNumber\" is marked as non-null but was passed a null value.");
            }
            payWithIdInputCodeFragmentArgs.arguments.put("documentNumber", string);
        } else {
            throw new IllegalArgumentException("Required argument \"documentNumber\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("referenceNumber")) {
            String string2 = bundle.getString("referenceNumber");
            if (string2 == null) {
                throw new IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.");
            }
            payWithIdInputCodeFragmentArgs.arguments.put("referenceNumber", string2);
        } else {
            throw new IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue");
        }
        return payWithIdInputCodeFragmentArgs;
    }

    /**
     * Applies the same checks as fromBundle but without a class loader step; the cast means a
     * non-String value under either key fails with ClassCastException instead.
     */
    public static PayWithIdInputCodeFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        PayWithIdInputCodeFragmentArgs payWithIdInputCodeFragmentArgs = new PayWithIdInputCodeFragmentArgs();
        if (savedStateHandle.contains("documentNumber")) {
            String str = (String) savedStateHandle.get("documentNumber");
            if (str != null) {
                payWithIdInputCodeFragmentArgs.arguments.put("documentNumber", str);
            } else {
                throw new IllegalArgumentException("Argument \"documentNumber\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"documentNumber\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("referenceNumber")) {
            String str2 = (String) savedStateHandle.get("referenceNumber");
            if (str2 != null) {
                payWithIdInputCodeFragmentArgs.arguments.put("referenceNumber", str2);
            } else {
                throw new IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue");
        }
        return payWithIdInputCodeFragmentArgs;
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
        PayWithIdInputCodeFragmentArgs payWithIdInputCodeFragmentArgs = (PayWithIdInputCodeFragmentArgs) obj;
        // Key presence is compared before the values; because stored values are never null, a null
        // from a getter can only mean the key is absent.
        if (this.arguments.containsKey("documentNumber") != payWithIdInputCodeFragmentArgs.arguments.containsKey("documentNumber")) {
            return false;
        }
        if (getDocumentNumber() == null ? payWithIdInputCodeFragmentArgs.getDocumentNumber() != null : !getDocumentNumber().equals(payWithIdInputCodeFragmentArgs.getDocumentNumber())) {
            return false;
        }
        if (this.arguments.containsKey("referenceNumber") != payWithIdInputCodeFragmentArgs.arguments.containsKey("referenceNumber")) {
            return false;
        }
        if (getReferenceNumber() == null ? payWithIdInputCodeFragmentArgs.getReferenceNumber() != null : !getReferenceNumber().equals(payWithIdInputCodeFragmentArgs.getReferenceNumber())) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public String getDocumentNumber() {
        return (String) this.arguments.get("documentNumber");
    }

    @SuppressWarnings("unchecked")
    public String getReferenceNumber() {
        return (String) this.arguments.get("referenceNumber");
    }

    @Override
    public int hashCode() {
        // Computes (doc + 31) * 31 + ref, using 0 for an absent value; for "A" and "B" this is (65
        // + 31) * 31 + 66 = 3042, with int overflow wrapping for long strings.
        return (((getDocumentNumber() != null ? getDocumentNumber().hashCode() : 0) + 31) * 31) + (getReferenceNumber() != null ? getReferenceNumber().hashCode() : 0);
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        // Builds a new Bundle on each call and writes only the keys present, so passing the result
        // back to fromBundle yields an equal object.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("documentNumber")) {
            bundle.putString("documentNumber", (String) this.arguments.get("documentNumber"));
        }
        if (this.arguments.containsKey("referenceNumber")) {
            bundle.putString("referenceNumber", (String) this.arguments.get("referenceNumber"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle for SavedStateHandle, so fromSavedStateHandle can read the result back
        // under the same keys.
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("documentNumber")) {
            savedStateHandle.set("documentNumber", (String) this.arguments.get("documentNumber"));
        }
        if (this.arguments.containsKey("referenceNumber")) {
            savedStateHandle.set("referenceNumber", (String) this.arguments.get("referenceNumber"));
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "PayWithIdInputCodeFragmentArgs{documentNumber=" + getDocumentNumber() + ", referenceNumber=" + getReferenceNumber() + "}";
    }

    /**
     * Mutable staging map for creating or editing args; both constructors leave both keys filled,
     * and each setter replaces one value after the same null check.
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(PayWithIdInputCodeFragmentArgs payWithIdInputCodeFragmentArgs) {
            // Copies the entries, so edits made through the setters leave the source args
            // unchanged.
            this.arguments.putAll(payWithIdInputCodeFragmentArgs.arguments);
        }

        public Builder(String documentNumber, String referenceNumber) {
            // documentNumber is checked first, so when both values are null the exception names
            // documentNumber.
            if (documentNumber != null) {
                this.arguments.put("documentNumber", documentNumber);
                if (referenceNumber != null) {
                    this.arguments.put("referenceNumber", referenceNumber);
                } else {
                    throw new IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"documentNumber\" is marked as non-null but was passed a null value.");
            }
        }

        public PayWithIdInputCodeFragmentArgs build() {
            // Each call wraps a copy of the current map, so the builder can keep being edited and
            // built again.
            return new PayWithIdInputCodeFragmentArgs(this.arguments);
        }

        @SuppressWarnings("unchecked")
        public String getDocumentNumber() {
            return (String) this.arguments.get("documentNumber");
        }

        @SuppressWarnings("unchecked")
        public String getReferenceNumber() {
            return (String) this.arguments.get("referenceNumber");
        }

        @SuppressWarnings("unchecked")
        public Builder setDocumentNumber(String documentNumber) {
            if (documentNumber != null) {
                this.arguments.put("documentNumber", documentNumber);
                return this;
            }
            throw new IllegalArgumentException("Argument \"documentNumber\" is marked as non-null but was passed a null value.");
        }

        @SuppressWarnings("unchecked")
        public Builder setReferenceNumber(String referenceNumber) {
            if (referenceNumber != null) {
                this.arguments.put("referenceNumber", referenceNumber);
                return this;
            }
            throw new IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.");
        }
    }
}
