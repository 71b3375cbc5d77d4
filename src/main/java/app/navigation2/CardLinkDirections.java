/*
 * Builds navigation requests that leave the card-link screen for one of three destinations: a
 * transactional-success screen and two subsidiary-settings screens. Each static factory passes its
 * values to a private constructor of the matching NavDirections class. That constructor rejects
 * null and stores each value in a HashMap under a fixed string key. When navigating, getActionId
 * supplies the resource id of the action to follow, and getArguments turns the map into a new
 * Bundle, writing each value as Parcelable or Serializable according to its declared class. The
 * same keys drive each object's equality, hashing and toString.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.QrSettingsWalletConfig;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factory methods and nested direction classes and keeps no state of its own.
 */
public class CardLinkDirections {
  /**
   * Passes the arguments straight through in the same order. If any is null, the constructor
   * throws IllegalArgumentException naming the first null one, checked in the order loginData,
   * saleCart, facturator, ralmeVikConfig.
   */
  @NonNull
  public static ActionCardLinkToCardLinkTransactionalSuccess actionCardLinkToCardLinkTransactionalSuccess(
      @NonNull MaterialLoginData loginData, @NonNull MaterialSaleCart saleCart,
      @NonNull Facturator facturator, @NonNull RalmeVikConfig ralmeVikConfig) {
    return new ActionCardLinkToCardLinkTransactionalSuccess(loginData, saleCart, facturator,
        ralmeVikConfig);
  }

  /**
   * The second parameter is named ralmeVikConfig but typed QrSettingsWalletConfig, and the
   * returned object stores it under the key "ralmeVikConfig".
   */
  @NonNull
  public static ActionCardLinkToSubsidiarySettings actionCardLinkToSubsidiarySettings(
      @NonNull MaterialLoginData loginData, @NonNull QrSettingsWalletConfig ralmeVikConfig) {
    return new ActionCardLinkToSubsidiarySettings(loginData, ralmeVikConfig);
  }

  /**
   * Takes the same two values as actionCardLinkToSubsidiarySettings. The returned object differs
   * only in its action id and in its class, so the two results never compare equal.
   */
  @NonNull
  public static ActionCardLinkToSubsidiarySettingsTutorial actionCardLinkToSubsidiarySettingsTutorial(
      @NonNull MaterialLoginData loginData, @NonNull QrSettingsWalletConfig ralmeVikConfig) {
    return new ActionCardLinkToSubsidiarySettingsTutorial(loginData, ralmeVikConfig);
  }

