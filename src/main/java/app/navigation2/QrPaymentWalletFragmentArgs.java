/*
 * Holds the four required arguments of a navigation destination. fromBundle is the only way to
 * build an instance because the constructor is private. It reads and checks each value from a
 * Bundle, then stores it in a private map under its argument name. The typed getters cast those
 * entries back to their types. equals, hashCode and toString all read through the getters, so they
 * agree on the same four values.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.QrTransactionalWalletConfig;

import java.io.Serializable;
import java.util.HashMap;

public class QrPaymentWalletFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Only fromBundle writes to it, and once fromBundle returns it
   * holds all four keys, each with a non-null value.
   */
  private final HashMap arguments = new HashMap();

  private QrPaymentWalletFragmentArgs() {
  }

  /**
   * Checks the keys in a fixed order: loginData, saleCart, facturator, then ralmeVikConfig. The
   * first failure throws, so a bundle missing both saleCart and facturator reports only saleCart.
   * A missing key or a null value gives IllegalArgumentException. A class that is neither
   * Parcelable nor Serializable gives UnsupportedOperationException.
   */
  @SuppressWarnings("unchecked")
  public static QrPaymentWalletFragmentArgs fromBundle(Bundle bundle) {
    QrPaymentWalletFragmentArgs __result = new QrPaymentWalletFragmentArgs();
    // Points the bundle at this class's loader before any get call, so the app's own Parcelable or
    // Serializable classes can be unmarshalled from it.
    bundle.setClassLoader(QrPaymentWalletFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("loginData")) {
      // The test is on the declared class, not on the stored value, so it gives the same answer on
      // every call.
      if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
        // The cast is unchecked against the stored value, so a value of another type under this
        // key throws ClassCastException here rather than IllegalArgumentException.
        MaterialLoginData loginData = (MaterialLoginData) bundle.get("loginData");
        if (loginData == null) {
          throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("loginData", loginData);
      } else {
        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("saleCart")) {
      if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
        MaterialSaleCart saleCart = (MaterialSaleCart) bundle.get("saleCart");
        if (saleCart == null) {
          throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("saleCart", saleCart);
      } else {
        throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"saleCart\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("facturator")) {
      if (Parcelable.class.isAssignableFrom(Facturator.class) || Serializable.class.isAssignableFrom(Facturator.class)) {
        Facturator facturator = (Facturator) bundle.get("facturator");
        if (facturator == null) {
          throw new IllegalArgumentException("Argument \"facturator\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("facturator", facturator);
      } else {
        throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"facturator\" is missing and does not have an android:defaultValue");
    }
    // Same three-step handling as the earlier keys: key presence, then null check, then store.
    if (bundle.containsKey("ralmeVikConfig")) {
      if (Parcelable.class.isAssignableFrom(QrTransactionalWalletConfig.class) || Serializable.class.isAssignableFrom(QrTransactionalWalletConfig.class)) {
        QrTransactionalWalletConfig ralmeVikConfig = (QrTransactionalWalletConfig) bundle.get("ralmeVikConfig");
        if (ralmeVikConfig == null) {
          throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("ralmeVikConfig", ralmeVikConfig);
      } else {
        throw new UnsupportedOperationException(QrTransactionalWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"ralmeVikConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public MaterialLoginData getLoginData() {
    // Returns null only if the key is absent, which cannot happen on an instance built by
    // fromBundle.
    return (MaterialLoginData) arguments.get("loginData");
  }

  @SuppressWarnings("unchecked")
  public MaterialSaleCart getSaleCart() {
    return (MaterialSaleCart) arguments.get("saleCart");
  }

  @SuppressWarnings("unchecked")
  public Facturator getFacturator() {
    return (Facturator) arguments.get("facturator");
  }

  @SuppressWarnings("unchecked")
  public QrTransactionalWalletConfig getRalmeVikConfig() {
    return (QrTransactionalWalletConfig) arguments.get("ralmeVikConfig");
  }

  /**
   * Compares key presence and values argument by argument, and returns false at the first
   * difference.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QrPaymentWalletFragmentArgs that = (QrPaymentWalletFragmentArgs) object;
    // Key presence is compared separately because a missing key and a stored null both read as
    // null through the getter.
    if (arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
      return false;
    }
    // Null-safe comparison: it uses the left value's equals when that value is non-null, and
    // otherwise requires the other value to be null too.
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

  @Override
  public int hashCode() {
    // Order-dependent 31-multiplier hash that wraps on int overflow: 31^4 + 31^3*h(loginData) +
    // 31^2*h(saleCart) + 31*h(facturator) + h(ralmeVikConfig), with null counting as 0. With all
    // four null it gives 923521. It uses the same fields as equals, so equal args hash equally.
    int result = 1;
    result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
    result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
    result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
    result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // String concatenation calls each value's toString and renders a null value as the text null.
    return "QrPaymentWalletFragmentArgs{"
        + "loginData=" + getLoginData()
        + ", saleCart=" + getSaleCart()
        + ", facturator=" + getFacturator()
        + ", ralmeVikConfig=" + getRalmeVikConfig()
        + "}";
  }
}
