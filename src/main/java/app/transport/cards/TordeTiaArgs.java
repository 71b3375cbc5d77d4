/*
 * Reads the screen's two navigation arguments out of a Bundle into an immutable holder. It fails
 * at once when either argument is missing or when the service id is null.
 */
package app.transport.cards;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.model.ixvaza.digitalWallet.selreRen.ServiceId;

/**
 * Arguments of the transport cards screen (tordeTiaFragment in wallet_services_pay_graph).
 */
public class TordeTiaArgs implements NavArgs {
    private final ServiceId serviceId;
    private final boolean mustGoToCarrierList;

    private TordeTiaArgs(ServiceId serviceId, boolean mustGoToCarrierList) {
        this.serviceId = serviceId;
        this.mustGoToCarrierList = mustGoToCarrierList;
    }

    public static TordeTiaArgs fromBundle(Bundle bundle) {
        // The service id is Serializable, and setting the class loader lets the Bundle rebuild it
        // from the app's own classes.
        bundle.setClassLoader(TordeTiaArgs.class.getClassLoader());
        if (!bundle.containsKey("serviceId")) {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        // A value of another type under this key fails the cast with ClassCastException.
        ServiceId serviceId = (ServiceId) bundle.get("serviceId");
        if (serviceId == null) {
            throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
        }
        // This check is needed because getBoolean returns false for a missing key, and that would
        // look like a real false flag.
        if (!bundle.containsKey("mustGoToCarrierList")) {
            throw new IllegalArgumentException("Required argument \"mustGoToCarrierList\" is missing and does not have an android:defaultValue");
        }
        return new TordeTiaArgs(serviceId, bundle.getBoolean("mustGoToCarrierList"));
    }

    public ServiceId getServiceId() {
        return serviceId;
    }

    public boolean getMustGoToCarrierList() {
        return mustGoToCarrierList;
    }
}
