/*
 * Reads and validates the arguments that the PIN generation screen receives in a Bundle, then
 * exposes them through typed getters backed by a private map. fromBundle is the only way to build
 * an instance. It requires a non-null "CardId" and an "isPinGeneration" value, and it stores false
 * for "isFromOnboarding" when that key is absent. So after fromBundle returns, all three keys are
 * present, and equals, hashCode and toString rely on them.
 */
package app.cardpin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CardPinGenerationFragmentArgs implements NavArgs {
    /**
     * A raw map keyed by argument name, whose values are a String or a boxed Boolean, so each
     * getter casts back to the right type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The constructor is private, so instances come only from fromBundle, which sets every key or
     * throws.
     */
    private CardPinGenerationFragmentArgs() {
    }

    @NonNull
    public static CardPinGenerationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CardPinGenerationFragmentArgs __result = new CardPinGenerationFragmentArgs();
        // Sets the class loader before any read, so the Bundle unparcels its contents with this
        // class's loader.
        bundle.setClassLoader(CardPinGenerationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("CardId")) {
            String cardId;
            // getString returns null when the key maps to a null value, so the key being present
            // is not enough; the check below rejects the null.
            cardId = bundle.getString("CardId");
            if (cardId == null) {
                throw new IllegalArgumentException("Argument \"CardId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("CardId", cardId);
        } else {
            throw new IllegalArgumentException("Required argument \"CardId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isPinGeneration")) {
            boolean isPinGeneration;
            // This value is required: a missing key throws in the else branch, so the unboxing
            // cast in getIsPinGeneration always finds a value.
            isPinGeneration = bundle.getBoolean("isPinGeneration");
            __result.arguments.put("isPinGeneration", isPinGeneration);
        } else {
            throw new IllegalArgumentException("Required argument \"isPinGeneration\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isFromOnboarding")) {
            boolean isFromOnboarding;
            isFromOnboarding = bundle.getBoolean("isFromOnboarding");
            __result.arguments.put("isFromOnboarding", isFromOnboarding);
        } else {
            // This argument is optional. For example, a Bundle holding only CardId "a1" and
            // isPinGeneration true yields isFromOnboarding false.
            __result.arguments.put("isFromOnboarding", Boolean.FALSE);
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
        CardPinGenerationFragmentArgs that = (CardPinGenerationFragmentArgs) object;
        // Checks key presence before comparing values, although fromBundle makes the presence of
        // all three keys identical for any two instances.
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
        return true;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCardId() {
        return (String) arguments.get("CardId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOnboarding() {
        // The unboxing cast never meets a missing key, because fromBundle always stores this
        // value, either read from the Bundle or defaulted to false.
        return (boolean) arguments.get("isFromOnboarding");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPinGeneration() {
        return (boolean) arguments.get("isPinGeneration");
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ((getCardId() != null) ? getCardId().hashCode() : 0);
        // Each boolean adds 1 or 0. For a null id with flags true and false, the result goes 31,
        // then 962, then 29822.
        result = 31 * result + (getIsPinGeneration() ? 1 : 0);
        result = 31 * result + (getIsFromOnboarding() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CardPinGenerationFragmentArgs{"
                + "CardId=" + getCardId()
                + ", isPinGeneration=" + getIsPinGeneration()
                + ", isFromOnboarding=" + getIsFromOnboarding()
                + "}";
    }
}
