/*
 * Reads the one required navigation argument, a ServiceId object, from a Bundle and keeps it in a
 * map that drives equality, hashing and the string form. fromBundle is the only way to create an
 * instance. It throws IllegalArgumentException when the key is absent or maps to null, and
 * UnsupportedOperationException when ServiceId is neither Parcelable nor Serializable.
 */
package app.transport;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.digitalWallet.selreRen.ServiceId;

import java.io.Serializable;
import java.util.HashMap;

public class AddGarlaNorFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap<>();

    private AddGarlaNorFragmentArgs() {
    }

    public static AddGarlaNorFragmentArgs fromBundle(Bundle bundle) {
        AddGarlaNorFragmentArgs args = new AddGarlaNorFragmentArgs();
        // The bundle needs a class loader that can see ServiceId before it can unparcel a custom
        // type stored in it.
        bundle.setClassLoader(AddGarlaNorFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("serviceId")) {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        // This check runs before the value is read. Enums pass it, because every Java enum is
        // Serializable.
        if (!Parcelable.class.isAssignableFrom(ServiceId.class) && !Serializable.class.isAssignableFrom(ServiceId.class)) {
            throw new UnsupportedOperationException(ServiceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        ServiceId serviceId = (ServiceId) bundle.get("serviceId");
        if (serviceId == null) {
            throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("serviceId", serviceId);
        return args;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AddGarlaNorFragmentArgs other = (AddGarlaNorFragmentArgs) o;
        if (arguments.containsKey("serviceId") != other.arguments.containsKey("serviceId")) {
            return false;
        }
        return getServiceId() != null ? getServiceId().equals(other.getServiceId()) : other.getServiceId() == null;
    }

    public ServiceId getServiceId() {
        return (ServiceId) arguments.get("serviceId");
    }

    @Override
    public int hashCode() {
        // A present service id yields 31 plus its hashCode; a null one yields 31.
        return 31 + (getServiceId() != null ? getServiceId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AddGarlaNorFragmentArgs{"
                + "serviceId=" + getServiceId()
                + "}";
    }
}
