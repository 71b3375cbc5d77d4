/*
 * Hosts CvvInputFragment in a floating, non-fullscreen window with a visible toolbar, building it
 * from intent extras. Refund and annulment intents share one fragment variant built from the
 * stored history operation, amount, card and reader, plus a flag telling the two apart. Every
 * other intent is treated as a sale and passes the cart, payment method and installment option
 * instead. The toolbar title follows the same flags. System back and the up arrow are both handed
 * to the fragment through BackPressListener.
 */
package checkout.inputUserData.inputCvv;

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

import app.cvv.CvvInputFragment;
import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import device.TerminalDevice;
import fees.Installment2;
import navigation.BackPressListener;

public class InputCvvActivity extends MaterialFloatingActivity {

    @Override
    protected Fragment createFragment() {
        // Both flags default to false, so an intent carrying neither is handled as a sale.
        final boolean isRefund = getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_REFUND, false);
        final boolean isAnnulment = getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_ANNULMENT, false);
        if (isRefund || isAnnulment) { // Refund / annulment
            // Only isAnnulment is forwarded; a refund-only intent reaches the fragment with that
            // argument false.
            return CvvInputFragment.newInstanceForOperation((MaterialLoginData) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA),
                    (HistoryOperation) getIntent().getSerializableExtra(IntentKeys.KEY_HISTORY_OPERATION),
                    (MaterialMoney) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_AMOUNT),
                    (CardData) getIntent().getSerializableExtra(IntentKeys.MATERIAL_CARD_DATA_KEY),
                    (TerminalDevice) getIntent().getSerializableExtra(IntentKeys.KEY_READER_DATA), isAnnulment);
        } else { // Sale
            return CvvInputFragment.newInstanceForSale((MaterialSaleCart) getIntent().getSerializableExtra(IntentKeys.SALE_CART_KEY),
                    (MaterialLoginData) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA),
                    (PaymentMethod2) getIntent().getSerializableExtra(IntentKeys.KEY_PAYMENT_METHOD_KEY),
                    (CardData) getIntent().getSerializableExtra(IntentKeys.MATERIAL_CARD_DATA_KEY),
                    (Installment2) getIntent().getSerializableExtra("KEY_PAYMENT_METHOD_OPTION"),
                    (TerminalDevice) getIntent().getSerializableExtra(IntentKeys.KEY_READER_DATA));
        }
    }


    @Override
    public void onBackPressed() {
        // The fragment found under getFragmentTag() must implement BackPressListener; it is cast
        // and invoked directly, and the activity skips the default back behaviour, so leaving the
        // screen is up to the fragment.
        BackPressListener backPressListener = (BackPressListener) getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        backPressListener.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow shares the fragment's back logic; super still runs afterwards and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Refund is tested before annulment, so an intent with both flags set gets the refund
        // title.
        if (getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_REFUND, false)) {
            actionBar.setTitle(getString(R.string.sale_final_confirm_refund));
        } else if (getIntent().getBooleanExtra(IntentKeys.MATERIAL_KEY_IS_ANNULMENT, false)) {
            actionBar.setTitle(getString(R.string.sale_final_confirm_annulment));
        } else {
            // Sales, meaning neither flag set, get the plain confirmation title.
            actionBar.setTitle(R.string.sale_final_confirm);
        }
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected String getFragmentTag() {
        // onBackPressed finds the fragment by this value, so changing it changes which fragment
        // receives back presses.
        return "InputCvvFragment";
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }
}
