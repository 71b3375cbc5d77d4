/*
 * Reads the two arguments a navigation destination receives in a Bundle, a MaterialLoginData under
 * "loginData" and a QrSettingsWalletConfig under "ralmeVikConfig", and exposes them through typed
 * getters. The constructor is private, so fromBundle is the only way to get an instance. It checks
 * each key, rejects a missing key or a null value, and stores the value in a private map. The
 * getters, equals, hashCode and toString then read only from that map.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.QrSettingsWalletConfig;

import java.io.Serializable;
import java.util.HashMap;

public class QrSubsidiarySettingsTutorialFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. fromBundle either puts both keys with non-null values or throws, so
   * any instance it returns holds both.
   */
  private final HashMap arguments = new HashMap();

  private QrSubsidiarySettingsTutorialFragmentArgs() {
  }

  public static QrSubsidiarySettingsTutorialFragmentArgs fromBundle(Bundle bundle) {
    QrSubsidiarySettingsTutorialFragmentArgs __result = new QrSubsidiarySettingsTutorialFragmentArgs();
    // Set before any value is read so that app-defined Parcelable or Serializable values are
    // unmarshalled with this class's loader.
    bundle.setClassLoader(QrSubsidiarySettingsTutorialFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("loginData")) {
      // This depends only on the class, not on the Bundle, so for a given build it either always
      // passes or always throws. It runs only when the key is present.
      if (!Parcelable.class.isAssignableFrom(MaterialLoginData.class)
          && !Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns whatever was stored under the key, so a value of another type fails
      // here with ClassCastException.
      MaterialLoginData loginData = (MaterialLoginData) bundle.get("loginData");
      // A key that is present but mapped to null is rejected with its own message, apart from the
      // missing-key case below.
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loginData", loginData);
    } else {
      throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
    }
    // Reached only after loginData has been stored. A Bundle lacking both keys therefore reports
    // only loginData.
    if (bundle.containsKey("ralmeVikConfig")) {
      if (!Parcelable.class.isAssignableFrom(QrSettingsWalletConfig.class)
          && !Serializable.class.isAssignableFrom(QrSettingsWalletConfig.class)) {
        throw new UnsupportedOperationException(QrSettingsWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      QrSettingsWalletConfig ralmeVikConfig = (QrSettingsWalletConfig) bundle.get("ralmeVikConfig");
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ralmeVikConfig", ralmeVikConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"ralmeVikConfig\" is missing and does not have an android:defaultValue");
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
    QrSubsidiarySettingsTutorialFragmentArgs that = (QrSubsidiarySettingsTutorialFragmentArgs) object;
    // Presence is compared before value. Since fromBundle stores both keys or throws, two built
    // instances never differ here.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds each value's hash into a running result that starts at 1, with null counting as 0. For
    // example, hashes 5 and 7 give (31*1+5)*31+7 = 1123.
    result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
    result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Uses each value's own toString.
    return "QrSubsidiarySettingsTutorialFragmentArgs{"
        + "loginData=" + getLoginData()
        + ", ralmeVikConfig=" + getRalmeVikConfig()
        + "}";
  }
}
