/*
 * Rebuilds the four onboarding arguments from a Bundle received during navigation and exposes them
 * through typed getters. The constructor is private, so fromBundle is the only way to get an
 * instance. It reads the keys loginData, saleCart, facturator and ralmeVikConfig, checks that each
 * argument type can travel in a Bundle, and fills a private map that the getters, equals, hashCode
 * and toString all read. There is no action id here, so equality depends only on the four values.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

public class RalmeVikOnboardingFragmentArgs implements NavArgs {
  /**
   * Filled only inside fromBundle; after it returns, the map holds all four keys, with non-null
   * values under loginData and ralmeVikConfig.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private so that an instance cannot exist without passing fromBundle's checks.
   */
  private RalmeVikOnboardingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RalmeVikOnboardingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RalmeVikOnboardingFragmentArgs __result = new RalmeVikOnboardingFragmentArgs();
    // Sets this class's loader on the Bundle before any value is read, so the custom Parcelable or
    // Serializable classes can be found when the values are unmarshalled.
    bundle.setClassLoader(RalmeVikOnboardingFragmentArgs.class.getClassLoader());
    // Every key is required, and a missing key throws. Keys are checked in the order loginData,
    // saleCart, facturator, ralmeVikConfig, so only the first missing one is reported.
    if (bundle.containsKey("loginData")) {
      // Guard on the declared class: a type that is neither Parcelable nor Serializable throws
      // UnsupportedOperationException before the value is read.
      if (!Parcelable.class.isAssignableFrom(MaterialLoginData.class) &&
          !Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast throws ClassCastException if the key holds an object of another type.
      MaterialLoginData loginData = (MaterialLoginData) bundle.get("loginData");
      // A present key holding null is rejected here, unlike for saleCart and facturator below.
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loginData", loginData);
    } else {
      throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("saleCart")) {
      if (!Parcelable.class.isAssignableFrom(MaterialSaleCart.class) &&
          !Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
        throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Null is accepted, so a sender that stored a null cart, as OnboardingFragmentDirections
      // can, yields null here rather than an error.
      MaterialSaleCart saleCart = (MaterialSaleCart) bundle.get("saleCart");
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
      // As with saleCart, the key must be present but its value may be null.
      __result.arguments.put("facturator", facturator);
    } else {
      throw new IllegalArgumentException("Required argument \"facturator\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ralmeVikConfig")) {
      if (!Parcelable.class.isAssignableFrom(RalmeVikConfig.class) &&
          !Serializable.class.isAssignableFrom(RalmeVikConfig.class)) {
        throw new UnsupportedOperationException(RalmeVikConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      RalmeVikConfig ralmeVikConfig = (RalmeVikConfig) bundle.get("ralmeVikConfig");
      // Like loginData, the config must be both present and non-null.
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
    // Never null for an instance from fromBundle, which rejects a missing or null loginData.
    return (MaterialLoginData) arguments.get("loginData");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public MaterialSaleCart getSaleCart() {
    // Null when the sender put a null cart under the key.
    return (MaterialSaleCart) arguments.get("saleCart");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Facturator getFacturator() {
    return (Facturator) arguments.get("facturator");
  }

  @SuppressWarnings("unchecked")
  @NonNull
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
    RalmeVikOnboardingFragmentArgs that = (RalmeVikOnboardingFragmentArgs) object;
    // Presence checks always agree, since fromBundle fills all four keys or throws.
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

  @Override
  public int hashCode() {
    // With hash codes a, b, c, d for the four values, the result is 31^4 + 31^3·a + 31^2·b + 31·c
    // + d, that is 923521 + 29791a + 961b + 31c + d, wrapping on int overflow; a null value counts
    // as 0.
    int result = 1;
    result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
    result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
    result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
    result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the class name and the four values, because this object holds received arguments
    // and has no action id.
    return "RalmeVikOnboardingFragmentArgs{"
        + "loginData=" + getLoginData()
        + ", saleCart=" + getSaleCart()
        + ", facturator=" + getFacturator()
        + ", ralmeVikConfig=" + getRalmeVikConfig()
        + "}";
  }
}
