/*
 * Defines the single navigation action out of the amount-input screen, which takes a required
 * QRPaymentData on to the confirmation screen. toConfirmPaymentFragment builds a
 * ToConfirmPaymentFragment whose getActionId names the action resource and whose getArguments
 * packs the data into a Bundle under "qrPaymentData", the key
 * ConfirmPaymentFragmentArgs.fromBundle requires.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;

import java.io.Serializable;
import java.util.HashMap;

public class InputAmountFragmentDirections {
  /**
   * Not instantiable; the class only hosts the static factory.
   */
  private InputAmountFragmentDirections() {
  }

  @NonNull
  public static ToConfirmPaymentFragment toConfirmPaymentFragment(
      @NonNull QRPaymentData qrPaymentData) {
        return new ToConfirmPaymentFragment(qrPaymentData);
    }

  /**
   * Argument holder for the action; its map always holds a non-null "qrPaymentData" because both
   * the constructor and the setter reject null.
   */
  @SuppressWarnings("unchecked")
  public static class ToConfirmPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToConfirmPaymentFragment(@NonNull QRPaymentData qrPaymentData) {
            if (qrPaymentData == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentData", qrPaymentData);
        }

    @Override
    @IdRes
    @SuppressWarnings("unchecked")
    public int getActionId() {
            // The action id passed to navigation; it also takes part in equals and hashCode, so
            // directions with equal data but different actions differ.
            return R.id.toConfirmPaymentFragment;
        }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentData getQrPaymentData() {
            return (QRPaymentData) arguments.get("qrPaymentData");
        }

    /**
     * Replaces the stored data in place and returns this, so calls can be chained before
     * navigating.
     */
    @NonNull
    public ToConfirmPaymentFragment setQrPaymentData(@NonNull QRPaymentData qrPaymentData) {
            if (qrPaymentData == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentData", qrPaymentData);
            return this;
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
            ToConfirmPaymentFragment that = (ToConfirmPaymentFragment) object;
            // Compares key presence, then the data with a null-tolerant equals, and finally the
            // action id.
            if (arguments.containsKey("qrPaymentData") != that.arguments.containsKey("qrPaymentData")) {
                return false;
            }
            if (getQrPaymentData() != null ? !getQrPaymentData().equals(that.getQrPaymentData()) : that.getQrPaymentData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
            int result = 1;
            result = 31 * result + (getQrPaymentData() != null ? getQrPaymentData().hashCode() : 0);
            // With data hashing to 5 and action id A the result is 31 * (31 * 1 + 5) + A = 1116 +
            // A, wrapping on int overflow as usual.
            result = 31 * result + getActionId();
            return result;
        }

    @Override
    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("qrPaymentData")) {
                QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
                // Parcelable wins over Serializable when both apply; a null value also lands here
                // because casting null always succeeds.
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

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
            return "ToConfirmPaymentFragment(actionId=" + getActionId() + "){"
                + "qrPaymentData=" + getQrPaymentData()
                + "}";
        }
  }
}
