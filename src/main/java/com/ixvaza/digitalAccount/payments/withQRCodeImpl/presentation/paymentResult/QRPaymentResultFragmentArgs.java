/*
 * Carries two required, non-null objects, a QRPaymentData and a QRPaymentResponse, to a payment
 * result destination and converts them to and from a Bundle or SavedStateHandle. Both live in a
 * raw HashMap under the keys "qrPaymentData" and "qrPaymentResponse". fromBundle,
 * fromSavedStateHandle and Builder each reject a missing or null value, so every instance holds
 * both objects. toBundle and toSavedStateHandle store each value as Parcelable when its class
 * implements Parcelable, and otherwise as Serializable. fromBundle reads the values back with
 * Bundle.get and a cast.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse;

import java.io.Serializable;
import java.util.HashMap;

public class QRPaymentResultFragmentArgs implements NavArgs {
  /**
   * Every accessor below uses this map. The keys must match exactly, or the getters return null.
   */
  private final HashMap arguments = new HashMap();

  private QRPaymentResultFragmentArgs() {
  }

  /**
   * Copies the entries into a new map, but the value objects themselves are shared with the
   * builder.
   */
  private QRPaymentResultFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QRPaymentResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QRPaymentResultFragmentArgs __result = new QRPaymentResultFragmentArgs();
    // Sets the class loader the bundle uses to rebuild these model objects, before get is called.
    bundle.setClassLoader(QRPaymentResultFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("qrPaymentData")) {
      // Tests the declared class, not the value. A class that is neither Parcelable nor
      // Serializable fails with UnsupportedOperationException even when the key is present.
      if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || Serializable.class.isAssignableFrom(QRPaymentData.class)) {
        QRPaymentData qrPaymentData = (QRPaymentData) bundle.get("qrPaymentData");
        // A key that is present with a null value is rejected just like a missing key, so a stored
        // argument is never null.
        if (qrPaymentData == null) {
          throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("qrPaymentData", qrPaymentData);
      } else {
        throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"qrPaymentData\" is missing and does not have an android:defaultValue");
    }
    // Checked after qrPaymentData, so a bundle that lacks both keys reports qrPaymentData first.
    if (bundle.containsKey("qrPaymentResponse")) {
      if (Parcelable.class.isAssignableFrom(QRPaymentResponse.class) || Serializable.class.isAssignableFrom(QRPaymentResponse.class)) {
        QRPaymentResponse qrPaymentResponse = (QRPaymentResponse) bundle.get("qrPaymentResponse");
        if (qrPaymentResponse == null) {
          throw new IllegalArgumentException("Argument \"qrPaymentResponse\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("qrPaymentResponse", qrPaymentResponse);
      } else {
        throw new UnsupportedOperationException(QRPaymentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"qrPaymentResponse\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QRPaymentResultFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QRPaymentResultFragmentArgs __result = new QRPaymentResultFragmentArgs();
    // The handle returns objects directly, so there is no Parcelable or Serializable check here;
    // only presence and non-null are enforced.
    if (savedStateHandle.contains("qrPaymentData")) {
      QRPaymentData qrPaymentData;
      qrPaymentData = savedStateHandle.get("qrPaymentData");
      if (qrPaymentData == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("qrPaymentData", qrPaymentData);
    } else {
      throw new IllegalArgumentException("Required argument \"qrPaymentData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("qrPaymentResponse")) {
      QRPaymentResponse qrPaymentResponse;
      qrPaymentResponse = savedStateHandle.get("qrPaymentResponse");
      if (qrPaymentResponse == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentResponse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("qrPaymentResponse", qrPaymentResponse);
    } else {
      throw new IllegalArgumentException("Required argument \"qrPaymentResponse\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns the stored object itself, not a copy, so changes to it are seen by every holder of
   * this instance.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public QRPaymentData getQrPaymentData() {
    return (QRPaymentData) arguments.get("qrPaymentData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public QRPaymentResponse getQrPaymentResponse() {
    return (QRPaymentResponse) arguments.get("qrPaymentResponse");
  }

  /**
   * Both keys are always present, so the Bundle this returns carries both arguments that
   * fromBundle requires.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("qrPaymentData")) {
      QRPaymentData qrPaymentData = (QRPaymentData) arguments.get("qrPaymentData");
      // Parcelable is chosen first when the class implements both interfaces, and a null value
      // also goes through putParcelable.
      if (Parcelable.class.isAssignableFrom(QRPaymentData.class) || qrPaymentData == null) {
        __result.putParcelable("qrPaymentData", (Parcelable) Parcelable.class.cast(qrPaymentData));
      } else if (Serializable.class.isAssignableFrom(QRPaymentData.class)) {
        __result.putSerializable("qrPaymentData", (Serializable) Serializable.class.cast(qrPaymentData));
      } else {
        throw new UnsupportedOperationException(QRPaymentData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The same choice is made separately for each value, so the two arguments can be stored as
    // different kinds.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, casting each value to Parcelable or Serializable so the handle receives a
    // type it accepts.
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
    if (arguments.containsKey("qrPaymentResponse")) {
      QRPaymentResponse qrPaymentResponse = (QRPaymentResponse) arguments.get("qrPaymentResponse");
      if (Parcelable.class.isAssignableFrom(QRPaymentResponse.class) || qrPaymentResponse == null) {
        __result.set("qrPaymentResponse", (Parcelable) Parcelable.class.cast(qrPaymentResponse));
      } else if (Serializable.class.isAssignableFrom(QRPaymentResponse.class)) {
        __result.set("qrPaymentResponse", (Serializable) Serializable.class.cast(qrPaymentResponse));
      } else {
        throw new UnsupportedOperationException(QRPaymentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Compares whether each key is present, then compares the values with equals, so equality
   * depends on the equals methods of the two model classes.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    QRPaymentResultFragmentArgs that = (QRPaymentResultFragmentArgs) object;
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
    return true;
  }

  /**
   * Folds in both hashes in order. With a data hash of 2 and a response hash of 3: 31 * 1 + 2 =
   * 33, then 33 * 31 + 3 = 1026. A null value counts as 0.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getQrPaymentData() != null ? getQrPaymentData().hashCode() : 0);
    result = 31 * result + (getQrPaymentResponse() != null ? getQrPaymentResponse().hashCode() : 0);
    return result;
  }

  /**
   * The output depends on the toString of both model objects.
   */
  @Override
  public String toString() {
    return "QRPaymentResultFragmentArgs{"
        + "qrPaymentData=" + getQrPaymentData()
        + ", qrPaymentResponse=" + getQrPaymentResponse()
        + "}";
  }

  /**
   * A mutable builder. build passes its map to the private constructor, which copies it, so later
   * setter calls leave built args unchanged.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(QRPaymentResultFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The data is checked and stored before the response is checked, so when both are null the
     * error names qrPaymentData.
     */
    public Builder(@NonNull QRPaymentData qrPaymentData,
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

    @NonNull
    public QRPaymentResultFragmentArgs build() {
      QRPaymentResultFragmentArgs result = new QRPaymentResultFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null immediately rather than at build time, which keeps nulls out of the builder's
     * map.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setQrPaymentData(@NonNull QRPaymentData qrPaymentData) {
      if (qrPaymentData == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrPaymentData", qrPaymentData);
      return this;
    }

    /**
     * Returns this so setter calls can be chained; a second call replaces the earlier response.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setQrPaymentResponse(@NonNull QRPaymentResponse qrPaymentResponse) {
      if (qrPaymentResponse == null) {
        throw new IllegalArgumentException("Argument \"qrPaymentResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrPaymentResponse", qrPaymentResponse);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentData getQrPaymentData() {
      return (QRPaymentData) arguments.get("qrPaymentData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QRPaymentResponse getQrPaymentResponse() {
      return (QRPaymentResponse) arguments.get("qrPaymentResponse");
    }
  }
}
