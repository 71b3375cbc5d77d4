/*
 * Shows a client's details in a MaterialFloatingActivity that is not fullscreen and keeps its
 * toolbar visible. createFragment requires the login-data and client-id extras and builds the
 * fragment only when LOAD_OPERATION_ON_START is true. Back and the home button both close the
 * activity with RESULT_OK. The R.bool.isTablet flag chooses a downward transition on tablets and a
 * backward one on phones, and it also sets the fragment's two-pane argument and whether the cancel
 * icon replaces the up arrow.
 */
package clients;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.bitmap.BitmapUtils;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.ExtraKeys;
import com.model.ixvaza.model.MaterialLoginData;

import app.clients.ClientDetailFragment;

import androidx.core.content.res.ResourcesCompat;

public class MaterialClientDetailFloatingActivity extends MaterialFloatingActivity {


    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    private void closeActivity() {
        final Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();

        if (getResources().getBoolean(R.bool.isTablet)) {
            TransitionHelper.outToDownTransition(this);
        } else {
            TransitionHelper.backwardTransition(this);
        }
    }

    /**
     * This is the same tag string that MaterialClientDetailActivity uses for its fragment.
     */
    @Override
    protected String getFragmentTag() {
        return "MaterialClientDetailFragment";
    }

    @Override
    protected Fragment createFragment() {
        // A missing extra fails here with IllegalArgumentException before any fragment is built.
        // Because of the hasExtra check, the client-id default of 0 used below is never reached.
        if (!getIntent().hasExtra(ExtraKeys.KEY_MATERIAL_LOGIN_DATA))
            throw new IllegalArgumentException("Datos de settings no recibidos");

        if (!getIntent().hasExtra(ExtraKeys.KEY_CLIENT_ID))
            throw new IllegalArgumentException("Id de cliente no recibidos");

        MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(ExtraKeys.KEY_MATERIAL_LOGIN_DATA);

        // The flag defaults to false, and that path throws a RuntimeException. Callers must
        // therefore set "LOAD_OPERATION_ON_START" to true to open this screen.
        boolean loadOperationOnStart = getIntent().getBooleanExtra("LOAD_OPERATION_ON_START", false);

        if (loadOperationOnStart) {
            return ClientDetailFragment.newInstanceById(
                    getIntent().getIntExtra(ExtraKeys.KEY_CLIENT_ID, 0),
                    loginData,
                    getResources().getBoolean(R.bool.isTablet)
            );
        } else {
            throw new RuntimeException("No implementado aún");
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home (up) button goes through closeActivity, so it returns RESULT_OK with the same
        // transition as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                closeActivity();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        // The cancel icon is tinted with enabled_menu_item. It is installed as the up indicator
        // only on tablets, so phones keep the default up arrow.
        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
        BitmapUtils.tintDrawable(icon, ResourcesCompat.getColor(getResources(), R.color.enabled_menu_item, null));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        if (getResources().getBoolean(R.bool.isTablet)) {
            actionBar.setHomeAsUpIndicator(icon);
        }
        actionBar.setTitle(R.string.Cliente);
    }
}
