/*
 * Reads the single required "CardId" string from a Bundle for the PIN notice screen and keeps it
 * in a private map. fromBundle throws IllegalArgumentException when the key is absent or maps to
 * null, so any instance it returns holds a non-null identifier. equals, hashCode and toString all
 * work from that one value.
 */
package app.cardpin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CardPinNoticeFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    /**
     * The constructor is private, so fromBundle, with its checks, is the only way to create an
     * instance.
     */
    private CardPinNoticeFragmentArgs() {
    }

    @NonNull
    public static CardPinNoticeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CardPinNoticeFragmentArgs __result = new CardPinNoticeFragmentArgs();
        bundle.setClassLoader(CardPinNoticeFragmentArgs.class.getClassLoader());
        // A missing key and a null value both fail, each with its own message.
        if (bundle.containsKey("CardId")) {
            String cardId;
            cardId = bundle.getString("CardId");
            if (cardId == null) {
                throw new IllegalArgumentException("Argument \"CardId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("CardId", cardId);
        } else {
            throw new IllegalArgumentException("Required argument \"CardId\" is missing and does not have an android:defaultValue");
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
        CardPinNoticeFragmentArgs that = (CardPinNoticeFragmentArgs) object;
        if (arguments.containsKey("CardId") != that.arguments.containsKey("CardId")) {
            return false;
        }
        if (getCardId() != null ? !getCardId().equals(that.getCardId()) : that.getCardId() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardId() {
        // fromBundle always stores a non-null value, so this getter returns non-null for every
        // instance it builds.
        return (String) arguments.get("CardId");
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For the identifier "x", whose String hash is 120, the result is 31 + 120 = 151.
        result = 31 * result + ((getCardId() != null) ? getCardId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CardPinNoticeFragmentArgs{"
                + "CardId=" + getCardId()
                + "}";
    }
}
