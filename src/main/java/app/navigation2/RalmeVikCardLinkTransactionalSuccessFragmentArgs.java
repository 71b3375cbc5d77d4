/*
 * Reads the four values for the transactional-success screen back out of a navigation Bundle and
 * holds them for that screen to use. fromBundle is the only way to get an instance. It sets the
 * Bundle's class loader, then checks loginData, saleCart, facturator and ralmeVikConfig in that
 * order, throwing on the first one that is missing, null, or of a declared type that is neither
 * Parcelable nor Serializable. Accepted values go into a private HashMap that the getters, equals,
 * hashCode and toString read, keyed by the same strings
 * ActionCardLinkToCardLinkTransactionalSuccess.getArguments writes.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Carries no action id, so equality and hashing cover only the four values.
 */
public class RalmeVikCardLinkTransactionalSuccessFragmentArgs implements NavArgs {
  /**
   * Filled only by fromBundle, holding all four keys with non-null values once it returns.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Is private so that every instance passes the checks in fromBundle.
   */
  @SuppressWarnings("unchecked")
  private RalmeVikCardLinkTransactionalSuccessFragmentArgs() {
  }

  /**
   * Either returns an instance with all four values or throws. For example, a Bundle holding only
   * loginData passes the first check and then throws IllegalArgumentException reporting that
   * saleCart is missing. A Bundle written by ActionCardLinkToSubsidiarySettings stops at the same
   * point, since it has no saleCart key.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static RalmeVikCardLinkTransactionalSuccessFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    RalmeVikCardLinkTransactionalSuccessFragmentArgs __result = new RalmeVikCardLinkTransactionalSuccessFragmentArgs();
    // Must run before any get, because Bundle uses this loader to instantiate the app's Parcelable
    // classes when it unparcels its contents.
    bundle.setClassLoader(RalmeVikCardLinkTransactionalSuccessFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("loginData")) {
      // Depends only on the declared class, so it fails before the value is read when
      // MaterialLoginData is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(MaterialLoginData.class) &&
          !Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast throws ClassCastException if another type is stored under this key. A key that is
      // present but holds null is rejected just below, so getLoginData never returns null.
      MaterialLoginData loginData = (MaterialLoginData) bundle.get("loginData");
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loginData", loginData);
    } else {
      throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
    }
    // Is checked only after loginData has been accepted, so when both keys are missing the error
    // names loginData.
    if (bundle.containsKey("saleCart")) {
      if (!Parcelable.class.isAssignableFrom(MaterialSaleCart.class) &&
          !Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
        throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      MaterialSaleCart saleCart = (MaterialSaleCart) bundle.get("saleCart");
      if (saleCart == null) {
        throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("saleCart", saleCart);
    } else {
      throw new IllegalArgumentException("Required argument \"saleCart\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("facturator")) {
      if (!Parcelable.class.isAssignableFrom(Facturator.class) &&
          !Serializable.class.isAssignableFrom(Facturator.class)) {
        throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Facturator facturator = (Facturator) bundle.get("facturator");
      if (facturator == null) {
        throw new IllegalArgumentException("Argument \"facturator\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("facturator", facturator);
    } else {
      throw new IllegalArgumentException("Required argument \"facturator\" is missing and does not have an android:defaultValue");
    }
    // Must hold a RalmeVikConfig. A QrSettingsWalletConfig under this key, as the settings
    // directions write it, would fail the cast below.
    if (bundle.containsKey("ralmeVikConfig")) {
      if (!Parcelable.class.isAssignableFrom(RalmeVikConfig.class) &&
          !Serializable.class.isAssignableFrom(RalmeVikConfig.class)) {
        throw new UnsupportedOperationException(RalmeVikConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      RalmeVikConfig ralmeVikConfig = (RalmeVikConfig) bundle.get("ralmeVikConfig");
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ralmeVikConfig", ralmeVikConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"ralmeVikConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MaterialLoginData getLoginData() {
    return (MaterialLoginData) arguments.get("loginData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MaterialSaleCart getSaleCart() {
    return (MaterialSaleCart) arguments.get("saleCart");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Facturator getFacturator() {
    return (Facturator) arguments.get("facturator");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public RalmeVikConfig getRalmeVikConfig() {
    return (RalmeVikConfig) arguments.get("ralmeVikConfig");
  }

  /**
   * Compares the class, then each key's presence, then each value by its own equals. No action id
   * is involved.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RalmeVikCardLinkTransactionalSuccessFragmentArgs that = (RalmeVikCardLinkTransactionalSuccessFragmentArgs) object;
    if (arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
      return false;
    }
    if (getLoginData() != null ? !getLoginData().equals(that.getLoginData()) : that.getLoginData() != null) {
      return false;
    }
    if (arguments.containsKey("saleCart") != that.arguments.containsKey("saleCart")) {
      return false;
    }
    if (getSaleCart() != null ? !getSaleCart().equals(that.getSaleCart()) : that.getSaleCart() != null) {
      return false;
    }
    if (arguments.containsKey("facturator") != that.arguments.containsKey("facturator")) {
      return false;
    }
    if (getFacturator() != null ? !getFacturator().equals(that.getFacturator()) : that.getFacturator() != null) {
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

  /**
   * Expanded: 923521 + 29791·h(loginData) + 961·h(saleCart) + 31·h(facturator) +
   * h(ralmeVikConfig), wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
    result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
    result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
    result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
    return result;
  }

  /**
   * Lists the four values in the same order fromBundle reads them, each rendered by its own
   * toString.
   */
  @Override
  public String toString() {
    return "RalmeVikCardLinkTransactionalSuccessFragmentArgs{"
        + "loginData=" + getLoginData()
        + ", saleCart=" + getSaleCart()
        + ", facturator=" + getFacturator()
        + ", ralmeVikConfig=" + getRalmeVikConfig()
        + "}";
  }
}
