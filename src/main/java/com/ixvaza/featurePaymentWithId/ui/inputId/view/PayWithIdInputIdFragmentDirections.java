/*
 * Pairs a navigation action id with documentNumber and referenceNumber, written under the same
 * keys that PayWithIdInputCodeFragmentArgs.fromBundle reads. toInputCode is the only way to create
 * a ToInputCode. getArguments packs the two strings into a fresh Bundle, and getActionId supplies
 * R.id.toInputCode as the action. The setters change values on the existing object, so they must
 * be called before the action is handed off to take effect.
 */
package com.ixvaza.featurePaymentWithId.ui.inputId.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixvaza.featurePaymentWithId.R;

import java.util.HashMap;

public class PayWithIdInputIdFragmentDirections {
    /**
     * Private so the class is used only through its static factory.
     */
    private PayWithIdInputIdFragmentDirections() {
    }

    /**
     * Both values must be non-null; otherwise the constructor throws IllegalArgumentException and
     * no ToInputCode is returned.
     */
    public static ToInputCode toInputCode(String documentNumber, String referenceNumber) {
        return new ToInputCode(documentNumber, referenceNumber);
    }

    public static class ToInputCode implements NavDirections {
        @SuppressWarnings("unchecked")
        private final HashMap arguments;

        private ToInputCode(String documentNumber, String referenceNumber) {
            this.arguments =  new HashMap();
            // documentNumber is checked before referenceNumber, so when both are null the
            // exception names documentNumber.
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

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToInputCode toInputCode = (ToInputCode) obj;
            // Key presence is checked before each value, and the action id last, keeping equals
            // consistent with hashCode, which mixes in all three.
            if (this.arguments.containsKey("documentNumber") != toInputCode.arguments.containsKey("documentNumber")) {
                return false;
            }
            if (getDocumentNumber() == null ? toInputCode.getDocumentNumber() != null : !getDocumentNumber().equals(toInputCode.getDocumentNumber())) {
                return false;
            }
            if (this.arguments.containsKey("referenceNumber") != toInputCode.arguments.containsKey("referenceNumber")) {
                return false;
            }
            if (getReferenceNumber() == null ? toInputCode.getReferenceNumber() != null : !getReferenceNumber().equals(toInputCode.getReferenceNumber())) {
                return false;
            }
            return getActionId() == toInputCode.getActionId();
        }

        @Override
        public int getActionId() {
            return R.id.toInputCode;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A new Bundle is built on each call; because the constructor and setters never store
            // null, both keys are always written.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("documentNumber")) {
                bundle.putString("documentNumber", (String) this.arguments.get("documentNumber"));
            }
            if (this.arguments.containsKey("referenceNumber")) {
                bundle.putString("referenceNumber", (String) this.arguments.get("referenceNumber"));
            }
            return bundle;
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
            // Computes ((doc + 31) * 31 + ref) * 31 + actionId; for "A" and "B" this gives (3042 *
            // 31) + actionId = 94302 + actionId, with int overflow wrapping.
            return (((((getDocumentNumber() != null ? getDocumentNumber().hashCode() : 0) + 31) * 31) + (getReferenceNumber() != null ? getReferenceNumber().hashCode() : 0)) * 31) + getActionId();
        }

        @SuppressWarnings("unchecked")
        public ToInputCode setDocumentNumber(String documentNumber) {
            if (documentNumber != null) {
                this.arguments.put("documentNumber", documentNumber);
                return this;
            }
            throw new IllegalArgumentException("Argument \"documentNumber\" is marked as non-null but was passed a null value.");
        }

        @SuppressWarnings("unchecked")
        public ToInputCode setReferenceNumber(String referenceNumber) {
            if (referenceNumber != null) {
                this.arguments.put("referenceNumber", referenceNumber);
                return this;
            }
            throw new IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.");
        }

        @Override
        public String toString() {
            // Lists the action id first, then both arguments read through the getters.
            return "ToInputCode(actionId=" + getActionId() + "){documentNumber=" + getDocumentNumber() + ", referenceNumber=" + getReferenceNumber() + "}";
        }
    }
}
