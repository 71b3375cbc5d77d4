/*
 * Reads the five arguments of the bill payment confirmation from a Bundle into a map, offers typed
 * getters, and writes them back with toBundle. The constructor is private, so fromBundle is the
 * only way to create an instance. It accepts a bundle only when company, accountId, service, bill
 * and loginData are all present and non-null, so every getter returns a non-null value. equals,
 * hashCode and toString all use that map.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.model.ixvaza.mitaVan.model.BillToPay;
import com.model.ixvaza.mitaVan.model.Service;
import com.model.ixvaza.mitaVan.model.ServicesCompany;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments of the bill payment confirmation (recharge_service_navigation_graph).
 */
public class ConfirmServiceBillPaymentFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    private ConfirmServiceBillPaymentFragmentArgs() {
    }

    @NonNull
    public static ConfirmServiceBillPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ConfirmServiceBillPaymentFragmentArgs __result = new ConfirmServiceBillPaymentFragmentArgs();
        // Setting this class's loader on the bundle lets the serialized model types
        // ServicesCompany, Service, BillToPay and MaterialLoginData resolve when they are read.
        bundle.setClassLoader(ConfirmServiceBillPaymentFragmentArgs.class.getClassLoader());
        // Arguments are checked in the order company, accountId, service, bill, loginData. The
        // first one that is missing or null throws IllegalArgumentException, so the message names
        // only that argument.
        if (!bundle.containsKey("company")) {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        Object company = bundle.getSerializable("company");
        if (company == null) {
            throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("company", company);
        if (!bundle.containsKey("accountId")) {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        // accountId is the only argument kept as a String rather than serialized. It is read with
        // getString here and written back with putString.
        Object accountId = bundle.getString("accountId");
        if (accountId == null) {
            throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("accountId", accountId);
        if (!bundle.containsKey("service")) {
            throw new IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue");
        }
        Object service = bundle.getSerializable("service");
        if (service == null) {
            throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("service", service);
        if (!bundle.containsKey("bill")) {
            throw new IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue");
        }
        Object bill = bundle.getSerializable("bill");
        if (bill == null) {
            throw new IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("bill", bill);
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

    public ServicesCompany getCompany() {
        // fromBundle checks only for null, so this cast throws ClassCastException when the bundle
        // held a serializable company of another type.
        return (ServicesCompany) arguments.get("company");
    }

    public String getAccountId() {
        return (String) arguments.get("accountId");
    }

    public Service getService() {
        return (Service) arguments.get("service");
    }

    public BillToPay getBill() {
        return (BillToPay) arguments.get("bill");
    }

    public MaterialLoginData getLoginData() {
        return (MaterialLoginData) arguments.get("loginData");
    }

    /**
     * Builds a new Bundle on each call, using the same keys and Bundle methods that fromBundle
     * reads. Passing the result to fromBundle reads the same five values back.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putSerializable("company", (Serializable) getCompany());
        __result.putString("accountId", getAccountId());
        __result.putSerializable("service", (Serializable) getService());
        __result.putSerializable("bill", (Serializable) getBill());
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
        // Compares only the argument maps, so equality rests on the equals of the model objects
        // stored in them.
        return arguments.equals(((ConfirmServiceBillPaymentFragmentArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "ConfirmServiceBillPaymentFragmentArgs" + arguments;
    }
}
