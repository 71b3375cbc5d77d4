package app.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

/**
 * Navigation actions of the card offering screen (new_card_request_navigation).
 */
public class CardOfferingDirections {
    private CardOfferingDirections() {
    }

    /**
     * On to the delivery address sheet of the new card request.
     */
    @NonNull
    public static NavDirections toNextStep() {
        return new ActionOnlyNavDirections(R.id.toNextStep);
    }
}
