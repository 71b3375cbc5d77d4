/*
 * Reads the four arguments of a navigation destination out of a Bundle and exposes them through
 * typed getters. The constructor is private, so fromBundle is the only way to get an instance. It
 * checks each key in turn, casts the value to its model type, and stores it in a private map. The
 * getters, equals, hashCode and toString read only from that map. After fromBundle returns, all
 * four keys are in the map even when the saleCart or facturator value is null.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds four arguments. loginData and ralmeVikConfig must be non-null. saleCart and facturator
 * must be present in the Bundle but may be null.
 */
public class RalmeVikCardLinkFragmentArgs implements NavArgs {
  /**
   * Null values are stored under their keys, so whether an argument was passed is told by
   * containsKey, not by get returning non-null.
   */
  private final HashMap arguments = new HashMap();

  private RalmeVikCardLinkFragmentArgs() {
  }

  /**
   * Keys are checked in the order loginData, saleCart, facturator, ralmeVikConfig. The first
   * missing key, or the first null among the non-null keys, throws, and the rest are not read.
   */
  public static RalmeVikCardLinkFragmentArgs fromBundle(Bundle bundle) {
    RalmeVikCardLinkFragmentArgs __result = new RalmeVikCardLinkFragmentArgs();
    // Set before any value is read so that app-defined Parcelable or Serializable values are
    // unmarshalled with this class's loader.
    bundle.setClassLoader(RalmeVikCardLinkFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("loginData")) {
      // Depends only on the class, so for a given build it always passes or always throws. Each of
      // the four keys repeats this check for its own type.
      if (!Parcelable.class.isAssignableFrom(MaterialLoginData.class)
          && !Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of another type stored under this key fails the cast with ClassCastException.
      MaterialLoginData loginData = (MaterialLoginData) bundle.get("loginData");
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loginData", loginData);
    } else {
      throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("saleCart")) {
      if (!Parcelable.class.isAssignableFrom(MaterialSaleCart.class)
          && !Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
        throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // There is no null check here. A key mapped to null stores null, and getSaleCart returns it.
      // A caller must still put the key, even with a null value, or the else branch throws.
      MaterialSaleCart saleCart = (MaterialSaleCart) bundle.get("saleCart");
      __result.arguments.put("saleCart", saleCart);
    } else {
      throw new IllegalArgumentException("Required argument \"saleCart\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("facturator")) {
      if (!Parcelable.class.isAssignableFrom(Facturator.class)
          && !Serializable.class.isAssignableFrom(Facturator.class)) {
        throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // As with saleCart, a null value is kept but a missing key is not.
      Facturator facturator = (Facturator) bundle.get("facturator");
      __result.arguments.put("facturator", facturator);
    } else {
      throw new IllegalArgumentException("Required argument \"facturator\" is missing and does not have an android:defaultValue");
    }
    // Checked last. For example, a Bundle lacking both saleCart and ralmeVikConfig reports only
    // saleCart, and ralmeVikConfig is never read.
    if (bundle.containsKey("ralmeVikConfig")) {
      if (!Parcelable.class.isAssignableFrom(RalmeVikConfig.class)
          && !Serializable.class.isAssignableFrom(RalmeVikConfig.class)) {
        throw new UnsupportedOperationException(RalmeVikConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Unlike saleCart and facturator, the value goes through a null check right after this cast.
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

  public MaterialLoginData getLoginData() {
    return (MaterialLoginData) arguments.get("loginData");
  }

  /**
   * Returns null when the Bundle carried saleCart mapped to null.
   */
  public MaterialSaleCart getSaleCart() {
    return (MaterialSaleCart) arguments.get("saleCart");
  }

  /**
   * Returns null when the Bundle carried facturator mapped to null.
   */
  public Facturator getFacturator() {
    return (Facturator) arguments.get("facturator");
  }

  public RalmeVikConfig getRalmeVikConfig() {
    return (RalmeVikConfig) arguments.get("ralmeVikConfig");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RalmeVikCardLinkFragmentArgs that = (RalmeVikCardLinkFragmentArgs) object;
    if (arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
      return false;
    }
    if (getLoginData() != null ? !getLoginData().equals(that.getLoginData()) : that.getLoginData() != null) {
      return false;
    }
    // Every instance from fromBundle holds all four keys, so presence checks like this one never
    // differ between two such instances.
    if (arguments.containsKey("saleCart") != that.arguments.containsKey("saleCart")) {
      return false;
    }
    // Two nulls count as equal. A null on only one side fails, and otherwise the values' own
    // equals decides.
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

  @Override
  public int hashCode() {
    int result = 1;
    // Null values add 0. For hashes 5, null, null and 7, the result is ((36*31)*31)*31+7 =
    // 1072476+7 = 1072483.
    result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
    result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
    result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
    result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // A null saleCart or facturator prints as the text "null" through string concatenation.
    return "RalmeVikCardLinkFragmentArgs{"
        + "loginData=" + getLoginData()
        + ", saleCart=" + getSaleCart()
        + ", facturator=" + getFacturator()
        + ", ralmeVikConfig=" + getRalmeVikConfig()
        + "}";
  }
}
