/*
 * Hosts the POS selection fragment for the billing company passed in the launching intent, without
 * a toolbar. Back presses close the activity with a backward transition.
 */
package settings.electronic_bill.bill_pos_selection;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.BundleKeys;

import billing.LegalEntity;

import billpos.BillPosSelectionFragment;

public class BillPosSelectionActivity extends MaterialFloatingActivity {

    @Override
    protected Fragment createFragment() {
        // The company is read as a Serializable extra under BundleKeys.KEY_BILLING_COMPANY and
        // cast to LegalEntity. A missing extra yields null, which is passed on to the fragment
        // unchanged.
        LegalEntity billingCompany = (LegalEntity) getIntent().getSerializableExtra(BundleKeys.KEY_BILLING_COMPANY);
        return BillPosSelectionFragment.newInstance(billingCompany);
    }

    @Override
    protected String getFragmentTag() {
        return null;
    }

    @Override
    public void onBackPressed() {
        finish();
        TransitionHelper.backwardTransition(this);
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected void configureToolbar(ActionBar supportActionBar) {
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

}
