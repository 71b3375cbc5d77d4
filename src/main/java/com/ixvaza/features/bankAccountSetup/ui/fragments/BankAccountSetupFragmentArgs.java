/*
 * Carries the single navigation argument isThirdPartyTransfer and converts it between a Bundle, a
 * SavedStateHandle and this object. Values live in one map keyed by the argument name. fromBundle
 * and fromSavedStateHandle store false when the key is missing, and toBundle and
 * toSavedStateHandle write the key in every case, so a round trip keeps the value. Builder copies
 * an existing instance's map to create a changed copy.
 */
package com.ixvaza.features.bankAccountSetup.ui.fragments;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BankAccountSetupFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; each reading getter casts and unboxes the stored
   * entry.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private BankAccountSetupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BankAccountSetupFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static BankAccountSetupFragmentArgs fromBundle(Bundle bundle) {
    BankAccountSetupFragmentArgs __result = new BankAccountSetupFragmentArgs();
    // The bundle's class loader is set before any read, so values it holds can be unparceled with
    // the app's classes.
    bundle.setClassLoader(BankAccountSetupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isThirdPartyTransfer")) {
      boolean isThirdPartyTransfer;
      isThirdPartyTransfer = bundle.getBoolean("isThirdPartyTransfer");
      __result.arguments.put("isThirdPartyTransfer", isThirdPartyTransfer);
    } else {
      __result.arguments.put("isThirdPartyTransfer", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static BankAccountSetupFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    BankAccountSetupFragmentArgs __result = new BankAccountSetupFragmentArgs();
    if (savedStateHandle.contains("isThirdPartyTransfer")) {
      boolean isThirdPartyTransfer;
      // SavedStateHandle.get is generic, so the stored object is cast to Boolean and unboxed into
      // the local.
      isThirdPartyTransfer = savedStateHandle.get("isThirdPartyTransfer");
      __result.arguments.put("isThirdPartyTransfer", isThirdPartyTransfer);
    } else {
      __result.arguments.put("isThirdPartyTransfer", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsThirdPartyTransfer() {
    return (boolean) arguments.get("isThirdPartyTransfer");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isThirdPartyTransfer")) {
      boolean isThirdPartyTransfer = (boolean) arguments.get("isThirdPartyTransfer");
      __result.putBoolean("isThirdPartyTransfer", isThirdPartyTransfer);
    } else {
      __result.putBoolean("isThirdPartyTransfer", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isThirdPartyTransfer")) {
      boolean isThirdPartyTransfer = (boolean) arguments.get("isThirdPartyTransfer");
      __result.set("isThirdPartyTransfer", isThirdPartyTransfer);
    } else {
      __result.set("isThirdPartyTransfer", false);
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
    BankAccountSetupFragmentArgs that = (BankAccountSetupFragmentArgs) object;
    // Instances are equal only when both have or both lack the key and the unboxed values match.
    if (arguments.containsKey("isThirdPartyTransfer") != that.arguments.containsKey("isThirdPartyTransfer")) {
      return false;
    }
    if (getIsThirdPartyTransfer() != that.getIsThirdPartyTransfer()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // With the seed 1 this gives 31 * 1 + 1 = 32 for true and 31 for false.
    result = 31 * result + (getIsThirdPartyTransfer() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "BankAccountSetupFragmentArgs{"
        + "isThirdPartyTransfer=" + getIsThirdPartyTransfer()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BankAccountSetupFragmentArgs original) {
      // Starts from a copy of the original's entries, so running setters leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    public BankAccountSetupFragmentArgs build() {
      // The constructor copies the builder's map, so setting values on the builder after build
      // does not change the returned instance.
      BankAccountSetupFragmentArgs result = new BankAccountSetupFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setIsThirdPartyTransfer(boolean isThirdPartyTransfer) {
      this.arguments.put("isThirdPartyTransfer", isThirdPartyTransfer);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsThirdPartyTransfer() {
      return (boolean) arguments.get("isThirdPartyTransfer");
    }
  }
}
