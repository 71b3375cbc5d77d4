/*
 * Builds the navigation actions that leave the card details screen: an action to the new-card
 * success destination that takes no arguments, and a pin-generation action that carries a card id
 * and a flag. The pin-generation action keeps its arguments in a map and turns them into a Bundle
 * for the navigation library. The same map backs equals, hashCode and toString as well as
 * getArguments, so the same keys govern all of them. The factory method is the only way to
 * construct the pin-generation action, and its constructor rejects a null id.
 */
package app.cardDetails;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

import java.util.HashMap;

public class CardDetailsFragmentDirections {
    public static CardDetailToPinGeneration toPinGeneration(String cardId, boolean isPinGeneration) {
        return new CardDetailToPinGeneration(cardId, isPinGeneration);
    }

    public static NavDirections toNewCardSuccess() {
        return new ActionOnlyNavDirections(R.id.toNewCardSuccessFragment);
    }

    public static class CardDetailToPinGeneration implements NavDirections {
        private final HashMap arguments = new HashMap<>();

        /**
         * Only the two keys passed in are stored. isFromOnboarding is left unset, so its getter
         * and getArguments fall back to false.
         */
        private CardDetailToPinGeneration(String cardId, boolean isPinGeneration) {
            if (cardId == null) {
                throw new IllegalArgumentException("Argument \"CardId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("CardId", cardId);
            arguments.put("isPinGeneration", isPinGeneration);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CardDetailToPinGeneration that = (CardDetailToPinGeneration) o;
            // Each argument is compared first by whether its key is present and then by value. An
            // unset flag and an explicit false therefore differ here, even though both read as
            // false.
            if (arguments.containsKey("CardId") != that.arguments.containsKey("CardId")) {
                return false;
            }
            if (getCardId() != null ? !getCardId().equals(that.getCardId()) : that.getCardId() != null) {
                return false;
            }
            if (arguments.containsKey("isPinGeneration") != that.arguments.containsKey("isPinGeneration")) {
                return false;
            }
            if (getIsPinGeneration() != that.getIsPinGeneration()) {
                return false;
            }
            if (arguments.containsKey("isFromOnboarding") != that.arguments.containsKey("isFromOnboarding")) {
                return false;
            }
            if (getIsFromOnboarding() != that.getIsFromOnboarding()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int getActionId() {
            return R.id.cardDetailToPinGeneration;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("CardId")) {
                bundle.putString("CardId", (String) arguments.get("CardId"));
            }
            if (arguments.containsKey("isPinGeneration")) {
                // The cast unboxes the stored Boolean. The constructor always stores this key, so
                // it is present for any instance built through toPinGeneration.
                bundle.putBoolean("isPinGeneration", (Boolean) arguments.get("isPinGeneration"));
            }
            if (arguments.containsKey("isFromOnboarding")) {
                bundle.putBoolean("isFromOnboarding", (Boolean) arguments.get("isFromOnboarding"));
            } else {
                bundle.putBoolean("isFromOnboarding", false);
            }
            return bundle;
        }

        public String getCardId() {
            return (String) arguments.get("CardId");
        }

        public boolean getIsFromOnboarding() {
            // Defaults to false when the argument was never set, as in getArguments()
            Boolean isFromOnboarding = (Boolean) arguments.get("isFromOnboarding");
            return isFromOnboarding != null && isFromOnboarding;
        }

        public boolean getIsPinGeneration() {
            // Unboxing a missing value would throw NullPointerException, but the constructor
            // always sets this key.
            return (Boolean) arguments.get("isPinGeneration");
        }

        @Override
        public int hashCode() {
            // Example: with id hash h, isPinGeneration true and isFromOnboarding false, the result
            // is 961 * (31 * (31 + h) + 1) + actionId, computed in int so that overflow wraps.
            int result = 31 + (getCardId() != null ? getCardId().hashCode() : 0);
            result = 31 * result + (getIsPinGeneration() ? 1 : 0);
            result = 31 * result + (getIsFromOnboarding() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "CardDetailToPinGeneration(actionId=" + getActionId() + "){"
                    + "CardId=" + getCardId()
                    + ", isPinGeneration=" + getIsPinGeneration()
                    + ", isFromOnboarding=" + getIsFromOnboarding()
                    + "}";
        }
    }
}
