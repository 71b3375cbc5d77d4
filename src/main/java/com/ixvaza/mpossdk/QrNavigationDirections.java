/*
 * Bundles four navigation arguments for the action from an activity to the starting fragment,
 * checks them, and turns them into a Bundle for AndroidX Navigation. Callers get an
 * ActionActivityToStartingFragment only from the static factory, can then change values through
 * the chained setters, and hand it to navigation, which reads getActionId and getArguments. Values
 * are kept in a single map keyed by argument name, and getArguments reuses those keys, so the
 * receiving side must read them under the same names. Equality and hashing cover all four values
 * plus the action id.
 */
package com.ixvaza.mpossdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

public class QrNavigationDirections {
  /**
   * Private, so the class is never instantiated and serves only as a holder for the static
   * factory.
   */
  private QrNavigationDirections() {
  }

  /**
   * loginData and ralmeVikConfig must be non-null, or IllegalArgumentException is thrown. saleCart
   * and facturator may be null.
   */
  public static ActionActivityToStartingFragment actionActivityToStartingFragment(
      MaterialLoginData loginData, MaterialSaleCart saleCart,
      Facturator facturator, RalmeVikConfig ralmeVikConfig) {
    // This is the only way to create the nested type, because its constructor is private; the null
    // checks run there.
    return new ActionActivityToStartingFragment(loginData, saleCart, facturator,
        ralmeVikConfig);
  }

  @SuppressWarnings("unchecked")
  public static class ActionActivityToStartingFragment implements NavDirections {
    /**
     * A raw map keyed by argument name; every key is present after construction, and saleCart or
     * facturator may map to null.
     */
    private final HashMap arguments = new HashMap();

