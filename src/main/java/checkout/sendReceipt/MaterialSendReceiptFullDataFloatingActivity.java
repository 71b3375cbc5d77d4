/*
 * Hosts the full-data receipt-sending fragment in a floating activity with a cancel-icon toolbar.
 * The fragment is built from intent extras: login data, operation id, client, amount and optional
 * name and email. Loading pop-up controls are exposed publicly, and back is blocked while that
 * pop-up is visible.
 */
package checkout.sendReceipt;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.Client;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import app.bitmap.BitmapUtils;

public class MaterialSendReceiptFullDataFloatingActivity extends MaterialFloatingActivity {

  @Override
  protected Fragment createFragment() {
    MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
    // The operation id defaults to 0 when the extra is missing.
    int saleId = getIntent().getIntExtra(IxvazaConstants.KEY_OPERATION_ID, 0);
    Client client = (Client) getIntent().getSerializableExtra(IxvazaConstants.KEY_CLIENT);
    MaterialMoney amount = (MaterialMoney) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT);
    // SendReceiptPresenter.onButtonMoreClick puts these two extras only when the typed text is
    // non-empty, so either one can be null here.
    String name = getIntent().getStringExtra("KEY_INPUT_NAME");
    String email = getIntent().getStringExtra("KEY_INPUT_EMAIL");

    return SendReceiptFragment.newInstance(
        loginData, saleId, client, amount, name, email
    );
  }

  @Override
  public void onBackPressed() {
    // Back is ignored while the loading pop-up is shown
    if (isLoadingShowed()) {
      return;
    } else {
      finish();
      // The activity finishes before the slide-down exit animation is applied.
      TransitionHelper.doTransitionWith(this, TransitionHelper.TRANSITION.OUT_TO_DOWN);
    }
  }

  @Override
  protected void configureToolbar(ActionBar supportActionBar) {
    // A cancel icon, tinted with the enabled menu item colour, replaces the default up arrow.
    Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
    BitmapUtils.tintDrawable(icon, ResourcesCompat.getColor(getResources(), R.color.enabled_menu_item, null));

    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar.setDisplayShowHomeEnabled(true);
    supportActionBar.setHomeAsUpIndicator(icon);
    supportActionBar.setTitle(getString(R.string.send_purchase_receipt));
  }

  @Override
  protected boolean isToolbarVisible() {
    return true;
  }

  @Override
  protected String getFragmentTag() {
    return "MaterialSendReceiptFullDataFragment";
  }

  @Override
  protected boolean isFullscreen() {
    return false;
  }

  /**
   * This wraps the inherited pop-up state check in a public method, and onBackPressed relies on
   * it.
   */
  public boolean isLoadingShowed() {
      return loadingPopUpIsShowed();
  }

    /**
     * These public wrappers let code outside the class hierarchy show and hide the inherited
     * loading pop-up.
     */
    public void showLoading() {
        showLoadingPopUp();
    }

    public void hideLoading() {
        hideLoadingPopUp();
    }
}
