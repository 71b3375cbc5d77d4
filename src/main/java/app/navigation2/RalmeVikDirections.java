/*
 * Builds the navigation actions that leave the QR wallet payment screen: one goes to the success
 * screen with five objects, the other to an accepted-wallets screen with a URL and a title. Each
 * static factory passes its parameters to a private constructor that rejects any null. The
 * resulting NavDirections object pairs a fixed action resource ID with a Bundle built on each
 * getArguments call. NavController.navigate takes such an object, uses getActionId to pick the
 * graph action and getArguments as the destination's arguments. equals and hashCode cover every
 * argument plus the action ID.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import checkout.ralmeVik.model.QrSuccessData;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

public class RalmeVikDirections {
  /**
   * Parameters are passed through unchanged, and their order here is the order in which the
   * constructor checks them for null.
   */
  public static ActionPaymentWalletToSuccess actionPaymentWalletToSuccessFragment(
      MaterialLoginData loginData, MaterialSaleCart saleCart,
      Facturator facturator, RalmeVikConfig ralmeVikConfig,
      QrSuccessData qrData) {
    return new ActionPaymentWalletToSuccess(loginData, saleCart, facturator, ralmeVikConfig, qrData);
  }

  /**
   * Both strings must be non-null; an empty string is accepted.
   */
  public static ActionQrPaymentToAcceptedWallets actionQrPaymentToAcceptedWallets(String url, String title) {
    return new ActionQrPaymentToAcceptedWallets(url, title);
  }

  /**
   * Carries the five values the success screen needs. The keys written by getArguments are the
   * same strings RalmeVikSuccessFragmentArgs.fromBundle reads, and renaming one here makes that
   * side throw for a missing required argument.
   */
  public static class ActionPaymentWalletToSuccess implements NavDirections {
    /**
     * Holds exactly five entries once the constructor returns, keyed by the same strings
     * getArguments writes.
     */
    private final HashMap arguments = new HashMap();

    private ActionPaymentWalletToSuccess(MaterialLoginData loginData,
        MaterialSaleCart saleCart, Facturator facturator,
        RalmeVikConfig ralmeVikConfig, QrSuccessData qrData) {
      // Checks run in parameter order and the first null throws. With both loginData and qrData
      // null, the message names loginData.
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
      if (qrData == null) {
        throw new IllegalArgumentException("Argument \"qrData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrData", qrData);
    }

    @Override
    public Bundle getArguments() {
      // A fresh Bundle is built from the stored map on every call, so adding or removing keys in a
      // returned Bundle does not affect this object or later calls.
      Bundle __result = new Bundle();
      if (arguments.containsKey("loginData")) {
        MaterialLoginData loginData = (MaterialLoginData) arguments.get("loginData");
        // The write method is chosen from the declared class at run time: putParcelable if
        // MaterialLoginData implements Parcelable, otherwise putSerializable if it implements
        // Serializable, otherwise an exception. The same three-way choice repeats for each of the
        // other four values.
        if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
          __result.putParcelable("loginData", (Parcelable) Parcelable.class.cast(loginData));
        } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
          __result.putSerializable("loginData", (Serializable) Serializable.class.cast(loginData));
        } else {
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
      // Written as a RalmeVikConfig under "ralmeVikConfig". The success screen's fromBundle casts
      // the value back to that same type.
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
      // Readers look up each key by name, so the order of these writes does not matter to them.
      if (arguments.containsKey("qrData")) {
        QrSuccessData qrData = (QrSuccessData) arguments.get("qrData");
        if (Parcelable.class.isAssignableFrom(QrSuccessData.class) || qrData == null) {
          __result.putParcelable("qrData", (Parcelable) Parcelable.class.cast(qrData));
        } else if (Serializable.class.isAssignableFrom(QrSuccessData.class)) {
          __result.putSerializable("qrData", (Serializable) Serializable.class.cast(qrData));
        } else {
          throw new UnsupportedOperationException(QrSuccessData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A fixed resource ID for the action from the payment wallet screen to the success screen.
      // Two objects of this class therefore always agree on it in equals, while hashCode still
      // folds it in last.
      return R.id.action_paymentWallet_to_successFragment;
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
      ActionPaymentWalletToSuccess that = (ActionPaymentWalletToSuccess) object;
      // Each argument is compared first by key presence, then by a null-safe equals. Because the
      // constructor fills all five keys, presence never differs between two built objects.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and computes 31*result+h for each of the five hashes and then the action ID,
      // in that order; int overflow wraps around. For example, with all five hashes 0 and an
      // action ID of 7, the result is 31^6+7 = 887503688.
      int result = 1;
      result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
      result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
      result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
      result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
      result = 31 * result + (getQrData() != null ? getQrData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label is a fixed string, so it does not follow the class name if the class is renamed.
      return "ActionPaymentWalletToSuccessFragment(actionId=" + getActionId() + "){"
          + "loginData=" + getLoginData()
          + ", saleCart=" + getSaleCart()
          + ", facturator=" + getFacturator()
          + ", ralmeVikConfig=" + getRalmeVikConfig()
          + ", qrData=" + getQrData()
          + "}";
    }
  }

  /**
   * Carries a URL and a title as plain strings. putString needs no Parcelable or Serializable
   * check, unlike the success action.
   */
  public static class ActionQrPaymentToAcceptedWallets implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both values are required, and url is checked first, so with both null the message names url.
     */
    private ActionQrPaymentToAcceptedWallets(String url, String title) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @Override
    public Bundle getArguments() {
      // The keys "url" and "title" become the argument names the destination receives in its
      // Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A fixed resource ID for the action from the QR payment wallet screen to the
      // accepted-wallets screen.
      return R.id.action_qrPaymentWalletFragment_to_qrAcceptedWallets;
    }

    public String getUrl() {
      return (String) arguments.get("url");
    }

    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionQrPaymentToAcceptedWallets that = (ActionQrPaymentToAcceptedWallets) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // String.equals is case-sensitive, so two URLs that differ only in letter case make the
      // objects unequal.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same 31-based fold as the success action, over url, title and then the action ID.
      // With url hash u, title hash t and ID d, the result is 29791 + 961*u + 31*t + d, modulo int
      // overflow.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQrPaymentWalletFragmentToQrAcceptedWallets(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
