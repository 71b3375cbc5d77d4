/*
 * Builds the navigation action toward recharge confirmation, carrying an account id, an amount, a
 * company, login data and garlaNorData. toConfirmRecharge is the only entry point, because the
 * action's constructor is private. The constructor checks the first four values for null in order
 * and stores all five in one map. When navigation asks for them, getArguments copies that map into
 * a new Bundle under the same keys, writing accountId as a String and each model object as
 * Parcelable or Serializable. equals, hashCode and toString read the same map together with the
 * constant action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.mitaVan.model.RechargeCompany;
import com.model.ixvaza.mitaVan.model.GarlaNorData;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds no state; each call to toConfirmRecharge makes a new action.
 */
public class RechargeDirections {
    /**
     * Builds the action to confirm a recharge. accountId, amount, company and loginData must be
     * non-null; garlaNorData may be null.
     */
    public static ActionToConfirmRecharge toConfirmRecharge(String accountId,
                                                            MaterialMoney amount,
                                                            RechargeCompany company,
                                                            MaterialLoginData loginData,
                                                            GarlaNorData garlaNorData) {
        // Arguments are passed on unchanged; all checking happens in the constructor.
        return new ActionToConfirmRecharge(accountId, amount, company, loginData, garlaNorData);
    }

    /**
     * Once the action is built, no shown method changes its arguments.
     */
    public static class ActionToConfirmRecharge implements NavDirections {
        /**
         * Always ends up with all five keys, because the constructor either stores every one or
         * throws before returning.
         */
        private final HashMap arguments = new HashMap();
        private ActionToConfirmRecharge(String accountId,
                                        MaterialMoney amount,
                                        RechargeCompany company,
                                        MaterialLoginData loginData,
                                        GarlaNorData garlaNorData) {
            // Checks run in parameter order. When several values are null, the first of accountId,
            // amount, company and loginData is the one reported, and no object is returned.
            if (accountId == null) {
                throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("accountId", accountId);
            if (amount == null) {
                throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("amount", amount);
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("company", company);
            if (loginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("loginData", loginData);
            // Stored without a check, so the key is present even when the value is null.
            this.arguments.put("garlaNorData", garlaNorData);
        }

        @Override
        public Bundle getArguments() {
            // Built fresh on each call, so edits to the returned Bundle do not reach the map.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("accountId")) {
                String accountId = (String)this.arguments.get("accountId");
                // accountId is a plain String, so putString is used and no Parcelable test is
                // needed.
                bundle.putString("accountId", accountId);
            }
            if (this.arguments.containsKey("amount")) {
                MaterialMoney amount = (MaterialMoney)this.arguments.get("amount");
                // Parcelable is tried first and Serializable second; a class implementing neither
                // makes every call throw UnsupportedOperationException. The constructor never
                // stores a null amount, so only the class test decides this branch.
                if (Parcelable.class.isAssignableFrom(MaterialMoney.class) || amount == null) {
                    bundle.putParcelable("amount", (Parcelable) Parcelable.class.cast(amount));
                } else if (Serializable.class.isAssignableFrom(MaterialMoney.class)) {
                    bundle.putSerializable("amount", (Serializable) Serializable.class.cast(amount));
                } else {
                    throw new UnsupportedOperationException(MaterialMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("company")) {
                RechargeCompany company = (RechargeCompany)this.arguments.get("company");
                // Same choice for company, which is also never null here.
                if (Parcelable.class.isAssignableFrom(RechargeCompany.class) || company == null) {
                    bundle.putParcelable("company", (Parcelable) Parcelable.class.cast(company));
                } else if (Serializable.class.isAssignableFrom(RechargeCompany.class)) {
                    bundle.putSerializable("company", (Serializable) Serializable.class.cast(company));
                } else {
                    throw new UnsupportedOperationException(RechargeCompany.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("loginData")) {
                MaterialLoginData loginData = (MaterialLoginData)this.arguments.get("loginData");
                // loginData follows the same Parcelable-then-Serializable choice and is likewise
                // never null here.
                if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || loginData == null) {
                    bundle.putParcelable("loginData", (Parcelable) Parcelable.class.cast(loginData));
                } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                    bundle.putSerializable("loginData", (Serializable) Serializable.class.cast(loginData));
                } else {
                    throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("garlaNorData")) {
                GarlaNorData garlaNorData = (GarlaNorData)this.arguments.get("garlaNorData");
                // A null garlaNorData always takes this branch, whatever the type implements,
                // and is written as a present key with no value.
                if (Parcelable.class.isAssignableFrom(GarlaNorData.class) || garlaNorData == null) {
                    bundle.putParcelable("garlaNorData", (Parcelable) Parcelable.class.cast(garlaNorData));
                } else if (Serializable.class.isAssignableFrom(GarlaNorData.class)) {
                    bundle.putSerializable("garlaNorData", (Serializable) Serializable.class.cast(garlaNorData));
                } else {
                    throw new UnsupportedOperationException(GarlaNorData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // Constant for every instance; equals and hashCode include it as well.
            return R.id.action_toConfirmRecharge;
        }

        @SuppressWarnings("unchecked")
        public String getAccountId() {
            // Never null, because the constructor rejects a null accountId.
            return (String) arguments.get("accountId");
        }

        @SuppressWarnings("unchecked")
        public MaterialMoney getAmount() {
            // Never null, because the constructor rejects a null amount.
            return (MaterialMoney) arguments.get("amount");
        }

        @SuppressWarnings("unchecked")
        public RechargeCompany getCompany() {
            return (RechargeCompany) arguments.get("company");
        }

        @SuppressWarnings("unchecked")
        public MaterialLoginData getLoginData() {
            return (MaterialLoginData) arguments.get("loginData");
        }

        @SuppressWarnings("unchecked")
        public GarlaNorData getGarlaNorData() {
            // May return null, because the constructor accepts a null garlaNorData.
            return (GarlaNorData) arguments.get("garlaNorData");
        }

        @Override
        @SuppressWarnings("RedundantIfStatement")
        public boolean equals(Object object) {
            // Compares key presence and then null-aware value equality for the five arguments in
            // order, then the action id, and returns false at the first mismatch.
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;

            ActionToConfirmRecharge that = (ActionToConfirmRecharge) object;

            // Every instance holds all five keys, so the presence checks match for any two
            // instances.
            if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
                return false;
            }
            // accountId is compared with String.equals, so matching text counts as equal even
            // across different String objects.
            if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) : that.getAccountId() != null) {
                return false;
            }
            if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
                return false;
            }
            if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
                return false;
            }
            if (arguments.containsKey("company") != that.arguments.containsKey("company")) {
                return false;
            }
            if (getCompany() != null ? !getCompany().equals(that.getCompany()) : that.getCompany() != null) {
                return false;
            }
            if (arguments.containsKey("loginData") != that.arguments.containsKey("loginData")) {
                return false;
            }
            if (getLoginData() != null ? !getLoginData().equals(that.getLoginData()) : that.getLoginData() != null) {
                return false;
            }
            if (arguments.containsKey("garlaNorData") != that.arguments.containsKey("garlaNorData")) {
                return false;
            }
            // Two actions that both hold a null garlaNorData count as equal on this argument.
            if (getGarlaNorData() != null ? !getGarlaNorData().equals(that.getGarlaNorData()) : that.getGarlaNorData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the five arguments and the action id with multiplier 31, starting from 1. A
            // null garlaNorData adds 0 at its step, so it hashes the same as a value whose
            // hashCode is 0.
            int result = 1;
            result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
            result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
            result = 31 * result + (getCompany() != null ? getCompany().hashCode() : 0);
            result = 31 * result + (getLoginData() != null ? getLoginData().hashCode() : 0);
            result = 31 * result + (getGarlaNorData() != null ? getGarlaNorData().hashCode() : 0);
            // Example: if all five values hash to 0, result is 28629151 before this step and
            // 887503681 plus the action id after it. int arithmetic wraps on overflow, so a large
            // id can make the sum negative.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Each argument is written through its own toString; a null garlaNorData prints
            // as "null".
            return "ActionToConfirmRecharge(actionId=" + getActionId() + "){accountId=" + getAccountId() + ", amount=" + getAmount() + ", company=" + getCompany() + ", loginData=" + getLoginData() + ", garlaNorData=" + getGarlaNorData() + "}";
        }
    }
}
