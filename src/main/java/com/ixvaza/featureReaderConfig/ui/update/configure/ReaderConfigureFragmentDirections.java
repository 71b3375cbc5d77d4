/*
 * Builds the navigation requests that leave the reader configure screen. toConfigureError packs a
 * latest version, the current reader data and a reader model into a ToConfigureError. toLookUp
 * hands its reader model to SelectReaderNavigationDirections, and toSuccess carries only an action
 * id. ToConfigureError keeps its three values in a string-keyed map that is filled after non-null
 * checks, and turns them into a Bundle only when the navigation framework calls getArguments.
 * Equality and hashing use the same map values plus the action id, so two requests holding equal
 * values compare equal.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.SelectReaderNavigationDirections;
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate;
import com.model.ixvaza.model.reader.ReaderModel;
import com.model.ixvaza.model.reader.ReaderUpdateVersions;

import java.io.Serializable;
import java.util.HashMap;

public class ReaderConfigureFragmentDirections {
  /**
   * Private, so the class only groups the static factory methods and is never instantiated.
   */
  private ReaderConfigureFragmentDirections() {
  }

  /**
   * Passes all three values straight to the private constructor, which throws
   * IllegalArgumentException on the first null, checked in the order latestVersion,
   * currentReaderData, readerType.
   */
  public static ToConfigureError toConfigureError(@NonNull ReaderUpdateVersions latestVersion,
      @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
    return new ToConfigureError(latestVersion, currentReaderData,readerType);
  }

  /**
   * Returns, unchanged, whatever SelectReaderNavigationDirections builds for the same reader
   * model, so this screen and others share one look-up request.
   */
  @NonNull
  public static SelectReaderNavigationDirections.ToLookUp toLookUp(@NonNull ReaderModel readerType) {
    return SelectReaderNavigationDirections.toLookUp(readerType);
  }

  /**
   * Returns a fresh ActionOnlyNavDirections on each call; it carries the toSuccess action id and
   * an empty argument Bundle, so nothing is passed on to the success screen from here.
   */
  @NonNull
  public static NavDirections toSuccess() {
    return new ActionOnlyNavDirections(R.id.toSuccess);
  }

  /**
   * Error-screen request; callers get one only through toConfigureError, because the constructor
   * is private, and may then replace values with the chained setters.
   */
  public static class ToConfigureError implements NavDirections {
    /**
     * Raw map from argument name to value; the same key strings are used in the constructor,
     * setters, getArguments, getters and equals, so renaming a key in only some places would drop
     * or misread that argument.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToConfigureError(@NonNull ReaderUpdateVersions latestVersion,
        @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
      // Each argument is checked just before it is stored; a null in a later position throws after
      // earlier values were put, but the exception escapes the constructor, so no half-filled
      // object is returned.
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
     * Overwrites the stored value in place and returns this same object so calls can be chained; a
     * null argument throws and leaves the earlier value untouched.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToConfigureError setLatestVersion(@NonNull ReaderUpdateVersions latestVersion) {
      if (latestVersion == null) {
        throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latestVersion", latestVersion);
      return this;
    }

    /**
     * Same contract as setLatestVersion, applied to the currentReaderData key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToConfigureError setCurrentReaderData(
        @NonNull ReaderConfigurationUpdate currentReaderData) {
      if (currentReaderData == null) {
        throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentReaderData", currentReaderData);
      return this;
    }

    /**
     * Same contract again for readerType; after any setter, getArguments and equals see the new
     * value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToConfigureError setReaderType(@NonNull ReaderModel readerType) {
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
      return this;
    }

    /**
     * Called by the navigation framework to obtain the destination's arguments; a new Bundle is
     * built from the keys present in the map on every call, so setter changes made before
     * navigating are included.
     */
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("latestVersion")) {
        ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
        // The branch depends on the declared class, not the object, so for a non-null value the
        // same branch is taken every time: a Parcelable type goes through putParcelable, otherwise
        // a Serializable type through putSerializable. A type that is neither throws
        // UnsupportedOperationException only when arguments are requested, not at construction.
        if (Parcelable.class.isAssignableFrom(ReaderUpdateVersions.class) || latestVersion == null) {
          __outBundle.putParcelable("latestVersion", (Parcelable) Parcelable.class.cast(latestVersion));
        } else if (Serializable.class.isAssignableFrom(ReaderUpdateVersions.class)) {
          __outBundle.putSerializable("latestVersion", (Serializable) Serializable.class.cast(latestVersion));
        } else {
          throw new UnsupportedOperationException(ReaderUpdateVersions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("currentReaderData")) {
        ReaderConfigurationUpdate currentReaderData = (ReaderConfigurationUpdate) arguments.get("currentReaderData");
        // Same putParcelable or putSerializable choice as for latestVersion, applied under the
        // currentReaderData key.
        if (Parcelable.class.isAssignableFrom(ReaderConfigurationUpdate.class) || currentReaderData == null) {
          __outBundle.putParcelable("currentReaderData", (Parcelable) Parcelable.class.cast(currentReaderData));
        } else if (Serializable.class.isAssignableFrom(ReaderConfigurationUpdate.class)) {
          __outBundle.putSerializable("currentReaderData", (Serializable) Serializable.class.cast(currentReaderData));
        } else {
          throw new UnsupportedOperationException(ReaderConfigurationUpdate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("readerType")) {
        ReaderModel readerType = (ReaderModel) arguments.get("readerType");
        // Same choice once more for readerType, under its own key.
        if (Parcelable.class.isAssignableFrom(ReaderModel.class) || readerType == null) {
          __outBundle.putParcelable("readerType", (Parcelable) Parcelable.class.cast(readerType));
        } else if (Serializable.class.isAssignableFrom(ReaderModel.class)) {
          __outBundle.putSerializable("readerType", (Serializable) Serializable.class.cast(readerType));
        } else {
          throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * Fixed for this class; equals and hashCode fold it in alongside the three values.
     */
    @Override
    public int getActionId() {
      return R.id.toConfigureError;
    }

    /**
     * Unchecked cast of the map entry; the constructor and setLatestVersion only ever store
     * non-null values under this key, which is what the NonNull annotation relies on.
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
     * Two requests are equal when both hold the same set of keys, each stored value is equal by
     * its own equals, and the action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToConfigureError that = (ToConfigureError) object;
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

    /**
     * Folds the values with multiplier 31 starting from 1, giving 923521 + 29791·h(latestVersion)
     * + 961·h(currentReaderData) + 31·h(readerType) + actionId, wrapped on int overflow; a null
     * value counts as 0.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLatestVersion() != null ? getLatestVersion().hashCode() : 0);
      result = 31 * result + (getCurrentReaderData() != null ? getCurrentReaderData().hashCode() : 0);
      result = 31 * result + (getReaderType() != null ? getReaderType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Text form only, built from each value's own toString; nothing in this code parses it back.
     */
    @Override
    public String toString() {
      return "ToConfigureError(actionId=" + getActionId() + "){"
          + "latestVersion=" + getLatestVersion()
          + ", currentReaderData=" + getCurrentReaderData()
          + ", readerType=" + getReaderType()
          + "}";
    }
  }
}
