/*
 * Holds the navigation actions that lead away from the reader-configure confirmation screen.
 * toReaderUpdate wraps three required values in a ToReaderUpdate, and toLookUp passes its one
 * value on to SelectReaderNavigationDirections. The navigation component reads the action id and
 * the packed Bundle from the returned NavDirections. ToReaderUpdate rejects nulls as each value is
 * set, so its map always holds all three keys. Its getArguments writes them under the same key
 * strings that ReaderConfigureErrorFragmentArgs.fromBundle reads, so renaming a key on one side
 * alone makes the reading side throw for a missing argument.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.SelectReaderNavigationDirections;
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate;
import com.model.ixvaza.model.reader.ReaderModel;
import com.model.ixvaza.model.reader.ReaderUpdateVersions;

import java.io.Serializable;
import java.util.HashMap;

public class ReaderConfigureConfirmationFragmentDirections {
  /**
   * The class has only static factories, so the private constructor stops anyone from creating an
   * instance.
   */
  private ReaderConfigureConfirmationFragmentDirections() {
  }

  /**
   * Any of the three arguments may be null here; the ToReaderUpdate constructor throws
   * IllegalArgumentException for it before the object is returned.
   */
  public static ToReaderUpdate toReaderUpdate(@NonNull ReaderUpdateVersions latestVersion,
      @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
    return new ToReaderUpdate(latestVersion, currentReaderData, readerType);
  }

  /**
   * Only the call is passed on, so the look-up action's id and argument keys come from
   * SelectReaderNavigationDirections.ToLookUp and not from this class.
   */
  public static SelectReaderNavigationDirections.ToLookUp toLookUp(@NonNull ReaderModel readerType) {
    return SelectReaderNavigationDirections.toLookUp(readerType);
  }

  /**
   * A single navigation request with a fixed action id; the setters change it in place and return
   * this so calls can be chained.
   */
  public static class ToReaderUpdate implements NavDirections {
    /**
     * The map is raw and keyed by argument name, which is why the getters cast and carry unchecked
     * suppressions.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToReaderUpdate(@NonNull ReaderUpdateVersions latestVersion,
        @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
      // Each value is checked just before it is stored, so a null in a later position throws after
      // earlier keys are already in the map; the object is never handed out in that case.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ToReaderUpdate setLatestVersion(@NonNull ReaderUpdateVersions latestVersion) {
      // The setters reject null with the same message as the constructor, which keeps the rule
      // that every key maps to a non-null value.
      if (latestVersion == null) {
        throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latestVersion", latestVersion);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToReaderUpdate setCurrentReaderData(@NonNull ReaderConfigurationUpdate currentReaderData) {
      if (currentReaderData == null) {
        throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentReaderData", currentReaderData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToReaderUpdate setReaderType(@NonNull ReaderModel readerType) {
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so changing this object later does not change a Bundle
      // already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("latestVersion")) {
        ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
        // The assignability test depends only on the declared class, so every call takes the same
        // branch for a given model type. Parcelable wins when a type is both Parcelable and
        // Serializable. A type that is neither throws UnsupportedOperationException, and only at
        // this point, not when the action is built.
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

    @Override
    @IdRes
    public int getActionId() {
      // The id names the navigation action in the module's resources; equals and hashCode both
      // include it.
      return R.id.toReaderUpdate;
    }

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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToReaderUpdate that = (ToReaderUpdate) object;
      // Key presence is compared before the values. That separates a missing key from a key mapped
      // to null, because get returns null in both cases.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Order-dependent hash over the three values and the action id, with null counted as 0 and
      // int overflow wrapping. Example: value hashes 1, 2, 3 give 31+1=32, then 32*31+2=994, then
      // 994*31+3=30817, then 30817*31+actionId = 955327+actionId.
      int result = 1;
      result = 31 * result + (getLatestVersion() != null ? getLatestVersion().hashCode() : 0);
      result = 31 * result + (getCurrentReaderData() != null ? getCurrentReaderData().hashCode() : 0);
      result = 31 * result + (getReaderType() != null ? getReaderType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id and each value's own toString, so the output is only as readable as
      // the model types' toString.
      return "ToReaderUpdate(actionId=" + getActionId() + "){"
          + "latestVersion=" + getLatestVersion()
          + ", currentReaderData=" + getCurrentReaderData()
          + ", readerType=" + getReaderType()
          + "}";
    }
  }
}
