/*
 * Builds the navigation actions that lead away from the starting screen, one NavDirections class
 * per target, each carrying typed values for that screen. Each static factory calls a private
 * constructor, which rejects null for the required values and stores every value in a private map
 * under a fixed string key. When navigation runs, the Navigation library reads getActionId and
 * getArguments, and getArguments copies the map into a fresh Bundle. The getters read the same map
 * back. equals, hashCode and toString all work from the stored values plus the constant action id.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.QrSettingsWalletConfig;
import com.model.ixvaza.model.QrTransactionalWalletConfig;
import com.model.ixvaza.model.RalmeVikConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static members: the four factory methods and the four nested action classes they
 * build. Because the constructors are private, callers must go through these factories.
 */
public class StartingDirections {
    /**
     * Only loginData and ralmeVikConfig are required here. saleCart and facturator may be null and
     * are still stored and forwarded.
     */
    public static ActionStartingToOnboarding actionStartingToOnboarding(MaterialLoginData loginData, MaterialSaleCart saleCart, Facturator facturator, RalmeVikConfig ralmeVikConfig) {
        return new ActionStartingToOnboarding(loginData, saleCart, facturator, ralmeVikConfig);
    }

    /**
     * All four values are required; the constructor checks them in the order loginData, saleCart,
     * facturator, ralmeVikConfig and throws IllegalArgumentException at the first null. The last
     * parameter is a QrTransactionalWalletConfig despite its name, and it is stored under the
     * "ralmeVikConfig" key.
     */
    public static ActionStartingToPaymentWallet actionStartingToPaymentWallet(MaterialLoginData loginData, MaterialSaleCart saleCart, Facturator facturator, QrTransactionalWalletConfig ralmeVikConfig) {
        return new ActionStartingToPaymentWallet(loginData, saleCart, facturator, ralmeVikConfig);
    }

    /**
     * Both arguments are required. The config is a QrSettingsWalletConfig, but it travels under
     * the same "ralmeVikConfig" key as in the other actions.
     */
    public static ActionStartingToSubsidiarySettings actionStartingToSubsidiarySettings(MaterialLoginData loginData, QrSettingsWalletConfig ralmeVikConfig) {
        return new ActionStartingToSubsidiarySettings(loginData, ralmeVikConfig);
    }

    /**
     * Takes the same two required values as actionStartingToSubsidiarySettings and stores them
     * under the same keys, but the resulting action has its own id, so the two actions are never
     * equal.
     */
    public static ActionStartingToSubsidiarySettingsTutorial actionStartingToSubsidiarySettingsTutorial(MaterialLoginData loginData, QrSettingsWalletConfig ralmeVikConfig) {
        return new ActionStartingToSubsidiarySettingsTutorial(loginData, ralmeVikConfig);
    }

    /**
     * Action toward onboarding with four values, of which only saleCart and facturator may be
     * null. Once built, its contents cannot change, because only the constructor writes to the map
     * and the map is never handed out.
     */
    public static class ActionStartingToOnboarding implements NavDirections {
        /**
         * Raw map from key string to value. The getters cast on read, so each key must hold the
         * type its getter expects, and the constructor is where that is ensured.
         */
        private final HashMap arguments;

