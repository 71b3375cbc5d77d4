/*
 * Describes the navigation action from the help options screen to help details, carrying one int
 * helpOptionId. toHelpDetails creates a ToHelpDetails. Its getArguments writes the id into a new
 * Bundle under "helpOptionId", and its getActionId returns the action's resource id; a
 * NavController reads both when it navigates.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.options;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

import java.util.HashMap;

public class HelpOptionsFragmentDirections {
  private HelpOptionsFragmentDirections() {
  }

  @NonNull
  public static ToHelpDetails toHelpDetails(int helpOptionId) {
    return new ToHelpDetails(helpOptionId);
  }

  @SuppressWarnings("unchecked")
  public static class ToHelpDetails implements NavDirections {
    /**
     * Keyed by argument name. The constructor always puts helpOptionId, so getHelpOptionId can
     * unbox without a null check.
     */
    private final HashMap arguments = new HashMap();

    private ToHelpDetails(int helpOptionId) {
      this.arguments.put("helpOptionId", helpOptionId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToHelpDetails setHelpOptionId(int helpOptionId) {
      this.arguments.put("helpOptionId", helpOptionId);
      return this;
    }

    /**
     * Builds a fresh Bundle on every call, so a caller can change it without affecting this
     * object.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("helpOptionId")) {
        int helpOptionId = (int) arguments.get("helpOptionId");
        __result.putInt("helpOptionId", helpOptionId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.toHelpDetails;
    }

    @SuppressWarnings("unchecked")
    public int getHelpOptionId() {
      return (int) arguments.get("helpOptionId");
    }

    /**
     * Equal only when both the id and the action id match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToHelpDetails that = (ToHelpDetails) object;
      if (arguments.containsKey("helpOptionId") != that.arguments.containsKey("helpOptionId")) {
        return false;
      }
      if (getHelpOptionId() != that.getHelpOptionId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the id and then the action id. For id 5 the result is 31 * (31 + 5) + actionId,
     * which is 1116 + actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getHelpOptionId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToHelpDetails(actionId=" + getActionId() + "){"
          + "helpOptionId=" + getHelpOptionId()
          + "}";
    }
  }
}