    private ActionActivityToStartingFragment(MaterialLoginData loginData,
        MaterialSaleCart saleCart, Facturator facturator,
        RalmeVikConfig ralmeVikConfig) {
      // Throwing here means no instance is returned, so the puts already made for earlier
      // arguments never become visible.
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginData", loginData);
      // Null is stored as a real entry rather than left out, so containsKey stays true and
      // getArguments writes an explicit null under the key.
      this.arguments.put("saleCart", saleCart);
      this.arguments.put("facturator", facturator);
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ralmeVikConfig", ralmeVikConfig);
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActivityToStartingFragment that = (ActionActivityToStartingFragment) object;
      // The constructor always stores all four keys, so these presence checks agree for any two
      // instances; the value comparisons that follow decide the result.
      if (this.arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
        return false;
      }
      // Null-safe comparison: two nulls count as equal, and otherwise the value's own equals
      // decides.
      if (getLoginData() != null ? !getLoginData().equals(that.getLoginData()) : that.getLoginData() != null) {
        return false;
      }
      if (this.arguments.containsKey("saleCart") != that.arguments.containsKey("saleCart")) {
        return false;
      }
      if (getSaleCart() != null ? !getSaleCart().equals(that.getSaleCart()) : that.getSaleCart() != null) {
        return false;
      }
      if (this.arguments.containsKey("facturator") != that.arguments.containsKey("facturator")) {
        return false;
      }
      if (getFacturator() != null ? !getFacturator().equals(that.getFacturator()) : that.getFacturator() != null) {
        return false;
      }
      if (this.arguments.containsKey("ralmeVikConfig") != that.arguments.containsKey("ralmeVikConfig")) {
        return false;
      }
      if (getRalmeVikConfig() != null ? !getRalmeVikConfig().equals(that.getRalmeVikConfig()) : that.getRalmeVikConfig() != null) {
        return false;
      }
      // The action id here is a constant, so this check only matters against another class, which
      // the getClass test has already ruled out.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With argument hashes h1 to h4 and action id a, the result is 28629151 + 923521·h1 +
      // 29791·h2 + 961·h3 + 31·h4 + a, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
      result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
      result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
      result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Each entry is written under its own map key, so the receiver reads with the strings used
      // in the constructor.
      Bundle __result = new Bundle();
      if (arguments.containsKey("loginData")) {
        MaterialLoginData loginData = (MaterialLoginData) arguments.get("loginData");
        // The Parcelable test uses the declared class rather than the runtime value, so it gives
        // the same answer for every instance; a null value always goes through putParcelable and
        // is stored as null.
        if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
          __result.putParcelable("loginData", (Parcelable) Parcelable.class.cast(loginData));
        } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
          __result.putSerializable("loginData", (Serializable) Serializable.class.cast(loginData));
        } else {
          // Reached only when the declared class implements neither interface; because the check
          // is per class, this then fails for every non-null value.
          throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("saleCart")) {
        MaterialSaleCart saleCart = (MaterialSaleCart) arguments.get("saleCart");
        if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || saleCart == null) {
          __result.putParcelable("saleCart", (Parcelable) Parcelable.class.cast(saleCart));
        } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
          __result.putSerializable("saleCart", (Serializable) Serializable.class.cast(saleCart));
        } else {
          throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("facturator")) {
        Facturator facturator = (Facturator) arguments.get("facturator");
        if (Parcelable.class.isAssignableFrom(Facturator.class) || facturator == null) {
          __result.putParcelable("facturator", (Parcelable) Parcelable.class.cast(facturator));
        } else if (Serializable.class.isAssignableFrom(Facturator.class)) {
          __result.putSerializable("facturator", (Serializable) Serializable.class.cast(facturator));
        } else {
          throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("ralmeVikConfig")) {
        RalmeVikConfig ralmeVikConfig = (RalmeVikConfig) arguments.get("ralmeVikConfig");
        if (Parcelable.class.isAssignableFrom(RalmeVikConfig.class) || ralmeVikConfig == null) {
          __result.putParcelable("ralmeVikConfig", (Parcelable) Parcelable.class.cast(ralmeVikConfig));
        } else if (Serializable.class.isAssignableFrom(RalmeVikConfig.class)) {
          __result.putSerializable("ralmeVikConfig", (Serializable) Serializable.class.cast(ralmeVikConfig));
        } else {
          throw new UnsupportedOperationException(RalmeVikConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation uses this resource id to pick the action; equals, hashCode and toString include
      // it.
      return R.id.action_activity_to_startingFragment;
    }

    @SuppressWarnings("unchecked")
    public MaterialLoginData getLoginData() {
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
    public RalmeVikConfig getRalmeVikConfig() {
      return (RalmeVikConfig) arguments.get("ralmeVikConfig");
    }

    /**
     * Applies the same non-null rule as the constructor and returns this so calls can be chained.
     */
    public ActionActivityToStartingFragment setLoginData(MaterialLoginData loginData) {
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginData", loginData);
      return this;
    }

    public ActionActivityToStartingFragment setSaleCart(MaterialSaleCart saleCart) {
      // Null is accepted and stored, so the key stays present and getSaleCart returns null.
      this.arguments.put("saleCart", saleCart);
      return this;
    }

    public ActionActivityToStartingFragment setFacturator(Facturator facturator) {
      this.arguments.put("facturator", facturator);
      return this;
    }

    public ActionActivityToStartingFragment setRalmeVikConfig(
        RalmeVikConfig ralmeVikConfig) {
      // Keeps the constructor's rule that this argument is never null in the map.
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ralmeVikConfig", ralmeVikConfig);
      return this;
    }

    @Override
    public String toString() {
      // Each value prints through its own toString; a null saleCart or facturator appears as
      // "null".
      return "ActionActivityToStartingFragment(actionId=" + getActionId() + "){"
          + "loginData=" + getLoginData()
          + ", saleCart=" + getSaleCart()
          + ", facturator=" + getFacturator()
          + ", ralmeVikConfig=" + getRalmeVikConfig()
          + "}";
    }
  }
}
