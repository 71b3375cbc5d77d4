/*
 * Lets TipAdapter2 report a tapped tip and read the sale amount it formats tip amounts against.
 */
package app.checkout.ui;

import com.model.ixvaza.model.Charge;
import com.model.ixvaza.model.MaterialMoney;

interface TipSelector {
    void selectTip(Charge charge);

    MaterialMoney getSaleAmount();

}
