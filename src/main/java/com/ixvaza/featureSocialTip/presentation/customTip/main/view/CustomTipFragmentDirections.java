/*
 * Describes the single navigation action from the custom tip screen to the tip screen. A static
 * factory creates the action object, and an optional MaterialMoney amount can be set on it. As a
 * NavDirections, it supplies the action id and an argument Bundle when navigated. The amount is
 * kept in a map and always written to the Bundle under "customTipAmount", as null when it was
 * never set.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvaza.featureSocialTip.R;
import com.model.ixvaza.model.MaterialMoney;

import java.io.Serializable;
import java.util.HashMap;

public class CustomTipFragmentDirections {
  private CustomTipFragmentDirections() {
  }

  @NonNull
  public static ActionCustomTipFragmentToTipFragment actionCustomTipFragmentToTipFragment() {
    return new ActionCustomTipFragmentToTipFragment();
  }

  public static class ActionCustomTipFragmentToTipFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCustomTipFragmentToTipFragment() {
    }

    @NonNull
    public ActionCustomTipFragmentToTipFragment setCustomTipAmount(
        @Nullable MaterialMoney customTipAmount) {
      // Null is accepted and stored, which still makes the key present; that affects equals but
      // not the Bundle produced.
      this.arguments.put("customTipAmount", customTipAmount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("customTipAmount")) {
        MaterialMoney customTipAmount = (MaterialMoney) arguments.get("customTipAmount");
        // Parcelable is tried first and null also takes this branch, since casting null succeeds
        // and putParcelable stores it as null.
        if (Parcelable.class.isAssignableFrom(MaterialMoney.class) || customTipAmount == null) {
          __result.putParcelable("customTipAmount", (Parcelable) Parcelable.class.cast(customTipAmount));
        } else if (Serializable.class.isAssignableFrom(MaterialMoney.class)) {
          __result.putSerializable("customTipAmount", (Serializable) Serializable.class.cast(customTipAmount));
        } else {
          throw new UnsupportedOperationException(MaterialMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset amount is still written as a null entry, so the receiving screen always finds
        // the "customTipAmount" key.
        __result.putSerializable("customTipAmount", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This resource id names the action in the navigation graph that leads to the tip screen.
      return R.id.action_CustomTipFragment_to_TipFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MaterialMoney getCustomTipAmount() {
      return (MaterialMoney) arguments.get("customTipAmount");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCustomTipFragmentToTipFragment that = (ActionCustomTipFragmentToTipFragment) object;
      // An action with setCustomTipAmount(null) and one never given an amount produce the same
      // Bundle, yet compare unequal here because only the first has the key.
      if (arguments.containsKey("customTipAmount") != that.arguments.containsKey("customTipAmount")) {
        return false;
      }
      if (getCustomTipAmount() != null ? !getCustomTipAmount().equals(that.getCustomTipAmount()) : that.getCustomTipAmount() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCustomTipAmount() != null ? getCustomTipAmount().hashCode() : 0);
      // With a null amount the first step gives 31*1 + 0 = 31, so the hash is 31*31 + actionId =
      // 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCustomTipFragmentToTipFragment(actionId=" + getActionId() + "){"
          + "customTipAmount=" + getCustomTipAmount()
          + "}";
    }
  }
}
