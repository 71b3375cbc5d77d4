/*
 * Builds the navigation action from onboarding to the card-link screen, carrying a login object,
 * an optional sale cart, an optional facturator and a wallet config. The static factory passes all
 * four to a private constructor, which rejects a null login or config but stores the other two
 * even when they are null. getArguments turns the stored map into a Bundle, and getActionId names
 * the graph action. equals, hashCode and toString derive from the same four values plus the action
 * id.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Builds the navigation action from onboarding to the card-link screen. Its wallet config type is
 * RalmeVikConfig, not the transactional config used after card-link success.
 */
public class OnboardingFragmentDirections {
  /**
   * Only entry point for building the action; saleCart and facturator may be null, while a null
   * loginData or ralmeVikConfig throws IllegalArgumentException.
   */
  @NonNull
  public static ActionOnboardingFragmentToCardLink actionOnboardingFragmentToCardLink(
      @NonNull MaterialLoginData loginData, @Nullable MaterialSaleCart saleCart,
      @Nullable Facturator facturator, @NonNull RalmeVikConfig ralmeVikConfig) {
    return new ActionOnboardingFragmentToCardLink(loginData, saleCart, facturator, ralmeVikConfig);
  }

  public static class ActionOnboardingFragmentToCardLink implements NavDirections {
    /**
     * Name-to-value map; every constructed instance holds all four keys, and null is allowed only
     * under saleCart and facturator.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionOnboardingFragmentToCardLink(
        @NonNull MaterialLoginData loginData, @Nullable MaterialSaleCart saleCart,
        @Nullable Facturator facturator, @NonNull RalmeVikConfig ralmeVikConfig) {
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginData", loginData);
      // Both are stored even when null, so each key still exists; getArguments then writes the key
      // into the Bundle, and a reader that requires the key, such as
      // RalmeVikOnboardingFragmentArgs.fromBundle, finds it and reads back null.
      this.arguments.put("saleCart", saleCart);
      this.arguments.put("facturator", facturator);
      // This check runs after the nullable values are stored, but a throw still aborts
      // construction, so the partly filled map never reaches a caller.
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ralmeVikConfig", ralmeVikConfig);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle on each call, filled in the order loginData, saleCart, facturator,
      // ralmeVikConfig.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("loginData")) {
        MaterialLoginData loginData = (MaterialLoginData) arguments.get("loginData");
        // The class test depends on the declared type, not on the runtime value; a non-null value
        // of a type that is neither Parcelable nor Serializable reaches the last branch and throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(MaterialLoginData.class)
            || loginData == null) {
          __outBundle.putParcelable("loginData", Parcelable.class.cast(loginData));
        } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
          __outBundle.putSerializable("loginData", Serializable.class.cast(loginData));
        } else {
          throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("saleCart")) {
        MaterialSaleCart saleCart = (MaterialSaleCart) arguments.get("saleCart");
        // saleCart can be null here. A null value always takes this branch, even if
        // MaterialSaleCart were only Serializable, because Parcelable.class.cast(null) returns
        // null and putParcelable then stores the key with a null value.
        if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class)
            || saleCart == null) {
          __outBundle.putParcelable("saleCart", Parcelable.class.cast(saleCart));
        } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
          __outBundle.putSerializable("saleCart", Serializable.class.cast(saleCart));
        } else {
          throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("facturator")) {
        Facturator facturator = (Facturator) arguments.get("facturator");
        // Same rule as saleCart: a null facturator is written under its key rather than left out.
        if (Parcelable.class.isAssignableFrom(Facturator.class)
            || facturator == null) {
          __outBundle.putParcelable("facturator", Parcelable.class.cast(facturator));
        } else if (Serializable.class.isAssignableFrom(Facturator.class)) {
          __outBundle.putSerializable("facturator", Serializable.class.cast(facturator));
        } else {
          throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("ralmeVikConfig")) {
        RalmeVikConfig ralmeVikConfig = (RalmeVikConfig) arguments.get("ralmeVikConfig");
        if (Parcelable.class.isAssignableFrom(RalmeVikConfig.class)
            || ralmeVikConfig == null) {
          __outBundle.putParcelable("ralmeVikConfig", Parcelable.class.cast(ralmeVikConfig));
        } else if (Serializable.class.isAssignableFrom(RalmeVikConfig.class)) {
          __outBundle.putSerializable("ralmeVikConfig", Serializable.class.cast(ralmeVikConfig));
        } else {
          throw new UnsupportedOperationException(RalmeVikConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Resource id of the onboarding-to-card-link action; it is the same for every instance.
      return R.id.action_onboardingFragment_to_cardLink;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MaterialLoginData getLoginData() {
      return (MaterialLoginData) arguments.get("loginData");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MaterialSaleCart getSaleCart() {
      // Returns null when the factory was given a null cart.
      return (MaterialSaleCart) arguments.get("saleCart");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Facturator getFacturator() {
      return (Facturator) arguments.get("facturator");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionOnboardingFragmentToCardLink that = (ActionOnboardingFragmentToCardLink) object;
      // Each instance holds all four keys, so these presence checks always match and only the
      // value comparisons can fail.
      if (arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
        return false;
      }
      if (getLoginData() != null ? !getLoginData().equals(that.getLoginData()) : that.getLoginData() != null) {
        return false;
      }
      if (arguments.containsKey("saleCart") != that.arguments.containsKey("saleCart")) {
        return false;
      }
      // Null-safe comparison: two nulls are equal, a null and a non-null are not, and otherwise
      // the cart's own equals decides; both cases occur here, since saleCart may be null.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A null value adds 0 but is still multiplied through. With cart and facturator both null,
      // hash codes a and d for login and config, and action id n, the result is 31^5 + 31^4·a +
      // 31·d + n, that is 28629151 + 923521a + 31d + n.
      int result = 1;
      result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
      result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
      result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
      result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Null cart or facturator values appear as the text null.
      return "ActionOnboardingFragmentToCardLink(actionId=" + getActionId() + "){"
          + "loginData=" + getLoginData()
          + ", saleCart=" + getSaleCart()
          + ", facturator=" + getFacturator()
          + ", ralmeVikConfig=" + getRalmeVikConfig()
          + "}";
    }
  }
}
