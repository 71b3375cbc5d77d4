/*
 * Builds the navigation request that leads from PIN generation to the card details screen,
 * carrying one card identifier. The static factory creates the action, and the action keeps the
 * argument in a private map. getArguments copies the argument into a Bundle under "cardId", and
 * getActionId supplies the navigation action resource; a navigation controller consumes both.
 */
package app.cardpin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

import java.util.HashMap;

public class CardDirections {
    @NonNull
    public static PinGenerationToDetailsAction pinGenerationToDetails(@NonNull String cardId) {
        return new PinGenerationToDetailsAction(cardId);
    }

    public static class PinGenerationToDetailsAction implements NavDirections {
        /**
         * A raw map from argument name to value, so reads must cast back to String. The
         * constructor fills the single key, and nothing shown removes it.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private PinGenerationToDetailsAction(@NonNull String cardId) {
            // The @NonNull annotation is not enforced at run time, so this check is what keeps a
            // null identifier out of the map and the Bundle.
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
            PinGenerationToDetailsAction that = (PinGenerationToDetailsAction) object;
            if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
                return false;
            }
            // The comparison handles null: two null identifiers count as equal, while a null
            // against a non-null identifier does not.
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
            return R.id.pinGenerationToDetails;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always stores this key, so in practice the Bundle always holds
            // exactly one string under "cardId".
            if (arguments.containsKey("cardId")) {
                String cardId = (String) arguments.get("cardId");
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
            // Uses the same values as equals, so equal actions hash equally. For example, a null
            // cardId gives 31 here and then 961 plus the action id.
            result = 31 * result + ((getCardId() != null) ? getCardId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "PinGenerationToDetails(actionId=" + getActionId() + "){"
                    + "cardId=" + getCardId()
                    + "}";
        }
    }
}
