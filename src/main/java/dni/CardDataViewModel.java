package dni;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the DNI screen: the CVV typed on the step before, null when the card
 * asked for none.
 */
public class CardDataViewModel implements NavArgs {
    private String cvvNumber;

    private CardDataViewModel() {
    }

    public static CardDataViewModel fromBundle(Bundle bundle) {
        CardDataViewModel args = new CardDataViewModel();
        bundle.setClassLoader(CardDataViewModel.class.getClassLoader());
        args.cvvNumber = bundle.containsKey("cvvNumber") ? bundle.getString("cvvNumber") : null;
        return args;
    }

    public String getCvvNumber() {
        return cvvNumber;
    }
}
