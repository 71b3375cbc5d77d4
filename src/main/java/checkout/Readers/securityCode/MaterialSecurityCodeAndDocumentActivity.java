/*
 * Hosts SecurityCodeFragment in a floating, non-fullscreen window with a visible toolbar, building
 * the fragment from intent extras. A refund intent yields the operation variant, built from login
 * data, the history operation, amount, card and reader. Any other intent yields the cart variant,
 * which also takes the payment method, installment option, a send-receipt flag and an optional
 * external reference. System back and the toolbar's up arrow both go to the fragment through
 * BackPressHandler. showLoading, hideLoading and isLoadingShown expose the base class's loading
 * pop-up to that fragment.
 */
package checkout.Readers.securityCode;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.IntentKeys;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import device.TerminalDevice;
import fees.Installment2;

public class MaterialSecurityCodeAndDocumentActivity extends MaterialFloatingActivity {

    /**
     * Implemented by the hosted fragment, which alone decides what back does; the activity never
     * runs the default back behaviour.
     */
    interface BackPressHandler {
        void handleBack();
    }


    public boolean isLoadingShown() {
        return loadingPopUpIsShowed();
    }

    @Override
    protected Fragment createFragment() {
        // A missing extra reads as false, so an intent without the refund flag is built as a sale.
        final boolean isRefund = getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_REFUND, false);
        if (isRefund) {
            return SecurityCodeFragment.newInstance((MaterialLoginData) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA),
                    (HistoryOperation) getIntent().getSerializableExtra(IntentKeys.KEY_HISTORY_OPERATION),
                    (MaterialMoney) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_AMOUNT),
                    (CardData) getIntent().getSerializableExtra(IntentKeys.MATERIAL_CARD_DATA_KEY),
                    (TerminalDevice) getIntent().getSerializableExtra(IntentKeys.KEY_READER_DATA));
        }
        // The send-receipt flag defaults to true when absent, and the external reference is passed
        // as null unless its extra is present.
        return SecurityCodeFragment.newInstanceWithCart((MaterialSaleCart) getIntent().getSerializableExtra(IntentKeys.SALE_CART_KEY),
                (MaterialLoginData) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA),
                (PaymentMethod2) getIntent().getSerializableExtra(IntentKeys.KEY_PAYMENT_METHOD_KEY),
                (CardData) getIntent().getSerializableExtra(IntentKeys.MATERIAL_CARD_DATA_KEY),
                (Installment2) getIntent().getSerializableExtra("KEY_PAYMENT_METHOD_OPTION"),
                (TerminalDevice) getIntent().getSerializableExtra(IntentKeys.KEY_READER_DATA), getIntent().getBooleanExtra("openpay.intent.send_receipt", true), getIntent().hasExtra(IntentKeys.KEY_SDK_EXT_REF) ? getIntent().getStringExtra(IntentKeys.KEY_SDK_EXT_REF) : null);

    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected String getFragmentTag() {
        // Must match the string used in onBackPressed, since the fragment is found there by this
        // same tag.
        return "MaterialSelectPaymentOptionFragment";
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    public void hideLoading() {
        hideLoadingPopUp();
    }

    @Override
    public void onBackPressed() {

        // Precondition: a fragment under this tag is attached and implements BackPressHandler,
        // because the lookup result is cast and called without checks.
        BackPressHandler handler = (BackPressHandler) getSupportFragmentManager().findFragmentByTag("MaterialSelectPaymentOptionFragment");
        handler.handleBack();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through the fragment's back handling; super still runs afterwards
        // and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    public void showLoading() {
        showLoadingPopUp();
    }
}
