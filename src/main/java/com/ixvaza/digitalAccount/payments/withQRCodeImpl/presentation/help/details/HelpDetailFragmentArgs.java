/*
 * Holds the single int argument helpOptionId for a navigation destination and converts it to and
 * from a Bundle or SavedStateHandle. The value sits in a raw HashMap under the key "helpOptionId".
 * fromBundle, fromSavedStateHandle and Builder are the only ways to get an instance, and each one
 * either puts that key or throws, so every instance carries it. toBundle and toSavedStateHandle
 * write the value back under the same key.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HelpDetailFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Every reader and writer must use the same string, or get returns null
   * and the int unboxing in getHelpOptionId throws.
   */
  private final HashMap arguments = new HashMap();

  private HelpDetailFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later setter calls on the
   * builder do not change args already built.
   */
  private HelpDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static HelpDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HelpDetailFragmentArgs __result = new HelpDetailFragmentArgs();
    // Sets the class loader the bundle uses to unparcel its contents, before any value is read.
    bundle.setClassLoader(HelpDetailFragmentArgs.class.getClassLoader());
    // The argument has no default, so a missing key is an error; when the key is present, getInt
    // yields the stored int.
    if (bundle.containsKey("helpOptionId")) {
      int helpOptionId;
      helpOptionId = bundle.getInt("helpOptionId");
      __result.arguments.put("helpOptionId", helpOptionId);
    } else {
      throw new IllegalArgumentException("Required argument \"helpOptionId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static HelpDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HelpDetailFragmentArgs __result = new HelpDetailFragmentArgs();
    if (savedStateHandle.contains("helpOptionId")) {
      int helpOptionId;
      helpOptionId = savedStateHandle.get("helpOptionId");
      __result.arguments.put("helpOptionId", helpOptionId);
    } else {
      throw new IllegalArgumentException("Required argument \"helpOptionId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unboxes the stored Integer. Every construction path puts the key, so the lookup never returns
   * null.
   */
  @SuppressWarnings("unchecked")
  public int getHelpOptionId() {
    return (int) arguments.get("helpOptionId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("helpOptionId")) {
      int helpOptionId = (int) arguments.get("helpOptionId");
      __result.putInt("helpOptionId", helpOptionId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("helpOptionId")) {
      int helpOptionId = (int) arguments.get("helpOptionId");
      __result.set("helpOptionId", helpOptionId);
    }
    return __result;
  }

  /**
   * Two args are equal when both hold the key or both lack it, and their ints match.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    HelpDetailFragmentArgs that = (HelpDetailFragmentArgs) object;
    if (arguments.containsKey("helpOptionId") != that.arguments.containsKey("helpOptionId")) {
      return false;
    }
    if (getHelpOptionId() != that.getHelpOptionId()) {
      return false;
    }
    return true;
  }

  /**
   * Starts at 1 and adds the id as 31 * 1 + id, so helpOptionId 5 hashes to 36, which is
   * consistent with equals.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getHelpOptionId();
    return result;
  }

  @Override
  public String toString() {
    return "HelpDetailFragmentArgs{"
        + "helpOptionId=" + getHelpOptionId()
        + "}";
  }

  /**
   * A mutable builder over its own map. build copies that map, so one builder can produce several
   * independent args.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's values, so a caller can change some of them and build a
     * new instance.
     */
    public Builder(HelpDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int helpOptionId) {
      this.arguments.put("helpOptionId", helpOptionId);
    }

    @NonNull
    public HelpDetailFragmentArgs build() {
      HelpDetailFragmentArgs result = new HelpDetailFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setHelpOptionId(int helpOptionId) {
      this.arguments.put("helpOptionId", helpOptionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getHelpOptionId() {
      return (int) arguments.get("helpOptionId");
    }
  }
}
