/*
 * Shows the detail of one history operation inside the floating-activity base, which asks it for
 * the fragment, tag and toolbar setup. The fragment is built either from a full operation with the
 * surrounding history map, or from an operation id alone when LOAD_OPERATION_ON_START is set.
 * Moving to another operation starts a new instance of this activity and finishes the current one,
 * passing the result target forward. A changed history is reported back as RESULT_OK with
 * KEY_HISTORY_CHANGED.
 */
package com.ixvaza.history.modernHistory;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.bitmap.BitmapUtils;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import java.util.HashMap;

import androidx.core.content.res.ResourcesCompat;

import navigation.BackPressListener;

public class MaterialModernHistoryDetailActivity extends MaterialFloatingActivity
        implements MaterialModernHistoryDetailFragment.HistoryDetailListener {

    /**
     * Extra set to true in the result intent when the detail reports that the history changed.
     */
    public static final String KEY_HISTORY_CHANGED = "key_history_changed";
    @Override
    protected String getFragmentTag() {
        return "ModernHistoryDetailFragment";
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        // Access the toolbar buttons' drawables
        Drawable backIcon;
        // Tablets get a close icon and phones a back arrow; either one is tinted with the toolbar
        // icon color before it is set as the up indicator.
        if(getResources().getBoolean(R.bool.isTablet)) {
            //If it is a tablet layout
            backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
        }else{
            backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
        }

        Resources resources = getResources();

        int color = ResourcesCompat.getColor(resources, R.color.toolbar_icons_color, null);

        BitmapUtils.tintDrawable(backIcon, color);

        // Set the toolbar properties
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(backIcon);
        actionBar.setTitle(R.string.Detalle_de_venta_historial_title);
    }

    @Override
    protected Fragment createFragment() {
        // Si se pide cargar la operación al iniciar, el fragment recibe solo su id
        if (getIntent().getBooleanExtra("LOAD_OPERATION_ON_START",false)){
            // Yields -1 when the id extra is missing.
            int operationId = getIntent().getIntExtra(IxvazaConstants.KEY_HISTORY_OPERATION_ID, -1);
            return MaterialModernHistoryDetailFragment.newInstance((MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA), getIntent().getBooleanExtra(IxvazaConstants.KEY_TWO_PANE, false), operationId);
        }else {
            return MaterialModernHistoryDetailFragment.newInstance(
                    (HistoryOperation) getIntent().getSerializableExtra(IxvazaConstants.KEY_HISTORY_OPERATION),
                    (HashMap) getIntent().getSerializableExtra(IxvazaConstants.KEY_HISTORY),
                    (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA),
                    getIntent().getBooleanExtra(IxvazaConstants.KEY_TWO_PANE, false));
        }
    }

    @Override
    public void onBackPressed() {

        // Back is handed to the fragment under this tag, and super is not called, so closing is
        // left to the fragment. A fragment that is missing or does not implement BackPressListener
        // makes this throw.
        BackPressListener fragment = (BackPressListener)getSupportFragmentManager().findFragmentByTag(getFragmentTag());

        fragment.onBackPressed();
    }

    @Override
    public void onDetailsForOperationRequested(HistoryOperation operation, int fragmentIndex) {
        boolean isTwoPane = getIntent().getBooleanExtra(IxvazaConstants.KEY_TWO_PANE, false);
        Intent intent = new Intent(getApplicationContext(), MaterialModernHistoryDetailActivity.class);
        // A null operation makes the next instance load it by id, and fragmentIndex is stored as
        // that id.
        intent.putExtra("LOAD_OPERATION_ON_START", operation== null);
        intent.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, operation);
        // The history map and login data are copied from this activity's own intent, so every
        // screen in the chain of detail screens carries them.
        intent.putExtra(IxvazaConstants.KEY_HISTORY, getIntent().getSerializableExtra(IxvazaConstants.KEY_HISTORY));
        intent.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION_ID, fragmentIndex);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA));
        intent.putExtra(IxvazaConstants.KEY_TWO_PANE, isTwoPane);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the new one. After
        // finish, a result set by a later detail, such as onHistoryChanged, still reaches the
        // original caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
        // Tablets animate the next detail in from below, and phones use the forward transition.
        if (getResources().getBoolean(R.bool.isTablet)) {
            TransitionHelper.inToUpTransition(this);
        }else {
            TransitionHelper.forwardTransition(this);
        }
    }

    @Override
    public void onHistoryChanged() {
        Intent intent = new Intent();
        intent.putExtra(KEY_HISTORY_CHANGED,true);
        // setResult comes before finish so the caller receives the flag, or the first caller when
        // results were forwarded along the chain.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through the same fragment-controlled back handling as the system back
                // button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
