/*
 * Turns an incoming navigation Bundle into a checked set of five arguments for the recharge
 * confirmation flow, kept in one string-keyed map. fromBundle checks each key for presence, a
 * supported type and null in a fixed order. It fills the map as it goes and returns the instance
 * only after garlaNorData is stored. The getters, equals, hashCode and toString then only read
 * that map. Nothing here writes arguments back to a bundle.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.mitaVan.model.RechargeCompany;
import com.model.ixvaza.mitaVan.model.GarlaNorData;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Typed view of the five arguments for the recharge confirmation screen: accountId, amount,
 * company, loginData and garlaNorData. Only fromBundle creates instances.
 */
public class ConfirmRechargeFragmentArgs implements NavArgs {
    /**
     * Keys are "accountId" (a String), "amount", "company", "loginData" and "garlaNorData". Each
     * getter casts its value back, so a mismatched type would only show up as ClassCastException
     * on read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Reachable only through fromBundle, so the map is never empty or partly filled once an
     * instance escapes.
     */
    private ConfirmRechargeFragmentArgs() {
    }

    /**
     * Reads in the order accountId, amount, company, loginData, garlaNorData. The first
     * missing or null value throws IllegalArgumentException, and later keys are not examined.
     * garlaNorData must be present but may be null.
     */
    public static ConfirmRechargeFragmentArgs fromBundle(Bundle bundle) {
        ConfirmRechargeFragmentArgs confirmRechargeFragmentArgs = new ConfirmRechargeFragmentArgs();
        // The class loader is set before any value is read, so custom model classes stored in the
        // bundle are unparcelled with this app's classes.
        bundle.setClassLoader(ConfirmRechargeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("accountId")) {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        // Bundle.getString returns null both for a null value and for a non-String value under
        // "accountId". Either case ends in the "passed a null value" error below.
        String string = bundle.getString("accountId");
        if (string != null) {
            confirmRechargeFragmentArgs.arguments.put("accountId", string);
            if (!bundle.containsKey("amount")) {
                throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(MaterialMoney.class) || Serializable.class.isAssignableFrom(MaterialMoney.class)) {
                // bundle.get hands back the stored object unchanged. A value under "amount" that
                // is not a MaterialMoney fails this cast with ClassCastException.
                MaterialMoney materialMoney = (MaterialMoney) bundle.get("amount");
                if (materialMoney != null) {
                    confirmRechargeFragmentArgs.arguments.put("amount", materialMoney);
                    if (bundle.containsKey("company")) {
                        if (Parcelable.class.isAssignableFrom(RechargeCompany.class) || Serializable.class.isAssignableFrom(RechargeCompany.class)) {
                            RechargeCompany rechargeCompany = (RechargeCompany) bundle.get("company");
                            if (rechargeCompany != null) {
                                confirmRechargeFragmentArgs.arguments.put("company", rechargeCompany);
                                if (bundle.containsKey("loginData")) {
                                    if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                                        MaterialLoginData materialLoginData = (MaterialLoginData) bundle.get("loginData");
                                        if (materialLoginData != null) {
                                            confirmRechargeFragmentArgs.arguments.put("loginData", materialLoginData);
                                            // Presence is still required for garlaNorData. Only
                                            // its value may be null.
                                            if (!bundle.containsKey("garlaNorData")) {
                                                throw new IllegalArgumentException("Required argument \"garlaNorData\" is missing and does not have an android:defaultValue");
                                            } else if (Parcelable.class.isAssignableFrom(GarlaNorData.class) || Serializable.class.isAssignableFrom(GarlaNorData.class)) {
                                                // Stored without a null check: garlaNorData is
                                                // the only argument allowed to be null.
                                                confirmRechargeFragmentArgs.arguments.put("garlaNorData", (GarlaNorData) bundle.get("garlaNorData"));
                                                // This is the only successful exit. Every earlier
                                                // branch either descends one level deeper or throws.
                                                return confirmRechargeFragmentArgs;
                                            } else {
                                                throw new UnsupportedOperationException(GarlaNorData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                            }
                                        } else {
                                            throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
                                        }
                                    } else {
                                        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                    }
                                } else {
                                    throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
                                }
                            } else {
                                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
                            }
                        } else {
                            throw new UnsupportedOperationException(RechargeCompany.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(MaterialMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
        }
    }

    /**
     * Each argument is compared first by key presence and then by value. A missing key and a key
     * mapped to null therefore count as different.
     */
    public boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConfirmRechargeFragmentArgs confirmRechargeFragmentArgs = (ConfirmRechargeFragmentArgs) obj;
        if (this.arguments.containsKey("accountId") != confirmRechargeFragmentArgs.arguments.containsKey("accountId")) {
            return false;
        }
        // Null-safe value test: when this side is null the other side must also be null. Otherwise
        // the value's own equals decides. The same pattern repeats for amount, company and
        // loginData.
        if (getAccountId() != null ? !getAccountId().equals(confirmRechargeFragmentArgs.getAccountId()) : confirmRechargeFragmentArgs.getAccountId() != null) {
            return false;
        }
        if (this.arguments.containsKey("amount") != confirmRechargeFragmentArgs.arguments.containsKey("amount")) {
            return false;
        }
        if (getAmount() != null ? !getAmount().equals(confirmRechargeFragmentArgs.getAmount()) : confirmRechargeFragmentArgs.getAmount() != null) {
            return false;
        }
        if (this.arguments.containsKey("company") != confirmRechargeFragmentArgs.arguments.containsKey("company")) {
            return false;
        }
        if (getCompany() != null ? !getCompany().equals(confirmRechargeFragmentArgs.getCompany()) : confirmRechargeFragmentArgs.getCompany() != null) {
            return false;
        }
        if (this.arguments.containsKey("loginData") != confirmRechargeFragmentArgs.arguments.containsKey("loginData")) {
            return false;
        }
        if (getLoginData() != null ? !getLoginData().equals(confirmRechargeFragmentArgs.getLoginData()) : confirmRechargeFragmentArgs.getLoginData() != null) {
            return false;
        }
        if (this.arguments.containsKey("garlaNorData") != confirmRechargeFragmentArgs.arguments.containsKey("garlaNorData")) {
            return false;
        }
        // Only reached when the first four arguments matched. Two null garlaNorData values count
        // as equal.
        if (getGarlaNorData() != null) {
            z = getGarlaNorData().equals(confirmRechargeFragmentArgs.getGarlaNorData());
        } else if (confirmRechargeFragmentArgs.getGarlaNorData() == null) {
            z = true;
        }
        return z;
    }

    /**
     * Non-null on any instance, because fromBundle stores accountId only after rejecting null. The
     * same holds for amount, company and loginData.
     */
    public String getAccountId() {
        return (String) this.arguments.get("accountId");
    }

    public MaterialMoney getAmount() {
        return (MaterialMoney) this.arguments.get("amount");
    }

    public RechargeCompany getCompany() {
        return (RechargeCompany) this.arguments.get("company");
    }

    public MaterialLoginData getLoginData() {
        return (MaterialLoginData) this.arguments.get("loginData");
    }

    /**
     * Can be null on a valid instance, because fromBundle stores garlaNorData without a null
     * check.
     */
    public GarlaNorData getGarlaNorData() {
        return (GarlaNorData) this.arguments.get("garlaNorData");
    }

    /**
     * Each step multiplies by 31 and adds the next hash, starting from the accountId hash plus 31.
     * With all five values null the result is 31 to the fifth power, 28629151. Key presence is
     * ignored here, so it stays consistent with equals.
     */
    public int hashCode() {
        return (((((((((getAccountId() != null ? getAccountId().hashCode() : 0) + 31) * 31) + (getAmount() != null ? getAmount().hashCode() : 0)) * 31) + (getCompany() != null ? getCompany().hashCode() : 0)) * 31) + (getLoginData() != null ? getLoginData().hashCode() : 0)) * 31) + (getGarlaNorData() != null ? getGarlaNorData().hashCode() : 0);
    }

    /**
     * Absent keys and null values both print as "null".
     */
    public String toString() {
        return "ConfirmRechargeFragmentArgs{accountId=" + getAccountId() + ", amount=" + getAmount() + ", company=" + getCompany() + ", loginData=" + getLoginData() + ", garlaNorData=" + getGarlaNorData() + "}";
    }
}
