/*
 * Rebuilds the bill selection screen's arguments from the Bundle it was opened with and exposes
 * them through typed getters. fromBundle checks the four required keys in turn (accountId,
 * company, serviceId, loginData) and stores each in a map. It throws IllegalArgumentException on
 * the first key that is absent or, for the object arguments, null. The getters cast values back
 * out of that map. toBundle writes the same four values with their typed Bundle setters, so a
 * fromBundle then toBundle round trip yields the same keys.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.model.ixvaza.mitaVan.model.ServicesCompany;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments of the bill selection screen (recharge_service_navigation_graph).
 */
public class ServiceBillSelectionFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    private ServiceBillSelectionFragmentArgs() {
    }

    @NonNull
    public static ServiceBillSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ServiceBillSelectionFragmentArgs __result = new ServiceBillSelectionFragmentArgs();
        // Set before any getSerializable call so the Bundle can resolve the app's model classes
        // when it unparcels them.
        bundle.setClassLoader(ServiceBillSelectionFragmentArgs.class.getClassLoader());
        // A missing key and a key present with a null value fail with different messages. Either
        // way, the screen never gets a partial set of arguments.
        if (!bundle.containsKey("accountId")) {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        Object accountId = bundle.getString("accountId");
        if (accountId == null) {
            throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("accountId", accountId);
        if (!bundle.containsKey("company")) {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        Object company = bundle.getSerializable("company");
        if (company == null) {
            throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("company", company);
        if (!bundle.containsKey("serviceId")) {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        // The int has no null check. getInt returns 0 when the key holds a value of another type,
        // so a wrongly typed serviceId reads as 0.
        __result.arguments.put("serviceId", bundle.getInt("serviceId"));
        if (!bundle.containsKey("loginData")) {
            throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
        }
        Object loginData = bundle.getSerializable("loginData");
        if (loginData == null) {
            throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("loginData", loginData);
        return __result;
    }

    public String getAccountId() {
        return (String) arguments.get("accountId");
    }

    public ServicesCompany getCompany() {
        return (ServicesCompany) arguments.get("company");
    }

    public int getServiceId() {
        // Unboxes the Integer stored by fromBundle. fromBundle always stores one, so an instance
        // made by it never yields null here.
        return (int) arguments.get("serviceId");
    }

    public MaterialLoginData getLoginData() {
        return (MaterialLoginData) arguments.get("loginData");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putString("accountId", getAccountId());
        // The Serializable casts mirror fromBundle, which read these two values with
        // getSerializable.
        __result.putSerializable("company", (Serializable) getCompany());
        __result.putInt("serviceId", getServiceId());
        __result.putSerializable("loginData", (Serializable) getLoginData());
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // Equality rests only on the argument map, so two instances read from bundles with equal
        // values are equal.
        return arguments.equals(((ServiceBillSelectionFragmentArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "ServiceBillSelectionFragmentArgs" + arguments;
    }
}
