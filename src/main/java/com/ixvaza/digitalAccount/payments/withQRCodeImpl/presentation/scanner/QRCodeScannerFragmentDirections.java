/*
 * Builds the navigation requests used when leaving the QR scanner: two actions,
 * toConfirmPaymentFragment and toInputAmountFragment, that carry the scanned QRPaymentData, and
 * one action, toQRCodePaymentHelp, that carries no arguments. A caller gets a request from a
 * static factory, may replace the payload through the chained setter, and hands the result to
 * navigation, which reads getActionId and getArguments. Each argument-carrying class keeps the
 * payload in its own map under the key "qrPaymentData" and only converts it to a Bundle inside
 * getArguments. So a payload type that is neither Parcelable nor Serializable fails at that point,
 * not when the request is built.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class QRCodeScannerFragmentDirections {
  /**
   * Private constructor, so the class only serves as a holder for the static factories and is
   * never instantiated.
   */
  private QRCodeScannerFragmentDirections() {
  }

  @NonNull
  public static ToConfirmPaymentFragment toConfirmPaymentFragment(@NonNull QRPaymentData qrPaymentData) {
    // The null check runs in the constructor, so a null payload throws IllegalArgumentException
    // here whatever the @NonNull annotation suggests.
    return new ToConfirmPaymentFragment(qrPaymentData);
  }

  @NonNull
  public static ToInputAmountFragment toInputAmountFragment(@NonNull QRPaymentData qrPaymentData) {
    return new ToInputAmountFragment(qrPaymentData);
  }

  @NonNull
  public static NavDirections toQRCodePaymentHelp() {
    // No arguments travel with this action; ActionOnlyNavDirections supplies only the action id
    // and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.toQRCodePaymentHelp);
  }

  /**
   * Request for the toConfirmPaymentFragment action; equality and hash depend only on the payload
   * and the action id, so requests built from equal payloads are interchangeable.
   */
  public static class ToConfirmPaymentFragment implements NavDirections {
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
      // The constructor always stores the key and nothing removes it, so both sides agree here in
      // practice; the check keeps equals symmetric regardless.
      if (arguments.containsKey("qrPaymentData") != that.arguments.containsKey("qrPaymentData")) {
        return false;
      }
      // Null-tolerant comparison that delegates to QRPaymentData.equals, so two requests are only
      // as distinguishable as that method makes their payloads.
      if (getQrPaymentData() != null ? !getQrPaymentData().equals(that.getQrPaymentData()) : that.getQrPaymentData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Consistent with equals: for a payload hash of 5 and an action id of 7 the result is 31 *
      // (31 * 1 + 5) + 7 = 1123. The setter can replace the payload and so change the hash, so do
      // not mutate an instance while it sits in a hash-based collection.
      result = 31 * result + (getQrPaymentData() != null ? getQrPaymentData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Raw map holding the single argument by name; values enter only through the typed constructor
     * and setter, which is what makes the unchecked casts on read hold.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToConfirmPaymentFragment(@NonNull QRPaymentData qrPaymentData) {
      if (qrPaymentData == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrPaymentData", qrPaymentData);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so removing or adding keys in the returned bundle
      // does not affect this request.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("qrPaymentData")) {
        QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
        // The type test is on the class, not the instance, so every call takes the same branch;
        // Parcelable wins when QRPaymentData implements both interfaces.
        if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || qrPaymentData == null) {
          __outBundle.putParcelable("qrPaymentData", (Parcelable) Parcelable.class.cast(qrPaymentData));
        } else if (Serializable.class.isAssignableFrom(QRPaymentData.class)) {
          __outBundle.putSerializable("qrPaymentData", (Serializable) Serializable.class.cast(qrPaymentData));
        } else {
          // Reached only when QRPaymentData implements neither interface; the failure surfaces
          // when arguments are read, not at construction.
          throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.toConfirmPaymentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentData getQrPaymentData() {
      return (QRPaymentData) arguments.get("qrPaymentData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToConfirmPaymentFragment setQrPaymentData(@NonNull QRPaymentData qrPaymentData) {
      if (qrPaymentData == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored payload and returns this, so the call can be chained directly after
      // the factory.
      this.arguments.put("qrPaymentData", qrPaymentData);
      return this;
    }

    @Override
    public String toString() {
      // Produces text such as ToConfirmPaymentFragment(actionId=123){qrPaymentData=...}, with the
      // payload rendered by its own toString.
      return "ToConfirmPaymentFragment(actionId=" + getActionId() + "){"
          + "qrPaymentData=" + getQrPaymentData()
          + "}";
    }
  }

  /**
   * Same structure, checks and serialization rules as ToConfirmPaymentFragment; it differs only in
   * the action id it reports.
   */
  public static class ToInputAmountFragment implements NavDirections {
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToInputAmountFragment that = (ToInputAmountFragment) object;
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
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getQrPaymentData() != null ? getQrPaymentData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToInputAmountFragment(@NonNull QRPaymentData qrPaymentData) {
      if (qrPaymentData == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrPaymentData", qrPaymentData);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("qrPaymentData")) {
        QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
        if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || qrPaymentData == null) {
          __outBundle.putParcelable("qrPaymentData", (Parcelable) Parcelable.class.cast(qrPaymentData));
        } else if (Serializable.class.isAssignableFrom(QRPaymentData.class)) {
          __outBundle.putSerializable("qrPaymentData", (Serializable) Serializable.class.cast(qrPaymentData));
        } else {
          throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The only behavioural difference from ToConfirmPaymentFragment; equals still rejects an
      // instance of that class, even one with the same payload, because it compares classes first.
      return R.id.toInputAmountFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentData getQrPaymentData() {
      return (QRPaymentData) arguments.get("qrPaymentData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToInputAmountFragment setQrPaymentData(@NonNull QRPaymentData qrPaymentData) {
      if (qrPaymentData == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
      }
      // Same replace-and-chain contract as the other setter; changing the payload also changes
      // equals and hashCode for this instance.
      this.arguments.put("qrPaymentData", qrPaymentData);
      return this;
    }

    @Override
    public String toString() {
      return "ToInputAmountFragment(actionId=" + getActionId() + "){"
          + "qrPaymentData=" + getQrPaymentData()
          + "}";
    }
  }
}
