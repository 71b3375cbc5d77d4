/*
 * Shows the legacy payment-option selection fragment inside a floating activity with a visible,
 * non-fullscreen toolbar. It rebuilds every fragment argument from intent extras: the cart, login
 * data, payment method list, card data, reader, amount and receipt flag. The back key goes to that
 * fragment instead of closing the activity.
 */
package checkout.model.paymentOptions.view;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.payment.card.CardData;
import com.ixvaza.legacy.paymentMethods.view.MaterialSelectPaymentOptionFragment;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import device.TerminalDevice;
import navigation.BackPressListener;

import java.util.ArrayList;

public class MaterialSelectPaymentOptionActivity extends MaterialFloatingActivity {
  @Override
  protected Fragment createFragment() {
    MaterialSaleCart cart =
        (MaterialSaleCart) getIntent().getSerializableExtra(IxvazaConstants.SALE_CART_KEY);
    MaterialLoginData loginData =
        (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
    ArrayList paymentMethodsDataList = (ArrayList) getIntent()
        .getSerializableExtra(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY);
    CardData materialCardData =
        (CardData) getIntent().getSerializableExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY);

    TerminalDevice terminalDevice =
        (TerminalDevice) getIntent().getSerializableExtra(IxvazaConstants.KEY_READER_DATA);

    MaterialMoney amount = (MaterialMoney) getIntent().getSerializableExtra(IxvazaConstants.KEY_AMOUNT);
    // If the caller did not set the receipt flag, it defaults to true, so a receipt is sent unless
    // the caller turns it off.
    boolean sendReceipt = getIntent().getBooleanExtra("openpay.intent.send_receipt", true);
    // The eighth argument is always false here. The external reference is passed only when that
    // extra exists, and is null otherwise.
    return MaterialSelectPaymentOptionFragment.newInstance(
        cart,
        loginData,
        paymentMethodsDataList,
        materialCardData,
        terminalDevice,
        amount,
        sendReceipt,
        false,
        getIntent().hasExtra(IxvazaConstants.KEY_SDK_EXT_REF) ? getIntent().getStringExtra(IxvazaConstants.KEY_SDK_EXT_REF) : null
    );
  }

  @Override
  public void onBackPressed() {
    // The lookup uses the same tag that getFragmentTag returns. It assumes the fragment was added
    // under that tag and implements BackPressListener. Otherwise the cast or the call below
    // throws.
    BackPressListener backPressListener = (BackPressListener) getSupportFragmentManager()
        .findFragmentByTag("MaterialSelectPaymentOptionFragment");
    backPressListener.onBackPressed();
  }

  @Override
  protected void configureToolbar(ActionBar supportActionBar) {
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar.setDisplayShowHomeEnabled(true);
  }

  @Override
  protected boolean isToolbarVisible() {
    return true;
  }

  @Override
  protected String getFragmentTag() {
    // This must stay equal to the literal used in onBackPressed, or the back-press lookup finds
    // nothing.
    return "MaterialSelectPaymentOptionFragment";
  }

  @Override
  protected boolean isFullscreen() {
    return false;
  }
}
