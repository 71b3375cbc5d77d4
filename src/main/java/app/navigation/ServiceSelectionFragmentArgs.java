/*
 * Rebuilds the service selection screen's arguments, the company and the login data, from the
 * Bundle it was opened with. fromBundle requires both keys with non-null values and throws
 * IllegalArgumentException otherwise. It keeps the values in a map that the typed getters cast
 * from, and toBundle writes them back as serializable values.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.model.ixvaza.mitaVan.model.Company;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments of the service selection screen (recharge_service_navigation_graph).
 */
public class ServiceSelectionFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    private ServiceSelectionFragmentArgs() {
    }

    @NonNull
    public static ServiceSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ServiceSelectionFragmentArgs __result = new ServiceSelectionFragmentArgs();
        // Needed before getSerializable so the Bundle can load the app's Company and login data
        // classes while unparcelling.
        bundle.setClassLoader(ServiceSelectionFragmentArgs.class.getClassLoader());
        // Only company and loginData are read; any other key in the bundle is ignored.
        if (!bundle.containsKey("company")) {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        Object company = bundle.getSerializable("company");
        if (company == null) {
            throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("company", company);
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

    /**
     * Casts back from the map. fromBundle stored a Company under this key, so the cast holds for
     * instances it creates.
     */
    public Company getCompany() {
        return (Company) arguments.get("company");
    }

    public MaterialLoginData getLoginData() {
        return (MaterialLoginData) arguments.get("loginData");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putSerializable("company", (Serializable) getCompany());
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
        // Compares the argument maps only, which matches hashCode.
        return arguments.equals(((ServiceSelectionFragmentArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "ServiceSelectionFragmentArgs" + arguments;
    }
}
