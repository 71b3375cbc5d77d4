/*
 * Defines the navigation action from the confirmation screen to the payment-result screen, which
 * needs both the QRPaymentData and the QRPaymentResponse. toQRPaymentResultFragment builds a
 * ToQRPaymentResultFragment that keeps the two values in a map under "qrPaymentData" and
 * "qrPaymentResponse"; getActionId names the action and getArguments packs both values into one
 * Bundle. The constructor and both setters reject null, so both keys are always present with
 * non-null values.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ConfirmPaymentFragmentDirections {
  /**
   * Only a holder for the static factory; it cannot be instantiated.
   */
  private ConfirmPaymentFragmentDirections() {
  }

  @NonNull
  public static ToQRPaymentResultFragment toQRPaymentResultFragment(
      @NonNull QRPaymentData qrPaymentData, @NonNull QRPaymentResponse qrPaymentResponse) {
        return new ToQRPaymentResultFragment(qrPaymentData, qrPaymentResponse);
    }

  @SuppressWarnings("unchecked")
  public static class ToQRPaymentResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Validates and stores in argument order: with both values null, the error names qrPaymentData
     * because that check runs first.
     */
    private ToQRPaymentResultFragment(@NonNull QRPaymentData qrPaymentData,
        @NonNull QRPaymentResponse qrPaymentResponse) {
            if (qrPaymentData == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentData", qrPaymentData);
            if (qrPaymentResponse == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentResponse", qrPaymentResponse);
        }

    @Override
    @IdRes
    @SuppressWarnings("unchecked")
    public int getActionId() {
            // Resource id of the action; equals and hashCode include it alongside the two values.
            return R.id.toQRPaymentResultFragment;
        }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentData getQrPaymentData() {
            return (QRPaymentData) arguments.get("qrPaymentData");
        }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentResponse getQrPaymentResponse() {
            // Never null for any object built here, since every path that stores the value checks
            // it first.
            return (QRPaymentResponse) arguments.get("qrPaymentResponse");
        }

    /**
     * Each setter replaces one value and returns this, leaving the other value as it was, so calls
     * can chain.
     */
    @NonNull
    public ToQRPaymentResultFragment setQrPaymentData(@NonNull QRPaymentData qrPaymentData) {
            if (qrPaymentData == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentData", qrPaymentData);
            return this;
        }

    @NonNull
    public ToQRPaymentResultFragment setQrPaymentResponse(
        @NonNull QRPaymentResponse qrPaymentResponse) {
            if (qrPaymentResponse == null) {
                throw new IllegalArgumentException("Argument \"qrPaymentResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrPaymentResponse", qrPaymentResponse);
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
            ToQRPaymentResultFragment that = (ToQRPaymentResultFragment) object;
            // Each argument is compared by key presence and then by a null-tolerant equals, data
            // before response, and only then the action id; the first mismatch returns false.
            if (arguments.containsKey("qrPaymentData") != that.arguments.containsKey("qrPaymentData")) {
                return false;
            }
            if (getQrPaymentData() != null ? !getQrPaymentData().equals(that.getQrPaymentData()) : that.getQrPaymentData() != null) {
                return false;
            }
            if (arguments.containsKey("qrPaymentResponse") != that.arguments.containsKey("qrPaymentResponse")) {
                return false;
            }
            if (getQrPaymentResponse() != null ? !getQrPaymentResponse().equals(that.getQrPaymentResponse()) : that.getQrPaymentResponse() != null) {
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
            // Folds three parts in order: with data hash 2, response hash 3 and action id A, the
            // result is 31 * (31 * (31 * 1 + 2) + 3) + A = 31 * 1026 + A = 31806 + A, with
            // ordinary int overflow.
            result = 31 * result + (getQrPaymentData() != null ? getQrPaymentData().hashCode() : 0);
            result = 31 * result + (getQrPaymentResponse() != null ? getQrPaymentResponse().hashCode() : 0);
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
                // Parcelable is preferred; null also takes this branch because casting null
                // succeeds.
                if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || qrPaymentData == null) {
                    __result.putParcelable("qrPaymentData", (Parcelable) Parcelable.class.cast(qrPaymentData));
                } else if (Serializable.class.isAssignableFrom(QRPaymentData.class)) {
                    __result.putSerializable("qrPaymentData", (Serializable) Serializable.class.cast(qrPaymentData));
                } else {
                    throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The response is written independently of the data, under its own key and with its
            // own Parcelable-then-Serializable check, so the two values may go through different
            // Bundle methods.
            if (arguments.containsKey("qrPaymentResponse")) {
                QRPaymentResponse qrPaymentResponse = (QRPaymentResponse) arguments.get("qrPaymentResponse");
                if (Parcelable.class.isAssignableFrom(QRPaymentResponse.class) || qrPaymentResponse == null) {
                    __result.putParcelable("qrPaymentResponse", (Parcelable) Parcelable.class.cast(qrPaymentResponse));
                } else if (Serializable.class.isAssignableFrom(QRPaymentResponse.class)) {
                    __result.putSerializable("qrPaymentResponse", (Serializable) Serializable.class.cast(qrPaymentResponse));
                } else {
                    throw new UnsupportedOperationException(QRPaymentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
            // Both values appear after the action id, in the same order as the getters.
            return "ToQRPaymentResultFragment(actionId=" + getActionId() + "){"
                + "qrPaymentData=" + getQrPaymentData()
                + ", qrPaymentResponse=" + getQrPaymentResponse()
                + "}";
        }
  }
}
