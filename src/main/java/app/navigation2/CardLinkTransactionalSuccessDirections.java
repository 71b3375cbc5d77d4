/*
 * Builds the navigation action from the card-link transactional success screen to the payment
 * wallet, carrying four objects that must all be non-null. The static factory passes them to a
 * private constructor, which rejects any null and stores each value in a name-to-value map.
 * getArguments later copies that map into a Bundle under the same names, and getActionId supplies
 * the action's resource id. Equality, hashing and the text form are all computed from the four
 * stored values plus the action id.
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
import com.model.ixvaza.model.QrTransactionalWalletConfig;

import java.io.Serializable;
import java.util.HashMap;

public class CardLinkTransactionalSuccessDirections {
  /**
   * Sole way to create the action, since the constructor is private; a null argument makes
   * construction throw IllegalArgumentException, so no action is returned.
   */
  @NonNull
  public static ActionCardLinkTransactionalSuccessToPaymentWallet actionCardLinkTransactionalSuccessToPaymentWallet(
      @NonNull MaterialLoginData loginData, @NonNull MaterialSaleCart saleCart,
      @NonNull Facturator facturator, @NonNull QrTransactionalWalletConfig ralmeVikConfig) {
    return new ActionCardLinkTransactionalSuccessToPaymentWallet(loginData, saleCart, facturator, ralmeVikConfig);
  }

  public static class ActionCardLinkTransactionalSuccessToPaymentWallet implements NavDirections {
    /**
     * Name-to-value map whose key strings must match those written in getArguments. Once
     * construction succeeds it holds all four keys, each with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCardLinkTransactionalSuccessToPaymentWallet(
        @NonNull MaterialLoginData loginData, @NonNull MaterialSaleCart saleCart,
        @NonNull Facturator facturator, @NonNull QrTransactionalWalletConfig ralmeVikConfig) {
      // Checks run in parameter order, so when several arguments are null only the first is named
      // in the exception; the throw aborts construction, so the caller never receives a partly
      // filled action.
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginData", loginData);
      if (saleCart == null) {
        throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("saleCart", saleCart);
      if (facturator == null) {
        throw new IllegalArgumentException("Argument \"facturator\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("facturator", facturator);
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ralmeVikConfig", ralmeVikConfig);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so adding or removing entries in the result leaves
      // the stored map unchanged.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("loginData")) {
        MaterialLoginData loginData = (MaterialLoginData) arguments.get("loginData");
        // The test is on the declared class, so the same branch runs on every call: Parcelable
        // types go through putParcelable, Serializable-only types through putSerializable, and a
        // non-null value of a type that is neither makes this method throw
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
        // Same choice as for loginData; Parcelable is tested first, so a type that implements both
        // interfaces is written with putParcelable.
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
        QrTransactionalWalletConfig ralmeVikConfig = (QrTransactionalWalletConfig) arguments.get("ralmeVikConfig");
        if (Parcelable.class.isAssignableFrom(QrTransactionalWalletConfig.class)
            || ralmeVikConfig == null) {
          __outBundle.putParcelable("ralmeVikConfig", Parcelable.class.cast(ralmeVikConfig));
        } else if (Serializable.class.isAssignableFrom(QrTransactionalWalletConfig.class)) {
          __outBundle.putSerializable("ralmeVikConfig", Serializable.class.cast(ralmeVikConfig));
        } else {
          throw new UnsupportedOperationException(QrTransactionalWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Keys are loginData, saleCart, facturator and ralmeVikConfig, the same names that
      // RalmeVikOnboardingFragmentArgs.fromBundle reads.
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Generated resource id of this action; navigating with these directions looks the action up
      // in the graph by this id, and equals and hashCode both include it.
      return R.id.action_cardLinkTransactionalSuccess_to_paymentWallet;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MaterialLoginData getLoginData() {
      // Returns the object reference given to the factory, not a copy, so changes made through it
      // are visible to every holder of that object.
      return (MaterialLoginData) arguments.get("loginData");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MaterialSaleCart getSaleCart() {
      return (MaterialSaleCart) arguments.get("saleCart");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Facturator getFacturator() {
      return (Facturator) arguments.get("facturator");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public QrTransactionalWalletConfig getRalmeVikConfig() {
      return (QrTransactionalWalletConfig) arguments.get("ralmeVikConfig");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCardLinkTransactionalSuccessToPaymentWallet that = (ActionCardLinkTransactionalSuccessToPaymentWallet) object;
      // The presence test keeps a missing key apart from a key mapped to null, because get returns
      // null in both cases; every constructed instance holds all four keys, so here only the value
      // comparisons can fail.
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
      // Every instance of this class returns the same id, so this test never decides the result
      // here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the values in the same order as equals, so equal actions hash alike. With hash codes
      // a, b, c, d and action id n the result is 31^5 + 31^4·a + 31^3·b + 31^2·c + 31·d + n, that
      // is 28629151 + 923521a + 29791b + 961c + 31d + n, wrapping on int overflow.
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
      // Text form for logs and debugging; each value is rendered through its own toString.
      return "ActionCardLinkTransactionalSuccessToPaymentWallet(actionId=" + getActionId() + "){"
          + "loginData=" + getLoginData()
          + ", saleCart=" + getSaleCart()
          + ", facturator=" + getFacturator()
          + ", ralmeVikConfig=" + getRalmeVikConfig()
          + "}";
    }
  }
}
