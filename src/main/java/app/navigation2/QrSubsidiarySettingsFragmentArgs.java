/*
 * Rebuilds the two values a QR settings screen receives from a navigation Bundle: a
 * MaterialLoginData under "loginData" and a QrSettingsWalletConfig under "ralmeVikConfig".
 * fromBundle is the only way to get an instance. It checks each key in turn, stores the value in
 * the private map, and throws at the first absent key or null value, so any returned object holds
 * both entries. The getters, equals, hashCode and toString then read only that map.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.QrSettingsWalletConfig;

import java.io.Serializable;
import java.util.HashMap;

public class QrSubsidiarySettingsFragmentArgs implements NavArgs {
  /**
   * Keyed by the bundle key strings. It is filled once inside fromBundle and never changed after
   * that returns.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so that fromBundle and its checks are the only way to create an instance.
   */
  private QrSubsidiarySettingsFragmentArgs() {
  }

  public static QrSubsidiarySettingsFragmentArgs fromBundle(Bundle bundle) {
    QrSubsidiarySettingsFragmentArgs __result = new QrSubsidiarySettingsFragmentArgs();
    // Points the bundle at this app's class loader before any get call, so Parcelable or
    // Serializable values of app classes can be rebuilt; the framework's default loader may not
    // find them.
    bundle.setClassLoader(QrSubsidiarySettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("loginData")) {
      // This checks the declared class, not the value. It throws before anything is read if
      // MaterialLoginData can be neither parcelled nor serialized.
      if (!Parcelable.class.isAssignableFrom(MaterialLoginData.class)
          && !Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of another type stored under "loginData" fails this cast with ClassCastException,
      // not with the IllegalArgumentException used for absent or null values.
      MaterialLoginData loginData = (MaterialLoginData) bundle.get("loginData");
      // A key that is present with a null value is rejected just like an absent key, so
      // getLoginData never returns null on a built instance.
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loginData", loginData);
    } else {
      throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
    }
    // The key is "ralmeVikConfig", the same string the success screen uses, but here it must hold
    // a QrSettingsWalletConfig. A value of any type not assignable to it fails the cast with
    // ClassCastException.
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
    QrSubsidiarySettingsFragmentArgs that = (QrSubsidiarySettingsFragmentArgs) object;
    // For objects made by fromBundle both keys are always present, so these presence checks never
    // differ and only the value comparisons decide.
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
    // Folds the two hashes with factor 31 from a start of 1. With hashes a and b the result is
    // 31*(31+a)+b; for example, a=2 and b=5 give 31*33+5 = 1028.
    result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
    result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "QrSubsidiarySettingsFragmentArgs{"
        + "loginData=" + getLoginData()
        + ", ralmeVikConfig=" + getRalmeVikConfig()
        + "}";
  }
}