  /**
   * Its map is filled only in the private constructor and is afterwards only read, by the getters,
   * getArguments, equals, hashCode and toString.
   */
  public static class ActionCardLinkToCardLinkTransactionalSuccess implements NavDirections {
    /**
     * Maps the four argument names to their values. The same strings are the Bundle keys in
     * getArguments, so every access must use exactly these keys.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Each value is checked just before it is stored. With a valid loginData and a null saleCart,
     * loginData is already in the map when the exception is thrown, but the object is never
     * returned to the caller.
     */
    @SuppressWarnings("unchecked")
    private ActionCardLinkToCardLinkTransactionalSuccess(@NonNull MaterialLoginData loginData,
        @NonNull MaterialSaleCart saleCart, @NonNull Facturator facturator,
        @NonNull RalmeVikConfig ralmeVikConfig) {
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

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The keys written here must match those
      // RalmeVikCardLinkTransactionalSuccessFragmentArgs.fromBundle reads. Renaming one side makes
      // the destination throw for a missing required argument.
      Bundle __result = new Bundle();
      // The branch depends on the declared class, not the runtime object. If MaterialLoginData
      // implements Parcelable, putParcelable is used; otherwise, if it implements Serializable,
      // putSerializable is used; otherwise this call throws UnsupportedOperationException when
      // navigating, not when the object is built.
      if (arguments.containsKey("loginData")) {
        MaterialLoginData loginData = (MaterialLoginData) arguments.get("loginData");
        if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
          __result.putParcelable("loginData", Parcelable.class.cast(loginData));
        } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
          __result.putSerializable("loginData", Serializable.class.cast(loginData));
        } else {
          throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Follows the same choice as loginData, tested against the declared MaterialSaleCart class.
      if (arguments.containsKey("saleCart")) {
        MaterialSaleCart saleCart = (MaterialSaleCart) arguments.get("saleCart");
        if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || saleCart == null) {
          __result.putParcelable("saleCart", Parcelable.class.cast(saleCart));
        } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
          __result.putSerializable("saleCart", Serializable.class.cast(saleCart));
        } else {
          throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("facturator")) {
        Facturator facturator = (Facturator) arguments.get("facturator");
        if (Parcelable.class.isAssignableFrom(Facturator.class) || facturator == null) {
          __result.putParcelable("facturator", Parcelable.class.cast(facturator));
        } else if (Serializable.class.isAssignableFrom(Facturator.class)) {
          __result.putSerializable("facturator", Serializable.class.cast(facturator));
        } else {
          throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The destination's fromBundle reads this key last and casts it to RalmeVikConfig, the same
      // type written here.
      if (arguments.containsKey("ralmeVikConfig")) {
        RalmeVikConfig ralmeVikConfig = (RalmeVikConfig) arguments.get("ralmeVikConfig");
        if (Parcelable.class.isAssignableFrom(RalmeVikConfig.class) || ralmeVikConfig == null) {
          __result.putParcelable("ralmeVikConfig", Parcelable.class.cast(ralmeVikConfig));
        } else if (Serializable.class.isAssignableFrom(RalmeVikConfig.class)) {
          __result.putSerializable("ralmeVikConfig", Serializable.class.cast(ralmeVikConfig));
        } else {
          throw new UnsupportedOperationException(RalmeVikConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The Bundle is new on each call, so a caller that edits it leaves this object's map
      // unchanged.
      return __result;
    }

    /**
     * Returns the resource id of the navigation-graph action. The navigation controller resolves
     * it from the current destination, and the Bundle from getArguments travels with it.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_cardLink_to_cardLinkTransactionalSuccess;
    }

    /**
     * Not null for any instance built through the factory, because the constructor rejects null
     * before storing.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public MaterialLoginData getLoginData() {
      return (MaterialLoginData) arguments.get("loginData");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MaterialSaleCart getSaleCart() {
      return (MaterialSaleCart) arguments.get("saleCart");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Facturator getFacturator() {
      return (Facturator) arguments.get("facturator");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public RalmeVikConfig getRalmeVikConfig() {
      return (RalmeVikConfig) arguments.get("ralmeVikConfig");
    }

    /**
     * Compares the class, then whether each key is present, then each value by its own equals, and
     * finally the action id. Two separately built objects with equal values are therefore equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so an instance of a subclass or a sibling direction
      // class never equals this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCardLinkToCardLinkTransactionalSuccess that = (ActionCardLinkToCardLinkTransactionalSuccess) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * A null value would add 0. Expanded, the result is 28629151 + 923521·h(loginData) +
     * 29791·h(saleCart) + 961·h(facturator) + 31·h(ralmeVikConfig) + actionId, wrapping on int
     * overflow. It uses the same fields as equals, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
      int result = 1;
      // Each step multiplies the running total by 31 before adding the next hash, so the order of
      // these lines sets each field's weight in the expanded sum above.
      result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
      result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
      result = 31 * result + (getFacturator() != null ? getFacturator().hashCode() : 0);
      result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Produces text of the form
     * ActionCardLinkToCardLinkTransactionalSuccess(actionId=<id>){loginData=...}, with each value
     * rendered by its own toString.
     */
    @Override
    public String toString() {
      return "ActionCardLinkToCardLinkTransactionalSuccess(actionId=" + getActionId() + "){"
          + "loginData=" + getLoginData()
          + ", saleCart=" + getSaleCart()
          + ", facturator=" + getFacturator()
          + ", ralmeVikConfig=" + getRalmeVikConfig()
          + "}";
    }
  }

  /**
   * Directions to the subsidiary settings screen, following the same rules as the
   * transactional-success action. Here the key "ralmeVikConfig" holds a QrSettingsWalletConfig,
   * not a RalmeVikConfig, so whatever reads this Bundle must cast to that type.
   */
  public static class ActionCardLinkToSubsidiarySettings implements NavDirections {
    /**
     * Holds exactly two entries, loginData and ralmeVikConfig, once the constructor returns.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks parameters in order, so a call with both values null reports loginData.
     */
    @SuppressWarnings("unchecked")
    private ActionCardLinkToSubsidiarySettings(@NonNull MaterialLoginData loginData,
        @NonNull QrSettingsWalletConfig ralmeVikConfig) {
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginData", loginData);
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ralmeVikConfig", ralmeVikConfig);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("loginData")) {
        MaterialLoginData loginData = (MaterialLoginData) arguments.get("loginData");
        if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
          __result.putParcelable("loginData", Parcelable.class.cast(loginData));
        } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
          __result.putSerializable("loginData", Serializable.class.cast(loginData));
        } else {
          throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Tested against the declared QrSettingsWalletConfig class. The key name is shared with the
      // success action, but the value type is not.
      if (arguments.containsKey("ralmeVikConfig")) {
        QrSettingsWalletConfig ralmeVikConfig = (QrSettingsWalletConfig) arguments.get("ralmeVikConfig");
        if (Parcelable.class.isAssignableFrom(QrSettingsWalletConfig.class) || ralmeVikConfig == null) {
          __result.putParcelable("ralmeVikConfig", Parcelable.class.cast(ralmeVikConfig));
        } else if (Serializable.class.isAssignableFrom(QrSettingsWalletConfig.class)) {
          __result.putSerializable("ralmeVikConfig", Serializable.class.cast(ralmeVikConfig));
        } else {
          throw new UnsupportedOperationException(QrSettingsWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This id is the only thing besides the class that separates these directions from the
      // tutorial ones, which carry the same two values.
      return R.id.action_cardLink_to_subsidiarySettings;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MaterialLoginData getLoginData() {
      return (MaterialLoginData) arguments.get("loginData");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public QrSettingsWalletConfig getRalmeVikConfig() {
      return (QrSettingsWalletConfig) arguments.get("ralmeVikConfig");
    }

    /**
     * Applies the same rules as the success action's equals, over two keys plus the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCardLinkToSubsidiarySettings that = (ActionCardLinkToSubsidiarySettings) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Expanded: 29791 + 961·h(loginData) + 31·h(ralmeVikConfig) + actionId, wrapping on int
     * overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
      result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id followed by both values, each rendered by its own toString.
     */
    @Override
    public String toString() {
      return "ActionCardLinkToSubsidiarySettings(actionId=" + getActionId() + "){"
          + "loginData=" + getLoginData()
          + ", ralmeVikConfig=" + getRalmeVikConfig()
          + "}";
    }
  }

  /**
   * Has the same shape and rules as ActionCardLinkToSubsidiarySettings, including a
   * QrSettingsWalletConfig stored under "ralmeVikConfig". It differs only in its action id and in
   * the class name that equals and toString use.
   */
  public static class ActionCardLinkToSubsidiarySettingsTutorial implements NavDirections {
    /**
     * Holds exactly two entries, loginData and ralmeVikConfig, which the constructor fills in that
     * order after rejecting null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCardLinkToSubsidiarySettingsTutorial(@NonNull MaterialLoginData loginData,
        @NonNull QrSettingsWalletConfig ralmeVikConfig) {
      if (loginData == null) {
        throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginData", loginData);
      if (ralmeVikConfig == null) {
        throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ralmeVikConfig", ralmeVikConfig);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("loginData")) {
        MaterialLoginData loginData = (MaterialLoginData) arguments.get("loginData");
        if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
          __result.putParcelable("loginData", Parcelable.class.cast(loginData));
        } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
          __result.putSerializable("loginData", Serializable.class.cast(loginData));
        } else {
          throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The value is written with the same rules as in the sibling settings class, so a reader of
      // either Bundle finds a QrSettingsWalletConfig under this key.
      if (arguments.containsKey("ralmeVikConfig")) {
        QrSettingsWalletConfig ralmeVikConfig = (QrSettingsWalletConfig) arguments.get("ralmeVikConfig");
        if (Parcelable.class.isAssignableFrom(QrSettingsWalletConfig.class) || ralmeVikConfig == null) {
          __result.putParcelable("ralmeVikConfig", Parcelable.class.cast(ralmeVikConfig));
        } else if (Serializable.class.isAssignableFrom(QrSettingsWalletConfig.class)) {
          __result.putSerializable("ralmeVikConfig", Serializable.class.cast(ralmeVikConfig));
        } else {
          throw new UnsupportedOperationException(QrSettingsWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Returns the action id of the tutorial destination. It is the value mixed into hashCode
      // last.
      return R.id.action_cardLink_to_subsidiarySettingsTutorial;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MaterialLoginData getLoginData() {
      return (MaterialLoginData) arguments.get("loginData");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public QrSettingsWalletConfig getRalmeVikConfig() {
      return (QrSettingsWalletConfig) arguments.get("ralmeVikConfig");
    }

    /**
     * Because of the class check, an instance of ActionCardLinkToSubsidiarySettings holding the
     * same values is still not equal to this one.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCardLinkToSubsidiarySettingsTutorial that = (ActionCardLinkToSubsidiarySettingsTutorial) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Expanded: 29791 + 961·h(loginData) + 31·h(ralmeVikConfig) + actionId, wrapping on int
     * overflow. Against the sibling settings class with equal values, the hash differs only
     * through the action id, and equals separates the two by class in any case.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
      result = 31 * result + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id followed by both values, each rendered by its own toString.
     */
    @Override
    public String toString() {
      return "ActionCardLinkToSubsidiarySettingsTutorial(actionId=" + getActionId() + "){"
          + "loginData=" + getLoginData()
          + ", ralmeVikConfig=" + getRalmeVikConfig()
          + "}";
    }
  }
}
