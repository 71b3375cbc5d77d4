/*
 * Hosts InputDocumentFragment in a floating, non-fullscreen window with a visible toolbar. The
 * intent's refund and annulment flags choose between two instances. The operation instance is
 * built from the stored history operation, amount, card and reader. The sale instance is built
 * from the cart, payment method and installment option. Both also receive the string carried under
 * "KEY_INPUT_CVV". The toolbar title follows the same flags, and back and the up arrow go to the
 * fragment's BackPressListener. The loading methods let the fragment show, hide and query the base
 * class's pop-up.
 */
package checkout.inputUserData.inputDocument;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.IntentKeys;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import device.TerminalDevice;
import fees.Installment2;
import inputdocument.InputDocumentFragment;
import navigation.BackPressListener;

public class InputDocumentActivity extends MaterialFloatingActivity {


    /**
     * Public so the hosted fragment can ask whether the base class's loading pop-up is currently
     * showing.
     */
    public boolean isLoadingShown() {
        return loadingPopUpIsShowed();
    }

    @Override
    protected Fragment createFragment() {
        // Missing flags read as false; only when both are false is the intent handled as a sale.
        final boolean isRefund = getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_REFUND, false);
        final boolean isAnnulment = getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_ANNULMENT, false);
        if (isRefund || isAnnulment) { // Refund / annulment
            // The "KEY_INPUT_CVV" extra is null when the intent lacks it. isAnnulment is true only
            // for annulment intents, so a refund-only intent passes false.
            return InputDocumentFragment.newOperationInstance((MaterialLoginData) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA),
                    (HistoryOperation) getIntent().getSerializableExtra(IntentKeys.KEY_HISTORY_OPERATION),
                    (MaterialMoney) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_AMOUNT),
                    (CardData) getIntent().getSerializableExtra(IntentKeys.MATERIAL_CARD_DATA_KEY),
                    (TerminalDevice) getIntent().getSerializableExtra(IntentKeys.KEY_READER_DATA),
                    getIntent().getStringExtra("KEY_INPUT_CVV"),
                    isAnnulment);
        } else { // Sale
            return InputDocumentFragment.newSaleInstance((MaterialSaleCart) getIntent().getSerializableExtra(IntentKeys.SALE_CART_KEY),
                    (MaterialLoginData) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA),
                    (PaymentMethod2) getIntent().getSerializableExtra(IntentKeys.KEY_PAYMENT_METHOD_KEY),
                    (CardData) getIntent().getSerializableExtra(IntentKeys.MATERIAL_CARD_DATA_KEY),
                    (Installment2) getIntent().getSerializableExtra("KEY_PAYMENT_METHOD_OPTION"),
                    (TerminalDevice) getIntent().getSerializableExtra(IntentKeys.KEY_READER_DATA),
                    getIntent().getStringExtra("KEY_INPUT_CVV"));
        }
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Refund is tested before annulment, so an intent carrying both flags shows the refund
        // title.
        if (getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_REFUND, false)) {
            actionBar.setTitle(getString(R.string.sale_final_confirm_refund));
        } else if (getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_ANNULMENT, false)) {
            actionBar.setTitle(getString(R.string.sale_final_confirm_annulment));
        } else {
            // Reached only when neither flag is set, matching the sale branch of createFragment.
            actionBar.setTitle(R.string.sale_final_confirm);
        }
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected String getFragmentTag() {
        // onBackPressed looks the fragment up by this same tag, so the two must stay in step.
        return "InputDocumentFragment";
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    /**
     * Lets the hosted fragment close the base class's loading pop-up; showLoading below opens it.
     */
    public void hideLoading() {
        hideLoadingPopUp();
    }

    @Override
    public void onBackPressed() {
        // Precondition: the fragment under this tag is attached and implements BackPressListener;
        // the cast result is called without checks, and the default back behaviour never runs.
        BackPressListener backPressListener = (BackPressListener) getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        backPressListener.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow reuses the fragment's back logic, then super still runs and its result
            // is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        showLoadingPopUp();
    }
}
