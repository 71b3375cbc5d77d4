/*
 * Builds the navigation requests used to leave the reader-configure error screen. One path
 * forwards to the shared look-up action. The other is a request object that returns to the
 * reader-update screen with three required values. BackToReaderUpdate keeps those values in a
 * private map keyed by argument name, and its constructor and setters refuse null. getArguments
 * turns that map into a Bundle, choosing the Parcelable or Serializable form from each declared
 * type. The same map also feeds the getters, equals, hashCode and toString, so two requests are
 * equal only when all three values and the action id match.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure;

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

public class ReaderConfigureErrorFragmentDirections {
  /**
   * Private, so the class is used only through its static factory methods.
   */
  private ReaderConfigureErrorFragmentDirections() {
  }

  /**
   * Hands readerType straight to SelectReaderNavigationDirections, so this screen reuses that
   * class's ToLookUp request instead of building its own.
   */
  @NonNull
  public static SelectReaderNavigationDirections.ToLookUp toLookUp(@NonNull ReaderModel readerType) {
    return SelectReaderNavigationDirections.toLookUp(readerType);
  }

  /**
   * The only way to get a BackToReaderUpdate, because its constructor is private; it throws
   * IllegalArgumentException if any of the three values is null.
   */
  @NonNull
  public static BackToReaderUpdate backToReaderUpdate(@NonNull ReaderUpdateVersions latestVersion,
      @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
    return new BackToReaderUpdate(latestVersion, currentReaderData, readerType);
  }

  /**
   * A NavDirections value: getActionId names the action to follow, and getArguments supplies the
   * Bundle the navigator hands to the destination.
   */
  @SuppressWarnings("unchecked")
  public static class BackToReaderUpdate implements NavDirections {
    /**
     * Raw map from argument name to value. The same three string keys are used by the setters,
     * getters, getArguments and equals, so a key changed in one place but not the others would
     * drop that argument from the Bundle without any error.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores the values in the order latestVersion, currentReaderData, readerType,
     * stopping at the first null. The half-filled object is thrown away with the exception and
     * never reaches the caller.
     */
    @SuppressWarnings("unchecked")
    private BackToReaderUpdate(@NonNull ReaderUpdateVersions latestVersion,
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
     * Replaces the stored value and returns this, so calls can be chained after the factory, as in
     * backToReaderUpdate(v, d, t).setReaderType(t2).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public BackToReaderUpdate setLatestVersion(@NonNull ReaderUpdateVersions latestVersion) {
      if (latestVersion == null) {
        throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latestVersion", latestVersion);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BackToReaderUpdate setCurrentReaderData(
        @NonNull ReaderConfigurationUpdate currentReaderData) {
      if (currentReaderData == null) {
        throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentReaderData", currentReaderData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BackToReaderUpdate setReaderType(@NonNull ReaderModel readerType) {
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
      return this;
    }

    /**
     * Builds a new Bundle on each call. For each key that is present, the declared class decides
     * the put, not the runtime object. If ReaderUpdateVersions is a Parcelable type, or the value
     * is null, it goes in with putParcelable. Otherwise, if the type is Serializable, it goes in
     * with putSerializable. If it is neither, the call throws UnsupportedOperationException.
     * Because the constructor and setters reject null, the null case does not arise through them.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("latestVersion")) {
        ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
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
     * The action resource id the navigator follows; it also takes part in equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.backToReaderUpdate;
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

    /**
     * For each key, checks that both maps either hold it or lack it, then compares the values with
     * equals, where two nulls count as equal. It compares the action ids last, and the first
     * mismatch returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BackToReaderUpdate that = (BackToReaderUpdate) object;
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
     * Folds the three value hashes and the action id with the usual multiplier of 31, using 0 for
     * null, so it agrees with equals. For example, with all values null and an action id of 5, the
     * result is (((1·31+0)·31+0)·31+0)·31+5 = 923526.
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
     * Text for logs and debugging, built from the action id and each value's own toString.
     */
    @Override
    public String toString() {
      return "BackToReaderUpdate(actionId=" + getActionId() + "){"
          + "latestVersion=" + getLatestVersion()
          + ", currentReaderData=" + getCurrentReaderData()
          + ", readerType=" + getReaderType()
          + "}";
    }
  }
}
