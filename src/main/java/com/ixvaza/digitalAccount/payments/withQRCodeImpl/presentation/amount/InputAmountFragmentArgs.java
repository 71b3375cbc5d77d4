/*
 * Carries the one required argument of the amount-input screen, a QRPaymentData stored under the
 * key "qrPaymentData". An instance is filled from a Bundle by fromBundle, from a SavedStateHandle
 * by fromSavedStateHandle, or through the Builder, and is written back out by toBundle or
 * toSavedStateHandle under that same key. Each way in throws IllegalArgumentException on a missing
 * key or a null value, so every instance that is returned holds a non-null qrPaymentData.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;

import java.io.Serializable;
import java.util.HashMap;

public class InputAmountFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; "qrPaymentData" is the only key read or written here.
   */
  private final HashMap arguments = new HashMap();

  private InputAmountFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private InputAmountFragmentArgs(HashMap argumentsMap) {
        // Copies the entries instead of keeping the Builder's map, so later Builder changes do not
        // reach this instance.
        this.arguments.putAll(argumentsMap);
    }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InputAmountFragmentArgs fromBundle(@NonNull Bundle bundle) {
        InputAmountFragmentArgs __result = new InputAmountFragmentArgs();
        // Points the bundle at this class's loader so that unparcelling QRPaymentData inside
        // bundle.get can find the app's classes; without it a Parcelable from this module may not
        // be found.
        bundle.setClassLoader(InputAmountFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("qrPaymentData")) {
            // Runtime check on the declared type, not on the value; if QRPaymentData is neither
            // Parcelable nor Serializable, reading fails with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || Serializable.class.isAssignableFrom(QRPaymentData.class)) {
                QRPaymentData qrPaymentData = (QRPaymentData) bundle.get("qrPaymentData");
                if (qrPaymentData != null) {
                    __result.arguments.put("qrPaymentData", qrPaymentData);
                } else {
                    throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"qrPaymentData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

  /**
   * @param savedStateHandle SavedStateHandle containing arguments
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static InputAmountFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        InputAmountFragmentArgs __result = new InputAmountFragmentArgs();
        if (savedStateHandle.contains("qrPaymentData")) {
            // Unlike fromBundle, no class loader or type check is done here; the handle gives back
            // the object that was set, and both a missing key and a key set to null end in
            // IllegalArgumentException.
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
        // Non-null for every instance made here, since each factory and the Builder reject null
        // before storing.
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
        InputAmountFragmentArgs that = (InputAmountFragmentArgs) object;
        // Compares presence of the key first, then the values with a null-tolerant equals, so
        // equality rests on QRPaymentData.equals.
        if (arguments.containsKey("qrPaymentData") != that.arguments.containsKey("qrPaymentData")) {
            return false;
        }
        if (getQrPaymentData() != null ? !getQrPaymentData().equals(that.getQrPaymentData()) : that.getQrPaymentData() != null) {
            return false;
        }
        return true;
    }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
        int result = 1;
        // Starts at 1 and folds in the value's hash: a QRPaymentData hashing to 5 gives 31 * 1 + 5
        // = 36, while a null value would give 31.
        result = 31 * result + (getQrPaymentData() != null ? getQrPaymentData().hashCode() : 0);
        return result;
    }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("qrPaymentData")) {
            QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
            // Parcelable is tried first, so a type implementing both is written with
            // putParcelable; a null value also takes this branch because casting null always
            // succeeds.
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
        // Mirrors toBundle but stores into a fresh SavedStateHandle with the same
        // Parcelable-then-Serializable order, so fromSavedStateHandle can read it back under the
        // same key.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("qrPaymentData")) {
            QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
            if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || qrPaymentData == null) {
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
        return "InputAmountFragmentArgs{"
            + "qrPaymentData=" + getQrPaymentData()
            + "}";
    }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so setQrPaymentData here leaves the
     * original unchanged; the QRPaymentData object itself is shared, not cloned.
     */
    public Builder(InputAmountFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

    /**
     * Rejects null at once, so build can never yield an instance without the argument.
     */
    public Builder(@NonNull QRPaymentData qrPaymentData) {
            if (qrPaymentData == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentData", qrPaymentData);
        }

    @NonNull
    public InputAmountFragmentArgs build() {
            InputAmountFragmentArgs result = new InputAmountFragmentArgs(arguments);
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
