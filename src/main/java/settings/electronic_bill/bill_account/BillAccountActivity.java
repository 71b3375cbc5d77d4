/*
 * Hosts the billing account screen. It builds a fragment from a BillingAccountState passed in the
 * launching intent, shows a toolbar with up navigation and the electronic bill title, and hands
 * back presses to that fragment.
 */
package settings.electronic_bill.bill_account;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState;

import elvedor.ElveDorFragment;

import navigation.BackPressListener;

import org.parceler.Parcels;

public class BillAccountActivity extends MaterialFloatingActivity {

    @Override
    protected Fragment createFragment() {
        // The state arrives as a Parceler-wrapped extra under this exact key, and Parcels.unwrap
        // restores the object.
        BillingAccountState billingAccountState = Parcels.unwrap(getIntent().getParcelableExtra("billing_account_satate"));
        return ElveDorFragment.newInstance(billingAccountState);
    }

    @Override
    protected String getFragmentTag() {
        return "billing_account_fragment";
    }

    /**
     * The fragment is looked up by the same tag that getFragmentTag returns, so changing one
     * string without the other breaks back handling.
     */
    @Override
    public void onBackPressed() {
        ((BackPressListener) getSupportFragmentManager().findFragmentByTag("billing_account_fragment")).onBackPressed();
    }

    @Override
    protected void configureToolbar(ActionBar supportActionBar) {
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(R.string.electronic_bill);
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

}
