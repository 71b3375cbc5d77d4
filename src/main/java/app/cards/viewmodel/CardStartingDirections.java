/*
 * Each static factory returns the NavDirections for one action of the starting screen. The
 * delivery and onboarding actions carry no arguments, so they use ActionOnlyNavDirections. The
 * details action carries the card id in its own class, which builds the bundle the destination
 * reads.
 */
package app.cards.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

import java.util.HashMap;

/**
 * Navigation actions of the cards starting screen (cards_graph): to the card's details, to the
 * delivery status and to the onboarding.
 */
public class CardStartingDirections {
    /**
     * The class only holds static factories and cannot be instantiated.
     */
    private CardStartingDirections() {
    }

    @NonNull
    public static StartingToDetails startingToDetails(@NonNull String cardId) {
        return new StartingToDetails(cardId);
    }

    @NonNull
    public static NavDirections startingToDeliveryDirection() {
        return new ActionOnlyNavDirections(R.id.startingToDeliveryDirection);
    }

    @NonNull
    public static NavDirections startingToOnBoarding() {
        return new ActionOnlyNavDirections(R.id.startingToOnBoarding);
    }

    /**
     * Carries the card id under "cardId", the argument the details screen reads.
     */
    public static class StartingToDetails implements NavDirections {
        /**
         * Arguments are kept by name and copied into a new Bundle on each getArguments() call.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private StartingToDetails(@NonNull String cardId) {
            // Java callers can pass null despite the annotation, so null is rejected here at run
            // time.
            if (cardId == null) {
                throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cardId", cardId);
        }

        @Override
        public int getActionId() {
            return R.id.startingToDetails;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always stores cardId, so the bundle always has it.
            if (arguments.containsKey("cardId")) {
                __result.putString("cardId", (String) arguments.get("cardId"));
            }
            return __result;
        }

        @Nullable
        public String getCardId() {
            return (String) arguments.get("cardId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            StartingToDetails that = (StartingToDetails) object;
            // Two directions to the same card are equal, because both the arguments and the action
            // id match.
            return arguments.equals(that.arguments) && getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            return 31 * arguments.hashCode() + getActionId();
        }

        @Override
        public String toString() {
            // For card "42" this gives "StartingToDetails(actionId=<id>){cardId=42}", where <id>
            // is the action's resource id.
            return "StartingToDetails(actionId=" + getActionId() + "){cardId=" + getCardId() + "}";
        }
    }
}
