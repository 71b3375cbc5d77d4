/*
 * Carries the two required inputs of the reader details screen, a Device and a ReaderModel,
 * between that screen and the navigation framework. Values enter through fromBundle,
 * fromSavedStateHandle or a Builder, and each of these refuses a missing or null value. They leave
 * through toBundle or toSavedStateHandle under the same keys "device" and "readerType". Every
 * instance holds one string-keyed map that is filled when the object is made. The outer class has
 * no setters, so a change means copying into a Builder and calling build again.
 */
package com.ixvaza.featureReaderConfig.ui.update.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvaza.cps.model.model.reader.Device;
import com.model.ixvaza.model.reader.ReaderModel;

import java.io.Serializable;
import java.util.HashMap;

public class ReaderDetailsFragmentArgs implements NavArgs {
  /**
   * Written only by the private constructors and the two static readers; once an instance is
   * returned, nothing in this class writes to the map again.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; fromBundle and fromSavedStateHandle fill it themselves right after
   * creating the object.
   */
  @SuppressWarnings("unchecked")
  private ReaderDetailsFragmentArgs() {
  }

  /**
   * Copies the entries of the given map, so a Builder that keeps changing its own map after
   * build() does not affect instances already built.
   */
  @SuppressWarnings("unchecked")
  private ReaderDetailsFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  /**
   * Reads both required keys in the order device, then readerType, throwing
   * IllegalArgumentException if a key is absent or holds null, so the caller gets either a fully
   * filled object or an exception.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ReaderDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReaderDetailsFragmentArgs __result = new ReaderDetailsFragmentArgs();
    // Setting the class loader before any get lets the Bundle rebuild Device and ReaderModel from
    // parcel data with this module's classes; without it, unparcelling these app types can fail to
    // find the class.
    bundle.setClassLoader(ReaderDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("device")) {
      // Checked before reading: if Device were neither Parcelable nor Serializable, the call
      // throws UnsupportedOperationException even though the key is present.
      if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
        // Bundle.get returns Object, hence the cast; a value of some other type under this key
        // ends in ClassCastException rather than IllegalArgumentException.
        Device device = (Device) bundle.get("device");
        if (device == null) {
          throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("device", device);
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("readerType")) {
      if (Parcelable.class.isAssignableFrom(ReaderModel.class) || Serializable.class.isAssignableFrom(ReaderModel.class)) {
        ReaderModel readerType = (ReaderModel) bundle.get("readerType");
        if (readerType == null) {
          throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("readerType", readerType);
      } else {
        throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"readerType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same required keys, order and null checks as fromBundle, but there is no Parcelable or
   * Serializable test here; the typed get relies on assignment to Device or ReaderModel for its
   * cast.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ReaderDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ReaderDetailsFragmentArgs __result = new ReaderDetailsFragmentArgs();
    if (savedStateHandle.contains("device")) {
      Device device = savedStateHandle.get("device");
      if (device == null) {
        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("device", device);
    } else {
      throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("readerType")) {
      ReaderModel readerType = savedStateHandle.get("readerType");
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("readerType", readerType);
    } else {
      throw new IllegalArgumentException("Required argument \"readerType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Non-null for every instance made through these entry points, since each one rejects a missing
   * or null device.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Device getDevice() {
    return (Device) arguments.get("device");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReaderModel getReaderType() {
    return (ReaderModel) arguments.get("readerType");
  }

  /**
   * Inverse of fromBundle: writes each present key with putParcelable when the type is Parcelable,
   * else with putSerializable, else throws UnsupportedOperationException, so the Bundle can be
   * read back by fromBundle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("device")) {
      Device device = (Device) arguments.get("device");
      if (Parcelable.class.isAssignableFrom(Device.class) || device == null) {
        __result.putParcelable("device", (Parcelable) Parcelable.class.cast(device));
      } else if (Serializable.class.isAssignableFrom(Device.class)) {
        __result.putSerializable("device", (Serializable) Serializable.class.cast(device));
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("readerType")) {
      ReaderModel readerType = (ReaderModel) arguments.get("readerType");
      if (Parcelable.class.isAssignableFrom(ReaderModel.class) || readerType == null) {
        __result.putParcelable("readerType", (Parcelable) Parcelable.class.cast(readerType));
      } else if (Serializable.class.isAssignableFrom(ReaderModel.class)) {
        __result.putSerializable("readerType", (Serializable) Serializable.class.cast(readerType));
      } else {
        throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Same type choice as toBundle, but stores into a new SavedStateHandle with set; the casts only
   * choose the static type for set, and the stored object is the same one held in the map.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("device")) {
      Device device = (Device) arguments.get("device");
      if (Parcelable.class.isAssignableFrom(Device.class) || device == null) {
        __result.set("device", (Parcelable) Parcelable.class.cast(device));
      } else if (Serializable.class.isAssignableFrom(Device.class)) {
        __result.set("device", (Serializable) Serializable.class.cast(device));
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("readerType")) {
      ReaderModel readerType = (ReaderModel) arguments.get("readerType");
      if (Parcelable.class.isAssignableFrom(ReaderModel.class) || readerType == null) {
        __result.set("readerType", (Parcelable) Parcelable.class.cast(readerType));
      } else if (Serializable.class.isAssignableFrom(ReaderModel.class)) {
        __result.set("readerType", (Serializable) Serializable.class.cast(readerType));
      } else {
        throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Equal when both hold the same keys and each value is equal by its own equals; unlike the
   * navigation requests, there is no action id to compare.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReaderDetailsFragmentArgs that = (ReaderDetailsFragmentArgs) object;
    if (arguments.containsKey("device") != that.arguments.containsKey("device")) {
      return false;
    }
    if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
      return false;
    }
    if (arguments.containsKey("readerType") != that.arguments.containsKey("readerType")) {
      return false;
    }
    if (getReaderType() != null ? !getReaderType().equals(that.getReaderType()) : that.getReaderType() != null) {
      return false;
    }
    return true;
  }

  /**
   * Result is 961 + 31·h(device) + h(readerType), wrapping on int overflow, with null counted as
   * 0; for example, hash codes 2 and 5 give 961 + 62 + 5 = 1028.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    result = 31 * result + (getReaderType() != null ? getReaderType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReaderDetailsFragmentArgs{"
        + "device=" + getDevice()
        + ", readerType=" + getReaderType()
        + "}";
  }

  /**
   * Mutable helper for making or altering arguments: start from an existing instance or from both
   * values, change them with the setters, then call build() to get a new
   * ReaderDetailsFragmentArgs.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map entries of the original, so setter calls here leave the original unchanged;
     * the Device and ReaderModel objects themselves are shared, not copied.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull ReaderDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both values are required; each is checked before it is stored, device first.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull Device device, @NonNull ReaderModel readerType) {
      if (device == null) {
        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device", device);
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
    }

    /**
     * Can be called more than once; each call returns a separate instance holding the builder's
     * values at that moment.
     */
    @NonNull
    public ReaderDetailsFragmentArgs build() {
      ReaderDetailsFragmentArgs result = new ReaderDetailsFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces the device and returns this builder for chaining; null throws and keeps the earlier
     * value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDevice(@NonNull Device device) {
      if (device == null) {
        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device", device);
      return this;
    }

    /**
     * Same contract as setDevice, for the readerType key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setReaderType(@NonNull ReaderModel readerType) {
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
      return this;
    }

    /**
     * Reads the builder's current value, which reflects any setter calls made since construction.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Device getDevice() {
      return (Device) arguments.get("device");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ReaderModel getReaderType() {
      return (ReaderModel) arguments.get("readerType");
    }
  }
}
