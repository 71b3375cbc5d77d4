/*
 * Creates the navigation action from the selfie onboarding screen to the selfie photo step,
 * pairing the id R.id.action_toSelfiePhoto with a DniData argument. actionToSelfiePhoto builds an
 * ActionToSelfiePhoto whose constructor puts "dniData" into its map even when the value is null.
 * setDniData can replace that value, and getArguments turns the map into the Bundle handed over
 * with the action.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvaza.feature.biometric.R;
import com.model.ixvaza.model.account.identification.DniData;

import java.io.Serializable;
import java.util.HashMap;

public class SelfieVerificationOnboardingFragmentDirections {
  private SelfieVerificationOnboardingFragmentDirections() {
  }

  @NonNull
  public static ActionToSelfiePhoto actionToSelfiePhoto(@Nullable DniData dniData) {
    return new ActionToSelfiePhoto(dniData);
  }

  public static class ActionToSelfiePhoto implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToSelfiePhoto(@Nullable DniData dniData) {
      this.arguments.put("dniData", dniData);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToSelfiePhoto setDniData(@NonNull DniData dniData) {
      this.arguments.put("dniData", dniData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("dniData")) {
        DniData dniData = (DniData) arguments.get("dniData");
        // Null takes the Parcelable branch whatever DniData implements, so the key always reaches
        // the Bundle.
        if (Parcelable.class.isAssignableFrom(DniData.class) || dniData == null) {
          __result.putParcelable("dniData", Parcelable.class.cast(dniData));
        } else if (Serializable.class.isAssignableFrom(DniData.class)) {
          __result.putSerializable("dniData", Serializable.class.cast(dniData));
        } else {
          throw new UnsupportedOperationException(DniData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_toSelfiePhoto;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionToSelfiePhoto that = (ActionToSelfiePhoto) object;
      if (arguments.containsKey("dniData") != that.arguments.containsKey("dniData")) {
        return false;
      }
      if (getDniData() != null ? !getDniData().equals(that.getDniData()) : that.getDniData() != null) {
        return false;
      }
      // The action id is compared as well, matching hashCode, which folds it in.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDniData() != null ? getDniData().hashCode() : 0);
      // Example: with null data, result = 31 * (31 * 1 + 0) + actionId = 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToSelfiePhoto(actionId=" + getActionId() + "){"
          + "dniData=" + getDniData()
          + "}";
    }
  }
}
