/*
 * Holds the three required arguments of the reader-configure screen and converts them to and from
 * the two forms navigation uses, a Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read latestVersion, currentReaderData and readerType in that order. Each
 * throws IllegalArgumentException at the first value that is missing or null, so an instance they
 * return holds all three. toBundle and toSavedStateHandle write the values back, choosing the
 * Parcelable or Serializable form from each declared type. The nested Builder fills its own map
 * under the same null checks and copies it into a new instance when build is called.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.reader.ReaderConfigurationUpdate;
import com.model.ixvaza.model.reader.ReaderModel;
import com.model.ixvaza.model.reader.ReaderUpdateVersions;

import java.io.Serializable;
import java.util.HashMap;

public class ReaderConfigureFragmentArgs implements NavArgs {
  /**
   * Argument name to value. The class has no setters, so once the map is filled at creation it
   * does not change; the Builder is the way to get a changed copy.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map directly.
   */
  private ReaderConfigureFragmentArgs() {
  }

  /**
   * Copies the Builder's entries into this object's own map, so later setter calls on the Builder
   * do not change an instance already built. Only the references are copied; the value objects are
   * shared.
   */
  @SuppressWarnings("unchecked")
  private ReaderConfigureFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Builds an instance from a navigation Bundle. For each key it checks that the key is present,
   * that the declared type can be stored in a Bundle, and that the value is not null, and any
   * failure ends the whole read with an exception.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ReaderConfigureFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReaderConfigureFragmentArgs __result = new ReaderConfigureFragmentArgs();
    // Gives the Bundle this class's class loader before any value is read, so custom types can be
    // rebuilt when the Bundle was unparcelled. Without it, reading a parcelable value can fail to
    // find its class.
    bundle.setClassLoader(ReaderConfigureFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("latestVersion")) {
      // Checks the declared class, not the stored object, and throws UnsupportedOperationException
      // before anything is read if the type is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(ReaderUpdateVersions.class) && !Serializable.class.isAssignableFrom(ReaderUpdateVersions.class)) {
        throw new UnsupportedOperationException(ReaderUpdateVersions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns whatever object is stored under the key, so a different type stored
      // here fails at this cast with ClassCastException.
      ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) bundle.get("latestVersion");
      if (latestVersion == null) {
        throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("latestVersion", latestVersion);
    } else {
      // A missing key is an error even if the other two are present, because none of the three has
      // a default.
      throw new IllegalArgumentException("Required argument \"latestVersion\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("currentReaderData")) {
      if (!Parcelable.class.isAssignableFrom(ReaderConfigurationUpdate.class) && !Serializable.class.isAssignableFrom(ReaderConfigurationUpdate.class)) {
        throw new UnsupportedOperationException(ReaderConfigurationUpdate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ReaderConfigurationUpdate currentReaderData = (ReaderConfigurationUpdate) bundle.get("currentReaderData");
      if (currentReaderData == null) {
        throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentReaderData", currentReaderData);
    } else {
      throw new IllegalArgumentException("Required argument \"currentReaderData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("readerType")) {
      if (!Parcelable.class.isAssignableFrom(ReaderModel.class) && !Serializable.class.isAssignableFrom(ReaderModel.class)) {
        throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ReaderModel readerType = (ReaderModel) bundle.get("readerType");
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
   * Same key order and the same missing-key and null rules as fromBundle, but without the
   * class-loader step or the type check. A wrong type stored under a key therefore surfaces as
   * ClassCastException at the explicit cast.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ReaderConfigureFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ReaderConfigureFragmentArgs __result = new ReaderConfigureFragmentArgs();
    if (savedStateHandle.contains("latestVersion")) {
      ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) savedStateHandle.get("latestVersion");
      if (latestVersion == null) {
        throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("latestVersion", latestVersion);
    } else {
      throw new IllegalArgumentException("Required argument \"latestVersion\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("currentReaderData")) {
      ReaderConfigurationUpdate currentReaderData = (ReaderConfigurationUpdate) savedStateHandle.get("currentReaderData");
      if (currentReaderData == null) {
        throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentReaderData", currentReaderData);
    } else {
      throw new IllegalArgumentException("Required argument \"currentReaderData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("readerType")) {
      ReaderModel readerType = (ReaderModel) savedStateHandle.get("readerType");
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
   * Returns the stored value without checking it. For instances from the readers or the Builder it
   * is never null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public ReaderUpdateVersions getLatestVersion() {
    return (ReaderUpdateVersions) arguments.get("latestVersion");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReaderConfigurationUpdate getCurrentReaderData() {
    return (ReaderConfigurationUpdate) arguments.get("currentReaderData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReaderModel getReaderType() {
    return (ReaderModel) arguments.get("readerType");
  }

  /**
   * Writes each key under the same name that fromBundle reads. For each present key it uses
   * putParcelable if the declared type is Parcelable or the value is null, and otherwise
   * putSerializable if the type is Serializable. If the type is neither, it throws
   * UnsupportedOperationException.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("latestVersion")) {
      ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
      // A null value is routed to putParcelable and stored as a null entry. Through this class's
      // own creation paths the map never holds null, so in practice the declared type alone
      // decides the branch.
      if (Parcelable.class.isAssignableFrom(ReaderUpdateVersions.class) || latestVersion == null) {
        __result.putParcelable("latestVersion", (Parcelable) Parcelable.class.cast(latestVersion));
      } else if (Serializable.class.isAssignableFrom(ReaderUpdateVersions.class)) {
        __result.putSerializable("latestVersion", (Serializable) Serializable.class.cast(latestVersion));
      } else {
        throw new UnsupportedOperationException(ReaderUpdateVersions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("currentReaderData")) {
      ReaderConfigurationUpdate currentReaderData = (ReaderConfigurationUpdate) arguments.get("currentReaderData");
      if (Parcelable.class.isAssignableFrom(ReaderConfigurationUpdate.class) || currentReaderData == null) {
        __result.putParcelable("currentReaderData", (Parcelable) Parcelable.class.cast(currentReaderData));
      } else if (Serializable.class.isAssignableFrom(ReaderConfigurationUpdate.class)) {
        __result.putSerializable("currentReaderData", (Serializable) Serializable.class.cast(currentReaderData));
      } else {
        throw new UnsupportedOperationException(ReaderConfigurationUpdate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
   * Makes the same per-key choice as toBundle, but stores the values with set into a fresh
   * SavedStateHandle. The casts to Parcelable or Serializable only pick the type the value is
   * passed as.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("latestVersion")) {
      ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
      if (Parcelable.class.isAssignableFrom(ReaderUpdateVersions.class) || latestVersion == null) {
        __result.set("latestVersion", (Parcelable) Parcelable.class.cast(latestVersion));
      } else if (Serializable.class.isAssignableFrom(ReaderUpdateVersions.class)) {
        __result.set("latestVersion", (Serializable) Serializable.class.cast(latestVersion));
      } else {
        throw new UnsupportedOperationException(ReaderUpdateVersions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("currentReaderData")) {
      ReaderConfigurationUpdate currentReaderData = (ReaderConfigurationUpdate) arguments.get("currentReaderData");
      if (Parcelable.class.isAssignableFrom(ReaderConfigurationUpdate.class) || currentReaderData == null) {
        __result.set("currentReaderData", (Parcelable) Parcelable.class.cast(currentReaderData));
      } else if (Serializable.class.isAssignableFrom(ReaderConfigurationUpdate.class)) {
        __result.set("currentReaderData", (Serializable) Serializable.class.cast(currentReaderData));
      } else {
        throw new UnsupportedOperationException(ReaderConfigurationUpdate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
   * For each key, compares whether both maps hold it and whether the values are equal, where two
   * nulls count as equal. Unlike the directions class, there is no action id to compare.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReaderConfigureFragmentArgs that = (ReaderConfigureFragmentArgs) object;
    if (arguments.containsKey("latestVersion") != that.arguments.containsKey("latestVersion")) {
      return false;
    }
    if (getLatestVersion() != null ? !getLatestVersion().equals(that.getLatestVersion()) : that.getLatestVersion() != null) {
      return false;
    }
    if (arguments.containsKey("currentReaderData") != that.arguments.containsKey("currentReaderData")) {
      return false;
    }
    if (getCurrentReaderData() != null ? !getCurrentReaderData().equals(that.getCurrentReaderData()) : that.getCurrentReaderData() != null) {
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
   * Folds the three value hashes with a multiplier of 31, using 0 for null, so equal instances
   * give equal hashes. With all three values null the result is ((1·31)·31)·31 = 29791.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLatestVersion() != null ? getLatestVersion().hashCode() : 0);
    result = 31 * result + (getCurrentReaderData() != null ? getCurrentReaderData().hashCode() : 0);
    result = 31 * result + (getReaderType() != null ? getReaderType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReaderConfigureFragmentArgs{"
        + "latestVersion=" + getLatestVersion()
        + ", currentReaderData=" + getCurrentReaderData()
        + ", readerType=" + getReaderType()
        + "}";
  }

  /**
   * Mutable counterpart used to create or change an instance. Start from three values or from an
   * existing instance, change values with the setters, then call build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null for each value in turn, so a Builder made this way starts with all three keys
     * filled.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull ReaderUpdateVersions latestVersion,
        @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
      if (latestVersion == null) {
        throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latestVersion", latestVersion);
      if (currentReaderData == null) {
        throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentReaderData", currentReaderData);
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
    }

    /**
     * Copies the entries of an existing instance. Later setter calls on this Builder leave that
     * original unchanged, because the copy goes into the Builder's own map.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull ReaderConfigureFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call makes a new instance holding a copy of the current entries, so one Builder can
     * produce several instances that differ.
     */
    @NonNull
    public ReaderConfigureFragmentArgs build() {
      ReaderConfigureFragmentArgs result = new ReaderConfigureFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null just as the constructor does, which keeps the map free of nulls, and returns
     * this so calls can be chained.
     */
    @NonNull
    public Builder setLatestVersion(@NonNull ReaderUpdateVersions latestVersion) {
      if (latestVersion == null) {
        throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latestVersion", latestVersion);
      return this;
    }

    @NonNull
    public Builder setCurrentReaderData(@NonNull ReaderConfigurationUpdate currentReaderData) {
      if (currentReaderData == null) {
        throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentReaderData", currentReaderData);
      return this;
    }

    @NonNull
    public Builder setReaderType(@NonNull ReaderModel readerType) {
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
      return this;
    }

    /**
     * Returns the Builder's current value, including any change made by a setter so far.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ReaderUpdateVersions getLatestVersion() {
      return (ReaderUpdateVersions) arguments.get("latestVersion");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ReaderConfigurationUpdate getCurrentReaderData() {
      return (ReaderConfigurationUpdate) arguments.get("currentReaderData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ReaderModel getReaderType() {
      return (ReaderModel) arguments.get("readerType");
    }
  }
}
