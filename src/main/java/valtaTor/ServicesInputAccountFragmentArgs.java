/*
 * Reads the service id argument for the service account input screen out of a Bundle and keeps it
 * in a map. Equality, hashing and the text form are all based on that id. Instances come only from
 * fromBundle, since the constructor is private.
 */
package valtaTor;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.model.ixvaza.digitalWallet.selreRen.ServiceId;

import java.io.Serializable;
import java.util.HashMap;

public class ServicesInputAccountFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ServicesInputAccountFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ServicesInputAccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ServicesInputAccountFragmentArgs __result = new ServicesInputAccountFragmentArgs();
        // Setting the class loader lets the bundle rebuild the app's own ServiceId class when its
        // contents are unparcelled.
        bundle.setClassLoader(ServicesInputAccountFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("serviceId")) {
            // Checks that the declared type can travel in a bundle before reading it. The value
            // must then be present and non-null, otherwise IllegalArgumentException is thrown.
            if (!Parcelable.class.isAssignableFrom(ServiceId.class) &&
                    !Serializable.class.isAssignableFrom(ServiceId.class)) {
                throw new UnsupportedOperationException(ServiceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ServiceId serviceId = (ServiceId) bundle.get("serviceId");
            if (serviceId == null) {
                throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("serviceId", serviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ServicesInputAccountFragmentArgs that = (ServicesInputAccountFragmentArgs) object;
        // Compares key presence first, then the ids, with two nulls counting as equal.
        if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
            return false;
        }
        if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ServiceId getServiceId() {
        return (ServiceId) arguments.get("serviceId");
    }

    @Override
    public int hashCode() {
        // Yields 31 plus the id's hash, or 31 when the id is null; a hash of 7 gives 38.
        int result = 1;
        result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ServicesInputAccountFragmentArgs{"
                + "serviceId=" + getServiceId()
                + "}";
    }
}
