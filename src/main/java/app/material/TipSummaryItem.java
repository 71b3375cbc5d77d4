/*
 * Backs a tip row in the sale summary by supplying the row's title, subtitle and typeface id. When
 * clicked, it builds a TipDialogFragment from its tip percentage options, initial money, currency
 * and amount, then asks the SaleSummaryNavigator to show it.
 */
package app.material;

import android.content.Context;

import app.checkout.ui.SaleSummaryNavigator;
import app.checkout.ui.TipDialogFragment;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.TipPercentage;

import java.io.Serializable;
import java.util.ArrayList;

import viewUtils.saleSummary.SaleSummaryView;

public class TipSummaryItem implements Serializable {
    private ArrayList<TipPercentage> options;
    private Double amount;
    private MaterialCurrency currency;
    private int tipType;
    private MaterialMoney initialMoney;
    private String title;
    private String subtitle;
    private SaleSummaryNavigator host;

    /**
     * Uses the summary view only for its Context, to read the dialog's two string resources. The
     * currently selected tip comes from the navigator field, which also shows the dialog.
     */
    private void showTipDialog(InteractiveAmountViewHolder host, SaleSummaryView saleSummaryView) {
        final Context context = saleSummaryView.getContext();
        TipDialogFragment dialog = TipDialogFragment.newInstance(context.getString(R.string.Propina), context.getString(R.string.Selecciona_o_ingresa_un_monto), options, initialMoney, this.host.getSelectedTip(), currency, amount);
        this.host.showDialog(dialog);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTipType() {
        return tipType;
    }

    public void show(InteractiveAmountViewHolder host, SaleSummaryView saleSummaryView) {
        showTipDialog(host, saleSummaryView);
    }
}
