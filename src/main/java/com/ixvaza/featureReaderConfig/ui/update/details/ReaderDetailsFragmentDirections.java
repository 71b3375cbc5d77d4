/*
 * Builds the navigation requests that leave the reader details screen. toLookUp hands its reader
 * model to SelectReaderNavigationDirections. toReaderUpdateConfirmation packs a latest version,
 * the current reader data and a reader model into a ToReaderUpdateConfirmation. That request
 * stores its three values in a string-keyed map after a non-null check and lets chained setters
 * replace them. It writes them into a new Bundle each time the navigation framework calls
 * getArguments, and its equals and hashCode combine the same three values with the fixed action
 * id.
 */
package com.ixvaza.featureReaderConfig.ui.update.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.SelectReaderNavigationDirections;
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate;
import com.model.ixvaza.model.reader.ReaderModel;
import com.model.ixvaza.model.reader.ReaderUpdateVersions;

import java.io.Serializable;
import java.util.HashMap;

public class ReaderDetailsFragmentDirections {
  /**
   * Private, so the class only groups the static factory methods.
   */
  private ReaderDetailsFragmentDirections() {
  }

  /**
   * Returns the look-up request exactly as SelectReaderNavigationDirections builds it for this
   * reader model.
   */
  @NonNull
  public static SelectReaderNavigationDirections.ToLookUp toLookUp(@NonNull ReaderModel readerType) {
    return SelectReaderNavigationDirections.toLookUp(readerType);
  }

  /**
   * Hands all three values to the private constructor, which throws IllegalArgumentException on
   * the first null, checked in the order latestVersion, currentReaderData, readerType.
   */
  @NonNull
  public static ToReaderUpdateConfirmation toReaderUpdateConfirmation(
      @NonNull ReaderUpdateVersions latestVersion,
      @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
    return new ToReaderUpdateConfirmation(latestVersion, currentReaderData,readerType);
  }

  /**
   * Reachable only through toReaderUpdateConfirmation because the constructor is private; the
   * result can be adjusted with the setters before navigating.
   */
  public static class ToReaderUpdateConfirmation implements NavDirections {
    /**
     * The key strings used here must match those in getArguments, the getters and equals, or a
     * value would be stored but never read back.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToReaderUpdateConfirmation(@NonNull ReaderUpdateVersions latestVersion,
        @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
      // A null stops construction with an exception, so no instance ever lacks one of the three
      // keys.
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
     * Each setter overwrites one key in place and returns this object for chaining; null throws
     * and keeps the previous value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToReaderUpdateConfirmation setLatestVersion(@NonNull ReaderUpdateVersions latestVersion) {
      if (latestVersion == null) {
        throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latestVersion", latestVersion);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToReaderUpdateConfirmation setCurrentReaderData(
        @NonNull ReaderConfigurationUpdate currentReaderData) {
      if (currentReaderData == null) {
        throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentReaderData", currentReaderData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToReaderUpdateConfirmation setReaderType(@NonNull ReaderModel readerType) {
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so changes made by setters after an earlier call show up
     * the next time the framework asks.
     */
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("latestVersion")) {
        ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
        // The branch depends on the declared class, not the object: Parcelable types use
        // putParcelable, otherwise Serializable types use putSerializable. Anything else throws
        // UnsupportedOperationException only when the arguments are requested.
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
        // Same Bundle method choice, applied to currentReaderData under its own key.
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
        // Same choice again for readerType.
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
     * Fixed for this class; equals and hashCode include it, so requests for different actions
     * never compare equal.
     */
    @Override
    public int getActionId() {
      return R.id.toReaderUpdateConfirmation;
    }

    /**
     * Non-null in practice, because the constructor and setLatestVersion refuse null for this key.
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
     * Equal when both hold the same keys, each value matches by its own equals, and the action ids
     * agree.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToReaderUpdateConfirmation that = (ToReaderUpdateConfirmation) object;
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
     * Result is 923521 + 29791·h(latestVersion) + 961·h(currentReaderData) + 31·h(readerType) +
     * actionId in wrapping int arithmetic; with value hash codes 1, 2 and 3 that is 923521 + 29791
     * + 1922 + 93 = 955327, plus the action id.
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
     * Lists the action id and the three values using each value's own toString; it is for reading
     * only and is never parsed.
     */
    @Override
    public String toString() {
      return "ToReaderUpdateConfirmation(actionId=" + getActionId() + "){"
          + "latestVersion=" + getLatestVersion()
          + ", currentReaderData=" + getCurrentReaderData()
          + ", readerType=" + getReaderType()
          + "}";
    }
  }
}
