/*
 * Builds the two navigation requests that leave the PIN notice screen. One goes to card details
 * and carries a card identifier. The other goes to PIN generation and carries a card identifier, a
 * PIN-generation flag and an optional onboarding flag. Each static factory validates its required
 * values and returns an action that keeps them in a private map; getArguments turns the map into a
 * Bundle, and getActionId names the navigation action resource. The PIN generation action writes
 * the same three keys that CardPinGenerationFragmentArgs.fromBundle reads, and setIsFromOnboarding
 * can be chained onto it before navigating.
 */
package app.cardpin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

import java.util.HashMap;

public class PinNoticeDirections {
    @NonNull
    public static PinNoticeToCardDetailsAction pinNoticeToCardDetails(@NonNull String cardId) {
        return new PinNoticeToCardDetailsAction(cardId);
    }

    @NonNull
    public static PinNoticeToPinGenerationAction pinNoticeToPinGeneration(@NonNull String CardId,
                                                                       boolean isPinGeneration) {
        return new PinNoticeToPinGenerationAction(CardId, isPinGeneration);
    }

    public static class PinNoticeToCardDetailsAction implements NavDirections {
        /**
         * A raw map from argument name to value, holding only "cardId", which the constructor
         * sets.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private PinNoticeToCardDetailsAction(@NonNull String cardId) {
            // The annotation does not stop a null at run time; this check does, before anything is
            // stored.
            if (cardId == null) {
                throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cardId", cardId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            PinNoticeToCardDetailsAction that = (PinNoticeToCardDetailsAction) object;
            if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
                return false;
            }
            if (getCardId() != null ? !getCardId().equals(that.getCardId()) : that.getCardId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int getActionId() {
            return R.id.pinNoticeToCardDetails;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("cardId")) {
                String cardId = (String) arguments.get("cardId");
                // The constructor always stores the key, so the Bundle always carries this string.
                __result.putString("cardId", cardId);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getCardId() {
            return (String) arguments.get("cardId");
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + ((getCardId() != null) ? getCardId().hashCode() : 0);
            // For a null cardId the result is 961 plus the action id, the same as any other action
            // with that id and no identifier.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "PinNoticeToCardDetails(actionId=" + getActionId() + "){"
                    + "cardId=" + getCardId()
                    + "}";
        }
    }

    public static class PinNoticeToPinGenerationAction implements NavDirections {
        /**
         * Holds "CardId" and "isPinGeneration" from construction, and holds "isFromOnboarding"
         * only after setIsFromOnboarding has run.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private PinNoticeToPinGenerationAction(@NonNull String CardId,
                                               boolean isPinGeneration) {
            if (CardId == null) {
                throw new IllegalArgumentException("Argument \"CardId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("CardId", CardId);
            // The boolean is boxed on insertion, and getIsPinGeneration unboxes it again.
            this.arguments.put("isPinGeneration", isPinGeneration);
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            PinNoticeToPinGenerationAction that = (PinNoticeToPinGenerationAction) object;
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
            // Because key presence is compared first, an action that never received the onboarding
            // flag is not equal to one explicitly set to false. Both getters still return false,
            // so the two actions hash the same.
            if (arguments.containsKey("isFromOnboarding") != that.arguments.containsKey("isFromOnboarding")) {
                return false;
            }
            if (getIsFromOnboarding() != that.getIsFromOnboarding()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int getActionId() {
            return R.id.pinNoticeToPinGeneration;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("CardId")) {
                // The Bundle keys use the capitalised "CardId" spelling, unlike the card details
                // action.
                String CardId = (String) arguments.get("CardId");
                __result.putString("CardId", CardId);
            }
            if (arguments.containsKey("isPinGeneration")) {
                boolean isPinGeneration = (boolean) arguments.get("isPinGeneration");
                __result.putBoolean("isPinGeneration", isPinGeneration);
            }
            if (arguments.containsKey("isFromOnboarding")) {
                boolean isFromOnboarding = (boolean) arguments.get("isFromOnboarding");
                __result.putBoolean("isFromOnboarding", isFromOnboarding);
            } else {
                // Without an explicit flag the Bundle still carries false, so the receiver always
                // finds the key. For example, pinNoticeToPinGeneration("c", true) yields CardId
                // "c", isPinGeneration true and isFromOnboarding false.
                __result.putBoolean("isFromOnboarding", false);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getCardId() {
            return (String) arguments.get("CardId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsFromOnboarding() {
            // not set unless setIsFromOnboarding was called; defaults to false as in getArguments
            if (!arguments.containsKey("isFromOnboarding")) {
                return false;
            }
            return (boolean) arguments.get("isFromOnboarding");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsPinGeneration() {
            // The unboxing cast always finds a value, because the constructor always stores this
            // key.
            return (boolean) arguments.get("isPinGeneration");
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + ((getCardId() != null) ? getCardId().hashCode() : 0);
            result = 31 * result + (getIsPinGeneration() ? 1 : 0);
            // Returns the same result whether the flag was never set or was set to false, because
            // the getter defaults to false.
            result = 31 * result + (getIsFromOnboarding() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @NonNull
        public PinNoticeToPinGenerationAction setIsFromOnboarding(boolean isFromOnboarding) {
            this.arguments.put("isFromOnboarding", isFromOnboarding);
            return this;
        }

        @Override
        public String toString() {
            return "PinNoticeToPinGeneration(actionId=" + getActionId() + "){"
                    + "CardId=" + getCardId()
                    + ", isPinGeneration=" + getIsPinGeneration()
                    + ", isFromOnboarding=" + getIsFromOnboarding()
                    + "}";
        }
    }
}
