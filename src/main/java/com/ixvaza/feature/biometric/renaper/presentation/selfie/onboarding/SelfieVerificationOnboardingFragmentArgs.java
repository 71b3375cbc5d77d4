/*
 * Carries the one navigation argument of the selfie onboarding screen, a DniData stored under the
 * key "dniData" in a HashMap, and converts it to and from a Bundle or a SavedStateHandle.
 * fromBundle and fromSavedStateHandle fill a fresh instance and throw IllegalArgumentException
 * when the key is absent, so the argument is required on entry. toBundle and toSavedStateHandle
 * write it back, choosing Parcelable or Serializable storage from DniData's type. Builder seeds or
 * copies the map, and build hands it to the private constructor, which copies it again, so later
 * Builder changes never reach a built instance.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.account.identification.DniData;

import java.io.Serializable;
import java.util.HashMap;

public class SelfieVerificationOnboardingFragmentArgs implements NavArgs {
  /**
   * Every instance made by the factories or by Builder has this key, though its value may be null.
   */
  private final HashMap arguments = new HashMap();

  private SelfieVerificationOnboardingFragmentArgs() {
  }

  private SelfieVerificationOnboardingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieVerificationOnboardingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelfieVerificationOnboardingFragmentArgs __result = new SelfieVerificationOnboardingFragmentArgs();
    // Lets the Bundle find the app's DniData class when it unparcels the value.
    bundle.setClassLoader(SelfieVerificationOnboardingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("dniData")) {
      DniData dniData;
      // DniData's type is fixed, so this check gives the same answer on every call; the else
      // branch is reached only if DniData is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(DniData.class) || Serializable.class.isAssignableFrom(DniData.class)) {
        dniData = (DniData) bundle.get("dniData");
      } else {
        throw new UnsupportedOperationException(DniData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("dniData", dniData);
    } else {
      throw new IllegalArgumentException("Required argument \"dniData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieVerificationOnboardingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelfieVerificationOnboardingFragmentArgs __result = new SelfieVerificationOnboardingFragmentArgs();
    if (savedStateHandle.contains("dniData")) {
      DniData dniData = savedStateHandle.get("dniData");
      __result.arguments.put("dniData", dniData);
    } else {
      throw new IllegalArgumentException("Required argument \"dniData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public DniData getDniData() {
    // Returns null when null was stored, for example from a SavedStateHandle holding null under
    // the key.
    return (DniData) arguments.get("dniData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("dniData")) {
      DniData dniData = (DniData) arguments.get("dniData");
      // A null value takes the Parcelable branch whatever DniData implements, so the key is still
      // written, with a null value.
      if (Parcelable.class.isAssignableFrom(DniData.class) || dniData == null) {
        __result.putParcelable("dniData", Parcelable.class.cast(dniData));
      } else if (Serializable.class.isAssignableFrom(DniData.class)) {
        __result.putSerializable("dniData", Serializable.class.cast(dniData));
      } else {
        throw new UnsupportedOperationException(DniData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("dniData")) {
      DniData dniData = (DniData) arguments.get("dniData");
      if (Parcelable.class.isAssignableFrom(DniData.class) || dniData == null) {
        __result.set("dniData", Parcelable.class.cast(dniData));
      } else if (Serializable.class.isAssignableFrom(DniData.class)) {
        __result.set("dniData", Serializable.class.cast(dniData));
      } else {
        throw new UnsupportedOperationException(DniData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    SelfieVerificationOnboardingFragmentArgs that = (SelfieVerificationOnboardingFragmentArgs) object;
    // Comparing key presence before values keeps an absent key and a null value unequal.
    if (arguments.containsKey("dniData") != that.arguments.containsKey("dniData")) {
      return false;
    }
    if (getDniData() != null ? !getDniData().equals(that.getDniData()) : that.getDniData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with a null value the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getDniData() != null ? getDniData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelfieVerificationOnboardingFragmentArgs{"
        + "dniData=" + getDniData()
        + "}";
  }

  /**
   * build passes this map to the private constructor, which copies it, so one Builder can produce
   * several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SelfieVerificationOnboardingFragmentArgs original) {
      // Copies original's entries, so setDniData on this Builder leaves original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull DniData dniData) {
      this.arguments.put("dniData", dniData);
    }

    @NonNull
    public SelfieVerificationOnboardingFragmentArgs build() {
      SelfieVerificationOnboardingFragmentArgs result = new SelfieVerificationOnboardingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDniData(@NonNull DniData dniData) {
      this.arguments.put("dniData", dniData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DniData getDniData() {
      return (DniData) arguments.get("dniData");
    }
  }
}
