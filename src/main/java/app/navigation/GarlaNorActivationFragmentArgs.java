/*
 * Reads and holds the three arguments of the activation screen: a RechargeCompany under "company",
 * a GarlaNorData under "cardData" and a MaterialLoginData under "loginData". fromBundle checks
 * each key in turn, fills the map, and returns the instance only once all three values are stored.
 * The getters, equals, hashCode and toString then read that map. Every value on a returned
 * instance is non-null.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.mitaVan.model.RechargeCompany;
import com.model.ixvaza.mitaVan.model.GarlaNorData;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

public class GarlaNorActivationFragmentArgs implements NavArgs {
    /**
     * Raw HashMap keyed by "company", "cardData" and "loginData". The getters cast values back, so
     * a mismatched type fails only on read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Called only from fromBundle, so callers never see an instance with a partly filled map.
     */
    private GarlaNorActivationFragmentArgs() {
    }

    /**
     * Checks run in the order company, cardData, loginData. The first missing or null value throws
     * IllegalArgumentException. Unlike the success summary arguments, all three must be non-null,
     * and the card key is "cardData", not "garlaNorData".
     */
    public static GarlaNorActivationFragmentArgs fromBundle(Bundle bundle) {
        GarlaNorActivationFragmentArgs garlaNorActivationFragmentArgs = new GarlaNorActivationFragmentArgs();
        // Must come before the first get call so that lazily unparcelled model objects resolve
        // with this app's class loader.
        bundle.setClassLoader(GarlaNorActivationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("company")) {
            // A class-level test that does not look at the bundle's value. It throws
            // UnsupportedOperationException only when RechargeCompany implements neither
            // interface.
            if (Parcelable.class.isAssignableFrom(RechargeCompany.class) || Serializable.class.isAssignableFrom(RechargeCompany.class)) {
                // Casts whatever bundle.get returns. A non-RechargeCompany value under "company"
                // throws ClassCastException here.
                RechargeCompany rechargeCompany = (RechargeCompany) bundle.get("company");
                if (rechargeCompany != null) {
                    garlaNorActivationFragmentArgs.arguments.put("company", rechargeCompany);
                    if (!bundle.containsKey("cardData")) {
                        throw new IllegalArgumentException("Required argument \"cardData\" is missing and does not have an android:defaultValue");
                    } else if (Parcelable.class.isAssignableFrom(GarlaNorData.class) || Serializable.class.isAssignableFrom(GarlaNorData.class)) {
                        // Read from "cardData", the same key name the activation success summary
                        // action writes.
                        GarlaNorData garlaNorData = (GarlaNorData) bundle.get("cardData");
                        if (garlaNorData != null) {
                            garlaNorActivationFragmentArgs.arguments.put("cardData", garlaNorData);
                            if (bundle.containsKey("loginData")) {
                                if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                                    MaterialLoginData materialLoginData = (MaterialLoginData) bundle.get("loginData");
                                    if (materialLoginData != null) {
                                        garlaNorActivationFragmentArgs.arguments.put("loginData", materialLoginData);
                                        // The only successful return, reached after all three
                                        // non-null checks pass. Any earlier failure throws and
                                        // discards the partly filled instance.
                                        return garlaNorActivationFragmentArgs;
                                    }
                                    throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
                                }
                                throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                            }
                            throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
                        }
                        throw new IllegalArgumentException("Argument \"cardData\" is marked as non-null but was passed a null value.");
                    } else {
                        throw new UnsupportedOperationException(GarlaNorData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    }

    /**
     * Checks company, then cardData, then loginData, comparing key presence before value each
     * time. A missing key differs from a key mapped to null.
     */
    public boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GarlaNorActivationFragmentArgs garlaNorActivationFragmentArgs = (GarlaNorActivationFragmentArgs) obj;
        if (this.arguments.containsKey("company") != garlaNorActivationFragmentArgs.arguments.containsKey("company")) {
            return false;
        }
        // Null-safe company comparison: two nulls count as equal, otherwise company's own equals
        // decides. The remaining checks run only inside this branch.
        if (getCompany() == null ? garlaNorActivationFragmentArgs.getCompany() == null : getCompany().equals(garlaNorActivationFragmentArgs.getCompany())) {
            if (this.arguments.containsKey("cardData") != garlaNorActivationFragmentArgs.arguments.containsKey("cardData")) {
                return false;
            }
            if (getCardData() != null) {
                if (!getCardData().equals(garlaNorActivationFragmentArgs.getCardData())) {
                    return false;
                }
            } else if (garlaNorActivationFragmentArgs.getCardData() != null) {
                return false;
            }
            if (this.arguments.containsKey("loginData") != garlaNorActivationFragmentArgs.arguments.containsKey("loginData")) {
                return false;
            }
            // Only loginData is left to compare, so its result becomes the return value.
            if (getLoginData() != null) {
                z = getLoginData().equals(garlaNorActivationFragmentArgs.getLoginData());
            } else if (garlaNorActivationFragmentArgs.getLoginData() == null) {
                z = true;
            }
            return z;
        }
        return false;
    }

    /**
     * Never null on an instance from fromBundle, which rejects a null cardData. The same holds for
     * the other two getters.
     */
    public GarlaNorData getCardData() {
        return (GarlaNorData) this.arguments.get("cardData");
    }

    public RechargeCompany getCompany() {
        return (RechargeCompany) this.arguments.get("company");
    }

    public MaterialLoginData getLoginData() {
        return (MaterialLoginData) this.arguments.get("loginData");
    }

    /**
     * Computes (company hash + 31) × 31, adds the cardData hash, multiplies by 31 and adds the
     * loginData hash, with nulls hashing to 0. With all three null the result is 29791.
     */
    public int hashCode() {
        return (((((getCompany() != null ? getCompany().hashCode() : 0) + 31) * 31) + (getCardData() != null ? getCardData().hashCode() : 0)) * 31) + (getLoginData() != null ? getLoginData().hashCode() : 0);
    }

    public String toString() {
        // Absent keys and null values both print as "null".
        return "GarlaNorActivationFragmentArgs{company=" + getCompany() + ", cardData=" + getCardData() + ", loginData=" + getLoginData() + "}";
    }
}
