/*
 * Builds the NavDirections for the three actions that leave the transport cards screen. Each one
 * is a new Bundle of arguments paired with its action id from R. The Bundle keys are the argument
 * names the destinations look up, so renaming one here breaks that lookup.
 */
package app.transport.cards;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.digitalWallet.selreRen.AccountId;
import com.model.ixvaza.digitalWallet.selreRen.ServiceId;

/**
 * Actions of the transport cards screen (tordeTiaFragment in wallet_services_pay_graph).
 */
public class TordeTiaNavDirections {
    /**
     * The private constructor leaves only the static factories.
     */
    private TordeTiaNavDirections() {
    }

    public static NavDirections toServicesFragment(String companySelection, boolean mustShowTransportCarriers) {
        Bundle arguments = new Bundle();
        // companySelection has no non-null mark, and putString also stores null.
        arguments.putString("companySelection", companySelection);
        arguments.putBoolean("mustShowTransportCarriers", mustShowTransportCarriers);
        return new Direction(R.id.toServicesFragment, arguments);
    }

    public static NavDirections toAddGarlaNor(@NonNull ServiceId serviceId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("serviceId", serviceId);
        return new Direction(R.id.toAddGarlaNor, arguments);
    }

    public static NavDirections toInputAmount(@NonNull ServiceId serviceId, @NonNull AccountId accountId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("serviceId", serviceId);
        arguments.putSerializable("accountId", accountId);
        return new Direction(R.id.toInputAmount, arguments);
    }

    private static class Direction implements NavDirections {
        private final int actionId;
        private final Bundle arguments;

        Direction(int actionId, Bundle arguments) {
            this.actionId = actionId;
            this.arguments = arguments;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // The same Bundle is returned each time, not a copy, so any change made to it shows in
            // every later read.
            return arguments;
        }
    }
}
