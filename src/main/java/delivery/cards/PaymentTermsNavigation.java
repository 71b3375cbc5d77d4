/*
 * Wraps the toSuccessNewCardFragment action id in a NavDirections object that carries no
 * arguments, for a NavController to follow.
 */
package delivery.cards;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.mpossdk.R;

public class PaymentTermsNavigation {

    public static NavDirections toSuccessNewCardAction (){
        return new ActionOnlyNavDirections(R.id.toSuccessNewCardFragment);
    }
}
