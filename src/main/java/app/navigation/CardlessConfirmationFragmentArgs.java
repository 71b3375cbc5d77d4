/*
 * Rebuilds the cardless confirmation screen's company, serviceId and confirmation from a
 * navigation Bundle and hands them out through typed getters. fromBundle is the only way to create
 * an instance. It reads the three keys in order and throws IllegalArgumentException on the first
 * key that is missing, and also when company or confirmation is null, so a returned object holds
 * all three values. equals, hashCode and toString read the same map that fromBundle fills.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.mitaVan.model.CardlessConfirmation;
import com.model.ixvaza.mitaVan.model.Company;

import java.io.Serializable;
import java.util.HashMap;

public class CardlessConfirmationFragmentArgs implements NavArgs {
    /**
     * Holds company as a Company, serviceId as a boxed Integer and confirmation as a
     * CardlessConfirmation, each under its Bundle key name.
     */
    private final HashMap arguments = new HashMap();

    private CardlessConfirmationFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CardlessConfirmationFragmentArgs fromBundle(Bundle bundle) {
        CardlessConfirmationFragmentArgs __result = new CardlessConfirmationFragmentArgs();
        // Set first so that the get calls below can unmarshal the app's Company and
        // CardlessConfirmation classes.
        bundle.setClassLoader(CardlessConfirmationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("company")) {
            Company company;
            // For a given build this class test either always passes or always throws. A stored
            // value of another type fails the cast with ClassCastException.
            if (Parcelable.class.isAssignableFrom(Company.class) || Serializable.class.isAssignableFrom(Company.class)) {
                company = (Company) bundle.get("company");
            } else {
                throw new UnsupportedOperationException(Company.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("company", company);
        } else {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("serviceId")) {
            int serviceId;
            // serviceId has no null check. getInt returns 0 when the key holds a non-int value, so
            // such a Bundle yields serviceId 0 rather than an error.
            serviceId = bundle.getInt("serviceId");
            __result.arguments.put("serviceId", serviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("confirmation")) {
            CardlessConfirmation confirmation;
            if (Parcelable.class.isAssignableFrom(CardlessConfirmation.class) || Serializable.class.isAssignableFrom(CardlessConfirmation.class)) {
                confirmation = (CardlessConfirmation) bundle.get("confirmation");
            } else {
                throw new UnsupportedOperationException(CardlessConfirmation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (confirmation == null) {
                throw new IllegalArgumentException("Argument \"confirmation\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("confirmation", confirmation);
        } else {
            throw new IllegalArgumentException("Required argument \"confirmation\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public Company getCompany() {
        return (Company) arguments.get("company");
    }

    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public int getServiceId() {
        // Unboxes the stored Integer. fromBundle always stores one, so this never meets null.
        return (int) arguments.get("serviceId");
    }

    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public CardlessConfirmation getConfirmation() {
        return (CardlessConfirmation) arguments.get("confirmation");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        // Compares key presence and then values in the order company, serviceId, confirmation.
        // serviceId is compared as an int and the other two with null-aware equals.
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        CardlessConfirmationFragmentArgs that = (CardlessConfirmationFragmentArgs) object;

        if (arguments.containsKey("company") != that.arguments.containsKey("company")) {
            return false;
        }
        if (getCompany() != null ? !getCompany().equals(that.getCompany()) : that.getCompany() != null) {
            return false;
        }
        if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
            return false;
        }
        if (getServiceId() != that.getServiceId()) {
            return false;
        }
        if (arguments.containsKey("confirmation") != that.arguments.containsKey("confirmation")) {
            return false;
        }
        if (getConfirmation() != null ? !getConfirmation().equals(that.getConfirmation()) : that.getConfirmation() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the three values with multiplier 31 from a start of 1. Example: with company and
        // confirmation hashing to 0 and serviceId 5, the steps give 31, then 966, then 29946.
        result = 31 * result + (getCompany() != null ? getCompany().hashCode() : 0);
        result = 31 * result + getServiceId();
        result = 31 * result + (getConfirmation() != null ? getConfirmation().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CardlessConfirmationFragmentArgs{" +
                "company=" + getCompany() +
                ", serviceId=" + getServiceId() +
                ", confirmation=" + getConfirmation() +
                "}";
    }
}
