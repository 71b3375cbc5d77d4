/*
 * Shows the details of one history operation by hosting a HistoryOperationFragment in the shared
 * floating activity frame. The fragment receives the operation and login data read from the
 * launching Intent. Both the hardware back button and the toolbar home button go to the fragment
 * found under getFragmentTag(), and that fragment decides how to leave. The toolbar title depends
 * on the refund and annulment Intent flags.
 */
package com.ixvaza.history;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import navigation.BackPressListener;

public class HistoryOperationActivity extends MaterialFloatingActivity {

    public static final String KEY_PAYMENT_OPTION = "KEY_PAYMENT_METHOD_OPTION";
    public static final String KEY_INPUT_CVV = "KEY_INPUT_CVV";

    @Override
   protected Fragment createFragment() {
        // Both extras are read as serialized objects. If an extra is absent, the null passes the
        // cast and the fragment receives null for that argument.
        return HistoryOperationFragment.newInstance((HistoryOperation) getIntent().getSerializableExtra(IxvazaConstants.KEY_HISTORY_OPERATION),(MaterialLoginData)getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA));
    }
    @Override
    public void onBackPressed() {
        // The cast assumes the fragment registered under this tag implements BackPressListener, as
        // HistoryOperationFragment does. super.onBackPressed is never called, so only the fragment
        // can close the activity.
        BackPressListener fragment = (BackPressListener) getSupportFragmentManager().findFragmentByTag( getFragmentTag());
        fragment.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home takes the same exit path as the hardware back, and the call still falls
                // through to super afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

       // Refund is checked first, so it wins when both flags are set. When neither flag is set,
       // the generic confirmation title is used.
       if(getIntent().getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND,false))
           actionBar.setTitle(getString(R.string.sale_final_confirm_refund));
       else if(getIntent().getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT,false))
           actionBar.setTitle(getString(R.string.sale_final_confirm_annulment));
       else
           actionBar.setTitle(R.string.sale_final_confirm);
    }
    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected String getFragmentTag() {
        return HistoryOperationFragment.TAG;
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }
}
