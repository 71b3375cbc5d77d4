/*
 * Builds the navigation requests that leave the manual DNI entry screen: going back to the photo
 * step needs no arguments, while going on to the selfie flow carries a DniData. ActionToSelfieFlow
 * stores that value under "dniData" in a map. getArguments converts it into a Bundle for the
 * navigator, and equals, hashCode and toString combine the map with the fixed action id.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.manual;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.feature.biometric.R;
import com.model.ixvaza.model.account.identification.DniData;

import java.io.Serializable;
import java.util.HashMap;

public class DniManualVerificationFragmentDirections {
  private DniManualVerificationFragmentDirections() {
  }

  public static NavDirections actionBackToPhoto() {
    return new ActionOnlyNavDirections(R.id.action_backToPhoto);
  }

  public static ActionToSelfieFlow actionToSelfieFlow(DniData dniData) {
    return new ActionToSelfieFlow(dniData);
  }

  @SuppressWarnings("unchecked")
  public static class ActionToSelfieFlow implements NavDirections {
    /**
     * The constructor puts "dniData" and setDniData only overwrites it, so the key is never absent
     * after construction.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToSelfieFlow(DniData dniData) {
      this.arguments.put("dniData", dniData);
    }

    @SuppressWarnings("unchecked")
    public ActionToSelfieFlow setDniData(DniData dniData) {
      this.arguments.put("dniData", dniData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("dniData")) {
        DniData dniData = (DniData) arguments.get("dniData");
        // A null value goes through putParcelable regardless of DniData's interfaces, because
        // casting null cannot fail. Otherwise the declared class picks the Parcelable or
        // Serializable slot, and a class with neither throws.
        if (Parcelable.class.isAssignableFrom(DniData.class) || dniData == null) {
          __result.putParcelable("dniData", (Parcelable) Parcelable.class.cast(dniData));
        } else if (Serializable.class.isAssignableFrom(DniData.class)) {
          __result.putSerializable("dniData", (Serializable) Serializable.class.cast(dniData));
        } else {
          throw new UnsupportedOperationException(DniData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_toSelfieFlow;
    }

    @SuppressWarnings("unchecked")
    public DniData getDniData() {
      return (DniData) arguments.get("dniData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToSelfieFlow that = (ActionToSelfieFlow) object;
      // Matching key presence is checked before the values, which are compared with DniData.equals
      // and count as equal when both are null.
      if (arguments.containsKey("dniData") != that.arguments.containsKey("dniData")) {
        return false;
      }
      if (getDniData() != null ? !getDniData().equals(that.getDniData()) : that.getDniData() != null) {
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
      // Example: a null DniData makes this step 31*1+0 = 31, giving 961 plus the action id at the
      // end.
      result = 31 * result + (getDniData() != null ? getDniData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToSelfieFlow(actionId=" + getActionId() + "){"
          + "dniData=" + getDniData()
          + "}";
    }
  }
}
