/*
 * Holds the single required "tycUrl" argument for the web view screen and converts it between a
 * Bundle, a SavedStateHandle and this typed object. fromBundle and fromSavedStateHandle fail fast
 * with IllegalArgumentException when the key is absent or its value is null, so every built
 * instance has a non-null URL. toBundle and toSavedStateHandle write the same key back. The
 * Builder copies an existing instance or starts from a URL, so a changed copy can be made without
 * touching the original.
 */
package com.ixvaza.terms_and_conditions.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TermsAndConditionsWebViewFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map right after creating the instance.
   */
  private TermsAndConditionsWebViewFragmentArgs() {
  }

  private TermsAndConditionsWebViewFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes do not alter an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TermsAndConditionsWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TermsAndConditionsWebViewFragmentArgs __result = new TermsAndConditionsWebViewFragmentArgs();
    // Gives the Bundle this class's loader for any unparcelling it has to do before the key is
    // read.
    bundle.setClassLoader(TermsAndConditionsWebViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tycUrl")) {
      String tycUrl;
      tycUrl = bundle.getString("tycUrl");
      // A key that is present but mapped to null is rejected just like a missing one.
      if (tycUrl == null) {
        throw new IllegalArgumentException("Argument \"tycUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tycUrl", tycUrl);
    } else {
      // The argument has no default, so a Bundle without the key cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"tycUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TermsAndConditionsWebViewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TermsAndConditionsWebViewFragmentArgs __result = new TermsAndConditionsWebViewFragmentArgs();
    // Same rules as fromBundle, but the value is read from the handle under the same "tycUrl" key.
    if (savedStateHandle.contains("tycUrl")) {
      String tycUrl;
      tycUrl = (String) savedStateHandle.get("tycUrl");
      if (tycUrl == null) {
        throw new IllegalArgumentException("Argument \"tycUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tycUrl", tycUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"tycUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTycUrl() {
    return (String) arguments.get("tycUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // A fresh Bundle is built on every call; the key is always present in a built instance, so the
    // result always holds the URL.
    Bundle __result = new Bundle();
    if (arguments.containsKey("tycUrl")) {
      String tycUrl = (String) arguments.get("tycUrl");
      __result.putString("tycUrl", tycUrl);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tycUrl")) {
      String tycUrl = (String) arguments.get("tycUrl");
      __result.set("tycUrl", tycUrl);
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
    TermsAndConditionsWebViewFragmentArgs that = (TermsAndConditionsWebViewFragmentArgs) object;
    if (arguments.containsKey("tycUrl") != that.arguments.containsKey("tycUrl")) {
      return false;
    }
    // Compares only the URL, since unlike the navigation action this class has no action id.
    if (getTycUrl() != null ? !getTycUrl().equals(that.getTycUrl()) : that.getTycUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a URL with hash h this yields 31 + h.
    result = 31 * result + (getTycUrl() != null ? getTycUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TermsAndConditionsWebViewFragmentArgs{"
        + "tycUrl=" + getTycUrl()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on the builder leave the original untouched.
     */
    public Builder(TermsAndConditionsWebViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String tycUrl) {
      if (tycUrl == null) {
        throw new IllegalArgumentException("Argument \"tycUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tycUrl", tycUrl);
    }

    @NonNull
    public TermsAndConditionsWebViewFragmentArgs build() {
      // The constructor copies this map again, so the builder can still be changed and reused
      // after build.
      TermsAndConditionsWebViewFragmentArgs result = new TermsAndConditionsWebViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTycUrl(@NonNull String tycUrl) {
      if (tycUrl == null) {
        throw new IllegalArgumentException("Argument \"tycUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tycUrl", tycUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTycUrl() {
      return (String) arguments.get("tycUrl");
    }
  }
}
