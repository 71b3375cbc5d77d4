/*
 * Reads the one required navigation argument, a card id string, out of a Bundle and keeps it in a
 * map, so instances can be compared, hashed and printed by that value. fromBundle is the only way
 * to build one, because the constructor is private. It rejects a bundle that lacks the key or
 * holds null under it.
 */
package app.cardDetails;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CardDetailsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap<>();

    private CardDetailsFragmentArgs() {
    }

    public static CardDetailsFragmentArgs fromBundle(Bundle bundle) {
        CardDetailsFragmentArgs args = new CardDetailsFragmentArgs();
        bundle.setClassLoader(CardDetailsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("cardId")) {
            throw new IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue");
        }
        String cardId = bundle.getString("cardId");
        if (cardId == null) {
            throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("cardId", cardId);
        return args;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CardDetailsFragmentArgs other = (CardDetailsFragmentArgs) o;
        // Key presence is compared first. Since fromBundle always stores the key, two instances
        // built by it differ only by their id strings.
        if (arguments.containsKey("cardId") != other.arguments.containsKey("cardId")) {
            return false;
        }
        return getCardId() != null ? getCardId().equals(other.getCardId()) : other.getCardId() == null;
    }

    public String getCardId() {
        return (String) arguments.get("cardId");
    }

    @Override
    public int hashCode() {
        // For the id "a" (hash 97) the result is 31 + 97 = 128; a null id gives 31.
        return 31 + (getCardId() != null ? getCardId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CardDetailsFragmentArgs{"
                + "cardId=" + getCardId()
                + "}";
    }
}
