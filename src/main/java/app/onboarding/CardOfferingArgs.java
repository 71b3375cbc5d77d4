/*
 * Reads and writes the card offering screen's single argument, skipOnboarding. fromBundle starts
 * from false and overwrites the flag only when the key is present. toBundle always writes the key,
 * so every bundle it produces carries an explicit value.
 */
package app.onboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Typed view of the card offering screen's navigation arguments (new_card_request_navigation):
 * skipOnboarding, false when the bundle does not carry it.
 */
public class CardOfferingArgs implements NavArgs {
    private boolean skipOnboarding = false;

    private CardOfferingArgs() {
    }

    @NonNull
    public static CardOfferingArgs fromBundle(@NonNull Bundle bundle) {
        CardOfferingArgs __result = new CardOfferingArgs();
        bundle.setClassLoader(CardOfferingArgs.class.getClassLoader());
        // An absent key keeps the false default. A present key is read with getBoolean, which also
        // gives false if the key holds another type.
        if (bundle.containsKey("skipOnboarding")) {
            __result.skipOnboarding = bundle.getBoolean("skipOnboarding");
        }
        return __result;
    }

    public boolean getSkipOnboarding() {
        return skipOnboarding;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putBoolean("skipOnboarding", skipOnboarding);
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        return skipOnboarding == ((CardOfferingArgs) object).skipOnboarding;
    }

    @Override
    public int hashCode() {
        // Only two results are possible, 31 for false and 32 for true, consistent with equals on
        // the single flag.
        return 31 + (skipOnboarding ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CardOfferingArgs{skipOnboarding=" + skipOnboarding + "}";
    }
}
