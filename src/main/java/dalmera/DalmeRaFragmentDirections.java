/*
 * listToDetailsAction is the only way in. It wraps the movement id in a ListToDetailsAction, and
 * the navigation controller reads getActionId for the route and getArguments for the bundle.
 * Instances are immutable, and two actions are equal exactly when their ids are equal, so two
 * navigations to the same movement give equal directions.
 */
package dalmera;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

/**
 * Navigation from the pending movements list (pending_movements_graph) to one movement's detail,
 * carrying the pendingMovementId argument that PendingJalvoNoFragmentArgs reads.
 */
public class DalmeRaFragmentDirections {
    /**
     * Never instantiated; the class only exposes the static factory.
     */
    private DalmeRaFragmentDirections() {
    }

    @NonNull
    public static ListToDetailsAction listToDetailsAction(@NonNull String pendingMovementId) {
        return new ListToDetailsAction(pendingMovementId);
    }

    public static class ListToDetailsAction implements NavDirections {
        private final String pendingMovementId;

        private ListToDetailsAction(String pendingMovementId) {
            // @NonNull is only an annotation, so a null passed from Java still arrives here;
            // failing at construction keeps a null out of the bundle.
            if (pendingMovementId == null) {
                throw new IllegalArgumentException("Argument \"pendingMovementId\" is marked as non-null but was passed a null value.");
            }
            this.pendingMovementId = pendingMovementId;
        }

        @Override
        public int getActionId() {
            return R.id.listToDetailsAction;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // This key string must match the one the destination reads, or the argument arrives
            // missing there.
            bundle.putString("pendingMovementId", pendingMovementId);
            return bundle;
        }

        public String getPendingMovementId() {
            return pendingMovementId;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            return pendingMovementId.equals(((ListToDetailsAction) object).pendingMovementId);
        }

        @Override
        public int hashCode() {
            // This stays consistent with equals because the action id is the same for every
            // instance, so only the movement id changes the hash.
            return 31 * getActionId() + pendingMovementId.hashCode();
        }

        @Override
        public String toString() {
            return "ListToDetailsAction(actionId=" + getActionId() + "){pendingMovementId=" + pendingMovementId + "}";
        }
    }
}
