/*
 * Shows the financing cost settings fragment under a fixed tag. The visible toolbar takes its
 * title from resources, and its up arrow behaves like the back button.
 */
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
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected void configureToolbar(ActionBar supportActionBar) {
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setTitle(getString(R.string.financing_cost));
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item triggers onBackPressed. Afterwards the item is still passed to
        // the superclass, and the superclass result is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
