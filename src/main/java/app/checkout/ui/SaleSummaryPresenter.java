/*
 * Receives the summary, tip, total, payment-option and back-press calls from SaleSummaryFragment.
 * It implements Serializable because the fragment stores the whole presenter in its saved-state
 * bundle and reuses it on recreation.
 */
package app.checkout.ui;

import android.content.Context;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.Charge;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.UserSession;

import java.io.Serializable;
import java.util.ArrayList;

public class SaleSummaryPresenter implements Serializable {

    public SaleSummaryPresenter(MaterialSaleCart saleCart, MerchantSettings subsidiary, UserSession user, Facturator facturator, SaleSummaryNavigator navigator) {

    }

    /**
     * Called only for a presenter restored from saved state; a new presenter gets its navigator
     * through the constructor.
     */
    public void attachView(SaleSummaryNavigator navigator) {

    }

    public void setTip(Charge tip) {

    }

    public ArrayList<Object> buildSummaryItems(SaleSummaryNavigator navigator, Context context) {
        return null;
    }

    public Charge getSelectedTip() {
        return null;
    }

    public boolean hasPaymentOptions() {
        return false;
    }

    public void loadOptions(Context context) {

    }

    public MaterialMoney getTotal() {
        return null;
    }

    public void goBack() {

    }


}
