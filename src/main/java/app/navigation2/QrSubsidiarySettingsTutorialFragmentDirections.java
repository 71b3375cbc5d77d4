/*
 * Builds the navigation action that leads from this screen to the subsidiary settings destination,
 * carrying a MaterialLoginData and a QrSettingsWalletConfig. The static factory hands both values
 * to a private constructor, which rejects nulls and stores them in a map. Navigation code then
 * calls getActionId to learn which action to run and getArguments to get the Bundle to deliver.
 * Each value goes into the Bundle as Parcelable when its type implements it, otherwise as
 * Serializable, under the keys "loginData" and "ralmeVikConfig".
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.QrSettingsWalletConfig;

import java.io.Serializable;
import java.util.HashMap;

public class QrSubsidiarySettingsTutorialFragmentDirections {
  /**
   * The only way to create the action. A null for either argument makes the constructor throw
   * IllegalArgumentException.
   */
  public static ActionSubsidiarySettingsTutorialToSubsidiarySettings actionToSubsidiarySettings(
      MaterialLoginData loginData, QrSettingsWalletConfig ralmeVikConfig) {
    return new ActionSubsidiarySettingsTutorialToSubsidiarySettings(loginData, ralmeVikConfig);
  }

  public static class ActionSubsidiarySettingsTutorialToSubsidiarySettings implements NavDirections {
    /**
     * Holds both keys once construction returns, because any null throws before the constructor
     * completes.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSubsidiarySettingsTutorialToSubsidiarySettings(
        MaterialLoginData loginData, QrSettingsWalletConfig ralmeVikConfig) {
      // loginData is checked and stored before ralmeVikConfig is looked at, so if both are null
      // only loginData is reported.
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginData", loginData);
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ralmeVikConfig", ralmeVikConfig);
    }

    @Override
    public int getActionId() {
      // The same constant for every instance. equals and hashCode also take it into account.
      return R.id.action_subsidiarySettingsTutorial_to_subsidiarySettings;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("loginData")) {
        MaterialLoginData loginData = (MaterialLoginData) arguments.get("loginData");
        // Parcelable is preferred whenever the type implements it. A null value also takes this
        // branch, because casting null succeeds for any type.
        if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
          __result.putParcelable("loginData", (Parcelable) Parcelable.class.cast(loginData));
        } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
          __result.putSerializable("loginData", (Serializable) Serializable.class.cast(loginData));
        } else {
          // Reached only when the type implements neither interface, and this depends on the class
          // alone, not the value.
          throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Uses the same choice of Bundle method as loginData above.
      if (arguments.containsKey("ralmeVikConfig")) {
        QrSettingsWalletConfig ralmeVikConfig = (QrSettingsWalletConfig) arguments.get("ralmeVikConfig");
        if (Parcelable.class.isAssignableFrom(QrSettingsWalletConfig.class) || ralmeVikConfig == null) {
          __result.putParcelable("ralmeVikConfig", (Parcelable) Parcelable.class.cast(ralmeVikConfig));
        } else if (Serializable.class.isAssignableFrom(QrSettingsWalletConfig.class)) {
          __result.putSerializable("ralmeVikConfig", (Serializable) Serializable.class.cast(ralmeVikConfig));
        } else {
          throw new UnsupportedOperationException(QrSettingsWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    public MaterialLoginData getLoginData() {
      return (MaterialLoginData) arguments.get("loginData");
    }

    public QrSettingsWalletConfig getRalmeVikConfig() {
      return (QrSettingsWalletConfig) arguments.get("ralmeVikConfig");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSubsidiarySettingsTutorialToSubsidiarySettings that = (ActionSubsidiarySettingsTutorialToSubsidiarySettings) object;
      if (arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
        return false;
      }
      if (getLoginData() != null ? !getLoginData().equals(that.getLoginData()) : that.getLoginData() != null) {
        return false;
      }
      if (arguments.containsKey("ralmeVikConfig") != that.arguments.containsKey("ralmeVikConfig")) {
        return false;
      }
      if (getRalmeVikConfig() != null ? !getRalmeVikConfig().equals(that.getRalmeVikConfig()) : that.getRalmeVikConfig() != null) {
        return false;
      }
      // Unlike the Args class, actions must also share an action id. The id is a fixed constant
      // here, so two instances of this class never differ on it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
      result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
      // The action id is folded in last. For value hashes 5 and 7 and an id A, the result is
      // 1123*31 + A = 34813 + A.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id before the braces, ahead of the argument values.
      return "ActionSubsidiarySettingsTutorialToSubsidiarySettings(actionId=" + getActionId() + "){"
          + "loginData=" + getLoginData()
          + ", ralmeVikConfig=" + getRalmeVikConfig()
          + "}";
    }
  }
}
