/*
 * Shows the payment-option fragment reached after the sale summary, in a floating, non-fullscreen
 * activity with a toolbar. The fragment gets the cart, login data, chosen payment method,
 * facturator and an optional external reference from intent extras. Both the back key and the
 * toolbar home button close the activity with an animation chosen by device type.
 */
package checkout.saleSummary;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.ixvaza.viewutils.extensions.ResourceExtensionsKt;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import app.payment.PaymentMethod2;
import app.checkout.ui.SelectPaymentOptionFragment;

public class SelectPaymentOptionAfterSummaryActivity extends MaterialFloatingActivity {

  @Override
  protected Fragment createFragment() {
    MaterialSaleCart saleCart = (MaterialSaleCart) getIntent().getSerializableExtra(IxvazaConstants.SALE_CART_KEY);
    MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);

    PaymentMethod2 paymentMethod =
        (PaymentMethod2) getIntent().getSerializableExtra(IxvazaConstants.KEY_PAYMENT_METHOD_KEY);

    Facturator selectedFacturator = (Facturator) getIntent()
        .getSerializableExtra(IxvazaConstants.KEY_FACTURATOR);

    // The external reference is passed only when the extra exists, and is null otherwise. The
    // other extras come through as null if missing.
    return SelectPaymentOptionFragment.newInstance(
        saleCart, loginData, paymentMethod, selectedFacturator,
        getIntent().hasExtra(IxvazaConstants.KEY_SDK_EXT_REF) ? getIntent().getStringExtra(IxvazaConstants.KEY_SDK_EXT_REF) : null
    );
  }

  @Override
  protected void configureToolbar(ActionBar supportActionBar) {
    // The back arrow drawable is recoloured with the toolbar icon colour before it becomes the up
    // indicator.
    Drawable upArrow = ResourceExtensionsKt.toIconWithColorForToolbar(R.drawable.ic_arrow_back, getResources(), R.color.toolbar_icons_color);
    supportActionBar.setHomeAsUpIndicator(upArrow);

    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar.setDisplayShowHomeEnabled(true);
  }

  @Override
  protected String getFragmentTag() {
    return "SelectPaymentOptionAfterSummaryFragment";
  }

  @Override
  protected boolean isFullscreen() {
    return false;
  }

  @Override
  protected boolean isToolbarVisible() {
    return true;
  }

  /**
   * The activity finishes first, then the exit animation is chosen by the isTablet boolean
   * resource: slide down on tablets, a backward transition on other devices.
   */
  @Override
  public void onBackPressed() {
    finish();
    if (getResources().getBoolean(R.bool.isTablet)) {
      TransitionHelper.outToDownTransition(this);
    } else {
      TransitionHelper.backwardTransition(this);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Home runs the custom back handling above. The method still falls through to the superclass,
    // whose result is returned.
    if (id == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
