/*
 * Reads the success screen's five arguments back out of the Bundle that
 * RalmeVikDirections.ActionPaymentWalletToSuccess writes: login data, sale cart, facturator,
 * RalmeVikConfig and QR success data. fromBundle checks each key in a fixed order. It throws at
 * the first one that is absent, null, or of a class that can be neither parcelled nor serialized,
 * so a returned instance always holds all five non-null values. Getters, equals, hashCode and
 * toString read only the private map filled there.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import checkout.ralmeVik.model.QrSuccessData;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

public class RalmeVikSuccessFragmentArgs implements NavArgs {
  /**
   * Filled only within fromBundle; no method changes it afterwards.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from fromBundle.
   */
  private RalmeVikSuccessFragmentArgs() {
  }

  public static RalmeVikSuccessFragmentArgs fromBundle(Bundle bundle) {
    RalmeVikSuccessFragmentArgs __result = new RalmeVikSuccessFragmentArgs();
    // Must run before the first get, so the bundle rebuilds app classes such as MaterialSaleCart
    // with this app's class loader instead of the framework default.
    bundle.setClassLoader(RalmeVikSuccessFragmentArgs.class.getClassLoader());
    // Keys are read in the order loginData, saleCart, facturator, ralmeVikConfig, qrData. With
    // both saleCart and qrData missing, the exception names saleCart.
    if (bundle.containsKey("loginData")) {
      if (!Parcelable.class.isAssignableFrom(MaterialLoginData.class)
          && !Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of another type stored under this key fails the cast with ClassCastException, not
      // with the IllegalArgumentException used for absent or null values.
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
      MaterialSaleCart saleCart = (MaterialSaleCart) bundle.get("saleCart");
      if (saleCart == null) {
        throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("saleCart", saleCart);
    } else {
      throw new IllegalArgumentException("Required argument \"saleCart\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("facturator")) {
      if (!Parcelable.class.isAssignableFrom(Facturator.class)
          && !Serializable.class.isAssignableFrom(Facturator.class)) {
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
    if (bundle.containsKey("ralmeVikConfig")) {
      if (!Parcelable.class.isAssignableFrom(RalmeVikConfig.class)
          && !Serializable.class.isAssignableFrom(RalmeVikConfig.class)) {
        throw new UnsupportedOperationException(RalmeVikConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Read as a RalmeVikConfig, whereas the QR settings screen reads a QrSettingsWalletConfig
      // under the same key string. A value stored for one screen fails the other's cast unless its
      // class is assignable to both types.
      RalmeVikConfig ralmeVikConfig = (RalmeVikConfig) bundle.get("ralmeVikConfig");
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ralmeVikConfig", ralmeVikConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"ralmeVikConfig\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("qrData")) {
      if (!Parcelable.class.isAssignableFrom(QrSuccessData.class)
          && !Serializable.class.isAssignableFrom(QrSuccessData.class)) {
        throw new UnsupportedOperationException(QrSuccessData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // qrData is checked last, so this branch runs only after every earlier key has passed.
      QrSuccessData qrData = (QrSuccessData) bundle.get("qrData");
      if (qrData == null) {
        throw new IllegalArgumentException("Argument \"qrData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("qrData", qrData);
    } else {
      throw new IllegalArgumentException("Required argument \"qrData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public MaterialLoginData getLoginData() {
    return (MaterialLoginData) arguments.get("loginData");
  }

  public MaterialSaleCart getSaleCart() {
    return (MaterialSaleCart) arguments.get("saleCart");
  }

  public Facturator getFacturator() {
    return (Facturator) arguments.get("facturator");
  }

  public RalmeVikConfig getRalmeVikConfig() {
    return (RalmeVikConfig) arguments.get("ralmeVikConfig");
  }

  public QrSuccessData getQrData() {
    return (QrSuccessData) arguments.get("qrData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RalmeVikSuccessFragmentArgs that = (RalmeVikSuccessFragmentArgs) object;
    // Every instance from fromBundle holds all five keys, so these presence comparisons never
    // differ and the outcome rests on the null-safe value comparisons.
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
    if (arguments.containsKey("qrData") != that.arguments.containsKey("qrData")) {
      return false;
    }
    if (getQrData() != null ? !getQrData().equals(that.getQrData()) : that.getQrData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // No action ID is folded in here, unlike in the directions object. For hashes h1 to h5 in
    // field order, the result is 31^5 + 31^4*h1 + 31^3*h2 + 31^2*h3 + 31*h4 + h5, modulo int
    // overflow.
    result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
    result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
    result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
    result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
    result = 31 * result + (getQrData() != null ? getQrData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each value is printed through its own toString method.
    return "RalmeVikSuccessFragmentArgs{"
        + "loginData=" + getLoginData()
        + ", saleCart=" + getSaleCart()
        + ", facturator=" + getFacturator()
        + ", ralmeVikConfig=" + getRalmeVikConfig()
        + ", qrData=" + getQrData()
        + "}";
  }
}
