package settings.financing_cost.view;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;

import financing.installments.FinancingCostSettingsFragment;

public class FinancingCostSettingsActivity extends MaterialFloatingActivity {

    private static final String FRAGMENT_ID = "FinancingCostSettingsFragment";

    @Override
    protected Fragment createFragment() {
        return new FinancingCostSettingsFragment();
    }

    @Override
    protected String getFragmentTag() {
        return FRAGMENT_ID;
    }

    @Override
    protected boolean isFloating() {
        return false;
    }

    @Override
    protected void setUpActionBar(ActionBar supportActionBar) {
        supportActionBar.t(true);
        supportActionBar.u(true);
        supportActionBar.E(getString(R.string.financing_cost));
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    /**
     * The Home button is treated as Back. The result still comes from super, so this method never
     * reports the item as consumed itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