        private ActionStartingToOnboarding(MaterialLoginData loginData, MaterialSaleCart saleCart, Facturator facturator, RalmeVikConfig ralmeVikConfig) {
            this.arguments = new HashMap();
            // The check runs before anything is stored, so a null loginData fails fast with the
            // argument name in the message.
            if (loginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("loginData", loginData);
            // saleCart and facturator are stored even when null, so their keys are always present
            // in the map and later in the Bundle.
            this.arguments.put("saleCart", saleCart);
            this.arguments.put("facturator", facturator);
            // This check runs after the earlier puts, but the throw aborts construction, so a
            // half-filled map never leaves the constructor.
            if (ralmeVikConfig == null) {
                throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("ralmeVikConfig", ralmeVikConfig);
        }

        @Override
        public int getActionId() {
            // Constant resource id, so every instance of this class reports the same action id;
            // equals and hashCode rely on that.
            return R.id.action_starting_to_onboarding;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing the returned Bundle does not affect
            // this action or later calls.
            Bundle __result = new Bundle();
            // Every constructor path stores all four keys, so these containsKey tests are always
            // true here and every key ends up in the Bundle.
            if (this.arguments.containsKey("loginData")) {
                MaterialLoginData materialLoginData = (MaterialLoginData) this.arguments.get("loginData");
                // The test is on the declared class, not on the runtime object. A null value takes
                // the putParcelable branch, because the cast of null succeeds and the key is still
                // written with a null value.
                if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || materialLoginData == null) {
                    __result.putParcelable("loginData", (Parcelable) Parcelable.class.cast(materialLoginData));
                } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                    __result.putSerializable("loginData", (Serializable) Serializable.class.cast(materialLoginData));
                } else {
                    // This throws when the arguments are read at navigation time, not when the
                    // action is built, and only if the declared type implements neither interface.
                    throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("saleCart")) {
                MaterialSaleCart materialSaleCart = (MaterialSaleCart) this.arguments.get("saleCart");
                if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || materialSaleCart == null) {
                    // For a null saleCart this writes the key with a null value, so the
                    // destination finds the key present but empty rather than missing.
                    __result.putParcelable("saleCart", (Parcelable) Parcelable.class.cast(materialSaleCart));
                } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
                    __result.putSerializable("saleCart", (Serializable) Serializable.class.cast(materialSaleCart));
                } else {
                    throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("facturator")) {
                Facturator facturator = (Facturator) this.arguments.get("facturator");
                if (Parcelable.class.isAssignableFrom(Facturator.class) || facturator == null) {
                    __result.putParcelable("facturator", (Parcelable) Parcelable.class.cast(facturator));
                } else if (Serializable.class.isAssignableFrom(Facturator.class)) {
                    __result.putSerializable("facturator", (Serializable) Serializable.class.cast(facturator));
                } else {
                    throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("ralmeVikConfig")) {
                // The cast matches the type the constructor stored under this key; a different
                // type here would fail with ClassCastException.
                RalmeVikConfig ralmeVikConfig = (RalmeVikConfig) this.arguments.get("ralmeVikConfig");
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

        /**
         * Reads straight from the map, so it never returns null for this class, since the
         * constructor rejects a null loginData.
         */
        public MaterialLoginData getLoginData() {
            return (MaterialLoginData) this.arguments.get("loginData");
        }

        /**
         * May return null, because the constructor accepts and stores a null saleCart.
         */
        public MaterialSaleCart getSaleCart() {
            return (MaterialSaleCart) this.arguments.get("saleCart");
        }

        /**
         * May return null, because the constructor accepts and stores a null facturator.
         */
        public Facturator getFacturator() {
            return (Facturator) this.arguments.get("facturator");
        }

        public RalmeVikConfig getRalmeVikConfig() {
            return (RalmeVikConfig) this.arguments.get("ralmeVikConfig");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // The exact-class test means an action of another class is never equal, even one
            // holding the same values.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStartingToOnboarding that = (ActionStartingToOnboarding) object;
            // Keys are compared for presence first, so a map with a missing key differs from one
            // holding a null under that key.
            if (this.arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
                return false;
            }
            // Null-safe comparison: two nulls count as equal, and a null on only one side makes
            // the actions unequal.
            if (getLoginData() != null) {
                if (!getLoginData().equals(that.getLoginData())) {
                    return false;
                }
            } else if (that.getLoginData() != null) {
                return false;
            }
            if (this.arguments.containsKey("saleCart") != that.arguments.containsKey("saleCart")) {
                return false;
            }
            if (getSaleCart() != null) {
                if (!getSaleCart().equals(that.getSaleCart())) {
                    return false;
                }
            } else if (that.getSaleCart() != null) {
                return false;
            }
            if (this.arguments.containsKey("facturator") != that.arguments.containsKey("facturator")) {
                return false;
            }
            if (getFacturator() != null) {
                if (!getFacturator().equals(that.getFacturator())) {
                    return false;
                }
            } else if (that.getFacturator() != null) {
                return false;
            }
            if (this.arguments.containsKey("ralmeVikConfig") != that.arguments.containsKey("ralmeVikConfig")) {
                return false;
            }
            if (getRalmeVikConfig() != null) {
                if (!getRalmeVikConfig().equals(that.getRalmeVikConfig())) {
                    return false;
                }
            } else if (that.getRalmeVikConfig() != null) {
                return false;
            }
            // Always passes between two instances of this class, since getActionId returns a
            // constant; it is kept so that equality covers every input to hashCode.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Folds fields in the order loginData, saleCart, facturator, ralmeVikConfig, then the
         * action id: start at 31, and for each field add its hash (0 for null), then multiply by
         * 31. Reordering the steps changes the hash. The result still stays consistent with equals
         * only if the field types keep their own equals and hashCode consistent.
         */
        @Override
        public int hashCode() {
            int loginDataHash;
            int facturatorHash = 0;
            int result = 31;
            if (getLoginData() != null) {
                loginDataHash = getLoginData().hashCode();
            } else {
                loginDataHash = 0;
            }
            // Worked case: a loginData hash of 1 and a null saleCart give (31 + 1) * 31 = 992,
            // plus 0, times 31 = 30752 as the partial value.
            int partial = (((result + loginDataHash) * 31) + (getSaleCart() != null ? getSaleCart().hashCode() : 0)) * 31;
            if (getFacturator() != null) {
                facturatorHash = getFacturator().hashCode();
            }
            // Continuing the example with a null facturator and a config hash of 2: 30752 * 31 =
            // 953312, plus 2 is 953314, times 31 is 29552734, then the action id is added. Large
            // field hashes wrap silently in int arithmetic.
            return ((((partial + facturatorHash) * 31) + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // Builds the text from the getters, so null values print as "null". The action id
            // prints as the numeric resource id, not its name.
            return "ActionStartingToOnboarding(actionId=" + getActionId() + "){loginData=" + getLoginData() + ", saleCart=" + getSaleCart() + ", facturator=" + getFacturator() + ", ralmeVikConfig=" + getRalmeVikConfig() + "}";
        }
    }

    /**
     * Action toward the wallet payment screen. Unlike onboarding, all four values are required
     * here, so every getter returns a non-null value.
     */
    public static class ActionStartingToPaymentWallet implements NavDirections {
        private final HashMap arguments;

        private ActionStartingToPaymentWallet(MaterialLoginData loginData, MaterialSaleCart saleCart, Facturator facturator, QrTransactionalWalletConfig ralmeVikConfig) {
            this.arguments = new HashMap();
            // Each check comes just before its put, so the exception names the first null argument
            // in the order loginData, saleCart, facturator, ralmeVikConfig.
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

        @Override
        public int getActionId() {
            // Constant resource id shared by every instance of this class.
            return R.id.action_starting_to_paymentWallet;
        }

        /**
         * The wallet config is a QrTransactionalWalletConfig under the shared "ralmeVikConfig"
         * key. The destination must read that type from the key, not RalmeVikConfig.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Every key is stored by the constructor, so each one always reaches the Bundle. No
            // value can be null here, so the branch is chosen by the declared type alone.
            if (this.arguments.containsKey("loginData")) {
                MaterialLoginData materialLoginData = (MaterialLoginData) this.arguments.get("loginData");
                if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || materialLoginData == null) {
                    __result.putParcelable("loginData", (Parcelable) Parcelable.class.cast(materialLoginData));
                } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                    __result.putSerializable("loginData", (Serializable) Serializable.class.cast(materialLoginData));
                } else {
                    throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("saleCart")) {
                MaterialSaleCart materialSaleCart = (MaterialSaleCart) this.arguments.get("saleCart");
                if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || materialSaleCart == null) {
                    __result.putParcelable("saleCart", (Parcelable) Parcelable.class.cast(materialSaleCart));
                } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
                    __result.putSerializable("saleCart", (Serializable) Serializable.class.cast(materialSaleCart));
                } else {
                    throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("facturator")) {
                Facturator facturator = (Facturator) this.arguments.get("facturator");
                if (Parcelable.class.isAssignableFrom(Facturator.class) || facturator == null) {
                    __result.putParcelable("facturator", (Parcelable) Parcelable.class.cast(facturator));
                } else if (Serializable.class.isAssignableFrom(Facturator.class)) {
                    __result.putSerializable("facturator", (Serializable) Serializable.class.cast(facturator));
                } else {
                    throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("ralmeVikConfig")) {
                // Reads the "ralmeVikConfig" key as QrTransactionalWalletConfig, the same type the
                // constructor stored there.
                QrTransactionalWalletConfig qrTransactionalWalletConfig = (QrTransactionalWalletConfig) this.arguments.get("ralmeVikConfig");
                if (Parcelable.class.isAssignableFrom(QrTransactionalWalletConfig.class) || qrTransactionalWalletConfig == null) {
                    __result.putParcelable("ralmeVikConfig", (Parcelable) Parcelable.class.cast(qrTransactionalWalletConfig));
                } else if (Serializable.class.isAssignableFrom(QrTransactionalWalletConfig.class)) {
                    __result.putSerializable("ralmeVikConfig", (Serializable) Serializable.class.cast(qrTransactionalWalletConfig));
                } else {
                    throw new UnsupportedOperationException(QrTransactionalWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        public MaterialLoginData getLoginData() {
            return (MaterialLoginData) this.arguments.get("loginData");
        }

        public MaterialSaleCart getSaleCart() {
            return (MaterialSaleCart) this.arguments.get("saleCart");
        }

        public Facturator getFacturator() {
            return (Facturator) this.arguments.get("facturator");
        }

        /**
         * Returns the QrTransactionalWalletConfig stored under the shared key, so code holding
         * this action gets the wallet type without a cast.
         */
        public QrTransactionalWalletConfig getRalmeVikConfig() {
            return (QrTransactionalWalletConfig) this.arguments.get("ralmeVikConfig");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // The earlier exact-class test makes this cast always valid.
            ActionStartingToPaymentWallet that = (ActionStartingToPaymentWallet) object;
            if (this.arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
                return false;
            }
            if (getLoginData() != null) {
                if (!getLoginData().equals(that.getLoginData())) {
                    return false;
                }
            } else if (that.getLoginData() != null) {
                return false;
            }
            if (this.arguments.containsKey("saleCart") != that.arguments.containsKey("saleCart")) {
                return false;
            }
            if (getSaleCart() != null) {
                if (!getSaleCart().equals(that.getSaleCart())) {
                    return false;
                }
            } else if (that.getSaleCart() != null) {
                return false;
            }
            if (this.arguments.containsKey("facturator") != that.arguments.containsKey("facturator")) {
                return false;
            }
            if (getFacturator() != null) {
                if (!getFacturator().equals(that.getFacturator())) {
                    return false;
                }
            } else if (that.getFacturator() != null) {
                return false;
            }
            // The same presence-then-value pattern as for the other keys. The value comparison
            // uses QrTransactionalWalletConfig.equals, so equality depends on that type's own
            // definition.
            if (this.arguments.containsKey("ralmeVikConfig") != that.arguments.containsKey("ralmeVikConfig")) {
                return false;
            }
            if (getRalmeVikConfig() != null) {
                if (!getRalmeVikConfig().equals(that.getRalmeVikConfig())) {
                    return false;
                }
            } else if (that.getRalmeVikConfig() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int loginDataHash;
            int facturatorHash = 0;
            int result = 31;
            if (getLoginData() != null) {
                loginDataHash = getLoginData().hashCode();
            } else {
                loginDataHash = 0;
            }
            // Same folding as the onboarding action: with loginData hash 1 and saleCart hash 0 the
            // partial is (32 * 31 + 0) * 31 = 30752.
            int partial = (((result + loginDataHash) * 31) + (getSaleCart() != null ? getSaleCart().hashCode() : 0)) * 31;
            if (getFacturator() != null) {
                facturatorHash = getFacturator().hashCode();
            }
            // The final step adds the action id, which differs from the onboarding id, so equal
            // values usually hash differently across the two classes. equals never matches across
            // classes anyway.
            return ((((partial + facturatorHash) * 31) + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // Lists all four values through the getters; none of them can be null for this class.
            return "ActionStartingToPaymentWallet(actionId=" + getActionId() + "){loginData=" + getLoginData() + ", saleCart=" + getSaleCart() + ", facturator=" + getFacturator() + ", ralmeVikConfig=" + getRalmeVikConfig() + "}";
        }
    }

    /**
     * Action toward subsidiary settings with two required values, stored under the keys
     * "loginData" and "ralmeVikConfig".
     */
    public static class ActionStartingToSubsidiarySettings implements NavDirections {
        private final HashMap arguments;

        private ActionStartingToSubsidiarySettings(MaterialLoginData loginData, QrSettingsWalletConfig ralmeVikConfig) {
            this.arguments = new HashMap();
            if (loginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("loginData", loginData);
            if (ralmeVikConfig == null) {
                throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("ralmeVikConfig", ralmeVikConfig);
        }

        @Override
        public int getActionId() {
            // Constant id whose resource name contains startingFragment; the toString label below
            // follows that name.
            return R.id.action_startingFragment_to_subsidiarySettings;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always present after construction, so both always reach the Bundle.
            if (this.arguments.containsKey("loginData")) {
                MaterialLoginData materialLoginData = (MaterialLoginData) this.arguments.get("loginData");
                if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || materialLoginData == null) {
                    __result.putParcelable("loginData", (Parcelable) Parcelable.class.cast(materialLoginData));
                } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                    __result.putSerializable("loginData", (Serializable) Serializable.class.cast(materialLoginData));
                } else {
                    throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("ralmeVikConfig")) {
                // Reads the shared key as QrSettingsWalletConfig, the type this action's
                // constructor stored.
                QrSettingsWalletConfig qrSettingsWalletConfig = (QrSettingsWalletConfig) this.arguments.get("ralmeVikConfig");
                if (Parcelable.class.isAssignableFrom(QrSettingsWalletConfig.class) || qrSettingsWalletConfig == null) {
                    __result.putParcelable("ralmeVikConfig", (Parcelable) Parcelable.class.cast(qrSettingsWalletConfig));
                } else if (Serializable.class.isAssignableFrom(QrSettingsWalletConfig.class)) {
                    __result.putSerializable("ralmeVikConfig", (Serializable) Serializable.class.cast(qrSettingsWalletConfig));
                } else {
                    throw new UnsupportedOperationException(QrSettingsWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        public MaterialLoginData getLoginData() {
            return (MaterialLoginData) this.arguments.get("loginData");
        }

        /**
         * Returns the value stored under "ralmeVikConfig" as a QrSettingsWalletConfig, the type
         * the constructor accepted.
         */
        public QrSettingsWalletConfig getRalmeVikConfig() {
            return (QrSettingsWalletConfig) this.arguments.get("ralmeVikConfig");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Only two keys take part in the comparison, since this action stores no sale cart or
            // facturator.
            ActionStartingToSubsidiarySettings that = (ActionStartingToSubsidiarySettings) object;
            if (this.arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
                return false;
            }
            if (getLoginData() != null) {
                if (!getLoginData().equals(that.getLoginData())) {
                    return false;
                }
            } else if (that.getLoginData() != null) {
                return false;
            }
            if (this.arguments.containsKey("ralmeVikConfig") != that.arguments.containsKey("ralmeVikConfig")) {
                return false;
            }
            if (getRalmeVikConfig() != null) {
                if (!getRalmeVikConfig().equals(that.getRalmeVikConfig())) {
                    return false;
                }
            } else if (that.getRalmeVikConfig() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int loginDataHash;
            int result = 31;
            if (getLoginData() != null) {
                loginDataHash = getLoginData().hashCode();
            } else {
                loginDataHash = 0;
            }
            // Two-field fold: with loginData hash 1 and config hash 2, (31 + 1) * 31 = 992, plus 2
            // is 994, times 31 is 30814, then the action id is added.
            return ((((result + loginDataHash) * 31) + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The label reads ActionStartingFragmentToSubsidiarySettings, matching the action id's
            // resource name rather than the class name, so log searches need that exact text.
            return "ActionStartingFragmentToSubsidiarySettings(actionId=" + getActionId() + "){loginData=" + getLoginData() + ", ralmeVikConfig=" + getRalmeVikConfig() + "}";
        }
    }

    /**
     * Action toward the subsidiary settings tutorial. Its stored values and checks are the same as
     * for the settings action; only the action id and the toString label differ.
     */
    public static class ActionStartingToSubsidiarySettingsTutorial implements NavDirections {
        private final HashMap arguments;

        private ActionStartingToSubsidiarySettingsTutorial(MaterialLoginData loginData, QrSettingsWalletConfig ralmeVikConfig) {
            this.arguments = new HashMap();
            if (loginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("loginData", loginData);
            if (ralmeVikConfig == null) {
                throw new IllegalArgumentException("Argument \"ralmeVikConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("ralmeVikConfig", ralmeVikConfig);
        }

        @Override
        public int getActionId() {
            // The only id that separates this action from the settings action, which holds the
            // same kinds of values.
            return R.id.action_starting_to_subsidiarySettingsTutorial;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are stored by the constructor, so this test always passes and loginData
            // always reaches the Bundle.
            if (this.arguments.containsKey("loginData")) {
                MaterialLoginData materialLoginData = (MaterialLoginData) this.arguments.get("loginData");
                if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || materialLoginData == null) {
                    __result.putParcelable("loginData", (Parcelable) Parcelable.class.cast(materialLoginData));
                } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                    __result.putSerializable("loginData", (Serializable) Serializable.class.cast(materialLoginData));
                } else {
                    throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("ralmeVikConfig")) {
                // Written under the same shared key as in every other action, so the destination
                // reads it from "ralmeVikConfig" as a QrSettingsWalletConfig.
                QrSettingsWalletConfig qrSettingsWalletConfig = (QrSettingsWalletConfig) this.arguments.get("ralmeVikConfig");
                if (Parcelable.class.isAssignableFrom(QrSettingsWalletConfig.class) || qrSettingsWalletConfig == null) {
                    __result.putParcelable("ralmeVikConfig", (Parcelable) Parcelable.class.cast(qrSettingsWalletConfig));
                } else if (Serializable.class.isAssignableFrom(QrSettingsWalletConfig.class)) {
                    __result.putSerializable("ralmeVikConfig", (Serializable) Serializable.class.cast(qrSettingsWalletConfig));
                } else {
                    throw new UnsupportedOperationException(QrSettingsWalletConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        public MaterialLoginData getLoginData() {
            return (MaterialLoginData) this.arguments.get("loginData");
        }

        public QrSettingsWalletConfig getRalmeVikConfig() {
            return (QrSettingsWalletConfig) this.arguments.get("ralmeVikConfig");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // The preceding exact-class test excludes ActionStartingToSubsidiarySettings, so a
            // settings action holding the same values is never equal to this one.
            ActionStartingToSubsidiarySettingsTutorial that = (ActionStartingToSubsidiarySettingsTutorial) object;
            if (this.arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
                return false;
            }
            if (getLoginData() != null) {
                if (!getLoginData().equals(that.getLoginData())) {
                    return false;
                }
            } else if (that.getLoginData() != null) {
                return false;
            }
            if (this.arguments.containsKey("ralmeVikConfig") != that.arguments.containsKey("ralmeVikConfig")) {
                return false;
            }
            if (getRalmeVikConfig() != null) {
                if (!getRalmeVikConfig().equals(that.getRalmeVikConfig())) {
                    return false;
                }
            } else if (that.getRalmeVikConfig() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int loginDataHash;
            int result = 31;
            if (getLoginData() != null) {
                loginDataHash = getLoginData().hashCode();
            } else {
                loginDataHash = 0;
            }
            // Same two-field fold as the settings action, so equal values give hashes that differ
            // only by the difference between the two action ids.
            return ((((result + loginDataHash) * 31) + (getRalmeVikConfig() != null ? getRalmeVikConfig().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The label matches the class name, and both values print through their own toString.
            return "ActionStartingToSubsidiarySettingsTutorial(actionId=" + getActionId() + "){loginData=" + getLoginData() + ", ralmeVikConfig=" + getRalmeVikConfig() + "}";
        }
    }
}
