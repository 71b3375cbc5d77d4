/*
 * Describes the navigation action from the payment result screen to payment confirmation, carrying
 * one non-null QRPaymentData. toConfirmPaymentFragment creates a ToConfirmPaymentFragment, and its
 * constructor and setter both reject null, so its map always holds the value. getArguments writes
 * the value into a Bundle under "qrPaymentData" as Parcelable or Serializable, depending on which
 * interface the class implements. getActionId gives the action's resource id.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;

import java.io.Serializable;
import java.util.HashMap;

public class QRPaymentResultFragmentDirections {
  private QRPaymentResultFragmentDirections() {
  }

  @NonNull
  public static ToConfirmPaymentFragment toConfirmPaymentFragment(
      @NonNull QRPaymentData qrPaymentData) {
    return new ToConfirmPaymentFragment(qrPaymentData);
  }

  @SuppressWarnings("unchecked")
  public static class ToConfirmPaymentFragment implements NavDirections {
    /**
     * Keyed by argument name; it holds exactly one entry from construction onward.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from toConfirmPaymentFragment, and the null check here
     * applies to all of them.
     */
    private ToConfirmPaymentFragment(@NonNull QRPaymentData qrPaymentData) {
      if (qrPaymentData == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrPaymentData", qrPaymentData);
    }

    /**
     * Returns this so calls can be chained, and replaces the earlier value under the same key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToConfirmPaymentFragment setQrPaymentData(@NonNull QRPaymentData qrPaymentData) {
      if (qrPaymentData == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrPaymentData", qrPaymentData);
      return this;
    }

    /**
     * Builds a new Bundle on every call. Parcelable is chosen over Serializable when the class
     * implements both interfaces.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("qrPaymentData")) {
        QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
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
    @IdRes
    public int getActionId() {
      return R.id.toConfirmPaymentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentData getQrPaymentData() {
      return (QRPaymentData) arguments.get("qrPaymentData");
    }

    /**
     * Also compares action ids, but the class check above already means those match, so equality
     * rests on the equals of QRPaymentData.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToConfirmPaymentFragment that = (ToConfirmPaymentFragment) object;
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

    /**
     * With a data hash d the result is 31 * (31 + d) + actionId; a null value would count as 0.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getQrPaymentData() != null ? getQrPaymentData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToConfirmPaymentFragment(actionId=" + getActionId() + "){"
          + "qrPaymentData=" + getQrPaymentData()
          + "}";
    }
  }
}
