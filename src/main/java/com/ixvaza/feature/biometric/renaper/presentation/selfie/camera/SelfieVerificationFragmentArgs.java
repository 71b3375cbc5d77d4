/*
 * Holds the single required DniData argument for the selfie camera screen and converts it to and
 * from a Bundle or a SavedStateHandle. The value lives in a map keyed "dniData". fromBundle and
 * fromSavedStateHandle fill a fresh instance and reject input that lacks the key, while toBundle
 * and toSavedStateHandle write the same key back. Builder copies a map, edits it and hands it to
 * the private map constructor, which copies it again, so later builder calls do not change an
 * instance already built.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.camera;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.account.identification.DniData;

import java.io.Serializable;
import java.util.HashMap;

public class SelfieVerificationFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SelfieVerificationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelfieVerificationFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the caller's map, so the builder can still be edited
    // after build.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SelfieVerificationFragmentArgs fromBundle(Bundle bundle) {
    SelfieVerificationFragmentArgs __result = new SelfieVerificationFragmentArgs();
    // Setting the class loader lets the Bundle load the app's own classes when it unpacks the
    // stored value below.
    bundle.setClassLoader(SelfieVerificationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("dniData")) {
      // This checks the type only: a present key holding null is accepted and stored as null.
      if (Parcelable.class.isAssignableFrom(DniData.class) || Serializable.class.isAssignableFrom(DniData.class)) {
        DniData dniData = (DniData) bundle.get("dniData");
        __result.arguments.put("dniData", dniData);
      } else {
        throw new UnsupportedOperationException(DniData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default, so a missing key is fatal rather than leaving a null field.
      throw new IllegalArgumentException("Required argument \"dniData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static SelfieVerificationFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    SelfieVerificationFragmentArgs __result = new SelfieVerificationFragmentArgs();
    if (savedStateHandle.contains("dniData")) {
      // Unlike fromBundle, this path does no type check; the assignment relies on the stored value
      // being a DniData, and any other type raises ClassCastException.
      DniData dniData = savedStateHandle.get("dniData");
      __result.arguments.put("dniData", dniData);
    } else {
      throw new IllegalArgumentException("Required argument \"dniData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public DniData getDniData() {
    return (DniData) arguments.get("dniData");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("dniData")) {
      DniData dniData = (DniData) arguments.get("dniData");
      // The branch rule matches toSavedStateHandle: null or a Parcelable type goes to
      // putParcelable, a Serializable type goes to putSerializable, and anything else throws.
      if (Parcelable.class.isAssignableFrom(DniData.class) || dniData == null) {
        __result.putParcelable("dniData", (Parcelable) Parcelable.class.cast(dniData));
      } else if (Serializable.class.isAssignableFrom(DniData.class)) {
        __result.putSerializable("dniData", (Serializable) Serializable.class.cast(dniData));
      } else {
        throw new UnsupportedOperationException(DniData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("dniData")) {
      DniData dniData = (DniData) arguments.get("dniData");
      if (Parcelable.class.isAssignableFrom(DniData.class) || dniData == null) {
        __result.set("dniData", (Parcelable) Parcelable.class.cast(dniData));
      } else if (Serializable.class.isAssignableFrom(DniData.class)) {
        __result.set("dniData", (Serializable) Serializable.class.cast(dniData));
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
    SelfieVerificationFragmentArgs that = (SelfieVerificationFragmentArgs) object;
    // Every construction path stores the key, so this check acts only as a guard, and equality
    // rests on the DniData comparison below.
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
    // Example: a null DniData gives 31*1+0 = 31; otherwise the result is 31 plus the DniData hash.
    result = 31 * result + (getDniData() != null ? getDniData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelfieVerificationFragmentArgs{"
        + "dniData=" + getDniData()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SelfieVerificationFragmentArgs original) {
      // Copies the original's map, so replacing the value through the builder leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(DniData dniData) {
      this.arguments.put("dniData", dniData);
    }

    public SelfieVerificationFragmentArgs build() {
      // Passes the builder's map to a constructor that copies it, so reusing the builder afterward
      // does not alter this result.
      SelfieVerificationFragmentArgs result = new SelfieVerificationFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setDniData(DniData dniData) {
      this.arguments.put("dniData", dniData);
      return this;
    }

    @SuppressWarnings("unchecked")
    public DniData getDniData() {
      return (DniData) arguments.get("dniData");
    }
  }
}
