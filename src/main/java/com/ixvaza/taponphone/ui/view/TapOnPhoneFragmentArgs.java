/*
 * Holds the one required OperationRequest argument for a navigation destination in a map under the
 * key "operationRequest". Instances come from a Bundle or a SavedStateHandle through the static
 * factories, which throw when the key is missing or its value is null, or from the nested Builder,
 * which also rejects null. toBundle and toSavedStateHandle write the value back under the same
 * key, so a round trip through either container gives an equal object. Equality, hash and text
 * form depend only on that value.
 */
package com.ixvaza.taponphone.ui.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.checkout.OperationRequest;

import java.io.Serializable;
import java.util.HashMap;

public class TapOnPhoneFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; "operationRequest" is the only key that any method in
   * this class reads or writes.
   */
  private final HashMap arguments = new HashMap();

  private TapOnPhoneFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later changes to the Builder's map do not reach this instance,
   * but the OperationRequest object itself is shared.
   */
  private TapOnPhoneFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TapOnPhoneFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TapOnPhoneFragmentArgs __result = new TapOnPhoneFragmentArgs();
    // The class loader must be set before bundle.get, so the stored Parcelable or Serializable can
    // be rebuilt as an OperationRequest; without it, reading a restored bundle can fail to resolve
    // the class.
    bundle.setClassLoader(TapOnPhoneFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("operationRequest")) {
      // This tests the declared class, not the stored object, so the result is the same on every
      // call.
      if (Parcelable.class.isAssignableFrom(OperationRequest.class) || Serializable.class.isAssignableFrom(OperationRequest.class)) {
        OperationRequest operationRequest = (OperationRequest) bundle.get("operationRequest");
        // A key that is present but holds null is rejected here, just as a missing key is rejected
        // in the outer else branch.
        if (operationRequest == null) {
          throw new IllegalArgumentException("Argument \"operationRequest\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("operationRequest", operationRequest);
      } else {
        throw new UnsupportedOperationException(OperationRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"operationRequest\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static  TapOnPhoneFragmentArgs fromSavedStateHandle(
      @NonNull  SavedStateHandle savedStateHandle) {
    TapOnPhoneFragmentArgs __result = new TapOnPhoneFragmentArgs();
    // SavedStateHandle keeps the object itself, so no class loader or type check is needed before
    // the cast.
    if (savedStateHandle.contains("operationRequest")) {
      OperationRequest operationRequest = (OperationRequest) savedStateHandle.get("operationRequest");
      if (operationRequest == null) {
        throw new IllegalArgumentException("Argument \"operationRequest\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("operationRequest", operationRequest);
    } else {
      throw new IllegalArgumentException("Required argument \"operationRequest\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public OperationRequest getOperationRequest() {
    // Every path that creates an instance either stores a non-null value under this key or throws,
    // so this returns non-null.
    return (OperationRequest) arguments.get("operationRequest");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("operationRequest")) {
      OperationRequest operationRequest = (OperationRequest) arguments.get("operationRequest");
      // The null test sends a null value through putParcelable, because casting null always
      // succeeds; a non-null value goes to putSerializable only when the class is not Parcelable.
      if (Parcelable.class.isAssignableFrom(OperationRequest.class) || operationRequest == null) {
        __result.putParcelable("operationRequest", Parcelable.class.cast(operationRequest));
      } else if (Serializable.class.isAssignableFrom(OperationRequest.class)) {
        __result.putSerializable("operationRequest", Serializable.class.cast(operationRequest));
      } else {
        throw new UnsupportedOperationException(OperationRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public  SavedStateHandle toSavedStateHandle() {
     SavedStateHandle __result = new  SavedStateHandle();
    if (arguments.containsKey("operationRequest")) {
      OperationRequest operationRequest = (OperationRequest) arguments.get("operationRequest");
      // Applies the same Parcelable-first rule as toBundle, so both containers hold the value in
      // the same form.
      if (Parcelable.class.isAssignableFrom(OperationRequest.class) || operationRequest == null) {
        __result.set("operationRequest", Parcelable.class.cast(operationRequest));
      } else if (Serializable.class.isAssignableFrom(OperationRequest.class)) {
        __result.set("operationRequest", Serializable.class.cast(operationRequest));
      } else {
        throw new UnsupportedOperationException(OperationRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TapOnPhoneFragmentArgs that = (TapOnPhoneFragmentArgs) object;
    // Compares key presence first, so an instance lacking the key never equals one that has it,
    // even when both getters return null.
    if (arguments.containsKey("operationRequest") != that.arguments.containsKey("operationRequest")) {
      return false;
    }
    if (getOperationRequest() != null ? !getOperationRequest().equals(that.getOperationRequest()) : that.getOperationRequest() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the value's hash; a value hashing to 5 gives 31 * 1 + 5 = 36, and
    // null gives 31.
    result = 31 * result + (getOperationRequest() != null ? getOperationRequest().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "TapOnPhoneFragmentArgs{"
        + "operationRequest=" + getOperationRequest()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TapOnPhoneFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so setters on this Builder leave the
      // original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull OperationRequest operationRequest) {
      if (operationRequest == null) {
        throw new IllegalArgumentException("Argument \"operationRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operationRequest", operationRequest);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TapOnPhoneFragmentArgs build() {
      // The constructor copies the map, so the Builder can keep being changed and reused after
      // build.
      TapOnPhoneFragmentArgs result = new TapOnPhoneFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setOperationRequest(@NonNull OperationRequest operationRequest) {
      if (operationRequest == null) {
        throw new IllegalArgumentException("Argument \"operationRequest\" is marked as non-null but was passed a null value.");
      }
      // Overwrites any earlier value and returns this Builder so that calls can be chained.
      this.arguments.put("operationRequest", operationRequest);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OperationRequest getOperationRequest() {
      return (OperationRequest) arguments.get("operationRequest");
    }
  }
}
