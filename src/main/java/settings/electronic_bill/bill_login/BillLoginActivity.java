/*
 * Hosts the bill login fragment in a floating activity with no toolbar and no fragment tag.
 */
package settings.electronic_bill.bill_login;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;

import billlogin.BillLoginFragment;

public class BillLoginActivity extends MaterialFloatingActivity {

    @Override
    protected Fragment createFragment() {
        return new BillLoginFragment();
    }

    @Override
    protected String getFragmentTag() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first and then applies the backward transition. The fragment is
        // not consulted on back presses.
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
