/*
 * Holds the single required String argument serviceId for the pay-service screen and moves it
 * between a Bundle, a SavedStateHandle and this object. A destination rebuilds it with fromBundle
 * or fromSavedStateHandle, which both throw when the key is missing or its value is null. toBundle
 * and toSavedStateHandle write it back out under the same key. The Builder starts from an existing
 * args object or from a serviceId and produces a fresh copy, so a built args object does not
 * change when the Builder is changed later.
 */
package com.ixvaza.featureServicespayment.presentation.services;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PayServiceFragmentArgs implements NavArgs {
  /**
   * Key "serviceId" maps to a String; every public way of creating an instance stores a non-null
   * value or throws.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static readers, which fill the empty map themselves.
   */
  private PayServiceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PayServiceFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so changing the Builder afterwards leaves the built object untouched.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PayServiceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PayServiceFragmentArgs result = new PayServiceFragmentArgs();
    // Points the bundle at this class's loader before any value is read, so app classes inside it
    // can be resolved when it is unparcelled.
    bundle.setClassLoader(PayServiceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("serviceId")) {
      String serviceId;
      serviceId = bundle.getString("serviceId");
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("serviceId", serviceId);
    } else {
      // No default value exists, so a missing key is an error rather than a fallback.
      throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PayServiceFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    PayServiceFragmentArgs result = new PayServiceFragmentArgs();
    if (savedStateHandle.contains("serviceId")) {
      String serviceId;
      // get is generic, so the value is cast to String on assignment; a stored value of another
      // type fails with ClassCastException.
      serviceId = savedStateHandle.get("serviceId");
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("serviceId", serviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getServiceId() {
    return (String) arguments.get("serviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for objects made through this class's creators, since each one stores the key.
    if (arguments.containsKey("serviceId")) {
      String serviceId = (String) arguments.get("serviceId");
      __result.putString("serviceId", serviceId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("serviceId")) {
      String serviceId = (String) arguments.get("serviceId");
      __result.set("serviceId", serviceId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PayServiceFragmentArgs that = (PayServiceFragmentArgs) object;
    if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
      return false;
    }
    if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For serviceId "a", whose String hash is 97, the result is 31 * 1 + 97 = 128.
    result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PayServiceFragmentArgs{"
        + "serviceId=" + getServiceId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PayServiceFragmentArgs original) {
      // Starts from a copy of another args object's map, so one value can be changed while the
      // rest are kept.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String serviceId) {
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceId", serviceId);
    }

    @NonNull
    public PayServiceFragmentArgs build() {
      PayServiceFragmentArgs result = new PayServiceFragmentArgs(arguments);
      return result;
    }
    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setServiceId(@NonNull String serviceId) {
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getServiceId() {
      return (String) arguments.get("serviceId");
    }
  }
}
