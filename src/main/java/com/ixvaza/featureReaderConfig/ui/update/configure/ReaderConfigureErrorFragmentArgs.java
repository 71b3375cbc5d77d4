/*
 * Reads, holds and writes back the three required arguments of the reader-configure error screen:
 * the latest update versions, the current reader configuration and the reader model. An instance
 * comes from fromBundle, from fromSavedStateHandle or from Builder.build. Each path either stores
 * all three non-null values or throws, so the getters never see a missing key on an instance.
 * toBundle and toSavedStateHandle write the values back under the same keys. The Bundle writer
 * picks Parcelable before Serializable depending on the declared type, and the SavedStateHandle
 * writer uses the same choice.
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

public class ReaderConfigureErrorFragmentArgs implements NavArgs {
  /**
   * The map is raw and keyed by argument name. It is private to each instance and is filled only
   * by the factories or by copying a Builder's map.
   */
  private final HashMap arguments = new HashMap();

  private ReaderConfigureErrorFragmentArgs() {
  }

  /**
   * putAll copies the entries into this object's own map, so a Builder that keeps changing after
   * build() does not alter args it already built. The values themselves are shared, not copied.
   */
  private ReaderConfigureErrorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ReaderConfigureErrorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReaderConfigureErrorFragmentArgs __result = new ReaderConfigureErrorFragmentArgs();
    // Setting the class loader lets the Bundle rebuild this module's model classes when it
    // unparcels them. Without it, reading a custom Parcelable can fail with a class-not-found
    // error.
    bundle.setClassLoader(ReaderConfigureErrorFragmentArgs.class.getClassLoader());
    // The three keys are checked in a fixed order, so with several problems only the first one
    // found is reported. Example: a Bundle holding only readerType fails on latestVersion.
    if (bundle.containsKey("latestVersion")) {
      // This test uses only the declared class and does not depend on the Bundle. A model type
      // that is neither Parcelable nor Serializable makes every read throw
      // UnsupportedOperationException, even when the key is present.
      if (Parcelable.class.isAssignableFrom(ReaderUpdateVersions.class) || Serializable.class.isAssignableFrom(ReaderUpdateVersions.class)) {
        // The cast throws ClassCastException if another type was stored under this key. A key that
        // is present but mapped to null passes containsKey and is then rejected just below.
        ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) bundle.get("latestVersion");
        if (latestVersion == null) {
          throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("latestVersion", latestVersion);
      } else {
        throw new UnsupportedOperationException(ReaderUpdateVersions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"latestVersion\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("currentReaderData")) {
      if (Parcelable.class.isAssignableFrom(ReaderConfigurationUpdate.class) || Serializable.class.isAssignableFrom(ReaderConfigurationUpdate.class)) {
        ReaderConfigurationUpdate currentReaderData = (ReaderConfigurationUpdate) bundle.get("currentReaderData");
        if (currentReaderData == null) {
          throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("currentReaderData", currentReaderData);
      } else {
        throw new UnsupportedOperationException(ReaderConfigurationUpdate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"currentReaderData\" is missing and does not have an android:defaultValue");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public static ReaderConfigureErrorFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ReaderConfigureErrorFragmentArgs __result = new ReaderConfigureErrorFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and makes no Parcelable or Serializable
    // check. It checks only that each key is present and non-null, in the same order and with the
    // same messages.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public ReaderUpdateVersions getLatestVersion() {
    // No null check is needed: every instance holds this key with a non-null value, as set up by
    // the factories and the Builder.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Each containsKey test is always true for a built instance. A model type that is neither
    // Parcelable nor Serializable throws UnsupportedOperationException here rather than writing a
    // partial Bundle silently. The Bundle is new on each call.
    Bundle __result = new Bundle();
    if (arguments.containsKey("latestVersion")) {
      ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
      // Parcelable is tried first, so a type implementing both interfaces is written with
      // putParcelable. That matches the Parcelable-or-Serializable acceptance in fromBundle, so
      // the Bundle can be read back.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but writes into a fresh SavedStateHandle. The cast to Parcelable or
    // Serializable picks which kind of value is stored, which is what fromSavedStateHandle later
    // reads back.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    // The match must be on the exact class, so a subclass instance never equals this one. Unlike
    // the navigation action, there is no action id to compare, only the three values.
    ReaderConfigureErrorFragmentArgs that = (ReaderConfigureErrorFragmentArgs) object;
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

  @Override
  public int hashCode() {
    // Same 31-based fold as the action's hash but without the id. Example: value hashes 1, 2, 3
    // give 32, then 994, then 30817. Equal args therefore give equal hashes, as equals requires.
    int result = 1;
    result = 31 * result + (getLatestVersion() != null ? getLatestVersion().hashCode() : 0);
    result = 31 * result + (getCurrentReaderData() != null ? getCurrentReaderData().hashCode() : 0);
    result = 31 * result + (getReaderType() != null ? getReaderType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReaderConfigureErrorFragmentArgs{"
        + "latestVersion=" + getLatestVersion()
        + ", currentReaderData=" + getCurrentReaderData()
        + ", readerType=" + getReaderType()
        + "}";
  }

  /**
   * The only public way to build args in code. Its own map starts full, because both constructors
   * fill all three keys, so build() never yields an instance with a missing key.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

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
     * Copies the original's entries, so setters on this Builder leave the original unchanged; the
     * model objects themselves are shared.
     */
    public Builder(@NonNull ReaderConfigureErrorFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ReaderConfigureErrorFragmentArgs build() {
      // Each call to build returns a new object holding a snapshot of the map at that moment.
      ReaderConfigureErrorFragmentArgs result = new ReaderConfigureErrorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLatestVersion(@NonNull ReaderUpdateVersions latestVersion) {
      // Rejecting null here keeps the rule that fromBundle and fromSavedStateHandle enforce on
      // read, so args built in code cannot hold a value those readers would refuse.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ReaderUpdateVersions getLatestVersion() {
      // The Builder's getters read the map as it stands now, so they reflect any setter called
      // after construction.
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
