/*
 * Holds the argument the confirmation screen is opened with: one required QRPaymentData under
 * "qrPaymentData", the key InputAmountFragmentDirections writes into its Bundle. fromBundle and
 * fromSavedStateHandle read it back and throw IllegalArgumentException when it is absent or null;
 * toBundle and toSavedStateHandle write it out again. The Builder lets a caller copy an instance,
 * swap the value and build a new one, and it too refuses null, so no returned instance lacks the
 * argument.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;

import java.io.Serializable;
import java.util.HashMap;

public class ConfirmPaymentFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; only "qrPaymentData" is ever put, and an instance never changes it
   * after construction because this class has no setter.
   */
  private final HashMap arguments = new HashMap();

  private ConfirmPaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConfirmPaymentFragmentArgs(HashMap argumentsMap) {
        // Takes a copy of the Builder's entries, so the instance does not share the builder's map.
        this.arguments.putAll(argumentsMap);
    }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ConfirmPaymentFragmentArgs __result = new ConfirmPaymentFragmentArgs();
        // bundle.get may have to unparcel QRPaymentData, and the bundle's loader must be able to
        // see this module's classes for that to work.
        bundle.setClassLoader(ConfirmPaymentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("qrPaymentData")) {
            // Checked on the class, not on the value, so the outcome is the same for every call.
            if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || Serializable.class.isAssignableFrom(QRPaymentData.class)) {
                QRPaymentData qrPaymentData = (QRPaymentData) bundle.get("qrPaymentData");
                if (qrPaymentData != null) {
                    __result.arguments.put("qrPaymentData", qrPaymentData);
                } else {
                    // The key is present but mapped to null, which the non-null contract forbids.
                    throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // No default value exists for this argument, so its absence is an error rather than a
            // fallback.
            throw new IllegalArgumentException("Required argument \"qrPaymentData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

  /**
   * @param savedStateHandle SavedStateHandle containing arguments
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmPaymentFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        ConfirmPaymentFragmentArgs __result = new ConfirmPaymentFragmentArgs();
        if (savedStateHandle.contains("qrPaymentData")) {
            // The value comes back as the object that was set, with no type check, so a value of
            // another type fails on the cast with ClassCastException.
            QRPaymentData qrPaymentData = (QRPaymentData) savedStateHandle.get("qrPaymentData");
            if (qrPaymentData != null) {
                __result.arguments.put("qrPaymentData", qrPaymentData);
            } else {
                throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"qrPaymentData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

  @SuppressWarnings("unchecked")
  @NonNull
  public QRPaymentData getQrPaymentData() {
        return (QRPaymentData) arguments.get("qrPaymentData");
    }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ConfirmPaymentFragmentArgs that = (ConfirmPaymentFragmentArgs) object;
        if (arguments.containsKey("qrPaymentData") != that.arguments.containsKey("qrPaymentData")) {
            return false;
        }
        // Null-tolerant comparison: both null counts as equal, otherwise QRPaymentData.equals
        // decides.
        if (getQrPaymentData() != null ? !getQrPaymentData().equals(that.getQrPaymentData()) : that.getQrPaymentData() != null) {
            return false;
        }
        return true;
    }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
        int result = 1;
        // Example: a value whose hashCode is -2 gives 31 * 1 + (-2) = 29; equal args give equal
        // hashes as long as QRPaymentData keeps equals and hashCode consistent.
        result = 31 * result + (getQrPaymentData() != null ? getQrPaymentData().hashCode() : 0);
        return result;
    }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("qrPaymentData")) {
            QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
            // Order of preference is Parcelable, then Serializable; the null case is routed to
            // putParcelable since Parcelable.class.cast(null) returns null without checking.
            if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || qrPaymentData == null) {
                __result.putParcelable("qrPaymentData", (Parcelable) Parcelable.class.cast(qrPaymentData));
            } else if (Serializable.class.isAssignableFrom(QRPaymentData.class)) {
                __result.putSerializable("qrPaymentData", (Serializable) Serializable.class.cast(qrPaymentData));
            } else {
                throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("qrPaymentData")) {
            QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
            if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || qrPaymentData == null) {
                // Same branch order as toBundle, so both forms store the value the same way.
                __result.set("qrPaymentData", (Parcelable) Parcelable.class.cast(qrPaymentData));
            } else if (Serializable.class.isAssignableFrom(QRPaymentData.class)) {
                __result.set("qrPaymentData", (Serializable) Serializable.class.cast(qrPaymentData));
            } else {
                throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
        return "ConfirmPaymentFragmentArgs{"
            + "qrPaymentData=" + getQrPaymentData()
            + "}";
    }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ConfirmPaymentFragmentArgs original) {
            // Copies the original's entries, so building after setQrPaymentData gives a new
            // instance and leaves the original as it was.
            this.arguments.putAll(original.arguments);
        }

    public Builder(@NonNull QRPaymentData qrPaymentData) {
            if (qrPaymentData == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentData", qrPaymentData);
        }

    @NonNull
    public ConfirmPaymentFragmentArgs build() {
            // Each build call copies the current entries into a fresh instance.
            ConfirmPaymentFragmentArgs result = new ConfirmPaymentFragmentArgs(arguments);
            return result;
        }

    @NonNull
    public Builder setQrPaymentData(@NonNull QRPaymentData qrPaymentData) {
            if (qrPaymentData == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentData", qrPaymentData);
            return this;
        }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentData getQrPaymentData() {
            return (QRPaymentData) arguments.get("qrPaymentData");
        }
  }
}
