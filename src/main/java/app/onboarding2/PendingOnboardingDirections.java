package app.onboarding2;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

/**
 * Navigation actions of the pending card onboarding screen (cards_graph).
 */
public class PendingOnboardingDirections {
    private PendingOnboardingDirections() {
    }

    /**
     * Back to the cards starting screen, clearing the cards graph.
     */
    @NonNull
    public static NavDirections toHome() {
        return new ActionOnlyNavDirections(R.id.toHome);
    }
}
