/*
 * Rebuilds the amount input screen's four arguments from a navigation Bundle and hands them out
 * through typed getters. fromBundle is the only way to get an instance, because the constructor is
 * private. It reads accountId, company, loginData and garlaNorData in that order and throws on the
 * first key that is missing, so any object it returns holds all four keys. The getters, equals,
 * hashCode and toString all read the one map that fromBundle fills, and no shown method changes
 * that map afterwards.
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

/**
 * Reads the arguments of the amount input screen from a Bundle. All four keys are required.
 * accountId, company and loginData must also be non-null, while garlaNorData may be null as
 * long as its key is present.
 */
public class AmountInputFragmentArgs implements NavArgs {
    /**
     * Maps each argument name, the same string used as the Bundle key, to its value. The map is
     * raw-typed, so every getter casts its entry back to the expected type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that instances come only from fromBundle, which stores every key before
     * returning.
     */
    private AmountInputFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static AmountInputFragmentArgs fromBundle(Bundle bundle) {
        AmountInputFragmentArgs __result = new AmountInputFragmentArgs();
        // Set before any read so the Bundle can unmarshal the app's own model classes; reading
        // with the default class loader may fail to find them.
        bundle.setClassLoader(AmountInputFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("accountId")) {
            String accountId;
            // getString also yields null when the key holds a value that is not a String, so the
            // null check below reports that case as a null value.
            accountId = bundle.getString("accountId");
            if (accountId == null) {
                throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("accountId", accountId);
        } else {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("company")) {
            RechargeCompany company;
            // The test looks at the declared class, not the stored value, so in a given build it
            // either passes every time or throws every time. If the stored object is of another
            // type, the cast throws ClassCastException.
            if (Parcelable.class.isAssignableFrom(RechargeCompany.class) || Serializable.class.isAssignableFrom(RechargeCompany.class)) {
                company = (RechargeCompany) bundle.get("company");
            } else {
                throw new UnsupportedOperationException(RechargeCompany.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("company", company);
        } else {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("loginData")) {
            MaterialLoginData loginData;
            if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                loginData = (MaterialLoginData) bundle.get("loginData");
            } else {
                throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (loginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("loginData", loginData);
        } else {
            throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
        }
        // Unlike the other arguments, a null here is stored as is, so getGarlaNorData may
        // return null.
        if (bundle.containsKey("garlaNorData")) {
            GarlaNorData garlaNorData;
            if (Parcelable.class.isAssignableFrom(GarlaNorData.class) || Serializable.class.isAssignableFrom(GarlaNorData.class)) {
                garlaNorData = (GarlaNorData) bundle.get("garlaNorData");
            } else {
                throw new UnsupportedOperationException(GarlaNorData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("garlaNorData", garlaNorData);
        } else {
            throw new IllegalArgumentException("Required argument \"garlaNorData\" is missing and does not have an android:defaultValue");
        }
        // At this point all four keys are in the map, and only garlaNorData can be null.
        return __result;
    }

    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public String getAccountId() {
        // Never null on an object from fromBundle, which rejects a null accountId.
        return (String) arguments.get("accountId");
    }

    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public RechargeCompany getCompany() {
        return (RechargeCompany) arguments.get("company");
    }

    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public MaterialLoginData getLoginData() {
        return (MaterialLoginData) arguments.get("loginData");
    }

    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public GarlaNorData getGarlaNorData() {
        return (GarlaNorData) arguments.get("garlaNorData");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        AmountInputFragmentArgs that = (AmountInputFragmentArgs) object;

        if (arguments.containsKey("accountId") !=
                that.arguments.containsKey("accountId")) {
            return false;
        }
        if (getAccountId() != null ?
                !getAccountId().equals(that.getAccountId()) :
                that.getAccountId() != null) {
            return false;
        }
        if (arguments.containsKey("company") !=
                that.arguments.containsKey("company")) {
            return false;
        }
        if (getCompany() != null ?
                !getCompany().equals(that.getCompany()) :
                that.getCompany() != null) {
            return false;
        }
        if (arguments.containsKey("loginData") !=
                that.arguments.containsKey("loginData")) {
            return false;
        }
        if (getLoginData() != null ?
                !getLoginData().equals(that.getLoginData()) :
                that.getLoginData() != null) {
            return false;
        }
        if (arguments.containsKey("garlaNorData") !=
                that.arguments.containsKey("garlaNorData")) {
            return false;
        }
        if (getGarlaNorData() != null ?
                !getGarlaNorData().equals(that.getGarlaNorData()) :
                that.getGarlaNorData() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result +
                (getAccountId() != null ?
                        getAccountId().hashCode() :
                        0);
        result = 31 * result +
                (getCompany() != null ?
                        getCompany().hashCode() :
                        0);
        result = 31 * result +
                (getLoginData() != null ?
                        getLoginData().hashCode() :
                        0);
        result = 31 * result +
                (getGarlaNorData() != null ?
                        getGarlaNorData().hashCode() :
                        0);
        return result;
    }

    @Override
    public String toString() {
        return "AmountInputFragmentArgs{" +
                "accountId=" + getAccountId() +
                ", company=" + getCompany() +
                ", loginData=" + getLoginData() +
                ", garlaNorData=" + getGarlaNorData() +
                "}";
    }
}
