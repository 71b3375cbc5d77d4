/*
 * Reads the navigation arguments for a screen that needs a pending movement id, copying them from
 * a Bundle into a map and exposing them through a typed getter. The private constructor leaves
 * fromBundle as the only way to get an instance. Because fromBundle rejects a missing or null id,
 * every instance holds a non-null id, and equals, hashCode and toString all derive from that
 * single value.
 */
package app.movement;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PendingJalvoNoFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private PendingJalvoNoFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static PendingJalvoNoFragmentArgs fromBundle(Bundle bundle) {
        PendingJalvoNoFragmentArgs __result = new PendingJalvoNoFragmentArgs();
        // The class loader is set before any read so that values needing this app's classes can be
        // unmarshalled from the bundle.
        bundle.setClassLoader(PendingJalvoNoFragmentArgs.class.getClassLoader());
        // A missing key and a null value are both rejected with IllegalArgumentException, since
        // the argument has no default.
        if (bundle.containsKey("pendingMovementId")) {
            String pendingMovementId;
            pendingMovementId = bundle.getString("pendingMovementId");
            if (pendingMovementId == null) {
                throw new IllegalArgumentException("Argument \"pendingMovementId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("pendingMovementId", pendingMovementId);
        } else {
            throw new IllegalArgumentException("Required argument \"pendingMovementId\" is missing and does not have an android:defaultValue");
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
        PendingJalvoNoFragmentArgs that = (PendingJalvoNoFragmentArgs) object;
        // Two instances match when both have or both lack the key and their ids are equal, with
        // null counting as equal to null.
        if (arguments.containsKey("pendingMovementId") != that.arguments.containsKey("pendingMovementId")) {
            return false;
        }
        if (!(getPendingMovementId() != null ? getPendingMovementId().equals(that.getPendingMovementId()) : that.getPendingMovementId() == null)) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public String getPendingMovementId() {
        return (String) arguments.get("pendingMovementId");
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPendingMovementId() != null ? getPendingMovementId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PendingJalvoNoFragmentArgs{"
                + "pendingMovementId=" + getPendingMovementId()
                + "}";
    }
}
