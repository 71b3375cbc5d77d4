/*
 * Callbacks passed to SaleSummaryPresenter through its constructor, attachView and
 * buildSummaryItems: show dialogs, read the tip, close and redraw.
 */
package app.checkout.ui;

import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.model.ixvaza.model.Charge;

public interface SaleSummaryNavigator {
    void showDialog(DialogFragmentAllowingStateloss dialog);
    Charge getSelectedTip();

    void finishFlow();

    void refreshSummary();
}
